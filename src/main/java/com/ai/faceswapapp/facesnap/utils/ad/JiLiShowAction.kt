/*
 * Records the reward_video_ad_show_1 scenario, then shows a preloaded rewarded video with a
 * listener that cancels the runnable on the first display event. If the ad is not ready, nothing
 * is shown and no callback fires, so the posted runnable is left to run.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd

internal class JiLiShowAction(
	private val placementId: String?,
	private val mContext: FragmentActivity?,
	private val mCallback: ILoad?
) : Function2<Handler, Runnable, Unit> {

	override fun invoke(handler: Handler, runnable: Runnable) {
		L.v(AdLoadUtils.TAG, "开始加载激励广告了，loadNewJiLiAd")
		ATRewardVideoAd.entryAdScenario(placementId, "reward_video_ad_show_1")
		if (ATRewardVideoAutoAd.isAdReady(placementId)) {
			ATRewardVideoAutoAd.show(mContext, placementId, JiLiAutoEventListener(handler, runnable, mCallback))
		}
	}
}
