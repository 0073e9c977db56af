/*
 * Shows every video template of one home section as a vertical list with two images per row.
 * onCreate reads the section and subsection indices from VideoGlobalParam and picks that section
 * from HomeUtils' home video bean. init then turns the items into one VideoSeeAllLocalBean per
 * pair and passes the list to VideoImageListAdapter. The "popular" section takes its items from
 * the chosen subsection, while any other section uses its own items list. onResume and onPause
 * time each visit for analytics, and the activity stays registered on the event bus from onCreate
 * until onDestroy.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.main.video.adpter.VideoImageListAdapter
import com.ai.faceswapapp.facesnap.main.video.bean.VideoSeeAllLocalBean
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoLanUtil
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import org.greenrobot.eventbus.Subscribe

/**
 * 多图片类型点击seeAll列表:    里面行数所有的类型的图片
 * 1.进来后先拿到一级标签全局变量  然后判断是哪个小标签下的Subsection列表.
 * 2.然后添加到列表item数据中, 每行两张图片.
 */
class VideoImageListActivity : BaseActivity() {
    private var TAG = "VideoImageListActivityLog"
    private var mContext: FragmentActivity? = null
    private var mDataList = ArrayList<VideoSeeAllLocalBean>()

    private var mAdapter: VideoImageListAdapter? = null
    private var mVideoIntentBean: VideoIntentBean? = null //从上个界面传递过来的值
    private var mSectionVideo: SectionVideo? = null
    private var mSectionIndex: Int? = 0   //第一个标签下标
    private var mSubsectionIndex: Int? = 0  //第二个标签下标
    //总宽度
    private var totalWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(12) - OpenScreenUtil.dp2px(20)
    /**
     * Each cell takes half of the screen width left after 12dp and 20dp are taken off, and its
     * height is 4/3 of that width. For example, a 1080px screen at density 3 gives 1080 - 36 - 60
     * = 984, so the cells are 492 wide and 656 high.
     */
    private var eachWidth = (totalWidth / 2f).toInt()
    private var eachHeight = (eachWidth * 4f / 3).toInt()
    private var corner = OpenScreenUtil.dp2pxF(16f)
    private var offDP = OpenScreenUtil.dp2px(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        // Registration happens before super.onCreate and is matched by the unregister call in
        // onDestroy, so EventChangeVip events reach this screen for its whole lifetime.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_image_list)
        OpenUtils.setStatusBarDark(mContext)

        //获取跳转传递过来的值
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean
        // The indices come from shared global state set before this screen opens, not from the
        // intent extra read just above.
        mSectionIndex = VideoGlobalParam.index_section
        mSubsectionIndex = VideoGlobalParam.index_subsection
        val homeVideoBean = HomeUtils.getHomeVideoBean()
        // A null section index falls back to 0. An index past the end of sections makes get throw,
        // and it stops creation.
        mSectionVideo = homeVideoBean?.sections?.get(mSectionIndex ?: 0)
        //打印全局视频参数
        UIUtils.printGlobalVideoParam()

        //开始设置了
        init()
        setTypeFace()

        FireVideoAnalyticsUtil.show_category_list()
    }

    private fun setTypeFace() {
    }


    /**
     * 设置标题和列表数据
     */
    fun init() {
        //关闭
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            finish()
        }

