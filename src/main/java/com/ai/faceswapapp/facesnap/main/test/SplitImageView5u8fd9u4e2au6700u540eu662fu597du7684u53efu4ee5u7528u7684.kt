/*
 * Shows two images split by a vertical line that sweeps back and forth between side margins, with
 * both images zooming in as the line moves right. The bitmaps are decoded in init and scaled in
 * onSizeChanged, which also starts the animator. The animator's listener stores lineX and
 * invalidates. onDraw clips each half to a rectangle rounded only on its outer corners. Detach
 * cancels the animator, and attach starts one only when none exists and the width is known.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class SplitImageView5u8fd9u4e2au6700u540eu662fu597du7684u53efu4ee5u7528u7684 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null

    /**
     * Set only by the animator listener, and stays between margin and width - margin while the
     * animator runs.
     */
    private var lineX: Float = 0f  // 竖线的当前位置
    private var lineAnimator: ValueAnimator? = null


    private val cornerRadius = 10 * resources.displayMetrics.density  // 圆角半径 (10dp)

    private var baseSpeed = 300 * context.resources.displayMetrics.density  // 每秒移动 300dp，转换为像素单位
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()  // 使用插值器来平滑移动

    private val maxScale = 1.1f
    private val minScale = 1.0f

    private var margin = OpenScreenUtil.dp2pxF(20f)

    init {
        image1 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_0)
        image2 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_1)
        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
    }

    private fun startMovingLine() {
        lineAnimator?.cancel()
        // The range stops margin pixels short of each edge, but the duration below still uses the
        // full width. For example, width 1080 at density 2 (600 px/s) gives 1800 ms for a sweep of
        // width - 2 * margin.
        val animator = ValueAnimator.ofFloat(margin, (width - margin).toFloat())
        lineAnimator = animator
        animator.duration = (width / baseSpeed * 1000).toLong()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.interpolator = interpolator
        animator.addUpdateListener { animation ->
            lineX = animation.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        image1 = image1?.let { resizeBitmap(it, w, h) }
        image2 = image2?.let { resizeBitmap(it, w, h) }
        // The line image keeps its aspect and is scaled to the view height with integer math, e.g.
        // 20×400 at h 800 becomes 40×800.
        imageLine = imageLine?.let { resizeBitmap(it, it.width * h / it.height, h) }
        startMovingLine()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check stops a second animator when onSizeChanged has already started one; width
        // > 0 skips the attach before layout.
        if (width > 0 && lineAnimator == null) startMovingLine()
    }

    override fun onDetachedFromWindow() {
        lineAnimator?.cancel()
        // Nulling lets the check in onAttachedToWindow pass on reattach.
        lineAnimator = null
        super.onDetachedFromWindow()
    }

    private fun resizeBitmap(bitmap: Bitmap, canvasWidth: Int, canvasHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, canvasWidth, canvasHeight, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val progress = lineX / width
        // Linear in progress. With width 1000 and lineX held to 60..940, the scale runs from 1.006
        // to 1.094, and both images zoom in together as the line moves right.
        val scale = minScale + (maxScale - minScale) * progress

        // Draw left part
        canvas.save()
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, in raw
        // pixels. Only the outer corners are rounded, so the edge at the line stays square.
        val leftRadii = floatArrayOf(30f, 30f, 0f, 0f, 0f, 0f, 30f, 30f) // Top-left and bottom-left rounded
        val leftClipPath = Path().apply {
            addRoundRect(RectF(0f, 0f, lineX, height.toFloat()), leftRadii, Path.Direction.CW)
        }
        canvas.clipPath(leftClipPath)
        image1?.let {
            val matrix = Matrix()
            // Pivots on the left edge, so image1 grows rightward.
            matrix.postScale(scale, scale, 0f, height / 2f)
            canvas.drawBitmap(it, matrix, null)
        }
        canvas.restore()

        // Draw right part
        canvas.save()
        val rightRadii = floatArrayOf(0f, 0f, 30f, 30f, 30f, 30f, 0f, 0f) // Top-right and bottom-right rounded
        val rightClipPath = Path().apply {
            addRoundRect(RectF(lineX, 0f, width.toFloat(), height.toFloat()), rightRadii, Path.Direction.CW)
        }
        canvas.clipPath(rightClipPath)
        image2?.let {
            val matrix = Matrix()
            // Pivots on the right edge, so image2 grows leftward by the same scale as image1.
            matrix.postScale(scale, scale, width.toFloat(), height / 2f)
            canvas.drawBitmap(it, matrix, null)
        }
        // After this restore, the line is drawn unclipped, centred on lineX from the top.
        canvas.restore()

        // Draw the line
        imageLine?.let { canvas.drawBitmap(it, lineX - (it.width / 2f), 0f, null) }
    }
}
