/*
 * Formats a Date with a caller-supplied SimpleDateFormat pattern, and reduces the time elapsed
 * since a start instant to its single largest whole unit.
 */
package com.ai.faceswapapp.facesnap.utils

import java.text.SimpleDateFormat
import java.util.Date

object OpenTimeUtil {
    @JvmStatic
    fun formatDate(date: Date?, format: String?): String {
        try {
            if (date != null) {
                return SimpleDateFormat(format).format(date)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // A null date, or a pattern SimpleDateFormat rejects, ends here with an empty string.
        return ""
    }


    fun getFormatTime(start_time: Long): String {
        // Whole seconds since start; e.g. 7,500,000 ms ago gives 7500 s, 125 min and 2 h, so "2h"
        // is returned and the smaller units are dropped.
        val time = (System.currentTimeMillis() - start_time) / 1000
        val minute = time / 60
        val h = minute / 60

        if (h > 0) {
            return "${h}h"
        }

        if (minute > 0) {
            return "${minute}min"
        }

        return "${time}s"

    }

}
