/*
 * Keeps one app-wide countdown, five minutes by default, whose remaining milliseconds are stored
 * in SharedPreferences so the count resumes after the process restarts. start reads the stored
 * value and runs an Android CountDownTimer with one-second ticks. Each tick updates the in-memory
 * value, sends an "mm:ss" string to tick subscribers and saves the value back. The reset and set
 * methods write a new value to the preferences and then, only while a timer runs, stop and start
 * it so it picks that value up.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import com.ai.faceswapapp.facesnap.utils.L

class GlobalCountdownTimer private constructor(context: Context) {

    private var timer: CountDownTimer? = null
    /**
     * Mirrors the stored value: loaded in init, reloaded in start, and updated on each tick.
     */
    private var remainingTimeInMillis = 0L

    /**
     * Stops start from creating a second CountDownTimer; cleared by stop and onFinish.
     */
    private var isRunning = false

    private val onTickCallbacks = mutableListOf<(String) -> Unit>()
    private val onFinishCallbacks = mutableListOf<() -> Unit>()

    private val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )

    init {
        // 从 SharedPreferences 加载剩余时间
        remainingTimeInMillis = prefs.getLong(KEY_REMAINING_TIME, TOTAL_TIME_IN_MILLIS)
        // Negative stored values are clamped to zero.
        if (remainingTimeInMillis < 0) {
            remainingTimeInMillis = 0
        }
    }

    fun start() {

        // Rereads the preferences rather than the field, so values written by the set methods take
        // effect; a negative value fires the finish callbacks at once and starts no timer.
        remainingTimeInMillis = prefs.getLong(KEY_REMAINING_TIME, TOTAL_TIME_IN_MILLIS)
        L.v(TAG, "剩余的时间 start : ${remainingTimeInMillis}  ${remainingTimeInMillis / 1000}  ")
        if (remainingTimeInMillis < 0) {
            remainingTimeInMillis = 0
            onFinishCallbacks.forEach { it() } // 通知所有订阅者已完成
            return
        }

        if (!isRunning) {
            timer = object : CountDownTimer(remainingTimeInMillis, ONE_SECOND_IN_MILLIS) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingTimeInMillis = millisUntilFinished
                    val formattedTime = formatTime(remainingTimeInMillis)
                    L.v(
                        TAG,
                        "剩余的时间 : ${remainingTimeInMillis}  ${remainingTimeInMillis / 1000}  $formattedTime"
                    )
                    // 使用 SharedPreferences 保存剩余时间
                    onTickCallbacks.forEach { it(formattedTime) }
                    // Saving on every tick means a restart loses at most about one second.
                    saveRemainingTime()
                }

                override fun onFinish() {
                    remainingTimeInMillis = 0
                    isRunning = false
                    onFinishCallbacks.forEach { it() } // 通知所有订阅者已完成
                    saveRemainingTime()
                }
            }.start()
            isRunning = true
        }
    }

    fun stop() {
        timer?.cancel()
        isRunning = false
    }

    /**
     * Reads the stored value, not the field: 1000 ms gives false, while the 300000 ms default
     * gives true.
     */
    fun needCountDown(): Boolean {
        val remain = getRemainingTimeInMillis()
        return remain >= 1001
    }

    fun getRemainingTimeInMillis(): Long {
        // Falls back to the five-minute total when nothing has been saved yet.
        val longRe = prefs.getLong(KEY_REMAINING_TIME, TOTAL_TIME_IN_MILLIS)
        L.v(TAG, "getRemainingTimeInMillis :: ${longRe}  ")
        return longRe
    }

    fun resetRemainingTime() {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the start inside restartIfRunning already sees the new value.
        prefs.edit().putLong(KEY_REMAINING_TIME, TOTAL_TIME_IN_MILLIS).apply()
        restartIfRunning()
        // The result is discarded; this call only logs the stored value.
        getRemainingTimeInMillis()
    }

    fun set24HourRemainingTime() {
        prefs.edit().putLong(KEY_REMAINING_TIME, 24*60*60*1000L).apply()
        restartIfRunning()
        getRemainingTimeInMillis()
    }

    fun set10SecRemainingTimeRemainingTime() {
        prefs.edit().putLong(KEY_REMAINING_TIME, 10*1000L).apply()
        restartIfRunning()
        getRemainingTimeInMillis()
    }

    fun set0RemainingTimeRemainingTime() {
        prefs.edit().putLong(KEY_REMAINING_TIME, 0).apply()
        restartIfRunning()
        getRemainingTimeInMillis()
    }

    /**
     * Example: 125000 ms is 125 s, which gives "02:05"; minutes are not capped, so 24 hours shows
     * as "1440:00".
     */
    private fun formatTime(millis: Long) = String.format(
        "%02d:%02d",
        millis / 1000 / 60, // 分钟
        millis / 1000 % 60 // 秒钟
    )



    private fun saveRemainingTime() {
        prefs.edit().putLong(KEY_REMAINING_TIME, remainingTimeInMillis).apply()
    }

    /**
     * When idle, the new value is simply picked up at the next start.
     */
    private fun restartIfRunning() {
        if (isRunning) {
            stop()
            start()
        }
    }

    fun addOnTickCallback(callback: (String) -> Unit) {
        onTickCallbacks.add(callback)
        // A new subscriber gets the current time straight away instead of waiting up to a second.
        callback(formatTime(remainingTimeInMillis)) // 初始状态也通知订阅者
    }

    fun removeOnTickCallback(callback: (String) -> Unit) {
        onTickCallbacks.remove(callback)
    }

    fun addOnFinishCallback(callback: () -> Unit) {
        onFinishCallbacks.add(callback)
    }

    fun removeOnFinishCallback(callback: () -> Unit) {
        onFinishCallbacks.remove(callback)
    }

    companion object {

        const val TAG = "GlobalCountdownTimer"
        private const val PREFS_NAME = "global_countdown_timer_prefs"
        private const val KEY_REMAINING_TIME = "remaining_time"
        private const val TOTAL_TIME_IN_MILLIS = 300_000L // 5分钟
        private const val ONE_SECOND_IN_MILLIS = 1_000L

        @Volatile
        private var instance: GlobalCountdownTimer? = null

        /**
         * Double-checked locking on a volatile field builds a single instance, and the application
         * context keeps an Activity from being held for the life of the process.
         */
        fun getInstance(context: Context): GlobalCountdownTimer {
            return instance ?: synchronized(this) {
                instance ?: GlobalCountdownTimer(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
