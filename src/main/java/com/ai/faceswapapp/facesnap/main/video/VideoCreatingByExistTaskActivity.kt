/*
 * Shows a progress screen for a video-image task that already exists, looked up by the id in the
 * launching intent, and waits for that task to finish. onCreate registers for EventBus events and
 * resolves the task and the home template item it was made from. It loads that item's preview into
 * a fixed-size card and updates an elapsed-time label on each GlobalTimer tick. When an
 * EventTaskCompelete with the same id arrives, it opens the result screen with the task's stored
 * paths and closes. A user close may first go through a notification opt-in dialog or the
 * notification permission request, and onDestroy undoes the registration, timer callback and
 * animation started in onCreate.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.setup.NotificationTipsDlg
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import com.ai.faceswapapp.facesnap.main.video.utils.VideoNotifyButtonClickTracker
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.ColorTextUtil
import com.ai.faceswapapp.facesnap.utils.GlobalTimer
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenTimeUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImageLoader
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.utils.notification.NotificationHelper
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.widget.LoadingBorderView
import com.airbnb.lottie.LottieAnimationView
import org.greenrobot.eventbus.Subscribe

/**
 *  已经存在了任务的页面跳转
 */
class VideoCreatingByExistTaskActivity : BaseActivity() {
    private lateinit var mContext: FragmentActivity
    var TAG = "VideoCreatingActivityLogo"
    /**
     * Width of one cell when two cells share the screen width less 70dp of margin; for example, on
     * a 1080 px screen where dp2px(70) gives 210, each cell is (1080 - 210) / 2 = 435 px.
     */
    private var mAddSingleWidth = (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(70)) / 2f// 两个宫格的布局
    /**
     * Keeps a 144:195 width-to-height ratio, so a 435 px cell is about 589 px tall.
     */
    private var mAddSingleHeight = mAddSingleWidth * 195f / 144f// 两个宫格的布局宽高
    private var mVideoIntentBean: VideoIntentBean? = null
    private var mCurLocalTaskBean: LocalVideoImageTaskBean? = null
    /**
     * Overwritten in onCreate with the task's time_start when a task is found, so the timer label
     * counts from when the task started rather than from when this screen opened.
     */
    private var mCreatingStartTime: Long = System.currentTimeMillis()
    private var mTaskID: String? = null
    private var mItem: Item? = null
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private val PERMISSION_NOTIFICATION = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration lasts until onDestroy, so completion events posted while this screen exists
        // reach onEvent.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_creating_by_exist_task)
        mContext = this
        OpenUtils.setStatusBarDark(mContext)
        mVideoIntentBean = (intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean)
        mCurLocalTaskBean = VideoTaskManager.getTaskById(mVideoIntentBean?.id)
        // mTaskID comes from the task that was found, not straight from the intent, so if no task
        // matches, mTaskID stays null and onEvent never opens a result.
        mTaskID = mCurLocalTaskBean?.id
        mCreatingStartTime = mCurLocalTaskBean?.time_start ?: System.currentTimeMillis()
        val homeVideoBean = HomeUtils.homeVideoBean
        // The indices stored on the task choose the template item from the home data, and a
        // missing index falls back to the first entry.
        val sectionVideo = homeVideoBean?.sections?.get(mCurLocalTaskBean?.index_section ?: 0)
        // The "popular" section nests its items one level deeper under subsections, so three
        // indices are needed there instead of two.
        if (sectionVideo?.id == "popular") { // 包含了二级结构
            mItem = sectionVideo?.subsections?.get(mCurLocalTaskBean?.index_subsection ?: 0)?.items?.get(mCurLocalTaskBean?.index_item ?: 0)
        } else {
            mItem = sectionVideo?.items?.get(mCurLocalTaskBean?.index_item ?: 0)
        }
        L.v(TAG, "文件路径: " + (mVideoIntentBean?.local_file_full_path ?: null))
        setTypeFace()
        init()
        findViewById<LoadingBorderView>(R.id.loading_view).startAnimation()
        // The callback is registered under the name returned by getName, and onDestroy removes it
        // by that same string, so the two must stay equal.
        GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
            override fun onTimerTick() {
                val differenceInSecondsStr = OpenTimeUtil.getFormatTime(mCreatingStartTime)
                val showTextStr = resources?.getString(R.string.new_video_generated_for_xx_seconds)
                val replacedTextStr = OpenUtil.replacePriceXX(showTextStr, differenceInSecondsStr)
                // The label changes only when both the localized template and the formatted time
                // are non-empty; otherwise the previous text stays.
                if (!TextEmptyUtil.isEmpty(replacedTextStr) && !TextEmptyUtil.isEmpty(differenceInSecondsStr)) {
                    // Only the elapsed-time part of the sentence gets the highlight color.
                    val coloredText = ColorTextUtil.colorText(replacedTextStr!!, differenceInSecondsStr, Color.parseColor("#6AE9C9"))
                    findViewById<TextView>(R.id.tv_bottom_creating_desc)?.text = coloredText
                }
            }

