/*
 * Draws an oval outline with a sweep-gradient stroke, fitted to the view bounds and inset by half
 * the stroke width. onSizeChanged sets the oval and rebuilds the shader around the view's center.
 * setGray and setGradient switch the two colors and rebuild the shader too.
 */
package com.ai.faceswapapp.facesnap.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class GradientOvalBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var borderRectF = RectF()
    private var startColor = Color.parseColor("#E0FF9D")
    private var endColor = Color.parseColor("#32EEBF")
    /**
     * The stroke width is fixed at construction from OpenScreenUtil.dp2pxF(3f), and the same value
     * sets both the paint width and the inset.
     */
    private var strokeWidth = OpenScreenUtil.dp2pxF(3f)

    init {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = strokeWidth

    }

    // 提取创建Sweep渐变的方法
    private fun updateShader() {
        // The color list starts and ends with startColor, so the gradient meets itself at 0 and 1
        // without a visible seam. If this runs before layout, width and height are 0 and the
        // center is the origin until onSizeChanged builds the shader again.
        borderPaint.shader = SweepGradient(
            width / 2f,
            height / 2f,
            intArrayOf(startColor, endColor, startColor),
            floatArrayOf(0f, 0.5f, 1f)
        )
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        borderRectF.set(
            strokeWidth / 2, strokeWidth / 2,
            w - strokeWidth / 2, h - strokeWidth / 2
        )
        updateShader() // 更新Sweep渐变
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制椭圆形边框
        canvas.drawOval(borderRectF, borderPaint)
    }

    // 设置灰色渐变
    fun setGray() {
        // With both colors equal, the sweep draws one solid color.
        startColor = Color.parseColor("#35383F")
        endColor = Color.parseColor("#35383F")
        updateShader()
    }

    // 设置默认渐变
    fun setGradient() {
        startColor = Color.parseColor("#E0FF9D")
        endColor = Color.parseColor("#32EEBF")
        updateShader()
    }

}
