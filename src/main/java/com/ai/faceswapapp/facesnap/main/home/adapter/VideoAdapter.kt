/*
 * Drives a home screen list with three kinds of rows: one top banner row, plain section rows and
 * sub-section rows, picked from each SectionVideo's local_type. The banner row builds four fixed
 * banner pages and four matching thumbnails, keeps the thumbnail selection in step with the page,
 * and shows a second banner of unfinished tasks gathered from VideoTaskManager and
 * FilterTaskManager. Section and sub-section rows each host a horizontal RecyclerView with its own
 * item adapter, plus a tap target that stores the section index in VideoGlobalParam before opening
 * the image list. changeState gathers the tasks again and then redraws the whole list. All three
 * holder types are marked non-recyclable, so a holder's nested adapters and views stay with the
 * row that set them up.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterTaskManager
import com.ai.faceswapapp.facesnap.main.home.bean.LocalPhotoTempBean
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.VideoBannerBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.my.widget.TwoColorStaticGradientTextView
import com.ai.faceswapapp.facesnap.main.video.VideoFragment
import com.ai.faceswapapp.facesnap.main.video.adpter.VideoBannerIndicatorAdapter
import com.ai.faceswapapp.facesnap.main.video.bean.LocalVideoImageTaskBean
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoLanUtil
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * Each entry of mList is exactly one row, so a position is used both as the list index and as the
 * adapter position; the banner state fields below are shared by every bind of the banner row.
 */
