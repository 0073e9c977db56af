package com.ai.faceswapapp.facesnap.utils

import com.ai.faceswapapp.facesnap.main.pay.utils.TimerRepeatingTask

/**
 * One process-wide ticker, once a second on the main thread (TimerRepeatingTask posts through
 * App.handler). Callbacks are keyed by name: adding a name again replaces the earlier callback.
 */
object GlobalTimer {
    private const val TAG = "GlobalTimer"

    interface NamedTimerCallback {
        fun getName(): String
        fun onTimerTick()
    }

    private val mCallbacks = LinkedHashMap<String, NamedTimerCallback>()
    private val mTask = TimerRepeatingTask(1000L)

    fun start() {
        L.v(TAG, "start")
        mTask.start { tick() }
    }

    fun stop() {
        L.v(TAG, "stop")
        mTask.stop()
    }

    fun addCallback(cb: NamedTimerCallback) {
        mCallbacks[cb.getName()] = cb
    }

    fun removeCallback(name: String) {
        mCallbacks.remove(name)
    }

    private fun tick() {
        // A copy, so a callback may add or remove callbacks while ticking.
        ArrayList(mCallbacks.values).forEach { it.onTimerTick() }
    }
}
