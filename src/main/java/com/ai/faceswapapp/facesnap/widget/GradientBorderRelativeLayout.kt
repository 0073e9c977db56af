/*
 * Draws a rounded rectangle behind the children of a RelativeLayout. The rectangle is filled with
 * a left-to-right gradient and outlined with a diagonal gradient stroke. Thickness, corner radius
 * and the four colors are read once from XML attributes in init. onSizeChanged builds the inset
 * rectangle and both shaders for the new size, and dispatchDraw rebuilds the path from them on
 * each frame before drawing the children on top. setBorder swaps the border colors at runtime,
 * reusing the current size and thickness.
 */
package com.ai.faceswapapp.facesnap.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.ai.faceswapapp.facesnap.R

class GradientBorderRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path: Path = Path()
    private val borderRect = RectF()

    /**
     * These defaults stay in force when the view is created without attributes, giving a zero
     * thickness and square corners.
     */
    private var borderThickness: Float = 0f
    private var cornerRadius: Float = 0f
    private var startBorderColor: Int = Color.BLACK
    private var endBorderColor: Int = Color.WHITE
    private var startFillColor: Int = Color.BLACK
    private var endFillColor: Int = Color.WHITE

    init {
        // 获取自定义属性
        attrs?.let {
            // The TypedArray is recycled in finally, so it is released even if reading an
            // attribute throws.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GradientBorderRelativeLayout)
            try {
                borderThickness = typedArray.getDimension(R.styleable.GradientBorderRelativeLayout_border_thickness, 0f)
                cornerRadius = typedArray.getDimension(R.styleable.GradientBorderRelativeLayout_corner_radius, 0f)
                startBorderColor = typedArray.getColor(R.styleable.GradientBorderRelativeLayout_gradient_start_border_color, Color.BLACK)
                endBorderColor = typedArray.getColor(R.styleable.GradientBorderRelativeLayout_gradient_end_border_color, Color.WHITE)
                startFillColor = typedArray.getColor(R.styleable.GradientBorderRelativeLayout_gradient_start_fill_color, Color.BLACK)
                endFillColor = typedArray.getColor(R.styleable.GradientBorderRelativeLayout_gradient_end_fill_color, Color.WHITE)
            } finally {
                typedArray.recycle()
            }
        }
        // 必须调用 setWillNotDraw(false)，否则子类的 onDraw 将不会被调用
        setWillNotDraw(false)
    }

    /**
     * The stroke is centered on the path, so the rectangle is inset by half the thickness on each
     * side to keep the whole border inside the view. For example, thickness 4 and width 100 give
     * left 2 and right 98, and the stroke then spans 0 to 100.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 设置边框的矩形区域
        borderRect.set(
            borderThickness / 2, // 让边框贴边
            borderThickness / 2,
            w - borderThickness / 2, // 让边框贴边
            h - borderThickness / 2
        )
        // 创建边框的渐变
        val gradient = LinearGradient(
            0f, 0f, w.toFloat(), h.toFloat(),
            startBorderColor, endBorderColor, Shader.TileMode.CLAMP
        )
        // The border gradient runs corner to corner from (0,0) to (w,h) and is clamped, so its
        // colors change along the diagonal; the fill gradient below changes only along x.
        borderPaint.shader = gradient
        borderPaint.strokeWidth = borderThickness
        // 创建填充色的渐变，只沿X轴
        val fillGradient = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            startFillColor, endFillColor, Shader.TileMode.CLAMP
        )
        fillPaint.shader = fillGradient
    }

    /**
     * Drawing here instead of in onDraw puts the fill and border under the children, because
     * super.dispatchDraw runs last. The fill is drawn before the border so the stroke stays
     * visible on top of it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 绘制背景（带圆角）
        path.reset() // 重置路径，防止重复绘制
        path.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawPath(path, fillPaint)
        // 绘制带有渐变效果的边框
        canvas.drawPath(path, borderPaint)

        // 绘制子视图
        super.dispatchDraw(canvas)
    }

    /**
     * Rebuilds only the border shader, using the current width and height. The new colors are also
     * kept in fields, so a later onSizeChanged builds the gradient with them instead of going back
     * to the XML colors.
     */
    fun setBorder(startColor: Int, endColor: Int) {
        // 设置边框颜色
        startBorderColor = startColor
        endBorderColor = endColor

        // 重新设置渐变
        val gradient = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(),
            startBorderColor, endBorderColor, Shader.TileMode.CLAMP
        )
        borderPaint.shader = gradient
        borderPaint.strokeWidth = borderThickness // 更新边框宽度

        // 强制重新绘制
        requestLayout()
        invalidate()
    }
}
