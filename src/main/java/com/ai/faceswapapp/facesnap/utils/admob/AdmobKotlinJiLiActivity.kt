/*
 * An activity that loads and plays rewarded video ads. On creation it sets its layout and hands a
 * load for the AD_ID_TEST_Ji_Li placement to AdLoadUtils.loadNewJiLiAd, passing a listener whose
 * callbacks send the placement id to L.v. Three other paths use the ad SDKs directly: a TopOn
 * ATRewardVideoAd kept in mRewardVideoAd and shown after a fixed delay, the TopOn auto-load cache
 * shown only when ready, and a Google RewardedAd that is shown as soon as it loads. The Google
 * path keeps its ad in rewardedAd, set when it loads and cleared when it is dismissed or fails to
 * show.
 */
package com.ai.faceswapapp.facesnap.utils.admob

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoExListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.HashMap

class AdmobKotlinJiLiActivity : AppCompatActivity() {

    /**
     * Created in shoudongVideoAd and held as a field so the delayed Runnable can still reach it a
     * second later; while it is null, every ?. call on it does nothing.
     */
    private var mRewardVideoAd: ATRewardVideoAd? = null
    /**
     * Set only in onAdLoaded and reset to null in the dismiss and show-failure callbacks, so a
     * finished ad is not kept after it is used.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Passed as the first argument to every L.v call in this activity.
     */
    private var TAG = "AdmobKotlinJiLiActivityLog"

    /**
     * Passed to RewardedAd.load in loadRewardedVideoAd; a successful load is shown at once rather
     * than cached for later.
     */
    private val rewardedAdLoadCallback = object : RewardedAdLoadCallback() {

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            super.onAdLoaded(rewardedAd)
            // The field is assigned before show so the null assignments in rewardedVideoAdCallback
            // clear this same reference when the ad ends.
            this@AdmobKotlinJiLiActivity.rewardedAd = rewardedAd

            this@AdmobKotlinJiLiActivity.rewardedAd?.let {
                // The content callback is attached before show so this ad's show, click and
                // dismiss events go to rewardedVideoAdCallback.
                it.fullScreenContentCallback = rewardedVideoAdCallback
                // The second argument receives the earned-reward event separately from the
                // full-screen lifecycle events.
                it.show(this@AdmobKotlinJiLiActivity, rewardedVideoAdEarnedCallback)
            }
            L.v(TAG,"onAdLoaded :: ")

        }

