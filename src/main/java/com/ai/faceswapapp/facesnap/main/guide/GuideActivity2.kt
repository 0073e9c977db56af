/*
 * Sets up the guide screen: registers the activity with OpenEventBusUtil, lets its content extend
 * under a transparent status bar, and inflates activity_guide.
 */
package com.ai.faceswapapp.facesnap.main.guide

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.player.VideoPlayerHelper

class GuideActivity2 : BaseActivity() {

    private var mContext: FragmentActivity? = null

    private var mAnimIndex = 0

    private var mPlayer: VideoPlayerHelper? = null
    private var mPlayer2: VideoPlayerHelper? = null

    private var mRunning0 = false
    private var mRunning1 = false

    private var fragmentList: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        OpenEventBusUtil.register(this)
        val decorView = window.decorView
        // LAYOUT_FULLSCREEN lets the layout extend beneath the status bar. Assigning
        // systemUiVisibility replaces any flags set earlier rather than adding to them.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        // With the bar transparent, whatever the layout draws at the top shows through it.
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        mContext = this
    }

}
