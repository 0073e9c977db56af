/*
 * Main screen that hosts three tab fragments (video, home, my) in one container and switches
 * between them from a bottom bar. Tab taps and EventHomeScroll events both go through setFragment,
 * which hides every fragment already created, updates the bar icons, then adds the chosen fragment
 * or shows it again. A highlight behind the bar slides between three slots by animating its left
 * margin, and mCurLocation records which slot it reached last. Scroll callbacks from the video and
 * home fragments slide the whole bar off screen or back. onCreate starts task polling and a global
 * timer, which onDestroy stops, and the static instance points at the live activity.
 */
package com.ai.faceswapapp.facesnap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.event.EventBackground5sShowKaiPiing
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventHomeScroll
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.bean.EventShowLog
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.UrlParser
import com.ai.faceswapapp.facesnap.main.home.widget.HomeExitDlg
import com.ai.faceswapapp.facesnap.main.my.MyFragment
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.video.VideoCameraTipActivity
import com.ai.faceswapapp.facesnap.main.video.VideoFragment
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskPollingManager
import com.ai.faceswapapp.facesnap.utils.BlurUtils
import com.ai.faceswapapp.facesnap.utils.GlobalTimer
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdTimeUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.widget.blurview.BlurAlgorithm
import com.ai.faceswapapp.facesnap.widget.blurview.BlurView
import com.ai.faceswapapp.facesnap.widget.blurview.RenderEffectBlur
import com.ai.faceswapapp.facesnap.widget.blurview.RenderScriptBlur
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.pro.common.bean.EventFirstOpenCameraTips

