/*
 * Runs when the interstitial wait expires: logs, then calls onMyLoadTimeOut on the callback if
 * present.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import com.ai.faceswapapp.facesnap.utils.L

internal class ChaPingTimeoutAction(private val mCallback: ILoad?) : Function0<Unit> {

	override fun invoke() {
		L.v(AdLoadUtils.TAG, "加载广告超时了，loadNewChaPingAd: ")
		mCallback?.onMyLoadTimeOut()
	}
}
