package com.ai.faceswapapp.facesnap.main.guide.camera

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.event.EventCameraActivityRegetPhotoPermission
import com.ai.faceswapapp.facesnap.base.event.EventGuideActivityRegetPhotoPermission
import com.ai.faceswapapp.facesnap.main.creator.utils.StoragePermissionHelper
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil

/**
 * Shown when the gallery is refused photo access. It asks again or sends the user to the app
 * settings, and once access is granted (checked on every resume, including the return from the
 * settings) it asks the screen below to reopen the gallery and closes: the guide (mFrom 4)
 * through EventGuideActivityRegetPhotoPermission, any other flow through
 * EventCameraActivityRegetPhotoPermission.
 */
class PhotoPermissionActivity : FragmentActivity() {

    private val TAG = "PhotoPermissionActivity"
    private var mContext: FragmentActivity? = null
    private var mRootIntentBean: RootIntentBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_permission)
        StatusBarUtil.immersive(this, Color.parseColor("#000000"), false)
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title),
            findViewById<TextView>(R.id.tv_submit4))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_permission_photo))
        mContext = this
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        init()
    }

    private fun init() {
        findViewById<View>(R.id.rl_close)?.setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.button_photo)?.setOnClickListener {
            StoragePermissionHelper.requestStoragePermission(this, "image")
        }
        findViewById<TextView>(R.id.tv_submit4)?.setOnClickListener {
            OpenUtils.openAppSettings(mContext)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionState()
    }

    /**
     * Also runs when the system permission dialog closes, so a grant there lands here too.
     */
    private fun refreshPermissionState() {
        // The gallery's permission: READ_MEDIA_IMAGES from Android 13, external storage before.
        if (StoragePermissionHelper.checkStoragePermission(this, "image")) {
            findViewById<TextView>(R.id.tv_permission_photo)?.visibility = View.GONE
            regetPhoto()
        } else {
            findViewById<TextView>(R.id.tv_permission_photo)?.visibility = View.VISIBLE
        }
    }

    private fun regetPhoto() {
        L.v(TAG, "photo permission granted, mFrom: ${mRootIntentBean?.mFrom}")
        if (mRootIntentBean?.mFrom == 4) {
            OpenEventBusUtil.post(EventGuideActivityRegetPhotoPermission())
        } else {
            OpenEventBusUtil.post(EventCameraActivityRegetPhotoPermission())
        }
        finish()
    }
}
