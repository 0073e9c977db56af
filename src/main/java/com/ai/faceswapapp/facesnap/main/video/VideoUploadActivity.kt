/*
 * A screen that shows the photos saved by LocalVideoUserUploadPhotoManager as a horizontal row of
 * heads and lets the user continue with one or pick a new photo. initView builds mList once from
 * the manager, decoding each file, and hands the list to VideoUploadCircleHeadAdapter, whose
 * select callback updates mSelectedIndex. Continue reads the path at that index, checks VIP, and
 * starts creation with the incoming section and item indexes. The page then finishes, or it
 * finishes when the close event arrives over the event bus.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.LocalPhotoTempBean
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.video.adpter.VideoUploadCircleHeadAdapter
import com.ai.faceswapapp.facesnap.main.video.event.EventCloseVideoUploadPageAfterSelectPic
import com.ai.faceswapapp.facesnap.main.video.utils.LocalVideoUserUploadPhotoManager
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import org.greenrobot.eventbus.Subscribe

/**
 * 视频上传页面: the photos saved for the AI photo task (LocalVideoUserUploadPhotoManager, at most
 * three) as round heads, the first one picked. "Continue" creates the task from the picked photo,
 * "upload" opens the picker as VideoFragment does. Closes when a newly picked photo is used.
 */
class VideoUploadActivity : BaseActivity() {
    private val TAG = "VideoUploadActivityLog"
    private var mContext: FragmentActivity? = null
    private var mVideoIntentBean: VideoIntentBean? = null
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null
    /**
     * Filled only in initView, and the adapter receives this same list object.
     */
    private val mList = ArrayList<LocalPhotoTempBean>()
    /**
     * Starts at 0 to match the first photo being marked as selected.
     */
    private var mSelectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and released in onDestroy, so events reach the page for
        // its whole life.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_upload)
        mContext = this
        OpenUtils.setStatusBarDark(this)
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean
        initView()
    }

    private fun initView() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title))
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            finish()
        }

        // Clearing first means a second call would not duplicate rows.
        mList.clear()
        for ((index, photo) in LocalVideoUserUploadPhotoManager.getAll().withIndex()) {
            val bean = LocalPhotoTempBean()
            bean.bitmap_path = photo.photo_path
            // decodeFile returns null when the file is missing or cannot be decoded; the bean
            // keeps its path either way.
            bean.bitmap = BitmapFactory.decodeFile(photo.photo_path)
            // Only the first saved photo starts selected; an empty manager gives an empty list
            // with nothing selected.
            bean.selected = index == 0
            mList.add(bean)
        }
        L.v(TAG, "本地保存的照片个数: ${mList.size}")

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The view is looked up twice; if recycler_view_pic is absent, both lines do nothing.
        findViewById<RecyclerView>(R.id.recycler_view_pic)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view_pic)?.adapter =
            VideoUploadCircleHeadAdapter(mContext, mList, object : CommonSelectCallBack<LocalPhotoTempBean> {
                override fun onSelect(position: Int?, bean: LocalPhotoTempBean?) {
                    // A null position maps to 0, the first photo.
                    mSelectedIndex = position ?: 0
                }
            })

        // 使用选中的照片继续
        findViewById<View>(R.id.ll_submit_continue)?.setOnClickListener {
            // With an empty list, or an index past the end, the tap does nothing.
            val path = mList.getOrNull(mSelectedIndex)?.bitmap_path ?: return@setOnClickListener
            // Same VIP gate as VideoCameraPreviewActivity's submit.
            if (!VipLocalConfigUtil.isVip()) {
                // A user without VIP goes to the pay page with argument 3, and this page stays
                // open.
                OpenJumpUtils.goCommonPay(mContext, 3)
                return@setOnClickListener
            }
            // A fresh bean carries only the picked path, the pre-saved flag and the three indexes
            // from the incoming bean; without an incoming bean the indexes are null.
            val bean = VideoIntentBean()
            bean.local_file_full_path = path
            // Marks that the photo comes from the saved list, not from a new pick.
            bean.is_this_pic_from_pre_saved = true
            bean.index_section = mVideoIntentBean?.index_section
            bean.index_subsection = mVideoIntentBean?.index_subsection
            bean.index_item = mVideoIntentBean?.index_item
            OpenJumpUtils.goVideoCreating(mContext, bean)
            // The page closes once creation has been started.
            finish()
        }

        // 上传新的照片
        findViewById<View>(R.id.ll_submit_upload)?.setOnClickListener {
            // Same picker setup as gotoCameraActivity in VideoFirstTipsActivity: type 100, from 5.
            val rootIntentBean = RootIntentBean()
            rootIntentBean.mType = 100
            rootIntentBean.mFrom = 5
            mOpenPictureSelectUtil = OpenPictureSelectUtil()
            mOpenPictureSelectUtil?.init(mContext, rootIntentBean)
            // The page stays open while the picker runs; the close event finishes it later.
            mOpenPictureSelectUtil?.open(2, rootIntentBean.mFrom, rootIntentBean)
        }
    }

    /**
     * VideoCameraPreviewActivity posts this when the new photo is used.
     */
    @Subscribe
    fun onEvent(event: EventCloseVideoUploadPageAfterSelectPic?) {
        // Closes whatever the event holds.
        finish()
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }
}
