/*
 * Draws a bitmap scaled to the view's width inside a rounded clip, cutting any extra height from
 * the top. Once setImageViewBitmap supplies a bitmap, it replaces the normal ImageView drawing and
 * forces a redraw.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    private var bitmap: Bitmap? = null
    private val paint = Paint().apply { isAntiAlias = true }
    private val cornerRadius =
        OpenScreenUtil.dp2pxF(16F) // Set the desired corner radius in pixels


    override fun onDraw(canvas: Canvas) {
        bitmap?.let {
            val scale = width.toFloat() / it.width
            val scaledHeight = (it.height * scale).toInt()
            // Example: a 50x150 bitmap in a 100x200 view scales by 2 to 300 tall, so yStart is 100
            // and the top 100 px are hidden; shorter images give 0.
            val yStart = maxOf(0, scaledHeight - height)
            canvas.save()
            canvas.clipPath(getRoundedRectPath(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius))
            // Translating before scaling keeps yStart in view pixels, not bitmap pixels.
            canvas.translate(0f, -yStart.toFloat())
            canvas.scale(scale, scale)
            canvas.drawBitmap(it, 0f, 0f, paint)
            // Restoring undoes the clip, translate and scale so later drawing on this canvas is
            // unaffected.
            canvas.restore()
        } ?: run {
            super.onDraw(canvas)
        }
    }

    private fun getRoundedRectPath(
        left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Float
    ): Path {
        val path = Path()
        path.addRoundRect(
            left,
            top,
            right,
            bottom,
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        return path
    }

    fun setImageViewBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        invalidate() // Redraw the view with the new bitmap
    }
}
