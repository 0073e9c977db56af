/*
 * Home screen fragment. It inflates its layout once and reuses it. It fills a lower ViewPager with
 * one LookAllFragment per non-empty key of HomeUtils.Root_Data and binds a tab strip to it. It
 * also shows a six-page auto-scrolling banner on top. App bar offsets and list scroll deltas feed
 * one shared set of counters, which turn movement into up or down reports sent through the
 * ScrollCallBack given to setScrollCallback. The click and scroll handlers live in
 * companion-object fields: initListener fills them before init attaches the app bar listener, and
 * onDestroy clears them. Event-bus registration spans onCreateView to onDestroyView, and bus
 * events rebuild the pages or refresh the VIP icon.
 */
package com.ai.faceswapapp.facesnap.main.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseFragment
import com.ai.faceswapapp.facesnap.base.MyFragmentStatePagerAdapter
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.base.event.EventWelcomeJump
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.home.adapter.MyBannerAdapter
import com.ai.faceswapapp.facesnap.main.home.bean.MyBannerBean
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.widget.HomeIndicatorLayout
import com.ai.faceswapapp.facesnap.main.home.widget.HomeViewPagerAdapterReal
import com.ai.faceswapapp.facesnap.main.my.widget.TwoColorStaticGradientTextView
import com.ai.faceswapapp.facesnap.main.pay.utils.AutoScrollPager
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.main.setup.bean.EventSelectPhotoForCamera
import com.ai.faceswapapp.facesnap.main.test.flyco.tablayout.SlidingTabLayout
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment() {
    private var TAG = "HomeFragmentLog"
    private var mView: View? = null
    private var mContext: MainActivity? = null
    /**
     * Six banner beans, rebuilt from scratch by each initTopViewPager call; each one becomes one
     * page of the top pager.
     */
    private val mBannerData: ArrayList<MyBannerBean> = ArrayList()
    /**
     * Pages of vp_content, one per kept key; cleared and refilled by initViewpagerNew.
     */
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var topViewPagerFragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * mTitleList and mKeys are parallel: both skip empty keys, so index i of each refers to the
     * same entry, and initViewpagerNew reads mKeys[i] for every title index.
     */
    private var mTitleList: ArrayList<String> = ArrayList()
    private var mKeys: ArrayList<String> = ArrayList()
    private var mBannerAdapter: MyBannerAdapter? = null
    private var mTopViewpagerdapter: MyFragmentStatePagerAdapter? = null
    /**
     * Modulus that maps a banner page position to an indicator slot; the banners alternate between
     * two images, so six pages share two slots.
     */
    private var mTopViewPagerSize = 2
    /**
     * Null until setScrollCallback is called; every direction report below checks it first, so
     * reports are dropped while it is unset.
     */
    private var mScrollCallback: MainActivity.ScrollCallBack? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the host is not a MainActivity; the mContext?. calls then do nothing.
        mContext = activity as? MainActivity
        App.setLanWhenPerCreated(activity)
    }


    /**
     * A view kept from an earlier onCreateView is returned as-is. It is inflated again only when
     * mView is null or the fragment is being restored from saved state. Listeners and pagers
     * are set up only on that inflate path; the event bus is registered on either path.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        if (savedInstanceState != null) {
            // fragment被系统回收后重建时，savedInstanceState不为Null，需重新创建mView
            savedInstanceState.getString("key")
            // Dropping the held view forces the inflate branch below, so layout, pagers and
            // listeners are built fresh after a restore instead of reusing a view from before.
            mView = null
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false)
            // Registered on both branches; onDestroyView unregisters, so each view lifetime pairs
            // one register with one unregister.
            OpenEventBusUtil.register(this)
            setTypeFace()
            // initListener runs before init so mHomeScrollListener is already set when the app bar
            // offset listener starts forwarding offsets to it.
            initListener()
            init()
            showTimeGif()
            initTopViewPager()
            L.v(TAG, "加载新数据了，加载一遍   " + HomeUtils?.Root_Data?.keys?.size);
            // Elvis binds tighter than >, so a null Root_Data counts as size 0. With keys, pages
            // and tabs are built now; without, only loadNewData is called here, and the
            // EventWelcomeJump handler later makes the same two calls.
            if (HomeUtils?.Root_Data?.keys?.size ?: 0 > 0) {
                L.v(TAG, "加载新数据了，加载一遍");
                initViewpagerNew()
                initTitleTab()
            } else {
                HomeUtils.loadNewData()
            }

            showTimer()


        } else {
            OpenEventBusUtil.register(this)
        }
        // mView is non-null on both branches at this point.
        return mView!!
    }

    /**
     * Refills titles and keys only when the list is empty, since initViewpagerNew normally filled
     * it already. It binds the tab strip only when there are titles and vp_content's adapter has
     * pages; otherwise it asks for new data. Example: keys "a", "", "b" give two titles.
     */
    private fun initTitleTab() {
        if (mTitleList == null) mTitleList = ArrayList()
        if (mTitleList.size <= 0) {
            mTitleList.clear()
            mKeys.clear()
            HomeUtils.Root_Data.keys.let { mKeys ->
                for (key in mKeys) {
                    if (!StringChecker.isEmpty(key)) {
                        val title = HomeUtils.getLanText(key, resources) ?: ""
                        L.v(TAG, "title:: $title")
                        mTitleList.add(title)
                        this.mKeys.add(key)
                    }
                }
            }
        }


        val titles = mTitleList.size
        val mTitles: Array<String> = mTitleList.toTypedArray()

        // SlidingTabLayout needs a pager whose adapter has pages; with no titles, no adapter or a
        // zero count, the else branch calls loadNewData instead.
        if (titles > 0 && mView?.findViewById<ViewPager>(R.id.vp_content)?.adapter?.count ?: 0 > 0) {
            mView?.findViewById<SlidingTabLayout>(R.id.tl_10)
                ?.setViewPager(mView?.findViewById<ViewPager>(R.id.vp_content), mTitles)
        } else {
            HomeUtils.loadNewData()
        }


    }

    /**
     * Header clicks: the diamond opens the pay page with type 1 and the setting row opens setup.
     * Both then call restartTimer on the host activity.
     */
    private fun init() {
        mView?.findViewById<ImageView>(R.id.image_title)
            ?.setOnClickListener { v: View? -> }
        mView?.findViewById<ImageView>(R.id.image_zuanshi)?.setOnClickListener { v: View? ->
            OpenJumpUtils.goCommonPay(mContext, 1)
            mContext?.restartTimer()
        }
        mView?.findViewById<RelativeLayout>(R.id.rl_setting)
            ?.setOnClickListener { v: View? ->
                OpenJumpUtils.goSetup(
                    mContext
                )
                mContext?.restartTimer()
            }

        val appBarLayout: AppBarLayout? = mView?.findViewById<AppBarLayout>(R.id.app_bar)
        // Debounces the end of app bar scrolling. Each changed offset cancels the pending check
        // and posts a new one 100 ms later, so only the last one survives. Example: offsets -10
        // then -20 within 100 ms remove the first check; the second runs with lastOffset -20,
        // matches, and calls onScrollStopped.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout1, verticalOffset ->
            // 如果当前的偏移量和最后一次记录的偏移量不同，说明正在滚动
            if (lastOffset != verticalOffset) {
                isScrolling = true
                lastOffset = verticalOffset
                // 移除之前的Runnable以避免多次触发
                checkScrollStoppedRunnable?.let { handler.removeCallbacks(it) }
                // 定义一个Runnable来在滚动停止时做出响应
                checkScrollStoppedRunnable = Runnable {
                    // 如果一定时间内偏移量没有变化，认为AppBarLayout滚动已经停止
                    if (isScrolling && (lastOffset == verticalOffset)) {
                        isScrolling = false
                        onScrollStopped(verticalOffset)
                    }
                }
                // 延迟执行Runnable，如果在延迟时间内没有新的滚动事件，则认为滚动已停止
                handler.postDelayed(checkScrollStoppedRunnable!!, 100)
            }
            // Forwarded on every callback, changed or not, so the shared direction counters see
            // unchanged offsets as a zero distance.
            if (mHomeScrollListener != null) {
                mHomeScrollListener!!.onScrollChange(appBarLayout1, 0, verticalOffset, 0, 0)
            }
        })


        // On ACTION_DOWN the host's timer is restarted; returning false leaves the event
        // unconsumed by this listener, so the view's normal touch handling still runs.
        mView?.findViewById<TextView>(R.id.tv_cover_root)
            ?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        L.v(TAG, "onTouch :: -> 重新开始计时了")
                        mContext?.restartTimer()
                    }
                    return false
                }
            })
    }

    /**
     * 滚动停止
     *
     * @param verticalOffset
     */
    private fun onScrollStopped(verticalOffset: Int) {
        // Reports DIC_DOWN with position 0 whatever the stopped offset was.
        mCurDic = DIC_DOWN
        if (mScrollCallback != null) {
            mScrollCallback!!.onScroll(mCurDic, 0)
        }
    }

    /**
     * Rebuilds titles, keys and content pages from HomeUtils.Root_Data, then installs a new
     * adapter on vp_content. The EventWelcomeJump handler can call it again, and each call clears
     * the three lists first.
     */
    private fun initViewpagerNew() {
        mTitleList.clear()
        mKeys.clear()
        fragmentList.clear()
        L.v(TAG, "获取的全局的Root_Data的数据: " + HomeUtils?.Root_Data?.keys)
        HomeUtils?.Root_Data?.keys?.let { mKeys ->
            for (key in mKeys) {
                if (!StringChecker.isEmpty(key)) {
                    val title = HomeUtils.getLanText(key, resources) ?: ""
                    L.v(TAG, "title:: $title")
                    mTitleList.add(title)
                    this.mKeys.add(key)
                }
            }
        }
        if (mTitleList == null || mTitleList.size <= 0) {
            mTitleList.clear()
            mKeys.clear()
            fragmentList.clear()
            HomeUtils?.Root_Data?.keys?.let { mKeys ->
                for (key in mKeys) {
                    if (!StringChecker.isEmpty(key)) {
                        val title = HomeUtils.getLanText(key, resources) ?: ""
                        L.v(TAG, "title:: $title")
                        mTitleList.add(title)
                        this.mKeys.add(key)
                    }
                }
            }

        }

        // With no usable keys, the welcome activity is opened and the host finishes. The loop
        // below then adds no pages, and an empty adapter is still set.
        if (mTitleList.size <= 0) {
            OpenJumpUtils.goWelcomeActivity(mContext)
            mContext?.finish();
        }
        // Each page gets its key under "key_photo_key", indexed in parallel with the titles.
        for (i in mTitleList.indices) {
            val fragment = LookAllFragment()
            val b = Bundle()
            b.putString("key_photo_key", mKeys[i])
            fragment.arguments = b
            L.v(TAG, "重新设置fragment " + if (mPhotoClickCallback == null) true else false)
            fragmentList.add(fragment)
        }


        // With this behavior only the visible page is moved to RESUMED.
        val mHomeViewPagerAdapter = HomeViewPagerAdapterReal(
            childFragmentManager,
            fragmentList,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )
        // Content pages use this fragment's child fragment manager, while the banner pager uses
        // the activity's supportFragmentManager.
        mView?.findViewById<ViewPager>(R.id.vp_content)?.adapter = mHomeViewPagerAdapter


    }

    /**
     * Drives automatic paging of viewpager_top; it is created and started anew on each inflate.
     */
    private var mScrollUtil: AutoScrollPager? = null
    private fun initTopViewPager() {

        // Posted, so the resize runs after this setup returns. Width is screen width minus 20 dp
        // and height is width times 4/3. Example: a 1080 px screen at density 3 gives 1080 - 60 =
        // 1020 px wide and 1360 px tall.
        mView?.findViewById<ViewPager>(R.id.viewpager_top)?.post {
            val layoutParams = mView?.findViewById<ViewPager>(R.id.viewpager_top)?.layoutParams
            val rllayoutParams: RelativeLayout.LayoutParams? = layoutParams as? RelativeLayout.LayoutParams
            val width =
                OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(20)

            if (rllayoutParams != null) {
                rllayoutParams.width = width
            }
            if (rllayoutParams != null) {
                rllayoutParams.height = (width * 4.0f / 3).toInt()
            }
            mView?.findViewById<ViewPager>(R.id.viewpager_top)?.layoutParams = rllayoutParams
        }


        topViewPagerFragmentList.clear()
        mBannerData.clear()
        // Indices 0 to 5: even ones get banner image 0111 and odd ones image 0222, each with
        // local_index set to its position.
        for (i in 0..5) {
            if (i % 2 == 0) {
                val bean = MyBannerBean()
                bean.setDrawable(R.drawable.icon_home_banner_0111)
                bean.local_index = i
                mBannerData.add(bean)
            } else {
                val bean = MyBannerBean()
                bean.setDrawable(R.drawable.icon_home_banner_0222)
                bean.local_index = i
                mBannerData.add(bean)
            }
        }

        for (i in mBannerData.indices) {
            val fragment = HomeTopViewPagerFragment()
            val b = Bundle()
            b.putSerializable("key_photo_key", mBannerData[i])
            fragment.arguments = b
            topViewPagerFragmentList.add(fragment)
        }


        // Built on the activity's fragment manager with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
        // only the visible banner page reaches RESUMED.
        mTopViewpagerdapter = MyFragmentStatePagerAdapter(
            mContext?.supportFragmentManager!!,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            topViewPagerFragmentList
        )
        mView?.findViewById<ViewPager>(R.id.viewpager_top)?.adapter = mTopViewpagerdapter

        mView?.findViewById<ViewPager>(R.id.viewpager_top)?.currentItem = 0

        mView?.findViewById<ViewPager>(R.id.viewpager_top)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Example: page 5 gives 5 % 2 = 1, the same indicator slot as the other odd pages,
                // which show the same image.
                val index = position % mTopViewPagerSize
                if (mView != null) {
                    mView!!.findViewById<HomeIndicatorLayout>(R.id.home_indicator_layout)
                        ?.switch_(index)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        // The adapter and page listener above must be in place before auto scrolling starts, so
        // the indicator follows the first automatic page change.
        mScrollUtil = AutoScrollPager(mView?.findViewById<ViewPager>(R.id.viewpager_top)!!)
        mScrollUtil?.startAutoScroll()
    }

    private fun initListener() {
        // Clicks on a template build a RootIntentBean with type 1 and source 3, carrying the key
        // and both indices. The click is then recorded in analytics and the creator preview opens.
        // The callback is kept in the companion object, so it is reachable without a fragment
        // instance.
        mPhotoClickCallback = object : HomeCallBack {
            override fun onSelectPhoto(
                section: Section?, index_section: Int?, template: Template?, index_template: Int?,
                key: String?
            ) {
                val data = "key: $key  index_section: $index_section  index_template: $index_template"
                L.v(TAG, data)
                val bean = RootIntentBean()
                bean.mType = 1
                bean.mKey = key
                bean.mSectionIndex = index_section
                bean.mTemplateIndex = index_template
                bean.mFrom = 3
                FireBaseAnalyticsUtil.clickTemplate()
                OpenJumpUtils.goCreatorPre(mContext, bean)
            }
        }
        // scrollY here is the app bar's verticalOffset: 0 when expanded, going negative as it
        // collapses. scrollDistance is the previous value minus the current one. A positive
        // distance adds to the Down counter, a negative one adds its size to the Up counter, and a
        // reversal resets the counter for the new direction.
        mHomeScrollListener = object : HomeScrollListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                //这个是AppBarLayout的
                val scrollDistance: Int = lastAppBarScrollY - scrollY
                L.v(
                    TAG,
                    "AppBar onScrollChange:: ----> scrollY: $scrollY      scrollDistance: $scrollDistance     lastAppBarScrollY:$lastAppBarScrollY"
                )
                L.v(
                    TAG,
                    "加载新数据了，加载一遍   " + HomeUtils?.Root_Data?.keys?.size
                );

                if (scrollDistance > 0) { //向上滑动：顶部
                    if (!isAppBarScrollingDown) {
                        consecutiveAppBarScrollDistanceDown = 0
                        isAppBarScrollingUp = false // 确保在开始向下滑动时，向上滑动的标记被重置
                    }
                    consecutiveAppBarScrollDistanceDown += scrollDistance
                    isAppBarScrollingDown = true
                    // Example: with yThreshold at 18 px (6 dp at density 3), offsets 0, -10, -25
                    // give distances 10 and 15. The Down counter reaches 25 ≥ 18, so DIC_UP is
                    // reported with -25. Each further step in the same direction reports again.
                    if (consecutiveAppBarScrollDistanceDown >= yThreshold) {
                        mCurDic = DIC_UP
                        if (mScrollCallback != null) {
                            mScrollCallback!!.onScroll(mCurDic, scrollY)
                        }
                    }
                } else if (scrollDistance < 0) { //向下滑动：顶部
                    if (!isAppBarScrollingUp) {
                        consecutiveAppBarScrollDistanceUp = 0
                        isAppBarScrollingDown = false // 确保在开始向上滑动时，向下滑动的标记被重置
                    }
                    consecutiveAppBarScrollDistanceUp -= scrollDistance
                    isAppBarScrollingUp = true
                    if (consecutiveAppBarScrollDistanceUp >= yThreshold) {
                        mCurDic = DIC_DOWN
                        if (mScrollCallback != null) {
                            mScrollCallback!!.onScroll(mCurDic, scrollY)
                        }
                    }
                }
                // Saved after the branches so the next callback measures its distance from this
                // offset.
                lastAppBarScrollY = scrollY
            }

            // On IDLE, one DIC_DOWN report with position 0 is posted 400 ms later. Nothing cancels
            // it, so each idle transition yields its own delayed report even if scrolling has
            // resumed.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                L.v(TAG, "RecyclerView onScrollStateChanged:: ----> newState: $newState")
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING ->                             // 手指拖动中
                        L.v(TAG, "RecyclerView onScrollStateChanged:: ----> newState: 正在滑动")

                    RecyclerView.SCROLL_STATE_IDLE -> {  // 停止滚动
                        L.v(TAG, "RecyclerView onScrollStateChanged:: ----> newState: 已经停止")
                        L.v(
                            TAG,
                            "RecyclerView onScrollStateChanged:: ----> accumulatedDy: $accumulatedDy"
                        )
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            //在延时后执行这段代码
                            mCurDic = DIC_DOWN
                            if (mScrollCallback != null) {
                                mScrollCallback!!.onScroll(mCurDic, 0)
                            }
                            L.v(TAG, "RecyclerView onScrollStateChanged:: 开始显示了")
                        }, 400)
                    }
                }
            }

            // Uses dy itself as the distance: a positive dy adds to the Down counter and can
            // report DIC_UP. The counters and flags are the same ones the app bar path uses, so
            // app bar offsets and list deltas add into one running total.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                L.v(
                    TAG,
                    "RecyclerView onScrolled:: ----> dy: " + dy + "     lastDy: " + lastDy + "  accumulatedDy: " + accumulatedDy
                )

                val scrollDistance: Int = dy
                L.v(
                    TAG,
                    "AppBar onScrollChange:: ----> scrollY: $dy      scrollDistance: $dy     lastAppBarScrollY:$lastAppBarScrollY"
                )
                L.v(
                    TAG,
                    "加载新数据了，加载一遍   " + HomeUtils?.Root_Data?.keys?.size
                );

                if (scrollDistance > 0) { //向上滑动：顶部
                    if (!isAppBarScrollingDown) {
                        consecutiveAppBarScrollDistanceDown = 0
                        isAppBarScrollingUp = false // 确保在开始向下滑动时，向上滑动的标记被重置
                    }
                    consecutiveAppBarScrollDistanceDown += scrollDistance
                    isAppBarScrollingDown = true
                    if (consecutiveAppBarScrollDistanceDown >= yThreshold) {
                        mCurDic = DIC_UP
                        if (mScrollCallback != null) {
                            mScrollCallback!!.onScroll(mCurDic, dy)
                        }
                    }
                } else if (scrollDistance < 0) { //向下滑动：顶部
                    if (!isAppBarScrollingUp) {
                        consecutiveAppBarScrollDistanceUp = 0
                        isAppBarScrollingDown = false // 确保在开始向上滑动时，向下滑动的标记被重置
                    }
                    consecutiveAppBarScrollDistanceUp -= scrollDistance
                    isAppBarScrollingUp = true
                    if (consecutiveAppBarScrollDistanceUp >= yThreshold) {
                        mCurDic = DIC_DOWN
                        if (mScrollCallback != null) {
                            mScrollCallback!!.onScroll(mCurDic, dy)
                        }
                    }
                }
                // The last dy is kept apart from the AppBar path's last offset.
                lastDy = dy
            }
        }
    }

    /**
     * Passing null stops all direction reports, since every onScroll call is guarded by a null
     * check.
     */
    fun setScrollCallback(callback: MainActivity.ScrollCallBack?) {
        mScrollCallback = callback
    }

    /**
     * One object serves two sources: onScrollChange takes app bar offsets, while onScrolled and
     * onScrollStateChanged take RecyclerView events.
     */
    public interface HomeScrollListener {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)

        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    interface HomeCallBack {
        fun onSelectPhoto(
            section: Section?, index_section: Int?, template: Template?, index_template: Int?,
            key: String?
        )
    }

    /**
     * Starts the home-page run timer; onPause ends the same key and reports the duration, so the
     * two calls bracket each visible period.
     */
    override fun onResume() {
        super.onResume()
        refreshVipTag()
        RunTimeUtils.start(FireBaseAnalyticsUtil.getMainHomePageKey())
    }

    /**
     * Direction codes passed as the first argument of ScrollCallBack.onScroll.
     */
    private var DIC_UP = 0
    private var DIC_DOWN = 1
    private var mCurDic = DIC_UP

    //滑动阈值，连续滑动距离超过该值才视为上滑或下滑
    private var yThreshold: Float = OpenScreenUtil.dp2pxF(6f)

    // 上次滑动的距离 AppBar
    private var lastAppBarScrollY = 0

    // 连续滑动的距离 AppBarLayout
    private var consecutiveAppBarScrollDistanceUp = 0

    private var consecutiveAppBarScrollDistanceDown = 0

    // 是否正在向上滑动 AppBarLayout
    private var isAppBarScrollingUp = false

    private var isAppBarScrollingDown = false

    // 上次滑动的距离 RecycleView
    private var lastRecycleViewScrollY = 0

    // 连续滑动的距离 RecycleView
    private var consecutiveRecycleViewScrollDistanceUp = 0

    private var consecutiveRecycleViewScrollDistanceDown = 0

    // 是否正在向上滑动 RecycleView
    private var isRecycleViewScrollingUp = false

    private var isRecycleViewScrollingDown = false

    private var lastDy = 0
    private var accumulatedDy = 0

    /**
     * The debounce must post and remove with this single instance; removeCallbacks only drops
     * runnables posted to the same handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var checkScrollStoppedRunnable: Runnable? = null
    private var isScrolling = false
    /**
     * Starts at Int.MIN_VALUE so the first offset callback always counts as a change and arms the
     * stop check.
     */
    private var lastOffset = Int.MIN_VALUE

    override fun onPause() {
        super.onPause()
        val recodeTime = RunTimeUtils.end(FireBaseAnalyticsUtil.getMainHomePageKey())
        FireBaseAnalyticsUtil.showMainHomePageDuration(recodeTime)
    }

    /**
     * The refresh is deferred through App.handler instead of running on the bus delivery call.
     */
    @Subscribe
    fun onEvent(event: EventChangeVip) {
        App.handler.post(Runnable {
            L.v(PayManagerReal.TAG, "收到vip更新广播:: " + VipLocalConfigUtil.isVip() + "   " + VipLocalConfigUtil.getVipTime())
            refreshVipTag()
        })
    }

    @Subscribe
    fun onEvent(event: EventPaySuccess) {
        L.v(PayManagerReal.TAG, "收到vip更新广播:: " + VipLocalConfigUtil.isVip() + "   " + VipLocalConfigUtil.getVipTime())
        // The same refresh as for EventChangeVip, also deferred through App.handler.
        App.handler.post(Runnable {
            refreshVipTag()
        })
    }

    /**
     * Order matters: initTitleTab binds tabs only if vp_content's adapter has pages, and
     * initViewpagerNew sets that adapter first.
     */
    @Subscribe
    fun onEvent(event: EventWelcomeJump) {
        App.handler.post(Runnable {
            initViewpagerNew()
            initTitleTab()
        })
    }

    /**
     * The diamond pay icon shows only for non-VIP users; the check reads VipLocalConfigUtil on
     * each call, so it follows changes made after the view was built.
     */
    private fun refreshVipTag() {
        val isVip = VipLocalConfigUtil.isVip()
        if (isVip) {
            mView?.findViewById<ImageView>(R.id.image_zuanshi)?.visibility = View.GONE
        } else {
            mView?.findViewById<ImageView>(R.id.image_zuanshi)?.visibility = View.VISIBLE
        }
        showTimer()
    }

    @Subscribe
    fun onEvent(event: EventSelectPhotoForCamera) {


    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores an entry in the outgoing state; when the fragment is recreated from it,
        // onCreateView gets a non-null bundle and re-inflates.
        outState.putString("key", "value")
    }

    override fun onDestroyView() {
        // Undoes the registration made in onCreateView.
        OpenEventBusUtil.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The companion fields outlive this instance, and the listener objects reference this
        // fragment, so they are cleared here. Because they are shared, destroying any instance
        // also clears handlers a newer instance has set.
        mPhotoClickCallback = null
        mHomeScrollListener = null
        super.onDestroy()
    }

    /**
     * Shared by all HomeFragment instances; each initListener call overwrites both fields with
     * handlers bound to the calling instance.
     */
    companion object {
        var mPhotoClickCallback: HomeCallBack? = null
        var mHomeScrollListener: HomeScrollListener? = null
    }

    /**
     * 字体
     */
    private fun setTypeFace() {
        // Applies the bold font to the timer text view; it runs right after inflation, before any
        // listeners are attached.
        OpenFontUtils.setBoldTextView(mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_pay_off_timer))
    }

    private fun showTimer() {
    }

    private fun showTimeGif() {
    }

    private fun onPayOffTimerClick(fragment: HomeFragment, view: View?) {
        OpenJumpUtils.goPayOff(fragment.mContext, 0)
    }

    private fun onTimerTextClick(view: View?) {
    }
}
