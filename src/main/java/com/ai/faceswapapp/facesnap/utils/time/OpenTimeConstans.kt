/*
 * Collects date and time pattern strings, three int type codes, and the lengths of common time
 * units in milliseconds.
 */
package com.ai.faceswapapp.facesnap.utils.time

object OpenTimeConstans {

    const val Format_YYYYMMDD = "yyyy-MM-dd"
    const val Format_YYYYMMDDHHMMSS = "yyyyMMddHHmmss"
    const val Format_HHMMSS = "HH:mm:ss"
    const val Format_YYYYMMDD_HHMMSS = "yyyy-MM-dd HH:mm:ss"
    const val Format_YYYYMMDD2 = "yyyy.MM.dd"
    const val Format_YYYYMMDD3 = "yyyy/M/d"
    /**
     * The quoted 'T' is printed as a literal letter between the date and the time, not read as a
     * pattern letter.
     */
    const val Format_YYYYMMDD_T_HHMMSS = "yyyy-MM-dd'T'HH:mm:ss"
    const val Format_MMDD = "MM-dd"
    const val Format_MMDD_HH = "MM-dd-HH"
    const val Format_YYYY = "yyyy"
    const val Format_MM = "MM"
    const val Format_DD = "dd"
    const val Format_HHMM = "HH:mm"
    const val Format_YYYYMMDD_HHMM = "yyyy-MM-dd HH:mm"
    const val Format_MMDD_HHMM = "MM-dd HH:mm"
    const val Format_MMDD_DOT = "MM.dd"
    const val Format_MMDD_DOT_HHMM = "MM.dd HH:mm"
    /**
     * The Chinese characters are not pattern letters, so they are copied into the output as
     * literal text after the month and day numbers.
     */
    const val Format_MMDD_2 = "M月d日"

    const val Format_YYYYMM = "yyyy-MM"
    const val Format_YYYYMMDD_HHMMSS_SSS = "yyyy-MM-dd HH:mm:ss:SSS"


    /**
     * These are distinct int codes 0, 1 and 2; nothing here maps them to a meaning.
     */
    const val TYPE_COUNTDOWN = 0
    const val TYPE_FAN_QIE_TIMER = 1
    const val TYPE_NORMAL_TIMER = 2

    /**
     * Each product is computed as an Int and then widened. The largest, DAY, is 86,400,000, well
     * within Int range, so nothing overflows before toLong.
     */
    const val MINUTE = (60 * 1000).toLong()
    const val SECOND = 1000.toLong()
    const val DAY = (24 * 60 * 60 * 1000).toLong()
    const val HOUR = (60 * 60 * 1000).toLong()

}
