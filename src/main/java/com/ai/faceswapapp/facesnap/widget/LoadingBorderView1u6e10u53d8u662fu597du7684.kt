/*
 * Draws a fixed rounded-rectangle border stroked with a sweep gradient centred on the view.
 * onSizeChanged rebuilds the path and a new shader for each size and turns the shader 90 degrees
 * once. onDraw only strokes that path, and nothing animates.
 */
package com.ai.faceswapapp.facesnap.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

class LoadingBorderView1u6e10u53d8u662fu597du7684 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val borderPath = Path()

    companion object {
        private const val TAG = "LoadingBorderView"

        private const val DEFAULT_BORDER_WIDTH = 4f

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

    init {
        // 设置画笔
        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DEFAULT_BORDER_WIDTH
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
    }

    /**
     * Runs on every size change, so the path is reset and the shader is rebuilt to stay centred on
     * the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 创建边框路径（圆角矩形）
        borderPath.reset()
        // Half the 4 px stroke plus 13 gives a 15 px inset on each side, so a 200 x 100 view gets
        // a path from (15,15) to (185,85).
        val horizontalPadding = DEFAULT_BORDER_WIDTH / 2 + 13  // 左右边距
        val verticalPadding = DEFAULT_BORDER_WIDTH / 2 + 13 // 上下边距
        val width = w.toFloat()
        val height = h.toFloat()

        // 圆角半径可以根据需要调整
        val cornerRadius = 20f
        // Adds a clockwise rounded rectangle with a 20 px corner radius on both axes.
        borderPath.addRoundRect(
            horizontalPadding,
            verticalPadding,
            width - horizontalPadding,
            height - verticalPadding,
            cornerRadius, cornerRadius,
            Path.Direction.CW
        )

        // 创建扫描渐变
        val shader = SweepGradient(
            width / 2f, height / 2f,
            GRADIENT_COLORS,
            GRADIENT_POSITIONS
        )

        // 将渐变旋转 90 度
        val rotateMatrix = Matrix()
        // Rotating about the centre moves the start of the sweep's colour list by 90 degrees;
        // positive degrees turn clockwise in the view's y-down coordinates.
        rotateMatrix.setRotate(90f, width / 2f, height / 2f)
        shader.setLocalMatrix(rotateMatrix)

        // 应用渐变到画笔
        borderPaint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制边框
        canvas.drawPath(borderPath, borderPaint)
    }
}
