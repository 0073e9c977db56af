package com.ai.faceswapapp.facesnap.utils

object DoubleUtils {
    private const val TIME = 500L
    private var lastClickTime = 0L

    /**
     * True when called again within 500 ms of the previous call; every call records its time.
     */
    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime in 0 until TIME
        lastClickTime = now
        return fast
    }
}
