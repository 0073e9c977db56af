/*
 * Draws two images side by side, split at a vertical line that sweeps back and forth across the
 * view, with a line image drawn on the split. The bitmaps are decoded once in init. onSizeChanged
 * stretches them to the view size and then starts the animator. Each animator update stores lineX
 * and invalidates, and onDraw reads lineX to place the clip edge and pick a zoom factor. Detaching
 * cancels the animator, and reattaching with a known width starts a new one.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import com.ai.faceswapapp.facesnap.R
import kotlin.math.sin

class SplitImageView3u53efu4ee5u7528u79fbu52a8u901fu5ea6u548cu7f29u653eu90fdu6709u4e86u8fd8u53efu4ee5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null

    /**
     * Pixel x of the split. It is written only by the animator's update listener and read by
     * onDraw, and runs from 0 to width.
     */
    private var lineX: Float = 0f  // 竖线的当前位置
    private val cornerRadius = 10 * resources.displayMetrics.density  // 圆角半径 (10dp)

    private var baseSpeed = 300 * context.resources.displayMetrics.density  // 每秒移动 300dp，转换为像素单位
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()  // 使用插值器来平滑移动

    private val maxScale = 1.1f
    private val minScale = 1.0f

    private var animator: ValueAnimator? = null

    init {
        // 初始化 Bitmap 对象
        image1 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_0)
        image2 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_1)
        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
    }

    private fun startMovingLine() {
        // 创建一个 ValueAnimator 用来实现竖线的平稳移动动画
        this.animator?.cancel()
        // Cancelling first keeps a single animator writing lineX when this runs again after a
        // resize.
        val animator = ValueAnimator.ofFloat(0f, width.toFloat())
        this.animator = animator
        // Float division of width by pixels per second. For example, density 2 gives baseSpeed 600
        // px/s, so width 1080 yields 1080 / 600 * 1000 = 1800 ms per sweep.
        animator.duration = (width / baseSpeed * 1000).toLong()  // 根据速度计算时长
        animator.repeatCount = ValueAnimator.INFINITE
        // With REVERSE and INFINITE, each repeat runs from width back to 0, so the line
        // ping-pongs.
        animator.repeatMode = ValueAnimator.REVERSE  // 反向移动
        animator.interpolator = interpolator  // 使用插值器来平滑移动

        // 更新竖线位置
        animator.addUpdateListener { animation ->
            lineX = animation.animatedValue as Float
            invalidate()  // 请求重绘
        }

        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the width is still 0, so onSizeChanged starts the animation instead;
        // this path covers reattaching after a detach.
        if (width > 0) startMovingLine()
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animator from invalidating the view after it leaves the window.
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 根据 Canvas 的实际大小调整 Bitmap 的大小
        image1 = image1?.let { resizeBitmap(it, w, h) }
        image2 = image2?.let { resizeBitmap(it, w, h) }
        // The photos are stretched to w×h whatever their aspect. The line keeps its aspect and is
        // scaled to height h with integer math, e.g. 20×400 at h 800 becomes 40×800.
        imageLine = imageLine?.let { resizeBitmap(it, it.width * h / it.height, h) }

        // Restarts so the sweep range and duration match the new width.
        startMovingLine()
    }

    // 根据指定的宽度和高度调整 Bitmap 的大小
    private fun resizeBitmap(bitmap: Bitmap, canvasWidth: Int, canvasHeight: Int): Bitmap {
        // 直接将 Bitmap 缩放到 Canvas 的宽度和高度
        return Bitmap.createScaledBitmap(bitmap, canvasWidth, canvasHeight, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算当前缩放比例（0到1之间的值）
        val progress = lineX / width
        // Raised sine of progress: p 0 gives sin(-π/2) = -1 and scale 1.0, p 0.5 gives 1.1, and p
        // 1 gives 1.0 again. The photos therefore zoom most when the line is mid-view.
        val scale = minScale + (maxScale - minScale) * 0.5f * (1 + sin(progress * 2 * Math.PI - Math.PI / 2)).toFloat() // 正弦波缩放


        // 绘制左侧图片 (竖线左边部分带圆角)
        canvas.save()
        // All four corners are rounded, including the two at the split edge.
        val leftClipPath = Path().apply {
            addRoundRect(0f, 0f, lineX, height.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.clipPath(leftClipPath)
        image1?.let {
            val matrix = Matrix()
            // Pivots on the left edge, so image1 grows rightward while its left edge stays fixed.
            matrix.postScale(scale, scale, 0f, height / 2f)
            canvas.drawBitmap(it, matrix, null)
        }
        // restore drops the left clip before the right half sets its own.
        canvas.restore()

        // 绘制右侧图片 (竖线右边部分带圆角)
        canvas.save()
        val rightClipPath = Path().apply {
            addRoundRect(lineX, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.clipPath(rightClipPath)
        image2?.let {
            val matrix = Matrix()
            // Pivots on the right edge, so image2 grows leftward.
            matrix.postScale(scale, scale, width.toFloat(), height / 2f)
            canvas.drawBitmap(it, matrix, null)
        }
        // After this restore, the line bitmap is drawn unclipped, centred on lineX and anchored at
        // the top.
        canvas.restore()

        // 绘制竖线
        imageLine?.let { canvas.drawBitmap(it, lineX - (it.width / 2f), 0f, null) }


    }
}
