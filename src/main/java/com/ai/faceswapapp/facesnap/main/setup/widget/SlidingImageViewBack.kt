/*
 * Draws two bitmaps split at a vertical divider: the original image fills the area left of the
 * divider and the new image fills from the divider to the real width, each clipped to a rounded
 * rectangle, with the line bitmap drawn over the divider. While no drag is active, each frame
 * moves the divider by the speed in the current direction and reverses it at the edges. onDraw
 * always requests another frame, so the divider keeps sweeping back and forth. A press on the line
 * bitmap lets the finger drag the divider, and lifting it resumes the sweep from there. Nothing is
 * drawn until all three bitmaps are set.
 */
package com.ai.faceswapapp.facesnap.main.setup.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SlidingImageViewBack @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var originalImage: Bitmap? = null

    private var newImage: Bitmap? = null

    private var lineImage: Bitmap? = null

    /**
     * Right edge of the new-image area and the right bounce limit for the divider; it stays 0
     * until setRealWidth is called.
     */
    private var mRealWidth: Int = 0

    /**
     * Pixels the divider moves per frame. No invalidate is needed because onDraw already redraws
     * every frame.
     */
    private var lineSpeed = 5

    fun setOriginalImage(originalImage: Bitmap) {
        this.originalImage = originalImage
        invalidate()
    }

    fun setRealWidth(w: Int) {
        mRealWidth = w
        invalidate()
    }

    fun setLineImage(lineImage: Bitmap) {
        this.lineImage = lineImage
        invalidate()
    }

    fun setLineSpeed(speed: Int) {
        lineSpeed = speed
    }

    fun setNewImage(newImage: Bitmap) {
        this.newImage = newImage
        invalidate()
    }


    private val paint = Paint()
    /**
     * X of the divider's left edge in view pixels; the line bitmap spans from here to here plus
     * its own width.
     */
    private var linePosition = 0
    private var isDragging = false
    private var dragStartX = 0f
    /**
     * +1 moves the divider right and -1 moves it left.
     */
    private var lineDirection = 1
    private val srcRect = Rect()
    private val destRect = Rect()

    private val srcRect111: RectF = RectF()
    private val destRect222: RectF = RectF()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a press inside the line bitmap's horizontal span starts a drag; other
                // presses are consumed but change nothing.
                if (event.x >= linePosition && event.x <= linePosition + lineImage!!.width) {
                    isDragging = true
                    dragStartX = event.x
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // Adds only the movement since the last event and then moves the anchor, so
                    // the divider follows the finger step by step; e.g. x going from 120 to 127
                    // adds 7.
                    val dragOffset = event.x - dragStartX
                    linePosition += dragOffset.toInt()
                    dragStartX = event.x
                    invalidate() // 重绘视图
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
            }
        }
        // Returning true claims the whole gesture, so the later MOVE and UP events keep arriving.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Until all three bitmaps exist, a redraw is requested each frame but nothing is drawn.
        if (originalImage == null || newImage == null || lineImage == null) {
            invalidate()
            return
        }

        // Source and destination rectangles are set to the same values below, so bitmap pixels map
        // one to one onto view pixels over the view's full height.
        val validHeight = height

        val path = Path()

        // 绘制原始图片左半部分
        srcRect.set(0, 0, linePosition, validHeight)
        destRect.set(0, 0, linePosition, validHeight)
        // The left clip reaches past the divider by the line bitmap's width and has 20 px corners;
        // destRect still stops the bitmap at the divider.
        srcRect111.set(0f, 0f, linePosition.toFloat() + lineImage!!.width, validHeight.toFloat())
        path.addRoundRect(srcRect111, 20f, 20f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(originalImage!!, srcRect, destRect, paint)
        canvas.restore()


        // Without the reset, the second rounded rectangle would be added to the first clip shape.
        path.reset()

        // 绘制新图片右半部分
        srcRect.set(linePosition, 0, mRealWidth, validHeight)
        destRect.set(linePosition, 0, mRealWidth, validHeight)
        destRect222.set(linePosition.toFloat(), 0f, mRealWidth.toFloat(), validHeight.toFloat())
        path.addRoundRect(destRect222, 20f, 20f, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        canvas.drawBitmap(newImage!!, srcRect, destRect, paint)
        canvas.restore()

        // 绘制线条图片
        destRect.set(linePosition, 0, linePosition + lineImage!!.width, validHeight)
        canvas.drawBitmap(lineImage!!, null, destRect, paint)


        // 更新线条位置
        if (!isDragging) {
            // With speed 5, real width 500 and line width 20, the position rises 0, 5, … 480,
            // flips to -1, falls back to 0 and flips to +1.
            linePosition += lineSpeed * lineDirection
            if (linePosition >= mRealWidth - lineImage!!.width) {
                lineDirection = -1
            } else if (linePosition <= 0) {
                lineDirection = 1
            }
        }

        // 持续重绘
        invalidate()
    }
}
