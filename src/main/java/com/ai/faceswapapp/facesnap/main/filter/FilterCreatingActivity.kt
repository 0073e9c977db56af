/*
 * Drives a screen where the user picks a filter template from a grid, picks a photo, and waits
 * while a filtered image is generated. onCreate resumes an existing task when the intent's
 * VideoIntentBean carries an id; otherwise it starts a new task. In both cases it resolves the
 * section and item from the cached home data, then shows either the loading layout or the default
 * layout before wiring clicks and the grid. Photo selection and payment come back as EventBus
 * events, and both start handlers launch CreateFilterJavaUtil.createChatCompletion on a new Thread
 * under the task id. Task events are matched against mTaskID, so only this screen's task drives it
 * to the result screen. EventBus registration and the named GlobalTimer callback are both torn
 * down in onDestroy.
 */
package com.ai.faceswapapp.facesnap.main.filter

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.main.filter.adapter.FilterBottomImageAdapter
import com.ai.faceswapapp.facesnap.main.filter.bean.LocalFilterImageTaskBean
import com.ai.faceswapapp.facesnap.main.filter.event.EventFilterAfterPay
import com.ai.faceswapapp.facesnap.main.filter.event.EventFilterSelectPhoto
import com.ai.faceswapapp.facesnap.main.filter.utils.CreateFilterJavaUtil
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterTaskManager
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterUtils
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.my.utils.MyWorkAnimationUtils
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.NotificationTipsDlg
import com.ai.faceswapapp.facesnap.main.video.event.EventHasCreatedTask
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoNotifyButtonClickTracker
import com.ai.faceswapapp.facesnap.utils.ColorTextUtil
import com.ai.faceswapapp.facesnap.utils.GlobalTimer
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenTimeUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.utils.notification.NotificationHelper
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import java.io.File
import org.greenrobot.eventbus.Subscribe

class FilterCreatingActivity : BaseActivity() {
    /**
     * Assigned to this in onCreate; being lateinit, any read before that throws.
     */
    private lateinit var mContext: FragmentActivity

    private var mVideoIntentBean: VideoIntentBean? = null
    private var mRootIntentBean: RootIntentBean? = null
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null

    var TAG = "FilterCreatingActivityLogo"

    /**
     * True when the intent supplied a task id, which selects the resume path in onCreate; it stays
     * true even if no stored task matches that id.
     */
    private var mHasExistTask: Boolean = false

    /**
     * Either the id from the intent or a fresh one from FilterUtils.get_task_id; generation is
     * started under it and every task event is compared with it.
     */
    private var mTaskID: String? = null
    private var mExistedTask: LocalFilterImageTaskBean? = null

    /**
     * Backing list for the grid adapter; it holds the same Item objects as mSectionVideo.items, so
     * setting a selected flag here also changes the cached section.
     */
    private var mData: ArrayList<Item> = ArrayList()

    private var mSectionVideo: SectionVideo? = null
    private var mItem: Item? = null
    /**
     * Index of the chosen template within the section; a negative value or null means none, and
     * initRecycleView reads null as -1.
     */
    private var mHasClickedIndex: Int? = -1

    private var mAdapter: FilterBottomImageAdapter? = null

    /**
     * Local path of the chosen photo; while empty, template changes and the close flow are free
     * for non-VIP users.
     */
    private var mSelectedPhotoPath: String? = null

    //通知权限
    private val PERMISSION_NOTIFICATION = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration is paired with the unregister call in onDestroy.
        OpenEventBusUtil.register(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_creating)
        mContext = this
        OpenUtils.setStatusBarDark(mContext)

        // The safe cast yields null when the extra is absent or of another type, which sends
        // control into the new-task branch.
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean

        if (!TextEmptyUtil.isEmpty(mVideoIntentBean?.id)) {
            mTaskID = mVideoIntentBean?.id

            //获取Task
            mExistedTask = FilterTaskManager.getTaskById(mTaskID)
            // If getTaskById returns null, mExistedTask is null, so both indices below fall back
            // to 0 and mHasClickedIndex becomes null.
            mHasExistTask = true
        } else {
            mTaskID = FilterUtils.get_task_id()
            mHasExistTask = false
        }

