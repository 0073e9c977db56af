/*
 * Starts the Google Mobile Ads SDK with the application instance. When the SDK calls back, it logs
 * the full adapter status map as JSON and looks up the key of the first adapter that reports
 * READY.
 */
package com.ai.faceswapapp.facesnap.utils.admob.utils

import android.util.Log
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object AdmobUtils {
    fun init() {
        MobileAds.initialize(App.instance, object : OnInitializationCompleteListener {
            override fun onInitializationComplete(initializationStatus: InitializationStatus) {
                Log.e(App.TAG, "初始化:" + OpenGsonUtil.getInstance()
                    .toJson(initializationStatus.adapterStatusMap))
                // firstOrNull yields null when no adapter is READY, so the branch below runs only
                // if at least one adapter finished starting.
                val entry = initializationStatus.adapterStatusMap.entries.firstOrNull {
                    it.value.initializationState == AdapterStatus.State.READY
                }
                if (entry != null) {
                    var ready_admob = entry.key
                }
            }
        })
    }
}
