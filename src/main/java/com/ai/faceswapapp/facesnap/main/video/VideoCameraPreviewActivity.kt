/*
 * Shows a photo from the camera or a file, checks it for a face in the background, and lets the
 * user retake it or use it. onCreate reads the "from" extra: 0 takes the image from the shared
 * static pictureResult, 1 decodes the file named by the "path" extra. Both paths scale the bitmap,
 * show it, and run face detection on a worker thread, then post the result back to the main thread
 * to update the tips, the use button and the checking animation. Using the photo needs a detected
 * face and VIP status. It then writes a PNG and passes the path on, chosen by
 * mRootIntentBean.mFrom.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventFinishCameraActivity
import com.ai.faceswapapp.facesnap.base.event.EventRetakePhoto
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraPreviewTipsBottomDlg
import com.ai.faceswapapp.facesnap.main.guide.face.FaceDetectBean
import com.ai.faceswapapp.facesnap.main.home.bean.GuideModel
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.FaceDetectByQiNiuUtil
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.video.event.EventCloseVideoUploadPageAfterSelectPic
import com.ai.faceswapapp.facesnap.main.video.event.EventKissGetLocalPhotoPath
import com.ai.faceswapapp.facesnap.main.video.utils.LocalVideoUserUploadPhotoManager
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.OpenDateUtil
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.airbnb.lottie.LottieAnimationView
import com.otaliastudios.cameraview.PictureResult
import com.pro.common.bean.CommonPictureExitEvent

import java.io.File
import java.io.FileOutputStream
import java.util.Date

import org.greenrobot.eventbus.Subscribe

class VideoCameraPreviewActivity : AppCompatActivity() {

    companion object {
        /**
         * Static, so it outlives any single activity instance. init reads it only when "from" is
         * 0, and onDestroy clears it unless the activity is being recreated for a configuration
         * change.
         */
        var pictureResult: PictureResult? = null;
    }

    private var TAG = "CameraPreviewActivityLog"
    private var mContext: FragmentActivity? = null
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null;
    private var mRootIntentBean: RootIntentBean? = null;
    private var mGuideModelList: ArrayList<GuideModel>? = null;

    /**
     * 0 means the image comes from pictureResult and 1 means it comes from a file path. For any
     * other value init loads no image, so mBitmap stays null and the use button never becomes
     * active.
     */
    private var mFromTemp: Int? = 0;

    private var mBitmap: Bitmap? = null

    /**
     * has_face is written only after detection finishes. Before that, refreshUseButton sees
     * whatever value a new FaceDetectBean holds.
     */
    private var mFaceBean: FaceDetectBean? = FaceDetectBean()

    /**
     * Gates the use button. Only refreshUseButton(true) sets this, and nothing resets it, so a
     * no-face result leaves the button doing nothing.
     */
    private var mHasCompleteDetect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers before super.onCreate and is paired with the unregister in onDestroy. The
        // no-op onEvent below gives this class the subscriber method EventBus requires for
        // registration.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_preview_video)

        StatusBarUtil.immersive(this, Color.parseColor("#000000"), false)
        mContext = this
        // getIntExtra falls back to 0, so a missing "from" extra is treated as the camera source.
        mFromTemp = intent?.getIntExtra("from", 0)

        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        var fromFlag = 0;
        // The guide list is loaded only when mType is exactly 0. A null bean or null mType leaves
        // it null, and here it only feeds the log line.
        if (mRootIntentBean?.mType != null && mRootIntentBean?.mType == 0) {
            fromFlag = 1
        }
        if (fromFlag == 1) {
            mGuideModelList = HomeUtils.rootBean?.guideModel
        }
        L.v(
            TAG,
            "---------- : 打开:: $mFromTemp  ${mGuideModelList?.size}  ${mRootIntentBean?.mFrom}   json: ${mRootIntentBean?.toString() ?: null}"
        )
        setTypeFace()
        init()

        // This animation acts as the "checking" indicator. completeChecking pauses and hides it
        // once detection reports back.
        val lav = findViewById<LottieAnimationView>(R.id.lottie_1)
        lav?.playAnimation()
    }

    override fun onResume() {
        super.onResume()

        // Re-run on every resume, so returning from the pay screen after becoming VIP hides the
        // submit description without recreating the activity.
        refreshBottomButton();
    }

    private fun refreshBottomButton() {
        if (VipLocalConfigUtil.isVip()) {
            val llSubmitDescLayout = findViewById<LinearLayout>(R.id.ll_submit_desc);
            llSubmitDescLayout?.visibility = View.GONE
        }

        val btnName = mContext?.resources?.getString(R.string.camera_button_use_it)
        findViewById<TextView>(R.id.tv_submit)?.setText(btnName)
    }

    private fun init() {

        val rlBack = findViewById<RelativeLayout>(R.id.rl_close)
        rlBack?.setOnClickListener {
            finish()
        }


        // Retake posts CommonPictureExitEvent at once. EventRetakePhoto is posted and the screen
        // finished only 400 ms later, so the exit event is always delivered before the retake
        // event.
        val llayoutCancel = findViewById<LinearLayout>(R.id.ll_retake)                         //重新拍照
        llayoutCancel?.setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({
                val eventRetakePhoto = EventRetakePhoto()
                OpenEventBusUtil.post(eventRetakePhoto)
                finish()
            }, 400)

            OpenEventBusUtil.post(CommonPictureExitEvent())
            FireVideoAnalyticsUtil.click_photo_confirmation_page("Retake");
        }

        val llayout = findViewById<LinearLayout>(R.id.ll_submit_upload)
        llayout?.setOnClickListener {
            // Until a face has been detected, a tap does nothing, and no analytics or events are
            // sent.
            if (!mHasCompleteDetect) {
                L.v(TAG, "还没检测完成，直接返回")
                return@setOnClickListener;
            }
            FireVideoAnalyticsUtil.click_photo_confirmation_page("Use it");

            // This close event is posted before submit decides anything. It still goes out when
            // submit then stops on a missing face or sends a non-VIP user to the pay screen.
            val eventObject = EventCloseVideoUploadPageAfterSelectPic()
            OpenEventBusUtil.post(eventObject)
            submit()
        }

        if (mFromTemp != null && mFromTemp == 0) {

            // With no shared picture there is nothing to show, so the screen finishes. The log
            // line can only print null here.
            if (pictureResult == null) {
                L.v(
                    TAG, "---------- : 关闭:: ${
                        pictureResult?.data
                    }"
                )
                finish()
            } else {
                try {
                    // CameraView decodes asynchronously and calls back with a bitmap bounded to
                    // 1000 by 1000, or null. On null nothing is shown and the use button stays
                    // inactive.
                    pictureResult?.toBitmap(1000, 1000) { bitmap ->
                        if (bitmap != null) {

                            val tvFaceDetectTips = findViewById<TextView?>(R.id.tv_tips);
                            if (tvFaceDetectTips != null) {
                                tvFaceDetectTips?.text =
                                    getResources()?.getString(R.string.camera_face_detect_hold_on_tips)
                            }
                            val llTipsLayout = findViewById<LinearLayout>(R.id.ll_tips_layout)
                            llTipsLayout?.visibility = View.VISIBLE

                            // This upscales the bounded bitmap. For example, 750x1000 becomes
                            // 810x1080, as traced in scaleBitmapToMaxSize.
                            val scaledBitmap =
                                scaleBitmapToMaxSize(bitmap, 1920, 1080) // 假设最大宽度为1920，最大高度为1080

                            // Base64 encoding and FaceDetectByQiNiuUtil.start both run off the
                            // main thread. The face decision uses the Boolean that start returns;
                            // the callback's posted runnable is empty.
                            Thread {
                                val base64 = ImageUtils.bitmapToBase64(scaledBitmap)
                                var hasFace = FaceDetectByQiNiuUtil.start(base64,
                                    object :
                                        FaceDetectByQiNiuUtil.FaceDetectCallback {
                                        override fun callback(msg: String?) {
                                            Handler(Looper.getMainLooper()).post {
                                            }
                                        }
                                    })
                                // Views and mFaceBean are changed only on the main thread. This
                                // block sets has_face, swaps the tip text, shows the tip bar on
                                // failure and hides it on success, then updates the button and
                                // ends the animation.
                                Handler(Looper.getMainLooper()).post {
                                    if (hasFace) {
                                        L.v("pro_art", "真检测到人脸了，我擦")
                                        mFaceBean?.has_face = true;

                                        if (tvFaceDetectTips != null) {
                                            tvFaceDetectTips?.text =
                                                getResources()?.getString(R.string.camera_face_detect_has_bean_recognized)
                                        }
                                        val llTipsLayout =
                                            findViewById<LinearLayout>(R.id.ll_tips_layout)
                                        llTipsLayout?.visibility = View.GONE
                                    } else {
                                        L.v("pro_art", "没有加测到人脸，我擦")
                                        mFaceBean?.has_face = false;
                                        if (tvFaceDetectTips != null) {
                                            tvFaceDetectTips?.text =
                                                getResources()?.getString(R.string.camera_face_detect_cannot_berecognized)
                                        }
                                        val llTipsLayout =
                                            findViewById<LinearLayout>(R.id.ll_tips_layout)
                                        llTipsLayout?.visibility = View.VISIBLE
                                    }
                                    refreshUseButton(mFaceBean?.has_face)
                                    completeChecking(mFaceBean?.has_face)
                                }
                            }.start()

                            // The image and mBitmap are set straight away in the decode callback.
                            // The posted detection result runs later on the main thread, so this
                            // refreshUseButton call shows the pre-detection state.
                            val imageView = findViewById<RoundImageView>(R.id.image_center)
                            imageView.setImageBitmap(scaledBitmap)
                            mBitmap = scaledBitmap;
                            refreshUseButton(mFaceBean?.has_face);
                        }
                    }
                } catch (e: UnsupportedOperationException) {
                    val imageView = findViewById<RoundImageView>(R.id.image_center)
                    imageView?.setImageDrawable(ColorDrawable(Color.GREEN))
                }
                // Only for snapshots: the decode with inJustDecodeBounds reads the size without
                // allocating pixels. The log swaps width and height when rotation is 90 or 270.
                // For example, 90 % 180 = 90, which is not 0, so it prints height x width.
                if (pictureResult!!.isSnapshot) {
                    // Size is known.
                    val options = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeByteArray(
                        pictureResult!!.data,
                        0,
                        pictureResult!!.data.size,
                        options
                    )
                    if (pictureResult!!.rotation % 180 != 0) {
                        Log.e(
                            "PicturePreview",
                            "The picture full size is ${pictureResult!!.size.height}x${pictureResult!!.size.width}"
                        )
                    } else {
                        Log.e(
                            "PicturePreview",
                            "The picture full size is ${pictureResult!!.size.width}x${pictureResult!!.size.height}"
                        )
                    }
                }
            }
        } else if (mFromTemp != null && mFromTemp == 1) {
            var path = intent?.getStringExtra("path")
            // An empty path means there is no image to load. The toast text is set, the screen
            // finishes, and the method returns before any decoding.
            if (TextEmptyUtil.isEmpty(path)) {
                val strContentId = resources?.getString(R.string.toast_path_empty_try_again)
                var toastLayout = findViewById<OpenToastTopLayout>(R.id.toast_layout)
                toastLayout?.setContentText(strContentId)
                L.v(
                    TAG, "---------- : 关闭222:: ${
                        pictureResult?.data
                    }"
                )
                finish()
                return
            }

            // If the file cannot be decoded, this branch is skipped. Nothing is shown and the use
            // button stays inactive.
            val bitmap = ImageUtils.fileToBitmap(File(path))
            if (bitmap != null) {

                val tvFaceDetectTips = findViewById<TextView?>(R.id.tv_tips);
                if (tvFaceDetectTips != null) {
                    tvFaceDetectTips?.text =
                        getResources()?.getString(R.string.camera_face_detect_hold_on_tips)
                }
                val llTipsLayout = findViewById<LinearLayout>(R.id.ll_tips_layout)
                llTipsLayout?.visibility = View.VISIBLE

                val scaledBitmap =
                    scaleBitmapToMaxSize(bitmap, 1920, 1080) // 假设最大宽度为1920，最大高度为1080

                // This is the same background face check as the camera branch, with its result
                // posted to the main thread.
                Thread {
                    val base64 = ImageUtils.bitmapToBase64(scaledBitmap)
                    var hasFace = FaceDetectByQiNiuUtil.start(base64,
                        object :
                            FaceDetectByQiNiuUtil.FaceDetectCallback {
                            override fun callback(msg: String?) {
                                Handler(Looper.getMainLooper()).post {
                                }
                            }
                        })
                    Handler(Looper.getMainLooper()).post {
                        if (hasFace) {
                            L.v("pro_art", "真检测到人脸了，我擦")
                            mFaceBean?.has_face = true;

                            if (tvFaceDetectTips != null) {
                                tvFaceDetectTips?.text =
                                    getResources()?.getString(R.string.camera_face_detect_has_bean_recognized)
                            }
                            val llTipsLayout =
                                findViewById<LinearLayout>(R.id.ll_tips_layout)
                            llTipsLayout?.visibility = View.GONE
                        } else {
                            L.v("pro_art", "没有加测到人脸，我擦")
                            mFaceBean?.has_face = false;
                            if (tvFaceDetectTips != null) {
                                tvFaceDetectTips?.text =
                                    getResources()?.getString(R.string.camera_face_detect_cannot_berecognized)
                            }
                            val llTipsLayout =
                                findViewById<LinearLayout>(R.id.ll_tips_layout)
                            llTipsLayout?.visibility = View.VISIBLE
                        }
                        refreshUseButton(mFaceBean?.has_face)
                        completeChecking(mFaceBean?.has_face)
                    }
                }.start()

                val imageView = findViewById<RoundImageView>(R.id.image_center)
                imageView.setImageBitmap(scaledBitmap)
                mBitmap = scaledBitmap;
                refreshUseButton(mFaceBean?.has_face);
            }
        }
    }

    private fun submit() {
        // Only an explicit false blocks here. If mFaceBean were null the check would pass, though
        // the click listener already requires a detected face.
        if (mFaceBean?.has_face == false) {
            val strContentId = resources?.getString(R.string.camera_face_detect_cannot_berecognized) ?: ""
            var toastLayout = findViewById<OpenToastTopLayout>(R.id.toast_layout)
            toastLayout?.setContentText(strContentId)
            return;
        }

        // Non-VIP users are sent to the pay screen with code 3 and stay on this activity. onResume
        // refreshes the button state when they come back.
        if (!VipLocalConfigUtil.isVip()) {
            OpenJumpUtils.goCommonPay(mContext, 3)
        } else {
            try {
                if (mBitmap != null) {
                    val nowDate = Date()
                    // Names are timestamped to the second, so two saves within the same second
                    // resolve to the same file. FileOutputStream truncates the file, so the later
                    // save replaces the earlier one. File-sourced images get a "_template" suffix.
                    val dateStr = OpenDateUtil.format(nowDate, "yyyyMMddHHmmss")
                    var path = OpenConstants.ROOT_DIR + "local_" + dateStr + ".png"
                    if (mFromTemp != null && mFromTemp == 1) {
                        path = OpenConstants.ROOT_DIR + "local_" + dateStr + "_template.png"
                    }
                    val imgFile = File(path)
                    if (!imgFile.exists()) {
                        imgFile?.createNewFile()
                    }
                    val fileOutputStream = FileOutputStream(imgFile)
                    // PNG is lossless, so the quality value of 100 has no effect. The scaled
                    // bitmap is written at its scaled size, not the original.
                    mBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush()
                    fileOutputStream.close()

                    val fromAllPageSelectTemplate =
                        mRootIntentBean?.mFrom == 5;
                    // When mFrom is 5, the path is stored for the saved-photos list, the video
                    // creating screen opens with it, the camera activity is told to finish, and
                    // this screen closes.
                    if (fromAllPageSelectTemplate) {
                        // Kept for the saved-photos page (VideoUploadActivity) of the next AI photo.
                        val localPhotoBean = LocalPhotoBean()
                        localPhotoBean.photo_path = path
                        LocalVideoUserUploadPhotoManager.put(localPhotoBean)

                        var bean = VideoIntentBean()
                        bean?.local_file_full_path = path;
                        OpenJumpUtils.goVideoCreating(mContext, bean);

                        val eventFinishCameraActivity = EventFinishCameraActivity()
                        OpenEventBusUtil.post(eventFinishCameraActivity)
                        L.v(
                            TAG, "---------- : 关闭333:: ${
                                pictureResult?.data
                            }"
                        )
                        finish()
                    } else {
                        // When mFrom is 6, the path and the bean's two kiss fields go out as an
                        // event and the screen closes. For any mFrom other than 5 or 6, the file
                        // is written but the screen stays open.
                        val fromKiss = mRootIntentBean?.mFrom == 6;
                        if (fromKiss) {
                            //告诉kiss页面：本地文件路径
                            val eventKiss = EventKissGetLocalPhotoPath();
                            eventKiss.kiss_local_photo_path = path;
                            eventKiss.kiss_select_photo_from = mRootIntentBean?.kiss_select_photo_from;
                            eventKiss.kiss_type_upload_image = mRootIntentBean?.kiss_type_upload_image;
                            OpenEventBusUtil.post(eventKiss)
                            eventKiss?.print(TAG)
                            L.v(
                                TAG, "---------- : 关闭333:: ${
                                    pictureResult?.data
                                }"
                            )
                            finish()
                        }
                    }
                } else {
                    // Reached when no bitmap was ever decoded, for example after the
                    // UnsupportedOperationException fallback.
                    val strContentId = resources?.getString(R.string.toast_image_empty_try_again)
                    var toastLayout = findViewById<OpenToastTopLayout>(R.id.toast_layout)
                    toastLayout?.setContentText(strContentId)
                }
            } catch (e: Exception) {
                // Any failure while creating or writing the file, such as a missing ROOT_DIR, ends
                // here with the same "image empty" toast. The screen stays open.
                e.printStackTrace()
                findViewById<OpenToastTopLayout>(R.id.toast_layout)
                    ?.setContentText(resources?.getString(R.string.toast_image_empty_try_again))
            }
        }
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight while keeping its aspect ratio, and scales up
     * as well as down. The width is first set to maxWidth; if the height then exceeds maxHeight,
     * the height is capped and the width recomputed. For 1000x750, the aspect ratio is 1.333,
     * giving 1920x1440; 1440 > 1080, so the result is 1440x1080. For 1000x400, the result is
     * 1920x768. A ratio above 1920 truncates the height to 0, and createScaledBitmap rejects that.
     */
    fun scaleBitmapToMaxSize(originalBitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val aspectRatio = originalBitmap.width.toFloat() / originalBitmap.height
        var newWidth = maxWidth
        var newHeight = (newWidth / aspectRatio).toInt()

        if (newHeight > maxHeight) {
            newHeight = maxHeight
            newWidth = (newHeight * aspectRatio).toInt()
        }

        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
    }

    override fun onDestroy() {
        // The ad banner in this container is released and the EventBus subscription removed before
        // super.onDestroy.
        val adContainer: FrameLayout? = findViewById(R.id.adview_container)
        AdLoadUtils.destroyAdBanner(adContainer)
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
        // Clear the shared picture result unless the activity is being recreated.
        if (!isChangingConfigurations) pictureResult = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating a menu, so the options menu has no items.
        return true
    }

    /**
     * Bold type goes to the submit and cancel labels and regular type to the tips text. It runs
     * before init sets any text.
     */
    private fun setTypeFace() {

        OpenFontUtils.setBoldTextView(
            findViewById<TextView>(R.id.tv_submit),
            findViewById<TextView>(R.id.tv_cancel)
        )
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_tips))
    }

    //"ll_submit_upload"
    private fun refreshUseButton(hasFace: Boolean?) {
        // A true result enables the button style and opens the click gate. A false or null result
        // shows the disabled style and hides the icon, but does not close the gate if it was
        // opened earlier.
        if (hasFace == true) {
            mHasCompleteDetect = true
            findViewById<LinearLayout>(R.id.ll_submit_upload)
                ?.setBackgroundResource(R.drawable.base_selector_button_submit)
            findViewById<ImageView>(R.id.image_submit)
                ?.setImageResource(R.drawable.icon_camera_preview_submit)
            findViewById<ImageView>(R.id.image_submit)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_submit)?.setTextColor(Color.parseColor("#000000"))
        } else {
            findViewById<LinearLayout>(R.id.ll_submit_upload)
                ?.setBackgroundResource(R.drawable.shape_dlg_camera_preview_submit_bg_unenable)
            findViewById<ImageView>(R.id.image_submit)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_submit)?.setTextColor(Color.parseColor("#000000"))
        }
    }

    //结束检测中动画效果
    private fun completeChecking(hasFace: Boolean?) {
        // The animation is always stopped and hidden. The dialog appears only for an explicit
        // false, and only while the activity is still alive, so it never attaches to a finishing
        // or destroyed window.
        val lav = findViewById<LottieAnimationView>(R.id.lottie_1)
        lav?.pauseAnimation()
        findViewById<LottieAnimationView>(R.id.lottie_1)?.visibility = View.GONE

        if (hasFace != null && !hasFace && !isFinishing && !isDestroyed) {
            val dlg = CameraPreviewTipsBottomDlg(
                mContext,
                object : CommonDlgCallBack<CameraPreviewTipsBottomDlg> {
                    override fun onSubmit(
                        intValue: Int?,
                        strValue: String?,
                        bean: CameraPreviewTipsBottomDlg?
                    ) {
                        // Submit in the dialog opens the picture selector and closes this screen.
                        // Cancel does nothing, leaving the user on a preview whose use button
                        // stays inactive.
                        gotoCameraActivity()
                        FireVideoAnalyticsUtil.click_photo_confirmation_page("Upload a selfie");
                        finish()
                    }

                    override fun onCancel(
                        intValue: Int?,
                        strValue: String?,
                        bean: CameraPreviewTipsBottomDlg?
                    ) {

                    }

                })
            dlg.show()
        }
    }

    /**
     * The selector helper is created once and reused. init runs again before every open so it
     * always carries the current context and intent bean, and open is called with mode 2 and the
     * bean's mFrom.
     */
    private fun gotoCameraActivity() {
        if (mOpenPictureSelectUtil == null) {
            mOpenPictureSelectUtil = OpenPictureSelectUtil();
        }

        mOpenPictureSelectUtil?.init(mContext, mRootIntentBean);
        mOpenPictureSelectUtil?.open(
            2, mRootIntentBean?.mFrom,
            mRootIntentBean
        );
    }


    /**
     * No-op subscriber; its presence is what lets register in onCreate succeed.
     */
    @Subscribe
    fun onEvent(eventEmpty: EventEmpty) {

    }
}
