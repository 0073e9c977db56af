/*
 * Acts as a gate in front of the camera screen. On every resume it checks camera permission: if
 * granted, it opens the camera through OpenJumpUtils and finishes; if not, it shows the permission
 * hints. The snap and switch buttons ask for CAMERA with request code 100, and a grant in
 * onRequestPermissionsResult also leads to the camera. The photo button opens a single-image
 * PictureSelector gallery, and the picked path goes to a preview screen through the same path
 * filter and delay logic in both onActivityResult (code 188) and the forResult callback. EventBus
 * events can finish the activity or reopen the gallery.
 */
package com.ai.faceswapapp.facesnap.main.guide.camera

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.event.EventCameraActivityRegetPhotoPermission
import com.ai.faceswapapp.facesnap.base.event.EventCameraPermissionFinishActivity
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.GuideModel
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.PermissionUtil
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import java.io.File
import org.greenrobot.eventbus.Subscribe

class CameraPermissionActivity : FragmentActivity() {

    private val TAG = "CameraPermissionActivity"
    /**
     * Set to this activity in onCreate before any click listener exists, so the mContext!! in the
     * permission requests relies on that order.
     */
    private var mContext: FragmentActivity? = null
    private var mRootIntentBean: RootIntentBean? = null
    private var mGuideModelList: java.util.ArrayList<GuideModel>? = null
    private var imagePaths: String? = null
    private var uri: Uri? = null
    /**
     * A value of 0 means no hand-off is pending. Each gallery hand-off sets it to now minus 300
     * and then clears it to 0, so every delay passed to the preview screens works out to 300 ms.
     */
    private var captureTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before anything else and unregistered in onDestroy, so both @Subscribe
        // handlers can receive events for the activity's whole lifetime.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_permission)
        StatusBarUtil.immersive(this, Color.parseColor("#000000"), false)
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title),
            findViewById<TextView>(R.id.tv_submit4))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_all_number))
        mContext = this
        // The safe cast yields null when the extra is missing or of another type, and every later
        // use either reads it null-safely or passes the nullable bean on.
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        // The guide list is loaded from HomeUtils only when mType is 0; a null bean or any other
        // type leaves it null.
        if (mRootIntentBean?.mType == 0) {
            mGuideModelList = HomeUtils.getRootBean()?.guideModel
        }
        init()
    }

    private fun init() {
        findViewById<RelativeLayout>(R.id.rl_close)?.setOnClickListener {
            finish()
        }
        // The photo button skips the camera check and goes straight to the gallery; storage
        // permission problems there are handled by the picker's two denial listeners.
        findViewById<RelativeLayout>(R.id.button_photo)?.setOnClickListener { open() }

        // Without camera permission this only requests it with code 100 and the result arrives in
        // onRequestPermissionsResult; with permission it opens the camera and closes this screen.
        findViewById<RelativeLayout>(R.id.button_snap)?.setOnClickListener {
            if (!PermissionUtil.getCameraPermission(mContext)) {
                ActivityCompat.requestPermissions(mContext!!,
                    arrayOf(Manifest.permission.CAMERA),
                    100)
            } else {
                OpenJumpUtils.goCamera(mContext, mRootIntentBean)
                finish()
            }
        }

        // Uses the same check and request code as the snap button, but on the granted path it
        // opens the camera without finishing here.
        findViewById<RelativeLayout>(R.id.button_switch)?.setOnClickListener {
            if (!PermissionUtil.getCameraPermission(mContext)) {
                ActivityCompat.requestPermissions(mContext!!,
                    arrayOf(Manifest.permission.CAMERA),
                    100)
            } else {
                OpenJumpUtils.goCamera(mContext, mRootIntentBean)
            }
        }

        // Sends the user to the system app settings; when they come back, onResume runs
        // refreshPermissionState again and picks up any permission granted there.
        findViewById<TextView>(R.id.tv_submit4)?.setOnClickListener {
            OpenUtils.openAppSettings(mContext)
        }
    }

    /**
     * Runs on first display and on every return (from settings, the permission dialog or another
     * screen), so the permission state is rechecked each time the activity becomes visible.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionState()
    }

    /**
     * With camera permission it hides both hint texts, opens the camera and finishes, so this
     * screen stays up only while camera permission is missing; without it both hints are shown.
     */
    private fun refreshPermissionState() {
        val hasCamera = PermissionUtil.getCameraPermission(mContext)
        PermissionUtil.getXiangCePermission(mContext)

        if (hasCamera) {
            findViewById<TextView>(R.id.tv_permission_snap)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_permission_switch)?.visibility = View.GONE
            OpenJumpUtils.goCamera(mContext, mRootIntentBean)
            finish()
        } else {
            findViewById<TextView>(R.id.tv_permission_snap)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_permission_switch)?.visibility = View.VISIBLE
        }
    }

    /**
     * Closes this screen whenever an EventCameraPermissionFinishActivity is posted on the bus.
     */
    @Subscribe
    fun onEvent(event: EventCameraPermissionFinishActivity?) {
        finish()
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * Request code 100 comes from both the snap and switch buttons and asks only for CAMERA, so
     * only the first grant result is checked. An empty result array (an interrupted request) or a
     * denial does nothing here and leaves the hints shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                OpenJumpUtils.goCamera(mContext, mRootIntentBean)
                finish()
            }
        }
    }

    /**
     * Clears the uri field first. Request code 188 carries a PictureSelector result, and only
     * RESULT_OK results are acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        uri = null
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // camera permission request
                100 ->
                    if (PermissionUtil.getXiangCePermission(mContext)) {
                        open()
                    }

                // picture selector result
                188 -> {
                    // A null or empty selection returns silently, with no toast, unlike the
                    // forResult path.
                    val selectList = PictureSelector.obtainSelectorList(data) ?: return
                    if (selectList.isEmpty()) return
                    // Only the first selected item is used, matching setMaxSelectNum(1) in open().
                    val uri = Uri.fromFile(File(selectList[0].path))

                    // The result Intent's type is used as a MIME type and checked further down to
                    // reject videos.
                    val mimeType = data?.type
                    if (TextEmptyUtil.isEmpty(uri?.path)) {
                        findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(
                            resources.getString(R.string.toast_select_image_is_empty))
                        return
                    }
                    // This keeps images and drops videos by path. For example, "/a/video/b.jpg"
                    // passes because of its extension, "/a/b.png" passes because it has no
                    // "video", "/a/video/b.webp" fails here and "/a/b.mp4" fails on the mp4 check
                    // below.
                    if (!uri.path!!.contains("video")
                        || uri.path!!.endsWith("png")
                        || uri.path!!.endsWith("jpg")
                        || uri.path!!.endsWith("jpeg")) {
                        if (!uri.path!!.endsWith("mp4")) {
                            if (!TextUtils.isEmpty(mimeType)) {
                                // A MIME type containing "video" rejects the pick even when the
                                // path looked like an image.
                                if (mimeType!!.contains("video")) return
                            }
                            // Both branches build the same file Uri from the item's path. The
                            // uncompressed branch also shows a toast and stops when that path is
                            // empty.
                            val uri1 = if (selectList[0].isCompressed) {
                                Uri.fromFile(File(selectList[0].path))
                            } else {
                                val originalFile = File(selectList[0].path)
                                val pathUri = Uri.fromFile(File(selectList[0].path))
                                if (TextEmptyUtil.isEmpty(selectList[0].path)) {
                                    findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(
                                        resources.getString(R.string.toast_image_path_empty_try_again))
                                    return
                                }
                                pathUri
                            }
                            if (uri1 != null) {
                                // Worked example: with times = 10_000 and captureTime = 0,
                                // captureTime becomes 9_700 and delay = 300.
                                val times = System.currentTimeMillis()
                                if (captureTime == 0L) {
                                    captureTime = times - 300
                                }
                                val delay = times - captureTime
                                // From-type 6 opens the video preview, every other value the
                                // image preview, both with the picked path and flag 1 (a gallery
                                // pick).
                                if (mRootIntentBean?.mFrom == 6) {
                                    OpenJumpUtils.goCameraPreviewVideo(mContext, mRootIntentBean, uri1.path,
                                        delay, 1)
                                } else {
                                    OpenJumpUtils.goCameraPreview(mContext, mRootIntentBean, uri1.path,
                                        delay, 1)
                                }
                                L.v("onPictureTaken called! Launching activity. Delay:",
                                    (times - captureTime).toString())
                                // Cleared so the next pick starts again from the 300 ms offset
                                // instead of measuring from this hand-off.
                                captureTime = 0
                                L.v("onPictureTaken called! Launched activity.")
                            }
                        }
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(imagePaths)) {
                OpenFileUtils.delete(File(imagePaths!!).name)
            }
        }
    }

    /**
     * Reopens the gallery picker whenever an EventCameraActivityRegetPhotoPermission is posted on
     * the bus.
     */
    @Subscribe
    fun onRegetPhotoPermissionAcitivity(event: EventCameraActivityRegetPhotoPermission) {
        open()
    }

    /**
     * Stops with a toast when external storage is not mounted and silently when the activity is no
     * longer valid. Otherwise it opens an image-only, single-selection gallery with no camera
     * tile, no GIFs and preview enabled, and the result arrives in the callback below.
     */
    private fun open() {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(
                resources.getString(R.string.toast_insert_card))
            return
        }
        if (!OpenContextUtils.isActivityValid(mContext)) return
        val selectorStyle = PictureSelectorStyle()
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setOnPermissionDenyListener {
                OpenJumpUtils.goPhotoPremission(mContext, mRootIntentBean)
            }
            .setSelectorUIStyle(selectorStyle)
            .setPermissionDeniedListener(mDeniedPermission)
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener { false }
            .setSelectionMode(1)
            .isDisplayCamera(false)
            .isOpenClickSound(false)
            .isFastSlidingSelect(false)
            .isPreviewFullScreenMode(true)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .setGridItemSelectAnimListener { itemView, isSelected ->
                val mAnimators = AnimatorSet()
                // Selecting an item grows it from 1.0 to 1.12 on both axes, and deselecting
                // shrinks it back from 1.12 to 1.0, over 350 ms.
                mAnimators.playTogether(
                    ObjectAnimator.ofFloat(itemView, "scaleX",
                        if (isSelected) 1.0f else 1.12f,
                        if (isSelected) 1.12f else 1.0f),
                    ObjectAnimator.ofFloat(itemView, "scaleY",
                        if (isSelected) 1.0f else 1.12f,
                        if (isSelected) 1.12f else 1.0f))
                mAnimators.duration = (350L).toLong()
                mAnimators.start()
            }
            .isDirectReturnSingle(false)
            .setMaxSelectNum(1)
            .isGif(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Mirrors the request-code-188 branch but reads realPath rather than path and has
                // no MIME check. A null list (handled in the ?:let below) and an empty list each
                // show the empty-selection toast.
                override fun onResult(selectList: java.util.ArrayList<LocalMedia>?) {

                    selectList?.let {
                        if(it.isEmpty()){
                            findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(
                                resources.getString(R.string.toast_select_image_is_empty))
                            return
                        }
                        val realPath = it[0]?.realPath
                        // The Uri is built from the first item's realPath, the same source that
                        // uri1 and the empty-path check use further down.
                        val uri = Uri.fromFile(File(it[0]?.realPath))
                        L.v(TAG, "选择的图片:: " + it[0]?.path)
                        L.v(TAG, "选择的图片availablePath:: " + it[0]?.availablePath)
                        L.v(TAG, "选择的图片originalPath:: " + it[0]?.originalPath)
                        L.v(TAG, "选择的图片realPath:: " + it[0]?.realPath)
                        L.v(TAG, "选择的图片 sandboxPath:: " + it[0]?.sandboxPath)
                        L.v(TAG, "选择的图片fileName:: " + it[0]?.fileName)
                        L.v(TAG, "选择的图片 width:: " + it[0]?.width)
                        L.v(TAG, "选择的图片height:: " + it[0]?.height)

                        if (TextEmptyUtil.isEmpty(uri?.path)) {
                            findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(
                                resources.getString(R.string.toast_select_image_is_empty))
                            return
                        }

                        // Uses the same extension and "video" filter as the request-code-188
                        // branch, so a path like "/a/video/b.jpg" is accepted and "/a/b.mp4" is
                        // rejected by the mp4 check.
                        if (!uri.path!!.contains("video") || uri.path!!.endsWith("png") || uri.path!!.endsWith(
                                "jpg") || uri.path!!.endsWith("jpeg")) {
                            if (!uri.path!!.endsWith("mp4")) {
                                val uri1 = Uri.fromFile(File(realPath))

                                // An empty realPath stops the hand-off with a retry toast.
                                if (TextEmptyUtil.isEmpty(realPath)) {
                                    findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(
                                        resources.getString(R.string.toast_image_path_empty_try_again))
                                    return
                                }

                                if (uri1 != null) {
                                    // Gives the same 300 ms delay as the request-code-188 branch:
                                    // captureTime starts at 0, is set to now minus 300, and is
                                    // cleared after the launch.
                                    val times = System.currentTimeMillis()
                                    if (captureTime == 0L) {
                                        captureTime = times - 300
                                    }
                                    val delay = times - captureTime
                                    // Same routing as the request-code-188 branch: from-type 6
                                    // gets the video preview, everything else gets the image
                                    // preview, both of uri1.
                                    if (mRootIntentBean?.mFrom == 6) {
                                        OpenJumpUtils.goCameraPreviewVideo(mContext, mRootIntentBean, uri1.path,
                                            delay, 1)
                                    } else {
                                        OpenJumpUtils.goCameraPreview(mContext, mRootIntentBean, uri1.path,
                                            delay, 1)
                                    }
                                    L.v("onPictureTaken called! Launching activity. Delay:",
                                        (times - captureTime).toString())
                                    captureTime = 0
                                    L.v("onPictureTaken called! Launched activity.")
                                }
                            }
                        }

                    } ?:let {
                        // Reached only when the picker returns a null list.
                        findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(
                            resources.getString(R.string.toast_select_image_is_empty))
                        return
                    }
                }
                // Cancelling the picker does nothing, so the user lands back on this permission
                // screen.
                override fun onCancel() {}
            })
    }

    /**
     * Passed to setPermissionDeniedListener in open(). It routes any denial to the
     * photo-permission screen and does not invoke the call callback.
     */
    private val mDeniedPermission =
        object : OnPermissionDeniedListener {
            override fun onDenied(
                fragment: Fragment,
                permissionArray: Array<String>,
                requestCode: Int,
                call: OnCallbackListener<Boolean>?
            ) {
                OpenJumpUtils.goPhotoPremission(mContext, mRootIntentBean)
            }
        }

}
