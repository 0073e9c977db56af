/*
 * Only logs interstitial preload results by placement. Success logs that the ad can be shown.
 * Failure logs the error's code, full info and description on three lines, each null-safe, so a
 * null error logs null.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener

//插屏广告加载回调
class ChaPingAutoLoadListener : ATInterstitialAutoLoadListener {
    override fun onInterstitialAutoLoaded(placementId: String?) {
        L.v(AdLoadUtils.TAG, "initChaPing onInterstitialAutoLoaded:: 插屏广告加载完成，可以展示了")

    }

    override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
        L.v(AdLoadUtils.TAG, "initChaPing onInterstitialAutoLoadFail:: 插屏广告加载失败:: ${adError?.code}")
        L.v(AdLoadUtils.TAG, "initChaPing onInterstitialAutoLoadFail:: 插屏广告加载失败:: ${adError?.fullErrorInfo}")
        L.v(AdLoadUtils.TAG, "initChaPing onInterstitialAutoLoadFail:: 插屏广告加载失败:: ${adError?.desc}")


    }
}
