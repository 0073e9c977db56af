/*
 * Draws a rounded-rectangle border whose stroke is coloured by a sweep gradient, and keeps that
 * gradient spinning around the view centre. onSizeChanged builds the path and shader from the new
 * size, sets the shader's first rotation and starts a looping ValueAnimator. Each animator frame
 * updates currentRotation, rotates the shader's local matrix and invalidates, so onDraw only
 * strokes the stored path. Attaching to a window starts the animator and detaching cancels and
 * drops it, but it cannot start until a non-zero size has been recorded.
 */
package com.ai.faceswapapp.facesnap.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class LoadingBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val borderPath = Path()

    companion object {
        private const val TAG = "LoadingBorderView"
        // The stroke width comes from OpenScreenUtil.dp2pxF(2f), and half of it is used to inset
        // the path.
        private var DEFAULT_BORDER_WIDTH = OpenScreenUtil.dp2pxF(2f)
        // One full turn of the gradient takes this many milliseconds.
        private var DEFAULT_ANIMATION_DURATION: Long = 10000
        private var CORNER = OpenScreenUtil.dp2pxF(20f)

        // 渐变颜色数组 - 4个颜色从透明到绿色
        private val GRADIENT_COLORS = intArrayOf(
            Color.parseColor("#00000000"),  // 透明
            Color.parseColor("#66000000"),
            Color.parseColor("#806AE9C9"),  // 半透明绿色
            Color.parseColor("#6AE9C9")   // 不透明绿色
        )

        // 渐变位置数组
        private val GRADIENT_POSITIONS = floatArrayOf(
            0.0f,  // 透明
            0.3f,  // 半透明
            0.6f,  // 渐渐不透明
            1.0f   // 实心
        )
    }

    private var animator: ValueAnimator? = null
    private var shader: SweepGradient? = null
    /**
     * Starts at 90 so the gradient is already turned 90 degrees before the first frame, and the
     * update listener keeps the same offset.
     */
    private var currentRotation = 90f
    private var viewWidth = 0
    private var viewHeight = 0

    init {
        // 设置画笔
        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DEFAULT_BORDER_WIDTH
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // 创建边框路径（圆角矩形）
        borderPath.reset()
        // The stroke is centred on the path, so insetting by half its width keeps the outer edge
        // of the stroke on the view bounds.
        val horizontalPadding = DEFAULT_BORDER_WIDTH / 2
        val verticalPadding = DEFAULT_BORDER_WIDTH / 2
        val width = w.toFloat()
        val height = h.toFloat()

        // 圆角半径可以根据需要调整
        borderPath.addRoundRect(
            horizontalPadding,
            verticalPadding,
            width - horizontalPadding,
            height - verticalPadding,
            CORNER, CORNER,
            Path.Direction.CW
        )

        // 设置 PathMeasure 的路径
        pathMeasure.setPath(borderPath, true)

        // 创建扫描渐变
        shader = SweepGradient(
            width / 2f, height / 2f,
            GRADIENT_COLORS,
            GRADIENT_POSITIONS
        )

        // 应用渐变到画笔
        borderPaint.shader = shader

        // 初始化旋转矩阵
        updateGradientRotation()

        // 启动动画
        setupAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制边框
        canvas.drawPath(borderPath, borderPaint)
    }


    private val pathMeasure = PathMeasure()

    private fun setupAnimation() {
        // Without a measured size there is no path or shader to animate, so this returns early;
        // onSizeChanged calls it again once the size is known.
        if (viewWidth == 0 || viewHeight == 0) return

        // 设置旋转动画
        animator?.cancel()
        // The value runs linearly from 0 to 360 and repeats forever. With a 10000 ms duration it
        // is 90 after 2500 ms, which makes currentRotation 180.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = DEFAULT_ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                currentRotation = animation.animatedValue as Float + 90f
                updateGradientRotation()
                invalidate() // 仅重绘
            }

            start()
        }
    }

    private fun updateGradientRotation() {
        // Skips the work until onSizeChanged has created the shader and stored the size.
        if (shader == null || viewWidth == 0 || viewHeight == 0) return

        // 计算旋转矩阵
        val rotateMatrix = Matrix()
        // Rotates about the view centre, the same point the SweepGradient is centred on, so the
        // sweep turns in place.
        rotateMatrix.setRotate(currentRotation, viewWidth / 2f, viewHeight / 2f)

        shader?.setLocalMatrix(rotateMatrix)
    }

    fun startAnimation() {
        // Rebuilds only when there is no animator or it has stopped, so a second call while it is
        // running does not restart from 0.
        if (animator == null || !animator!!.isRunning) {
            setupAnimation()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        // Cleared so that the next startAnimation builds a new animator.
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
