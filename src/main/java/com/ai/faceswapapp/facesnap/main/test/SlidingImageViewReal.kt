/*
 * Draws two bitmaps of the same size split at a vertical line bitmap that slides back and forth by
 * itself. Each setter stores its value and asks for a redraw. onDraw draws nothing until all three
 * bitmaps are set, then clips the left slice of the original and the right slice of the new image
 * to rounded rectangles, draws the line on top, moves it and invalidates again.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class SlidingImageViewReal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var originalImage: Bitmap? = null
    private var newImage: Bitmap? = null
    private var lineImage: Bitmap? = null
    private var mRealWidth:Int=0
    private val paint = Paint()
    private val srcRect = Rect()
    private val destRect = Rect()

    private val srcRect111 = RectF()
    private val destRect222 = RectF()

    private var linePosition = 0
    private var lineSpeed = 5
    private var lineDirection = 1
    private var animator: ValueAnimator? = null


    fun setOriginalImage(originalImage: Bitmap) {
        this.originalImage = originalImage
        invalidate()
    }

    fun setRealWidth(w: Int){
        this.mRealWidth=w
        invalidate()
    }

    fun setLineImage(lineImage: Bitmap) {
        this.lineImage = lineImage
        invalidate()
    }

    fun setLineSpeed(speed: Int) {
        this.lineSpeed = speed
    }

    fun setNewImage(newImage: Bitmap) {
        this.newImage = newImage
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (originalImage == null ||  newImage == null || lineImage == null) {
            // Keep redrawing until all images are set
            invalidate()
            return
        }


        // Source and destination rectangles match, so each bitmap pixel maps to the same view
        // pixel.
        val viewHeight = height

        val path = Path()

        // Draw original image portion
        srcRect.set(0, 0, linePosition, viewHeight)
        destRect.set(0, 0, linePosition, viewHeight)
        // The clip reaches one line width past linePosition, so its rounded right corners sit
        // beyond the drawn slice, under the line.
        srcRect111.set(0f, 0f, linePosition.toFloat() + lineImage!!.width, viewHeight.toFloat())
        path.addRoundRect(srcRect111, 20f, 20f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(originalImage!!, srcRect, destRect, paint)
        canvas.restore()
        path.reset()
        // Draw new image portion
        srcRect.set(linePosition, 0, mRealWidth, viewHeight)
        destRect.set(linePosition, 0, mRealWidth, viewHeight)
        destRect222.set(linePosition.toFloat(), 0f, mRealWidth.toFloat(), viewHeight.toFloat())
        path.addRoundRect(destRect222, 20f, 20f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(newImage!!, srcRect, destRect, paint)
        canvas.restore()

        // Draw line image
        destRect.set(linePosition, 0, linePosition + lineImage!!.width, viewHeight)
        canvas.drawBitmap(lineImage!!, null, destRect, paint)

        // Update line position
        if(!isDragging){
            linePosition += lineSpeed * lineDirection
            // Example: with mRealWidth 960, a 20 px line and speed 5, the line moves 5, 10 … 940,
            // turns, then goes back down to 0 and turns again.
            if (linePosition >= mRealWidth- lineImage!!.width || linePosition <= 0) {
                lineDirection *= -1
            }
        }

        // Keep animating
        invalidate()
    }

    private var isDragging = false
    private var dragStartX = 0f
}
