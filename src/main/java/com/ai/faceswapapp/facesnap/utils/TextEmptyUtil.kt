package com.ai.faceswapapp.facesnap.utils

/**
 * Null and "" are empty; whitespace is not (no trim). Same rule as StringChecker.isEmpty.
 */
object TextEmptyUtil {
    @JvmStatic
    fun isEmpty(s: String?): Boolean {
        return StringChecker.isEmpty(s)
    }
}
