/*
 * Draws a rounded horizontal progress bar whose filled width follows mCurProgress on a 0 to 100
 * scale. start() runs a worker thread that, every 16 ms, moves that value toward the target given
 * to setProgress, reports it to the LoadingCallback and requests a redraw. The worker,
 * setProgress, stop and keep share mObject as a monitor: the worker waits on it while there is no
 * target or after stop(), and keep() wakes it. Once the value reaches the target, release() ends
 * the loop.
 */
package com.ai.faceswapapp.facesnap.main.guide.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

/**
 * 加载进度条
 */
class LoadingProgressViewNew : View {
    
    private var TAG = "LoadingProgressViewNew"
    private val backgroundPaint: Paint = Paint().apply { 
        color = Color.BLUE 
        isAntiAlias = true 
    }
    private val progressPaint: Paint = Paint().apply { 
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    /**
     * Both values start at 0, so the worker waits until setProgress supplies a positive target.
     */
    private var mCurProgress = 0f
    private var maxProgress = 0f
    private var mCallback: LoadingCallback? = null
    private var mContext: Context? = null
    
    constructor(context: Context) : super(context) {
        mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        init(attrs)
    }
    
    private fun init(attrs: AttributeSet?) {
    }
    
    override fun onDraw(canvas: Canvas) {
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        val radius = OpenScreenUtil.dp2pxF(20f)
        
        // 绘制背景渐变（#263F39到#4A4E41）
        val bgGradient = LinearGradient(
            0f, 0f, width, height,
            intArrayOf(Color.parseColor("#263F39"), Color.parseColor("#4A4E41")),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        backgroundPaint.shader = bgGradient

        val backgroundRect = RectF(0f, 0f, width, height)
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint)

        // 绘制进度渐变（#6AE9C9）
        val progressWidth = width * (mCurProgress / 100.0f)

        val progressGradient = LinearGradient(
            0f, 0f, progressWidth, height,
            intArrayOf(Color.parseColor("#6AE9C9"), Color.parseColor("#6AE9C9")),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        progressPaint.shader = progressGradient

        val progressRect = RectF(0f, 0f, progressWidth, height)
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint)
    }

    var isLightLocked = false
    var mRunning = true
    /**
     * At 0.1 per 16 ms tick, going from 0 to 100 takes at least 1000 ticks, about 16 seconds.
     */
    var step = 0.1f // 每次进度增加的步长
    var mObject = java.lang.Object()
    var mCDThread: Thread? = null
    fun start() {
        try {
            // Only the first call creates a thread; once mCDThread is set, later calls do nothing,
            // even after the loop has ended.
            if (mCDThread == null) {
                mCDThread = Thread {
                    // The worker holds mObject for the whole loop; wait() releases it, which lets
                    // keep() enter its synchronized block and notify.
                    synchronized(mObject) {
                        while (mRunning) {
                            Thread.sleep(16) // 约60FPS
                            if (maxProgress <= 0) {
                                isLightLocked = true
                                mObject.wait()
                                isLightLocked = false
                            }
                            // The check comes before the add, so the value can pass the target by
                            // up to one step: with a target of 50, the last add can take 49.95 to
                            // 50.05.
                            if (mCurProgress <= maxProgress) {
                                mCurProgress += step
                            }

                            // This runs on the worker thread, and the value is truncated, so 12.97
                            // is reported as 12.
                            if (mCallback != null) {
                                mCallback!!.onProgress(mCurProgress.toInt())
                            }
                            L.v(TAG, "当前进度:: $mCurProgress")

                            // stop() sets this flag, so the worker pauses after reporting and
                            // resumes when keep() notifies.
                            if (isLightLocked) {
                                mObject.wait()
                                isLightLocked = false
                            }
                            postInvalidate()
                            if (mCurProgress >= maxProgress) {
                                release()
                            }
                        }//while end- mRunning..
                    }
                }
                mCDThread!!.start()
            }//end-if mCDThread == null..
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setProgress(progress: Float) {
        maxProgress = progress
        keep()
    }

    fun stop() {
        isLightLocked = true
    }

    /**
     * Notifies only when the worker has flagged itself as waiting, so calls made while it is
     * running have no effect.
     */
    fun keep() {
        if (isLightLocked) {
            synchronized(mObject) {
                mObject.notify()
            }
        }
    }

    fun setCallback(callback: LoadingCallback) {
        mCallback = callback
    }

    /**
     * 释放资源
     */
    fun release() {
        // Wakes a waiting worker while its flag still says so, then clears the flag; the worker
        // sees mRunning false and leaves the loop.
        mRunning = false
        keep()
        isLightLocked = false
    }

    interface LoadingCallback {
        /**
         * 监听进度
         *
         * @param progress 进度
         */
        fun onProgress(progress: Int)
    }
}
