package com.ai.faceswapapp.facesnap.widget.rippleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ai.faceswapapp.facesnap.R

/**
 * Concentric circles that grow from ripple_circle_min_radius to the edge of the view and fade out,
 * ripple_circle_count of them evenly spaced, filled or stroked (ripple_circle_style: 0 fill,
 * 1 stroke). ripple_speed is the growth in px per frame. It runs from onStart (or at once with
 * ripple_circle_start) until it is detached.
 */
class RippleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mColor = Color.WHITE
    private var mCount = 3
    private var mMinRadius = 0f
    private var mSpeed = 2f
    private var mRunning = false

    /**
     * How far the first circle has grown beyond the minimum radius, in px.
     */
    private var mOffset = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RippleView)
        mColor = a.getColor(R.styleable.RippleView_ripple_circle_color, mColor)
        mCount = a.getInt(R.styleable.RippleView_ripple_circle_count, mCount).coerceAtLeast(1)
        mMinRadius = a.getDimension(R.styleable.RippleView_ripple_circle_min_radius, 0f)
        mSpeed = a.getDimension(R.styleable.RippleView_ripple_speed, mSpeed).coerceAtLeast(0.5f)
        mPaint.strokeWidth = a.getDimension(R.styleable.RippleView_ripple_circle_stroke_width, 2f)
        mPaint.style = if (a.getInt(R.styleable.RippleView_ripple_circle_style, 0) == 1) Paint.Style.STROKE else Paint.Style.FILL
        mRunning = a.getBoolean(R.styleable.RippleView_ripple_circle_start, false)
        a.recycle()
    }

    /**
     * Starts the ripple (host is the activity showing it).
     */
    fun onStart(host: Context?) {
        mRunning = true
        invalidate()
    }

    fun onStop() {
        mRunning = false
        mOffset = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!mRunning || width == 0 || height == 0) {
            return
        }
        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = minOf(cx, cy)
        val span = (maxRadius - mMinRadius).coerceAtLeast(1f)
        val gap = span / mCount
        for (i in 0 until mCount) {
            val grown = (mOffset + i * gap) % span
            mPaint.color = mColor
            mPaint.alpha = (255 * (1f - grown / span)).toInt().coerceIn(0, 255)
            canvas.drawCircle(cx, cy, mMinRadius + grown, mPaint)
        }
        mOffset = (mOffset + mSpeed) % span
        postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        mRunning = false
        super.onDetachedFromWindow()
    }
}
