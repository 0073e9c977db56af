/*
 * Shows the subscription paywall: a looping video header, year/month/week plan choices whose texts
 * get store prices, and a continue button that starts a purchase through PayManagerReal for the
 * selected plan. mPayType is the single selection state: the home buttons and the plan rows both
 * write it, and purchases() reads it to pick the product id. A purchase success arrives as an
 * EventPaySuccess on EventBus, which shows a toast and closes the page two seconds later. Closing
 * with the close button or the back key counts the close with AdUtils and, on one particular
 * count, shows an interstitial ad before finishing. Time on screen is measured from onResume to
 * onPause and sent to two analytics helpers.
 */
package com.ai.faceswapapp.facesnap.main.pay

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.filter.event.EventFilterAfterPay
import com.ai.faceswapapp.facesnap.main.pay.utils.AutoScrollPager
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillingManager
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdConstant
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.player.VideoPlayerHelper
import com.anythink.core.api.ATAdInfo

import kotlinx.android.synthetic.main.activity_pay_common.*

import org.greenrobot.eventbus.Subscribe

class PayCommonActivity : BaseActivity() {
    private var mContext: FragmentActivity? = null

    private var TAG = "PayCommonActivityLog"

    /**
     * Selected plan: 0 is year, 1 is month and 2 is week, as purchases() maps them to product ids.
     */
    private var mPayType = 0
    /**
     * Where the paywall was opened from, read from key_from in onCreate. It is sent to analytics,
     * and the value 7 also posts EventFilterAfterPay when the page closes without ads.
     */
    private var mFrom: Int? = 4
    private val fragmentTopList = ArrayList<Fragment>()
    private val fragmentBottomList = ArrayList<Fragment>()

    private var mPlayer: VideoPlayerHelper? = null
    private var mScrollUtil: AutoScrollPager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this


        // Registers with EventBus so onEvent can receive EventPaySuccess. onDestroy unregisters
        // with the same mContext.
        OpenEventBusUtil.register(mContext)
        // Lays the content out under the status bar, which is made transparent next, so the video
        // header can reach the top edge.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_common)

        // A missing key_from keeps the default 4, so mFrom stays non-null here.
        intent?.apply {
            mFrom = this.getIntExtra(
                "key_from",
                4
            )
        }

        FireBaseAnalyticsUtil.showMainSubscriptionA()
        FireVideoAnalyticsUtil.show_subscriptionA(mFrom)

        PayManagerReal.init(mContext!!, object : PayManagerReal.IOnPurchaseUpdateListener {
            override fun onPurchaseSuccess() {
                Handler(Looper.getMainLooper()).post {

                }
            }
        })
        // Counts this opening of the paywall with AdUtils, once per onCreate.
        AdUtils.addOpenCommonPayPageCount()


        // Fonts and prices are applied first. initView then leaves the weekly plan selected in
        // both plan sets, and the video is set up last.
        setTypeFace()
        replaceTextXX()
        initView()

