/*
 * A tips screen shown before a first photo upload. It records that it has been shown as soon as it
 * is created and offers close or submit. Submit depends on whether
 * LocalVideoUserUploadPhotoManager holds saved photos: with some, it opens the upload page and
 * finishes; with none, it opens the picker and stays open. It is on the event bus from onCreate to
 * onDestroy, so the close event can end it.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.video.event.EventCloseVideoUploadPageAfterSelectPic
import com.ai.faceswapapp.facesnap.main.video.utils.LocalVideoUserUploadPhotoManager
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import org.greenrobot.eventbus.Subscribe

/**
 * 第一次上传照片的提示页面: shown once, before the first AI photo upload (VideoFragment checks
 * "sp_key_video_first_tips_activity_has_show"). The button continues the way VideoFragment would:
 * the saved photos page when there are any, otherwise the picker. The picker routes through this
 * page's context, so it stays open until the photo is used (EventCloseVideoUploadPageAfterSelectPic).
 */
class VideoFirstTipsActivity : BaseActivity() {
    private val TAG = "VideoFirstTipsActivityLog"
    private var mContext: FragmentActivity? = null
    private var mVideoIntentBean: VideoIntentBean? = null
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscriber covers
        // the activity's whole life.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_first_tips)
        mContext = this
        OpenUtils.setStatusBarDark(this)
        // The as? cast gives null when the extra is missing or of another type, and submit then
        // falls back to an empty VideoIntentBean.
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean
        // 显示过了, 下次不再显示
        SPSys.putBoolean("sp_key_video_first_tips_activity_has_show", true)
        L.v(TAG, "显示第一次上传提示页面: ${mVideoIntentBean?.index_section} ${mVideoIntentBean?.index_item}")
        initView()
    }

    private fun initView() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title))
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            // 判断是否存在之前选择的本地照片
            if (LocalVideoUserUploadPhotoManager.getAll().size > 0) {
                // Passes on the section and item indexes it received; VideoUploadActivity copies
                // them into the bean that starts creation.
                OpenJumpUtils.goVideoUploadActivity(mContext, mVideoIntentBean ?: VideoIntentBean())
                // It finishes here because the upload page takes over.
                finish()
            } else {
                // There is no finish in this branch: the picker is opened with this activity as
                // its context, and the close event ends the page later.
                gotoCameraActivity()
            }
        }
    }

    @Subscribe
    fun onEvent(event: EventCloseVideoUploadPageAfterSelectPic?) {
        // Any EventCloseVideoUploadPageAfterSelectPic, null included, closes the page.
        finish()
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * Same picker call as VideoFragment.gotoCameraActivity: mType 100, mFrom 5.
     */
    private fun gotoCameraActivity() {
        val rootIntentBean = RootIntentBean()
        rootIntentBean.mType = 100
        rootIntentBean.mFrom = 5
        // A new picker helper is made on each tap and kept in the field, which holds it for as
        // long as the activity lives.
        mOpenPictureSelectUtil = OpenPictureSelectUtil()
        mOpenPictureSelectUtil?.init(mContext, rootIntentBean)
        // The arguments 2 and mFrom 5 match the upload button in VideoUploadActivity.
        mOpenPictureSelectUtil?.open(2, rootIntentBean.mFrom, rootIntentBean)
    }
}
