/*
 * Builds the works page: pending and finished filter tasks, video tasks and locally saved photos
 * are merged into one list and laid out as tiles that alternate between a left and a right column,
 * with placeholder tiles added when there are fewer than six items. Each tile's image and click
 * targets depend on the item's type. Local photos open the detail screen. Filter and video tasks
 * open the detail screen once completed, and otherwise offer progress, retry and delete actions.
 * The root view is inflated once per view lifecycle, and the fragment stays registered on the
 * event bus for that time. Task and deletion events rebuild the whole grid, while payment and VIP
 * events only refresh the membership banner, and every handler posts its work to App.handler.
 * onResume starts a page-time measurement that onPause ends and reports.
 */
package com.ai.faceswapapp.facesnap.main.my

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseFragment
import com.ai.faceswapapp.facesnap.base.event.EventHomeScroll
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterTaskManager
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.utils.VideoUtils
import com.ai.faceswapapp.facesnap.main.my.bean.EventMyDelete
import com.ai.faceswapapp.facesnap.main.my.widget.MyImageContainerLayout
import com.ai.faceswapapp.facesnap.main.my.widget.TwoColorStaticGradientTextView
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.main.video.VideoFragment
import com.ai.faceswapapp.facesnap.main.video.event.EventHasCreatedTask
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskRebuildOrDelete
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.LocalDemoPhotoUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import org.greenrobot.eventbus.Subscribe
import java.io.File

class MyFragment : BaseFragment() {

