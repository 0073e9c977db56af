/*
 * Shows the progress screen while a face-swap image task is created and then waits for it to
 * finish. onCreate picks the template Item from the cached home video data using the indices in
 * VideoGlobalParam, draws a preview of it, and calls startSwap. startSwap uploads the local photo
 * through QiNiuUtil, then on a worker thread asks CreateVideoImageJavaUtil for a task whose id
 * goes into mTaskID and VideoTaskManager. The activity is on the event bus from the start of
 * onCreate until onDestroy, and an EventTaskCompelete whose id equals mTaskID opens the result
 * screen and closes this one. While it waits, a percentage counter and a GlobalTimer tick keep the
 * bottom texts changing, and the close button first runs a notification-permission prompt.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.HomeVideoBean
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.Subsection
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuServer
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuUtil
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.setup.NotificationTipsDlg
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.event.EventHasCreatedTask
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import com.ai.faceswapapp.facesnap.main.video.utils.CreateVideoImageJavaUtil
import com.ai.faceswapapp.facesnap.main.video.utils.LoadingProgressNumberUtil
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoNotifyButtonClickTracker
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.ColorTextUtil
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.GlobalTimer
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenTimeUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImageLoader
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.utils.notification.NotificationHelper
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.widget.LoadingBorderView
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.airbnb.lottie.LottieAnimationView
import okhttp3.Response
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.io.File
import java.util.Date

class VideoCreatingActivity : BaseActivity() {

    private lateinit var  mContext: FragmentActivity

    private var TAG = "VideoCreatingActivityLogo"


    /**
     * Half of the screen width after 70dp is taken off, with the height kept at a 144:195 ratio.
     * For example, 1080 px wide and dp2px(70) = 210 gives (1080 - 210) / 2 = 435 px wide and 435 *
     * 195 / 144 ≈ 589 px high.
     */
    private var mAddSingleWidth = (OpenScreenUtil.WIDTH -  OpenScreenUtil.dp2px(70)) / 2.0f
    private var mAddSingleHeight = mAddSingleWidth  * 195f/144f

    /**
     * Written on the worker thread in startSwap from the response's task_uid and read in onEvent
     * on the main thread. It stays null until a task exists, so no completion event can match
     * before then.
     */
    private var mTaskID : String? = null
    private var mVideoIntentBean: VideoIntentBean? = null


    private var mItem: Item? = null
    /**
     * Holds the template's after_image_url. If it is still null or empty, init shows a failure
     * toast and startSwap's worker thread falls back to a fixed default template address.
     */
    private var mUrlReal:String? = ""

    /**
     * Set again in onCreate just before the timer callback is added, so the elapsed time shown
     * counts from that point.
     */
    private var mCreatingStartTime:Long = System.currentTimeMillis();

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers before anything else so the subscriber already exists when a task is created.
        // onDestroy undoes it as its first step.
        OpenEventBusUtil.register(this);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_creating)

        mContext = this as FragmentActivity
        OpenUtils.setStatusBarDark(mContext) // 设置状态栏白底黑字


        // The extra carries the local photo path. If it is missing or of another type, the bean
        // stays null and startSwap returns before uploading anything.
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean

        val homeVideoBean: HomeVideoBean? = HomeUtils.getHomeVideoBean()
        val sections: MutableList<SectionVideo>? = homeVideoBean?.sections
        var sectionVideo: SectionVideo? = null
        if (homeVideoBean != null && sections != null) {
            val index_section = VideoGlobalParam.index_section
            // A null index falls back to the first entry. The same fallback applies to the
            // subsection and item indices below.
            sectionVideo = sections.get(index_section ?: 0) //第一部分的
        }


        //如果是全局灵感Popular,需要特殊处理下，他和后面的不一样，要得到里面的，继续往后
        if (sectionVideo?.id.equals("popular")) {
            // The "popular" section nests its items one level deeper, so index_subsection picks a
            // subsection first and index_item then picks inside it. For example, indices (0, 2, 1)
            // give sections[0].subsections[2].items[1].
            val subsections: MutableList<Subsection>? = sectionVideo?.subsections
            var subsection: Subsection? = null

            if (sectionVideo != null && subsections != null) {
                val indexSubsection = VideoGlobalParam.index_subsection
                subsection = subsections.get(indexSubsection ?: 0) //第一部分的 第一个 文本
            }

            val items: MutableList<Item>? = subsection?.items


            if (subsection != null && items != null) {
                val indexItem = VideoGlobalParam.index_item
                mItem =items.get(indexItem ?: 0) //第一部分的 第一个 文本的  第一个item
            }
            mUrlReal= mItem?.after_image_url
        } else {
            // Other sections hold their items directly, so index_subsection is not used on this
            // path.
            val items: MutableList<Item>? = sectionVideo?.items

            if (sectionVideo != null && items != null) {
                val indexItem = VideoGlobalParam.index_item
                mItem =items.get(indexItem ?: 0) //第一部分的 的  第一个item
            }

            mUrlReal= mItem?.after_image_url
        }

        UIUtils.printGlobalVideoParam()
        L.v(TAG, "文件路径: "+ mVideoIntentBean?.local_file_full_path)

        // setTypeFace and init need the views from setContentView. startSwap needs mItem and
        // mUrlReal, which are resolved above.
        setTypeFace()
        init()
        startSwap()

        var loadingView: LoadingBorderView = findViewById(R.id.loading_view)
        loadingView.startAnimation()

        FireBaseAnalyticsUtil.showMainSettingsPage()

        mLoadingProgressUtil = LoadingProgressNumberUtil()
        // Each progress value is posted to the main looper because the TextView must be updated on
        // the UI thread, whatever thread the counter calls back from.
        mLoadingProgressUtil?.setCallback(object : LoadingProgressNumberUtil.LoadingCallback {
            override fun onProgress(progress: Int) {
                Handler(Looper.getMainLooper()).post {
                    var ivQuickPreMiddle: TextView? = findViewById(R.id.tv_bottom_process_desc)
                    ivQuickPreMiddle?.text = "${progress}%"
                }
            }
        })


        // The counter runs up to the value given here, 99, and does not follow real task progress.
        // Moving on to the result happens only through onEvent.
        mLoadingProgressUtil?.setProgress(99.toFloat())
        mLoadingProgressUtil?.start()


        mCreatingStartTime = System.currentTimeMillis()
        // The callback is registered under the name returned by getName. onDestroy removes it with
        // the same string, so both must stay equal or the timer keeps calling into a destroyed
        // activity.
        GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
            override fun onTimerTick() {


                // Elapsed time since mCreatingStartTime is placed into the string resource's
                // placeholder, and only that time part is colored. Nothing changes on a tick where
                // the text or the time comes back empty.
                val formatTime = OpenTimeUtil.getFormatTime(mCreatingStartTime)

                val text = resources?.getString(R.string.new_video_generated_for_xx_seconds)
                val value: String = OpenUtil.replacePriceXX(text, formatTime)
                if (!TextEmptyUtil.isEmpty(value) && !TextEmptyUtil.isEmpty(formatTime)) {
                    val spannable = ColorTextUtil.colorText(
                        value,
                        formatTime,
                        Color.parseColor("#6AE9C9")
                    )
                    var tvBottomDesc: TextView? = findViewById(R.id.tv_bottom_creating_desc)
                    tvBottomDesc?.text = spannable
                }


            }

            override fun getName(): String {
                return "VideoCreatingActivity"
            }
        })


        FireVideoAnalyticsUtil.show_studio_progress_page()
    }

    /**
     * Starts the two Lottie animations, connects the close button, and fills the preview box with
     * the chosen template.
     */
    private fun init() {
        var lottie1: LottieAnimationView? = findViewById(R.id.lottie_1)
        lottie1?.playAnimation()
        var lottie2: LottieAnimationView? = findViewById(R.id.lottie_2)
        lottie2?.playAnimation()


        val reClose: RelativeLayout? = findViewById(R.id.re_close)
        reClose?.setOnClickListener {
            showNotificationDlg();
        }



        //左脸小图标
        val rlSource: RelativeLayout? = findViewById(R.id.rl_left_click)
        // Runs after the view is attached so that layoutParams are present. The box is fixed at
        // 199dp wide with a 3:4 shape, for example 597 px wide and 597 * 4 / 3 = 796 px high at 3x
        // density.
        rlSource?.post {
            val params =
                findViewById<RelativeLayout?>(R.id.rl_left_click)?.layoutParams
            val width: Int = ((OpenScreenUtil.dp2px(199)))
            params?.width = width
            val height = ((width * 4f / 3).toInt())
            params?.height = height
            findViewById<RelativeLayout?>(R.id.rl_left_click)?.layoutParams = params


            // When the item has a before image, a SplitImageView shows before and after side by
            // side. Both bitmaps are scaled to the box size, and the before image is passed first.
            // Otherwise a single RoundImageView shows the after image.
            if (!TextEmptyUtil.isEmpty(mItem?.before_image_url)) {
                findViewById<SplitImageView?>(R.id.img_content_compare_left)?.setVisibility(View.VISIBLE);
                findViewById<RoundImageView?>(R.id.img_content_left)?.setVisibility(View.GONE);


                L.v(TAG,"----------"+mItem?.before_image_url)
                L.v(TAG,"----------"+mItem?.after_image_url)


                val imageLoader = ImageLoader()
                imageLoader.loadTwoBitmaps(mContext, mItem?.after_image_url, mItem?.before_image_url, object : ImageLoader.DualBitmapCallback {
                    override fun onBothSuccess(afterScaleBitmap: Bitmap?, beforeScaleBitmap: Bitmap?) {
                        // 缩放两张图片
                        val resizedBitmap1 = UIUtils.resizeBitmap(afterScaleBitmap, width, height)
                        val resizedBitmap2 = UIUtils.resizeBitmap(beforeScaleBitmap, width, height)


                        if (resizedBitmap1 != null && resizedBitmap2 != null) {
                            findViewById<SplitImageView?>(R.id.img_content_compare_left)?.setImage(
                                resizedBitmap2,
                                resizedBitmap1
                            )
                        }
                    }

                    // A load error leaves the comparison view empty. Nothing is retried.
                    override fun onError(e: Exception?) {
                    }
                })

            } else {
                findViewById<SplitImageView?>(R.id.img_content_compare_left)?.setVisibility(View.GONE);
                findViewById<RoundImageView?>(R.id.img_content_left)?.setVisibility(View.VISIBLE);

                L.v(TAG, "显示单张图片: "+ mItem?.after_image_url)
                ImgUtil.getInstance().loadUrlToBitmap(mContext, mItem?.after_image_url, object : ImgUtil.BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        findViewById<RoundImageView?>(R.id.img_content_left)?.setImageBitmap(bitmap)
                    }

                    // On error the single preview simply stays blank.
                    override fun onError(e: Exception?) {

                    }
                })

            }

        }


        // An empty template address only produces a toast here. startSwap still runs and uses its
        // fallback template.
        L.v(TAG, "获取的模版的url: " + mUrlReal)
        if (TextEmptyUtil.isEmpty(mUrlReal)) {
            XYToastUtil.show(resources?.getString(R.string.toast_generation_failed_return_home_try_again))
        }

    }


    override fun onResume() {
        super.onResume()
        // Start and end share the key "VideoCreatingActivity", so every resume-to-pause span is
        // measured and reported in onPause.
        RunTimeUtils.start("VideoCreatingActivity")
    }
    override fun onPause() {
        super.onPause()
        var durationOpen = RunTimeUtils.end("VideoCreatingActivity")
        FireVideoAnalyticsUtil.show_studio_progress_page_duration(durationOpen)
    }

    /**
     * Uploads the chosen photo, then creates the swap task off the main thread. Without a local
     * path it returns silently, so no task is ever created and the page waits with only the
     * animations running.
     */
    private fun startSwap() {

        val file = File(mVideoIntentBean?.local_file_full_path ?: return)


        // The token is fetched synchronously on the calling thread, and the call is timed under
        // "gettoken".
        RunTimeUtils.start("gettoken")
        val token = QiNiuServer.getToken()
        RunTimeUtils.end("gettoken")


        // The upload key is the folder, the simple file name, "_", a 14-digit timestamp down to
        // the second, and ".png". Two uploads of the same file within one second would therefore
        // get the same key.
        val uploadFolder = CommonUtils.getFilterUploadFolder()
        val simpleName = OpenFileUtils.getSimpleFileName(file.absolutePath)
        val filename = simpleName + "_" + OpenTimeUtil.formatDate(Date(), "yyyyMMddHHmmss")
        val fullPath = uploadFolder + filename + ".png"
        L.v(TAG, "七牛上的mVideoIntentBean?.local_file_full_path:: " + mVideoIntentBean?.local_file_full_path)
        L.v(TAG, "七牛上的file exist:: " + file.exists());
        L.v(TAG, "七牛上的uploadFolder:: " + uploadFolder)
        // Only whether the token is empty gets logged, never the token itself.
        L.v(TAG, "七牛上的token:: " + (if (TextEmptyUtil.isEmpty(token)) "empty" else "***"))
        L.v(TAG, "七牛上的simpleName:: " + simpleName)
        L.v(TAG, "七牛上的filename:: " + filename)
        L.v(TAG, "七牛上的fullPath:: " + fullPath)


        // When offline, a toast is shown and the method returns without retrying, so the progress
        // screen keeps animating.
        if (!OpenUtil.isOnline(mContext)) {
            XYToastUtil.show(resources?.getString(R.string.set_network_desc))
            return
        }

        // Code 200 means success, with obj holding the stored key. Any other code treats obj as a
        // message for the top toast layout when it is not empty.
        QiNiuUtil.upload(token, file, fullPath, object : CommonSelectCallBack<String?> {
            override fun onSelect(code: Int?, obj: String?) {
                if (code == 200) {
                    // The public image address is the returned key with a fixed host put in front
                    // of it.
                    val uploadUrl = "http://images.example/" + obj
                    L.v(TAG, "上传到七牛上的图片路径:: " + uploadUrl)


                    // The task request blocks on the network, so it runs on a new thread. Every UI
                    // change from it is posted back through App.handler.
                    Thread {
                        var sourceUrl = mUrlReal
                        if (TextEmptyUtil.isEmpty(mUrlReal)){
                            L.v(TAG, "sourceUrl :: 模版url为空了 ")
                            sourceUrl =  "http://images.example/base_donot_delete/ProfessionalMan/Blue_shirt.jpeg"
                        }
                        // Sends the uploaded face address, the template address (or the fallback),
                        // and the selected item.
                        val response: Response? = CreateVideoImageJavaUtil.createFaceImageTask(uploadUrl, sourceUrl,mItem)
                        try {
                            if (response == null) {
                                L.v(TAG, "调用失败2 - null")
                                App.handler.post {
                                    findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText("response is null, please try again.")


                                    var bottomDesc: TextView? = findViewById(R.id.tv_bottom_creating_desc)
                                    bottomDesc?.text = "response is null, please try again."
                                    bottomDesc?.setTextColor(Color.parseColor("#FF0000"))

                                }
                            } else if (!response.isSuccessful) {
                                L.v(TAG, "调用失败3 - " + response?.toString())
                                L.v(TAG, "调用失败3 - " + response?.body?.toString())
                                App.handler.post {
                                    findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText("generated failed code: [" + response?.code + "], please try again.")

                                    var bottomDesc: TextView? = findViewById(R.id.tv_bottom_creating_desc)
                                    bottomDesc?.text = "generated failed code: [" + response?.code + "], please try again."
                                    bottomDesc?.setTextColor(Color.parseColor("#FF0000"))
                                }
                            }
                            else {
                                L.v(TAG, "返回的参数 - " + response)
                                L.v(TAG, "返回的状态 - " + response?.code)
                                // body.string() consumes the stream and can be read only once. A
                                // null or malformed body makes JSONObject throw; the catch below
                                // logs it and shows an error text.
                                val res = response?.body?.string()
                                L.v(TAG, "返回的字符串: $res")

                                // optString returns an empty string for a missing key, so a body
                                // without task_uid goes to the empty-id branch instead of
                                // throwing.
                                val json = JSONObject(res)
                                val id = json.optString("task_uid")
                                val url = json.optString("image_url")
                                L.v(TAG, "任务id: $id")
                                L.v(TAG, "url: $url")



                                mTaskID = id
                                if (!TextEmptyUtil.isEmpty(mTaskID)) {
                                    // The bean records the photo path, item, section indices and
                                    // start time that VideoTaskManager and later screens read back
                                    // by id.
                                    val bean = LocalVideoImageTaskBean()
                                    bean.id = id
                                    bean.original_photo_path = mVideoIntentBean?.local_file_full_path ?: ""
                                    bean.item = mItem
                                    bean.is_this_pic_from_pre_saved = mVideoIntentBean?.is_this_pic_from_pre_saved
                                    bean.time_start = System.currentTimeMillis()
                                    L.v(TAG, "记录下任务开始的时间戳: " + bean.time_start)


                                    bean.mVideoIntentBean = mVideoIntentBean
                                    bean.index_section = VideoGlobalParam.index_section
                                    bean.index_subsection = VideoGlobalParam.index_subsection
                                    bean.index_item = VideoGlobalParam.index_item


                                    // The task is stored before the creation event is posted, so
                                    // anything handling EventHasCreatedTask can already look it up
                                    // by id.
                                    VideoTaskManager.put(bean) //记录任务

                                    val event = EventHasCreatedTask()
                                    event.id = (id)
                                    OpenEventBusUtil.post(event)
                                } else {
                                    App.handler.post {
                                        findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText("generated failed: [task id empty.], please try again.")
                                        var bottomDesc: TextView? = findViewById(R.id.tv_bottom_creating_desc)
                                        bottomDesc?.text = "generated failed: [task id empty.], please try again."
                                        bottomDesc?.setTextColor(Color.parseColor("#FF0000"))
                                    }
                                }
                            }


                        } catch (e: Exception) {
                            // Any exception in parsing or storing, including a null or malformed
                            // body, ends up here. It shows the same red failure text as the other
                            // error branches.
                            e.printStackTrace()
                            L.v(TAG, "报错了4: " + e.message)
                            App.handler.post {
                                findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText("generated failed, please try again.")
                                var bottomDesc: TextView? = findViewById(R.id.tv_bottom_creating_desc)
                                bottomDesc?.text = "generated failed, please try again."
                                bottomDesc?.setTextColor(Color.parseColor("#FF0000"))
                            }
                        }
                    }.start()


                } else {
                    // On an upload failure no task is created, and the page keeps waiting with
                    // only this message shown.
                    if (!TextEmptyUtil.isEmpty(obj)) {
                        findViewById<OpenToastTopLayout?>(R.id.toast_layout)?.setContentText(obj)
                    }
                }
            }
        })
    }


    private val PERMISSION_NOTIFICATION = 200
    /**
     * If the close button was already pressed within a week, the page just closes. Otherwise the
     * press is recorded. A stored agreement flag plus granted permission finishes the page. With
     * no flag, a dialog opens: submit without permission stores the flag and asks for permission,
     * submit with permission closes, and cancel closes. With the flag but no permission, the
     * request goes out and the page stays open.
     */
    private fun showNotificationDlg() {

        //一周内点击过，就直接关闭页面
        var needPopup = VideoNotifyButtonClickTracker.isButtonClickedWithinWeek()
        if (needPopup){
            finish()
            return
        }



        //记录点击
        VideoNotifyButtonClickTracker.recordButtonClick()


        // This preference becomes true only when the user submits the dialog while the permission
        // is still missing.
        val hasAcceptShowNotification = SPSys.getBoolean("sp_key_has_accept_show_notification", false)
        val hasAcceptOpenNotification = NotificationHelper.checkAndHandleNotificationPermission(mContext)
        L.v(TAG, "是否打开:: $hasAcceptOpenNotification   $hasAcceptShowNotification")




        if (hasAcceptShowNotification == true && hasAcceptOpenNotification) {
            L.v(TAG, "有权限，也同意过，直接关闭")
            finish()
        }


        if (hasAcceptShowNotification == false) {
            val tipsDlg = NotificationTipsDlg(mContext!!, object : CommonDlgCallBack<NotificationTipsDlg?> {
                override fun onSubmit(code: Int?, content: String?, obj: NotificationTipsDlg?) {
                    if (!hasAcceptOpenNotification) {
                        SPSys.putBoolean("sp_key_has_accept_show_notification", true)
                        jumpToNotificationSetting()
                        L.v(TAG, "打开通知权限的页面")
                    } else {
                        L.v(TAG, "有权限，直接关闭页面")
                        finish()
                    }
                }

                override fun onCancel(code: Int?, content: String?, obj: NotificationTipsDlg?) {
                    L.v(TAG, "如果不同意，没权限，就直接关闭页面")
                    finish()
                }
            })
            tipsDlg.show()
        } else {
            if (!hasAcceptOpenNotification) {
                jumpToNotificationSetting()

                L.v(TAG, "已经同意过，但没权限")
            } else {
                L.v(TAG, "已经同意过，有权限，直接关闭")
                finish()
            }
        }
    }

    /**
     * From Android 13 (TIRAMISU) notifications need the POST_NOTIFICATIONS runtime permission.
     * Older versions open the system notification settings instead.
     */
    internal fun jumpToNotificationSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission(mContext)
        } else {
            NotificationHelper.openNotificationSettings(mContext)
        }
    }
    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                PERMISSION_NOTIFICATION
            )
        }
    }
    /**
     * The result is only looked at when the request code matches and the array is not empty. Its
     * first entry belongs to the single POST_NOTIFICATIONS permission requested.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_NOTIFICATION && grantResults.isNotEmpty()) {
            val grantResult = grantResults[0]
        }
    }


    //成功任务的EventBus
    @Subscribe
    fun onEvent(event: EventTaskCompelete?) {
        // The bus delivers completion events for every task. The handler moves to the main thread
        // and only goes on when the event id equals this page's non-empty mTaskID.
        L.v(TAG, "收到了成功的任务的event: 当前任务id: $mTaskID" + "   完成的任务ID: " + event?.id)

        Handler(Looper.getMainLooper()).post {

            if (!TextEmptyUtil.isEmpty(mTaskID) && !TextEmptyUtil.isEmpty(event?.id) && mTaskID == event?.id) {
                L.v(TAG, "生成成功 ... $mTaskID")

                //跳转
                val bean = RootIntentBean()
                val taskById = VideoTaskManager.getTaskById(mTaskID)
                L.v("值: " + mTaskID + " 1: " + taskById?.original_photo_path + "  2: " + taskById?.generate_photo_path + "  3: " + taskById?.image_url + " ")
                // Navigation needs the original photo path, the generated photo path and the image
                // address to all be non-empty. Otherwise it only logs and the page stays open.
                if (!TextEmptyUtil.isEmpty(taskById?.original_photo_path) && !TextEmptyUtil.isEmpty(taskById?.generate_photo_path) && !TextEmptyUtil.isEmpty(taskById?.image_url)) {
                    OpenJumpUtils.goCreatorResultForGuide(
                        mContext,
                        1,
                        bean,
                        taskById?.original_photo_path,
                        taskById?.generate_photo_path,
                        taskById?.image_url
                    )




                    // Finishing right after the jump keeps Back from returning to this progress
                    // screen.
                    finish() // 跳转后关闭页面
                } else {
                    L.v("有空的值: " + mTaskID + " 1: " + taskById?.original_photo_path + "  2: " + taskById?.generate_photo_path + "  3: " + taskById?.image_url)
                }


            } else {

                L.v(TAG, "其他的任务生成成功了，" + event?.id)
            }
        }


    }


    override fun onDestroy() {
        // Unregistering first stops completion events from arriving while the page is being torn
        // down. After that, the counter, the border animation and the named timer callback are
        // each stopped.
        OpenEventBusUtil.unregister(this)


        mLoadingProgressUtil?.release()

        val loadingView: LoadingBorderView = findViewById(R.id.loading_view)
        loadingView.stopAnimation()

        GlobalTimer.removeCallback("VideoCreatingActivity")

        super.onDestroy()
    }


    /**
     * Assigned in onCreate after the views are set up. Every use goes through ?. so it can still
     * be null.
     */
    private  var mLoadingProgressUtil: LoadingProgressNumberUtil? = null


    /**
     * Makes the progress percentage and the subtitle text bold.
     */
    private fun setTypeFace() {

        OpenFontUtils.setBoldTextView(
            findViewById(R.id.tv_bottom_process_desc),
            findViewById(R.id.tv_sub_title),
        )
    }
}
