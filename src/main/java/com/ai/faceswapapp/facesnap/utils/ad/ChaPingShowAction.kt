/*
 * Shows a preloaded interstitial, given the handler and runnable the caller scheduled. It records
 * entry into the chaping scenario. If the ad is ready, it shows it with a listener that cancels
 * the runnable on any display event. Otherwise it cancels the runnable itself and reports
 * onInterstitialAdVideoError with a null error.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialAutoAd

internal class ChaPingShowAction(
    private val placementId: String?,
    private val mContext: FragmentActivity?,
    private val mCallback: ILoad?
) : Function2<Handler, Runnable, Unit> {

	override fun invoke(handler: Handler, runnable: Runnable) {
		L.v(AdLoadUtils.TAG, "开始加载插屏广告了: loadNewChaPingAd")
		ATInterstitial.entryAdScenario(placementId, "chaping")
		if (ATInterstitialAutoAd.isAdReady(placementId)) {
			ATInterstitialAutoAd.show(mContext, placementId, ChaPingAutoEventListener(handler, runnable, mCallback))
		} else {
			L.v(AdLoadUtils.TAG, "ATInterstitialAutoAd.isAdReady: 广告还没有准备好")
			handler.removeCallbacks(runnable)
			mCallback?.onInterstitialAdVideoError(null)
		}
	}
}
