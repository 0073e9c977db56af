/*
 * Loads two drawables and a divider bitmap at construction, stretches the two images to the view
 * size on every size change, and draws them split at a black line. An animator sweeps that line
 * from 0 to the full width and back. Each update stores the position in lineX and invalidates, and
 * onDraw clips the left image to the part left of the line and the right image to the rest,
 * shrinking whichever side the line moves into. Detaching cancels and clears the animator so that
 * a later attach can start a new one.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.ai.faceswapapp.facesnap.R

class SplitImageView1u6574u4f53u5b9eu73b0u6548u679cu4e86 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null
    private var lineX: Float = 0f
    private var speed: Float = 1.0f
    private var animator: ValueAnimator? = null
    private val linePaint = Paint().apply {
        color = Color.BLACK
        strokeWidth = 5f
    }

    private val cornerRadius = 10 * resources.displayMetrics.density

    init {
        image1 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_0)
        image2 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_1)
        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
    }

    private fun startMovingLine() {
        this.animator?.cancel()
        val animator = ValueAnimator.ofFloat(0F, width.toFloat())
        animator.duration = 2000
        animator.addUpdateListener { animation ->
            lineX = animation.animatedValue as Float
            invalidate()
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        this.animator = animator
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Scaling is redone from the current bitmaps at each size change, and the animator is
        // rebuilt so its range matches the new width.
        image1 = image1?.let { resizeBitmap(it, w, h) }
        image2 = image2?.let { resizeBitmap(it, w, h) }
        startMovingLine()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The width > 0 check skips attaches before the first layout, which onSizeChanged covers;
        // a null animator means a detach cleared it.
        if (width > 0 && animator == null) {
            startMovingLine()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    private fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fraction = lineX / width
        // These factors are used as scales: fraction 0 gives left 1.0 and right 0.5, and fraction
        // 0.5 gives 0.75 for each.
        val leftAlpha = 0.5f + 0.5f * (1 - fraction)
        val rightAlpha = 0.5f + 0.5f * fraction

        // draw left bitmap
        canvas.save()
        val leftClipPath = Path().apply {
            addRoundRect(
                0F, 0F, lineX, height.toFloat(),
                cornerRadius, cornerRadius, Path.Direction.CW
            )
        }
        canvas.clipPath(leftClipPath)
        image1?.let {
            val matrix = Matrix().apply {
                // Pivoting at the left edge keeps the image anchored there, so at fraction 1 it
                // spans half the width and the rest of the clip stays empty.
                postScale(leftAlpha, leftAlpha, 0f, height / 2f)
            }
            canvas.drawBitmap(it, matrix, null)
        }
        canvas.restore()

        // draw right bitmap
        canvas.save()
        val rightClipPath = Path().apply {
            // This overload rounds all four corners with cornerRadius, including those along the
            // divider.
            addRoundRect(
                lineX, 0F, width.toFloat(), height.toFloat(),
                cornerRadius, cornerRadius, Path.Direction.CW
            )
        }
        canvas.clipPath(rightClipPath)
        image2?.let {
            val matrix = Matrix().apply {
                postScale(rightAlpha, rightAlpha, width.toFloat(), height / 2f)
            }
            canvas.drawBitmap(it, matrix, null)
        }
        canvas.restore()

        // draw line
        canvas.drawLine(lineX, 0F, lineX, height.toFloat(), linePaint)
    }

}
