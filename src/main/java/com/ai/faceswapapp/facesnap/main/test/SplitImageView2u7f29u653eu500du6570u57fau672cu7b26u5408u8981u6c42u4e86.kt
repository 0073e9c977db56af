/*
 * Draws two stretched images split at a vertical divider that an animator sweeps from 0 to the
 * view width and back, 2000 ms per leg. The two drawables and the divider load at construction.
 * Each size change stretches the images to the view, scales the divider to the view height, and
 * restarts the animator, whose updates set lineX and invalidate. onDraw clips the left image to
 * the left of lineX and the right image to the right of it, zooming each slightly about its outer
 * edge, then centers the divider bitmap on lineX.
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

class SplitImageView2u7f29u653eu500du6570u57fau672cu7b26u5408u8981u6c42u4e86 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null
    private var lineX: Float = 0f
    private var lineAnimator: ValueAnimator? = null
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
        lineAnimator?.cancel()
        // The range is read from width at this moment, so the sweep must be rebuilt whenever the
        // width changes, which onSizeChanged does.
        val animator = ValueAnimator.ofFloat(0F, width.toFloat())
        lineAnimator = animator
        animator.duration = 2000
        animator.addUpdateListener { animation ->
            lineX = animation.animatedValue as Float
            invalidate()
        }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        image1 = image1?.let { resizeBitmap(it, w, h) }
        image2 = image2?.let { resizeBitmap(it, w, h) }
        // The width keeps the divider's aspect ratio at height h, multiplying before the integer
        // divide: a 10×200 bitmap at h 600 becomes 30×600.
        imageLine = imageLine?.let { resizeBitmap(it, (h * it.width) / it.height, h) }
        startMovingLine()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restarts after a detach has cleared lineAnimator, but not before the first layout,
        // when width is still 0.
        if (width > 0 && lineAnimator == null) startMovingLine()
    }

    override fun onDetachedFromWindow() {
        lineAnimator?.cancel()
        lineAnimator = null
        super.onDetachedFromWindow()
    }

    private fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fraction = lineX / width
        // At fraction 0 the left image is at full size and the right at 0.9; at 0.5 both are 0.95.
        val leftScale = 0.9f + 0.1f * (1 - fraction)
        val rightScale = 0.9f + 0.1f * fraction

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
                // Each image zooms about the middle of its outer edge, so at fraction 1 the left
                // image spans 90% of the width and the last 10% of its clip is empty.
                postScale(leftScale, leftScale, 0f, height / 2f)
            }
            canvas.drawBitmap(it, matrix, null)
        }
        canvas.restore()

        // draw right bitmap
        canvas.save()
        val rightClipPath = Path().apply {
            addRoundRect(
                lineX, 0F, width.toFloat(), height.toFloat(),
                cornerRadius, cornerRadius, Path.Direction.CW
            )
        }
        canvas.clipPath(rightClipPath)
        image2?.let {
            val matrix = Matrix().apply {
                postScale(rightScale, rightScale, width.toFloat(), height / 2f)
            }
            canvas.drawBitmap(it, matrix, null)
        }
        canvas.restore()

        // draw line
        imageLine?.let {
            // Subtracting half the bitmap width centers the divider on lineX.
            canvas.drawBitmap(it, lineX - it.width / 2f, 0F, null)
        }
    }
}
