/*
 * Shows a full-screen splash ad when this activity is created, by passing the splash_ad_container
 * view and a logging callback to AdLoadUtils.loadNewKaiPingAd. loadTopon and initKaiPing build an
 * ATSplashAd directly. Each registers a listener, calls loadAd, and then shows the ad at once if
 * it is already ready, or later from onAdLoaded. Both store the ad in the shared splashAd field,
 * which their listeners read back with !!. initKaiPing passes listener events on to a
 * caller-supplied ILoad, while loadTopon only logs them.
 */
package com.ai.faceswapapp.facesnap.utils.admob

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

class AdmobKotlinKaiPingActivity : AppCompatActivity() {

    /**
     * Holds the ad most recently built by loadTopon or initKaiPing. It is assigned before loadAd
     * is called, so the listener callbacks that read it find it set.
     */
    private var splashAd: ATSplashAd? = null
    private var TAG = "AdmobKotlinKaiPingActivityLog"
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admob_kotlin_kai_ping)
        // Loading starts after setContentView so that findViewById can resolve splash_ad_container
        // inside kaiping.
        kaiping()
    }

    private fun kaiping() {
        // The ILoad object overrides only the timeout, no-fill and dismiss events, and each of
        // them only writes a log line.
        AdLoadUtils.loadNewKaiPingAd(this, AdToponUtils.AD_ID_TEST_Kai_Ping, findViewById(R.id.splash_ad_container), object : ILoad {
            override fun onAdLoadTimeout() {
                L.v(TAG, "onAdLoadTimeout 超时了。。。。");
            }

            override fun onNoAdError(error: AdError?) {
                L.v(TAG, "onNoAdError 。。。。");
            }

            override fun onAdDismiss(info: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
                // With no extra info, the safe call logs the dismiss type as null instead of
                // throwing.
                L.v(TAG, "onAdDismiss      成功了 ${splashAdExtraInfo?.dismissType}");
            }
        })
    }

    private fun loadTopon() {
        splashAd = ATSplashAd(this, AdToponUtils.AD_ID_TEST_Kai_Ping, object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                L.v(TAG, "onAdLoaded: ${isTimeout}");
                // Shows the ad once loading completes, whatever the isTimeout flag is, into the
                // view with id container.
                if (splashAd!!.isAdReady) {
                    L.v(TAG, "SplashAd is ready to show.  66666666666");
                    splashAd?.show(this@AdmobKotlinKaiPingActivity, findViewById<FrameLayout>(R.id.container), "splash_ad_show_1");
                }
            }

            override fun onAdLoadTimeout() {
                L.v(TAG, "onAdLoadTimeout: ");

            }

            override fun onNoAdError(error: AdError?) {
                L.v(TAG, "onNoAdError: ${error}");
            }

            override fun onAdShow(info: ATAdInfo?) {
                L.v(TAG, "onAdShow: ${info}");

            }

            override fun onAdClick(info: ATAdInfo?) {
                L.v(TAG, "onAdClick: ${info}");

            }

            override fun onAdDismiss(info: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
                L.v(TAG, "onAdDismiss: ${info}");
                // Missing extra info falls back to a dismiss type of 0. The value stays local to
                // this callback.
                val dismissType: Int = splashAdExtraInfo?.dismissType ?: 0

            }
        }, 5000, "")
        // Logs each bidding and loading attempt per ad source, along with its fill or failure.
        // Failures also log adError.fullErrorInfo.
        splashAd!!.setAdSourceStatusListener(object : ATAdSourceStatusListener{
            override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
                L.v(TAG, "onAdSourceBiddingAttempt: ${adInfo}");
            }

            override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
                L.v(TAG, "onAdSourceBiddingFilled: ${adInfo}");
            }

            override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
                L.v(TAG, "onAdSourceBiddingFail Info: ${adInfo}");
                L.v(TAG, "onAdSourceBiddingFail error: ${adError.fullErrorInfo}");
            }

            override fun onAdSourceAttempt(adInfo: ATAdInfo) {
                L.v(TAG, "onAdSourceAttempt: ${adInfo}");
            }

            override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
                L.v(TAG, "onAdSourceLoadFilled: ${adInfo}");
            }

            override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
                L.v(TAG, "onAdSourceLoadFail Info: ${adInfo}");
                L.v(TAG, "onAdSourceLoadFail error: ${adError.fullErrorInfo}");
            }

        });
        // The readiness check right after loadAd covers an ad that is already available. Otherwise
        // showing is left to onAdLoaded.
        splashAd!!.loadAd()
        if (splashAd!!.isAdReady) {
            L.v(TAG, "SplashAd is ready to show.");
            splashAd?.show(this, findViewById<FrameLayout>(R.id.container), "splash_ad_show_1");
        } else {
            L.v(TAG, "SplashAd isn't ready to show, start to request.");
            splashAd!!.loadAd();
        }
    }

     /**
      * Shared entry point for an arbitrary activity, placement and container. The nullable
      * arguments go straight to ATSplashAd and show, with the same 5000 and empty-string arguments
      * as loadTopon. Each listener event is logged and forwarded to callback when one is given.
      */
     fun initKaiPing(context: FragmentActivity?, placementId: String?, container: FrameLayout?, callback: ILoad?) {
        L.v(AdLoadUtils.TAG, "开始加载开屏广告");
        splashAd =
            ATSplashAd(context, placementId, object : ATSplashAdListener {
                override fun onAdLoaded(p0: Boolean) {
                    L.v(AdLoadUtils.TAG, "onAdLoaded: ${p0}");
                    // Unlike loadTopon, this shows the ad only when the flag passed to onAdLoaded
                    // is false, so a true flag leaves the ad unshown here.
                    if (splashAd!!.isAdReady && !p0) {
                        L.v(AdLoadUtils.TAG, "SplashAd is ready to show.  66666666666");
                        splashAd?.show(context, container, "splash_ad_show_1");
                    }
                }

                override fun onAdLoadTimeout() {
                    L.v(AdLoadUtils.TAG, "onAdLoadTimeout: ");
                    // Null-safe forwarding means a null callback only suppresses notification;
                    // logging still happens.
                    callback?.onAdLoadTimeout()
                }

                override fun onNoAdError(p0: AdError?) {
                    L.v(AdLoadUtils.TAG, "onNoAdError: ${p0}");
                    callback?.onNoAdError(p0)
                }

                override fun onAdShow(p0: ATAdInfo?) {
                    L.v(AdLoadUtils.TAG, "onAdShow: ${p0}");
                    callback?.onAdShow(p0)
                }

                override fun onAdClick(p0: ATAdInfo?) {
                    L.v(AdLoadUtils.TAG, "onAdClick: ${p0}");
                    callback?.onAdClick(p0)
                }

                override fun onAdDismiss(
                    p0: ATAdInfo?,
                    splashAdExtraInfo: ATSplashAdExtraInfo?
                ) {
                    L.v(AdLoadUtils.TAG, "onAdDismiss: ${p0}");
                    // The caller is notified before dismissType is read, so it receives the raw
                    // extra info, which may be null.
                    callback?.onAdDismiss(p0, splashAdExtraInfo)
                    val dismissType: Int = splashAdExtraInfo?.dismissType ?: 0

                }
            },
                5000, ""
            )
        splashAd!!.loadAd()
        // The same ready-now-or-wait check as in loadTopon, but it shows into the caller's
        // container instead of a view of this activity.
        if (splashAd!!.isAdReady) {
            L.v(AdLoadUtils.TAG, "SplashAd is ready to show.");
            splashAd?.show(context, container, "splash_ad_show_1");
        } else {
            L.v(AdLoadUtils.TAG, "SplashAd isn't ready to show, start to request.");
            splashAd!!.loadAd();
        }
    }

}
