/*
 * Tracks whether something was shown today by saving a yyyy-MM-dd date under
 * SpUtils.IS_FIRST_OPEN_CAMERA and comparing it with today's. Callers check hasShowByToday, then
 * pass getTodayDateStr() to updateShowDate to mark the day. With no saved date, the check is
 * false.
 */
package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.util.Log

import com.luck.picture.lib.utils.SpUtils

import java.util.Date

object VideoCameraDlgShowUtil2 {

    const val TAG = "CreatorDlgConfigUtil"

    fun hasShowByToday(context: Context): Boolean {
        val today = getTodayDateStr()
        val preDate = getShowDate(context)
        val result = today.equals(preDate)

        Log.v(TAG, " hasShowByToday :: today = $today , preDate = $preDate    是否相等: $result ")
        return result
    }


    /**
     * 获取当前的日期
     */
    fun getTodayDateStr(): String {
        return SpUtils.format(Date(), "yyyy-MM-dd")
    }

    fun updateShowDate(context: Context, dateStr: String) {
        SpUtils.putString(context, SpUtils.IS_FIRST_OPEN_CAMERA, dateStr)
        Log.v(TAG, " updateShowVipDate :: 保存后的时间 = $dateStr ")
    }

    fun getShowDate(context: Context): String {
        val result = SpUtils.getString(context, SpUtils.IS_FIRST_OPEN_CAMERA, "")
        Log.v(TAG, " getShowDate :: = $result ")
        return result
    }
}
