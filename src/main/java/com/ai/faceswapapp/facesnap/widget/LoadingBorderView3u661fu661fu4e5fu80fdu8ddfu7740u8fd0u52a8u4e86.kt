/*
 * Draws a rounded-rectangle border stroked with a rotating sweep gradient and moves a star bitmap
 * around that border. onSizeChanged builds the path, hands it to pathMeasure, creates the shader
 * and starts a looping ValueAnimator. Each frame sets currentRotation, rotates the shader and
 * invalidates. onDraw strokes the path, turns currentRotation into a distance along it, and draws
 * the star at that point, turned to follow the path's direction. Attaching starts the animator and
 * detaching stops it, but it cannot start before a non-zero size is recorded.
 */
package com.ai.faceswapapp.facesnap.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import com.ai.faceswapapp.facesnap.R

import kotlin.math.atan2

class LoadingBorderView3u661fu661fu4e5fu80fdu8ddfu7740u8fd0u52a8u4e86 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val borderPath = Path()

    companion object {
        private const val TAG = "LoadingBorderView"
        private const val DEFAULT_BORDER_WIDTH = 4f
        // One turn of the gradient and one lap of the star both take 4000 ms.
        private const val DEFAULT_ANIMATION_DURATION: Long = 4000
        // 渐变颜色数组 - 4个颜色从透明到绿色
        private val GRADIENT_COLORS = intArrayOf(
            Color.parseColor("#00000000"),  // 完全透明
            Color.parseColor("#66000000"),  // 半透明黑色
            Color.parseColor("#32EEBF"),  // 绿色
            Color.parseColor("#E0FF9D") // 浅黄绿色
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
     * Offset by 90 so the shader starts turned 90 degrees; onDraw subtracts the offset again to
     * find the star's distance along the path.
     */
    private var currentRotation = 90f
    private var viewWidth = 0
    private var viewHeight = 0
    private val starPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Stays null if decoding throws, and onDraw then draws only the border.
     */
    private var starBitmap: Bitmap? = null


    init {
        // 设置画笔
        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DEFAULT_BORDER_WIDTH
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        // 加载五角星图标
        try {
            starBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_star)
        } catch (e: Exception) {
            // The failure is only logged, and the view still draws its border.
            Log.e(TAG, "Failed to load star bitmap: ${e.message}")
        }
    }

    /**
     * Because setupAnimation runs at the end, each size change cancels any running animator and
     * restarts it from 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // 创建边框路径（圆角矩形）
        borderPath.reset()
        // Half the 4 px stroke plus 13 gives a 15 px inset on each side.
        val horizontalPadding = DEFAULT_BORDER_WIDTH / 2 + 13  // 左右边距
        val verticalPadding = DEFAULT_BORDER_WIDTH / 2 + 13 // 上下边距
        val width = w.toFloat()
        val height = h.toFloat()

        // 圆角半径可以根据需要调整
        val cornerRadius = 20f
        borderPath.addRoundRect(
            horizontalPadding,
            verticalPadding,
            width - horizontalPadding,
            height - verticalPadding,
            cornerRadius, cornerRadius,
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

    /**
     * Reused by getPosTan on every frame instead of being allocated in onDraw; pos receives the
     * point and tan the unit direction of travel.
     */
    private val pos = FloatArray(2)
    private val tan = FloatArray(2)


    private fun setupAnimation() {
        if (viewWidth == 0 || viewHeight == 0) return

        // 设置旋转动画
        animator?.cancel()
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

    /**
     * Measures the closed border path set in onSizeChanged, and onDraw reads its length and sample
     * points.
     */
    private val pathMeasure = PathMeasure()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制边框
        canvas.drawPath(borderPath, borderPaint)

        // Returning here skips the star, but the border has already been drawn.
        val bitmap = starBitmap ?: return

        val pathLength = pathMeasure.length
        // Maps the animator's 0 to 360 value onto the path length. For a 1000 px path and a
        // currentRotation of 270, dist is 180 × 1000 / 360 = 500, which is half a lap.
        val dist = (currentRotation - 90f) * pathLength / 360f
        // Keeps the distance within one lap of the path.
        val targetDist = dist % pathLength

        pathMeasure.getPosTan(targetDist, pos, tan)

        // 绘制位图
        canvas.save()
        // Moves the canvas so that the bitmap's centre, not its top-left corner, lands on the path
        // point.
        canvas.translate(pos[0] - bitmap.width / 2f, pos[1] - bitmap.height / 2f)

        // 计算旋转角度
        val angle = 90 + Math.toDegrees(
            atan2(tan[1].toDouble(), tan[0].toDouble())
        ).toFloat()

        // 以图标中心为基准进行旋转
        canvas.rotate(angle, bitmap.width / 2f, bitmap.height / 2f)
        // The canvas has been rotated by the tangent's angle plus 90 degrees about the bitmap
        // centre. Moving right along the top edge, tan is (1,0), which gives 90; moving down the
        // right edge, tan is (0,1), which gives 180.
        canvas.drawBitmap(bitmap, 0f, 0f, starPaint)
        // Restoring undoes the translate and rotate so they do not affect later drawing.
        canvas.restore()
    }

    private fun updateGradientRotation() {
        if (shader == null || viewWidth == 0 || viewHeight == 0) return

        // 计算旋转矩阵
        val rotateMatrix = Matrix()
        rotateMatrix.setRotate(currentRotation, viewWidth / 2f, viewHeight / 2f)

        shader?.setLocalMatrix(rotateMatrix)
    }

    fun startAnimation() {
        // Rebuilds only when there is no animator or it has stopped, so repeated calls do not
        // restart the lap.
        if (animator == null || !animator!!.isRunning) {
            setupAnimation()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        // Cleared so that startAnimation after reattaching builds a fresh animator.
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
