package com.ai.faceswapapp.facesnap.utils

import java.util.Date

object OpenDateUtil {

    /**
     * The date in pattern, through OpenTimeUtil.formatDate (an invalid pattern gives "").
     */
    fun format(date: Date, pattern: String): String {
        return OpenTimeUtil.formatDate(date, pattern)
    }

    fun millionsToData(ms: Long): Date {
        return Date(ms)
    }

    fun millionsToDataReal(ms: Long): Date {
        return Date(ms)
    }
}