class VideoAdapter(
    private val mContext: FragmentActivity?,
    private val mList: ArrayList<SectionVideo>,
    private var mCallback: CommonSelectCallBack<SectionVideo?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TAG = "VideoAdapterLog"

    /**
     * Half of the screen width after taking 43dp off; for example, a width of 1080 with dp2px(43)
     * returning 129 gives (1080 - 129) / 2 = 475, since integer division drops the remainder.
     */
    private var eachWidth = (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(43)) / 2
    /**
     * Height at a 4:3 ratio to eachWidth, truncated: 475 * 4 / 3 = 633.33, which becomes 633.
     */
    private var eachHeight = (eachWidth * 4f / 3).toInt()

    /**
     * Top margin for every section row except the first, which gets 27dp instead.
     */
    private var mMarginTopForSection = OpenScreenUtil.dp2px(36)

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Thumbnails under the top banner, in the same order as mBannerData, so banner page n and
     * thumbnail n share an index; the banner bind clears and refills the list.
     */
    private var mIndicatorImageList: ArrayList<LocalPhotoTempBean> = ArrayList()
    private var mBannerAdapter: VideoBannerAdapter? = null
    private var mIndicatorAdapter: VideoBannerIndicatorAdapter? = null
    /**
     * The banner pages, rebuilt from scratch on every bind of the banner row.
     */
    private val mBannerData = ArrayList<VideoBannerBean>()
    /**
     * The one list instance that refreshTaskProgressData clears and refills and that the banner
     * bind hands to VideoProgressBannerAdapter; changeState refills it and then notifies that
     * adapter.
     */
    private val mBannerProgressData = ArrayList<LocalVideoImageTaskBean>()
    private var mBannerProgressAdapter: VideoProgressBannerAdapter? = null

    /**
     * Type 0 inflates the top banner, type 2 a sub-section and any other type a plain section;
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        container: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        when (type) {
            // Top Banner
            0 -> {
                val inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_video_top_banner, container, false)
                return VideoBannerViewHolder(inflate)
            }

            2 -> {
                val inflate = LayoutInflater.from(mContext)
                    .inflate(
                        R.layout.item_video_sub_section,
                        container,
                        false
                    )
                return VideoSubSectionViewHolder(inflate)
            }

            else -> {
                val inflate = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_video_section, container, false)
                return VideoSectionViewHolder(inflate)
            }
        }
    }

    /**
     * Rebuilds mBannerProgressData from scratch: first the video tasks, then filter tasks
     * converted into the same bean type, leaving out any task whose
     * has_clicked_after_success_by_video_home_banner is exactly true.
     */
    fun refreshTaskProgressData() {
        val all1 = VideoTaskManager.getAll()
        L.v(VideoFragment.TAG,"refreshTaskProgressData: "+ all1.size)
        val origin_size = all1.size

        mBannerProgressData.clear()
        if (all1 != null) {
            // Video tasks are walked in reverse of the order getAll returns them; a flag of null
            // or false both count as not clicked, so such tasks are kept.
            for (clazz in all1.reversed()) {
                L.v(
                    TAG,
                    "滤镜任务: " + clazz.id + " :  " + clazz.status + "  " + clazz.time_start + "  " + clazz.original_photo_path + "  " + clazz.item?.after_image_url
                )
                L.v(
                    VideoFragment.TAG,
                    "滤镜任务: " + clazz.id + " :  " + clazz.status + "  " + clazz.time_start + "  " + clazz.original_photo_path + "  " + clazz.item?.after_image_url
                )
                //如果没有点击完成
                if (clazz.has_clicked_after_success_by_video_home_banner != true) {
                    L.v(VideoFragment.TAG,
                        "refreshTaskProgressData 正在添加数据: " + clazz.id
                    )
                    clazz.let { mBannerProgressData.add(it) }
                }
            }
        }

        // 滤镜任务转换成视频任务数据后也加入进度列表
        val all = FilterTaskManager.getAll()
        for (clazz in all) {
            // Filter tasks whose flag is true are skipped before any bean is built for them.
            if (clazz.has_clicked_after_success_by_video_home_banner != true) {
            }else continue
            L.v(VideoFragment.TAG,
                "refreshTaskProgressData 正在添加数据: " + clazz.id
            )
            val e = LocalVideoImageTaskBean()
            // Entries converted from filter tasks are tagged with type 2. Status, image paths,
            // start time and the section, subsection and item indices are copied across.
            // The filter task's strings may be null; a null one leaves the task bean's default.
            e.type = 2
            e.status = clazz.status ?: e.status
            e.id = clazz.id ?: e.id
            e.image_url = clazz.image_url ?: e.image_url
            e.original_photo_path = clazz.original_photo_path ?: e.original_photo_path
            e.generate_photo_path = clazz.generate_photo_path ?: e.generate_photo_path
            // The start time and the three indices are copied as they stand, with no null fallback
            // like the fields above.
            e.time_start = clazz.time_start
            e.index_section = clazz.index_section
            e.index_subsection = clazz.index_subsection
            e.index_item = clazz.index_item
            // Copying the flag lets the check below decide on the filter task's own value.
            e.has_clicked_after_success_by_video_home_banner = clazz.has_clicked_after_success_by_video_home_banner
            //如果没有点击完成
            if (e.has_clicked_after_success_by_video_home_banner != true) {
                L.v(VideoFragment.TAG,
                    "refreshTaskProgressData 正在添加数据: " + e.id
                )
                e.let { mBannerProgressData.add(it) }
            }
        }
    }


    /**
     * The full notifyDataSetChanged rebinds the visible banner row, which gathers the tasks again
     * and builds a new progress adapter, so the progress banner's visibility is decided afresh.
     */
    fun changeState() {

        // 先将mBannerProgressData的数据收集好。
        refreshTaskProgressData()


        L.v(VideoFragment.TAG, "已经更新数据，开始刷新状态 " + mBannerProgressData.size)
        if (mBannerProgressAdapter != null) {
            mBannerProgressAdapter!!.notifyDataSetChanged()
        }
        notifyDataSetChanged()
    }

    /**
     * Dispatches on the holder's class, not on the view type; bean is read for every row, but only
     * the two section branches use it.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // 共用section 对象
        val bean = mList[position]!!
        when (holder) {
            is VideoBannerViewHolder -> {

                // 顶部banner图片
                val layoutParams: ViewGroup.LayoutParams? =
                    holder.itemView.findViewById<Banner<*, *>>(R.id.banner_view)?.layoutParams
                // The banner takes the full screen width with a height at a 974:1124 ratio; for a
                // width of 1080 that is 1080 * 974 / 1124 = 935.87, truncated to 935.
                layoutParams?.width = OpenScreenUtil.WIDTH
                layoutParams?.height = (OpenScreenUtil.WIDTH * 974f / 1124f).toInt()
                holder.itemView.findViewById<Banner<*, *>>(R.id.banner_view)?.layoutParams = layoutParams

                L.v(TAG,"又进入这个banner的布局了 "+(mBannerAdapter == null) +"  &&  " + (mIndicatorAdapter == null))
                // Both lists are cleared first so that binding again does not pile up duplicate
                // pages or thumbnails.
                mBannerData.clear()
                mIndicatorImageList.clear()




                // Pages of type 1 play a raw video resource and pages of type 0 show a drawable;
                // each takes its banner_config from the remote banner list at the same index, or
                // null if homeVideoBean or its banner is null, so that list needs at least four
                // entries for get(3) to succeed.
                VideoBannerBean().let {
                    it.type = 1
                    it.use_local_or_remote = 0
                    it.video_src = R.raw.banner_video1
                    val item1 = HomeUtils.homeVideoBean?.banner?.get(0)
                    it.banner_config = item1
                    mBannerData.add(it)
                }

                VideoBannerBean().let {
                    it.type = 1
                    it.use_local_or_remote = 0
                    it.video_src = R.raw.banner_video2
                    val item2 = HomeUtils.homeVideoBean?.banner?.get(1)
                    it.banner_config = item2
                    mBannerData.add(it)
                }

                VideoBannerBean().let {
                    it.type = 0
                    it.use_local_or_remote = 0
                    it.drawable = R.drawable.banner_image_3
                    val item3 = HomeUtils.homeVideoBean?.banner?.get(2)
                    it.banner_config = item3
                    mBannerData.add(it)
                }

                VideoBannerBean().let {
                    it.type = 0
                    it.use_local_or_remote = 0
                    it.drawable = R.drawable.banner_image_4
                    val item3 = HomeUtils.homeVideoBean?.banner?.get(3)
                    it.banner_config = item3
                    mBannerData.add(it)
                }

                // indicator
                LocalPhotoTempBean().let {
                    // The thumbnails are added in page order, first two video pages and then the
                    // two image pages.
                    it.use_local_or_remote = 0
                    it.drawable = R.drawable.banner_video_thumb01
                    mIndicatorImageList.add(it)
                }
                LocalPhotoTempBean().let {
                    it.use_local_or_remote = 0
                    it.drawable = R.drawable.banner_video_thumb02
                    mIndicatorImageList.add(it)
                }
                LocalPhotoTempBean().let {
                    it.use_local_or_remote = 0
                    it.drawable = R.drawable.banner_image_3_thumb
                    mIndicatorImageList.add(it)
                }
                LocalPhotoTempBean().let {
                    it.use_local_or_remote = 0
                    it.drawable = R.drawable.banner_image_4_thumb
                    mIndicatorImageList.add(it)
                }
                // Only the first thumbnail starts selected, to match the banner starting on page
                // 0.
                for ((index1,obj) in mIndicatorImageList.withIndex()) {
                    if (index1==0){
                        obj.selected = true
                    }else{
                        obj.selected = false
                    }
                }
                L.v(TAG,"---- banner data size: "  + mBannerData.size)
                // A new banner adapter is made on every bind, and mContext must be non-null here
                // because of the !!.
                mBannerAdapter = VideoBannerAdapter(mContext!!, mBannerData)
                val bannerView =
                    holder.itemView.findViewById<View>(R.id.banner_view) as? Banner<VideoBannerBean, VideoBannerAdapter>
                bannerView?.setAdapter(mBannerAdapter)
                // The banner pages automatically every 7000 ms.
                bannerView?.setLoopTime(7000L)
                // The as? cast cannot check the generic arguments, and the !! means a missing
                // banner_view in the layout throws here.
                bannerView!!
                    .addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        // Clears every selection and then selects the thumbnail at position, which
                        // only stays in range while both lists hold the same four entries; the
                        // field mIndicatorAdapter is read when the page changes, so it reaches the
                        // adapter created below.
                        override fun onPageSelected(position: Int) {
                            L.v(TAG,"onPageSelected: " + position)
                            for (bean in mIndicatorImageList) bean.selected = false
                            mIndicatorImageList[position].selected = true
                            mIndicatorAdapter?.notifyDataSetChanged()
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                    })



                L.v(TAG,"---- indicator data size: "  + mIndicatorImageList.size)
                // The thumbnail strip gets a new adapter on each bind, shown in a horizontal
                // RecyclerView below.
                mIndicatorAdapter = VideoBannerIndicatorAdapter(
                    mContext!!, mIndicatorImageList,
                    object : CommonSelectCallBack<LocalPhotoTempBean> {
                        override fun onSelect(
                            position: Int?,
                            item: LocalPhotoTempBean?
                        ) {
                        }
                    })
                // The thumbnail strip scrolls sideways.
                val linearLayout = LinearLayoutManager(mContext)
                linearLayout.orientation = LinearLayoutManager.HORIZONTAL
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_banner)
                    ?.setLayoutManager(linearLayout)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_banner)
                    ?.setAdapter(mIndicatorAdapter)
                mIndicatorAdapter?.notifyDataSetChanged()


                // 滤镜速度进度和视频生成进度
                // 刷新所有等待视频完成的进度
                refreshTaskProgressData()
                // Tasks are gathered during the bind, so every rebind shows the current set of
                // unfinished tasks.
                L.v(VideoFragment.TAG, "开始刷新apdater真正的显示 : " + mBannerProgressData.size)
                // The progress banner is shown only when at least one task is pending; otherwise
                // it is GONE and takes no space.
                if (mBannerProgressData.size > 0) {
                    //显示
                    holder.itemView.findViewById<Banner<*, *>>(R.id.banner_progress)?.visibility =
                        View.VISIBLE
                    //设置进度数据
                    L.v(VideoFragment.TAG, "refreshTaskProgressData: 开始刷新")
                    L.v(TAG,"---- banner  mBannerProgressData size: "  + mBannerProgressData.size)
                    // The adapter gets the shared mBannerProgressData list that changeState later
                    // refills.
                    mBannerProgressAdapter = VideoProgressBannerAdapter(mContext!!, mBannerProgressData)
                    val progressBanner =
                        holder.itemView.findViewById<View>(R.id.banner_progress) as? Banner<LocalVideoImageTaskBean, VideoProgressBannerAdapter>
                    progressBanner?.setAdapter(mBannerProgressAdapter)
                    // 设置指示器 轮幅
                    var roundLinesIndicator = RoundLinesIndicator(mContext)
                    // The indicator sits with no bottom margin.
                    roundLinesIndicator.getIndicatorConfig()?.getMargins()?.bottomMargin = (OpenScreenUtil.dp2px(0))

                    progressBanner?.setIndicator(roundLinesIndicator)
                    // Line indicator 3dp tall with 2dp corners and 10dp wide in both states; the
                    // two colors are the same grey, at about 20% alpha (0x33) for the selected
                    // line and about 10% (0x1a) for the others.
                    progressBanner?.getIndicatorConfig()?.setHeight(OpenScreenUtil.dp2px(3))
                    progressBanner?.getIndicatorConfig()?.setRadius(OpenScreenUtil.dp2px(2))
                    progressBanner?.getIndicatorConfig()
                        ?.setSelectedColor(Color.parseColor("#33d9d9d9"))
                    progressBanner?.getIndicatorConfig()
                        ?.setNormalColor(Color.parseColor("#1ad9d9d9"))
                    progressBanner?.getIndicatorConfig()?.setNormalWidth(OpenScreenUtil.dp2px(10))
                    progressBanner?.getIndicatorConfig()?.setSelectedWidth(OpenScreenUtil.dp2px(10))

                    //关闭自动轮播
                    progressBanner?.isAutoLoop(false)

                } else {
                    holder.itemView.findViewById<Banner<*, *>>(R.id.banner_progress)?.visibility =
                        View.GONE
                }
            }

            is VideoSectionViewHolder -> {
                // Plain section row: the "all" link shows only when show_more is exactly true, so
                // null hides it.
                L.v(TAG,"加载正常的 section")
                if (bean.show_more == true) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_top_all)?.visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_top_all)?.visibility =
                        View.GONE
                }
                // The title goes through VideoLanUtil with the activity's resources, which are
                // null when mContext is null.
                holder.itemView.findViewById<TextView>(R.id.tv_top_title)?.text =
                    VideoLanUtil.getLanText(bean.title, mContext?.resources)
                // 加载item
                val videoItemAdapter =
                    VideoItemAdapter(mContext, bean.items!!, bean, null)
                // A new VideoItemAdapter is made on every bind; bean.items must be non-null or the
                // !! throws.
                val linearLayout = LinearLayoutManager(mContext)
                linearLayout.orientation = LinearLayoutManager.HORIZONTAL
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)
                    ?.setLayoutManager(linearLayout)
                //设置RecyclerView特性
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)
                    ?.setItemViewCacheSize(0)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)
                    ?.setHasFixedSize(true)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)
                    ?.setItemAnimator(null)
                // This call replaces the 0 set two calls earlier, so the final cache size equals
                // the item count and every item view is kept when it scrolls off screen.
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)
                    ?.setItemViewCacheSize(bean.items!!.size)
                // Only the section with local_section_position 0 gets a 27dp top margin; every
                // other section gets mMarginTopForSection (36dp).
                if (bean.local_section_position == 0) {
                    val layoutParams: RelativeLayout.LayoutParams? =
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_title)?.layoutParams as? RelativeLayout.LayoutParams
                    layoutParams?.topMargin = (OpenScreenUtil.dp2px(27))
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_title)?.layoutParams =
                        layoutParams
                } else {
                    val layoutParams: RelativeLayout.LayoutParams? =
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_title)?.layoutParams as? RelativeLayout.LayoutParams
                    layoutParams?.topMargin = (mMarginTopForSection)
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_title)?.layoutParams =
                        layoutParams
                }
                val rW: RelativeLayout.LayoutParams? =
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)?.layoutParams as? RelativeLayout.LayoutParams
                // List height is local_height, or 200 px when it is null, plus 22dp; with null and
                // dp2px(22) returning 66 the height is 266.
                rW?.height = (if (bean.local_height == null) 200 else bean.local_height!!) + OpenScreenUtil.dp2px(22)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)?.layoutParams = rW
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_hor)
                    ?.setAdapter(videoItemAdapter)
                // A tap stores the section index both in the intent and in
                // VideoGlobalParam.index_section, then opens the image list.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_top_all)
                    ?.setOnClickListener {
                        val intent = VideoIntentBean()
                        intent.index_section = bean.local_index_section
                        VideoGlobalParam.index_section = bean.local_index_section
                        OpenJumpUtils.goVideoImageList(mContext, intent)
                    }
            }

            is VideoSubSectionViewHolder -> {

                // Sub-section row: the visibility of ll_top_sub_all set here is overridden to GONE
                // below for the first sub-section.
                L.v(TAG,"加载sub的 section")
                if (bean.show_more == true) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_top_sub_all)?.visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_top_sub_all)?.visibility =
                        View.GONE
                }

                // 第一个子section显示顶部标题

                if(bean.local_index_sub_section == 0){

                    // The first sub-section shows the top title block, with "Popular" when the
                    // title is empty.
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_sub_title)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_top_sub_all)?.visibility = View.GONE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_bottom_sub_title)?.visibility = View.VISIBLE
                    if(!TextEmptyUtil.isEmpty(bean.title)){
                        holder.itemView.findViewById<TextView>(R.id.tv_top_sub_title)?.text = VideoLanUtil.getLanText(bean.title, mContext?.resources)
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.tv_top_sub_title)?.text = "Popular"
                    }
                    // The top margin is 18dp when VideoTaskManager holds any task and 24dp
                    // otherwise; this checks the raw task count, not mBannerProgressData, which
                    // also holds converted filter tasks.
                    if(VideoTaskManager.getAll().size > 0){
                        val layoutParams: RelativeLayout.LayoutParams? = holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_sub_title)?.layoutParams as? RelativeLayout.LayoutParams
                        layoutParams?.setMargins(OpenScreenUtil.dp2px(16),OpenScreenUtil.dp2px(18),0,OpenScreenUtil.dp2px(11))
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_sub_title)?.layoutParams =
                            layoutParams
                    }else{
                        val layoutParams: RelativeLayout.LayoutParams? = holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_sub_title)?.layoutParams as? RelativeLayout.LayoutParams
                        layoutParams?.setMargins(OpenScreenUtil.dp2px(16),OpenScreenUtil.dp2px(24),0,OpenScreenUtil.dp2px(11))
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_sub_title)?.layoutParams =
                            layoutParams
                    }
                }else{
                    // Every other sub-section hides the top title and keeps only the bottom title.
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_top_sub_title)?.visibility = View.GONE

                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_bottom_sub_title)?.visibility = View.VISIBLE
                }

                // 底下所有的popular背景都有可能显示。
                if(bean.local_sub_section_position == 0){
                    // 第一个显示，第二个要隐藏。
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_0)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_1)?.visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_2)?.visibility = View.GONE
                    // Position 0 shows background 0 and shrinks the tv_recycle_bottom spacer to
                    // 1x1 px.
                    val layoutParams: ViewGroup.LayoutParams? = holder.itemView.findViewById<TextView>(R.id.tv_recycle_bottom)?.layoutParams
                    layoutParams?.width = 1
                    layoutParams?.height = 1
                    holder.itemView.findViewById<TextView>(R.id.tv_recycle_bottom)?.layoutParams = layoutParams
                }else if(bean.local_sub_section_position == 1){
                    // Position 1 shows background 2 and makes the spacer 17dp tall; any other
                    // position shows background 1 with a 1x1 spacer.
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_0)?.visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_1)?.visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_2)?.visibility = View.VISIBLE
                    val layoutParams: ViewGroup.LayoutParams? = holder.itemView.findViewById<TextView>(R.id.tv_recycle_bottom)?.layoutParams
                    layoutParams?.width = 1
                    layoutParams?.height = OpenScreenUtil.dp2px(17)
                    holder.itemView.findViewById<TextView>(R.id.tv_recycle_bottom)?.layoutParams = layoutParams
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_0)?.visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_1)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_popular_bg_2)?.visibility = View.GONE
                    val layoutParams: ViewGroup.LayoutParams? = holder.itemView.findViewById<TextView>(R.id.tv_recycle_bottom)?.layoutParams
                    layoutParams?.width = 1
                    layoutParams?.height = 1
                    holder.itemView.findViewById<TextView>(R.id.tv_recycle_bottom)?.layoutParams = layoutParams
                }

                // A non-empty title is written again for every sub-section, including those whose
                // top title is hidden.
                if (!TextEmptyUtil.isEmpty(bean.title)) holder.itemView.findViewById<TextView>(R.id.tv_top_sub_title)?.text = VideoLanUtil.getLanText(bean.title, mContext?.resources)

                // An empty sub_title falls back to the text "Popular".
                if (TextEmptyUtil.isEmpty(bean.sub_title)) {
                    holder.itemView.findViewById<TwoColorStaticGradientTextView>(R.id.tv_bottom_sub_title)?.text = "Popular"
                } else {
                    holder.itemView.findViewById<TwoColorStaticGradientTextView>(R.id.tv_bottom_sub_title)?.text = VideoLanUtil.getLanText(bean.sub_title, mContext?.resources)
                }
                // A non-empty emoji_url is loaded into a bitmap and set on success, while errors
                // leave the image unchanged; an empty URL shows the heart drawable instead.
                val emoji_url = bean.emoji_url
                if (!TextEmptyUtil.isEmpty(emoji_url)) {
                    L.v(TAG,"开始显示emoji")
                    ImgUtil.getInstance()
                        .loadUrlToBitmap(mContext, emoji_url,
                            object : ImgUtil.BitmapCallback {
                                override fun onSuccess(bitmap: Bitmap?) {
                                    L.v(TAG,"emoji   bitmap: "+  (bitmap == null))
                                    bitmap?.let {
                                        holder.itemView.findViewById<ImageView>(R.id.image_bottom_sub_tag)?.setImageBitmap(
                                            it
                                        )
                                    }
                                }

                                override fun onError(e: Exception?) {}
                            })
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.image_bottom_sub_tag)?.setImageResource(
                        R.drawable.icon_video_home_image_heart
                    )
                }
                // 加载item
                val videoItemAdapter =
                    VideoSubItemAdapter(mContext, bean.items!!, bean, null)
                // Works like the plain section list: a new VideoSubItemAdapter on each bind, and a
                // cache sized to the item count.
                val linearLayout = LinearLayoutManager(mContext)
                linearLayout.orientation = LinearLayoutManager.HORIZONTAL
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)
                    ?.setLayoutManager(linearLayout)
                //设置RecyclerView特性
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)
                    ?.setItemViewCacheSize(0)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)
                    ?.setHasFixedSize(true)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)
                    ?.setItemAnimator(null)
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)
                    ?.setItemViewCacheSize(bean.items!!.size)
                val rW: RelativeLayout.LayoutParams? =
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)?.layoutParams as? RelativeLayout.LayoutParams
                // Unlike the plain section, there is no 200 fallback here, so local_height must be
                // non-null or the !! throws.
                rW?.height = bean.local_height!!
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)?.layoutParams = rW
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_sub_hor)
                    ?.setAdapter(videoItemAdapter)
                // A tap stores the section and sub-section indices only in VideoGlobalParam; the
                // intent passed along carries no index.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom_sub_all)
                    ?.setOnClickListener {
                        val intent = VideoIntentBean()
                        VideoGlobalParam.index_section = bean.local_index_section
                        VideoGlobalParam.index_subsection = bean.local_index_sub_section
                        OpenJumpUtils.goVideoImageList(mContext, intent)
                    }
            }
        }
    }

    private fun setTypeFace(holder: VideoSectionViewHolder) {
    }


    /**
     * local_type 0 gives the banner, 2 a sub-section, and 1, null or any other value a plain
     * section.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mList[position]?.local_type) {
            1 -> 1
            2 -> 2
            0 -> 0
            else -> 1
        }
    }


    /**
     * The item id is the position, so a row's id changes whenever rows move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * setIsRecyclable(false) keeps RecyclerView from putting this holder in its pool for reuse, so
     * each one keeps the adapters and listeners its bind set up.
     */
    class VideoBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setIsRecyclable(false)
        }
    }

    /**
     * Not recyclable, so the nested list and click listener set in onBindViewHolder stay with this
     * row.
     */
    class VideoSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setIsRecyclable(false)
        }
    }

    /**
     * Not recyclable, so the nested list, the emoji image and the click listener set in
     * onBindViewHolder stay with this row.
     */
    class VideoSubSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setIsRecyclable(false)
        }
    }
}
