/*
 * Same animated border as its sibling widget: a sweep-gradient stroke around an inset rounded
 * rectangle, with a star image gliding along it. The size callback is the entry point; it builds
 * the path, measures it, centres the gradient and launches a looping 0-to-360 animator. Every
 * animator frame updates currentRotation, rotates the gradient's local matrix and requests a
 * redraw, and the draw pass converts the same angle into a distance along the path for the star.
 * Window attach and detach start and cancel the loop, and nothing animates while width or height
 * is zero.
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

class LoadingBorderView5 @JvmOverloads constructor(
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
    private var currentRotation = 0f
    /**
     * Null until a non-zero size arrives, and null again after stopAnimation, which is how
     * startAnimation knows to rebuild.
     */
    private var animator: ValueAnimator? = null
    private var viewWidth = 0
    private var viewHeight = 0
    
    // 星星相关属性
    private val starPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var starBitmap: Bitmap? = null
    /**
     * Measures the closed border path so a degree value can be turned into a point and a tangent
     * on it.
     */
    private val pathMeasure = PathMeasure()
    private val pos = FloatArray(2)
    private val tan = FloatArray(2)
    
    /**
     * A failed load only logs; the border still draws, just without the star.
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
        // The 15px inset and 20px corners give, for a 300x300 view, a square from 15 to 285 on
        // both axes.
        borderPath.addRoundRect(
            15f, 15f, w - 15f, h - 15f,
            20f, 20f,
            Path.Direction.CW
        )

        // 设置路径测量，用于星星动画
        pathMeasure.setPath(borderPath, true)

        val centerX = w / 2f
        val centerY = h / 2f

        // A new gradient replaces the old one on every resize, and the paint is pointed at it at
        // once.
        shader = SweepGradient(centerX, centerY, GRADIENT_COLORS, GRADIENT_POSITIONS)
        borderPaint.shader = shader

        updateGradientRotation()
        // Called last so the animator starts only after the path, measure and shader match the new
        // size.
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
            // The star starts a quarter of the way around the path. With length 800 and rotation
            // 300, the value is 666.7 + 200 = 866.7, which the modulo wraps to 66.7.
            val startPosition = (currentRotation * pathLength / 360f + firstCorner) % pathLength

            // 绘制星星，沿路径切线方向旋转
            pathMeasure.getPosTan(startPosition, pos, tan)
            canvas.save()
            // Translating by half the bitmap size centres the image on the path point.
            canvas.translate(pos[0] - bitmap.width / 2f, pos[1] - bitmap.height / 2f)

            // atan2 of the tangent's y and x gives the travel direction in degrees, for example 90
            // on a downward-moving stretch.
            val degrees = Math.toDegrees(atan2(tan[1].toDouble(), tan[0].toDouble())).toFloat()
            canvas.rotate(degrees + 90, bitmap.width / 2f, bitmap.height / 2f)
            canvas.drawBitmap(bitmap, 0f, 0f, starPaint)
            canvas.restore()
        }
    }
    
    private fun setupAnimation() {
        // Without a measured size the path is empty, so no animator is created.
        if (viewWidth == 0 || viewHeight == 0) return
        
        // Stops any previous loop so that two animators never write currentRotation at the same
        // time.
        animator?.cancel()
        
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = DEFAULT_ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator() // 使用线性插值器
            // Only this listener writes currentRotation, and it redraws on every frame, which
            // keeps the gradient and the star in step.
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
        // Skips the update when no gradient exists yet or the view has no size.
        if (shader == null || viewWidth == 0 || viewHeight == 0) return
        
        val matrix = Matrix()
        matrix.setRotate(currentRotation -135f, viewWidth / 2f, viewHeight / 2f)
        // setLocalMatrix replaces the previous rotation rather than adding to it, so the angle
        // never drifts.
        shader?.setLocalMatrix(matrix)
    }
    
    fun startAnimation() {
        // Guards against restarting a loop that is already running when the view attaches.
        if (animator == null || !animator!!.isRunning) {
            setupAnimation()
        }
    }
    
    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the infinite animator when the view leaves the window.
        stopAnimation()
    }
}
