/*
 * Shows a guide screen with a horizontal strip of demo images and a looping-style guide video from
 * a raw resource, and times how long the screen stays visible. onCreate registers for EventBus,
 * sets up a see-through status bar, reads the optional intent bean, then builds the close button,
 * the image list and the video view in that order. onResume and onPause bracket a timer under one
 * analytics key, and onDestroy undoes the EventBus registration.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.home.bean.LocalPhotoTempBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.main.video.adpter.VideoListHeadAdapter
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.player.VideoPlayerHelper
import org.greenrobot.eventbus.Subscribe

class VideoGuideListActivity : BaseActivity() {
    private lateinit var mContext: FragmentActivity
    private var TAG = "SetUpActivityLogo"


    /**
     * Computed at construction, so OpenScreenUtil.WIDTH must already hold the screen width; e.g.
     * 1080 px wide at 3x density gives (1080 - 210) / 2 = 435.
     */
    private var mAddSingleWidth = ((OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(70)) / 2f)

    /**
     * Keeps a 144:195 ratio, so 435 wide gives 435 * 195 / 144 ≈ 589.1.
     */
    private var mAddSingleHeight: Float = mAddSingleWidth * 195 / 144

    private var mLocalHeaderList = arrayListOf<LocalPhotoTempBean>()

    private var mAdapter: VideoListHeadAdapter? = null

    private var mVideoIntentBean: VideoIntentBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        // Paired with unregister in onDestroy, so the subscriber is removed when the activity is
        // destroyed.
        OpenEventBusUtil.register(this)


        // Lets the layout draw under the status bar, which the next line makes transparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN


        window.statusBarColor = Color.TRANSPARENT // 设置状态栏为透明色

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_guide_list)

        // Safe cast yields null when the extra is absent or of another type.
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean

        setTypeFace()
        init()
        initRecycleView()
        initVideoView()

        FireBaseAnalyticsUtil.showMainSettingsPage()
    }


    /**
     * 初始化ui
     */

    private fun init() {


        var reClose = findViewById<RelativeLayout>(R.id.re_close)
        reClose?.setOnClickListener {
            finish()
        }

    }


    private fun initRecycleView() {
        // Cleared first so a repeat call doesn't append a second set of items.
        mLocalHeaderList.clear()


        // Builds eight items; only indices 0 to 3 are given a demo drawable here.
        for (index in 0 until 8) {
            var tempBean = LocalPhotoTempBean()
            when (index) {
                0->{
                    tempBean.drawable= R.drawable.icon_image_demo_1
                }
                1->{
                    tempBean.drawable= R.drawable.icon_image_demo_2
                }
                2->{
                    tempBean.drawable= R.drawable.icon_image_demo_3
                }
                3->{
                    tempBean.drawable= R.drawable.icon_image_demo_4
                }
            }
            mLocalHeaderList.add(tempBean)
        }


        mAdapter =
            VideoListHeadAdapter(
                mContext,
                mLocalHeaderList,
                object : CommonSelectCallBack<LocalPhotoTempBean> {
                    override fun onSelect(position: Int?, bean: LocalPhotoTempBean?) {
                    }
                })
        // Horizontal so the items scroll sideways in one row.
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_view_pic)?.layoutManager = linearLayoutManager

        findViewById<RecyclerView>(R.id.recycler_view_pic)?.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
    }

    private fun initVideoView() {

        // Runs later on the view's message queue, after the current layout work.
        findViewById<VideoView>(R.id.video_view1)?.post {
            var params =
                findViewById<VideoView>(R.id.video_view1).layoutParams
            params.width=OpenScreenUtil.WIDTH
            // Integer math keeps a 960:1280 ratio, e.g. 1080 wide gives 1080 * 1280 / 960 = 1440
            // high.
            params.height= params.width*1280/960
            findViewById<VideoView>(R.id.video_view1).layoutParams = params
        }

        // 设置视频资源
        var videoUri = "android.resource://${packageName}/${R.raw.video_setting}"



        findViewById<VideoView>(R.id.video_view1)?.setOnErrorListener(object :
            MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                XYToastUtil.show("player error:: $what   $extra")

                // Returning false leaves the error unhandled, so VideoView goes on with its own
                // default error handling after the toast.
                return false
            }
        })
        mPlayer = VideoPlayerHelper(
            mContext,
            findViewById<VideoView>(R.id.video_view1),
            videoUri
        )
    }

    /**
     * Null until initVideoView assigns it during onCreate.
     */
    private var mPlayer: VideoPlayerHelper? = null


    override fun onResume() {
        super.onResume()

        // Starts the timer that onPause stops; the same key must be used for both.
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainSettingsPageKey)
    }

    override fun onPause() {
        super.onPause()

        // Ends the timer started in onResume, so each visible stretch is reported as a separate
        // duration.
        var duration = RunTimeUtils.end(FireBaseAnalyticsUtil.mainSettingsPageKey)
        FireBaseAnalyticsUtil.showMainSettingsPageDuration(duration)
    }


    private fun proceedAd() {
        AdUtils.needShowBannerAd()
    }


    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun onEvent(event: EventChangeVip) {
        L.v(
            PayManagerReal.TAG,
            "收到vip更新广播:: ${VipLocalConfigUtil.isVip()}   ${VipLocalConfigUtil.getVipTime()}"
        )
        App.handler.post(Runnable {
        })
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    private fun setTypeFace() {
    }
}
