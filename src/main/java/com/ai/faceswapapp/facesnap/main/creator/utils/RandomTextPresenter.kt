/*
 * Cycles a TextView through randomly picked strings on the main thread. startPresenting shows one
 * string at once, and the task then reposts itself every 5 seconds until stopPresenting removes
 * it.
 */
package com.ai.faceswapapp.facesnap.main.creator.utils

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import java.util.Random

class RandomTextPresenter(private val textView: TextView?, private val strings: List<String>) {

    private val handler = Handler(Looper.getMainLooper())
    private val updateTask = object : Runnable {
        override fun run() {
            displayRandomText()
            handler.postDelayed(this, 5000) // Update every 5 seconds
        }
    }

    private fun displayRandomText() {
        // An empty list leaves the text unchanged, but the timer keeps running.
        if (strings.isNotEmpty()) {
            val randomIndex = Random().nextInt(strings.size)
            textView?.text = strings[randomIndex]
        }
    }

    fun startPresenting() {
        handler.post(updateTask)
    }

    fun stopPresenting() {
        handler.removeCallbacks(updateTask)
    }
}
