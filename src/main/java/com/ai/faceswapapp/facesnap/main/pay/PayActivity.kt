/*
 * Shows the weekly subscription paywall and decides where the user goes when they leave it.
 * onCreate reads the launch source and a RootIntentBean from the intent, then fills the price
 * labels, the before/after preview image and an optional countdown bar. A repeating task keeps
 * asking PayManagerReal for the store price until one arrives. Tapping close or Back passes
 * through the same per-source branches, which may show an interstitial before going to the main
 * screen, while an EventPaySuccess from the event bus shows a toast and then leaves. onDestroy
 * undoes the registrations made in onCreate: the event bus, billing, the poll task and the shared
 * timer callbacks.
 */
package com.ai.faceswapapp.facesnap.main.pay

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.BaseFragment
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventPayCloseForWelcomeJump
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.GlobalCountdownTimer
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillingManager
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.TimerRepeatingTask
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.pay.widget.DiagonalLineVerCenterTextView
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.utils.CommonBitmapUtil
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.LocalDemoPhotoUtils
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdConstant
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * A single screen: subscribing, closing with Back or the close button, and the success event all
 * leave through goMainActivity followed by finish.
 */
class PayActivity : BaseActivity() {
    private var mRootIntentBean: RootIntentBean? = null
    private var mContext: FragmentActivity? = null