            override fun getName(): String {
                return "VideoCreatingActivity"
            }
        })
        FireVideoAnalyticsUtil.show_studio_progress_page()
    }

    private fun init() {
        findViewById<LottieAnimationView>(R.id.lottie_1)?.playAnimation()
        findViewById<LottieAnimationView>(R.id.lottie_2)?.playAnimation()
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            showNotificationDlg()
        }
        // Runs after the view is attached and laid out, so its layout params exist and can be
        // replaced; the card is fixed at 199dp wide with a 3:4 ratio.
        findViewById<RelativeLayout>(R.id.rl_left_click)?.post {
            val lp: ViewGroup.LayoutParams? = findViewById<RelativeLayout>(R.id.rl_left_click)?.layoutParams
            val eachWidth = OpenScreenUtil.dp2px(199)
            lp?.width = eachWidth
            // For example, if dp2px(199) gives 597 px, the height is 597 * 4 / 3 = 796 px after
            // truncation to Int.
            val eachHeight = (eachWidth * 4f / 3f).toInt()
            lp?.height = eachHeight
            findViewById<RelativeLayout>(R.id.rl_left_click)?.layoutParams = lp
            // A non-empty before image switches to the split comparison view, and otherwise a
            // single rounded image shows the after image.
            if (!TextEmptyUtil.isEmpty(mItem?.before_image_url)) {
                findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.VISIBLE
                findViewById<RoundImageView>(R.id.img_content_left)?.visibility = View.GONE
                L.v(TAG, "----------" + mItem?.before_image_url)
                L.v(TAG, "----------" + mItem?.after_image_url)
                // The after URL is passed first and the before URL second, and the callback
                // returns the bitmaps in that same order.
                ImageLoader().loadTwoBitmaps(
                    mContext,
                    mItem?.after_image_url,
                    mItem?.before_image_url,
                    object :
                        ImageLoader.DualBitmapCallback {
                        override fun onBothSuccess(afterScaleBitmap: Bitmap?, beforeScaleBitmap: Bitmap?) {
                            val mAfterScaleBitmap = UIUtils.resizeBitmap(afterScaleBitmap, eachWidth, eachHeight)
                            val mBeforeScaleBitmap = UIUtils.resizeBitmap(beforeScaleBitmap, eachWidth, eachHeight)
                            // Both resized bitmaps are needed to fill the comparison view; if
                            // either is null, or loading fails, the view is left without images.
                            if (mAfterScaleBitmap != null && mBeforeScaleBitmap != null) {
                                // setImage takes the before bitmap first and the after bitmap
                                // second, the reverse of the callback's order.
                                findViewById<SplitImageView>(R.id.img_content_compare_left)?.setImage(mBeforeScaleBitmap, mAfterScaleBitmap)
                            }
                        }

                        override fun onError(e: Exception?) {
                        }
                    }
                )
            } else {
                findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.GONE
                findViewById<RoundImageView>(R.id.img_content_left)?.visibility = View.VISIBLE
                // 地址使用 mItem?.after_image_url 来获取bitmap
                L.v(TAG, "显示单张图片: " + mItem?.after_image_url)
                ImgUtil.getInstance().loadUrlToBitmap(mContext, mItem?.after_image_url, object : ImgUtil.BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        findViewById<RoundImageView>(R.id.img_content_left)?.setImageBitmap(bitmap)
                    }

                    override fun onError(e: Exception?) {}
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the timing for this key, which onPause ends to report how long the page stayed in
        // the foreground.
        RunTimeUtils.start("VideoCreatingActivity")
    }

    override fun onPause() {
        super.onPause()
        val duration = RunTimeUtils.end("VideoCreatingActivity")
        FireVideoAnalyticsUtil.show_studio_progress_page_duration(duration)
    }

    /**
     * Runs when the close button is tapped; it decides whether to close at once, show the opt-in
     * dialog, or ask for notification permission.
     */
    private fun showNotificationDlg() {
        // Throttles the prompt: if the close button was already recorded within the tracked week,
        // the screen just closes.
        if (VideoNotifyButtonClickTracker.isButtonClickedWithinWeek()) { // 已经提示过了，那就不再提示了，直接关闭
            finish()
            return
        }
        // 提示用户同意还是不同意
        VideoNotifyButtonClickTracker.recordButtonClick()
        val isNotifyTipsDlg = SPSys.getBoolean("sp_key_has_accept_show_notification", false) // 默认是不同意的
        val isNotificationEnabled =
            NotificationHelper.checkAndHandleNotificationPermission(mContext) // 获取当前通知权限的状态
        L.v(TAG, "是否打开:: $isNotificationEnabled   $isNotifyTipsDlg")
        // This branch does not return after finish, so execution goes on to the else branch below,
        // which reaches finish again for the same state.
        if (isNotifyTipsDlg == true && isNotificationEnabled) { // 有权限，也同意过，直接关闭
            L.v(TAG, "有权限，也同意过，直接关闭")
            finish()
        }
        // The opt-in dialog is shown only if the user has never accepted it; after accepting,
        // later closes go straight to the permission check.
        if (isNotifyTipsDlg == false) {
            NotificationTipsDlg(mContext, object : CommonDlgCallBack<NotificationTipsDlg> {
                override fun onSubmit(intValue: Int?, strValue: String?, bean: NotificationTipsDlg?) {
                    if (!isNotificationEnabled) { // 没有权限,此时点击一次就打开通知权限
                        // The acceptance flag is saved only on this path, where permission is
                        // missing; accepting while permission is already on closes the screen
                        // without storing the flag.
                        SPSys.putBoolean("sp_key_has_accept_show_notification", true)
                        // The screen stays open while the permission request or settings page is
                        // shown.
                        jumpToNotificationSetting() // 跳转到通知页面
                        L.v(TAG, "打开通知权限的页面")
                    } else {
                        L.v(TAG, "有权限，直接关闭页面")
                        finish()
                    }
                }

                override fun onCancel(intValue: Int?, strValue: String?, bean: NotificationTipsDlg?) {
                    // 如果不同意，没权限，就直接关闭页面
                    L.v(TAG, "如果不同意，没权限，就直接关闭页面")
                    finish()
                }
            }).show()
        } else {
            if (!isNotificationEnabled) {
                jumpToNotificationSetting() // 跳转到通知页面
                L.v(TAG, "已经同意过，但没权限")
            } else {
                L.v(TAG, "已经同意过，有权限，直接关闭")
                finish()
            }
        }
    }

    /**
     * Android 13 and later grant POST_NOTIFICATIONS at runtime, so they get a permission request;
     * older versions are sent to the system notification settings instead.
     */
    fun jumpToNotificationSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13及以上版本，使用runtime permission request
            requestNotificationPermission(mContext)
        } else {
            // 对于低版本的Android，直接打开通知设置页面
            NotificationHelper.openNotificationSettings(mContext)
        }
    }

    /**
     * On versions below Android 13 this method does nothing, because POST_NOTIFICATIONS cannot be
     * requested there.
     */
    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSION_NOTIFICATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_NOTIFICATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                } else {
                    // Permission denied
                }
            }
        }
    }

    /**
     * The subscriber's thread is not fixed here, so the body below is posted to the main looper
     * before it touches views or finishes the activity.
     */
    @Subscribe
    fun onEvent(event: EventTaskCompelete?) {
        L.v(TAG, "收到了成功的任务的event: 当前任务id: " + mTaskID + "   完成的任务ID: " + event?.id)
        Handler(Looper.getMainLooper()).post(Runnable {
            // A match needs both ids to be non-empty and equal; completions of other tasks are
            // only logged.
            if (!TextEmptyUtil.isEmpty(mTaskID) && !TextEmptyUtil.isEmpty(event?.id) && mTaskID == event?.id) {
                L.v(TAG, "生成成功 ... $mTaskID")
                val bean = RootIntentBean()
                // The task is looked up again by id to read its paths now, rather than reusing
                // mCurLocalTaskBean loaded in onCreate.
                val localTaskById = VideoTaskManager.getTaskById(mTaskID)
                // 1、避免空值的存在,有一个空的就直接退出
                L.v("值: " + mTaskID + " 1: " + localTaskById?.original_photo_path + "  2: " + localTaskById?.generate_photo_path + "  3: " + localTaskById?.image_url + " ")
                // If any of the three values is empty, the handler returns and the screen keeps
                // waiting instead of opening a result.
                if (TextEmptyUtil.isEmpty(localTaskById?.original_photo_path) || TextEmptyUtil.isEmpty(localTaskById?.generate_photo_path) || TextEmptyUtil.isEmpty(localTaskById?.image_url)) {
                    L.v("有空的值: " + mTaskID + " 1: " + localTaskById?.original_photo_path + "  2: " + localTaskById?.generate_photo_path + "  3: " + localTaskById?.image_url)
                    return@Runnable
                }
                // The result screen gets an empty RootIntentBean together with the original photo,
                // the generated photo and the image URL of the finished task.
                OpenJumpUtils.goCreatorResultForGuide(mContext, 1, bean, localTaskById?.original_photo_path, localTaskById?.generate_photo_path, localTaskById?.image_url ?: null)
                finish()
            } else {
                L.v(TAG, "其他的任务生成成功了，" + (event?.id ?: null))
            }
        })
    }

    override fun onDestroy() {
        // Undoes, in turn, the event registration, the loading animation and the named timer
        // callback set up in onCreate.
        OpenEventBusUtil.unregister(this)
        findViewById<LoadingBorderView>(R.id.loading_view).stopAnimation()
        GlobalTimer.removeCallback("VideoCreatingActivity")
        super.onDestroy()
    }

    private fun setTypeFace() {
        // Applies the bold typeface to the process description and the subtitle.
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_bottom_process_desc), findViewById<TextView>(R.id.tv_sub_title))
    }
}
