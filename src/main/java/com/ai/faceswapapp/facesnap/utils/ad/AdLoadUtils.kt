/*
 * Holds ad state that the ad classes share. That state is a has-loaded flag read and written
 * through a logging property, the log tag the listeners use, the current splash ad that
 * KaiPingShowAction creates and KaiPingSplashListener shows, and the manual interstitial that
 * ManualChaPingListener loads and shows.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.utils.L
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.splashad.api.ATSplashAd

//sdk 广告加载工具类
object AdLoadUtils {

    private var has_loaded = false     //广告是否已经展示了

    /**
     * Renames the generated JVM setter to putMHasLoadAd so it does not clash with setMHasLoadAd
     * below, which has the same JVM signature. Kotlin callers still assign the property directly.
     */
    @set:JvmName("putMHasLoadAd")
    var mHasLoadAd: Boolean
        get() {
            L.v(TAG, "get:: 当前的mHasLoadAd值为: $has_loaded")
            return has_loaded
        }
        set(value) {
            Log.d(TAG, "set:: 当前的mHasLoadAd值为: $value")
            has_loaded = value
        }

    fun setMHasLoadAd(value: Boolean) {
        mHasLoadAd = value
    }


    var TAG = "AdLoadUtils"


    //激励广告对象
    fun initJiLi(mContext: FragmentActivity?) {


    }



    //加载激励广告
    fun loadNewJiLiAd(mContext: FragmentActivity?, placementId: String?, mCallback: ILoad?) {

    }


    /**
     * KaiPingShowAction replaces this on each splash load, and KaiPingSplashListener reads it to
     * check readiness and show the ad.
     */
    @JvmField
    var splashAd: ATSplashAd? = null


    //加载开屏广告
    fun loadNewKaiPingAd(mContext: FragmentActivity?, placementId: String?, mContainer: FrameLayout?, mCallback: ILoad?) {

    }


    //加载插屏广告
    fun loadNewChaPingAd(mContext: FragmentActivity?, placementId: String?, mCallback: ILoad?) {


    }



    fun initChaPing(mContext: FragmentActivity?) {
    }


    //加载BANNER广告
    fun loadNewBannerAd(mContext: FragmentActivity?, placementId: String?, mContainer: FrameLayout?, mCallback: ILoad?,mFrom:Int) {

    }

    //直接进行销毁
    fun destroyAdBanner(mContainer: FrameLayout?) {



    }


    //手动控制的插屏广告
    var mInterstitialAd: ATInterstitial? = null
    fun shoudongChapPing(mContext: FragmentActivity?, placementId: String?, mCallback: ILoad?) {


    }

}
