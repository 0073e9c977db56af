/*
 * Repeats a task every intervalMillis, starting immediately, and posts each run to App.handler so
 * the task executes there rather than on the Timer thread; start first cancels any previous timer.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import com.ai.faceswapapp.facesnap.App
import java.util.Timer
import java.util.TimerTask

class TimerRepeatingTask(private val intervalMillis: Long = 2000L) {
    private var timer: Timer? = null

    fun start(task: () -> Unit) {
        stop()
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    App.handler.post { task() }
                }
            }, 0, intervalMillis)
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
