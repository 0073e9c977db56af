/*
 * Starts a splash load. It builds a new ATSplashAd whose KaiPingSplashListener carries the handler
 * and runnable, then makes the container visible and loads. The fetch timeout is 8 * 1000 = 8000
 * milliseconds.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.splashad.api.ATSplashAd

internal class KaiPingShowAction(
	private val mContext: FragmentActivity?,
	private val placementId: String?,
	private val mContainer: FrameLayout?,
	private val mCallback: ILoad?
) : Function2<Handler, Runnable, Unit> {

	override fun invoke(handler: Handler, runnable: Runnable) {
		L.v(AdLoadUtils.TAG, "开始加载开屏广告了，loadNewKaiPingAd: 应用是否在前台:: ${App.mAppLifecycle?.inForeBackground}")
		// Stored in the shared field before loadAd is called, since onAdLoaded reads
		// AdLoadUtils.splashAd to check readiness and to show.
		AdLoadUtils.splashAd = ATSplashAd(
			mContext,
			placementId, KaiPingSplashListener(mContext, mContainer, handler, runnable, mCallback), 8 * 1000
		)
		mContainer?.visibility = View.VISIBLE
		AdLoadUtils.splashAd?.loadAd()
	}
}
