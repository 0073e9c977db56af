/*
 * Shows an interstitial ad when this screen opens. onCreate calls loadTopon, which records entry
 * into the "chaping" scenario for the AnyThink placement. It shows the auto-loaded interstitial
 * only if the SDK already reports one ready; otherwise nothing is shown and nothing is retried
 * here. The Google Mobile Ads path is separate: loadInterstitialAd requests an ad, and the load
 * callback stores it, attaches interstitialAdCallback and shows it at once. That callback clears
 * the stored ad when it is dismissed or fails to show.
 */
package com.ai.faceswapapp.facesnap.utils.admob

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdmobKotlinChaPingActivity : AppCompatActivity() {

    /**
     * One tag for every L.v call in this activity.
     */
    private var TAG = "AdmobKotlinChaPingActivityLog"

    //插屏广告
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admob_kotlin_cha_ping)

        loadTopon()
    }

    private fun loadTopon() {

        // The scenario entry is recorded before the readiness check, so it happens whether or not
        // an ad is then shown.
        ATInterstitial.entryAdScenario(
            AdToponUtils.AD_ID_TEST_Cha_Ping, "chaping"
        )

        // Readiness is checked once; when false, the method returns without showing or waiting for
        // a load.
        val ready = ATInterstitialAutoAd.isAdReady(AdToponUtils.AD_ID_TEST_Cha_Ping)
        if (ready) {
            ATInterstitialAutoAd.show(
                this,
                AdToponUtils.AD_ID_TEST_Cha_Ping,
                object : ATInterstitialAutoEventListener() {
                    override fun onInterstitialAdClicked(p0: ATAdInfo?) {
                        L.v(TAG, "onInterstitialAdClicked: $p0")
                    }

                    override fun onInterstitialAdShow(p0: ATAdInfo?) {
                        L.v(TAG, "onInterstitialAdShow:  $p0")
                    }

                    override fun onInterstitialAdClose(p0: ATAdInfo?) {
                        L.v(TAG, "onInterstitialAdClose: $p0")
                    }

                    override fun onInterstitialAdVideoStart(p0: ATAdInfo?) {
                        L.v(TAG, "onInterstitialAdVideoStart: $p0")
                    }

                    override fun onInterstitialAdVideoEnd(p0: ATAdInfo?) {
                        L.v(TAG, "onInterstitialAdVideoEnd: $p0")
                    }

                    // The fully qualified name is needed because the imported AdError is Google's
                    // class, not AnyThink's.
                    override fun onInterstitialAdVideoError(p0: com.anythink.core.api.AdError?) {
                        L.v(TAG, "onInterstitialAdVideoError: $p0")
                    }

                })
        }
    }

    /**
     * Load callback handed to InterstitialAd.load; it runs asynchronously once the request
     * completes.
     */
    private val interstitialAdLoadCallback: InterstitialAdLoadCallback =
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                // The this@ qualifier is needed because the parameter named interstitialAd shadows
                // the activity property.
                this@AdmobKotlinChaPingActivity.interstitialAd = interstitialAd

                // The content callback is attached before show() so that the showed, impression
                // and dismissed events reach it.
                this@AdmobKotlinChaPingActivity.interstitialAd?.fullScreenContentCallback = interstitialAdCallback
                this@AdmobKotlinChaPingActivity.interstitialAd?.show(this@AdmobKotlinChaPingActivity)

                L.v(TAG, "onAdLoaded :: ")
            }

            // No retry happens; interstitialAd keeps its previous value, null unless an earlier ad
            // is still held.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                L.v(TAG, "onAdFailedToLoad :: ")
            }
        }

    // 添加 FullScreenContentCallback 监听
    private val interstitialAdCallback = object : FullScreenContentCallback() {

        // Called when fullscreen content is shown.
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            L.v(TAG, "onAdShowedFullScreenContent :: ")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            L.v(TAG, "onAdImpression :: ")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            L.v(TAG, "onAdClicked :: ")
        }

        // Called when fullscreen content is dismissed.
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            // Clearing the field stops a shown ad from being reused; another ad needs a fresh
            // load.
            interstitialAd = null
            L.v(TAG, "onAdDismissedFullScreenContent :: ")
        }

        // Called when fullscreen content failed to show.
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            // A failed show also clears the field, leaving the activity with no interstitial until
            // the next load.
            interstitialAd = null
            L.v(TAG, "onAdFailedToShowFullScreenContent :: ")
        }
    }

    /**
     * The only request path for the Google interstitial; the result goes to
     * interstitialAdLoadCallback.
     */
    private fun loadInterstitialAd() {
        InterstitialAd.load(
            this,
            "ca-app-pub-3940256099942544/1033173712",
            AdRequest.Builder().build(),
            interstitialAdLoadCallback
        )
    }
}
