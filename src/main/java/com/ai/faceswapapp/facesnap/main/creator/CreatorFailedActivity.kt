package com.ai.faceswapapp.facesnap.main.creator

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil

/**
 * Shown when a swap from a home template (mFrom 3) fails or the device is offline. The creator
 * page has already closed; submit starts it again with the same photo ("key_photo_path") and root
 * bean, close just leaves.
 */
class CreatorFailedActivity : BaseActivity() {

    private val TAG = "CreatorFailedActivity"
    private var mPhotoPath: String? = null
    private var mRootIntentBean: RootIntentBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creator_failed)
        StatusBarUtil.immersive(this, Color.parseColor("#000000"), false)
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title), findViewById<TextView>(R.id.tv_submit))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_desc))

        mPhotoPath = intent?.getStringExtra("key_photo_path")
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        L.v(TAG, "photo: $mPhotoPath  mFrom: ${mRootIntentBean?.mFrom}")

        findViewById<View>(R.id.re_close)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            // goCreator itself sends an offline tap to the network screen.
            OpenJumpUtils.goCreator(this, mPhotoPath, mRootIntentBean)
            finish()
        }
    }
}
