/*
 * Relays interstitial display events to the optional ILoad callback. Before each one, it removes
 * any pending posts of runnable from handler, so whatever ChaPingShowAction's caller scheduled
 * does not run once the ad has responded. The first event to arrive does the cancelling; later
 * events repeat a removal that has no further effect. Errors are passed on as received, which may
 * be null.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.os.Handler
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

internal class ChaPingAutoEventListener(val handler : Handler, val  runnable: Runnable,private val mCallback: ILoad?) : ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdClicked: $adInfo")
        // removeCallbacks does nothing if the runnable already ran or was never posted, so calling
        // it on every event is harmless.
        handler.removeCallbacks(runnable)
        mCallback?.onInterstitialAdClicked(adInfo)
    }

    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdShow:  $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onInterstitialAdShow(adInfo)
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdClose: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onInterstitialAdClose(adInfo)
    }

    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdVideoStart: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onInterstitialAdVideoStart(adInfo)
    }

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdVideoEnd: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onInterstitialAdVideoEnd(adInfo)
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
        L.v(AdLoadUtils.TAG, "onInterstitialAdVideoError: $adError")
        handler.removeCallbacks(runnable)
        mCallback?.onInterstitialAdVideoError(adError)
    }



}
