package com.ai.faceswapapp.facesnap.main.my.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ai.faceswapapp.facesnap.R

/**
 * Text filled with a fixed left-to-right gradient from two_color_startColor to
 * two_color_endColor (both default to the text colour, which draws plain text).
 */
class TwoColorStaticGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mStartColor: Int
    private var mEndColor: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TwoColorStaticGradientTextView)
        mStartColor = a.getColor(R.styleable.TwoColorStaticGradientTextView_two_color_startColor, currentTextColor)
        mEndColor = a.getColor(R.styleable.TwoColorStaticGradientTextView_two_color_endColor, currentTextColor)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient spans the view's width, so it is rebuilt whenever the width changes.
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, mStartColor, mEndColor, Shader.TileMode.CLAMP)
    }
}
