/*
 * Shows the video home screen: a vertical list built from HomeUtils.homeVideoBean, a top bar whose
 * background darkens as the list scrolls, a VIP icon, and a countdown row for users who are not
 * VIP. initSectionData flattens the bean into mSectionList with precomputed pixel sizes: a header
 * entry, one entry per subsection of the "popular" section, and each other section as it is.
 * initRecycleView then hands that list to VideoAdapter. Template taps come back through the static
 * mVideoCallback, which stores the chosen indices in VideoGlobalParam and routes to the filter,
 * tips, upload or camera flow. Scroll direction goes to MainActivity through mScrollCallback,
 * while event bus events refresh the adapter, post task notifications, or redo the VIP and timer
 * state.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseFragment
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.home.adapter.VideoAdapter
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.GlobalCountdownTimer
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.my.bean.EventMyDelete
import com.ai.faceswapapp.facesnap.main.my.widget.TwoColorStaticGradientTextView
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.SetupRateNewDlg
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.main.setup.bean.EventSelectPhotoForCamera
import com.ai.faceswapapp.facesnap.main.video.event.EventHasCreatedTask
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskRebuildOrDelete
import com.ai.faceswapapp.facesnap.main.video.utils.LocalVideoUserUploadPhotoManager
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJavaUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.utils.notification.NotificationHelper
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.widget.BottomMarginItemDecoration
import org.greenrobot.eventbus.Subscribe

/**
 * Keeps its inflated view across view recreation, so list data, listeners and timer callbacks live
 * as long as the fragment instance, not the view.
 */
class VideoFragment : BaseFragment() {
    /**
     * Null unless the host is a MainActivity. onCreate sets it once, and every navigation helper,
     * dialog and notification here receives it, so the code paths using mContext!! throw when it
     * is null.
     */
    private var mContext: MainActivity? = null
    /**
     * Inflated once in onCreateView and kept. Every findViewById goes through it, so those lookups
     * do nothing before the first onCreateView.
     */
    private var mView: View? = null
    /**
     * Built in initRecycleView over mSectionList. The event handlers call changeState on it and
     * skip silently while it is still null.
     */
    private var mSectionAdapter: VideoAdapter? = null

    companion object {
        var TAG = "VideoFragment"
        /**
         * A static slot holding this fragment's selection handler. init sets it and onDestroy
         * nulls it, so it is null before the first view creation and after destruction.
         */
        var mVideoCallback: VideoCallBack? = null
    }

    /**
     * Rebuilt by initSectionData and passed to the adapter itself, not as a copy.
     */
    private var mSectionList = ArrayList<SectionVideo>()

    /**
     * Set by setScrollCallback. It receives DIC_UP or DIC_DOWN plus the dy that triggered the
     * call, or 0 when the list comes to rest.
     */
    private var mScrollCallback: MainActivity.ScrollCallBack? = null

    /**
     * The two direction codes sent to ScrollCallBack.onScroll: 0 is sent for scrolling toward the
     * end of the list, 1 for scrolling back or for coming to rest.
     */
    private var DIC_UP = 0
    private var DIC_DOWN = 1
    /**
     * The last direction sent. It is written before each onScroll call and read only as that
     * call's argument.
     */
    private var mCurDic = DIC_UP

    private var lastDy: Int = 0
    /**
     * The distance one direction must build up before onScroll fires, taken from
     * OpenScreenUtil.dp2pxF(6f).
     */
    private var yThreshold = OpenScreenUtil.dp2pxF(6f).toFloat()
    private var isAppBarScrollingDown: Boolean = false
    /**
     * The sum of positive dy since the last switch from upward scrolling. It resets to 0 when a
     * downward run starts.
     */
    private var consecutiveAppBarScrollDistanceDown = 0

    private var isAppBarScrollingUp: Boolean = false
    /**
     * The upward counterpart, kept as a positive number by subtracting the negative dy values.
     */
    private var consecutiveAppBarScrollDistanceUp = 0
    private var lastAppBarScrollY: Int = 0
    private var accumulatedDy: Int = 0 // 累计滚动距离

