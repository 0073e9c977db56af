/*
 * Draws a horizontal strike line across a TextView's full width, placed a little below its
 * vertical center. Its color and width come from the delete_line_style attributes and can be
 * changed later with a redraw.
 */
package com.ai.faceswapapp.facesnap.main.pay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

/**
 * 功能: 创建 垂直居中的 删除线的view
 */
class DiagonalLineVerCenterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var lineColor = Color.BLACK
    private var lineWidth = 4f
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    init {
        // Only the first two attributes, color and width, are read here; no inset is used.
        context.theme.obtainStyledAttributes(attrs, R.styleable.delete_line_style, 0, 0).apply {
            try {
                lineColor = getColor(0, lineColor)
                lineWidth = getDimension(1, lineWidth)
            } finally {
                recycle()
            }
        }
        paint.color = lineColor
        paint.strokeWidth = lineWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val startX = width.toFloat()
        // Shifted down by dp2px(2) from the middle: with height 40 the line sits at y = 20 plus
        // that pixel amount, and both ends share it so the line stays level.
        val startY = (height.toFloat() / 2 + OpenScreenUtil.dp2px(2))
        // 设置绘制直线的结束坐标
        val endX = 0f
        val endY = startY
        canvas.drawLine(startX, startY, endX, endY, paint)
    }

    fun setLineColor(@ColorInt color: Int) {
        lineColor = color
        paint.color = lineColor
        invalidate()
    }

    fun setLineWidth(width: Float) {
        lineWidth = width
        paint.strokeWidth = lineWidth
        invalidate()
    }

}
