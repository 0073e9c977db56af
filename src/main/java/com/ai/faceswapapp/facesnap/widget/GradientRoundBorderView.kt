/*
 * Draws a rounded-rectangle outline with a sweep-gradient stroke that fills the view, inset by
 * half the stroke width. onSizeChanged sets the rectangle and rebuilds the shader around the
 * view's center. setGray and setGradient swap the two colors and rebuild the shader, which also
 * requests a redraw.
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

class GradientRoundBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

   private var borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var borderRectF = RectF()
    private var startColor = Color.parseColor("#E0FF9D")  // 默认起始颜色
    private var endColor = Color.parseColor("#32EEBF")   // 默认结束颜色
    /**
     * The stroke width is set once at construction and is used both for the paint and for the
     * inset in onSizeChanged.
     */
    private var strokeWidth = OpenScreenUtil.dp2pxF(3f)

    init {
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = strokeWidth
    }

    // 提取创建Sweep渐变的方法
    private fun updateShader() {
        // Placing startColor, endColor and startColor at positions 0, 0.5 and 1 puts endColor
        // halfway around the sweep and joins the two ends without a seam.
        borderPaint.shader = SweepGradient(
            width / 2f, // 渐变中心 X
            height / 2f, // 渐变中心 Y
            intArrayOf(startColor, endColor, startColor), // 渐变颜色
            floatArrayOf(0f, 0.5f, 1f) // 渐变颜色的位置
        )
        invalidate()
    }

    /**
     * Insetting by half the stroke on each side keeps the centered stroke inside the view's
     * bounds.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 计算圆角矩形的区域，留出边框的厚度
        borderRectF.set(
            strokeWidth / 2, // Left
            strokeWidth / 2, // Top
            w - strokeWidth / 2, // Right
            h - strokeWidth / 2  // Bottom
        )

        updateShader() // 更新渐变
    }

    override fun onDraw(canvas: Canvas) {
        // The corner radius is converted from 16 dp on each draw rather than stored, and it does
        // not change with the view's size or the stroke width.
        canvas.drawRoundRect(borderRectF, OpenScreenUtil.dp2pxF(16f), OpenScreenUtil.dp2pxF(16f), borderPaint)
    }

    // 设置灰色渐变
    fun setGray() {
        // With both colors the same, the outline is drawn in one solid color.
        startColor = Color.parseColor("#35383F") // 灰色开始颜色
        endColor = Color.parseColor("#35383F")   // 灰色结束颜色
        updateShader() // 更新渐变
    }

    // 设置默认渐变
    fun setGradient() {
        startColor = Color.parseColor("#E0FF9D") // 默认起始颜色
        endColor = Color.parseColor("#32EEBF")   // 默认结束颜色
        updateShader() // 更新渐变
    }
}
