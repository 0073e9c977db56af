/*
 * Adds a single-unit ISO 8601 billing period to a start date.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import java.time.LocalDate
import java.time.temporal.ChronoUnit

object PayManagerUtils {
    fun calculateExpiryDate(startDate: LocalDate, billingPeriod: String): LocalDate {
        // E.g. "P1W" becomes "1W", unit 'W', length 1, giving one week later; compound periods
        // like "P1Y2M" fail when the number is parsed.
        val duration = billingPeriod.substring(1) // 去掉开头的 'P'
        val units = duration.last()
        val length = duration.substring(0, duration.length - 1).toLong()

        return when (units) {
            'D' -> startDate.plus(length, ChronoUnit.DAYS)
            'W' -> startDate.plus(length, ChronoUnit.WEEKS)
            'M' -> startDate.plus(length, ChronoUnit.MONTHS)
            'Y' -> startDate.plus(length, ChronoUnit.YEARS)
            else -> throw IllegalArgumentException("Unknown billing period unit: $units")
        }
    }
}
