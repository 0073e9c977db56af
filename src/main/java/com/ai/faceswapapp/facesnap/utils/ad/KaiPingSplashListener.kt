/*
 * Handles events for the splash ad stored in AdLoadUtils.splashAd. A load shows the ad in the
 * container only when the ad is ready, arrived before the timeout, and the app is in the
 * foreground. Each other event is logged, cancels the pending runnable on handler, and is passed
 * to the optional ILoad callback. Dismissal also hides the container.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

internal class KaiPingSplashListener(private val mContext: FragmentActivity?,
                                     private val mContainer: FrameLayout?,
                                     private val handler: Handler,
                                     private val runnable: Runnable,
                                     private val mCallback: ILoad?) : ATSplashAdListener {
    override fun onAdLoaded(isTimeout: Boolean) {
        L.v(AdLoadUtils.TAG, "onAdLoaded: $isTimeout    应用是否在前台:: ${App.mAppLifecycle?.inForeBackground}")
        // isTimeout true means the load finished after the fetch timeout, so the ad is not shown.
        // The runnable is not cancelled here; onAdShow or an error callback cancels it later.
        if (null != AdLoadUtils.splashAd && AdLoadUtils.splashAd?.isAdReady == true && !isTimeout) {
            // If the app is not in the foreground when loading finishes, the ad is dropped and
            // nothing is reported to the callback.
            if (App.mAppLifecycle?.inForeBackground == true) {
                //展示开屏广告
                L.v(AdLoadUtils.TAG, "SplashAd is ready to show.  66666666666")
                AdLoadUtils.splashAd?.show(mContext, mContainer, "splash_ad_show_1")
            }
        }
    }

    override fun onAdLoadTimeout() {
        L.v(AdLoadUtils.TAG, "onAdLoadTimeout: ")
        handler.removeCallbacks(runnable)
        mCallback?.onAdLoadTimeout()
    }

    override fun onNoAdError(adError: AdError?) {
        L.v(AdLoadUtils.TAG, "onNoAdError: $adError")
        handler.removeCallbacks(runnable)
        mCallback?.onNoAdError(adError)
    }

    override fun onAdShow(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onAdShow: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onAdShow(adInfo)
    }

    override fun onAdClick(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onAdClick: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onAdClick(adInfo)
    }

    override fun onAdDismiss(adInfo: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {

        L.v(AdLoadUtils.TAG, "onAdDismiss: $adInfo")
        // The callback is told before the runnable is removed and the container hidden.
        mCallback?.onAdDismiss(adInfo, splashAdExtraInfo)
        handler.removeCallbacks(runnable)
        mContainer?.visibility = View.GONE

        if (splashAdExtraInfo?.dismissType == 2) {

        } else {
            splashAdExtraInfo?.dismissType
        }
    }

}
