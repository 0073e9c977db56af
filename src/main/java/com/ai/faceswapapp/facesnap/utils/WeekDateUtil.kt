/*
 * Records that something was shown once per week by saving the Monday date of the current week in
 * SPSys and comparing later calls against it. hasShowByThisWeek is true only while the saved
 * string matches this week's Monday, so it turns false on its own when a new week starts.
 * resetDate clears the saved value to force false.
 */
package com.ai.faceswapapp.facesnap.utils

import com.ai.faceswapapp.facesnap.utils.sp.SPSys

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object WeekDateUtil {
    private const val TAG = "WeekDateUtil"
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun hasShowByThisWeek(): Boolean {
        val today = getThisWeekStartDateStr()
        val preDate = getShowDate()

        L.v(TAG, "hasShowByThisWeek thisWeekStartDateStr:: $today")
        L.v(TAG, "hasShowByThisWeek preDate:: $preDate")

        val result = today.equals(preDate)
        L.v(TAG, "hasShowByThisWeek result:: $result")
        return result
    }

    // 返回当前星期一的日期
    private fun getThisWeekStartDateStr(): String {
        val calendar = Calendar.getInstance()
        // This must come before setting DAY_OF_WEEK, so that a Sunday resolves to the Monday six
        // days earlier rather than to the next day.
        calendar.firstDayOfWeek = Calendar.MONDAY // 设置星期一为一周的第一天
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        return dateFormat.format(calendar.time)
    }


    fun updateShowDateIfNotShownThisWeek() {
        if (!hasShowByThisWeek()) {
            val thisWeekStartDateStr = getThisWeekStartDateStr()
            L.v(TAG, "updateShowDateIfNotShownThisWeek thisWeekStartDateStr:: $thisWeekStartDateStr")
            SPSys.putString("sp_key_creator_pre_dlg_has_show_by_week", thisWeekStartDateStr)
        }
    }

    private fun getShowDate(): String {
        val result = SPSys.getString("sp_key_creator_pre_dlg_has_show_by_week", "")
        L.v(TAG, "getShowDate:: $result")
        return result
    }


    fun resetDate() {
        SPSys.putString("sp_key_creator_pre_dlg_has_show_by_week", "")
    }
}
