/*
 * Shows a banner ad on this screen through the AnyThink SDK, with Google Mobile Ads banner helpers
 * alongside. onCreate builds the ATBannerView with its placement and listeners, attaches it to the
 * adview_container layout, then makes both visible and requests an ad. The order matters because
 * loadAd dereferences mBannerView with !!. The AnyThink callbacks only log, except close, which
 * hides the banner. The AdMob helpers attach logging listeners to AdViews from the layout, or
 * build a bottom-anchored BANNER view on the content root.
 */
package com.ai.faceswapapp.facesnap.utils.admob

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.anythink.banner.api.ATBannerExListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class AdmobKotlinBannerActivity : AppCompatActivity() {

    /**
     * One tag shared by every log call in this activity, both Log.i and L.v.
     */
    private var TAG = "AdmobKotlinBannerActivityLog"

    /**
     * Created in initBannerView, so it is non-null from onCreate onward; loadAd relies on that
     * with !!.
     */
    private var mBannerView: ATBannerView? = null

    /**
     * Assigned only in createBannerAdView; it stays null if that method never runs.
     */
    private var bannerAdView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admob_kotlin_banner)

        // Init must come first: addBannerViewToContainer skips attaching when mBannerView is null,
        // and loadAd would throw on !!.
        initBannerView()
        addBannerViewToContainer()
        loadAd()
    }

    override fun onDestroy() {
        // The ?. call skips destroy if the banner was never created; the banner is released before
        // the activity's own teardown.
        mBannerView?.destroy()
        super.onDestroy()
    }

    private fun initBannerView() {
        mBannerView = ATBannerView(this)
        // The placement id tells the SDK which ad configuration to load for this view.
        mBannerView?.setPlacementId(AdToponUtils.AD_ID_TEST_Banner)

        // ATBannerExListener adds deeplink and download-confirm hooks to the plain banner
        // callbacks; all of them only log here except onBannerClose.
        mBannerView?.setBannerAdListener(object : ATBannerExListener {

            override fun onDeeplinkCallback(isRefresh: Boolean, adInfo: ATAdInfo, isSuccess: Boolean) {
                Log.i(
                    TAG,
                    "onDeeplinkCallback:$adInfo--status:$isSuccess"
                )
            }

            override fun onDownloadConfirm(context: Context, adInfo: ATAdInfo, networkConfirmInfo: ATNetworkConfirmInfo) {
                Log.i(
                    TAG,
                    "onDownloadConfirm:$adInfo networkConfirmInfo:$networkConfirmInfo"
                )
            }

            override fun onBannerLoaded() {
                Log.i(TAG, "onBannerLoaded")
            }

            override fun onBannerFailed(adError: AdError) {
                Log.i(TAG, "onBannerFailed: " + adError.fullErrorInfo)
            }

            override fun onBannerClicked(entity: ATAdInfo) {
                Log.i(TAG, "onBannerClicked:$entity")
            }

            override fun onBannerShow(entity: ATAdInfo) {
                Log.i(TAG, "onBannerShow:$entity")
            }

            override fun onBannerClose(entity: ATAdInfo) {
                // Only the banner view goes GONE; the container made visible in loadAd keeps its
                // visibility.
                mBannerView?.visibility = View.GONE
                Log.i(TAG, "onBannerClose:$entity")
            }

            override fun onBannerAutoRefreshed(entity: ATAdInfo) {
                Log.i(TAG, "onBannerAutoRefreshed:$entity")
            }

            // Failures of automatic refreshes arrive here, separately from the first-load failure
            // reported in onBannerFailed.
            override fun onBannerAutoRefreshFail(adError: AdError) {
                Log.i(TAG, "onBannerAutoRefreshFail: " + adError.fullErrorInfo)
            }
        })

        // Reports per-source progress while the SDK bids and loads; in the fail callbacks the
        // AdError p1 is ignored and only the ad info is logged.
        mBannerView?.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(p0: ATAdInfo?) {
                Log.i(TAG, "onAdSourceBiddingAttempt:$p0")
            }

            override fun onAdSourceBiddingFilled(p0: ATAdInfo?) {
                Log.i(TAG, "onAdSourceBiddingFilled:$p0")
            }

            override fun onAdSourceBiddingFail(p0: ATAdInfo?, p1: AdError?) {
                Log.i(TAG, "onAdSourceBiddingFail:$p0")
            }

            override fun onAdSourceAttempt(p0: ATAdInfo?) {
                Log.i(TAG, "onAdSourceAttempt:$p0")
            }

            override fun onAdSourceLoadFilled(p0: ATAdInfo?) {
                Log.i(TAG, "onAdSourceLoadFilled:$p0")
            }

            override fun onAdSourceLoadFail(p0: ATAdInfo?, p1: AdError?) {
                Log.i(TAG, "onAdSourceLoadFail:$p0")
            }
        })
    }

    private fun loadAd() {
        // Banner and container are both made visible before the request, so a loaded ad can render
        // without further view changes.
        mBannerView!!.visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.adview_container).visibility = View.VISIBLE
        mBannerView!!.loadAd()
    }

    //add view to container
    private fun addBannerViewToContainer() {
        // Null when the layout has no view with this id; the banner then stays detached, but
        // loadAd still runs.
        val bannerContainer: FrameLayout? = findViewById(R.id.adview_container)
        if (bannerContainer != null && mBannerView != null) {
            bannerContainer.addView(
                mBannerView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    bannerContainer.layoutParams.height
                )
            )
        }
    }

    /**
     * Listener for AdMob banners used by loadAdView and createBannerAdView; each override calls
     * super, then logs a fixed message without changing any state.
     */
    private val bannerListener: AdListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            L.v(TAG, "onAdLoaded :: ")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            L.v(TAG, "onAdFailedToLoad :: ")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            L.v(TAG, "onAdImpression :: ")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            L.v(TAG, "onAdClicked :: ")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            L.v(TAG, "onAdOpened :: ")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            L.v(TAG, "onAdClosed :: ")
        }
    }

    /**
     * Same as bannerListener, but for the admob_ad_view222 view; the "22" suffix separates its
     * events from the first banner's in the log.
     */
    private val bannerListener22: AdListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            L.v(TAG, "onAdLoaded22 :: ")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            L.v(TAG, "onAdFailedToLoad22 :: ")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            L.v(TAG, "onAdImpression22 :: ")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            L.v(TAG, "onAdClicked22 :: ")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            L.v(TAG, "onAdOpened22 :: ")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            L.v(TAG, "onAdClosed22 :: ")
        }
    }

    private fun loadAdView() {
        // If the layout lacks this id, ?. makes both calls no-ops. The listener is set before
        // loadAd so that the load callbacks reach it.
        findViewById<AdView>(R.id.admob_ad_view)?.adListener = bannerListener
        findViewById<AdView>(R.id.admob_ad_view)?.loadAd(AdRequest.Builder().build())

        L.v(TAG, "bannerAdView :: ")
    }

    private fun loadAdView22() {
        // Mirrors loadAdView for the second layout AdView, with its own listener.
        findViewById<AdView>(R.id.admob_ad_view222)?.adListener = bannerListener22
        findViewById<AdView>(R.id.admob_ad_view222)?.loadAd(AdRequest.Builder().build())

        L.v(TAG, "bannerAdView2222 :: ")
    }

    //给当前页面添加bannerAdView
    private fun createBannerAdView() {
        val activityRoot = findViewById<FrameLayout>(android.R.id.content)
        // Builds the AdView in code: BANNER size, a fixed ad unit id, and the shared
        // bannerListener.
        bannerAdView = AdView(this).apply {
            adSize = AdSize.BANNER
            adUnitId = "ca-app-pub-3940256099942544/9214589741"
            adListener = bannerListener
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Anchors the banner at the bottom centre of the content FrameLayout.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            // The banner is laid out and loads while fully transparent.
            alpha = 0f
        }
        // android.R.id.content is the activity's root content FrameLayout, so the banner overlays
        // the layout set in onCreate.
        activityRoot.addView(bannerAdView)

        bannerAdView?.loadAd(AdRequest.Builder().build())
        L.v(TAG, "bannerAdView :: ")
    }
}