        initVideoView()
    }

    override fun onResume() {
        super.onResume()

        // Starts the timer under the subscription key. onPause ends it with the same key, so each
        // visible stretch is reported as one duration.
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainSubscriptionAKey)
    }

    override fun onPause() {
        super.onPause()
        val time = RunTimeUtils.end(FireBaseAnalyticsUtil.mainSubscriptionAKey)
        FireBaseAnalyticsUtil.showMainSubscriptionADuration(time)
        // mFrom is never null here: it starts at 4, and onCreate only assigns it the Int from
        // getIntExtra.
        FireVideoAnalyticsUtil.show_subscriptionA_duration(time, mFrom!!)
    }

    private fun initVideoView() {
        // Posting waits until the view has been laid out, then sizes it to the screen width at a
        // 960:1280 ratio. For example, a WIDTH of 1080 gives 1080*1280/960 = 1440. Multiplying
        // before dividing keeps the integer result exact.
        video_view1?.post {
            val lp1 = video_view1.layoutParams
            lp1.width = OpenScreenUtil.WIDTH
            lp1.height = (lp1.width * 1280 / 960)
            video_view1.layoutParams = lp1
        }

        // Points at the bundled raw video by its resource id, using the android.resource scheme
        // with this package name.
        val url =
            "android.resource://" + packageName + "/" + R.raw.xy_video_sub_loop

        video_view1?.apply {
            // Shows the MediaPlayer what and extra codes in a toast. Returning false does not mark
            // the error as handled.
            setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    XYToastUtil.show("player error:: " + what + "   " + extra)
                    return false
                }
            })

        }

        mPlayer = VideoPlayerHelper(mContext, video_view1, url)

    }

    private fun initView() {
        // Applies the starting mPayType of 0 to the home buttons. The calls after setWeekSelect
        // below replace this with the weekly plan.
        refreshHomePayType(
            mPayType
        )

        rl_close?.apply {
            setOnClickListener {
                // lastCount is read before the increment, so the interstitial loads only on the
                // close whose earlier count equals CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY. For example,
                // with a limit of 2, the closes seen at counts 0 and 1 finish at once, the one at
                // 2 loads the ad, and later ones finish again. When the ad loads, finish comes
                // from the ad callbacks.
                if (AdUtils.needShowAd()) {
                    // 先记录之前的次数数据
                    val lastCount = AdUtils.getClosePayPageCountForPerDay()
                    L.v(
                        TAG,
                        "准备展示激励广告:: rl_close :: " + lastCount + "  " + (lastCount == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
                    )

                    AdUtils.addClosePayPageCountForPerDay()
                    if (lastCount == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                        // 加载插屏广告
                        loadChaPingAd()
                    } else {
                        finish()
                    }
                } else {
                    L.v(TAG, "不需要展示广告了:: rl_close ")
                    AdUtils.addClosePayPageCountForPerDay()
                    // In this listener, only the branch without ads posts EventFilterAfterPay for
                    // source 7, and it posts before finish.
                    if (mFrom == 7) {
                        val event = EventFilterAfterPay()
                        OpenEventBusUtil.post(event)
                    }
                    finish()
                }
            }
        }

        ll_continer?.apply {
            setOnClickListener {
                // Taps while offline open the network page and return early, so no click analytics
                // are sent and no purchase starts.
                var isConnected = OpenUtil.isOnline(mContext)
                if (!isConnected) {
                    OpenJumpUtils.goNetworkActivity(mContext)
                    return@setOnClickListener
                }
                FireBaseAnalyticsUtil.clickButtonSubscriptionA()
                FireVideoAnalyticsUtil.click_subscription_guide_page(
                    "SubscriptionA",
                    "continue"
                )

                purchases()
            }
        }

        rl_cover?.apply {
            setOnClickListener {
                // Tapping the cover fades it out. showCover is the method that fades it in.
                hideCover()
            }
        }

        rl_pay_type_year?.apply {
            setOnClickListener {
                // Indices 0, 1 and 2 are the year, month and week rows, matching the product ids
                // chosen in purchases().
                refreshPayType(0)
            }
        }

        rl_pay_type_month?.apply {
            setOnClickListener {
                refreshPayType(1)
            }
        }

        rl_pay_type_week?.apply {
            setOnClickListener {
                refreshPayType(2)
            }
        }
        // Sets mPayType to 2, the plan purchases() uses until a plan button is tapped, and shows it
        // as the selected one in both plan sets.
        setWeekSelect()
        refreshHomePayType(mPayType)
        refreshPayType(mPayType)
        tv_privacy?.apply {
            setOnClickListener {
                OpenJumpUtils.goPrivacy(mContext, 0)
            }
        }
        tv_store?.apply {
            setOnClickListener {
                // Passes true to PayManagerReal's restore flow.
                PayManagerReal.restore_click(true)
            }
        }
        tv_term?.apply {
            setOnClickListener {
                OpenJumpUtils.goPrivacy(mContext, 1)
            }
        }
        rl_home_year?.apply {
            setOnClickListener {
                // The home buttons offer only year (0) and week (2). They write mPayType just as
                // the plan rows do, so whichever set was tapped last decides the purchase.
                refreshHomePayType(
                    0
                )

                FireVideoAnalyticsUtil.click_subscription_guide_page(
                    "SubscriptionA",
                    "year"
                )
            }
        }
        rl_home_week?.apply {
            setOnClickListener {
                refreshHomePayType(
                    2
                )

                FireVideoAnalyticsUtil.click_subscription_guide_page(
                    "SubscriptionA",
                    "week"
                )
            }
        }
    }


    /**
     * Sets the selection and swaps the backgrounds of the two home buttons. Any value other than 0
     * or 2, such as month's 1, still changes mPayType but leaves both backgrounds as they were.
     */
    private fun refreshHomePayType(payType: Int) {
        mPayType = payType
        when (mPayType) {
            0 -> {
                rl_home_year?.apply {
                    setBackgroundResource(R.drawable.shape_pay_common_button_selected)
                }
                rl_home_week?.apply {
                    setBackgroundResource(R.drawable.shape_pay_common_button_unselect)
                }
            }

            2 -> {
                rl_home_year?.apply {
                    setBackgroundResource(R.drawable.shape_pay_common_button_unselect)
                }
                rl_home_week?.apply {
                    setBackgroundResource(R.drawable.shape_pay_common_button_selected)
                }
            }
        }
    }

    /**
     * Sets the selection and restyles all three plan rows. The chosen row gets the highlight
     * border and the selected icon; the other two get the grey border and the unselected icon.
     * Values outside 0 to 2 change mPayType but apply no styling.
     */
    private fun refreshPayType(payType: Int) {
        mPayType = payType
        // The selected row uses the same color for border and fill, and unselected rows use the
        // grey for both.
        val blueBorderColor = Color.parseColor("#6AE9C9")
        val blueColor = Color.parseColor("#6AE9C9")

        val blackBorderColor = Color.parseColor("#5E5E5E")

        when (mPayType) {
            0 -> {
                rl_pay_type_year?.apply {
                    setBorder(blueBorderColor, blueColor)
                }
                image_pay_type_year?.apply {
                    setImageResource(R.drawable.icon_pay_type_selected)
                }

                rl_pay_type_month?.apply {
                    setBorder(blackBorderColor, blackBorderColor)
                }
                image_pay_type_month?.apply {
                    setImageResource(R.drawable.icon_pay_type_unselect)
                }

                rl_pay_type_week?.apply {
                    setBorder(blackBorderColor, blackBorderColor)
                }
                image_pay_type_week?.apply {
                    setImageResource(R.drawable.icon_pay_type_unselect)
                }
            }

            1 -> {
                rl_pay_type_year?.apply {
                    setBorder(blackBorderColor, blackBorderColor)
                }
                image_pay_type_year?.apply {
                    setImageResource(R.drawable.icon_pay_type_unselect)
                }

                rl_pay_type_month?.apply {
                    setBorder(blueBorderColor, blueColor)
                }
                image_pay_type_month?.apply {
                    setImageResource(R.drawable.icon_pay_type_selected)
                }

                rl_pay_type_week?.apply {
                    setBorder(blackBorderColor, blackBorderColor)
                }
                image_pay_type_week?.apply {
                    setImageResource(R.drawable.icon_pay_type_unselect)
                }
            }

            2 -> {
                rl_pay_type_year?.apply {
                    setBorder(blackBorderColor, blackBorderColor)
                }
                image_pay_type_year?.apply {
                    setImageResource(R.drawable.icon_pay_type_unselect)
                }

                rl_pay_type_month?.apply {
                    setBorder(blackBorderColor, blackBorderColor)
                }
                image_pay_type_month?.apply {
                    setImageResource(R.drawable.icon_pay_type_unselect)
                }

                rl_pay_type_week?.apply {
                    setBorder(blueBorderColor, blueColor)
                }
                image_pay_type_week?.apply {
                    setImageResource(R.drawable.icon_pay_type_selected)
                }

            }
        }
    }

    /**
     * Fades the cover in over 600 ms. The cover is made visible when the animation starts, so it
     * appears from alpha 0 instead of popping in.
     */
    private fun showCover() {
        val alpha = ObjectAnimator.ofFloat(
            rl_cover,
            "alpha",
            0f,
            1f
        )
        alpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                rl_cover?.apply {
                    visibility = View.VISIBLE
                }
            }
        })
        alpha.duration = 600
        alpha.start()
    }

    private fun hideCover() {
        val alpha = ObjectAnimator.ofFloat(
            rl_cover,
            "alpha",
            1f,
            0f
        )
        alpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // The cover is set GONE only after the fade ends, so it stays visible while fading and
            // takes no touches afterwards. onBackPressed checks this visibility.
            override fun onAnimationEnd(animation: Animator) {
                rl_cover?.apply {
                    visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        alpha.duration = 600
        alpha.start()
    }


    /**
     * Builds six banner fragments with indices 0 to 5 and an empty photo key. Each call appends to
     * fragmentBottomList instead of replacing it, so a second call would leave 12 fragments.
     */
    private fun initBottomViewpager() {
        for (i in 0 until 6) {
            val fragment = PayBannerBottomFragment()
            val bundle = Bundle()
            val key = ""
            bundle.putString("key_photo_key", key)
            bundle.putInt("key_photo_index", i)
            fragment.arguments = bundle
            fragmentBottomList.add(fragment)
        }
    }

    /**
     * Maps mPayType to a store product id: 0 is yearly, 1 is monthly and 2 is the weekly id as
     * spelled. Any other value leaves key empty. mPayType is also passed to processPurchases.
     */
    private fun purchases() {
        var key = ""
        if (mPayType == 2) {
            key = "facesnap_weelky"
        } else if (mPayType == 1) {
            key = "facesnap_monthly"
        } else if (mPayType == 0) {
            key = "facesnap_yearly"
        }
        PayManagerReal.processPurchases(mContext!!, key, mPayType)
    }


    @Subscribe
    fun onEvent(event: EventPaySuccess) {
        // EventBus's default mode delivers on the posting thread, so the UI work is moved to the
        // main looper. The guards stop it when the activity is no longer valid or its toast view
        // or resources are gone.
        Handler(Looper.getMainLooper()).post {
            if (!OpenContextUtils.isActivityValid(mContext)) {
                return@post
            }

            if (toast_layout == null) return@post
            if (mContext?.resources == null) return@post
            // Any type other than week is reported as "year"
            var type = "year"
            if (mPayType == 0) {
                type = "year"
            } else if (mPayType == 2) {
                type = "week"
            }
            FireVideoAnalyticsUtil.subscribe_success("SubscriptionA", type)

            val content: String = mContext?.resources?.getString(R.string.tips_pay_subscription_successful) ?: ""
            toast_layout?.setContentText(content)
            // The success text stays visible for 2000 ms before the page closes.
            App.handler.postDelayed({
                finish()
            }, 2000L)
            return@post
        }
    }

    override fun onBackPressed() {
        // With the cover showing, back only hides the cover and nothing is counted. Otherwise the
        // same close-count and ad rule as the close button applies.
        if (rl_cover != null && rl_cover?.visibility == View.VISIBLE) {
            hideCover()
            return
        }
        if (AdUtils.needShowAd()) {
            L.v(TAG, "准备展示激励广告:: rl_close ")

            // 先记录之前的次数数据
            val lastCount = AdUtils.getClosePayPageCountForPerDay()
            L.v(
                TAG,
                "准备展示激励广告:: rl_close :: " + lastCount + "  " + (lastCount == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY)
            )
            AdUtils.addClosePayPageCountForPerDay()

            if (lastCount == AdConstant.CLOSE_PAY_PAGE_COUNT_FOR_PER_DAY) {
                // 加载插屏广告
                loadChaPingAd()
            } else {
                finish()
            }
        } else {
            L.v(TAG, "不需要展示广告了:: rl_close ")
            AdUtils.addClosePayPageCountForPerDay()
            if (mFrom == 7) {
                val event = EventFilterAfterPay()
                OpenEventBusUtil.post(event)
            }
            finish()
        }
    }


    /**
     * 点击关闭后 加载插屏广告，然后 finish
     */
    private fun loadChaPingAd() {
        L.v(TAG, "开始加载插屏广告了，我去")
        // Every outcome (timeout, ad closed or ad failed to show) posts finish to the app handler,
        // so the page closes whichever callback arrives.
        AdLoadUtils.loadNewChaPingAd(
            mContext,
            AdToponUtils.AD_ID_TEST_Cha_Ping,
            object : ILoad {
                override fun onMyLoadTimeOut() {
                    L.v(TAG, "加载插屏广告超时:: onMyLoadTimeOut ")
                    val handler = App.getHandler()
                    handler.post(Runnable {
                        finish()
                    })
                }

                override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                    L.v(TAG, "关闭插屏广告:: onInterstitialAdClose ")
                    val handler = App.getHandler()
                    handler.post(Runnable {
                        finish()
                    })
                }

                override fun onInterstitialAdVideoError(adError: com.anythink.core.api.AdError?) {
                    // 这个接口是插屏广告展示失败
                    val handler = App.getHandler()
                    handler.post(Runnable {
                        L.v(TAG, "加载广告失败:: onInterstitialAdVideoError ")
                        finish()
                    })
                }
            }
        )
    }

    override fun onDestroy() {
        // Unregisters from EventBus and ends the billing connection. The auto-scroll pager is
        // stopped only if one was created.
        OpenEventBusUtil.unregister(mContext)
        GoogleBillingManager.getInstance().endConn()

        if (mScrollUtil != null) mScrollUtil!!.stopAutoScroll()

        super.onDestroy()
    }


    @Subscribe
    fun onEvent(event: EventEmpty) {
    }


    private fun setWeekSelect() {
        mPayType = 2
    }

    private fun setMonthSelect() {
        mPayType = 0
    }

    private fun setYearSelect() {
        mPayType = 1
    }


    /**
     * Applies the pay-title font to the four titles, the bold font to the button and feature
     * labels, and the common font to the remaining texts.
     */
    private fun setTypeFace() {
        OpenFontUtils.setPayTitleTypeface(tv_pay_title)
        OpenFontUtils.setPayTitleTypeface(tv_top_title_year)
        OpenFontUtils.setPayTitleTypeface(tv_top_title_month)
        OpenFontUtils.setPayTitleTypeface(tv_top_title_week)

        OpenFontUtils.setBoldTextView(tv_submit, tv_style, tv_water, tv_use)
        OpenFontUtils.setCommonTextView(
            tv_bottom_title_year,
            tv_month_desc_year,
            tv_bottom_week_year,
            tv_bottom_title_month,
            tv_bottom_title_week,
            tv_pay_desc,
            tv_privacy,
            tv_store,
            tv_term
        )

    }

    /**
     * Fills each price placeholder in the localized strings through OpenUtil.replacePriceXX. Each
     * price starts from a built-in dollar fallback and is replaced by PayManagerReal's value when
     * that value is non-empty. This runs only from onCreate, so a price that becomes available
     * later is not shown until the activity is created again.
     */
    private fun replaceTextXX() {
        val strWeek = resources?.getString(R.string.new1_xxx_week)

        var priceWeek: String? = "\$4.99"
        if (!TextEmptyUtil.isEmpty(
                PayManagerReal.getRealPriceWithPrefix(
                    "facesnap_weelky"
                )
            )
        ) {
            priceWeek =
                PayManagerReal.getRealPriceWithPrefix("facesnap_weelky")
        }

        val showWeekStr = OpenUtil.replacePriceXX(strWeek, priceWeek!!)
        tv_home_week_desc?.apply {
            text = showWeekStr
        }

        val strYear1 = resources?.getString(R.string.pay_common_yealy_desc1)

        var priceYear: String? = "\$34.99"
        if (!TextEmptyUtil.isEmpty(
                PayManagerReal.getRealPriceWithPrefix("facesnap_yearly")
            )
        ) {
            priceYear =
                PayManagerReal.getRealPriceWithPrefix("facesnap_yearly")
        }
        val showYearStr1 = OpenUtil.replacePriceXX(strYear1, priceYear!!)
        tv_home_year_desc1?.apply {
            text = showYearStr1
        }


        L.v(
            OpenUtil.TAG,
            "------------- 是否为null: " + (tv_bottom_title_year == null) + "  " + strYear1 + "  " + showYearStr1
        )

        val strYear2 = resources?.getString(R.string.pay_common_yealy_desc2)

        // The second yearly line shows the yearly plan's price spread per week, taken from
        // getWeekAvgPrice on the yearly product.
        var priceWeekAvg: String? = "\$2.49"
        if (!TextEmptyUtil.isEmpty(
                PayManagerReal.getWeekAvgPrice("facesnap_yearly")
            )
        ) {
            priceWeekAvg =
                PayManagerReal.getWeekAvgPrice("facesnap_yearly")
        }

        val showYearStr2 = OpenUtil.replacePriceXX(strYear2, priceWeekAvg!!)
        tv_home_year_desc2?.apply {
            text = showYearStr2
        }


        val strMonth = resources?.getString(R.string.pay_common_cover_month_desc)

        var priceMonth: String? = "\$7.99"
        if (!TextEmptyUtil.isEmpty(
                PayManagerReal.getRealPriceWithPrefix(
                    "facesnap_monthly"
                )
            )
        ) {
            priceMonth =
                PayManagerReal.getRealPriceWithPrefix("facesnap_monthly")
        }

        val showMonthStr = OpenUtil.replacePriceXX(strMonth, priceMonth!!)
        tv_bottom_title_month?.apply {
            text = showMonthStr
        }


        val strWeek2 = resources?.getString(R.string.pay_common_cover_week_desc)

        // Reuses the weekly price already resolved above, including its fallback.
        val showWeekStr2 = OpenUtil.replacePriceXX(strWeek2, priceWeek)
        tv_bottom_title_week?.apply {
            text = showWeekStr2
        }


        val strSave = resources?.getString(R.string.new1_save_xxx)

        // The discount shown is the fixed text 70%, not a value computed from the prices.
        val showSaveStr = OpenUtil.replacePriceXX(strSave, "70%")
        tv_save_off_text?.apply {
            text = showSaveStr
        }
    }
}
