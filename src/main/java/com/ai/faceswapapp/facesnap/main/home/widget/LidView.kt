/*
 * Custom view that paints black only in its four corners, the area outside a rounded rectangle
 * spanning its full bounds. It does this by filling one path made of a rounded rect and a plain
 * rect wound in opposite directions.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class LidView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : View(context, attrs, defStyleAttr) {

  private val paint = Paint()
  private val path = Path()
  private var cornerRadius = 60f

  init {
    paint.color = ContextCompat.getColor(context, android.R.color.black)

  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The path field is reused across draws, so it must be cleared first or shapes from earlier
    // frames would pile up.
    path.reset()

    // A clockwise rounded rect inside a counter-clockwise rect leaves only the corners filled
    val topScreenRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    path.addRoundRect(topScreenRect, cornerRadius, cornerRadius, Path.Direction.CW)

    val bottomScreenRect = RectF(0f, 0f, width.toFloat(), height.toFloat() )
    path.addRect(bottomScreenRect, Path.Direction.CCW)

    canvas.drawPath(path, paint)
  }

}
