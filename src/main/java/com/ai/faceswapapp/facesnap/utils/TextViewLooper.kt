/*
 * Calls onLoop on a Handler, passing an index that cycles through textViews and waiting
 * intervals[i] ms after step i. start posts loopRunnable at once, and each run reposts itself.
 * Once every interval has been used, the next run fires the finish callback and stops.
 */
package com.ai.faceswapapp.facesnap.utils

import android.os.Handler
import android.widget.TextView

class TextViewLooper (  private val textViews: List<TextView>, // 需要轮询的文本视图列表
                        private val intervals: ArrayList<Long>, // 每个循环的间隔时间 单位ms
                        private val onLoop: (Int) -> Unit // 每次循环时的回调函数
) {
    interface FinishCallback {
        fun finished()
    }
    /**
     * The no-argument Handler binds to the looper of the thread constructing this object, so every
     * run happens on that thread.
     */
    private val handler = Handler()
    private var currentTextViewIndex = 0
    private var currentIntervalIndex = 0
    /**
     * Checked at the top of each run, so a run already queued does nothing after stop.
     */
    private var mRunning = true

    private var mFinishCallback: FinishCallback? = null
    fun setCallback(callback: FinishCallback?) {
        mFinishCallback = callback
    }

    private var TAG = "TextViewLooper"
    fun start() {
        if ( textViews.isNotEmpty() ) {
            mRunning = true
            handler.post(loopRunnable)
        }
    }

    fun stop() {
        mRunning = false
        handler.removeCallbacks(loopRunnable)
        // Resetting both indices makes a later start begin again at index 0 and the first
        // interval.
        currentIntervalIndex = 0
        currentTextViewIndex = 0
    }

    private val loopRunnable = object : Runnable {
        override fun run() {
            if (!mRunning) {
                handler.removeCallbacks(this)
                return
            }
            // 每次执行想要的操作
            if ( currentIntervalIndex >= intervals.size ) {
                mFinishCallback?.finished()
                handler.removeCallbacks(this)
                stop()
                L.v(TAG, "不应该走到这里 loopRunnable")
                return
            }
            // With 3 views and 5 intervals, onLoop receives 0, 1, 2, 0, 1.
            if ( currentTextViewIndex >= textViews.size ) {
                currentTextViewIndex = 0
            }

            onLoop(currentTextViewIndex)
            var delayMillis = 1000L
            if ( intervals.isNotEmpty() ) {
                delayMillis = intervals[currentIntervalIndex % intervals.size]
            }else{
                L.v(TAG, "不应该走到这里 1000L")
            }
            L.v(TAG, "现在输出的秒:: $delayMillis  $currentTextViewIndex   $currentIntervalIndex")
            // 更新索引
            currentTextViewIndex++
            currentIntervalIndex++
            // 使用不同的延迟时间
            handler.postDelayed(this, delayMillis)
        }
    }
}
