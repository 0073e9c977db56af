/*
 * Stores, in SPSys preferences, when the video notify button was last clicked, and tells whether
 * that was less than one week ago.
 */
package com.ai.faceswapapp.facesnap.main.video.utils

import android.util.Log

import com.ai.faceswapapp.facesnap.utils.sp.SPSys

object VideoNotifyButtonClickTracker {

    private const val ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L // 1 week in milliseconds
    private const val TAG = "VideoClickNotifyTracker"

    // 检查按钮是否在一周内被点击
    fun isButtonClickedWithinWeek(): Boolean {
        val lastClickTime = SPSys.getLong("sp_key_video_click_notify_button_last_click_time", 0L) ?: 0L
        val currentTime = System.currentTimeMillis()
        Log.d(TAG, "Last Click Time: $lastClickTime, Current Time: $currentTime")
        // With no stored time, the default 0 makes the difference the whole epoch time, so the
        // result is false until the first click.
        return currentTime - lastClickTime < ONE_WEEK_MILLIS
    }

    // 记录按钮点击时间
    fun recordButtonClick() {
        SPSys.putLong("sp_key_video_click_notify_button_last_click_time", System.currentTimeMillis())
        Log.d(TAG, "Button click recorded at: ${System.currentTimeMillis()}")
    }
}
