/*
 * Schedules onTimeout on the main thread after timeout ms, then runs task with the handler and
 * pending runnable so it can cancel the timeout.
 */
package com.ai.faceswapapp.facesnap.utils

import android.os.Handler
import android.os.Looper

object TimeoutUtils {


    fun runWithTimeout(
        timeout: Long,
        task: (Handler, Runnable) -> Unit,
        onTimeout: () -> Unit
    ) {
        val handler = Handler(Looper.getMainLooper())
        val timeoutRunnable = Runnable { onTimeout() }
        handler.postDelayed(timeoutRunnable, timeout)
        try {
            task(handler, timeoutRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception cancels the pending timeout, so onTimeout does not run.
            handler.removeCallbacks(timeoutRunnable)
        }
    }
}
