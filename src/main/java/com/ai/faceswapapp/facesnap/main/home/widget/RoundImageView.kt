/*
 * Image view that clips its drawing to a rounded rectangle. Each constructor reads the corner
 * radius from the MyRoundImageView styleable, and onDraw sets the clip before the image is drawn.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ai.faceswapapp.facesnap.R

class RoundImageView : AppCompatImageView {
    private var cornerRadius = 0f
    private var mContext: Context? = null

    @JvmOverloads
    constructor(context: Context) : super(context){
        mContext = context
        init(null)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(attrs)
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context!!, attrs, defStyleAttr) {
        mContext = context
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRoundImageView)
        // Index 0 is the first attribute of the MyRoundImageView styleable; when it is unset the
        // radius stays 0, so the clip is a plain rectangle with no rounded corners.
        cornerRadius = typedArray.getDimension(0, 0f)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val clipPath = Path()
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
