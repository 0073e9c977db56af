/*
 * Shows a vertical list of eleven blank kiss template rows, and tapping any row opens the kiss
 * flow with a new VideoIntentBean. The activity registers with the event bus at the start of
 * onCreate and unregisters in onDestroy, so it gets VIP change events while alive. It reads a
 * VideoIntentBean from the launching intent into mVideoIntentBean.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.HomeLocalTemplateBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.main.video.adpter.KissListAdapter
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.UIUtils
import org.greenrobot.eventbus.Subscribe

class KissListActivity : BaseActivity() {

    private var TAG = "KissListActivityLog"
    private lateinit var mContext: FragmentActivity
    private var mVideoIntentBean: VideoIntentBean? = null
    private val mList = ArrayList<HomeLocalTemplateBean>()
    private lateinit var mAdapter: KissListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        // Registration comes before super.onCreate and is paired with the unregister in onDestroy,
        // so both calls must stay matched if either moves.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kiss_list)
        OpenUtils.setStatusBarDark(mContext)
        // The safe cast leaves mVideoIntentBean null when the extra is missing or has another
        // type, instead of throwing.
        mVideoIntentBean = intent?.getSerializableExtra("key_video_intent_bean") as? VideoIntentBean
        UIUtils.printGlobalVideoParam()
        setTypeFace()

        init()
        initRecycleView()
    }

    fun init(){
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            finish()
        }
    }

    private fun initRecycleView() {
        // 添加 11 个默认的item数据
        for (i in 0..10) {
            // The range 0..10 is inclusive, so this adds 11 default beans, which give the adapter
            // its fixed row count.
            mList.add(HomeLocalTemplateBean())
        }

        mAdapter = KissListAdapter(mContext, mList, object : CommonSelectCallBack<HomeLocalTemplateBean>{
            // Position and item are ignored, so every row opens the same screen with the same
            // fresh bean.
            override fun onSelect(position: Int?, t: HomeLocalTemplateBean?) {
                val videoIntentBean = VideoIntentBean()
                videoIntentBean.kiss_type_upload_image = 0
                OpenJumpUtils.goKiss(mContext, videoIntentBean)
            }
        })

        // 给RecyclerView设置布局管理器
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager

        findViewById<RecyclerView>(R.id.recycler_view)?.setItemViewCacheSize(0)
        // A fixed size holds because mList is never changed after this setup.
        findViewById<RecyclerView>(R.id.recycler_view)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator = null
        // This overrides the 0 set above with mList.size (11), so all rows keep their views
        // cached; it relies on mList being filled first.
        findViewById<RecyclerView>(R.id.recycler_view)?.setItemViewCacheSize(mList.size)
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
    }

    private fun setTypeFace() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        RunTimeUtils.end(FireBaseAnalyticsUtil.mainSettingsPageKey)
    }

    @Subscribe
    fun onEvent(event: EventChangeVip?) {
        // Only logs the current VIP state and VIP time when an EventChangeVip arrives.
        L.v(PayManagerReal.TAG, "收到vip更新广播:: " + VipLocalConfigUtil.isVip() + "   " + VipLocalConfigUtil.getVipTime())
        App.handler.post {
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }
}