import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity() {

    /**
     * Buffer and running counter for showLog; index numbers each appended line and is never reset,
     * so the numbering continues for the life of the activity.
     */
    var sb = StringBuilder()
    var index = 0
    /**
     * Runs six sample links through UrlParser.parseUrl and logs either the extracted part and
     * parameter map of each one, or "Invalid URL" when the parser returns null. The samples cover
     * a plain query, a single parameter, no query, a non-URL string, a trailing fragment and extra
     * parameters.
     */
    fun ok_zan(){
        // 定义示例链接
        val url1 = "https://media.example/app/subsection?id=popular&subsectionId=business"
        val url2 = "https://media.example/app/section?id=1960s"
        val url3 = "https://media.example/app/page"
        val url4 = "invalid url"
        val url5 = "https://media.example/app/subsection?id=popular&subsectionId=business#fragment"
        val url6 = "https://media.example/app/subsection?id=popular&subsectionId=business&extra=value1&extra2=value2"

        // 解析每个链接并打印结果
        val result1 = UrlParser.parseUrl(url1)
        val result2 = UrlParser.parseUrl(url2)
        val result3 = UrlParser.parseUrl(url3)
        val result4 = UrlParser.parseUrl(url4)
        val result5 = UrlParser.parseUrl(url5)
        val result6 = UrlParser.parseUrl(url6)

        // 打印 URL 1
        L.v("URL 1: $url1")
        if (result1 != null) {
            L.v("Extracted Part: ${result1.extractedPart}")
            L.v("Parameters: ${result1.parameters}")
        } else {
            L.v("Invalid URL")
        }

        // 打印 URL 2
        L.v("\nURL 2: $url2")
        if (result2 != null) {
            L.v("Extracted Part: ${result2.extractedPart}")
            L.v("Parameters: ${result2.parameters}")
        } else {
            L.v("Invalid URL")
        }

        // 打印 URL 3
        L.v("\nURL 3: $url3")
        if (result3 != null) {
            L.v("Extracted Part: ${result3.extractedPart}")
            L.v("Parameters: ${result3.parameters}")
        } else {
            L.v("Invalid URL")
        }

        // 打印 URL 4 (无效链接)
        L.v("\nURL 4: $url4")
        if (result4 != null) {
            L.v("Extracted Part: ${result4.extractedPart}")
            L.v("Parameters: ${result4.parameters}")
        } else {
            L.v("Invalid URL")
        }


        // URL 5: 带锚点（fragment）
        L.v("\nURL 5: $url5 (with fragment)")
        if (result5 != null) {
            L.v("Extracted Part: ${result5.extractedPart}")
            L.v("Parameters: ${result5.parameters}")
        } else {
            L.v("Invalid URL")
        }

        // URL 6: 带多个参数
        L.v("\nURL 6: $url6 (multiple parameters)")
        if (result6 != null) {
            L.v("Extracted Part: ${result6.extractedPart}")
            L.v("Parameters: ${result6.parameters}")
        } else {
            L.v("Invalid URL")
        }
    }

    /**
     * Logs every stored video task twice, once to logcat under TAG and once into the on-screen log
     * buffer through showLog. List items are nullable, so a null entry prints "null" for each
     * field instead of throwing.
     */
    private fun managerVideoTask() {
        val all = VideoTaskManager.getAll()
        L.v(TAG,"任务总数: ${all.size}")
        all.forEach {
            L.v(TAG,"id:${it?.id}")
            L.v(TAG,"image_url:${it?.image_url}")
            L.v(TAG,"status:${it?.status}")
            L.v(TAG,"original_photo_path:${it?.original_photo_path}")
            L.v(TAG,"generate_photo_path:${it?.generate_photo_path}")

            showLog("id:${it?.id}")
            showLog("image_url:${it?.image_url}")
            showLog("status:${it?.status}")
            showLog("original_photo_path:${it?.original_photo_path}")
            showLog("generate_photo_path:${it?.generate_photo_path}")
            showLog("\n")
        }
    }

    private var TAG = "MainActivityLog"
    private lateinit var mContext: FragmentActivity

    /**
     * Each tab fragment is created lazily by setFragment and then kept and only hidden, so a tab
     * keeps its state when the user switches away.
     */
    private var mVideoFragment: VideoFragment? = null
    private var mHomeFragment: HomeFragment? = null
    private var mMyFragment: MyFragment? = null

    /**
     * True whenever the activity is not in the resumed state. The ad close callbacks read it to
     * decide whether to call restartTimer.
     */
    private var mHasPaused = true
    /**
     * Nullable because intent may be null; only an explicit true triggers the pay screen in
     * onCreate.
     */
    private var mNeedShowPayInMainPage: Boolean? = null
    private var mAdTimerUtil: AdTimeUtils? = null
    /**
     * Value 1 turns on the guide-page analytics in onCreate and the timing pair in onResume and
     * onPause.
     */
    private var mAnalyticsFrom: Int? = null

    /**
     * Sets up views and tabs, restores or creates the current tab, then starts the pay manager,
     * demo picture check, task polling and global timer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //最先注册
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        OpenUtils.setStatusBarDark(this)
        // getBooleanExtra and getIntExtra fall back to false and 0 when the extras are absent.
        mNeedShowPayInMainPage = intent?.getBooleanExtra("key_need_show_pay_in_main_page", false)
        mAnalyticsFrom = intent?.getIntExtra("key_analytics_from_in_main_page", 0)
        instance = this
        mContext = this
        SPSys.putBoolean("key_has_enter_main_page", true)
        init()
        // A null bundle means a fresh start, so tab 0 is created. Otherwise the fragment manager
        // has already recreated the fragments, and they are found again by the tags used in
        // setFragment.
        if (savedInstanceState == null) {
            setFragment(0)
            L.v(TAG, "mCurTabIndex: $mCurTabIndex  第一次创建")
        } else {
            mVideoFragment = supportFragmentManager.findFragmentByTag("video") as? VideoFragment
            mHomeFragment = supportFragmentManager.findFragmentByTag("home") as? HomeFragment
            mMyFragment = supportFragmentManager.findFragmentByTag("my") as? MyFragment
            // The scroll callbacks are set again on the found fragments, so that scrolling in a
            // restored tab still moves the bottom bar through setY.
            mVideoFragment?.setScrollCallback(object : ScrollCallBack {
                override fun onScroll(direct: Int, scrollY: Int) {
                    setY(direct)
                }
            })
            mHomeFragment?.setScrollCallback(object : ScrollCallBack {
                override fun onScroll(direct: Int, scrollY: Int) {
                    setY(direct)
                }
            })
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            mVideoFragment?.let { fragmentTransaction.remove(it) }
            mHomeFragment?.let { fragmentTransaction.remove(it) }
            mMyFragment?.let { fragmentTransaction.remove(it) }
            // Because the fragment fields are non-null after the lookups, setFragment shows the
            // restored fragment rather than adding a second copy.
            mCurTabIndex = savedInstanceState.getInt("currentTabIndex")

            setFragment(mCurTabIndex)
            refreshBottomUI(mCurTabIndex)
            // mCurLocation starts at 0 in this instance, so tab 0 needs no slide, and tabs 1 and 2
            // slide the highlight from slot 0 to the saved slot.
            when (mCurTabIndex) {
                0-> {
                    runLeftAnim()
                }
                1 -> {
                    runCenterAnim()
                }
                2 -> {
                    runRightAnim()
                }
                else -> {

                }
            }
            L.v(TAG, "mCurTabIndex: $mCurTabIndex" + "   恢复了: ${if (mVideoFragment == null) true else false}")
        }
        // The pay screen opens only for users who are not VIP and only when the caller asked for
        // it.
        if (!VipLocalConfigUtil.isVip() && mNeedShowPayInMainPage == true) {
            val beanForActivity = RootIntentBean()
            OpenJumpUtils.goPay(mContext, beanForActivity, 1)
        }

        if (mAnalyticsFrom == 1) {
            FireBaseAnalyticsUtil.showGuideHomePage()
        }
        FireBaseAnalyticsUtil.showMainHomePage()

        PayManagerReal.init(mContext, object : PayManagerReal.IOnPurchaseUpdateListener{
            override fun onPurchaseSuccess() {

            }

        })
        OpenFileUtils.checkLocalDemoPictures()
        // Polling and GlobalTimer are started here and stopped in onDestroy, so their lifetime
        // matches this activity.
        VideoTaskPollingManager.startPolling()
        managerVideoTask()

        GlobalTimer.start()
    }

    /**
     * Appends "<index>.<text>" and a newline to the buffer and puts the whole buffer into tv_log.
     * For example, the first call with "id:5" adds "0.id:5". The view is set to GONE on every
     * call, so the text builds up while it stays hidden.
     */
    fun showLog(text:String){
        findViewById<TextView>(R.id.tv_log)?.setVisibility(View.GONE)
        sb.append(index.toString()+".").append(text + "\n")
        index++
        findViewById<TextView>(R.id.tv_log)?.setText(sb.toString())
    }

    /**
     * On Android 12 (API 31) and above, RenderEffectBlur is used. Older versions get
     * RenderScriptBlur, which needs a context.
     */
    private fun getBlurAlgorithm(): BlurAlgorithm {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(mContext)
        }
    }

    @Subscribe
    fun onEvent(event: EventShowLog?) {
        // Empty or null text is skipped, so the non-null assertion below only runs on a non-empty
        // string.
        if(!TextEmptyUtil.isEmpty(event?.text)){
            showLog(event?.text!!)
        }
    }

    /**
     * Default start and end fractions for the highlight slide: 0f is the slot the slide begins
     * from and 1f the slot it ends at. The run*Anim methods pass them in either order to slide
     * forward or back.
     */
    var start = 0f
    var end = 1f

    /**
     * Clips the center blur to its background's outline, blurs the content of rl_root behind it,
     * and wires the three tab buttons.
     */
    private fun init() {
        findViewById<BlurView>(R.id.center_blur)?.setClipToOutline(true)
        // The outline is copied from the view's background drawable, so the blur is clipped to
        // that drawable's shape. Alpha 1 makes the outline fully opaque.
        findViewById<BlurView>(R.id.center_blur)?.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                findViewById<BlurView>(R.id.center_blur)?.background?.getOutline(outline)
                outline.setAlpha(1f)
            }
        })

        // A click listener makes this cover view consume taps, so they do not reach the views
        // below it.
        findViewById<TextView>(R.id.tv_bottom_cover)?.setOnClickListener {
            //不处理
        }

        // The window background is used to clear each blur frame before drawing, so areas with no
        // content behind them are filled with it and not left transparent.
        val windowBackground = window.decorView.background

        val blurAlgorithm = BlurUtils.getBlurAlgorithm(mContext)
        findViewById<BlurView>(R.id.center_blur)
            ?.setupWith(findViewById<RelativeLayout>(R.id.rl_root), blurAlgorithm)
            ?.setFrameClearDrawable(windowBackground)
            ?.setBlurRadius(4f)
        // Each tab starts the highlight slide first and then switches the fragment. The fragment
        // switch happens even if the slide is refused because another slide is still running.
        findViewById<RelativeLayout>(R.id.rl_video)?.setOnClickListener {
            runLeftAnim()
            setFragment(0)
        }
        findViewById<RelativeLayout>(R.id.rl_homepage)?.setOnClickListener {
            runCenterAnim()
            setFragment(1)
        }
        findViewById<RelativeLayout>(R.id.rl_me)?.setOnClickListener {
            runRightAnim()
            setFragment(2)
        }
    }

    /**
     * Saved in onSaveInstanceState and read back in onCreate to choose which tab to show again.
     */
    private var mCurTabIndex = 0
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentTabIndex", mCurTabIndex)
    }

    /**
     * Each resume starts a guide-page timer keyed by the guide home page key. The matching onPause
     * ends it and reports the duration, so every visible stretch is reported on its own.
     */
    override fun onResume() {
        super.onResume()
        SPSys.putBoolean("sp_has_enter_main_activity", true)
        mHasPaused = false
        if (mAnalyticsFrom == 1) {
            RunTimeUtils.start(FireBaseAnalyticsUtil.getGuideHomePageKey())
        }
    }

    override fun onPause() {
        super.onPause()
        mHasPaused = true
        if (mAnalyticsFrom == 1) {
            val duration = RunTimeUtils.end(FireBaseAnalyticsUtil.getGuideHomePageKey())
            FireBaseAnalyticsUtil.showGuideHomePageDuration(duration)
        }
    }

    override fun onStop() {
        super.onStop()
        mHasPaused = true
    }

    /**
     * Loads a splash ad into splash_ad_container. When the ad is dismissed, restartTimer runs only
     * if the activity is still in the foreground.
     */
    fun loadKaiPingAd() {
        AdLoadUtils.loadNewKaiPingAd(
            mContext,
            AdToponUtils.AD_ID_TEST_Kai_Ping,
            findViewById<FrameLayout>(R.id.splash_ad_container),
            object : ILoad {
                override fun onAdDismiss(p0: ATAdInfo?, p1: ATSplashAdExtraInfo?) {
                    if (!mHasPaused) {
                        restartTimer()
                    }
                }

                override fun onMyLoadTimeOut() {

                }
            })
    }

    /**
     * Posting to the main looper makes the load run on the UI thread after the current message
     * finishes. Closing the ad or a video error both call restartTimer while the activity is in
     * the foreground.
     */
    private fun loadChaPingAd() {
        Handler(Looper.getMainLooper()).post(Runnable {
            AdLoadUtils.loadNewChaPingAd(mContext, AdToponUtils.AD_ID_TEST_Cha_Ping, object : ILoad {
                override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                    if (!mHasPaused) {
                        restartTimer()
                    }
                }

                override fun onInterstitialAdVideoError(error: AdError?) {
                    if (!mHasPaused) {
                        restartTimer()
                    }
                }

                override fun onMyLoadTimeOut() {

                }
            })
        })
    }

    /**
     * Results are passed only to the home fragment. The other tabs do not get them from here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mHomeFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Records the tab, hides all existing fragments, and sets the bar icons in one transaction. It
     * then adds the chosen fragment the first time under tag "video", "home" or "my", or shows it
     * again later. Index values other than 0–2 leave every fragment hidden.
     */
    private fun setFragment(index: Int) {
        mCurTabIndex = index
        val fm: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        hideFragments(transaction)
        refreshBottomUI(index)
        when (index) {
            0 -> {
                if (mVideoFragment == null) {
                    mVideoFragment = VideoFragment()
                    mVideoFragment?.setScrollCallback(object : ScrollCallBack {
                        override fun onScroll(direct: Int, scrollY: Int) {
                            setY(direct)
                        }
                    })
                    transaction.add(R.id.fl_content, mVideoFragment!!, "video")
                } else {
                    transaction.show(mVideoFragment!!)
                }
            }
            1 -> {
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment()
                    mHomeFragment?.setScrollCallback(object : ScrollCallBack {
                        override fun onScroll(direct: Int, scrollY: Int) {
                            setY(direct)
                        }
                    })
                    transaction.add(R.id.fl_content, mHomeFragment!!, "home")
                } else {
                    transaction.show(mHomeFragment!!)
                }
            }
            2 -> {
                if (mMyFragment == null) {
                    mMyFragment = MyFragment()
                    transaction.add(R.id.fl_content, mMyFragment!!, "my")
                } else {
                    transaction.show(mMyFragment!!)
                }
                // The my tab refreshes its tabs and data each time it is selected, whether it was
                // just created or shown again.
                mMyFragment?.refreshTabAndData(false)
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // for example when an event arrives late, at the cost of that change possibly being lost
        // on restore.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only fragments that have been created are hidden. Tabs never visited have no fragment yet.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (mVideoFragment != null) {
            transaction.hide(mVideoFragment!!)
        }
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment!!)
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment!!)
        }
    }

    /**
     * Exactly one icon gets its selected drawable and the other two get unselected ones. An index
     * outside 0–2 leaves the icons as they were.
     */
    private fun refreshBottomUI(selectIndex: Int) {
        when (selectIndex) {
            0 -> {
                findViewById<ImageView>(R.id.image_video)
                    .setImageResource(R.drawable.icon_home_bottom_new_video_select)
                findViewById<ImageView>(R.id.image_homepage)
                    .setImageResource(R.drawable.icon_home_bottom_new_home_unselect)
                findViewById<ImageView>(R.id.image_me)
                    .setImageResource(R.drawable.icon_home_bottom_new_me_unselect)
            }
            1 -> {
                findViewById<ImageView>(R.id.image_video)
                    .setImageResource(R.drawable.icon_home_bottom_new_video_unselect)
                findViewById<ImageView>(R.id.image_homepage)
                    .setImageResource(R.drawable.icon_home_bottom_new_home_select)
                findViewById<ImageView>(R.id.image_me)
                    .setImageResource(R.drawable.icon_home_bottom_new_me_unselect)
            }
            2 -> {
                findViewById<ImageView>(R.id.image_video)
                    .setImageResource(R.drawable.icon_home_bottom_new_video_unselect)
                findViewById<ImageView>(R.id.image_homepage)
                    .setImageResource(R.drawable.icon_home_bottom_new_home_unselect)
                findViewById<ImageView>(R.id.image_me)
                    .setImageResource(R.drawable.icon_home_bottom_new_me_select)
            }
        }
    }

    /**
     * Back does not close the screen directly. It opens an exit dialog, which calls finish on
     * submit and does nothing on cancel.
     */
    override fun onBackPressed() {
        HomeExitDlg(mContext, object : CommonDlgCallBack<HomeExitDlg> {
            override fun onSubmit(intValue: Int?, strValue: String?, bean: HomeExitDlg?) {
                finish()
            }

            override fun onCancel(intValue: Int?, strValue: String?, bean: HomeExitDlg?) {
            }
        }).show()

    }

    @Subscribe
    fun onEvent(event: EventEmpty?) {

    }

    /**
     * Opens the camera tips screen whenever this event is posted.
     */
    @Subscribe
    fun onEvent(event: EventFirstOpenCameraTips?) {
        VideoCameraTipActivity.start(mContext)
    }


    /**
     * Only indexes 0 and 2 switch tabs. For example, index 2 shows the my fragment, sets its icon
     * and slides the highlight to slot 2. Any other index, or a null event, does nothing.
     */
    @Subscribe
    fun onEvent(event: EventHomeScroll?) {
        if (event?.index == 0) {
            mCurTabIndex = 0
            setFragment(0)
            refreshBottomUI(mCurTabIndex)
            when (mCurTabIndex) {
                0-> {
                    runLeftAnim()
                }
                1 -> {
                    runCenterAnim()
                }
                2 -> {
                    runRightAnim()
                }
                else -> {

                }
            }
        } else if (event?.index == 2) {
            mCurTabIndex = 2
            setFragment(2)
            refreshBottomUI(mCurTabIndex)
            when (mCurTabIndex) {
                0-> {
                    runLeftAnim()
                }
                1 -> {
                    runCenterAnim()
                }
                2 -> {
                    runRightAnim()
                }
                else -> {

                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: EventBackground5sShowKaiPiing?) {
        L.v(TAG,"接收到了在后台超过5秒的消息，准备显示开屏广告了.")
    }

    fun restartTimer() {

    }

    fun stopTimer() {

    }

    /**
     * The event bus is unregistered first so that no handler runs while the rest of teardown
     * happens.
     */
    override fun onDestroy() {
        //最后解绑
        OpenEventBusUtil.unregister(this)
        GlobalTimer.stop()
        VideoTaskPollingManager.stopPolling()
        // instance is cleared only if it still points at this activity, so a newer MainActivity
        // that has already replaced it keeps its reference.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * The video and home fragments report scrolling through this. direct is compared with DIC_UP
     * (0) and DIC_DOWN (1). The activity's own implementations ignore scrollY.
     */
    interface ScrollCallBack {
        fun onScroll(direct: Int, scrollY: Int)
    }

    /**
     * Scrolling up while the bar is shown hides it, and scrolling down while it is hidden shows
     * it. Any other pair does nothing. Input arriving while a bar animation runs is dropped, and
     * mState only changes when an animation ends.
     */
    private fun setY(Dic: Int) {
        if (mRunning == true) {
            return
        }
        mCurDic = Dic
        if (Dic == DIC_UP && mState == STATE_SHOW) {
            hideAnim(findViewById<RelativeLayout>(R.id.ll_bottom_bg))
        } else if (Dic == DIC_DOWN && mState == STATE_HIDE) {
            showAnim(findViewById<RelativeLayout>(R.id.ll_bottom_bg))
        }
    }

    private var showObjectAnim: ObjectAnimator? = null
    private var hidebjectAnim: ObjectAnimator? = null
    private var mRunning = false


    /**
     * Slides the bar up from DISTANCE (84dp below its place) back to translationY 0 over 400 ms.
     * mRunning blocks setY from start to end.
     */
    private fun showAnim(view: View) {
        showObjectAnim = ObjectAnimator.ofFloat(view, "translationY", DISTANCE, 0f)
        showObjectAnim?.duration = 400
        showObjectAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                mRunning = true
            }

            override fun onAnimationEnd(p0: Animator) {
                mState = STATE_SHOW
                mRunning = false
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        showObjectAnim?.start()
    }

    /**
     * Mirror of showAnim: slides the bar from 0 down by DISTANCE over 400 ms and sets mState to
     * hidden when the slide ends.
     */
    private fun hideAnim(view: View) {
        hidebjectAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, DISTANCE)
        hidebjectAnim?.duration = 400
        hidebjectAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                mRunning = true
            }

            override fun onAnimationEnd(p0: Animator) {
                mState = STATE_HIDE
                mRunning = false
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        hidebjectAnim?.start()
    }

    /**
     * Width of one highlight slot. Slot n sits at a left margin of n × 60dp: 0, 60dp and 120dp.
     */
    private var mDistance = OpenScreenUtil.dp2px(60)
    /**
     * Direction codes that ScrollCallBack.onScroll sends, and bar states checked by setY.
     */
    private var DIC_UP = 0
    private var DIC_DOWN = 1
    private var STATE_SHOW = 1
    private var STATE_HIDE = 0
    private var mCurDic = DIC_UP
    private var mState = STATE_SHOW
    /**
     * How far the bar drops when hidden, in pixels converted from 84dp.
     */
    private var DISTANCE = OpenScreenUtil.dp2pxF(84f)

    /**
     * Slot (0–2) where the highlight last finished a slide. It is updated only when a slide ends.
     */
    private var mCurLocation = 0
    /**
     * Slide length in milliseconds. mAnimRunning refuses new slides until the current one ends.
     */
    private var mDuration = 150L
    private var mAnimRunning = false

    private var mAnimatorToRight : ValueAnimator? = null

    /**
     * Slides the highlight back to slot 0. From slot 1, the fraction goes 1→0, so the margin goes
     * mDistance→0. From slot 2, the margin goes 2×mDistance→0.
     */
    private fun runLeftAnim() {
        when (mCurLocation) {
            0 -> return
            1 -> startToRightAnim(findViewById<RelativeLayout>(R.id.rl_video), end, start, 0, mDistance, 0)
            2 -> startToRightAnim(findViewById<RelativeLayout>(R.id.rl_video), end, start, 0, mDistance * 2, 0)
        }
    }

    /**
     * From slot 0, margin 0 + (0→1)×mDistance ends at mDistance. From slot 2, margin mDistance +
     * (1→0)×mDistance goes from 2×mDistance down to mDistance.
     */
    private fun runCenterAnim() {
        when (mCurLocation) {
            0 -> startToRightAnim(findViewById<RelativeLayout>(R.id.rl_homepage), start, end, 0, mDistance, 4)
            1 -> return
            2 -> startToRightAnim(findViewById<RelativeLayout>(R.id.rl_homepage), end, start, mDistance, mDistance, 4)
        }
    }

    /**
     * From slot 0, margin 0 + (0→1)×2×mDistance ends at 2×mDistance. From slot 1, margin mDistance
     * + (0→1)×mDistance also ends at 2×mDistance.
     */
    private fun runRightAnim() {
        when (mCurLocation) {
            0 -> startToRightAnim(findViewById<RelativeLayout>(R.id.rl_me), start, end, 0, mDistance * 2, 1)
            1 -> startToRightAnim(findViewById<RelativeLayout>(R.id.rl_me), start, end, mDistance, mDistance, 1)
            2 -> return
        }
    }

    /**
     * Animates a fraction from start to end with an accelerating curve and sets
     * rl_bottom_blue_bg's left margin to distanceStart + fraction × originDistance. When the slide
     * ends, the target slot is read from view. The start and end parameters hide the fields of the
     * same name.
     */
    fun startToRightAnim(
        view: View?,
        start: Float,
        end: Float,
        distanceStart: Int,
        originDistance: Int,
        toDirection: Int
    ) {
        // A call made while a slide is running returns at once, and mCurLocation keeps its
        // previous value.
        if (mAnimRunning) {
            return
        }
        L.v(TAG, "准备移动的距离:: $originDistance")
         var distance = originDistance

        mAnimatorToRight = ValueAnimator.ofFloat(start, end)
        mAnimatorToRight?.interpolator = AccelerateInterpolator()
        mAnimatorToRight?.setDuration(mDuration)
        mAnimatorToRight?.addUpdateListener { animation ->
            var valueAnimator: ValueAnimator = animation
            val animateValue = valueAnimator.getAnimatedValue() as Float
            // Example: distanceStart 60dp and distance 60dp with fraction 0.5 give a margin of
            // 90dp, which is cut down to whole pixels.
            var targetMargin = distanceStart + animateValue * distance
            val param =
                findViewById<RelativeLayout>(R.id.rl_bottom_blue_bg)?.layoutParams as? RelativeLayout.LayoutParams
            param?.leftMargin = targetMargin.toInt()
            //不能不设置，否则显示的不是动画效果
            findViewById<RelativeLayout>(R.id.rl_bottom_blue_bg)?.layoutParams = param
        }
        mAnimatorToRight?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                mAnimRunning = true
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The slot is read from the tab view that was passed in, not from the margin, so
                // it always names one of the three slots.
                mCurLocation = getLocation(view)
                L.v(TAG, "现在的位置:: $mCurLocation")
                mAnimRunning = false
            }
        })
        if (!mAnimRunning) {
            mAnimatorToRight?.start()
        }
    }

    /**
     * Maps a tab view's id to slot 0, 1 or 2. A null or unknown view maps to 0.
     */
    private fun getLocation(view: View?): Int {
        val viewId = view?.id
        val resultLocation = if (viewId == findViewById<RelativeLayout>(R.id.rl_video)?.id) {
            0
        } else if (viewId == findViewById<RelativeLayout>(R.id.rl_homepage)?.id) {
            1
        } else if (viewId == findViewById<RelativeLayout>(R.id.rl_me)?.id) {
            2
        } else {
            0
        }
        return resultLocation
    }

    /**
     * Static reference to the live MainActivity. It is set in onCreate and cleared in onDestroy
     * only when it still points at that instance.
     */
    companion object {
        @JvmField
        var instance: FragmentActivity? = null

        fun getInstance(): FragmentActivity? {
            return instance
        }
    }

}
