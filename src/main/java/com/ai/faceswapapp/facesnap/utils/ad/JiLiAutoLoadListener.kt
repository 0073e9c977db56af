/*
 * Logs rewarded-video preload success and failure per placement; the failure line shows the
 * error's full info, or null if no error is given.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

//激励广告回调分为AutoLoadListener（预加载回调）
class JiLiAutoLoadListener : ATRewardVideoAutoLoadListener {
    override fun onRewardVideoAutoLoaded(placementId: String?) {
        L.v(AdLoadUtils.TAG, "initJiLi :: onRewardVideoAutoLoaded: $placementId")
    }

    override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
        L.v(AdLoadUtils.TAG, "initJiLi :: onRewardVideoAutoLoadFail: $placementId    错误信息: ${adError?.fullErrorInfo}")
    }

}
