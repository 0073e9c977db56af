/*
 * Gathers the callbacks of two ad SDKs into one listener contract: the AnyThink types under
 * com.anythink and the Google Mobile Ads types, for splash, banner, interstitial and rewarded ads.
 * Every member has a default body, so an implementer overrides only the events it needs, and the
 * rest write a verbose line through L.v tagged with AdLoadUtils.TAG. The interface holds no state
 * and sets no call order of its own; which callbacks run, and when, depends on the code that
 * forwards SDK events to an ILoad.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.content.Context
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

interface ILoad {
    /**
     * The AnyThink AdError is written fully qualified because the simple name AdError is imported
     * for the Google type; a null error prints as the text "null".
     */
    fun onNoAdError(adError: com.anythink.core.api.AdError?) {
        L.v(AdLoadUtils.TAG, "onNoAdError: $adError")
    }

    /**
     * Unlike every other member, this default is empty and logs nothing, so an implementer that
     * needs this signal has to override it.
     */
    fun hasLoaded() {

    }

    fun onAdShow(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onAdShow: $adInfo")
    }

    fun onAdClick(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onAdClick: $adInfo")
    }

    /**
     * onDeeplinkCallback has two overloads; this one lacks the leading isRefresh flag that the
     * later one takes, and both log the same text.
     */
    fun onDeeplinkCallback(adInfo: ATAdInfo, isSuccess: Boolean) {
        L.v(AdLoadUtils.TAG, "onDeeplinkCallback:$adInfo--status:$isSuccess")
    }

    fun onDownloadConfirm(
        context: Context,
        adInfo: ATAdInfo,
        networkConfirmInfo: ATNetworkConfirmInfo
    ) {
        L.v(AdLoadUtils.TAG, "onDownloadConfirm: $adInfo")
    }

    /**
     * Only adInfo reaches the log; splashAdExtraInfo is accepted but not read by the default.
     */
    fun onAdDismiss(adInfo: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
        L.v(AdLoadUtils.TAG, "onAdDismiss: $adInfo")
    }

    fun onAdLoadTimeout() {
        L.v(AdLoadUtils.TAG, "onAdLoadTimeout: ")
    }

    /**
     * Kept apart from onAdLoadTimeout: its log text marks a timeout from a limit the app sets
     * locally.
     */
    fun onMyLoadTimeOut(){
        L.v(AdLoadUtils.TAG, "onMyLoadTimeOut: 应用本地设置的时间超时了")
    }


    /**
     * onAdLoaded has four overloads (no argument, Boolean, RewardedAd, InterstitialAd), and Kotlin
     * picks one by argument type, so overriding one leaves the other three on their logging
     * defaults.
     */
    fun onAdLoaded() {
        L.v(AdLoadUtils.TAG, "onAdLoaded banner:: ")
    }

    /**
     * Only the event name is logged; nothing from loadAdError is written.
     */
    fun onAdFailedToLoad(loadAdError: LoadAdError) {
        L.v(AdLoadUtils.TAG, "onAdFailedToLoad :: ")
    }

    fun onAdLoaded(isLoaded: Boolean) {
        L.v(AdLoadUtils.TAG, "onAdLoaded: $isLoaded")
    }

    fun onAdImpression() {
        L.v(AdLoadUtils.TAG, "onAdImpression :: ")
    }

    fun onAdOpened() {
        L.v(AdLoadUtils.TAG, "onAdOpened :: ")
    }

    fun onAdClicked() {
        L.v(AdLoadUtils.TAG, "onAdClicked :: ")
    }

    fun onAdClosed() {
        L.v(AdLoadUtils.TAG, "onAdClosed :: ")
    }

    /**
     * The loaded RewardedAd is passed in, but the default neither stores nor logs it.
     */
    fun onAdLoaded(rewardedAd: RewardedAd) {
        L.v(AdLoadUtils.TAG, "onAdLoaded Reward:: ")
    }

    fun onAdLoaded(interstitialAd: InterstitialAd) {
        L.v(AdLoadUtils.TAG, "onAdLoaded :: ")
    }

    /**
     * This and the next two members cover the Google full-screen content events for the
     * interstitial and rewarded ads above.
     */
    fun onAdFailedToShowFullScreenContent(adError: AdError) {
        L.v(AdLoadUtils.TAG, "onAdFailedToShowFullScreenContent :: ")
    }

    fun onAdShowedFullScreenContent() {
        L.v(AdLoadUtils.TAG, "onAdShowedFullScreenContent :: ")
    }

    fun onAdDismissedFullScreenContent() {
        L.v(AdLoadUtils.TAG, "onAdDismissedFullScreenContent :: ")
    }

    /**
     * The default logs only the event name, not the reward amount or type from revardItem.
     */
    fun onUserEarnedReward(revardItem: RewardItem) {
        L.v(AdLoadUtils.TAG, "onUserEarnedReward :: ")
    }

    fun onDeeplinkCallback(isRefresh: Boolean, adInfo: ATAdInfo, isSuccess: Boolean) {
        L.v(AdLoadUtils.TAG, "onDeeplinkCallback:$adInfo--status:$isSuccess")
    }

    /**
     * The AnyThink interstitial callbacks log only their event names, so adInfo and adError do not
     * appear in the log.
     */
    fun onInterstitialAdClose(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdClose:")
    }

    fun onInterstitialAdVideoError(adError: com.anythink.core.api.AdError?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdVideoError:")
    }

    fun onInterstitialAdShow(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdShow:")
    }

    fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdVideoStart:")
    }

    fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdVideoEnd:")
    }



    fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdClicked: $adInfo")
    }

    /**
     * The AnyThink rewarded callbacks that follow log adInfo, or adError where the event carries
     * one.
     */
    fun onReward(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onReward: $adInfo")
    }

    fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayStart: $adInfo")
    }

    fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayEnd: $adInfo")
    }

    fun onRewardedVideoAdPlayFailed(adError: com.anythink.core.api.AdError?, adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayFailed: $adError")
    }

    fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdClosed: $adInfo")
    }

    fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayClicked: $adInfo")
    }

    /**
     * The Again-prefixed callbacks repeat the rewarded reward and playback events above, with the
     * same arguments and logging.
     */
    fun onAgainReward(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onAgainReward: $adInfo")
    }

    fun onRewardedVideoAdAgainPlayStart(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdAgainPlayStart: $adInfo")
    }

    fun onRewardedVideoAdAgainPlayEnd(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdAgainPlayEnd: $adInfo")
    }

    fun onRewardedVideoAdAgainPlayFailed(
        adError: com.anythink.core.api.AdError?,
        adInfo: ATAdInfo?
    ) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdAgainPlayFailed: $adError")
    }

    fun onRewardedVideoAdAgainPlayClicked(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdAgainPlayClicked: $adInfo")
    }

    fun onRewardedVideoAdLoaded() {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdLoaded:")
    }

    fun onRewardedVideoAdFailed(adError: com.anythink.core.api.AdError?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdFailed: $adError")
    }
    fun onBannerLoaded() {
        L.v(AdLoadUtils.TAG, "onBannerLoaded")
    }

    /**
     * The banner callbacks take non-null parameters, unlike most AnyThink callbacks here, and the
     * failure log reads fullErrorInfo for the full error text.
     */
    fun onBannerFailed(adError: com.anythink.core.api.AdError) {
        L.v(AdLoadUtils.TAG,"onBannerFailed: "+adError.fullErrorInfo)
    }

    fun onBannerClicked(entity: ATAdInfo) {
        L.v(AdLoadUtils.TAG,"onBannerClicked:" + entity)
    }

    fun onBannerShow(entity: ATAdInfo) {
        L.v(AdLoadUtils.TAG,"onBannerShow:" + entity)
    }

    fun onBannerClose(entity: ATAdInfo) {
        L.v(AdLoadUtils.TAG,"onBannerClose:" + entity)
    }

    /**
     * Auto-refresh success and failure are separate from onBannerLoaded and onBannerFailed, so a
     * refreshed banner reaches only these two defaults.
     */
    fun onBannerAutoRefreshed(entity: ATAdInfo) {
        L.v(AdLoadUtils.TAG,"onBannerAutoRefreshed:" + entity)
    }

    fun onBannerAutoRefreshFail(adError: com.anythink.core.api.AdError) {
        L.v(AdLoadUtils.TAG,"onBannerAutoRefreshFail: "+ adError.fullErrorInfo)
    }


}
