/*
 * Shows the result of a video face task and lets the user compare, save or share it. onCreate
 * reads a VideoIntentBean from the intent and looks up its task in VideoTaskManager, finishing
 * with a failure toast if either is missing. preBitmap then decodes the generated and original
 * photos from the task's file paths, and init places the generated one in a card sized to a 3:4
 * portrait ratio. Pressing the switch area shows the original photo until release. Saving checks
 * storage permission and then VIP status before writing the generated bitmap to the album, while
 * the share buttons all reuse one ShareBean.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.utils.StoragePermissionHelper
import com.ai.faceswapapp.facesnap.main.creator.utils.saveToAlbum
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.share.ShareBean
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.mob.ShareJavaUtil
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout

import java.io.File

import org.greenrobot.eventbus.Subscribe

class VideoResultActivity : FragmentActivity() {

    /**
     * Log tag used for every L.v call in this activity.
     */
    private var TAG = "CreatorResultActivityLog"

    private var mContext: FragmentActivity? = null
    private var mVideoIntentBean: VideoIntentBean? = null

    /**
     * Task record found by the intent's id; its photo paths feed preBitmap.
     */
    private var mTaskBean: LocalVideoImageTaskBean? = null

    /**
     * When null, the card shows the app icon and a failure message, and saving is refused.
     */
    private var mBitmapGenerate: Bitmap? = null
    /**
     * Original photo, shown only while the switch area is pressed.
     */
    private var mBitmapLocalPrepare: Bitmap? = null

    /**
     * Shared by all three share buttons; its title and image_url are set only when a generated
     * photo path exists.
     */
    private var mShareBean = ShareBean()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and released in onDestroy; onEvent gives this class its
        // subscriber method.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_result)

        OpenUtils.setStatusBarDark(this)

        // Only a VideoIntentBean stored under "key_video_intent_bean" is accepted; a missing extra
        // or any other type leaves the bean null, which the id check below treats as failure.
        mVideoIntentBean = if (intent != null) {
            @Suppress("DEPRECATION")
            val serializableExtra = intent.getSerializableExtra("key_video_intent_bean")

            if (serializableExtra != null && serializableExtra is VideoIntentBean) {
                serializableExtra
            } else {
                null
            }
        } else {
            null
        }

        mContext = this
        UIUtils.printGlobalVideoParam()
        if (TextEmptyUtil.isEmpty(mVideoIntentBean?.id)) {
            XYToastUtil.show(resources?.getString(R.string.toast_generation_failed_return_home_try_again))
            finish()
        }
        // An id with no matching task gives a null task, which gets the same toast and finish as a
        // missing id.
        mTaskBean = VideoTaskManager.getTaskById(mVideoIntentBean?.id)
        if (mTaskBean == null) {
            XYToastUtil.show(resources?.getString(R.string.toast_generation_failed_return_home_try_again))
            finish()
        }
        mShareBean.mShareToastSuccessText = mContext?.resources?.getString(R.string.toast_share_succesfull)
        mShareBean.mShareToastFailText = mContext?.resources?.getString(R.string.toast_share_failed)
        L.v(TAG, ":: ${mTaskBean?.toJson() ?: null}  ")

        // Bitmaps are loaded before init so that the posted layout block and the press handlers
        // can already use them.
        preBitmap()

        init()

        setTypeface()
    }

    private fun preBitmap() {
        // The generated photo is decoded only when its path is non-empty, and the share data is
        // filled in the same step.
        if (!TextEmptyUtil.isEmpty(mTaskBean?.generate_photo_path)) {
            mBitmapGenerate = ImageUtils.fileToBitmap(File(mTaskBean?.generate_photo_path))

            mShareBean.shareTitle = "FaceSnap"
            mShareBean.shareContent = ""
            mShareBean.image_url = mTaskBean?.image_url
        }

        if (!TextEmptyUtil.isEmpty(mTaskBean?.original_photo_path)) {
            mBitmapLocalPrepare = ImageUtils.fileToBitmap(File(mTaskBean?.original_photo_path ?: null))
        }
    }

    private fun init() {

        // 设置背景
        findViewById<CardView>(R.id.cardview_src_bg)?.post {
            // Card width is the screen width minus 56dp, and its height is 4/3 of that width. For
            // example, WIDTH 1080 with dp2px(56) returning 168 gives a 912 by 1216 card.
            val cardViewWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(56)
            val cardViewHeight = cardViewWidth * 4f / 3

            val cardviewSrcBg = findViewById<CardView>(R.id.cardview_src_bg)
            val layoutParams = cardviewSrcBg?.layoutParams
            // The size is applied only when the card's params are RelativeLayout.LayoutParams.
            val lp = if (layoutParams is RelativeLayout.LayoutParams) layoutParams else null
            lp?.width = cardViewWidth
            lp?.height = cardViewHeight.toInt()
            findViewById<CardView>(R.id.cardview_src_bg)?.layoutParams = lp

            if (mBitmapGenerate != null) {
                findViewById<ImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapGenerate)
            } else {
                findViewById<ImageView>(R.id.image_src_bg)?.setImageResource(R.drawable.icon_app)
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(resources?.getString(R.string.toast_generation_failed_return_home_try_again))
            }
        }

        // Both the long-click listener and ACTION_DOWN call onPressDown, so the original photo
        // appears as soon as the finger touches down.
        findViewById<RelativeLayout>(R.id.rl_switch)?.setOnLongClickListener {
            onPressDown()
            true
        }

        // Returning false lets the view keep handling the gesture, so the long-click listener can
        // still fire. ACTION_UP and ACTION_CANCEL both restore the generated photo.
        findViewById<RelativeLayout>(R.id.rl_switch).setOnTouchListener { view: View?, event: MotionEvent? ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    onPressDown()
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    onPressUp()
                }

                else -> {
                }
            }
            false
        }

        findViewById<TextView>(R.id.tv_title_home)?.setOnClickListener {
            closePage()
        }

        // Uses the same routing as onBackPressed.
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            if (!OpenContextUtils.isActivityValid(MainActivity.getInstance())) {
                closePage()
            } else {
                finish()
            }
        }

        findViewById<LinearLayout>(R.id.ll_submit_upload)?.setOnClickListener {
            // Without permission it only asks for it, and saving resumes in
            // onRequestPermissionsResult. With permission it saves at once.
            if (!StoragePermissionHelper.checkStoragePermission(this, "image")) {
                StoragePermissionHelper.requestStoragePermission(this, "image")

            } else {
                startDownload()
            }
        }

        findViewById<LinearLayout>(R.id.ll_facebook)?.setOnClickListener {
            ShareJavaUtil.shareFacebook(mShareBean)
        }
        findViewById<LinearLayout>(R.id.ll_twitter)?.setOnClickListener {
            ShareJavaUtil.shareTwitter(mShareBean)
        }
        findViewById<LinearLayout>(R.id.ll_ins)?.setOnClickListener {
            ShareJavaUtil.shareInstagram(mShareBean)
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled. A first result of 0
        // (PackageManager.PERMISSION_GRANTED) starts the save, while a denial or an empty result
        // opens the app settings instead.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                startDownload()
            } else {
                OpenUtils.openAppSettings(mContext)
            }
        }
    }

    /**
     * Non-VIP users are sent to the pay screen with -1, and nothing is saved.
     */
    private fun startDownload() {
        L.v(TAG, " startDownload :: 没有看广告，走判断是否是会员的逻辑 ")
        if (!VipLocalConfigUtil.isVip()) {
            OpenJumpUtils.goCommonPay(mContext, -1)
            return
        }

        // A null generated bitmap skips saving and goes to the ?: branch, which shows the
        // generation-failed message.
        mBitmapGenerate?.let {

            try {
                // The name takes the form portix_filter_<current millis>.png, so each save gets a
                // fresh file name.
                val fileName = "portix_filter_" + System.currentTimeMillis() + ".png"
                // A null uri from saveToAlbum counts as failure. The analytics click is logged
                // after any save attempt that does not throw.
                val uri = mBitmapGenerate?.let { it1 -> saveToAlbum(it1, mContext!!, fileName, null, 100) }
                L.v("保存的图片路径::       文件是否存在::     uri=$uri")
                FireVideoAnalyticsUtil.click_save_page_save()

                if (uri == null) {
                    val toast = resources?.getString(R.string.toast_save_failed)
                    findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(toast)
                } else {
                    val toast = resources?.getString(R.string.toast_save_successfull)
                    findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(toast)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(resources?.getString(R.string.toast_generation_failed_return_home_try_again))
            }
        } ?: let {
            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(resources?.getString(R.string.toast_generation_failed_return_home_try_again))
        }
    }

    /**
     * Swaps the switch icon. The image changes only if the original photo was decoded, otherwise
     * the generated one stays.
     */
    private fun onPressDown() {
        findViewById<ImageView>(R.id.image_switch)?.setImageResource(R.drawable.icon_creator_result_normal)
        if (mBitmapLocalPrepare != null) {
            findViewById<ImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapLocalPrepare)
        }
    }

    /**
     * Restores the generated photo if it exists and resets the switch icon.
     */
    private fun onPressUp() {
        findViewById<ImageView>(R.id.image_switch)?.setImageResource(R.drawable.icon_creator_result_model)
        if (mBitmapGenerate != null) {
            findViewById<ImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapGenerate)
        }
    }

    /**
     * If the MainActivity instance is no longer valid, closePage launches it first. Otherwise
     * finishing alone returns to it.
     */
    override fun onBackPressed() {
        if (!OpenContextUtils.isActivityValid(MainActivity.getInstance())) {
            closePage()
        } else {
            finish()
        }
    }

    /**
     * Opens the main screen with false and then finishes this activity.
     */
    private fun closePage() {
        OpenJumpUtils.goMainActivity(mContext, false)
        finish()
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * Receives EventEmpty posts and does nothing with them.
     */
    @Subscribe
    public fun onEvent(event: EventEmpty) {
    }

    /**
     * Title and submit text use the bold font, while the tip and the three share labels use the
     * common one.
     */
    private fun setTypeface() {
        OpenFontUtils.setBoldTextView(findViewById(R.id.tv_title_home), findViewById(R.id.tv_submit))
        OpenFontUtils.setCommonTextView(
            findViewById(R.id.tv_tip),
            findViewById(R.id.tv_facebook),
            findViewById(R.id.tv_twitter),
            findViewById(R.id.tv_ins)
        )
    }
}
