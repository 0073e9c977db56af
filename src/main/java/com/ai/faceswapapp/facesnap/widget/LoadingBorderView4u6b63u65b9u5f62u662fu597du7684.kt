/*
 * Draws a rounded-rectangle border stroked with a sweep gradient that keeps turning, plus a star
 * bitmap that travels along the same border. onSizeChanged builds the border path, hands it to
 * pathMeasure, creates the gradient centred on the view and starts the animator. Each animator
 * tick stores currentRotation (0 to 360), re-rotates the gradient and invalidates. onDraw then
 * reads the same currentRotation to place the star. Attaching to a window starts the animation and
 * detaching cancels it, but no animator is built until a non-zero size is known.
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

class LoadingBorderView4u6b63u65b9u5f62u662fu597du7684 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LoadingBorderView"
        private const val DEFAULT_BORDER_WIDTH = 4f
        private const val DEFAULT_ANIMATION_DURATION = 4000L
        
        // 边框的扫描渐变色彩 - 从透明到半透明黑，再到浅绿和黄绿
        private val GRADIENT_COLORS = intArrayOf(
            Color.parseColor("#00000000"),  // 透明
            Color.parseColor("#66000000"),  // 半透明
            Color.parseColor("#32EEBF"),  // 浅绿
            Color.parseColor("#E0FF9D"),  // 黄绿
        )
        
        // 色标位置
        private val GRADIENT_POSITIONS = floatArrayOf(0.0f, 0.3f, 0.6f, 1.0f)
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DEFAULT_BORDER_WIDTH
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    
    private var shader: SweepGradient? = null
    private val borderPath = Path()
    /**
     * Angle in degrees from 0 to 360, written only by the animator and shared by the gradient
     * rotation and the star position.
     */
    private var currentRotation = 0f
    private var animator: ValueAnimator? = null
    private var viewWidth = 0
    private var viewHeight = 0
    
    // 星星相关属性
    private val starPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var starBitmap: Bitmap? = null
    private val pathMeasure = PathMeasure()
    /**
     * Scratch buffers filled by getPosTan on every draw, so onDraw allocates no arrays.
     */
    private val pos = FloatArray(2)
    private val tan = FloatArray(2)
    
    /**
     * BitmapFactory.decodeResource returns null rather than throwing when it can't decode; either
     * way starBitmap stays null and onDraw skips the star.
     */
    init {
        try {
            // 加载星星图像
            starBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_star)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load star bitmap: ${e.message}")
        }
    }
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w
        viewHeight = h

        // 构建圆角矩形边框路径
        borderPath.reset()
        // Inset 15px on every side with a 20px corner radius; a 200x100 view gives the rect
        // 15..185 by 15..85. Clockwise direction makes the star move clockwise as its distance
        // grows.
        borderPath.addRoundRect(
            15f, 15f, w - 15f, h - 15f,
            20f, 20f,
            Path.Direction.CW
        )

        // 设置路径测量，用于星星动画
        pathMeasure.setPath(borderPath, true)

        val centerX = w / 2f
        val centerY = h / 2f

        // Colour stops map onto the full turn around the centre: transparent at 0, half-black at
        // 0.3, light green at 0.6 and yellow-green at 1.0.
        shader = SweepGradient(centerX, centerY, GRADIENT_COLORS, GRADIENT_POSITIONS)
        borderPaint.shader = shader

        // Applies the current angle at once, so the first draw after a resize already has the
        // rotated gradient.
        updateGradientRotation()
        // Cancels any running animator and starts a fresh one, so a resize restarts the sweep from
        // 0.
        setupAnimation()
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // 绘制渐变边框路径
        canvas.drawPath(borderPath, borderPaint)
        
        // 沿边框路径绘制星星
        starBitmap?.let { bitmap ->
            // 计算路径总长度
            val pathLength = pathMeasure.length
            // 计算星星当前位置，从路径的1/4处开始
            val firstCorner = pathLength / 4
            // With pathLength 400 and rotation 90, the position is 100 + 100 = 200. Once rotation
            // passes 270, the modulo wraps back to the path start, so each animator cycle takes
            // the star once around.
            val startPosition = (currentRotation * pathLength / 360f + firstCorner) % pathLength

            // 绘制星星，沿路径切线方向旋转
            pathMeasure.getPosTan(startPosition, pos, tan)
            canvas.save()
            // Shifts the canvas so that the bitmap's centre lands on the path point.
            canvas.translate(pos[0] - bitmap.width / 2f, pos[1] - bitmap.height / 2f)

            val degrees = Math.toDegrees(atan2(tan[1].toDouble(), tan[0].toDouble())).toFloat()
            // Tangent angle plus a quarter turn, pivoting on the bitmap's own centre, keeps the
            // star's orientation tied to the direction of travel.
            canvas.rotate(degrees + 90, bitmap.width / 2f, bitmap.height / 2f)
            canvas.drawBitmap(bitmap, 0f, 0f, starPaint)
            canvas.restore()
        }
    }
    
    private fun setupAnimation() {
        // The path and gradient are built in onSizeChanged, so before a size exists there is
        // nothing to animate.
        if (viewWidth == 0 || viewHeight == 0) return
        
        animator?.cancel()
        
        // One linear 4000ms cycle sweeps 0 to 360 degrees, which is 90 degrees per second,
        // repeated forever.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = DEFAULT_ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator() // 使用线性插值器
            addUpdateListener { animation ->
                currentRotation = animation.animatedValue as Float
                // 只更新渐变效果，星星会基于currentRotation自动更新位置
                updateGradientRotation()
                invalidate()
            }
            start()
        }
    }
    
    private fun updateGradientRotation() {
        if (shader == null || viewWidth == 0 || viewHeight == 0) return
        
        val matrix = Matrix()
        // Rotates about the view centre, offset by -135 degrees, so at rotation 0 the gradient's
        // start sits 135 degrees back from its default angle.
        matrix.setRotate(currentRotation -135f, viewWidth / 2f, viewHeight / 2f)
        shader?.setLocalMatrix(matrix)
    }
    
    fun startAnimation() {
        // Rebuilds only when there is no animator or it has stopped. When the size is still zero,
        // setupAnimation returns early and onSizeChanged starts it later.
        if (animator == null || !animator!!.isRunning) {
            setupAnimation()
        }
    }
    
    fun stopAnimation() {
        animator?.cancel()
        // Clearing the reference lets the next startAnimation build a new animator.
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
