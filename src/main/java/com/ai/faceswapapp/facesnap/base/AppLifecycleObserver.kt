/*
 * Tracks whether the app is in the foreground and, when it comes back after more than five seconds
 * away, may post an EventBackground5sShowKaiPiing event. ON_STOP stores the time the app left, and
 * ON_START measures the gap from that time. The event goes out through OpenEventBusUtil only if
 * MainActivity.instance exists and AdUtils.needShowAd() returns true. Before any ON_STOP,
 * mBackgroundTime is 0, so the gap is the seconds since the epoch and passes the check.
 */
package com.ai.faceswapapp.facesnap.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.base.event.EventBackground5sShowKaiPiing
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils

class AppLifecycleObserver : LifecycleObserver {
    /**
     * Set to true on ON_START and false on ON_STOP; it is nullable but only ever assigned true or
     * false here.
     */
    var inForeBackground: Boolean? = false
    private var TAG = "AppLifecycleObserver"
    private var mBackgroundTime: Long = 0 // 用于计算间隔时间的变量，进入后台时刻的时间戳

    //在应用进入后台的时候，app触发这个事件并保存时间；当app重新回到前台，app触发这个事件并读取之前保存的时间，如果距离上次进入后台的时间超过5秒则触发相应动作
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        inForeBackground = true
        L.v(TAG, "应用在前台 " + inForeBackground)
        // Integer division truncates, so 5999 ms gives 5 and fails the "> 5" test; a trigger needs
        // at least 6000 ms away.
        val intervalTime: Long = (System.currentTimeMillis() - mBackgroundTime) / 1000
        L.v(TAG, "onResume :: 时间间隔::   " + intervalTime)

        if (intervalTime > 5 && MainActivity.instance != null) {
            L.v(TAG, "onResume :: 超过5秒了，准备展示广告了")
            L.v(TAG, "准备开始展示开屏广告了")

            if (AdUtils.needShowAd()) {
                val kaiPiing = EventBackground5sShowKaiPiing()
                OpenEventBusUtil.post(kaiPiing)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        inForeBackground = false
        L.v(TAG, "应用在后台了啊 " + inForeBackground)
        mBackgroundTime = System.currentTimeMillis()
        L.v(TAG, "onPause: 退到后台了，开始计时:  -> $mBackgroundTime")
    }

    private fun loadKaiPingAd() {

    }

    private fun loadChaPingAd() {
        // 使用 Looper.getMainLooper() 确保后续操作在主线程执行
        Handler(Looper.getMainLooper()).post {
        }
    }
}
