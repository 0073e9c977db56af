package com.ai.faceswapapp.facesnap.main.setup.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * A line image sweeps from left to right over a cycle of pictures (original, new, bitmap1..3): left
 * of the line the next picture shows, right of it the current one. When the line reaches the right
 * edge the next picture becomes the current one and the sweep starts again.
 */
class SlidingImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val images = arrayOfNulls<Bitmap>(5)
    private var lineImage: Bitmap? = null
    private var lineSpeed = 5
    private var linePosition = 0
    private var currentIndex = 0
    private val paint = Paint()
    private val srcRect = Rect()
    private val destRect = Rect()

    fun setOriginalImage(bitmap: Bitmap) = setImage(0, bitmap)

    fun setNewImage(bitmap: Bitmap) = setImage(1, bitmap)

    fun setBitmap1(bitmap: Bitmap) = setImage(2, bitmap)

    fun setBitmap2(bitmap: Bitmap) = setImage(3, bitmap)

    fun setBitmap3(bitmap: Bitmap) = setImage(4, bitmap)

    fun setLineImage(bitmap: Bitmap) {
        lineImage = bitmap
        invalidate()
    }

    /**
     * Pixels the line moves per frame.
     */
    fun setLineSpeed(speed: Int) {
        lineSpeed = speed
    }

    private fun setImage(index: Int, bitmap: Bitmap) {
        images[index] = bitmap
        invalidate()
    }

    /**
     * The pictures that are set, in cycle order.
     */
    private fun cycle(): List<Bitmap> = images.filterNotNull()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = cycle()
        val line = lineImage
        if (list.size < 2 || line == null || width == 0) {
            return
        }
        val current = list[currentIndex % list.size]
        val next = list[(currentIndex + 1) % list.size]

        // 右边: 当前图片
        srcRect.set(linePosition, 0, width, height)
        canvas.drawBitmap(current, srcRect, srcRect, paint)
        // 左边: 下一张图片
        srcRect.set(0, 0, linePosition, height)
        canvas.drawBitmap(next, srcRect, srcRect, paint)
        // 线条
        destRect.set(linePosition - line.width / 2, 0, linePosition + line.width / 2, height)
        canvas.drawBitmap(line, null, destRect, paint)

        linePosition += lineSpeed
        if (linePosition >= width) {
            linePosition = 0
            currentIndex = (currentIndex + 1) % list.size
        }
        invalidate()
    }
}
