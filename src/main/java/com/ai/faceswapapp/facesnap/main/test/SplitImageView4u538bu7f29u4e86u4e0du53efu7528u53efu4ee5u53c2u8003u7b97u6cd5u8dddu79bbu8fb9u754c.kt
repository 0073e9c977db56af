/*
 * Animates a split between two images, each squeezed into its side of a moving vertical line. The
 * two sides zoom in opposite directions, and the whole view is clipped to a rounded rectangle.
 * startLineAnimation runs from onSizeChanged and on reattach, and creates an endlessly reversing
 * animator over the range inside the side margins. Its listeners update lineX, the two scale
 * factors and lineDirection, then invalidate. onDraw reads those fields to place the split and
 * zoom each side around its own centre. The bitmaps are never resized; drawBitmap with source and
 * destination rects does the fitting.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import kotlin.math.max
import kotlin.math.min

class SplitImageView4u538bu7f29u4e86u4e0du53efu7528u53efu4ee5u53c2u8003u7b97u6cd5u8dddu79bbu8fb9u754c @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageline: Bitmap? = null

    /**
     * Used as pixels per second with no density scaling, so the same dp width takes longer to
     * sweep on a denser screen.
     */
    private val lineSpeed = 500f  // 设置线条移动速度
    private var lineX = 0f  // 竖线位置

    /**
     * These start values match progress 0; the update listener overwrites both on every frame.
     */
    private var scaleLeft = 1.1f
    private var scaleRight = 1f

    /**
     * startLineAnimation animates between sideMargin and width - sideMargin; at density 3, 20dp is
     * 60 px.
     */
    private val sideMargin = dpToPx(20f)  // 左右各留 20dp 的空间

    private val cornerRadius = dpToPx(10f)  // 圆角半径
    private val linePaint = Paint().apply {
        color = Color.BLACK
        strokeWidth = dpToPx(2f)
    }

    /**
     * Flipped by the second update listener at the ends of a sweep.
     */
    private var lineDirection = 1  // 线条方向，1 表示向右，-1 表示向左

    /**
     * Reused by every onDraw so the outer clip rectangle is not reallocated.
     */
    private val rectF = RectF()  // 用于圆角裁剪的矩形

    private var runningAnimator: ValueAnimator? = null

    init {

        // 初始化图片
        image1 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_0)
        image2 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_1)
        imageline = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        startLineAnimation()  // 开始线条动画
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // width > 0 skips the first attach before layout, and the null check avoids replacing an
        // animator that onSizeChanged already started.
        if (width > 0 && runningAnimator == null) startLineAnimation()
    }

    override fun onDetachedFromWindow() {
        runningAnimator?.cancel()
        // Nulling lets a later reattach pass the check in onAttachedToWindow and start again.
        runningAnimator = null
        super.onDetachedFromWindow()
    }

    private fun startLineAnimation() {

        // Exceptions while building or starting the animator are logged and swallowed.
        try {
            L.v("oooooooooo", "width :${width}    $sideMargin")
            runningAnimator?.cancel()
            // 动画从左 margin 到 (width - margin) 之间循环
            val lineAnimator = ValueAnimator.ofFloat(sideMargin, width - sideMargin).apply {
                // Covers only the travel inside the margins. For example, width 1080 with a 60 px
                // margin gives 960 / 500 * 1000 = 1920 ms.
                duration = ((width - 2 * sideMargin) / lineSpeed * 1000).toLong() // 根据线条速度调整动画时间
                addUpdateListener { animation ->
                    // 更新线条位置
                    lineX = animation.animatedValue as Float

                    // 计算线条进度，限制在 0 到 1 之间
                    val progress = min(1f, max(0f, (lineX - sideMargin) / (width - 2 * sideMargin)))

                    // Both branches give the same numbers, since 1.0 + 0.1 * (1 - p) equals 1.1 -
                    // 0.1 * p. For example, p 0.25 yields left 1.075 and right 1.025 either way,
                    // so the scales track lineX alone.
                    if (lineDirection > 0) {
                        scaleLeft = 1.1f - 0.1f * progress  // 从 1.1 缩小到 1.0
                        scaleRight = 1.0f + 0.1f * progress  // 从 1.0 增大到 1.1
                    } else {
                        scaleLeft = 1.0f + 0.1f * (1f - progress)  // 从 1.0 增大到 1.1
                        scaleRight = 1.1f - 0.1f * (1f - progress)  // 从 1.1 缩小到 1.0
                    }

                    invalidate()  // 重新绘制视图
                }
                interpolator = AccelerateDecelerateInterpolator()  // 使用插值器使动画更平滑
                repeatMode = ValueAnimator.REVERSE  // 反向移动
                repeatCount = ValueAnimator.INFINITE  // 无限循环
            }
            lineAnimator.start()
            // Stored so onDetachedFromWindow and the next call can cancel it.
            runningAnimator = lineAnimator

            // 监听线条到达边界后反向移动
            lineAnimator.addUpdateListener {
                when {
                    // Flips to -1 when the fraction reaches 1 while moving forward, and back to 1
                    // when it reaches 0 while the direction is negative.
                    it.animatedFraction >= 1f && lineDirection > 0 -> lineDirection *= -1
                    it.animatedFraction <= 0f && lineDirection < 0 -> lineDirection *= -1
                }
            }
        } catch (e: Exception) {
            L.v("oooooooooo", "hahaha----------------------------------------------------")
            e.printStackTrace()
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 使用整个视图宽度进行绘制
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())

        // 创建圆角路径
        val path = Path().apply {
            addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        }

        // This clip is never saved or restored, so it also bounds both images and the line drawn
        // after it.
        canvas.clipPath(path)  // 裁剪视图为圆角区域

        // 定义左右区域的矩形
        val leftRect = Rect(0, 0, lineX.toInt(), height)
        val rightRect = Rect(lineX.toInt(), 0, width, height)

        // 绘制左边的图片（image1），并缩放
        image1?.let {
            // The whole source bitmap is fitted into the left strip, so image1 is compressed
            // horizontally rather than cropped as the line moves.
            val canvasDisplayRect = RectF(leftRect)
            // 获取 image1 的屏幕区域
            val src = Rect(0, 0, it.width, it.height) // 源图片的矩形区域

            canvas.save()
            // Zooms around the centre of the left strip. leftRect.right / 2 is integer division,
            // e.g. lineX 301 gives pivot x 150.
            canvas.scale(scaleLeft, scaleLeft, (leftRect.right / 2).toFloat(), (height / 2).toFloat())
            canvas.drawBitmap(it, src, canvasDisplayRect, null)  // 在 canvasDisplayRect 中绘制 image1
            canvas.restore()

        }

        // 绘制右边的图片（image2），并缩放
        image2?.let {
            val canvasDisplayRect = RectF(rightRect)
            // 获取 image2 的屏幕区域
            val src = Rect(0, 0, it.width, it.height) // 源图片的矩形区域


            canvas.save()
            // Zooms around the right strip's centre. image2 is drawn after image1, so it covers
            // image1 wherever the zoomed halves overlap near the line.
            canvas.scale(scaleRight, scaleRight, (rightRect.left + rightRect.width() / 2).toFloat(), (height / 2).toFloat())
            canvas.drawBitmap(it, src, canvasDisplayRect, null)  // 在 canvasDisplayRect 中绘制 image2
            canvas.restore()

        }

        // 绘制移动的线条
        imageline?.let {
            // The line bitmap keeps its decoded size and is centred vertically and on lineX.
            val top = (height - it.height) / 2f
            canvas.drawBitmap(it, lineX - it.width / 2f, top, null)
        }
    }

    // 将 dp 值转换为像素值
    private fun dpToPx(dp: Float): Float {
        val resources: Resources = resources
        val displayMetrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    }
}