    private var TAG = "PayActivityLog"
    /**
     * Set again by setWeekSelect. The same literal 2 is what purchases passes to processPurchases.
     */
    private var mPayType = 2
    /**
     * Its block runs again and again until it calls stop() on itself once a real price is known;
     * onDestroy also stops it so it cannot touch a destroyed activity.
     */
    private val mRepeatingTask =
        TimerRepeatingTask(2000L)
    // Kept so onDestroy can take them off the shared timer.
    private var mOnTimerTick: ((String) -> Unit)? = null
    /**
     * Both lambdas stay null when the countdown is not needed, so the let calls in onDestroy skip
     * removal.
     */
    private var mOnTimerFinish: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        // Registers before super.onCreate, so the @Subscribe handlers can get events even before
        // the layout is set; onDestroy unregisters it.
        OpenEventBusUtil.register(mContext)
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        this.window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)

        // The bean and the launch source come from separate extras. A missing bean is replaced by
        // an empty RootIntentBean, so later ?. reads of mAnalyticsFrom and mGuideIndex see its
        // default fields and not null.
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        // mJumpFrom lives in the companion object, so every PayActivity shares it and the last one
        // created sets it. A missing extra gives FROM_GUIDE.
        mJumpFrom = intent?.getIntExtra("key_pay_from_welcome", FROM_GUIDE)
        if (mRootIntentBean == null) {
            mRootIntentBean = RootIntentBean()
        }
        L.v(TAG, "onCreate:: $mJumpFrom")
        var isJumpFromMain = false
        // This checks the bean's mAnalyticsFrom, not mJumpFrom, so the guide-page analytics event
        // follows the bean's source field.
        if (mRootIntentBean?.mAnalyticsFrom == FROM_MAIN) {
            isJumpFromMain = true
        }
        if (isJumpFromMain) {
            FireBaseAnalyticsUtil.showGuideSubscriptionGuidePage()
        }
        FireVideoAnalyticsUtil.show_subscription_guide_page()
        // The listener only posts an empty runnable to the main looper. The screen reacts to a
        // purchase through the EventPaySuccess subscriber instead.
        PayManagerReal.init(mContext!!, object : PayManagerReal.IOnPurchaseUpdateListener {
            override fun onPurchaseSuccess() {
                Handler(Looper.getMainLooper()).post {
                }
            }
        })
        val defaultWeekPrice = "$4.99"
        // An empty result means the store price is not loaded yet, so the hard-coded fallback is
        // shown until the poll below finds the real one.
        var weekPrice = PayManagerReal.getRealPriceWithPrefix("facesnap_weelky")
        if (TextEmptyUtil.isEmpty(weekPrice)) {
            weekPrice = defaultWeekPrice
        }
        // Runs before initView and showTimer, so the price labels are filled from the first frame.
        setTypeFace(weekPrice!!)
        initView()
        showTimer()
        setOnTouchSlide()
        // Poll until the store returns a real price, then stop polling
        mRepeatingTask.start {
            L.v(TAG, "循环获取最新的价格的状态:: ")
            val realPrice = PayManagerReal.getRealPriceWithPrefix("facesnap_weelky")
            // realPrice is kept separate from the displayed weekPrice so the stop check below
            // tests the store value, not the fallback.
            var weekPrice = realPrice
            if (TextEmptyUtil.isEmpty(weekPrice)) {
                weekPrice = defaultWeekPrice
            }
            setTypeFace(weekPrice!!)
            if (!TextEmptyUtil.isEmpty(realPrice)) {
                L.v(TAG, "   最新价格:: " + realPrice + "  关闭任务")
                mRepeatingTask.stop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with RunTimeUtils.end in onPause under the same key, so each resume-to-pause
        // stretch is reported as one viewing duration.
        RunTimeUtils.start("PayActivity")
    }

    override fun onPause() {
        super.onPause()
        val useTime = RunTimeUtils.end("PayActivity")
        FireVideoAnalyticsUtil.show_subscription_duration(useTime)
    }

    /**
     * Picks the preview from the newest entry in LocalPhotoMyManager (the last element of getAll).
     * A demo photo gives a before/after slider built from LocalDemoPhotoUtils. A user photo that
     * has an original path gives a slider of the original against the result. One with only a
     * result path gives a single image. An empty list, or any bitmap that fails to load, falls
     * back to setOnTouchSlideError.
     */
    private fun setOnTouchSlide() {
        var localPhotoList: ArrayList<LocalPhotoBean> = LocalPhotoMyManager.getAll()
        if (localPhotoList.size > 0) {
            val localPhotoBean: LocalPhotoBean? = localPhotoList.get(localPhotoList.lastIndex)
            if (localPhotoBean?.is_local_demo_photo == true) {
                val local_demo_photo_index = localPhotoBean.local_demo_photo_index
                // Demo entries carry two indices: the first chooses the original image, and both
                // together choose the result image.
                val local_fake_guide_photo_index = localPhotoBean?.local_fake_guide_photo_index
                L.v(BaseFragment.TAG,
                    "准备生成的模版图片的序号999: $local_demo_photo_index   $local_fake_guide_photo_index   ${localPhotoBean?.toString()}")
                val mBitmap = LocalDemoPhotoUtils.getAfterBitmap(
                    mContext, local_demo_photo_index,
                    local_fake_guide_photo_index
                )
                L.v(TAG, "mBitmap是否为空:: ${mBitmap == null}")
                val mBitmapBefore = LocalDemoPhotoUtils.getOriginalBitmap(
                    mContext, local_demo_photo_index
                )
                L.v(TAG, "mBitmap是否为空:: ${mBitmapBefore == null}")
                // The slider needs both sides, so one missing bitmap is enough to drop to the
                // fallback image.
                if (mBitmapBefore == null || mBitmap == null) {
                    setOnTouchSlideError()
                } else {
                    setAutoSlideTwoImage(mBitmap, mBitmapBefore)
                }
            } else {
                val originalPhotoPathNew = localPhotoBean?.original_photo_path
                // An empty original path means there is nothing to compare against, so only the
                // processed photo is shown.
                if (!TextEmptyUtil.isEmpty(originalPhotoPathNew)) {
                    val mBitmapBefore = ImageUtils.fileToBitmap(File(originalPhotoPathNew))
                    val mBitmap = CommonBitmapUtil.loadBitmap(
                        localPhotoBean?.photo_path
                    )
                    if (mBitmap == null || mBitmapBefore == null) {
                        setOnTouchSlideError()
                    } else {
                        setAutoSlideTwoImage(mBitmap, mBitmapBefore)
                    }
                } else {
                    val mBitmap = CommonBitmapUtil.loadBitmap(
                        localPhotoBean?.photo_path
                    )
                    if (mBitmap == null) {
                        setOnTouchSlideError()
                    } else {
                        setSingleImage(mBitmap)
                    }
                }
            }
        } else {
            setOnTouchSlideError()
        }
    }

    /**
     * Sizes the compare view to screen width with a 3:4 width-to-height ratio and gives both
     * bitmaps that exact size. For example, WIDTH 1080 gives maxH = 1080 * 4 / 3 = 1440, so both
     * images become 1080x1440 whatever their own aspect ratio.
     */
    private fun setAutoSlideTwoImage(bitmapAfter: Bitmap?, bitmapBefore: Bitmap?) {
        val maxW = OpenScreenUtil.WIDTH
        val maxH = (maxW.toFloat() * 4 / 3).toInt()
        // The work is posted to the view so it runs once the view is attached and its layout
        // params exist. The cast to RelativeLayout.LayoutParams yields null for any other parent
        // type, and then the size is not changed.
        findViewById<SplitImageView>(R.id.img_content_compare_left)?.post {
            val params = (findViewById<SplitImageView>(R.id.img_content_compare_left)?.layoutParams as?
                    RelativeLayout.LayoutParams)
            params?.width = maxW
            params?.height = maxH
            findViewById<SplitImageView>(R.id.img_content_compare_left)?.setLayoutParams(params)
            val zoomBitmapAfter = resizeBitmap(bitmapAfter, maxW, maxH)
            val zoomBitmapBefore = resizeBitmap(bitmapBefore, maxW, maxH)
            // setImage takes the before image first and the after image second, the reverse of
            // this method's parameter order.
            findViewById<SplitImageView>(R.id.img_content_compare_left)?.setImage(zoomBitmapBefore, zoomBitmapAfter)
        }
    }

    /**
     * Returns null if any argument is null. Otherwise it makes a new bitmap scaled to exactly
     * newWidth x newHeight with filtering on, so the aspect ratio is not kept.
     */
    fun resizeBitmap(bitmap: Bitmap?, newWidth: Int?, newHeight: Int?): Bitmap? {
        if (bitmap == null || newWidth == null || newHeight == null) {
            return null
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Falls back to the guide bitmap at mGuideIndex in the root bean, using index 0 when no index
     * is set. getOrNull turns an out-of-range index into null, and then the bundled demo drawable
     * is shown.
     */
    private fun setOnTouchSlideError() {
        val guideModel = HomeUtils.getRootBean()?.guideModel?.getOrNull(
            mRootIntentBean?.mGuideIndex ?: 0
        )
        if (guideModel?.bitmap != null) {
            findViewById<ImageView>(R.id.image_snap_face)?.setImageBitmap(guideModel?.bitmap)
        } else {
            findViewById<ImageView>(R.id.image_snap_face)?.setImageResource(R.drawable.icon_image_demo_1)
        }
        findViewById<ImageView>(R.id.image_snap_face)?.visibility = View.VISIBLE
    }

    /**
     * Shows the given bitmap in the plain image view. A null bitmap gets the same demo drawable as
     * the fallback path.
     */
    private fun setSingleImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            findViewById<ImageView>(R.id.image_snap_face)?.setImageBitmap(bitmap)
        } else {
            findViewById<ImageView>(R.id.image_snap_face)?.setImageResource(R.drawable.icon_image_demo_1)
        }
        findViewById<ImageView>(R.id.image_snap_face)?.visibility = View.VISIBLE
    }

    /**
     * GlobalCountdownTimer is a shared instance, so the bottom bar shows the same countdown
     * wherever it appears. When needCountDown is false the bar is hidden and no callbacks are
     * added.
     */
    private fun showTimer() {
        val timer =
            GlobalCountdownTimer.getInstance(mContext!!)
        if (timer.needCountDown()) {
            findViewById<LinearLayout>(R.id.ll_bottom_pay)?.visibility = View.VISIBLE
            // Tick and finish callbacks post to App.handler before touching the TextView, so the
            // timer may call them from any thread.
            mOnTimerTick = { timeString2 ->
                App.handler.post {
                    findViewById<TextView>(R.id.tv_bottom_week)?.text = timeString2
                }
            }
            timer.addOnTickCallback(mOnTimerTick!!)
            mOnTimerFinish = {
                App.handler.post {
                    // Sets a fixed final text so the bar does not stay on the last tick value.
                    findViewById<TextView>(R.id.tv_bottom_week)?.text = "00:00"
                }
            }
            timer.addOnFinishCallback(mOnTimerFinish!!)
            timer.start()
        } else {
            findViewById<LinearLayout>(R.id.ll_bottom_pay)?.visibility = View.GONE
        }
    }

    private fun initView() {
        // Closing goes through the same branches as onBackPressed, keyed on the shared mJumpFrom.
        findViewById<RelativeLayout>(R.id.rl_close)?.setOnClickListener {

            val isFromWelcome = mJumpFrom == FROM_WELCOME
            val isFromMain = mJumpFrom == FROM_MAIN
            val isFromGuide = mJumpFrom == FROM_GUIDE

            // Only the welcome source posts EventPayCloseForWelcomeJump, and it posts it before
            // any ad or navigation, so subscribers hear about it even when an interstitial
            // follows.
            if (isFromWelcome) {
                val adBean = EventPayCloseForWelcomeJump()
                OpenEventBusUtil.post(adBean)
                L.v(TAG, "rl_close:: FROM_WELCOME $mJumpFrom")
                if (AdUtils.needShowAd()) {
                    val current = AdUtils.getClosePayPageCountForPerDay()
                    L.v(
                        TAG, "准备展示激励广告:: rl_close FROM_WELCOME :: " + (current) + "  "
                                + (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
                    )
                    // Every branch reads the close counter, adds one to it, and shows the
                    // interstitial only when the value read equals the limit. If the limit were 3,
                    // a close that reads 3 stores 4 and loads the ad, and the next close reads 4
                    // and closes at once, so the ad appears once as the count passes the limit.
                    if (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                        AdUtils.addClosePayPageCountForPerDay()
                        loadChaPingAd()
                    } else {
                        AdUtils.addClosePayPageCountForPerDay()
                        closePage()
                    }
                } else {
                    closePage()
                }
            } else if (isFromMain) {
                if (AdUtils.needShowAd()) {
                    val current = AdUtils.getClosePayPageCountForPerDay()
                    L.v(
                        TAG, "准备展示激励广告:: rl_close :: FROM_MAIN " + (current) + "  "
                                + (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
                    )
                    // Here the increment comes before the test, but the test uses the value
                    // already read into current, so the outcome matches the welcome branch.
                    AdUtils.addClosePayPageCountForPerDay()
                    if (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                        loadChaPingAd()
                    } else {
                        closePage()
                    }
                } else {
                    closePage()
                }
            } else if (isFromGuide) {
                if (AdUtils.needShowAd()) {
                    val current = AdUtils.getClosePayPageCountForPerDay()
                    L.v(
                        TAG, "准备展示激励广告:: rl_close :: FROM_GUIDE ${current}" + "  "
                                + (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
                    )
                    AdUtils.addClosePayPageCountForPerDay()
                    if (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                        loadChaPingAd()
                    } else {
                        closePage()
                    }
                } else {
                    closePage()
                }
            } else {
                // An unknown source value closes straight away, with no ad and no counting.
                closePage()
            }
        } //购买
        findViewById<LinearLayout>(R.id.ll_container)?.setOnClickListener {
            // When offline, the purchase flow is not started and the user is sent to the network
            // screen.
            if (OpenUtil.isOnline(mContext)) {
                FireBaseAnalyticsUtil.clickButtonSubscriptionGuidePage()
                FireVideoAnalyticsUtil.click_subscription_guide_page(
                    "Subscription Guide Page",
                    "continue"
                )
                purchases()
            } else OpenJumpUtils.goNetworkActivity(mContext)
        }
        // Runs after the listeners are set up, so mPayType is reset each time the view is set up.
        setWeekSelect()

        findViewById<TextView>(R.id.tv_privacy)?.setOnClickListener {
            OpenJumpUtils.goPrivacy(
                mContext,
                0
            )
        }
        findViewById<TextView>(R.id.tv_store)?.setOnClickListener {
            // Restore is handled by PayManagerReal itself. This screen only hears of a successful
            // restore if PayManagerReal posts EventPaySuccess.
            PayManagerReal.restore_click(true)
        }
        findViewById<TextView>(R.id.tv_term)?.setOnClickListener {
            OpenJumpUtils.goPrivacy(
                mContext,
                1
            )
        }
    }

    /**
     * Every ending the listener reports here (timeout, the ad closing, a video error) leads to
     * closePage, so leaving the page never depends on the ad loading.
     */
    private fun loadChaPingAd() {
        L.v(TAG, "开始加载插屏广告了，我去")
        AdLoadUtils.loadNewChaPingAd(mContext, AdToponUtils.AD_ID_TEST_Cha_Ping,
            object : ILoad {
                override fun onMyLoadTimeOut() {
                    L.v(TAG, "加载插屏广告超时:: onMyLoadTimeOut ")
                    closePage()
                }

                override fun onInterstitialAdClose(entity: ATAdInfo?) {
                    L.v(TAG, "关闭插屏广告:: onInterstitialAdClose ")
                    closePage()
                }

                override fun onInterstitialAdVideoError(error: AdError?) {
                    L.v(TAG, "加载广告失败:: onInterstitialAdVideoError ")
                    closePage()
                }
            })
    }

    private fun purchases() {
        // Uses the same product id as the price lookups, so the price shown and the product bought
        // stay in step.
        PayManagerReal.processPurchases(mContext!!, "facesnap_weelky", 2)
    }

    @Subscribe
    fun onEvent(msg: EventEmpty) {
    }

    @Subscribe
    fun onEvent(msg: EventPaySuccess) {
        L.v(PayManagerReal.TAG, "收到vip更新广播:: " + VipLocalConfigUtil.isVip() + "   " + VipLocalConfigUtil.getVipTime())
        //关闭当前支付页面
        Handler(Looper.getMainLooper()).post {
            if (!OpenContextUtils.isActivityValid(mContext)) {
                return@post
            }
            if (findViewById<OpenToastTopLayout>(R.id.toast_layout) == null) {
                return@post
            }
            if (mContext?.getResources() == null) {
                return@post
            }

            FireVideoAnalyticsUtil.subscribe_success(
                "Subscription Guide Page",
                "week"
            )
            L.v(TAG, "EventPaySuccess 支付成功了")
            val tips: String = mContext?.getResources()?.getString(R.string.tips_pay_subscription_successful)
                ?: ""
            val toastView: OpenToastTopLayout? = findViewById(R.id.toast_layout)
            toastView?.setContentText(tips)
            // Waits 2000 ms so the success toast can be read before going to the main screen with
            // the bean's analytics source and finishing.
            App.handler.postDelayed({
                OpenJumpUtils.goMainActivity(
                    mContext,
                    false,
                    mRootIntentBean?.mAnalyticsFrom
                )
                finish()
            }, 2000)
        }
    }

    /**
     * Replaces the default Back behaviour completely: super.onBackPressed is never called, and the
     * screen is always left through closePage or the interstitial.
     */
    override fun onBackPressed() {
        val isFromWelcome = mJumpFrom == FROM_WELCOME
        val isFromMain = mJumpFrom == FROM_MAIN
        val isFromGuide = mJumpFrom == FROM_GUIDE
        if (isFromWelcome) {

            val adBean = EventPayCloseForWelcomeJump()
            OpenEventBusUtil.post(adBean)
            // Unlike the close button, this logs the source first. The welcome event and the
            // counter rules are the same.
            L.v(TAG, "onBackPressed:: FROM_WELCOME $mJumpFrom")
            if (AdUtils.needShowAd()) {
                val current = AdUtils.getClosePayPageCountForPerDay()
                L.v(
                    TAG, "准备展示激励广告:: onBackPressed FROM_WELCOME :: " + (current) + "  "
                            + (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
                )
                if (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                    AdUtils.addClosePayPageCountForPerDay()
                    loadChaPingAd()
                } else {
                    AdUtils.addClosePayPageCountForPerDay()
                    closePage()
                }
            } else {
                closePage()
            }
        } else if (isFromMain) {
            L.v(TAG, "onBackPressed:: FROM_MAIN ${mJumpFrom}")
            if (AdUtils.needShowAd()) {
                val current = AdUtils.getClosePayPageCountForPerDay()
                L.v(
                    TAG, "准备展示激励广告:: onBackPressed FROM_MAIN :: " + (current) + "  "
                            + (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
                )
                AdUtils.addClosePayPageCountForPerDay()
                if (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                    loadChaPingAd()
                } else {
                    closePage()
                }
            } else {
                closePage()
            }
        } else if (isFromGuide) {
            L.v(TAG, "onBackPressed:: FROM_GUIDE ${mJumpFrom}")
            if (AdUtils.needShowAd()) {
                val current = AdUtils.getClosePayPageCountForPerDay()
                L.v(
                    TAG, "准备展示激励广告:: onBackPressed :: " + (current) + "  "
                            + (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
                )
                AdUtils.addClosePayPageCountForPerDay()
                if (current == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                    loadChaPingAd()
                } else {
                    closePage()
                }
            } else {
                closePage()
            }
        } else {
            closePage()
        }
    }

    /**
     * Navigation and finish are queued on App.handler rather than run inline. Ad callbacks and
     * click handlers can all call this, and each call queues its own navigation.
     */
    private fun closePage() {
        App.handler.post {
            OpenJumpUtils.goMainActivity(
                mContext,
                false,
                mRootIntentBean?.mAnalyticsFrom
            )
            finish()
        }
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(mContext)
        // Ends the billing connection through the shared GoogleBillingManager instance.
        // PayManagerReal.init in onCreate comes before it.
        GoogleBillingManager.getInstance().endConn()
        mRepeatingTask.stop()
        // The timer is a shared instance and outlives this activity. Without this removal its
        // callbacks would keep a reference to this screen and keep writing to its views.
        mOnTimerTick?.let { GlobalCountdownTimer.getInstance(this).removeOnTickCallback(it) }
        mOnTimerFinish?.let { GlobalCountdownTimer.getInstance(this).removeOnFinishCallback(it) }
        super.onDestroy()
    }

    /**
     * Only the weekly plan exists on this screen, so selecting it just resets mPayType.
     */
    private fun setWeekSelect() {
        mPayType = 2
    }

    //字体设置
    private fun setTypeFace(weekPrice: String) {
        // Called from onCreate and again on every poll, so every step here must be safe to repeat.
        // It re-applies the bold font and overwrites all price labels each time.
        OpenFontUtils.setBoldTextView(
            findViewById<TextView>(R.id.tv_submit),
            findViewById<TextView>(R.id.tv_bottom_week)
        )
        // The per-day figure starts from a hard-coded value and is replaced only when
        // getOneDayPriceForWeek returns a non-empty string.
        findViewById<TextView>(R.id.tv_off_price)?.setText("$0.12")
        val weekOffPrice = PayManagerReal.getOneDayPriceForWeek("facesnap_weelky")
        if (!TextEmptyUtil.isEmpty(weekOffPrice)) {
            findViewById<TextView>(R.id.tv_off_price)?.setText(weekOffPrice)
        }
        findViewById<TextView>(R.id.tv_original_price)?.setText(weekPrice)
        val originPriceWeek =
            resources?.getString(R.string.video_pay_week)
        findViewById<TextView>(R.id.tv_original_price_last)?.setText("/$originPriceWeek")
        val originPriceStrengthenWeek =
            resources?.getString(R.string.video_guide_pay_week)
        // Falls back to a fixed struck-through price when the store value is empty. The result
        // goes into the video_guide_pay_week string through replacePriceXX and is shown on the
        // view that draws a diagonal line through its text.
        var weekPriceOrigin = PayManagerReal.getOriginalPriceForWeek("facesnap_weelky", 0.55f)
        if (TextEmptyUtil.isEmpty(weekPriceOrigin)) {
            weekPriceOrigin = "$8.99"
        }
        val text = OpenUtil.replacePriceXX(originPriceStrengthenWeek, weekPriceOrigin!!)
        findViewById<DiagonalLineVerCenterTextView>(R.id.tv_original_price_delete)?.setText(text)
    }

    /**
     * The FROM_ values are compared with both mJumpFrom and RootIntentBean.mAnalyticsFrom.
     */
    companion object {
        const val FROM_WELCOME = 0
        const val FROM_MAIN = 1
        const val FROM_GUIDE = 2
        /**
         * Being in the companion object, this value outlives any one activity. Other code can read
         * it after this screen closes, and it still holds the value set by the last onCreate.
         */
        var mJumpFrom: Int? = FROM_GUIDE
    }
}
