/*
 * Times named code spans in milliseconds through one shared map. start stores the current time
 * under a name, get logs and returns the time elapsed so far and keeps the entry, and end logs,
 * returns and removes it. A second start for a name that is still running is ignored, so the first
 * start time stands until end. get or end on an unknown name returns 0.
 */
package com.ai.faceswapapp.facesnap.utils

object RunTimeUtils {
    private const val TAG = "RunTimeUtils"
    private var mValueMap: HashMap<String?, Long?>? = HashMap<String?, Long?>()

    fun start(mothedName: String) {
        if (mValueMap == null) {
            mValueMap = HashMap<String?, Long?>()
        }
        // Keeps the earliest start, so nested or repeated starts do not reset the timer.
        if (mValueMap!!.containsKey(mothedName)) return
        mValueMap!![mothedName] = System.currentTimeMillis()
    }

    fun end(mothedName: String): Int {
        mValueMap ?: return 0
        if (mValueMap!!.containsKey(mothedName)) {
            val startTime = mValueMap!![mothedName] ?: 0
            val costTime = System.currentTimeMillis() - startTime
            L.v(
                TAG,
                "$mothedName --- cost Time:  ${costTime.toInt()} ms       ${costTime / 1000}秒"
            )
            // Removing the entry lets the same name be started afresh.
            mValueMap!!.remove(mothedName)
            return costTime.toInt()
        }
        return 0
    }

    fun get(mothedName: String): Int {
        if (mValueMap == null) return 0
        if (mValueMap!!.containsKey(mothedName)) {
            val startTime: Long = mValueMap!![mothedName] ?: 0
            val costTime = System.currentTimeMillis() - startTime
            L.v(
                TAG,
                "$mothedName --- cost Time: ${costTime.toInt()} ms        ${costTime / 1000}秒"
            )
            // Unlike end, the entry stays, so repeated calls report growing times from the same
            // start.
            return costTime.toInt()
        }
        return 0
    }
}