        //标题   如果是多图片类型跳转  显示头部标题
        if (mSectionVideo?.id == "popular") { //多图片类型跳转
            // Only the popular branch looks at the subsection index. A null index falls back to
            // the first subsection.
            val subsection = mSectionVideo?.subsections?.get(mSubsectionIndex ?: 0)
            if (!TextEmptyUtil.isEmpty(subsection?.title)) {
                val lanText = VideoLanUtil.getLanText(subsection?.title, mContext?.resources)
                findViewById<TextView>(R.id.tv_title)?.text = lanText
            }

            //设置列表数据
            for (i in subsection?.items?.indices!! step 2) {
                // The loop steps by 2, so i is always the left item of a row. For example, 5 items
                // give i = 0, 2 and 4, which makes three rows. The !! on indices throws if the
                // subsection has no items list.
                val item = mSectionVideo?.subsections?.get(mSubsectionIndex ?: 0)?.items?.get(i)
                val bean = VideoSeeAllLocalBean()
                bean.index_section = mSectionIndex
                bean.index_subsection = mSubsectionIndex    //哪个大标签下的小标签下的第几个
                bean.index_item = i
                bean.eachWidth = eachWidth    //宽度是固定的
                bean.eachHeight = eachHeight
                bean.corner = corner
                bean.offDP = offDP
                bean.need_show_tag = item?.tag
                bean.tag_left = 0
                // leftIndex and index_item both hold the left item's position in the full items
                // list, so the adapter can map a tapped cell back to its source item.
                bean.leftIndex = i

                bean.localTemplates?.add(item) //是左边
                // The right cell is filled only when a next item exists. With 5 items, i = 4 fails
                // 5 < 5, so the last row keeps its default rightIndex and tag_right and holds a
                // single template.
                if (i + 1 < (subsection?.items?.size ?: 0)) { //右边有图片才会加上
                    L.v(TAG, "添加右边:   ${i + 1}    ")
                    val item2 = subsection?.items?.get(i + 1)
                    bean.rightIndex = i + 1
                    bean.localTemplates?.add(item2)
                    bean.tag_right = 1
                }
                mDataList.add(bean)
            }
        } else { // 普通类型跳转 ,显示数据
            L.v(TAG, "添加普通类型的图片1:   ${mSectionVideo?.items?.size}")
            if (!TextEmptyUtil.isEmpty(mSectionVideo?.title)) {
                val lanText = VideoLanUtil.getLanText(mSectionVideo?.title, mContext?.resources)
                findViewById<TextView>(R.id.tv_title)?.text = lanText
            }
            // This branch pairs the section's own items the same way as the popular branch, with
            // the same row and index rules. The !! throws here if the section has no items.
            for (i in mSectionVideo?.items?.indices!! step 2) {
                L.v(TAG, "添加普通类型的图片2:   ${mSectionVideo?.items?.size}")
                val item = mSectionVideo?.items?.get(i)
                val bean = VideoSeeAllLocalBean()
                bean.index_section = mSectionIndex
                bean.index_subsection = mSubsectionIndex    //哪个大标签下的小标签下的第几个
                bean.index_item = i
                bean.eachWidth = eachWidth    //宽度是固定的
                bean.eachHeight = eachHeight
                bean.corner = corner
                bean.offDP = offDP
                bean.need_show_tag = item?.tag
                bean.tag_left = 0
                bean.leftIndex = i

                bean.localTemplates?.add(item) //是左边
                if (i + 1 < (mSectionVideo?.items?.size ?: 0)) { //右边有图片才会加上
                    L.v(TAG, "添加右边:   ${i + 1}    ")
                    val item2 = mSectionVideo?.items?.get(i + 1)
                    bean.rightIndex = i + 1
                    bean.localTemplates?.add(item2)
                    bean.tag_right = 1
                }
                mDataList.add(bean)
            }
        }

        // 设置List
        val mLayoutManager = LinearLayoutManager(mContext)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = mLayoutManager
        // The adapter gets the static photo click callback held by HomeFragment, so taps on a cell
        // are handled by that callback. The log line below records whether it is null at this
        // point.
        mAdapter = VideoImageListAdapter(mContext, mDataList,HomeFragment.mPhotoClickCallback)
        L.v(TAG, "重新设置adaper ${HomeFragment.mPhotoClickCallback == null}")
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
    }


    override fun onResume() {
        super.onResume()
        // The timer is keyed by the screen name, and onPause ends the timer under the same key.
        RunTimeUtils.start("VideoImageListActivity")
    }

    override fun onPause() {
        super.onPause()
        // Each pause reports how long the list was visible since the last resume, so one visit can
        // be reported in several pieces.
        val duration = RunTimeUtils.end("VideoImageListActivity")
        FireVideoAnalyticsUtil.show_category_list_page_duration(duration)
    }

    //---------------------eventBus-----------------------------
    @Subscribe
    fun onEvent(mEventChangeVip: EventChangeVip?) {
        // The VIP state and time are read from local config at the moment an EventChangeVip
        // arrives.
        L.v(
            PayManagerReal.TAG,
            "收到vip更新广播:: " + VipLocalConfigUtil.isVip() + "   " + VipLocalConfigUtil.getVipTime()
        )
        App.handler.post {
        }
    }

    override fun onDestroy() {
        // Unregistering here, before super.onDestroy, stops the bus from delivering events to a
        // destroyed activity.
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }
    //---------------------eventBus-----------------------------
}