    /**
     * Host activity, captured in onCreate. refreshTabAndData returns early while it is null, and
     * every tile is constructed with it through !!.
     */
    private var mContext: FragmentActivity? = null
    private var TAG = "MyFragmentLog"
    /**
     * Cached root view, non-null from onCreateView until onDestroyView. Every lookup in this class
     * goes through it with ?., so view work attempted after onDestroyView finds nothing and is
     * skipped.
     */
    private var mView: View? = null
    /**
     * Items currently shown, in grid order. refreshTabAndData refills it, and its size drives the
     * "all" counter text.
     */
    private val mData = ArrayList<LocalPhotoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        // Runs before any view exists, with the activity stored just above.
        App.setLanWhenPerCreated(mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The whole setup block runs whenever no view is cached. onDestroyView clears the cache,
        // so a recreated view is registered and loaded again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my, container, false)
            // Paired with the unregister in onDestroyView, and guarded by the same null check on
            // mView, so each inflated view is registered once.
            OpenEventBusUtil.register(this)
            setTypeFace()
            init()
            proceedAd()
            // The grid is not filled here directly: addContainerImage defers the first refresh to
            // a post on the left column.
            addContainerImage()
            FireBaseAnalyticsUtil.showMainWorksPage()
            FireVideoAnalyticsUtil.show_production_page()
        }
        return mView
    }

    private fun proceedAd() {
        // The container is shown and a banner loaded into it only when AdUtils.needShowBannerAd()
        // is true. Otherwise the container keeps the visibility given in the layout.
        if (AdUtils.needShowBannerAd()) {
            mView?.findViewById<FrameLayout>(R.id.adview_container)?.visibility = View.VISIBLE
            AdLoadUtils.loadNewBannerAd(
                mContext,
                AdToponUtils.AD_ID_TEST_Banner,
                mView?.findViewById<FrameLayout>(R.id.adview_container),
                null,
                3
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // The banner state is read again on every resume, so a VIP change made on another screen
        // shows up when the user returns here.
        refreshVipState()
        // Starts timing under mainWorksPageKey. onPause ends the same key, so the two calls must
        // stay paired.
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainWorksPageKey)
    }

    override fun onPause() {
        super.onPause()
        // The duration returned for the key started in onResume is sent to both analytics helpers.
        val duration = RunTimeUtils.end(FireBaseAnalyticsUtil.mainWorksPageKey)
        FireBaseAnalyticsUtil.showMainWorksPageDuration(duration)
        FireVideoAnalyticsUtil.show_production_page_duration(duration)
    }

    private fun init() {
        mView?.findViewById<RelativeLayout>(R.id.ll_submit_upload)?.setOnClickListener {
            // The upgrade button only opens the payment screen for non-VIP users. For VIP users
            // the tap does nothing, though refreshVipState normally hides the button then.
            if (!VipLocalConfigUtil.isVip()) {
                OpenJumpUtils.goCommonPay(mContext, 2)
            }
        }
        mView?.findViewById<RelativeLayout>(R.id.rl_setting)?.setOnClickListener {
            OpenJumpUtils.goSetup(mContext)
        }
        mView?.findViewById<RelativeLayout>(R.id.rl_select_template)?.setOnClickListener {
            // Switching pages is left to whichever subscriber handles EventHomeScroll; this
            // fragment only posts index 0.
            val eventHomeScroll = EventHomeScroll()
            eventHomeScroll.index = 0
            OpenEventBusUtil.post(eventHomeScroll)
        }
    }

    private fun addContainerImage() {
        val all = mContext?.resources?.getString(R.string.my_all_text)
        // On first creation mData is still empty, so this shows a count of zero until
        // refreshTabAndData rewrites the text. After a view is recreated, it shows the count kept
        // from the earlier fill.
        mView?.findViewById<TextView>(R.id.tv_all_number)?.text = "$all: ${mData.size}"

        // Widths are applied inside a post, so they are set after the view is attached. Both
        // columns get the same MyUtils.getItemWidth() value that setBitmap uses for tile bitmaps.
        mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.post {

            val layoutParams = mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.layoutParams

            val width = MyUtils.getItemWidth()
            if (layoutParams != null) {
                layoutParams.width = width
                mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.layoutParams = layoutParams
            }

            val layoutParams2 = mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.layoutParams
            if (layoutParams2 != null) {
                layoutParams2.width = width
                mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.layoutParams = layoutParams2
            }

            // The first fill of the grid happens here, after both column widths are set.
            refreshTabAndData(false)
        }

    }

    /**
     * Rebuilds the grid from scratch. It collects items from the two task managers and
     * LocalPhotoMyManager, replaces mData, clears the columns and adds one MyImageContainerLayout
     * per item or placeholder. It is called from the column post, from every event handler that
     * refreshes, and from the retry and delete taps on tiles.
     */
    fun refreshTabAndData(force_refresh: Boolean) {

        L.v(TAG, "refreshTabAndData: ${mContext == null}    ${mView?.findViewById<RelativeLayout>(R.id.rl_content_layout) == null}")

        // Without an activity no tile can be constructed, so the whole rebuild is skipped and the
        // old grid stays.
        if (mContext == null) {
            return
        }

        // 需要倒序显示，所以pending 先显示
        val allData = ArrayList<LocalPhotoBean>()

        val all_video = VideoTaskManager.getAll()
        L.v(TAG, "refreshTabAndData all_video: ${all_video.size}")

        val all_filter = FilterTaskManager.getAll()
        L.v(TAG, "refreshTabAndData all_filter: ${all_filter.size}")


        // Each list is walked in reverse, so within a group the last stored task comes first.
        // Example: filters [f1 pending, f2 done, f3 pending] and videos [v1 done, v2 pending]
        // become f3, f1, v2, f2, v1.
        for (filter in all_filter.reversed()) {
            if (filter.status == "pending") {
                val data = LocalPhotoBean()
                // Type 2 marks a filter task. setBitmap branches on it and looks the task up again
                // by video_image_id.
                data.type = 2
                data.video_image_id = filter.id
                data.video_image_status = filter.status
                data.video_image_image_url = filter.image_url
                data.video_image_original_photo_path = filter.original_photo_path
                data.video_image_generate_photo_path = filter.generate_photo_path
                data.video_time_start = filter.time_start
                L.v(
                    TAG,
                    "滤镜任务: ${filter.id} :    ${filter.status}  ${data.video_time_start}  ${filter.original_photo_path}"
                )
                allData.add(data)
            }
        }

        for (video in all_video.reversed()) {
            if (video.status == "pending") {
                val data = LocalPhotoBean()
                // Type 1 marks a video task. Only video items copy video_image_item, whose
                // after_image_url setBitmap loads for unfinished video tiles.
                data.type = 1
                data.video_image_id = video.id
                data.video_image_status = video.status
                data.video_image_image_url = video.image_url
                data.video_image_original_photo_path = video.original_photo_path
                data.video_image_generate_photo_path = video.generate_photo_path
                data.video_image_item = video.item
                data.video_time_start = video.time_start
                L.v(
                    TAG,
                    "滤镜任务: ${video.id} :    ${video.status}  ${data.video_time_start}  ${video.original_photo_path}"
                )
                allData.add(data)
            }
        }

        for (filter in all_filter.reversed()) {
            // Every status other than "pending" lands here, completed or not, after all pending
            // tasks of both kinds.
            if (filter.status != "pending") {
                val data = LocalPhotoBean()
                data.type = 2
                data.video_image_id = filter.id
                data.video_image_status = filter.status
                data.video_image_image_url = filter.image_url
                data.video_image_original_photo_path = filter.original_photo_path
                data.video_image_generate_photo_path = filter.generate_photo_path
                data.video_time_start = filter.time_start
                L.v(
                    TAG,
                    "滤镜任务: ${filter.id} :    ${filter.status}  ${data.video_time_start}  ${filter.original_photo_path}"
                )
                allData.add(data)
            }
        }

        for (video in all_video.reversed()) {
            if (video.status != "pending") {
                val data = LocalPhotoBean()
                data.type = 1
                data.video_image_id = video.id
                data.video_image_status = video.status
                data.video_image_image_url = video.image_url
                data.video_image_original_photo_path = video.original_photo_path
                data.video_image_generate_photo_path = video.generate_photo_path
                data.video_image_item = video.item
                data.video_time_start = video.time_start
                L.v(
                    TAG,
                    "滤镜任务: ${video.id} :    ${video.status}  ${data.video_time_start}  ${video.original_photo_path}"
                )
                allData.add(data)
            }
        }

        val allLocal = LocalPhotoMyManager.getAll()

        L.v(TAG, "refreshTabAndData1: ${allData.size}")


        // Local photos go last, newest-stored first, and are added as stored, keeping whatever
        // type field they carry.
        for (localPhotoBean in allLocal.reversed()) {
            allData.add(localPhotoBean)
        }

        // The empty state is chosen only when all three sources return nothing. It shows rl_empty
        // and the top title and hides the content layout, and the placeholder tiles below are
        // still built.
        if (allData.size <= 0) {
            mView?.findViewById<RelativeLayout>(R.id.rl_empty)?.visibility = View.VISIBLE
            mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_top_title)?.visibility = View.VISIBLE
            mView?.findViewById<RelativeLayout>(R.id.rl_content_layout)?.visibility = View.GONE
        } else {
            mView?.findViewById<RelativeLayout>(R.id.rl_empty)?.visibility = View.GONE
            mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_top_title)?.visibility = View.GONE
            mView?.findViewById<RelativeLayout>(R.id.rl_content_layout)?.visibility = View.VISIBLE
        }

        // mData is replaced only after the visibility switch, and before the columns are rebuilt
        // from it.
        mData.clear()

        for (temp in allData) {
            mData.add(temp)
        }

        L.v(TAG, "准备开始刷新view了")


        val leftChildCount = mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.childCount ?: 0
        if (leftChildCount > 0) {
            // The left column has no fixed children, so it is emptied completely.
            mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.removeAllViews()
        }

        // the first two children of the right column are kept
        val rightChildCount = mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.childCount ?: 0
        L.v(TAG, "rightChildCount: $rightChildCount")
        if (rightChildCount > 2) {
            // Children are removed from the highest index down, so removing one does not shift the
            // indices still to be removed. Example: with 5 children, indices 4, 3 and 2 go, and
            // children 0 and 1 remain.
            for (i in rightChildCount - 1 downTo 2) {
                mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.removeViewAt(i)
                L.v(TAG, "删除右侧的rightChildCount: $i")
            }
        }

        //没有数据，添加空位置背景
        if (mData.size <= 0) {

            // 0..2 is inclusive, giving three placeholders per column and six in all.
            for (i in 0..2) {
                val layout = MyImageContainerLayout(mContext!!)
                layout.showBg()
                mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.addView(layout)
            }
            for (i in 0..2) {
                val layout = MyImageContainerLayout(mContext!!)
                layout.showBg()
                mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.addView(layout)
            }


        } else if (mData.size < 6) {
            //添加合成的图片
            for ((index, item) in mData.withIndex()) {
                // Even indices go to the left column and odd ones to the right. Example: 4 items
                // put 0 and 2 on the left and 1 and 3 on the right.
                if (index % 2 == 0) {
                    val layout = MyImageContainerLayout(mContext!!)
                    setBitmap(layout, item, index)
                    L.v(TAG, "mData.size < 6 显示左侧正常图片: ${item.photo_path}")
                    mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.addView(layout)
                } else {
                    val layout = MyImageContainerLayout(mContext!!)
                    setBitmap(layout, item, index)
                    L.v(TAG, "mData.size < 6 显示右侧正常图片: ${item.photo_path}")
                    mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.addView(layout)
                }
            }

            L.v(TAG, "填充剩余的背景")
            //填充剩余布局
            for (i in mData.size until 6) {
                if (i % 2 == 0) {
                    val layout = MyImageContainerLayout(mContext!!)
                    layout.showBg()
                    L.v(TAG, "填充左侧 $i")
                    mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.addView(layout)
                } else {
                    val layout = MyImageContainerLayout(mContext!!)
                    layout.showBg()
                    L.v(TAG, "填充右侧 $i")
                    mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.addView(layout)
                }
            }
        } else {
            // With six or more items no placeholders are added, and the left column gets the extra
            // tile when the count is odd. Example: 7 items give 4 on the left and 3 on the right.
            for ((index, item) in mData.withIndex()) {
                if (index % 2 == 0) {
                    val layout = MyImageContainerLayout(mContext!!)
                    setBitmap(layout, item, index)
                    L.v(TAG, "mData.size > 6 显示左侧正常图片: ${item.photo_path}")
                    mView?.findViewById<LinearLayout>(R.id.ll_container_left)?.addView(layout)
                } else {
                    val layout = MyImageContainerLayout(mContext!!)
                    setBitmap(layout, item, index)
                    L.v(TAG, "mData.size > 6 显示   右侧正常图片: ${item.photo_path}")
                    mView?.findViewById<LinearLayout>(R.id.ll_container_right)?.addView(layout)
                }
            }
        }

        val all = mContext?.resources?.getString(R.string.my_all_text)
        // Written again with the fresh count, since the text set in addContainerImage was based on
        // the earlier mData.
        mView?.findViewById<TextView>(R.id.tv_all_number)?.text = "$all: ${mData.size}"
    }

    /**
     * Fills one tile and attaches its click targets according to localPhotoBean.type: 0, 2 or 1.
     * Any other type, or a null bean, leaves the tile blank with no listeners. position is only
     * passed on to showStateLayout.
     */
    private fun setBitmap(image: MyImageContainerLayout?, localPhotoBean: LocalPhotoBean?, position: Int) {
        if (localPhotoBean?.type == 0) {
            // Demo entries are drawn by LocalDemoPhotoUtils.getAfterBitmap from two indices
            // instead of a file. When it returns null, the tile stays blank and gets no click
            // listener.
            if (localPhotoBean?.is_local_demo_photo == true) {
                val index_demo = localPhotoBean.local_demo_photo_index
                val index_guide = localPhotoBean.local_fake_guide_photo_index
                L.v(
                    TAG, "准备生成的模版图片的序号888: $index_demo" +
                            "   " + index_guide
                            + "   " + localPhotoBean.toString()
                )
                val bg = LocalDemoPhotoUtils.getAfterBitmap(mContext, index_demo, index_guide)
                if (bg != null) {
                    L.v(TAG, "合成后的图片不为空: ")
                    image?.imageLayout?.setOnClickListener {
                        OpenJumpUtils.goMyDetail(mContext, localPhotoBean)
                    }
                    //图片的等比转移
                    val width = MyUtils.getItemWidth()
                    // The height is four thirds of the width, truncated. Example: width 300 gives
                    // 400, and width 301 gives 1204 / 3 = 401.33, truncated to 401.
                    val height = (4 * width * 1.0f / 3).toInt()
                    image?.showBitmap(
                        bg,
                        width,
                        height
                    )
                }
            } else {
                // An empty photo_path makes getBitmap return null, and an undecodable file does
                // the same when fileToBitmap yields null. Either way the tile stays blank and
                // cannot be tapped.
                val bitmap = getBitmap(localPhotoBean?.photo_path)
                L.v(TAG, "合成 正常合成的图片:: ${bitmap == null} ")
                if (bitmap != null) {
                    image?.imageLayout?.setOnClickListener {
                        OpenJumpUtils.goMyDetail(mContext, localPhotoBean)
                    }
                    val width = MyUtils.getItemWidth()
                    val height = (4 * width * 1.0f / 3).toInt()
                    image?.showBitmap(bitmap, width, height)
                }
            }
        } else if (localPhotoBean?.type == 2) {

            L.v(TAG, "id:" + localPhotoBean.video_image_id)
            L.v(TAG, "status:" + localPhotoBean.video_image_status)
            L.v(TAG, "original_photo_path:" + localPhotoBean.video_image_original_photo_path)
            L.v(TAG, "generate_photo_path:" + localPhotoBean.video_image_generate_photo_path)

            val width1 = MyUtils.getItemWidth()
            val height1 = (4 * width1 * 1.0f / 3).toInt()
            L.v(TAG, "origin_width origin_height :$width1   $height1")

            // The status is read from the task now held by FilterTaskManager, not from the copy
            // made during the refresh. A task that can no longer be found has a null status and
            // takes the else branch.
            val task = FilterTaskManager.getTaskById(localPhotoBean.video_image_id)
            L.v(TAG, "plandary生成图片的任务状态:: ${task?.status} ")

            // Completed tiles show the generated file. The tap handler is attached only when that
            // file decodes, while the state layout is shown either way.
            if (task?.status == "completed") {
                val file = File(localPhotoBean.video_image_generate_photo_path)
                L.v(TAG, "文件路径:: ${localPhotoBean.video_image_generate_photo_path} ")
                L.v(TAG, "文件是否存在:: ${file.exists()} ")
                val bitmap = ImageUtils.fileToBitmap(file)
                if (bitmap != null) {
                    //只有完成的可以放大图片
                    image?.imageLayout?.setOnClickListener {
                        val bean = VideoIntentBean()
                        bean.id = localPhotoBean.video_image_id
                        L.v(TAG, "图片的image_id: ${bean.id}")
                        // The task is marked as clicked before the detail screen opens.
                        VideoUtils.updateFilterTaskHasClicked(task.id)
                        OpenJumpUtils.goMyDetail(mContext, localPhotoBean)
                    }
                    image?.showBitmap(bitmap, width1, height1)
                }
                image?.showStateLayout(task, position)
            } else {
                // Unfinished tiles show the original photo instead. Tapping opens the creating
                // screen with a bean that carries only the task id, which is null when the task
                // was not found.
                val file = File(localPhotoBean.video_image_original_photo_path)
                L.v(TAG, "文件路径:: ${localPhotoBean.video_image_original_photo_path} ")
                L.v(TAG, "文件是否存在:: ${file.exists()} ")
                val bitmap = ImageUtils.fileToBitmap(file)
                if (bitmap != null && image != null) {
                    image.showBitmap(bitmap, width1, height1)
                }
                image?.showStateLayout(task, position)
                image?.imageLayout?.setOnClickListener {
                    L.v(TAG, "跳转到具体的任务中")
                    //查看图片的操作
                    val bean = VideoIntentBean()
                    bean.id = task?.id
                    OpenJumpUtils.goFilterCreating(mContext, bean)
                }

                image?.rebuildLayout?.setOnClickListener {
                    L.v(TAG, "  点击了重试任务::       ${task?.id}")
                    // The stored task is fetched and its intent bean and indices captured before
                    // the delete call below. The indices go into VideoGlobalParam, and the
                    // creating screen is opened with the captured bean.
                    val bean = FilterTaskManager.getTaskById(task?.id)
                    val bean2 = bean?.mVideoIntentBean

                    VideoGlobalParam.index_section = bean?.index_section
                    VideoGlobalParam.index_subsection = bean?.index_subsection
                    VideoGlobalParam.index_item = bean?.index_item

                    FilterTaskManager.delete(task?.id)
                    // The grid is rebuilt at once, and this fragment's own
                    // EventTaskRebuildOrDelete handler also refreshes when the posted event
                    // reaches it.
                    refreshTabAndData(false)
                    val eventTaskRebuildOrDelete = EventTaskRebuildOrDelete()
                    OpenEventBusUtil.post(eventTaskRebuildOrDelete)
                    OpenJumpUtils.goFilterCreating(mContext, bean2)
                }


                image?.deleteLayout?.setOnClickListener {
                    L.v(TAG, "  点击了删除任务::       ${task?.id}")
                    // Unlike retry, deleting sets no global indices and opens no screen.
                    FilterTaskManager.delete(task?.id)
                    refreshTabAndData(false)
                    val eventTaskRebuildOrDelete = EventTaskRebuildOrDelete()
                    OpenEventBusUtil.post(eventTaskRebuildOrDelete)
                }

            }

        } else if (localPhotoBean?.type == 1) {

            L.v(TAG, "id:" + localPhotoBean.video_image_id)
            L.v(TAG, "image_url:" + localPhotoBean.video_image_image_url)
            L.v(TAG, "status:" + localPhotoBean.video_image_status)
            L.v(TAG, "original_photo_path:" + localPhotoBean.video_image_original_photo_path)
            L.v(TAG, "generate_photo_path:" + localPhotoBean.video_image_generate_photo_path)

            val width1 = MyUtils.getItemWidth()
            val height1 = (4 * width1 * 1.0f / 3).toInt()
            L.v(TAG, "origin_width origin_height :$width1   $height1")

            // Same lookup as for filters, but against VideoTaskManager, whose update call below
            // takes the whole task rather than its id.
            val task = VideoTaskManager.getTaskById(localPhotoBean.video_image_id)
            L.v(TAG, "plandary生成图片的任务状态:: ${task?.status} ")

            if (task?.status == "completed") {
                val file = File(localPhotoBean.video_image_generate_photo_path)
                L.v(TAG, "文件路径:: ${localPhotoBean.video_image_generate_photo_path} ")
                L.v(TAG, "文件是否存在:: ${file.exists()} ")
                val bitmap = ImageUtils.fileToBitmap(file)
                if (bitmap != null) {
                    //只有完成的可以放大图片
                    image?.imageLayout?.setOnClickListener {
                        val bean = VideoIntentBean()
                        bean.id = localPhotoBean.video_image_id
                        L.v(TAG, "图片的image_id: ${bean.id}")
                        VideoUtils.updateTaskHasClicked(task)
                        OpenJumpUtils.goMyDetail(mContext, localPhotoBean)
                    }
                    image?.showBitmap(bitmap, width1, height1)
                }
                image?.showStateLayout(task, position)
            } else {
                // Unfinished video tiles show the remote after_image_url of the item at tile size,
                // not the original photo. onError does nothing, so a failed load leaves the tile
                // without an image, and no tap handler is set on imageLayout in this branch.
                ImgUtil.getInstance()
                    .loadUrlToBitmap(mContext, localPhotoBean.video_image_item?.after_image_url, width1, height1,
                        object :
                            ImgUtil.BitmapCallback {
                            override fun onSuccess(bitmap: Bitmap?) {
                                L.v(TAG, "图片加载成功:: ${bitmap == null} ")
                                image?.showBitmap(bitmap, width1, height1)
                            }

                            override fun onError(e: Exception?) {
                            }
                        })


                // Runs without waiting for the image load, so the bitmap may arrive after the
                // state layout is already shown.
                image?.showStateLayout(task, position)

                image?.rebuildLayout?.setOnClickListener {
                    L.v(TAG, "  点击了重试任务::       ${task?.id}")
                    // As with filters, the stored task is fetched and its values captured before
                    // VideoTaskManager.delete runs. Here the captured bean goes to the video
                    // creating screen.
                    val data = VideoTaskManager.getTaskById(task?.id)
                    val bean = data?.mVideoIntentBean

                    VideoGlobalParam.index_section = data?.index_section
                    VideoGlobalParam.index_subsection = data?.index_subsection
                    VideoGlobalParam.index_item = data?.index_item

                    VideoTaskManager.delete(task?.id)
                    refreshTabAndData(false)
                    val eventTaskRebuildOrDelete = EventTaskRebuildOrDelete()
                    OpenEventBusUtil.post(eventTaskRebuildOrDelete)
                    OpenJumpUtils.goVideoCreating(mContext, bean)
                }


                image?.deleteLayout?.setOnClickListener {
                    L.v(TAG, "  点击了删除任务::       ${task?.id}")
                    // Deletion refreshes directly and also posts the event that this fragment and
                    // other subscribers handle.
                    VideoTaskManager.delete(task?.id)
                    refreshTabAndData(false)
                    val eventTaskRebuildOrDelete = EventTaskRebuildOrDelete()
                    OpenEventBusUtil.post(eventTaskRebuildOrDelete)
                }
            }
        }
    }

    private fun getBitmap(filePath: String?): Bitmap? {
        // Paths that StringChecker considers empty return null without touching the file system.
        if (!StringChecker.isEmpty(filePath)) {
            return ImageUtils.fileToBitmap(File(filePath))
        }
        return null
    }

    private fun getBitmap(filePath: String?, width: Int, height: Int): Bitmap? {
        if (!StringChecker.isEmpty(filePath)) {
            val file = File(filePath)
            var bitmap: Bitmap? = null
            ImgUtil.getInstance().loadToBitmap(mContext, file, width, height, object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmap = resource
                }
            })
            return bitmap
        }
        return null
    }

    @Subscribe
    fun onEvent(event: EventHasCreatedTask?) {
        // Each handler posts its work to App.handler, so the rebuild runs there rather than on the
        // thread that delivered the event.
        App.handler.post(Runnable {
            L.v(VideoFragment.TAG, "收到了创建的任务的event: 当前任务id: ${event?.id}   EventHasCreatedTask")
            L.v(VideoFragment.TAG, "刷新任务的adapter: EventHasCreatedTask")
            refreshTabAndData(false)
        })
    }

    @Subscribe
    fun onEvent(event: EventTaskCompelete?) {
        // A finished task triggers a full rebuild, which re-reads the status that picks the
        // completed branch in setBitmap.
        App.handler.post(Runnable {
            L.v(VideoFragment.TAG, "收到了成功的任务的event: 当前任务id: ${event?.id}   EventTaskCompelete")
            L.v(VideoFragment.TAG, "刷新任务的adapter: EventTaskCompelete")
            refreshTabAndData(false)
        })
    }

    @Subscribe
    fun onEvent(event: EventTaskRebuildOrDelete?) {
        // Also received for retry and delete taps made in this fragment, which have already
        // refreshed once.
        App.handler.post(Runnable {
            L.v(VideoFragment.TAG, "刷新任务的adapter: EventTaskRebuildOrDelete")
            refreshTabAndData(false)
        })
    }


    @Subscribe
    fun onEvent(event: EventMyDelete?) {
        // Deletions reported through EventMyDelete rebuild the grid the same way.
        App.handler.post(Runnable {
            L.v(VideoFragment.TAG, "刷新任务的adapter: EventMyDelete")
            refreshTabAndData(false)
        })
    }


    @Subscribe
    fun onEvent(event: EventChangeVip?) {
        // The VIP state is logged when the event arrives, but the banner is only updated in the
        // posted runnable.
        L.v(PayManagerReal.TAG, "收到vip更新广播:: ${VipLocalConfigUtil.isVip()}   ${VipLocalConfigUtil.getVipTime()}")
        App.handler.post(Runnable {
            refreshVipState()
        })
    }

    @Subscribe
    fun onEvent(event: EventPaySuccess?) {
        // Handled like EventChangeVip: only the banner is refreshed and the grid is left as it is.
        L.v(PayManagerReal.TAG, "收到vip更新广播:: ${VipLocalConfigUtil.isVip()}   ${VipLocalConfigUtil.getVipTime()}")
        App.handler.post(Runnable {
            refreshVipState()
        })
    }

    /**
     * The VIP banner showing the time is used only when the user is VIP and the time text is
     * non-empty. A VIP user with an empty time sees the upgrade button, just as a non-VIP user
     * does.
     */
    private fun refreshVipState() {
        val time = VipLocalConfigUtil.getVipTime()
        if (VipLocalConfigUtil.isVip() && !StringChecker.isEmpty(time)) {
            mView?.findViewById<RelativeLayout>(R.id.ll_submit_upload)?.visibility = View.GONE
            mView?.findViewById<LinearLayout>(R.id.rl_submit2)?.visibility = View.VISIBLE
            // tv_submit2 is only written in the VIP case; the non-VIP case just hides its parent
            // and leaves the last text in place.
            mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_submit2)?.text = time
        } else {
            mView?.findViewById<RelativeLayout>(R.id.ll_submit_upload)?.visibility = View.VISIBLE
            mView?.findViewById<LinearLayout>(R.id.rl_submit2)?.visibility = View.GONE

        }
    }


    private fun setTypeFace() {
        // Titles get the bold face and the counter and VIP time get the common face. This runs
        // before init and the first refresh set any text.
        OpenFontUtils.setBoldTextView(
            mView?.findViewById<TextView>(R.id.tv_title),
            mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_top_title)
        )
        OpenFontUtils.setCommonTextView(
            mView?.findViewById<TextView>(R.id.tv_all_number),
            mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_submit2)
        )
    }

    override fun onDestroyView() {
        // The banner is destroyed and the bus unregistered while mView still resolves the
        // container.
        AdLoadUtils.destroyAdBanner(mView?.findViewById<FrameLayout>(R.id.adview_container))
        OpenEventBusUtil.unregister(this)
        super.onDestroyView()
        // Clearing the cache makes the next onCreateView inflate, register and fill again. mData
        // is kept, so the next first count shows the old size until the refresh runs.
        mView = null
    }

}
