/*
 * Draws one slider for each page in a row, and draws the checked slider on top of them at the
 * pager's position. Options come from styled attributes or from setIndicatorOptions. The setters
 * only change fields, so a change shows only after notifyDataChanged or another redraw. The page
 * callbacks store currentPosition and slideProgress in the options, and onDraw places the checked
 * slider from those two values.
 */
package com.ai.faceswapapp.facesnap.widget.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.widget.indicator.base.IIndicator
import com.ai.faceswapapp.facesnap.widget.indicator.option.IndicatorOptions

/**
 * A row of page sliders for a ViewPager; the checked one follows the pager (forward its page
 * callbacks). See IndicatorOptions for the styles and slide modes.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IIndicator {

    private var mOptions = IndicatorOptions()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mRect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        mOptions.normalSliderColor = a.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.LTGRAY)
        mOptions.checkedSliderColor = a.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.WHITE)
        // This one attribute sets the widths, the height and the gap to its diameter. With the
        // default of 8, each of them is 16.
        val radius = a.getDimension(R.styleable.IndicatorView_vpi_slider_radius, 8f)
        mOptions.normalSliderWidth = radius * 2
        mOptions.checkedSliderWidth = radius * 2
        mOptions.sliderHeight = radius * 2
        mOptions.sliderGap = radius * 2
        mOptions.indicatorStyle = a.getInt(R.styleable.IndicatorView_vpi_style, 0)
        mOptions.slideMode = a.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0)
        a.recycle()
    }

    /**
     * A null argument keeps the current options. A non-null object is kept by reference, so the
     * setters below change the caller's object.
     */
    override fun setIndicatorOptions(options: IndicatorOptions?) {
        if (options != null) {
            mOptions = options
        }
    }

    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        mOptions.normalSliderColor = normalColor
        mOptions.checkedSliderColor = checkedColor
    }

    fun setSliderWidth(width: Float) {
        mOptions.normalSliderWidth = width
        mOptions.checkedSliderWidth = width
    }

    fun setSliderHeight(height: Float) {
        mOptions.sliderHeight = height
    }

    fun setSliderGap(gap: Float) {
        mOptions.sliderGap = gap
    }

    fun setSlideMode(mode: Int) {
        mOptions.slideMode = mode
    }

    fun setIndicatorStyle(style: Int) {
        mOptions.indicatorStyle = style
    }

    fun setPageSize(size: Int) {
        mOptions.pageSize = size
    }

    override fun notifyDataChanged() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val o = mOptions
        val n = o.pageSize
        // The width is n-1 normal sliders plus one checked slider plus n-1 gaps. For 4 pages with
        // width 16 and gap 16, that gives 48 + 16 + 48 = 112 px before padding. Zero pages give 0.
        val w = if (n > 0) o.normalSliderWidth * (n - 1) + o.checkedSliderWidth + o.sliderGap * (n - 1) else 0f
        // The circle style uses the slider width as its diameter, so the height must cover it.
        val h = maxOf(o.sliderHeight, if (o.indicatorStyle == 0) o.normalSliderWidth else 0f)
        setMeasuredDimension(
            resolveSize(w.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(h.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    /**
     * In every mode other than 0, the slider moves smoothly: position 1 with offset 0.5 draws it
     * halfway to page 2.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (mOptions.slideMode != 0) {
            mOptions.currentPosition = position
            mOptions.slideProgress = positionOffset
            invalidate()
        }
    }

    /**
     * Mode 0 moves only when a page is selected. Progress is reset so the slider sits exactly on
     * that page.
     */
    override fun onPageSelected(position: Int) {
        if (mOptions.slideMode == 0) {
            mOptions.currentPosition = position
            mOptions.slideProgress = 0f
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val o = mOptions
        // With zero pages or one page, nothing is drawn.
        if (o.pageSize <= 1) {
            return
        }
        val step = o.normalSliderWidth + o.sliderGap
        val top = paddingTop.toFloat()
        for (i in 0 until o.pageSize) {
            val left = paddingLeft + i * step
            mPaint.color = o.normalSliderColor
            drawSlider(canvas, left, top, left + o.normalSliderWidth)
        }
        val start = paddingLeft + o.currentPosition * step
        val p = o.slideProgress
        val left: Float
        val right: Float
        if (o.slideMode == 3) {
            // Worm: the front edge reaches the next page in the first half, the back edge follows
            // in the second half.
            left = start + maxOf(0f, p * 2 - 1) * step
            // Example with step 32, width 16 and start 0: at p 0.25 the slider spans 0..32, at p
            // 0.75 it spans 16..48, and at p 1 it spans 32..48.
            right = start + o.checkedSliderWidth + minOf(1f, p * 2) * step
        } else {
            // Progress 0.5 with step 32 shifts the whole slider by 16 px.
            left = start + p * step
            right = left + o.checkedSliderWidth
        }
        mPaint.color = o.checkedSliderColor
        drawSlider(canvas, left, top, right)
    }

    private fun drawSlider(canvas: Canvas, left: Float, top: Float, right: Float) {
        val o = mOptions
        when (o.indicatorStyle) {
            0 -> {
                // The diameter comes from the span, so a stretched worm draws as a larger circle.
                val r = (right - left) / 2
                canvas.drawCircle(left + r, top + r, r, mPaint)
            }
            2 -> canvas.drawRect(left, top, right, top + o.sliderHeight, mPaint)
            else -> {
                mRect.set(left, top, right, top + o.sliderHeight)
                // A corner radius of half the height rounds each end into a semicircle.
                canvas.drawRoundRect(mRect, o.sliderHeight / 2, o.sliderHeight / 2, mPaint)
            }
        }
    }
}