        // On failure rewardedAd keeps its previous value and no retry is made here.
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            L.v(TAG,"onAdFailedToLoad :: ")
        }
    }

    /**
     * Receives the lifecycle of the shown Google ad; only dismiss and show failure change state,
     * the rest just call L.v.
     */
    private val rewardedVideoAdCallback = object : FullScreenContentCallback() {

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            L.v(TAG,"onAdShowedFullScreenContent :: ")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            L.v(TAG,"onAdImpression :: ")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            L.v(TAG,"onAdClicked :: ")
        }

        // A Google RewardedAd object can be shown only once, so the reference is dropped after it
        // closes.
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            this@AdmobKotlinJiLiActivity.rewardedAd = null
            L.v(TAG,"onAdDismissedFullScreenContent :: ")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            // A failed show also ends this ad object, so it is cleared the same way as on dismiss.
            this@AdmobKotlinJiLiActivity.rewardedAd = null
            L.v(TAG,"onAdFailedToShowFullScreenContent :: ")
        }
    }

    /**
     * Reads the reward's type and amount as set for the ad unit and passes both to L.v; nothing is
     * granted here.
     */
    private val rewardedVideoAdEarnedCallback = OnUserEarnedRewardListener { revardItem ->
        val type = revardItem.type
        val amount = revardItem.amount
        L.v(TAG,"rewardedVideoAdEarnedCallback ::   " + type + "   " + amount)
    }


    /**
     * onCreate runs each time the activity is created, including a recreation, so each creation
     * starts a new ad load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before the load starts.
        setContentView(R.layout.activity_admob_kotlin_ji_li)
        loadAutoJiLi()
    }


    /**
     * Delegates loading to AdLoadUtils with the fixed AD_ID_TEST_Ji_Li placement; info may be
     * null, in which case the ?. chains put "null" into the message.
     */
    private fun loadAutoJiLi(){
        AdLoadUtils.loadNewJiLiAd(this, AdToponUtils.AD_ID_TEST_Ji_Li,object :ILoad{
            override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
                L.v(TAG,"关闭激励视频了:: "+info?.placementId)
            }

            override fun onReward(revardItem: ATAdInfo?) {
                L.v(TAG,"奖励:: "+revardItem?.placementId)
            }

            // A load timeout is ignored: nothing is shown, retried or closed.
            override fun onMyLoadTimeOut() {
            }
        })
    }

     /**
      * Builds a TopOn rewarded ad for placementId, attaches event and ad-source listeners and
      * local extras, registers the auto-load placement, then loads and shows it after one second.
      */
     private fun shoudongVideoAd(placementId:String) {
         // Each call makes a new instance and replaces any earlier one held in the field.
         mRewardVideoAd = ATRewardVideoAd(this, placementId)
         mRewardVideoAd?.setAdListener(object : ATRewardVideoExListener {
             override fun onRewardedVideoAdLoaded() {
                 //Callback when the video ad finishes loading.
                 //视频广告加载完成的回调
                 L.v(TAG,"onRewardedVideoAdLoaded:")
             }

             override fun onRewardedVideoAdFailed(error: com.anythink.core.api.AdError?) {
                 //Callback when the video ad fails to load.
                 //视频广告加载失败的回调
                 L.v(TAG,"onRewardedVideoAdFailed: $error")
             }

             override fun onRewardedVideoAdPlayStart(entity: ATAdInfo?) {
                 //Callback when the video ad starts playing.
                 //视频广告开始播放的回调
                 L.v(TAG,"onRewardedVideoAdPlayStart: $entity")
             }

             override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo?) {
                 //Callback when the video ad finishes playing.
                 //视频广告播放完毕的回调
                 L.v(TAG,"onRewardedVideoAdPlayEnd: $entity")
             }

             override fun onRewardedVideoAdPlayFailed(error: com.anythink.core.api.AdError?, entity: ATAdInfo?) {
                 //Callback when the video ad fails to play.
                 //视频广告播放失败的回调
                 L.v(TAG,"onRewardedVideoAdPlayFailed: $error")
             }

             override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
                //Callback for closing the video ad.
                //视频广告关闭的回调
                 L.v(TAG,"onRewardedVideoAdClosed: $entity")
             }

             override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo?) {
                 //Callback when the video ad is clicked.
                 //视频广告点击的回调
                 L.v(TAG,"onRewardedVideoAdPlayClicked: $entity")
             }

             override fun onReward(entity: ATAdInfo?) {
                 //Callback for video ad rewards (this callback can be used to determine whether the user has finished watching the ad).
                 //视频广告奖励的回调(可根据改回调来判断用户是否看完了广告)
                 L.v(TAG,"onReward: $entity")
             }

             override fun onDeeplinkCallback(adInfo: ATAdInfo, isSuccess: Boolean) {
                 //Deeplink callback (independent sdk can set whether to receive deeplink callbacks).
                 //deeplink跳转的回调(独立sdk可设置是否接收deeplink回调）
                 L.v(TAG,"onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess)
             }

             override fun onDownloadConfirm(context: Context, adInfo: ATAdInfo, networkConfirmInfo: ATNetworkConfirmInfo) {
                 L.v(TAG,"onDownloadConfirm: $adInfo")
             }

             override fun onRewardedVideoAdAgainPlayStart(entity: ATAdInfo?) {
                 L.v(TAG,"onRewardedVideoAdAgainPlayStart: $entity")
             }
             override fun onRewardedVideoAdAgainPlayEnd(entity: ATAdInfo?) {
                 L.v(TAG,"onRewardedVideoAdAgainPlayEnd: $entity")
             }
             override fun onRewardedVideoAdAgainPlayFailed( error: com.anythink.core.api.AdError?, entity: ATAdInfo?) {
                 L.v(TAG,"onRewardedVideoAdAgainPlayFailed: $error")
             }
             override fun onRewardedVideoAdAgainPlayClicked(entity: ATAdInfo?) {
                 L.v(TAG,"onRewardedVideoAdAgainPlayClicked: $entity")
             }
             override fun onAgainReward(entity: ATAdInfo?) {
                 L.v(TAG,"onAgainReward: $entity")
             }

         })
         // Reports bidding and loading per ad source; the fail callbacks also pass
         // adError.fullErrorInfo to L.v.
         mRewardVideoAd?.setAdSourceStatusListener(object : ATAdSourceStatusListener{
             override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
                 L.v(TAG,"onAdSourceBiddingAttempt: $adInfo")
             }

             override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
                 L.v(TAG,"onAdSourceBiddingFilled: $adInfo")
             }

             override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: com.anythink.core.api.AdError) {
                 L.v(TAG,"onAdSourceBiddingFail Info: $adInfo")
                 L.v(TAG,"onAdSourceBiddingFail error: " + adError.fullErrorInfo)
             }

             override fun onAdSourceAttempt(adInfo: ATAdInfo) {
                 L.v(TAG,"onAdSourceAttempt: $adInfo")
             }

             override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
                 L.v(TAG,"onAdSourceLoadFilled: $adInfo")
             }

             override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: com.anythink.core.api.AdError) {
                 L.v(TAG,"onAdSourceLoadFail Info: $adInfo")
                 L.v(TAG,"onAdSourceLoadFail error: " + adError.fullErrorInfo)
             }


         })
         // The two user keys have fixed values and are set before load() so the request is made
         // with them.
         val localMap : HashMap<String,Any> = hashMapOf()
         localMap["user_id"] = "test_userid_001"
         localMap["user_custom_data"] = "test_userdata_001"
         mRewardVideoAd?.setLocalExtra(localMap)

         // Auto-load is registered for the fixed AD_ID_TEST_Ji_Li placement, not for the
         // placementId parameter used by the instance above.
         ATRewardVideoAutoAd.addPlacementId(AdToponUtils.AD_ID_TEST_Ji_Li)
         ATRewardVideoAutoAd.init(this, arrayOf(AdToponUtils.AD_ID_TEST_Ji_Li),object :ATRewardVideoAutoLoadListener{
             override fun onRewardVideoAutoLoaded(adPlacementId: String?) {
                 L.v(TAG,"onRewardVideoAutoLoaded Info: $adPlacementId")
             }

             // A failed auto-load passes only the placement id to L.v; the error in info is not
             // used.
             override fun onRewardVideoAutoLoadFail(adPlacementId: String?, info: com.anythink.core.api.AdError?) {
                 L.v(TAG,"onRewardVideoAutoLoadFail Info: $adPlacementId")
             }
         })
        // The show below is timed, not triggered by onRewardedVideoAdLoaded, so it runs 1000 ms
        // after this call whatever state the load is in.
        mRewardVideoAd?.load()
        // The Runnable runs on the main looper and captures this activity;
        // "reward_video_ad_show_1" is passed as the show scenario id.
        Handler(Looper.getMainLooper()).postDelayed({
            mRewardVideoAd?.show(this,"reward_video_ad_show_1")
        },1000)

    }
    /**
     * Sets up TopOn auto-loading for AD_ID_TEST_Ji_Li, enters the "chaping" scenario, and shows an
     * ad only if one is ready when isAdReady is called.
     */
    private fun loadAutoTopon() {
        val arrayList = ArrayList<String>()
        arrayList.add(AdToponUtils.AD_ID_TEST_Ji_Li)
        ATRewardVideoAutoAd.init(this, arrayList.toTypedArray(), object : ATRewardVideoAutoLoadListener {
            override fun onRewardVideoAutoLoaded(placementId: String?) {
                L.v(TAG,"onRewardVideoAutoLoaded Info: $placementId")
            }

            override fun onRewardVideoAutoLoadFail(placementId: String?, info: com.anythink.core.api.AdError?) {
                L.v(TAG,"onRewardVideoAutoLoadFail Info: $placementId")
            }

        })
        // The placement is registered again after init for the same id.
        ATRewardVideoAutoAd.addPlacementId(AdToponUtils.AD_ID_TEST_Ji_Li)

        // The scenario is entered before the ready check, so it is recorded whether or not an ad
        // is shown.
        ATRewardVideoAd.entryAdScenario(AdToponUtils.AD_ID_TEST_Ji_Li, "chaping")

        // Read once at this moment; if false, the method returns without showing, waiting or
        // retrying.
        val isReady = ATRewardVideoAutoAd.isAdReady(AdToponUtils.AD_ID_TEST_Ji_Li)
        if (isReady) {
            // The event listener is supplied at show time and only passes each playback event to
            // L.v.
            ATRewardVideoAutoAd.show(this, AdToponUtils.AD_ID_TEST_Ji_Li, "reward_video_ad_show_1", object : ATRewardVideoAutoEventListener() {

                override fun onRewardedVideoAdPlayStart(entity: ATAdInfo?) {
                    // Callback when the video ad starts playing.
                    // 播放开始
                    L.v(TAG,"onRewardedVideoAdPlayStart Info: $entity")
                }

                override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo?) {
                    // Callback when the video ad finishes playing.
                    // 播放结束
                    L.v(TAG,"onRewardedVideoAdPlayEnd Info: $entity")
                }

                override fun onRewardedVideoAdPlayFailed(error: com.anythink.core.api.AdError?, entity: ATAdInfo?) {
                    // Callback when the video ad fails to play.
                    // 播放失败
                    L.v(TAG,"onRewardedVideoAdPlayFailed Info: $error")
                }

                override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
                    // Callback for closing the video ad.
                    // 广告关闭
                    L.v(TAG,"onRewardedVideoAdClosed Info: $entity")
                }

                override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo?) {
                    // Callback when the video ad is clicked.
                    // 广告点击
                    L.v(TAG,"onRewardedVideoAdPlayClicked Info: $entity")
                }

                // No reward is applied here; the callback only passes the ad info to L.v.
                override fun onReward(entity: ATAdInfo?) {
                    // Callback for video ad rewards (this callback can be used to determine whether the user has finished watching the ad).
                    // 视频广告奖励(可根据改回调来判断用户是否看完了广告)
                    L.v(TAG,"onReward Info: $entity")

                }}
            )
        }
    }


    /**
     * Builds a default AdRequest and loads a Google rewarded ad for a fixed unit id; the result
     * goes to rewardedAdLoadCallback, which shows it immediately.
     */
    private fun loadRewardedVideoAd(){
        val adRequest = AdRequest.Builder().build()
        val rewardedAdUnitId: String = "ca-app-pub-3940256099942544/5224354917"

        RewardedAd.load(this,
            rewardedAdUnitId,
            adRequest,
            rewardedAdLoadCallback
        )


    }
}
