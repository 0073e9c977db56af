/*
 * Counts seconds on a java.util.Timer background thread, reports each one to onTick, and ends
 * after 31 ticks.
 */
package com.ai.faceswapapp.facesnap.utils.ad

import java.util.Timer
import java.util.TimerTask

class AdTimeUtils (
    private val onTick: (Long) -> Unit,
    private val onFinish: () -> Unit
)  {

    private var timer: Timer? = null
    private var second = 0L

    fun startTimer() {
        second = 0L
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                second++
                onTick(second)
                // The count goes up before onTick, so ticks report 1, 2, and so on; onTick(31)
                // fires, then the timer cancels and onFinish runs.
                if (second > 30) {
                    timer?.cancel()
                    onFinish.invoke()
                }
            }
        }, 0, 1000)
    }

    fun stopTimer(){
        timer?.cancel()
        timer = null
    }
}
