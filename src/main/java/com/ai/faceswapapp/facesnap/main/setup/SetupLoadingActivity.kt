/*
 * A loading screen that reads an optional VideoIntentBean from the "key_video_intent_bean" extra
 * and starts the LoadingBorderView animation once the layout is inflated.
 */
package com.ai.faceswapapp.facesnap.main.setup

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.widget.LoadingBorderView

class SetupLoadingActivity : BaseActivity() {
    private lateinit var mContext: FragmentActivity
    private var TAG = "SetupLoadingActivity"
    private var mVideoIntentBean: VideoIntentBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_up_loading)
        mContext = this
        OpenUtils.setStatusBarDark(mContext)
        // The safe cast leaves mVideoIntentBean null when the extra is missing or of another type.
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean
        init()
    }

    private fun init(){
        // There is no null-safe call here, so a layout without loading_view makes this throw.
        findViewById<LoadingBorderView>(R.id.loading_view).startAnimation()
    }
}
