/*
 * Listens to the manually loaded interstitial in AdLoadUtils.mInterstitialAd, which must be set
 * before callbacks arrive because it is dereferenced with !!. Loading and showing are linked by
 * isPreloading. When a video starts, the next ad loads at once, and that preload's completion only
 * clears the flag. A load that completes with the flag clear is shown immediately.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener

//手动控制的插屏广告回调
class ManualChaPingListener(private val placementId: String?, private val mContext: FragmentActivity?) : ATInterstitialListener {
    /**
     * True only between starting a preload at video start and that load's success or failure.
     */
    private var isPreloading = false

    /**
     * A requested ad is shown as soon as it loads, so loading and showing happen in one step.
     * An ad preloaded during playback is kept ready instead of being shown.
     */
    override fun onInterstitialAdLoaded() {
        L.v(AdLoadUtils.TAG, "shoudongChapPing onInterstitialAdLoaded:")
        // Example: video starts, the flag is set and load() runs. That load completes, the flag is
        // cleared and nothing is shown. A later load then completes with the flag clear and is
        // shown.
        if (isPreloading) {
            isPreloading = false
            return
        }
        val entryAdScenarioID: String = "your scenarioID"
        ATInterstitial.entryAdScenario(placementId, entryAdScenarioID)
        if (AdLoadUtils.mInterstitialAd!!.isAdReady) {
            AdLoadUtils.mInterstitialAd!!.show(mContext)
        }
    }

    override fun onInterstitialAdLoadFail(adError: AdError) {
        // Cleared on failure so the next successful load is shown rather than taken for a preload.
        isPreloading = false
        Log.e(AdLoadUtils.TAG, "onInterstitialAdLoadFail:" + adError.fullErrorInfo)
        L.v(AdLoadUtils.TAG, "shoudongChapPing onInterstitialAdLoadFail:" + adError.fullErrorInfo)
    }

    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {

    }

    override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
        L.v(AdLoadUtils.TAG, "shoudongChapPing onInterstitialAdShow:")
    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {

    }

    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
        // Set before load() so the completion of this load is recognised as a preload.
        isPreloading = true
        AdLoadUtils.mInterstitialAd!!.load()
        L.v(AdLoadUtils.TAG, "shoudongChapPing onInterstitialAdVideoStart:")
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
        L.v(AdLoadUtils.TAG, "shoudongChapPing onInterstitialAdVideoEnd:")
    }

    override fun onInterstitialAdVideoError(adError: AdError) {
        Log.e(AdLoadUtils.TAG, "onInterstitialAdVideoError:" + adError.fullErrorInfo)
        L.v(AdLoadUtils.TAG, "shoudongChapPing onInterstitialAdVideoError: " + adError.fullErrorInfo)
    }
}