    /**
     * Created lazily by gotoCameraActivity and reused on later calls.
     */
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null
    /**
     * Shared by gotoCameraActivity and the countdown row click. Both set mType 100 and mFrom 5
     * before using it.
     */
    private var mRootIntentBean: RootIntentBean? = null
    // The shared timer's callbacks of this fragment, replaced on each showTimer and removed in
    // onDestroy.
    private var mOnTimerTick: ((String) -> Unit)? = null
    private var mOnTimerFinish: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mContext = if (activity is MainActivity) {
            activity as MainActivity
        } else {
            null
        }
        App.setLanWhenPerCreated(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused. Listeners and section data are set up only on
        // that first pass, while event bus registration happens on every view creation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_video, container, false)

            init()
            setScrollListener()
            // Section data must be built before initRecycleView, which passes mSectionList to the
            // adapter and sizes the view cache from its length.
            initSectionData()
            initRecycleView()

            // Needs mView, so it runs only after inflation. For users who are not VIP it also
            // registers the timer callbacks.
            refreshVipTag()
            FireVideoAnalyticsUtil.show_new_home_page()
        }
        // Paired with the unregister in onDestroyView. Because the kept view can be returned again
        // after an earlier onDestroyView, registration must not sit inside the first-time block.
        OpenEventBusUtil.register(this)
        return mView
    }

    override fun onResume() {
        super.onResume()
        L.v(TAG, "重新回到界面了")
        // Re-checks VIP status on each return, which also re-registers the countdown callbacks
        // through showTimer.
        refreshVipTag()

        // Started here and ended in onPause under the same key, so each reported duration covers
        // one visible period.
        RunTimeUtils.start("VideoFragment")
    }

    override fun onPause() {
        super.onPause()
        val runTime = RunTimeUtils.end("VideoFragment")
        FireVideoAnalyticsUtil.show_new_home_page_duration(runTime)
    }

    private fun initSectionData() {
        // Clearing first makes a repeated call rebuild the list instead of appending to it.
        mSectionList.clear()
        // The entry with local_type 0 always sits at position 0, ahead of any section from the
        // bean.
        var sectionVideo = SectionVideo("", "", "", false, 0f, "", null, null, "", "", 0, 0, 0)
        sectionVideo.local_type = 0
        mSectionList.add(sectionVideo)

        // counts the non-popular sections so that only the first one is marked as first
        var normalSectionCount = 0
        // With a null bean or null sections, the list holds only that first entry.
        val videoBean = HomeUtils.homeVideoBean
        videoBean?.sections?.forEachIndexed { index_section, section ->

            if (section.id == "popular") {
                // The popular section is flattened into one local_type 2 entry per subsection,
                // each carrying the parent section title with its own subsection fields and items.
                // The popular section object itself is never added.
                section.subsections?.forEachIndexed { index_sub_section, subSection ->
                    sectionVideo = SectionVideo("", "", "", false, 0f, "", null, null, "", "", 0, 0, 0)
                    sectionVideo.local_type = 2

                    sectionVideo.local_index_section = index_section
                    sectionVideo.local_index_sub_section = index_sub_section
                    sectionVideo.id = subSection.id
                    sectionVideo.title = section.title
                    sectionVideo.sub_title = subSection.title
                    sectionVideo.type = subSection.type
                    sectionVideo.show_more = subSection.show_more
                    sectionVideo.fractionalWidth = subSection.fractionalWidth
                    sectionVideo.ratio = subSection.ratio
                    sectionVideo.items = subSection.items
                    sectionVideo.emoji_url = subSection.emoji_url

                    // The first subsection gets position 0 and every later one gets 1.
                    // forEachIndexed never reaches an index equal to the size, and that branch
                    // would give 1 anyway.
                    if (index_sub_section == 0) {
                        sectionVideo.local_sub_section_position = 0
                    } else if (index_sub_section == section.subsections?.size) {
                        sectionVideo.local_sub_section_position = 1
                    } else {
                        sectionVideo.local_sub_section_position = 1
                    }
                    // Width is the screen width times fractionalWidth, or 0.5 when that is absent,
                    // and a ratio "a:b" gives height = width * b / a. Example: WIDTH 1080 with
                    // fractionalWidth 0.5 gives width 540, and ratio "3:4" gives 540 * 4 / 3 =
                    // 720. Without a two-part ratio the height stays 300. A part that is not an
                    // integer throws NumberFormatException.
                    val real_fractionalWidth = subSection.fractionalWidth?.toFloat() ?: 0.5f
                    var needWidth = (OpenScreenUtil.WIDTH * real_fractionalWidth)
                    var needHeight = 300f
                    val needRatio =
                        sectionVideo.ratio?.split(":")?.toList() ?: listOf()
                    if (needRatio.size == 2) {
                        val h = needRatio[0].toInt()
                        val w = needRatio[1].toInt()
                        // Square when both parts are equal, as in "1:1".
                        sectionVideo.local_is_square = h == w
                        needHeight = needWidth * w * 1f / h
                    }
                    // Both sizes are truncated, so 607.5 becomes 607.
                    sectionVideo.local_width = needWidth.toInt()
                    sectionVideo.local_height = needHeight.toInt()
                    L.v(
                        TAG,
                        "pupular的宽高:" +
                                subSection.title + "  " + subSection.fractionalWidth + " " +
                                "${sectionVideo.local_width}   ${sectionVideo.local_height} "
                    )
                    mSectionList.add(sectionVideo)
                }

            } else {
                // Other sections are added as the same objects held by HomeUtils.homeVideoBean, so
                // the local_* fields written here also change that shared bean.
                section.local_type = 1

                section.local_index_section = index_section
                if (normalSectionCount == 0) {
                    section.local_section_position = 0
                    normalSectionCount++
                } else {
                    section.local_section_position = 2
                }
                var real_fractionalWidth = section.fractionalWidth?.toFloat() ?: 0.5f
                var needWidth = (OpenScreenUtil.WIDTH * real_fractionalWidth)
                // Unlike subsection entries, a section without a two-part ratio gets height 0, not
                // 300. Example: WIDTH 1080, no fractionalWidth and ratio "16:9" give width 540 and
                // height 540 * 9 / 16 = 303.75, stored as 303.
                var needHeight = 0f
                val needRatio =
                    section.ratio?.split(":")?.toList() ?: listOf()
                if (needRatio.size == 2) {
                    val h = needRatio[0].toInt()
                    val w = needRatio[1].toInt()
                    section.local_is_square = h == w
                    needHeight = needWidth * w * 1f / h
                }

                section.local_width = needWidth.toInt()
                section.local_height = needHeight.toInt()

                if (section.local_is_square == true) {
                    L.v(
                        TAG,
                        "正方形的的宽高: ${section.local_width}   ${section.local_height}    ${section.local_is_square}"
                    )
                } else {
                    L.v(
                        TAG,
                        "普通的的宽高: ${section.local_width}   ${section.local_height}    ${section.local_is_square}"
                    )
                }
                mSectionList.add(section)
            }

        }
    }

    private fun initRecycleView() {
        mSectionAdapter = VideoAdapter(mContext, mSectionList, null)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Each lookup searches mView again for the same RecyclerView. If there is no such view,
        // all these calls are skipped.
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)?.layoutManager = layoutManager
        // The fragment's resources give the dimension in pixels. dp2pxF(20f) is used only if that
        // expression yields null.
        var marginBottom = this.resources?.getDimension(R.dimen.common_list_view_margin_bottom)
            ?: OpenScreenUtil.dp2pxF(20f)
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)
            ?.addItemDecoration(BottomMarginItemDecoration(marginBottom.toInt()))
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)?.setItemViewCacheSize(0)
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)?.setHasFixedSize(true)
        // With no item animator, adapter change notifications are applied without change
        // animations.
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)?.itemAnimator = null

        // This later call is the cache size in effect: the section count. Every row can therefore
        // stay in the view cache after leaving the screen instead of being rebound.
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)?.setItemViewCacheSize(mSectionList.size)
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)?.adapter = mSectionAdapter
    }

    private fun init() {

        // Replaces any handler left by an earlier instance. The object captures this fragment,
        // which is why onDestroy clears it.
        mVideoCallback = object : VideoCallBack {

            override fun onSelectPhoto(videoIntentBean: VideoIntentBean?) {
                // All the work, including the write to VideoGlobalParam, happens only when this
                // delayed task runs. For those 300 ms the globals still hold the previous
                // selection.
                App.handler.postDelayed({
                    VideoGlobalParam.index_section = videoIntentBean?.index_section
                    VideoGlobalParam.index_subsection = videoIntentBean?.index_subsection
                    VideoGlobalParam.index_item = videoIntentBean?.index_item
                    L.v(TAG, "param: ${videoIntentBean?.test}")
                    UIUtils.printGlobalVideoParam()
                    // uploadFireVideoBase reads the indices written just above, so it must run
                    // after them.
                    uploadFireVideoBase()

                    val videoBean = HomeUtils.homeVideoBean
                    val section =
                        videoBean?.sections?.get(VideoGlobalParam.index_section ?: 0)
                    // Routing order: a "filter" section goes straight to goFilterCreating.
                    // Otherwise the first-tips screen is shown while its flag is false, then the
                    // upload screen if any local photo is stored, else the camera picker.
                    if(section?.id=="filter"){
                        OpenJumpUtils.goFilterCreating(
                            this@VideoFragment.mContext,
                            videoIntentBean
                        )
                    }else{
                        // 判断是否需要显示 first activity
                        if (!(SPSys.getBoolean(
                                "sp_key_video_first_tips_activity_has_show", false
                            ) ?: false)
                        ) {
                            OpenJumpUtils.goVideoFirstTips(
                                this@VideoFragment.mContext,
                                videoIntentBean
                            )
                        } else {
                            // 判断是否存在之前选择的本地照片
                            if (LocalVideoUserUploadPhotoManager.getAll().size > 0) {
                                OpenJumpUtils.goVideoUploadActivity(
                                    this@VideoFragment.mContext,
                                    videoIntentBean
                                )
                            } else {
                                gotoCameraActivity()
                            }
                        }
                    }

                }, 300L)
            }
        }

        mView?.findViewById<RelativeLayout>(R.id.rl_setting)?.setOnClickListener {
            OpenJumpUtils.goSetup(this@VideoFragment.mContext)
        }
        mView?.findViewById<ImageView>(R.id.image_zuanshi)?.setOnClickListener {
            OpenJumpUtils.goCommonPay(this@VideoFragment.mContext, 0)
        }

        // 监听滑动
        mView?.findViewById<RecyclerView>(R.id.recycler_view_main)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    L.v(
                        TAG,
                        "RecyclerView onScrollStateChanged:: ----> newState: $newState"
                    )

                    // Only IDLE and DRAGGING are handled. Other states are only logged above.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            L.v(
                                TAG,
                                "RecyclerView onScrollStateChanged:: ----> newState: 已经停止"
                            )
                            L.v(
                                TAG,
                                "RecyclerView onScrollStateChanged:: ----> accumulatedDy: ${accumulatedDy}"
                            )
                            // Each stop posts a new runnable that reports DIC_DOWN with dy 0 after
                            // 400 ms, whatever the list does in between. Nothing cancels these
                            // posts.
                            val handlerUtils = Handler(Looper.getMainLooper())
                            handlerUtils.postDelayed({
                                mCurDic = DIC_DOWN
                                mScrollCallback?.onScroll(mCurDic, 0)
                                L.v(
                                    TAG,
                                    "RecyclerView onScrollStateChanged:: 开始显示了"
                                )
                            }, 400L)
                        }

                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            L.v(
                                TAG,
                                "RecyclerView onScrollStateChanged:: ----> newState: 正在滑动"
                            )
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    L.v(
                        TAG,
                        "RecyclerView onScrolled:: ----> dy: $dy     lastDy: $lastDy  accumulatedDy: $accumulatedDy"
                    )
                    // dy is the change since the previous callback, not a position. A positive
                    // value means the content moved toward the end of the list.
                    val scrollY = dy

                    L.v(
                        TAG,
                        "AppBar onScrollChange:: ----> scrollY: ${scrollY}      ${"scrollDistance: ${scrollY}"}" +
                                "     lastAppBarScrollY:${lastAppBarScrollY}"
                    )

                    // Each direction keeps its own running total, which restarts when the
                    // direction flips. Example with yThreshold 18: dy 10 reports nothing, the next
                    // 10 makes 20 and reports DIC_UP with 10, and a following 4 reports DIC_UP
                    // with 4. A later -5 restarts the upward total at 5 and reports nothing.
                    if (scrollY > 0) {
                        if (isAppBarScrollingDown == false) {
                            consecutiveAppBarScrollDistanceDown = 0

                            isAppBarScrollingUp = false
                        }
                        consecutiveAppBarScrollDistanceDown += scrollY
                        isAppBarScrollingDown = true
                        // Once past the threshold, every further step in the same direction calls
                        // onScroll again, not just the first one.
                        if (consecutiveAppBarScrollDistanceDown >= yThreshold) {
                            // 向下滑动
                            mCurDic = DIC_UP
                            mScrollCallback?.onScroll(mCurDic, scrollY)
                        }
                    } else if (scrollY < 0) {

                        if (isAppBarScrollingUp == false) {
                            consecutiveAppBarScrollDistanceUp = 0
                            isAppBarScrollingDown = false
                        }
                        consecutiveAppBarScrollDistanceUp -= scrollY
                        isAppBarScrollingUp = true
                        if (consecutiveAppBarScrollDistanceUp >= yThreshold) {
                            // 向 上 滑动
                            mCurDic = DIC_DOWN
                            mScrollCallback?.onScroll(mCurDic, scrollY)
                        }
                    }
                    lastAppBarScrollY = scrollY
                    // The absolute offset, not dy, drives the alpha, so the shade depends only on
                    // how far the list sits from its top.
                    val currentTimeGiftVisibility = mView?.findViewById<RecyclerView>(
                        R.id.recycler_view_main
                    )?.computeVerticalScrollOffset() ?: 0
                    val alpha = calculateAlpha(currentTimeGiftVisibility)
                    // The top bar goes from transparent black at the list top to opaque black at
                    // scrollThreshold pixels of offset.
                    mView?.findViewById<RelativeLayout>(R.id.rl_top_bg)
                        ?.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
                }
            })
        // 延迟 1s 判断是否弹窗给与好评
        mView?.findViewById<RelativeLayout>(R.id.rl_setting)?.postDelayed({
            // This check runs after a 1 s delay posted on rl_setting. If that view is missing, it
            // never runs.
            val hasShowRateDlg = SPSys.getBoolean(
                "key_guide_first_enter_pay_show_rate_dlg",
                false
            )
            // 判断是否需要显示评分
            if (!(hasShowRateDlg ?: false)) {
                // 显示评分弹窗
                showRateDlg()
                // The flag is saved right after show, whatever the user chooses, so the dialog
                // appears at most once while SPSys keeps the flag.
                SPSys.putBoolean("key_guide_first_enter_pay_show_rate_dlg", true)
            }
        }, 1000)
    }

    private fun uploadFireVideoBase() {

        // Takes the indices from VideoGlobalParam rather than from a parameter, so it reports the
        // selection that onSelectPhoto stored.
        val index_section = VideoGlobalParam.index_section
        val index_subsection = VideoGlobalParam.index_subsection
        val index_item = VideoGlobalParam.index_item
        val videoBean = HomeUtils.homeVideoBean
        // A null index falls back to 0 at each level, and an index out of range throws.
        val section = if (videoBean != null && videoBean?.sections != null) {
            videoBean?.sections?.get(index_section ?: 0)
        } else {
            null
        }

        // For popular, the subsection title is passed as the second argument and the item title as
        // the first. For other sections, the item title and the section title fill the same two
        // places.
        if (section?.id == "popular") {
            val subsection =
                if (section != null && section.subsections != null) {
                    section.subsections?.get(index_subsection ?: 0)
                } else {
                    null
                }
            val section_title = subsection?.title
            val sub_section_title = subsection?.items?.get(
                index_item ?: 0
            )?.title
            FireVideoAnalyticsUtil.click_template(
                sub_section_title,
                section_title
            )
        } else {
            FireVideoAnalyticsUtil.click_template(
                section?.items?.get(
                    index_item ?: 0
                )?.title,
                section?.title
            )
        }
    }

    private fun showRateDlg() {
        val newRateDlg = SetupRateNewDlg(mContext,
            object : CommonDlgCallBack<SetupRateNewDlg> {
                override fun onSubmit(
                    intValue: Int?,
                    strValue: String?,
                    bean: SetupRateNewDlg?
                ) {
                    // 跳转商店
                    OpenJavaUtil.goGooglePlay(mContext)
                }

                override fun onCancel(
                    intValue: Int?,
                    strValue: String?,
                    bean: SetupRateNewDlg?
                ) {

                }
            })
        newRateDlg.show()
    }

    /**
     * The list offset, in pixels, at which the top bar becomes fully opaque.
     */
    private val scrollThreshold = OpenScreenUtil.dp2px(200)
    private val maxAlpha = 255

    /**
     * Maps the offset linearly onto 0..255 and clamps both ends. Example: with scrollThreshold
     * 600, an offset of 300 gives 300 / 600 * 255 = 127.5, truncated to 127.
     */
    private fun calculateAlpha(scrollY: Int): Int {
        return if (scrollY <= 0) {
            0
        } else if (scrollY >= scrollThreshold) {
            maxAlpha
        } else {
            (scrollY.toFloat() / scrollThreshold * maxAlpha).toInt()
        }
    }

    override fun onDestroyView() {
        // Pairs with the register in onCreateView, so bus events stop reaching the fragment while
        // it has no view attached.
        OpenEventBusUtil.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clearing the static slot stops later template taps from running this destroyed
        // fragment's routing.
        mVideoCallback = null
        // Both timer callbacks capture this fragment, so they are taken off the shared timer here.
        // App.instance!! throws if the application instance is null.
        mOnTimerTick?.let { GlobalCountdownTimer.getInstance(App.instance!!).removeOnTickCallback(it) }
        mOnTimerFinish?.let { GlobalCountdownTimer.getInstance(App.instance!!).removeOnFinishCallback(it) }
        super.onDestroy()
    }

    private fun gotoCameraActivity() {
        if (mOpenPictureSelectUtil == null) {
            mOpenPictureSelectUtil = OpenPictureSelectUtil()
        }
        if (mRootIntentBean == null) {
            mRootIntentBean = RootIntentBean()
        }
        // These are the same values the countdown row click writes into the same bean.
        mRootIntentBean?.mType = 100
        mRootIntentBean?.mFrom = 5
        mOpenPictureSelectUtil?.let {
            // init must come before open, which receives the same bean and its mFrom.
            it.init(mContext, mRootIntentBean)
            it?.open(
                2,
                mRootIntentBean?.mFrom,
                mRootIntentBean
            )
        }
    }

    /**
     * Can be called before or after the view exists, because the scroll listener reads the field
     * on each event. Passing null turns reporting off.
     */
    fun setScrollCallback(callback: MainActivity.ScrollCallBack?) {
        this.mScrollCallback = callback
    }

    /**
     * Implemented in init by an object whose onSelectPhoto receives the tapped indices inside a
     * VideoIntentBean.
     */
    interface VideoCallBack {
        fun onSelectPhoto(videoIntentBean: VideoIntentBean?)
    }

    @Subscribe
    fun onEvent(event: EventHasCreatedTask?) {
        // A @Subscribe handler without a threadMode runs on the posting thread, so the adapter
        // refresh is posted to App.handler.
        App.handler.post {
            L.v(TAG, "刷新任务的adapter: EventHasCreatedTask")
            mSectionAdapter?.changeState()
        }
    }

    @Subscribe
    fun onEvent(event: EventTaskCompelete?) {
        App.handler.post {
            L.v(TAG, "刷新任务的adapter: EventTaskCompelete")
            mSectionAdapter?.changeState()
            // A success notification for "completed", a failure one for "failed". The adapter is
            // refreshed for any status.
            if (event?.status == "completed") {
                // mContext!! throws here if the host is not a MainActivity.
                var title = mContext?.resources?.getString(R.string.new_video_notify_success_title)
                var content =
                    mContext?.resources?.getString(R.string.new_video_notify_success_content)
                NotificationHelper.sendNotification(
                    mContext!! as Context,
                    title, content
                )
            } else if (event?.status == "failed") {
                var title = mContext?.resources?.getString(R.string.new_video_notify_fail_title)
                var content = mContext?.resources?.getString(R.string.new_video_notify_fail_content)
                NotificationHelper.sendNotification(
                    mContext!! as Context,
                    title, content
                )
            }
        }
    }

    @Subscribe
    fun onEvent(event: EventTaskRebuildOrDelete?) {
        App.handler.post {
            L.v(TAG, "刷新任务的adapter: EventTaskRebuildOrDelete")
            mSectionAdapter?.changeState()
        }
    }

    @Subscribe
    fun onEvent(event: EventMyDelete?) {
        App.handler.post {
            L.v(TAG, "刷新任务的adapter: EventMyDelete")
            mSectionAdapter?.changeState()
        }
    }

    @Subscribe
    fun onEvent(event: EventSelectPhotoForCamera?) {
        App.handler.post {
        }
    }

    @Subscribe
    fun onEvent(event: EventPaySuccess?) {
        App.handler.post {
            refreshVipTag()
        }
    }

    @Subscribe
    fun onEvent(event: EventChangeVip?) {
        // Logs the new VIP state under PayManagerReal.TAG, then redoes the icon and timer on
        // App.handler.
        L.v(
            PayManagerReal.TAG,
            "收到vip更新广播:: ${VipLocalConfigUtil.isVip()}   ${VipLocalConfigUtil.vipTime}"
        )
        App.handler.post {
            refreshVipTag()
        }
    }

    private fun refreshVipTag() {
        // VIP users get the diamond icon, which opens the pay screen, hidden. Everyone else gets
        // it shown.
        if (VipLocalConfigUtil.isVip()) {
            mView?.findViewById<ImageView>(R.id.image_zuanshi)?.visibility = View.GONE
        } else {
            mView?.findViewById<ImageView>(R.id.image_zuanshi)?.visibility = View.VISIBLE
        }

        // Runs on every refresh, so the timer row also follows the current VIP state.
        showTimer()
    }

    private fun showTimer() {
        // A VIP user's row is hidden, and the method returns before touching the timer. Callbacks
        // registered earlier stay on it until onDestroy.
        if (VipLocalConfigUtil.isVip()) {
            mView?.findViewById<RelativeLayout>(R.id.rl_pay_off_timer)?.visibility = View.GONE
            return
        }
        // The listener is replaced on each call and opens the pay screen with request code 100.
        mView?.findViewById<RelativeLayout>(R.id.rl_pay_off_timer)?.setOnClickListener {
            if (mRootIntentBean == null) {
                mRootIntentBean = RootIntentBean()
            }
            mRootIntentBean?.mType = 100
            mRootIntentBean?.mFrom = 5
            OpenJumpUtils.goPay(
                this@VideoFragment.mContext,
                mRootIntentBean, 100
            )
        }


        // getInstance with mContext!! throws when the host is not a MainActivity.
        val countdownTimer = GlobalCountdownTimer.getInstance(mContext!!)

        L.v(TAG, "countdownTimer，是否需要倒计时: ${countdownTimer.needCountDown()}")
        // When no countdown is needed, the row keeps whatever visibility it already had.
        if (countdownTimer.needCountDown()) {
            showTimeGif()
            L.v(TAG, "显示gif图了")
            mView?.findViewById<RelativeLayout>(R.id.rl_pay_off_timer)?.visibility = View.VISIBLE
            // 添加时间文字更新监听

            mOnTimerTick?.let { countdownTimer.removeOnTickCallback(it) }
            mOnTimerFinish?.let { countdownTimer.removeOnFinishCallback(it) }
            // Both callbacks only post their view changes to App.handler, and they look views up
            // through mView at run time.
            mOnTimerTick = { timeString ->
                App.handler.post {
                    L.v(TAG, "显示时间:: ${timeString}")
                    // 更新你的UI
                    mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_pay_off_timer)?.text =
                        timeString
                }
            }
            countdownTimer.addOnTickCallback(mOnTimerTick!!)

            // 添加完成回调
            mOnTimerFinish = {
                App.handler.post {
                    L.v(TAG, "计时完成")
                    mView?.findViewById<RelativeLayout>(R.id.rl_pay_off_timer)?.visibility =
                        View.GONE
                }
            }
            countdownTimer.addOnFinishCallback(mOnTimerFinish!!)
            // 开始倒计时
            countdownTimer.start()
        }
    }

    private fun showTimeGif() {
        // Loads the gif resource into gif_time_view each time showTimer finds that a countdown is
        // needed.
        ImgUtil.getInstance().loadGifImage(
            this.mContext,
            mView?.findViewById<ImageView>(R.id.gif_time_view), R.drawable.gif_home_time
        )
    }

    private fun setScrollListener() {
    }
}