        if (mHasExistTask) {
            val homeVideoBean = HomeUtils.getHomeVideoBean()

            // The stored index must lie within sections, since get throws otherwise; a missing
            // section list leaves mSectionVideo null and the grid empty.
            mSectionVideo =
                if (homeVideoBean != null && homeVideoBean.sections !== null) homeVideoBean.sections!!.get(
                    mExistedTask?.index_section ?: 0
                ) else null
            mItem = if (mSectionVideo != null && mSectionVideo?.items !== null) mSectionVideo!!.items!!.get(
                mExistedTask?.index_item ?: 0
            ) else null

            // Restores the grid selection from the stored task, so a task saved with index_item 3
            // reopens with cell 3 marked.
            mHasClickedIndex = mExistedTask?.index_item

            //补充参数
            val taskById = FilterTaskManager.getTaskById(mTaskID)

            // The photo path is needed before show_loading_layout, which draws it on the cover.
            mSelectedPhotoPath = taskById?.original_photo_path

            show_loading_layout()

            // Only set when the stored task has a photo; without one, no timer is registered and
            // the progress text is never filled.
            var creatingStartTime: Long = 0

            if (!TextEmptyUtil.isEmpty(taskById?.original_photo_path)) {
                // A missing time_start falls back to now, so the elapsed counter starts from zero.
                creatingStartTime = (taskById?.time_start ?: System.currentTimeMillis())

                // Registered under the name "FilterCreatingActivity", the same name onDestroy
                // removes; each tick recomputes the elapsed time since creatingStartTime.
                GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
                    override fun onTimerTick() {
                        val format_minutes_seconds1 =
                            OpenTimeUtil.getFormatTime(creatingStartTime)
                        val timeText = mContext?.resources?.getString(R.string.new_video_generated_for_xx_seconds)
                        // OpenUtil.replacePriceXX receives the resource text and the formatted
                        // time; the view is updated only when both its result and the time are
                        // non-empty.
                        var generatedString = OpenUtil.replacePriceXX(timeText, format_minutes_seconds1)

                        if (!TextEmptyUtil.isEmpty(generatedString) && !TextEmptyUtil.isEmpty(
                                format_minutes_seconds1
                            )
                        ) {
                            // Passes the time substring and a fixed color to ColorTextUtil, so
                            // only that part of the sentence is highlighted.
                            val colorString = format_minutes_seconds1?.let {
                                ColorTextUtil.colorText(
                                    generatedString!!,
                                    it,
                                    Color.parseColor("#6AE9C9")
                                )
                            }

                            val tv_progress_desc = findViewById<TextView>(R.id.tv_progress_desc)

                            tv_progress_desc?.text = colorString
                        }
                    }

                    override fun getName(): String {
                        return "FilterCreatingActivity"
                    }
                })
            }
        } else {
            val homeVideoBean = HomeUtils.getHomeVideoBean()

            // A new task takes its indices from VideoGlobalParam, shared state written elsewhere,
            // defaulting to 0 when null; the same range requirement applies.
            mSectionVideo =
                if (homeVideoBean != null && homeVideoBean.sections !== null) homeVideoBean.sections!!.get(
                    VideoGlobalParam.index_section ?: 0
                ) else null
            mItem = if (mSectionVideo != null && mSectionVideo?.items !== null) mSectionVideo!!.items!!.get(
                VideoGlobalParam.index_item ?: 0
            ) else null

            mHasClickedIndex = VideoGlobalParam.index_item

            // No task is running yet, so the cover is hidden and only the template preview loads.
            show_default_layout()
        }

        // Both calls look up views, so they must follow setContentView. initRecycleView also needs
        // mSectionVideo and mHasClickedIndex, which the branches above set.
        init()

        initRecycleView()
    }

    /**
     * Rebuilds mData from the section's items, giving each a selected flag, then attaches the
     * adapter with a 4-column vertical grid.
     */
    private fun initRecycleView() {
        mData.clear()

        // Example: with mHasClickedIndex 2 and five items, the flags become 0,0,1,0,0. With null
        // or -1, every flag is 0.
        if ((mHasClickedIndex ?: -1) >= 0) {
            mSectionVideo?.items?.let {
                for ((index, bean) in it.withIndex()) {
                    if (mHasClickedIndex == index) {
                        bean?.selected = 1
                    } else {
                        bean?.selected = 0
                    }
                    mData.add(bean)
                }
            }
        } else {
            mSectionVideo?.items?.let {
                for (bean in it) {
                    bean?.selected = 0
                    mData.add(bean)
                }
            }
        }

        mAdapter = FilterBottomImageAdapter(
            mContext,
            mData,
            object : CommonSelectCallBack<Item> {
                // First scans mData for the cell currently flagged; if several are flagged, the
                // last one wins. It then either moves the selection or opens the pay screen.
                override fun onSelect(position: Int?, bean: Item?) {
                    var selected_position = -1
                    for ((index, bean1) in mData.withIndex()) {
                        if (bean1.selected == 1) {
                            selected_position = index
                        }
                    }

                    // A template may change only while no photo is chosen or the user is VIP. Once
                    // a non-VIP user has a photo, a tap opens the pay flow with code 7 instead.
                    if ((TextEmptyUtil.isEmpty(mSelectedPhotoPath) || VipLocalConfigUtil.isVip())) {
                        mItem = bean
                        mHasClickedIndex = position

                        // The preview loads asynchronously; errors are ignored, so the previous
                        // image stays on failure.
                        ImgUtil.getInstance()
                            .loadUrlToBitmap(mContext, bean?.after_image_url, object : ImgUtil.BitmapCallback {
                                override fun onSuccess(bitmap: Bitmap?) {
                                    val imageView = findViewById<RoundImageView?>(R.id.img_content_left)
                                    imageView?.setImageBitmap(bitmap)
                                }

                                override fun onError(e: Exception?) {

                                }
                            })

                        // Example: cell 1 is flagged and cell 3 is tapped. Cell 1 is cleared, cell
                        // 3 is set, and only those two positions rebind. Tapping cell 1 again
                        // changes nothing.
                        if (position == selected_position) {
                            //相同点击，不做处理
                        } else {
                            //不同位置点击
                            if (selected_position == -1) {
                                // A null position is treated as 0.
                                mData.get(position ?: 0).selected = 1
                                mAdapter?.notifyItemChanged(position ?: 0)
                            } else {
                                mData.get(selected_position).selected = 0
                                mData.get(position ?: 0).selected = 1
                                mAdapter?.notifyItemChanged(selected_position)
                                mAdapter?.notifyItemChanged(position ?: 0)
                            }
                        }
                    } else {
                        //跳转购买
                        OpenJumpUtils.goCommonPay(mContext, 7)
                    }
                }

            })
        val gridLayoutManager = GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
        // Must match the GridLayoutManager's span count of 4, otherwise the spacing is computed
        // for the wrong number of columns.
        val spanCount = 4
        val spacing = OpenScreenUtil.dp2px(10)
        val includeEdge = false
        findViewById<RecyclerView>(R.id.recycler_view_layout)?.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount, spacing, includeEdge
            )
        )
        findViewById<RecyclerView>(R.id.recycler_view_layout)?.layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view_layout)?.adapter = mAdapter
        // Refreshes the grid so the selection flags set above are drawn.
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Wires the close and photo-select buttons and gives the preview box a fixed 3:4 size.
     */
    private fun init() {
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            // Closing before a photo is chosen, or as a VIP, goes through the notification prompt;
            // a non-VIP with a photo leaves at once.
            if ((TextEmptyUtil.isEmpty(mSelectedPhotoPath) || VipLocalConfigUtil.isVip())) {
                showNotificationDlg()
            } else {
                finish()
            }
        }

        findViewById<RelativeLayout>(R.id.rl_select_pic)?.setOnClickListener {
            startSwap()
        }

        // Runs after the view is laid out, so its layoutParams exist. Example: if dp2px(199) is
        // 597 px, the height is 597*4/3 = 796.
        findViewById<RelativeLayout>(R.id.rl_left_click)?.post {
            val view = findViewById<RelativeLayout>(R.id.rl_left_click)
            val layoutParams = view?.layoutParams

            val width = OpenScreenUtil.dp2px(199)
            layoutParams?.width = width

            val height3To4 = (width * 4f / 3f).toInt()

            layoutParams?.height = height3To4

            findViewById<RelativeLayout>(R.id.rl_left_click)?.layoutParams =
                layoutParams
        }

    }

    /**
     * A network check comes first; when offline, a toast is shown and the picker never opens.
     */
    private fun startSwap() {
        if (!OpenUtil.isOnline(mContext)) {
            XYToastUtil.show(resources?.getString(R.string.set_network_desc))
            return
        }

        gotoCameraActivity(1)
    }

    /**
     * After a purchase, generation starts only if a photo was already chosen and the selected
     * template has a prompt; otherwise the handler just returns or shows a toast.
     */
    @Subscribe
    fun onEvent(event: EventPaySuccess?) {
        L.v(TAG, "onevent 收到了: EventPaySuccess")
        App.handler.post {
            if (TextEmptyUtil.isEmpty(mSelectedPhotoPath)) {
                return@post
            }

            if (mItem == null || TextEmptyUtil.isEmpty(mItem?.generation_params?.prompt)) {
                XYToastUtil.show("未选择模版，请点击选择模版才能继续")
                return@post
            }

            show_loading_layout()

            // Encoding happens on the handler's thread before the worker Thread starts, and the
            // worker receives the finished string.
            val imageBase64 = ImageUtils.imagePathToBase64(mSelectedPhotoPath)

            Thread {
                // task_id is mTaskID, so completion events match this screen.
                CreateFilterJavaUtil.createChatCompletion(mTaskID, mItem?.generation_params?.prompt, imageBase64, mSelectedPhotoPath)
            }.start()
        }
    }

    /**
     * Shows the cover with its overlay, progress row and description, draws the chosen photo when
     * one exists, and starts rotating the progress circle.
     */
    private fun show_loading_layout() {
        findViewById<RelativeLayout>(R.id.rl_cover)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_transparent_bg)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_running)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_cover_desc)?.visibility = View.VISIBLE
        // swallow clicks on the overlay while loading
        findViewById<TextView>(R.id.tv_transparent_bg)?.setOnClickListener {

        }

        if (!TextEmptyUtil.isEmpty(mSelectedPhotoPath)) {
            // The photo is decoded from the file synchronously on the calling thread.
            val imgBitmap = ImageUtils.fileToBitmap(File(mSelectedPhotoPath))
            findViewById<ImageView>(R.id.image_cover_pic)?.setImageBitmap(imgBitmap)
        }

        MyWorkAnimationUtils.startRotation(findViewById<ImageView>(R.id.image_progress_circle))
    }

    /**
     * Hides the cover and loads the current template's sample into the preview; a null mItem
     * passes a null URL.
     */
    private fun show_default_layout() {
        findViewById<RelativeLayout>(R.id.rl_cover)?.visibility = View.GONE

        ImgUtil.getInstance()
            .loadUrlToBitmap(mContext, mItem?.after_image_url, object : ImgUtil.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    val imageView = findViewById<RoundImageView?>(R.id.img_content_left)
                    imageView?.setImageBitmap(bitmap)
                }

                override fun onError(e: Exception?) {

                }
            })
    }

    /**
     * Shows the cover with only the photo, hiding the overlay and progress parts. It requires
     * mSelectedPhotoPath to be set, since File(String) rejects null.
     */
    private fun show_only_big_picture_layout() {
        findViewById<RelativeLayout>(R.id.rl_cover)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_transparent_bg)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_running)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_cover_desc)?.visibility = View.GONE

        val imgBitmap = ImageUtils.fileToBitmap(File(mSelectedPhotoPath))
        findViewById<ImageView>(R.id.image_cover_pic)?.setImageBitmap(imgBitmap)
    }

    /**
     * Handled without a post, so the layout change runs on the thread that delivered the event.
     */
    @Subscribe
    fun onEvent(event: EventFilterAfterPay?) {
        L.v(TAG, "onevent 收到了: EventFilterAfterPay")
        show_only_big_picture_layout()
    }

    /**
     * Handles the photo returned from the picker. It requires a template with a prompt, then
     * stores the path.
     */
    @Subscribe
    fun onEvent(event: EventFilterSelectPhoto?) {
        L.v(TAG, "onevent 收到了: EventFilterSelectPhoto")
        App.handler.post {
            if (mItem == null || TextEmptyUtil.isEmpty(mItem?.generation_params?.prompt)) {
                XYToastUtil.show("未选择模版，请点击选择模版才能继续")
                return@post
            }
            mSelectedPhotoPath = event?.local_photo_path

            // The loading cover appears first; the non-VIP branch then replaces it with the
            // photo-only view.
            show_loading_layout()

            // VIP users generate at once. mRootIntentBean.task_id was set to mTaskID in
            // gotoCameraActivity, so the id matches the later task events.
            if (VipLocalConfigUtil.isVip()) {
                val imageBase64 = ImageUtils.imagePathToBase64(mSelectedPhotoPath)

                Thread {
                    CreateFilterJavaUtil.createChatCompletion(mRootIntentBean?.task_id, mItem?.generation_params?.prompt, imageBase64, mSelectedPhotoPath)
                }.start()
            } else {
                // Non-VIP users see their photo and go to the pay screen; the stored path lets
                // EventPaySuccess start generation afterwards.
                show_only_big_picture_layout()

                //跳转购买
                OpenJumpUtils.goCommonPay(mContext, 7)
            }
        }
    }

    /**
     * Reacts only to creation of this screen's own task: it shows the loading cover and starts the
     * same elapsed-time display as the resume path in onCreate.
     */
    @Subscribe
    fun onEvent(event: EventHasCreatedTask?) {
        L.v(TAG, "onevent 收到了: EventHasCreatedTask")
        App.handler.post {
            if (event?.id == mTaskID) {
                L.v(TAG, "任务已创建: EventHasCreatedTask")

                show_loading_layout()

                //补充参数
                val taskById = FilterTaskManager.getTaskById(mTaskID)

                var creatingStartTime: Long = 0

                if (!TextEmptyUtil.isEmpty(taskById?.original_photo_path)) {
                    creatingStartTime = (taskById?.time_start ?: System.currentTimeMillis())

                    GlobalTimer.addCallback(object : GlobalTimer.NamedTimerCallback {
                        override fun onTimerTick() {
                            val format_minutes_seconds1 =
                                OpenTimeUtil.getFormatTime(creatingStartTime)
                            val timeText = mContext?.resources?.getString(R.string.new_video_generated_for_xx_seconds)
                            var generatedString = OpenUtil.replacePriceXX(timeText, format_minutes_seconds1)

                            if (!TextEmptyUtil.isEmpty(generatedString) && !TextEmptyUtil.isEmpty(
                                    format_minutes_seconds1
                                )
                            ) {
                                val colorString = format_minutes_seconds1?.let {
                                    ColorTextUtil.colorText(
                                        generatedString!!,
                                        it,
                                        Color.parseColor("#6AE9C9")
                                    )
                                }

                                val tv_progress_desc = findViewById<TextView>(R.id.tv_progress_desc)

                                tv_progress_desc?.text = colorString
                            }
                        }

                        override fun getName(): String {
                            return "FilterCreatingActivity"
                        }
                    })
                }
            }
        }
    }

    /**
     * Ids must be non-empty and equal. On "completed" it opens the result screen and finishes; on
     * "failed" it shows a message on the top toast layout; any other status is ignored.
     */
    @Subscribe
    fun onEvent(event: EventTaskCompelete?) {
        L.v(
            TAG,
            "收到了成功的任务的event: EventTaskCompelete 当前任务id: ${mTaskID}   完成的任务ID: ${event?.id}"
        )

        Handler(Looper.getMainLooper()).post {
            if (!TextEmptyUtil.isEmpty(mTaskID) && !TextEmptyUtil.isEmpty(event?.id) && mTaskID == event?.id) {
                L.v(TAG, "生成结果 ... ${mTaskID}")
                if (event?.status == "completed") {
                    L.v(TAG, "生成成功 ... ${mTaskID}")
                    val rootIntentBean = RootIntentBean()
                    val task = FilterTaskManager.getTaskById(mTaskID)

                    L.v("值: $mTaskID 1: ${task?.original_photo_path}  2: ${task?.generate_photo_path}  3: ${task?.image_url} ")

                    // Both the original and generated paths are needed for the result screen; if
                    // either is empty, it only logs and the loading cover stays.
                    if (!TextEmptyUtil.isEmpty(task?.original_photo_path) && !TextEmptyUtil.isEmpty(task?.generate_photo_path)) {
                        OpenJumpUtils.goCreatorResultForGuide(
                            mContext,
                            2,
                            rootIntentBean,
                            task?.original_photo_path,
                            task?.generate_photo_path,
                            task?.image_url
                        )
                        finish()
                    } else {
                        L.v("有空的值: $mTaskID 1: ${task?.original_photo_path}  2: ${task?.generate_photo_path}  3: ${task?.image_url}")
                    }
                } else if (event?.status == "failed") {
                    findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText("response is null, please try again.")
                }
            } else {
                L.v(TAG, "其他的任务生成成功了，${event?.id}")
            }
        }
    }

    /**
     * Removing the named timer callback stops ticks from writing to this activity's views after it
     * is gone.
     */
    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)

        GlobalTimer.removeCallback("FilterCreatingActivity")

        super.onDestroy()
    }

    /**
     * Creates the RootIntentBean and picker helper lazily and reuses them on later calls. It
     * stamps the bean with source 7 and mTaskID before opening the picker with mode 2.
     */
    private fun gotoCameraActivity(kiss_select_photo_from: Int?) {
        if (mRootIntentBean == null) {
            mRootIntentBean = RootIntentBean()
        }

        mRootIntentBean?.mFrom = 7

        mRootIntentBean!!.task_id = mTaskID

        if (mOpenPictureSelectUtil == null) {
            mOpenPictureSelectUtil = OpenPictureSelectUtil()
        }

        mOpenPictureSelectUtil!!.init(mContext, mRootIntentBean)

        mOpenPictureSelectUtil!!.open(
            2,
            mRootIntentBean?.mFrom,
            mRootIntentBean
        )
    }

    /**
     * 处理回退来的逻辑
     */
    private fun showNotificationDlg() {
        // The prompt appears at most once per week: a recorded click within the week just closes
        // the screen, and otherwise this visit is recorded first.
        if (VideoNotifyButtonClickTracker.isButtonClickedWithinWeek()) {
            finish()
            return
        } else {
            VideoNotifyButtonClickTracker.recordButtonClick()
        }

        val hasAcceptShowNotification =
            SPSys.getBoolean("sp_key_has_accept_show_notification", false)
        val isNotificationEnabled =
            NotificationHelper.checkAndHandleNotificationPermission(mContext)

        L.v(TAG, "是否打开:: $isNotificationEnabled   $hasAcceptShowNotification")

        // This finish() does not return. When both flags are true, the flow continues to the final
        // else branch.
        if (hasAcceptShowNotification == true && isNotificationEnabled) {
            L.v(TAG, "有权限，也同意过，直接关闭")
            finish()
        }

        // Three cases: never agreed shows the dialog; agreed but disabled goes to the permission
        // flow; agreed and enabled closes.
        if (hasAcceptShowNotification == false) {
            NotificationTipsDlg(mContext, object : CommonDlgCallBack<NotificationTipsDlg> {
                override fun onSubmit(
                    intValue: Int?,
                    strValue: String?,
                    bean: NotificationTipsDlg?
                ) {

                    // The agreement flag is stored only on this path, and the screen stays open
                    // while the user handles the permission.
                    if (!isNotificationEnabled) {
                        SPSys.putBoolean("sp_key_has_accept_show_notification", true)
                        //打开通知权限的页面
                        jumpToNotificationSetting()
                        L.v(TAG, "打开通知权限的页面")
                    } else {
                        L.v(TAG, "有权限，直接关闭页面")
                        finish()
                    }
                }

                // Declining the dialog closes the screen and stores nothing, so the dialog can
                // show again next time the weekly check allows it.
                override fun onCancel(
                    intValue: Int?,
                    strValue: String?,
                    bean: NotificationTipsDlg?
                ) {
                    //如果不同意，没权限，就直接关闭页面
                    L.v(TAG, "如果不同意，没权限，就直接关闭页面")
                    finish()
                }
            }).show()
        } else if (!isNotificationEnabled) {
            jumpToNotificationSetting()
            L.v(TAG, "已经同意过，但没权限")
        } else {
            L.v(TAG, "已经同意过，有权限，直接关闭")
            finish()
        }
    }

    /**
     * From Android 13 (TIRAMISU) notifications need the runtime POST_NOTIFICATIONS permission, so
     * it is requested; older versions open the notification settings instead.
     */
    internal fun jumpToNotificationSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission(mContext)
        } else {
            NotificationHelper.openNotificationSettings(mContext)
        }
    }

    /**
     * The version guard repeats here because this public method can be called directly; request
     * code 200 ties the reply to onRequestPermissionsResult.
     */
    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                PERMISSION_NOTIFICATION
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: kotlin.Array<out kotlin.String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result of request 200 is read; an empty result array is skipped.
        if (requestCode == PERMISSION_NOTIFICATION && grantResults.isNotEmpty()) {
            val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
        }
    }
}
