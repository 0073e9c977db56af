package com.ai.faceswapapp.facesnap.main.guide.camera

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.event.EventCameraPermissionFinishActivity
import com.ai.faceswapapp.facesnap.base.event.EventFinishCameraActivity
import com.ai.faceswapapp.facesnap.main.filter.event.EventFilterSelectPhoto
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.video.VideoCameraPreviewActivity
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.OpenDateUtil
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.PermissionUtil
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.pro.common.bean.CommonPictureExitEvent
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.util.Date

/**
 * The camera screen behind the picker's camera tile and the camera-permission screen. A taken
 * picture goes on the same way a picked one does: mFrom 7 (filter) as EventFilterSelectPhoto with
 * the saved file, mFrom 5 and 6 (AI photo) to VideoCameraPreviewActivity, anything else to
 * CameraPreviewActivity. The two previews get the picture through their static pictureResult and
 * "from" 0. This screen stays open under the preview and closes on EventFinishCameraActivity
 * (the preview's photo was used) or CommonPictureExitEvent (retake).
 */
class CameraActivity : FragmentActivity() {

    private val TAG = "CameraActivityLog"
    private var mContext: FragmentActivity? = null
    private var mRootIntentBean: RootIntentBean? = null
    private var mCamera: CameraView? = null
    private var captureTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        mContext = this
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        // Without camera access the permission screen asks for it and opens this screen again.
        if (!PermissionUtil.getCameraPermission(mContext)) {
            OpenJumpUtils.goCameraPremission(mContext, mRootIntentBean)
            finish()
            return
        }
        setContentView(R.layout.activity_camera)
        StatusBarUtil.immersive(this, Color.parseColor("#000000"), false)

        mCamera = findViewById(R.id.camera)
        // Pictures only: with audio on, CameraView wants RECORD_AUDIO, which the app doesn't ask for.
        mCamera?.audio = Audio.OFF
        mCamera?.setLifecycleOwner(this)
        // "key_camera_derect": 0 = front (the default, reset on every start), 1 = back.
        mCamera?.facing = if (SPSys.getInt("key_camera_derect", 0) == 1) Facing.BACK else Facing.FRONT
        mCamera?.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                onPicture(result)
            }
        })

        findViewById<View>(R.id.rl_close)?.setOnClickListener { finish() }
        findViewById<View>(R.id.capturePicture)?.setOnClickListener {
            // One picture at a time.
            if (mCamera?.isTakingPicture == true) return@setOnClickListener
            captureTime = System.currentTimeMillis()
            mCamera?.takePicture()
        }
        findViewById<View>(R.id.toggleCamera)?.setOnClickListener {
            if (mCamera?.isTakingPicture == true) return@setOnClickListener
            val facing = mCamera?.toggleFacing()
            SPSys.putInt("key_camera_derect", if (facing == Facing.BACK) 1 else 0)
        }
    }

    private fun onPicture(result: PictureResult) {
        val times = System.currentTimeMillis()
        if (captureTime == 0L) {
            captureTime = times - 300
        }
        val delay = times - captureTime
        L.v(TAG, "onPictureTaken called! Launching activity. Delay: $delay  mFrom: ${mRootIntentBean?.mFrom}")
        captureTime = 0
        // The camera-permission screen may still be open underneath; it is not needed any more.
        OpenEventBusUtil.post(EventCameraPermissionFinishActivity())
        when (mRootIntentBean?.mFrom) {
            7 -> {
                val file = File(OpenConstants.ROOT_DIR + "local_" + OpenDateUtil.format(Date(), "yyyyMMddHHmmss") + ".jpg")
                result.toFile(file) { saved ->
                    if (saved != null) {
                        val eventFilter = EventFilterSelectPhoto()
                        eventFilter.local_photo_path = saved.path
                        OpenEventBusUtil.post(eventFilter)
                    }
                    finish()
                }
            }
            5, 6 -> {
                VideoCameraPreviewActivity.pictureResult = result
                OpenJumpUtils.goCameraPreviewVideo(mContext, mRootIntentBean, null, delay, 0)
            }
            else -> {
                CameraPreviewActivity.pictureResult = result
                OpenJumpUtils.goCameraPreview(mContext, mRootIntentBean, null, delay, 0)
            }
        }
    }

    @Subscribe
    fun onEvent(event: EventFinishCameraActivity?) {
        finish()
    }

    @Subscribe
    fun onEvent(event: CommonPictureExitEvent?) {
        finish()
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }
}
