/*
 * Shows a photo taken with the camera or picked from the album, checks it for a face on a
 * background thread, and on confirmation saves it as a PNG and opens the creator screen. onCreate
 * reads the intent extras and calls init. init loads the bitmap, scales it and starts detection.
 * The detection result comes back on the main looper, where refreshUseButton enables the submit
 * button and completeChecking ends the loading animation. Tapping the button leads to submit,
 * either directly or after a rewarded ad from loadJiLiAd. Other screens are reached only through
 * EventBus events and jump helpers, and analytics page timers are started in onResume and ended in
 * onPause.
 */
package com.ai.faceswapapp.facesnap.main.guide.camera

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

import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventFinishCameraActivity
import com.ai.faceswapapp.facesnap.base.event.EventRetakePhoto
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.guide.face.FaceDetectBean
import com.ai.faceswapapp.facesnap.main.home.bean.GuideModel
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.FaceDetectByQiNiuUtil
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.OpenDateUtil
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.ad.AdConstant
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoTemplateManager
import com.ai.faceswapapp.facesnap.widget.OpenLoadingDialog
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.airbnb.lottie.LottieAnimationView
import com.anythink.core.api.ATAdInfo
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.size.AspectRatio
import com.pro.common.bean.CommonPictureExitEvent

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.Subscribe

class CameraPreviewActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared static slot holding the camera capture this screen displays. init closes the
         * screen at once when it is null in camera mode, and onDestroy clears it unless the
         * activity is only being recreated for a configuration change.
         */
        var pictureResult: PictureResult? = null
    }

    private var TAG = "CameraPreviewActivityLog"
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null
    private var mRootIntentBean: RootIntentBean? = null
    private var mGuideModelList: ArrayList<GuideModel>? = null

    private var mBitmap: Bitmap? = null
    /**
     * Becomes true only when refreshUseButton receives a detected face. Nothing in this class sets
     * it back to false, and the submit click is ignored while it is false.
     */
    private var mHasCompleteDetect = false
    private var mContext: FragmentActivity? = null
    private var mFromTemp: Int? = 0// 0 从相机里面跳转过来的 1.从相册里面跳转过来的
    /**
     * Holds the detection outcome: has_face is written on the main thread after detection and read
     * by submit and the button refresh calls.
     */
    private var mFaceBean: FaceDetectBean? = FaceDetectBean()
    private var mOpenLoadingDialog: OpenLoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate so events posted while the screen is starting
        // can reach it. It is paired with unregister in onDestroy.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_camera_preview)
        StatusBarUtil.immersive(this, Color.parseColor("#000000"), false)

        mContext = this
        val intent = intent
        mFromTemp = intent?.getIntExtra("from", 0)

        val rootIntentBean = intent?.getSerializableExtra("key_root_intent_bean")
        mRootIntentBean = rootIntentBean as? RootIntentBean
        // The guide model list is fetched only when mType is 0; otherwise it stays null and the
        // log below prints null for its size.
        if (mRootIntentBean?.mType == 0 ) {
            mGuideModelList = HomeUtils.getRootBean()?.guideModel
        }
        if (mRootIntentBean?.mAnalyticsFrom == 1) {
            //导航
            FireBaseAnalyticsUtil.showGuidePhotoConfirmationPage()
        }
        //顶部导航
        FireBaseAnalyticsUtil.showMainPhotoConfirmationPage()
        L.v(
            TAG,
            "---------- : 打开:: $mFromTemp  ${mGuideModelList?.size}  ${mRootIntentBean?.mFrom}   json: ${mRootIntentBean?.toString()}"
        )

        // setTypeFace must run after setContentView because it looks up views; init also needs the
        // layout to attach click listeners and load the image.
        setTypeFace()
        init()
        proceedAd()
        // The Lottie animation runs while detection is pending and is stopped and hidden by
        // completeChecking.
        findViewById<LottieAnimationView>(R.id.lottie_1)?.playAnimation()
    }

    override fun onResume() {
        super.onResume()
        // The bottom button text is refreshed on every resume, so free-count changes made while
        // the screen was hidden, for example by the rewarded ad callback, show up again.
        refreshBottomButton()
        if (mRootIntentBean?.mAnalyticsFrom == 1) {
            //导航
            RunTimeUtils.start(FireBaseAnalyticsUtil.guidePhotoConfirmationPageKey)
        }
        //顶部导航
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainPhotoConfirmationPageKey)
    }

    override fun onPause() {
        super.onPause()
        if (mRootIntentBean?.mAnalyticsFrom == 1) {
            //导航
            val guideDuration =
                RunTimeUtils.end(FireBaseAnalyticsUtil.guidePhotoConfirmationPageKey)
            FireBaseAnalyticsUtil.showGuidePhotoConfirmationPageDuration(
                guideDuration
            )
        }
        //顶部导航
        val duration =
            RunTimeUtils.end(FireBaseAnalyticsUtil.mainPhotoConfirmationPageKey)
        FireBaseAnalyticsUtil.showMainPhotoConfirmationPageDuration(
            duration
        )

    }

    /**
     * Sets the submit label from VIP and ad state. VIP users get the plain label with the
     * description row hidden, and so does anyone when no ad is needed. Otherwise a count within
     * the daily free limit fills the "xx" placeholder in the remaining-trials text, and the limit
     * fills the per-day description.
     */
    private fun refreshBottomButton() {
        if (VipLocalConfigUtil.isVip()) {
            findViewById<LinearLayout>(R.id.ll_submit_desc)?.setVisibility(View.GONE)
        }
        //需要看广告的 部分  或者  总量超过今日限制的 部分
        if (AdUtils.needShowAd() && !VipLocalConfigUtil.isVip()) {
            var count = AdUtils.getCreateFreeCount()
            // Negative counts are clamped so the label never shows a value below 0; with a count
            // of -1 the text reads 0.
            if (count < 0) {//防偏移
                count = 0
            }
            // A count equal to FREE_COUNT_PER_DAY still uses the ad label; only a count above the
            // limit falls back to the plain label.
            if (count <= AdConstant.FREE_COUNT_PER_DAY) {
                //使用广告生成
                findViewById<TextView>(R.id.tv_submit)?.setText(
                    mContext?.getResources()?.getString(R.string.ads_remaining_trials)
                        ?.replace("xx", count.toString())
                )

                findViewById<LinearLayout>(R.id.ll_submit_desc)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_submit_desc)?.setText(
                    mContext?.resources?.getString(R.string.ads_free_views_per_day)
                        ?.replace("xx", AdConstant.FREE_COUNT_PER_DAY.toString())
                )
            } else {
                findViewById<TextView>(R.id.tv_submit)?.setText(
                    mContext?.getResources()?.getString(R.string.camera_button_use_it)
                )

            }

        } else {
            findViewById<TextView>(R.id.tv_submit)?.setText(
                mContext?.getResources()?.getString(R.string.camera_button_use_it)
            )

        }

    }


    private fun init() {
        findViewById<RelativeLayout>(R.id.rl_close)?.setOnClickListener {
            finish()
        }
        // Retake posts CommonPictureExitEvent at once and EventRetakePhoto 400 ms later, then
        // finishes; the same sequence is repeated in the no-face dialog's submit callback.
        findViewById<LinearLayout>(R.id.ll_retake)?.setOnClickListener {

            // 延迟 400 毫秒发送重拍事件并关闭页面
            Handler(Looper.getMainLooper()).postDelayed({
                val eventRetakePhoto = EventRetakePhoto()
                OpenEventBusUtil.post(eventRetakePhoto)
                finish()
            }, 400)
            //同时通知拍照页面退出
            val commonPictureExitEvent = CommonPictureExitEvent()
            OpenEventBusUtil.post(commonPictureExitEvent)
        }
        findViewById<LinearLayout>(R.id.ll_submit_upload)?.setOnClickListener {
            L.v(TAG, "---------- : 点击上传")
            // A click before a face was detected does nothing. Because mHasCompleteDetect is set
            // only for a positive result, a photo without a face never reaches submit through this
            // button.
            if (!mHasCompleteDetect) {
                L.v(TAG, "还没检测完成，直接返回")
                return@setOnClickListener
            }
            FireBaseAnalyticsUtil.clickUseIt()
            // With ads required, a remaining free count above 0 goes through the rewarded ad,
            // which calls submit itself; a count of 0 submits directly, without marking ads as
            // watched.
            if (AdUtils.needShowAd()) {
                L.v(TAG, "---------- : 广告")
                //需要看广告的 部分  或者  总量超过今日限制的 部分
                if (AdUtils.getCreateFreeCount() > 0) {
                    loadJiLiAd()
                } else {
                    submit(false)
                }
            } else {
                L.v(TAG, "---------- : 没走广告")
                submit(false)
            }
        }
        // Two sources load the same way. In both, the scaled bitmap is displayed and kept in
        // mBitmap immediately, and detection then updates the button asynchronously.
        if (mFromTemp == 0) {
            //0 从相机里面跳转过来的
            val pictureResult1 = pictureResult
            if (pictureResult1 == null) {
                L.v(TAG, "---------- : 关闭:: " + pictureResult?.data)
                finish()
                return
            }
            intent.getLongExtra("delay", 0)
            AspectRatio.of(pictureResult1.size)
            try {
                // CameraView decodes the capture at no more than 1000x1000 and delivers it to the
                // callback; a null bitmap leaves the screen without an image, and detection never
                // starts.
                pictureResult1.toBitmap(1000, 1000) { bitmap ->
                    if (bitmap != null) {
                        findViewById<TextView>(R.id.tv_tips)?.setText(
                            getResources()?.getString(R.string.camera_face_detect_hold_on_tips)
                        )
                        findViewById<LinearLayout>(R.id.ll_tips_layout)?.visibility = View.VISIBLE
                        // After the 1000x1000 decode the image is rescaled to fit 1920x1080; a
                        // square 1000x1000 capture becomes 1080x1080, so this step can enlarge it.
                        val scaledBitmap = scaleBitmapToMaxSize(bitmap, 1920, 1080)
                        // Encoding and detection run on a plain thread because
                        // FaceDetectByQiNiuUtil.start returns its Boolean result synchronously;
                        // only that return value decides hasFace, while the callback posts an
                        // empty block.
                        Thread {
                            var imgBase64 = ImageUtils.bitmapToBase64(scaledBitmap)
                            var hasFace = false
                            hasFace =
                                FaceDetectByQiNiuUtil.start(imgBase64,
                                    object : FaceDetectByQiNiuUtil.FaceDetectCallback {
                                        override fun callback(res: String?) {
                                            Handler(Looper.getMainLooper()).post {
                                            }
                                        }
                                    })
                            // 确保在主线程更新 UI
                            Handler(Looper.getMainLooper()).post {
                                if (hasFace) {
                                    L.v("pro_art", "真检测到人脸了，我擦")
                                    mFaceBean?.has_face = true
                                    findViewById<TextView>(R.id.tv_tips)?.setText(
                                        getResources()?.getString(R.string.camera_face_detect_has_bean_recognized)
                                    )
                                    findViewById<LinearLayout>(R.id.ll_tips_layout)?.visibility =
                                        View.GONE
                                } else {
                                    L.v("pro_art", "没有加测到人脸，我擦")
                                    mFaceBean?.has_face = false
                                    findViewById<TextView>(R.id.tv_tips)?.setText(
                                        getResources()?.getString(R.string.camera_face_detect_cannot_berecognized)
                                    )
                                    findViewById<LinearLayout>(R.id.ll_tips_layout)?.visibility =
                                        View.VISIBLE
                                }
                                refreshUseButton(mFaceBean?.has_face)
                                completeChecking(mFaceBean?.has_face)
                            }
                        }.start()

                        findViewById<RoundImageView>(R.id.image_center).setImageBitmap(
                            scaledBitmap
                        )
                        mBitmap = scaledBitmap
                        // The button is drawn here from the current has_face value before
                        // detection finishes; the posted block above redraws it once the result
                        // arrives.
                        refreshUseButton(mFaceBean?.has_face)
                    }

                }

            } catch (e: UnsupportedOperationException) {
                // Reached when CameraView cannot turn this capture into a bitmap. A solid green
                // drawable is shown instead, mBitmap stays null and no detection starts, so the
                // submit button never enables.
                findViewById<RoundImageView>(R.id.image_center)?.setImageDrawable(
                    ColorDrawable(
                        Color.GREEN
                    )
                )
            }

            // For snapshots only the bounds are decoded, and the full size is logged; for a
            // rotation of 90 or 270 degrees the stored width and height are printed swapped, so
            // 4000x3000 logs as 3000x4000.
            if (pictureResult1.isSnapshot()) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(
                    pictureResult1.getData(),
                    0,
                    pictureResult1.getData().size,
                    options
                )
                if (pictureResult1.getRotation() % 180 != 0) {
                    Log.e(
                        "PicturePreview",
                        "The picture full size is " + pictureResult1.getSize().getHeight() + "x" + pictureResult1.getSize().getWidth()
                    )
                } else {
                    Log.e(
                        "PicturePreview",
                        "The picture full size is " + pictureResult1.getSize().getWidth() + "x" + pictureResult1.getSize().getHeight()
                    )
                }
            }
        } else if (mFromTemp == 1) {
            //1.从相册里面跳转过来的
            val path = intent?.getStringExtra("path")
            // An empty path sets the top toast text and then finishes in the same call.
            if (StringChecker.isEmpty(path)) {
                val pathEmptyTip = getResources()?.getString(R.string.toast_path_empty_try_again)
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(pathEmptyTip)
                L.v(TAG, "---------- : 关闭222:: " + pictureResult?.data)
                finish()
                return
            }
            val imageFile = File(path)
            // If the file cannot be decoded to a bitmap, nothing below runs, no detection starts
            // and the submit button stays inactive.
            val bitmap = ImageUtils.fileToBitmap(imageFile)
            if (bitmap != null) {
                findViewById<TextView>(R.id.tv_tips)?.setText(
                    getResources()?.getString(R.string.camera_face_detect_hold_on_tips)
                )
                findViewById<LinearLayout>(R.id.ll_tips_layout)?.visibility = View.VISIBLE

                val scaledBitmap = scaleBitmapToMaxSize(bitmap, 1920, 1080)
                Thread {
                    var imgBase64 = ImageUtils.bitmapToBase64(scaledBitmap)
                    var hasFace = false
                    hasFace = FaceDetectByQiNiuUtil.start(
                        imgBase64,
                        object : FaceDetectByQiNiuUtil.FaceDetectCallback {
                            override fun callback(res: String?) {
                                Handler(Looper.getMainLooper()).post {
                                }
                            }
                        })
                    // 确保在主线程更新 UI
                    Handler(Looper.getMainLooper()).post {
                        if (hasFace) {
                            L.v("pro_art", "真检测到人脸了，我擦")
                            mFaceBean?.has_face = true
                            findViewById<TextView>(R.id.tv_tips)?.setText(
                                getResources()?.getString(R.string.camera_face_detect_has_bean_recognized)
                            )
                            findViewById<LinearLayout>(R.id.ll_tips_layout)?.visibility = View.GONE
                        } else {
                            L.v("pro_art", "没有加测到人脸，我擦")
                            mFaceBean?.has_face = false
                            findViewById<TextView>(R.id.tv_tips)?.setText(
                                getResources()?.getString(R.string.camera_face_detect_cannot_berecognized)
                            )
                            findViewById<LinearLayout>(R.id.ll_tips_layout)?.visibility =
                                View.VISIBLE
                        }
                        refreshUseButton(mFaceBean?.has_face)
                        completeChecking(mFaceBean?.has_face)
                    }
                }.start()
                findViewById<RoundImageView>(R.id.image_center).setImageBitmap(scaledBitmap)
                mBitmap = scaledBitmap
                refreshUseButton(mFaceBean?.has_face)
            }
        }

    }

    /**
     * from_jili_ad is true only from the rewarded ad's close callback, and then mHasLookAds is set
     * on the intent bean before it is passed to the creator screen.
     */
    private fun submit(from_jili_ad: Boolean) {
        L.v(TAG, "---------- : submit已经点击了")
        // Only an explicit false stops here; a null bean or a null has_face falls through to the
        // checks below.
        if (mFaceBean?.has_face == false) {
            var pathEmptyTip =
                getResources()?.getString(R.string.camera_face_detect_cannot_berecognized) ?: ""
            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(pathEmptyTip)
            return
        }
        L.v(TAG, "----------- mRootIntentBean?.mFrom: " + mRootIntentBean?.mFrom)
        L.v(TAG, "---------- : 是否是会员:: " + VipLocalConfigUtil.isVip())
        // Non-VIP users are sent to the pay screen and nothing is saved, unless mFrom equals 4.
        if (mRootIntentBean?.mFrom != 4 && !VipLocalConfigUtil.isVip()) {
            OpenJumpUtils.goCommonPay(mContext, mRootIntentBean?.mFrom)
            return
        }
        try {
            if (mBitmap != null) {
                val date = Date()
                val folderName = OpenDateUtil.format(date, "yyyyMMddHHmmss")
                // The file name carries a second-resolution timestamp, for example
                // local_<yyyyMMddHHmmss>.png or local_<yyyyMMddHHmmss>_template.png for album
                // photos. Two saves within the same second reuse the name, and FileOutputStream
                // then overwrites the earlier file.
                var path = OpenConstants.ROOT_DIR + "local_" + folderName + ".png"
                if (mFromTemp == 1) {
                    //非相机来源 文件名加 _template 后缀
                    path = OpenConstants.ROOT_DIR + "local_" + folderName + "_template.png"
                }
                val file = File(path)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // PNG is lossless, so the quality argument of 100 has no effect. use closes the
                // stream even if compress or flush throws.
                FileOutputStream(file).use { fileOutputStream ->
                    mBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.flush()
                }

                val localPhotoCreatorBean = LocalPhotoBean()
                localPhotoCreatorBean.photo_path = path
                // The saved path is registered with LocalPhotoTemplateManager before navigation.
                // EventFinishCameraActivity is posted after goCreator so the camera screen can
                // close while the creator opens.
                LocalPhotoTemplateManager.put(localPhotoCreatorBean)
                if (from_jili_ad) {
                    mRootIntentBean?.mHasLookAds = true
                }
                OpenJumpUtils.goCreator(mContext, path, mRootIntentBean)
                val eventFinishCameraActivity = EventFinishCameraActivity()
                OpenEventBusUtil.post(eventFinishCameraActivity)
                L.v(TAG, "---------- : 关闭333:: " + pictureResult?.data)
                finish()
            } else {
                val pathEmpty = getResources()?.getString(R.string.toast_image_empty_try_again)
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(pathEmpty)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val saveFailedTip = getResources()?.getString(R.string.toast_image_empty_try_again)
            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(saveFailedTip)
        }
    }

    /**
     * 将原始Bitmap缩放到指定的最大宽度和高度，保持原始图片的宽高比。
     *
     * @param originalBitmap 原始的Bitmap对象，需要进行缩放的图片。
     * @param maxWidth 缩放后图片的最大允许宽度。
     * @param maxHeight 缩放后图片的最大允许高度。
     * @return 缩放后的Bitmap对象。
     */
    fun scaleBitmapToMaxSize(originalBitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // 获取原始图片的宽高
        val originalWidth = originalBitmap.width
        // The output keeps the source aspect ratio and touches one bound. A 4000x3000 landscape
        // gives a ratio of 1.333; 1920/1.333 = 1440 exceeds 1080, so the width becomes 1080*1.333
        // = 1440, giving 1440x1080.
        val originalHeight = originalBitmap.height

        // 计算原始图片的宽高比
        val aspectRatio = originalWidth.toFloat() / originalHeight.toFloat()

        var newWidth = maxWidth
        var newHeight = maxHeight

        // 根据原始图片的宽高比，计算缩放后的图片尺寸
        if ((maxWidth / aspectRatio).toInt() > maxHeight) {
            newWidth = (maxHeight * aspectRatio).toInt()
        } else {
            // The width-bound case: with a source wider than 1920:1080, for example 4000x1000 at a
            // ratio of 4, 1920/4 = 480 fits, giving 1920x480.
            newHeight = (maxWidth / aspectRatio).toInt()
        }

        // 缩放图片并返回
        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
    }

    override fun onDestroy() {
        // The banner container is destroyed whether or not proceedAd loaded a banner into it.
        AdLoadUtils.destroyAdBanner(findViewById(R.id.adview_container))
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
        // A configuration change recreates the activity, and the new instance reads pictureResult
        // again in init; clearing it then would make the recreated screen finish at once.
        if (!isChangingConfigurations) {
            pictureResult = null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating a menu resource, so the options menu is enabled but has
        // no items from this activity.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * 初始化字体设置
     */
    private fun setTypeFace() {
        OpenFontUtils.setBoldTextView(findViewById(R.id.tv_submit), findViewById(R.id.tv_cancel))
        OpenFontUtils.setCommonTextView(findViewById(R.id.tv_tips))
    }

    /**
     * true marks detection complete and shows the enabled style and icon. false or null shows the
     * inactive style, but the completion flag is not reset here, so an earlier positive result
     * keeps the button clickable.
     */
    private fun refreshUseButton(hasFace: Boolean?) {
        if (hasFace == true) {
            //检测到人脸了
            mHasCompleteDetect = true
            findViewById<LinearLayout>(R.id.ll_submit_upload)?.setBackgroundResource(R.drawable.base_selector_button_submit)
            findViewById<ImageView>(R.id.image_submit)
                ?.setImageResource(R.drawable.icon_camera_preview_submit)
            findViewById<ImageView>(R.id.image_submit)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_submit)?.setTextColor(Color.parseColor("#000000"))
        } else {
            findViewById<LinearLayout>(R.id.ll_submit_upload)?.setBackgroundResource(R.drawable.shape_dlg_camera_preview_submit_bg_unenable)
            findViewById<ImageView>(R.id.image_submit)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_submit)?.setTextColor(Color.parseColor("#000000"))
        }
    }

    /**
     * 检测完成后的处理逻辑
     * @param hasFace 是否检测到脸部，为false时弹出提示对话框
     */
    private fun completeChecking(hasFace: Boolean?) {
        // The animation is stopped for both results, so it also disappears when no face was found.
        findViewById<LottieAnimationView>(R.id.lottie_1)?.pauseAnimation()
        findViewById<LottieAnimationView>(R.id.lottie_1)?.visibility = View.GONE

        // 如果检测到脸部为假，则显示底部对话框
        if (hasFace == false && !isFinishing && !isDestroyed) {
            val cameraPreviewTipsDlg =
                CameraPreviewTipsBottomDlg(mContext,
                    object : CommonDlgCallBack<CameraPreviewTipsBottomDlg> {
                        override fun onSubmit(
                            intValue: Int?,
                            strValue: String?,
                            bean: CameraPreviewTipsBottomDlg?
                        ) {
                            // 延迟 400 毫秒发送重拍事件并关闭页面
                            val mHandler = Handler(Looper.getMainLooper())
                            mHandler.postDelayed({
                                val eventRetakePhoto = EventRetakePhoto()
                                OpenEventBusUtil.post(eventRetakePhoto)
                                finish()
                            }, 400)
                            //同时通知拍照页面退出
                            val commonPictureExitEvent = CommonPictureExitEvent()
                            OpenEventBusUtil.post(commonPictureExitEvent)
                        }

                        override fun onCancel(
                            intValue: Int?,
                            strValue: String?,
                            bean: CameraPreviewTipsBottomDlg?
                        ) {
                        }
                    })
            cameraPreviewTipsDlg.show()
        }
    }

    private fun gotoCameraActivity() {
        if (mOpenPictureSelectUtil == null) {
            mOpenPictureSelectUtil = OpenPictureSelectUtil()
        }
        // init runs before every open call, so each call passes the current context and intent
        // bean to the shared util instance.
        mOpenPictureSelectUtil?.init(mContext, mRootIntentBean)
        //预加载
        mOpenPictureSelectUtil?.open(
            2, mRootIntentBean?.mFrom, mRootIntentBean
        )
    }

    /**
     * The dialog is built once with the first content passed; later calls reuse it and ignore a
     * new content value.
     */
    fun showLoading(content: String? = "") {
        if (mOpenLoadingDialog == null) {
            mOpenLoadingDialog = OpenLoadingDialog(this, content)
        }
        mOpenLoadingDialog?.show()
    }

    fun hideLoading() {
        mOpenLoadingDialog?.dismiss()

    }
    private fun proceedAd() {
        if (AdUtils.needShowBannerAd()) {
            findViewById<FrameLayout>(R.id.adview_container)?.visibility=View.VISIBLE
            // The banner loads only when needShowBannerAd is true; the container is made visible
            // first, so it is shown before the ad arrives.
            AdLoadUtils.loadNewBannerAd(
                mContext,
                AdToponUtils.AD_ID_TEST_Banner,
                findViewById<FrameLayout>(R.id.adview_container),
                null, 0
            )
        }

    }
    @Subscribe
    fun onEvent(eventEmpty: EventEmpty) {

    }
    /**
     * load激励视频广告
     */
    private fun loadJiLiAd() {
        AdLoadUtils.loadNewJiLiAd(
            mContext,
            AdToponUtils.AD_ID_TEST_Ji_Li,
            object : ILoad {
                // On a timeout the photo is submitted without counting an ad view, and the free
                // count is left unchanged.
                override fun onMyLoadTimeOut() {
                    App.handler.post {
                        refreshBottomButton()
                        submit(false)
                    }
                }

                // Closing the ad counts it: the total goes up, one free creation is used, the
                // bottom label is refreshed, and submit runs with the watched-ads flag set. With a
                // free count of 3 the label then shows 2.
                override fun onRewardedVideoAdClosed(p0: ATAdInfo?) {
                    AdLoadUtils.mHasLoadAd = false
                    AdUtils.addTotalCount()
                    AdUtils.subCreateFreeCount()
                    App.handler.post {
                        refreshBottomButton()
                        submit(true)
                    }
                }

                // The reward callback does nothing; all bookkeeping happens when the ad is closed,
                // so closing counts the view whether or not onReward fired.
                override fun onReward(p0: ATAdInfo?) {

                }


            })
    }
}
