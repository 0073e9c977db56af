/*
 * Relays each rewarded-video display event to the optional ILoad callback, after first removing
 * any pending posts of runnable from handler. The reward itself arrives through onReward, separate
 * from play end and close. Whichever event comes first cancels the runnable; the rest only repeat
 * the removal.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.os.Handler
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

//激励广告播放触发的事件回调分为AutoEventListener（广告展示回调）
internal class JiLiAutoEventListener(private val handler: Handler,private val  runnable: Runnable,private val mCallback: ILoad?) : ATRewardVideoAutoEventListener() {
    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayStart: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onRewardedVideoAdPlayStart(adInfo)
    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayEnd: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onRewardedVideoAdPlayEnd(adInfo)

    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayFailed: $adError")
        handler.removeCallbacks(runnable)
        // Both the error and the ad info are passed on as received, and either may be null.
        mCallback?.onRewardedVideoAdPlayFailed(adError, adInfo)
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdClosed: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onRewardedVideoAdClosed(adInfo)
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onRewardedVideoAdPlayClicked: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onRewardedVideoAdPlayClicked(adInfo)
    }

    override fun onReward(adInfo: ATAdInfo?) {
        L.v(AdLoadUtils.TAG, "onReward: $adInfo")
        handler.removeCallbacks(runnable)
        mCallback?.onReward(adInfo)
    }

}
