/*
 * Clips the image to the largest circle centred in the view and can add a ring at its edge. Each
 * onDraw rebuilds the circle path from the current size, draws the image through it, and then
 * draws the ring after the clip is removed.
 */
package com.ai.faceswapapp.facesnap.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ai.faceswapapp.facesnap.R

/**
 * An ImageView clipped to the largest centred circle, with an optional border
 * (circularimage_border_width, circularimage_border_color).
 */
class XYCircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mPath = Path()
    private val mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var mBorderWidth = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage)
        mBorderWidth = a.getDimension(R.styleable.CircularImage_circularimage_border_width, 0f)
        mBorderPaint.color = a.getColor(R.styleable.CircularImage_circularimage_border_color, Color.WHITE)
        mBorderPaint.strokeWidth = mBorderWidth
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The smaller half-size sets the radius, so a 200x100 view gets radius 50 centred at (100,
        // 50).
        val radius = minOf(cx, cy)
        mPath.reset()
        mPath.addCircle(cx, cy, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(mPath)
        super.onDraw(canvas)
        canvas.restore()
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so the radius shrinks by half the width to keep the
            // ring inside the circle: with radius 50 and width 4, the path is at 48 and the stroke
            // spans 46 to 50.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2, mBorderPaint)
        }
    }
}
