/*
 * Runs a self-playing before/after demo from two fixed drawables and a divider bitmap loaded in
 * init. Each size change stretches both images to the view size and the divider to the view
 * height. It then restarts an endless animator that sweeps lineX between margin and width − margin
 * and back. Each frame clips the left image to the area left of the line and the right image to
 * the area right of it. Both images scale up to 1.3 as the line moves right. Attach and detach
 * start and cancel that animator.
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
import android.view.animation.Interpolator

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class SplitImageViewu6700u7ec8u597du7528 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val cornerRadius = 10f * resources.displayMetrics.density // DP转像素
    /**
     * Sweep speed in pixels per second, used to turn the view width into an animation duration.
     */
    private var baseSpeed = 300f * context.resources.displayMetrics.density

    private val interpolator: Interpolator = SharpAccelerateDecelerateInterpolator()
    private val maxScale = 1.3f
    private val minScale = 1f

    private var margin = OpenScreenUtil.dp2pxF(20f)
    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null
    /**
     * Radii are fixed 30 px pairs, not density-scaled; the left clip rounds only its outer
     * corners, and the right one mirrors it.
     */
    private var mPathCornerLeft = floatArrayOf(
        30f, 30f,
        0F, 0F,
        0F, 0F,
        30f, 30f
    )
    private var mPathCornerRight = floatArrayOf(
        0f, 0f,
        30f, 30f,
        30f, 30f,
        0f, 0f
    )
    private val mRectTempLeft = RectF()
    private val mRectTempRight = RectF()
    private val mPathLeft  = Path()
    private val mPathRight = Path()
    private val mMatrixLeft = Matrix()
    private val mMatrixRight = Matrix()

    private var lineX = 0f
    private var mValueAnimator: ValueAnimator? = null

    init {
        image1 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_0)
        image2 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_1)
        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Stretching to exactly w × h makes bitmap pixels line up with view coordinates before
        // scaling.
        image1 = image1?.let { resizeBitmap(it, w, h) }
        image2 = image2?.let { resizeBitmap(it, w, h) }
        imageLine = imageLine?.let {
            // Keeps the divider's aspect ratio: a 6 × 100 bitmap with h 500 becomes 30 × 500. The
            // multiply happens before the integer divide.
            val targetWidth = (it.width * h / it.height)
            resizeBitmap(it, targetWidth, h)
        }
        // The animator range and duration depend on the final width, so they are rebuilt here on
        // every size change.
        startMovingLine()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the sweep after reattaching; this is null until the first size change has built
        // it.
        mValueAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops update callbacks from invalidating a detached view.
        mValueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun startMovingLine() {
        mValueAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(margin, (width - margin))
        mValueAnimator = animator
        // With width 1080 and density 3, baseSpeed is 900 px/s, so one pass takes 1200 ms, and the
        // reverse pass takes as long.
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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With width 1000 and lineX 500, scale is 1 + 0.3 × 0.5 = 1.15.
        val progress = lineX / width
        val scale = minScale + (maxScale - minScale) * progress

        // 左图
        canvas.save()
        mPathLeft.reset()
        mRectTempLeft.set(0f, 0f, lineX, height.toFloat())
        mPathLeft.addRoundRect(mRectTempLeft, mPathCornerLeft, Path.Direction.CW)
        canvas.clipPath(mPathLeft)
        mMatrixLeft.reset()
        // The pivot on the left edge keeps the left image anchored there as it grows; the right
        // image pivots on the right edge instead.
        mMatrixLeft.postScale(scale, scale, 0f, height / 2f)
        canvas.drawBitmap(image1!!, mMatrixLeft, null)
        canvas.restore()

        // 右图
        canvas.save()
        mPathRight.reset()
        mRectTempRight.set(lineX, 0f, width.toFloat(), height.toFloat())
        mPathRight.addRoundRect(mRectTempRight, mPathCornerRight, Path.Direction.CW)
        canvas.clipPath(mPathRight)
        mMatrixRight.reset()
        mMatrixRight.postScale(scale, scale, width.toFloat(), height / 2f)
        canvas.drawBitmap(image2!!, mMatrixRight, null)
        canvas.restore()



        // Centres the divider bitmap horizontally on lineX.
        val lineLeft = lineX - (imageLine?.width ?: 0) / 2f
        canvas.drawBitmap(imageLine!!, lineLeft, 0f, null)
    }


    private fun resizeBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // Filtering is enabled, so the scaled result is smoothed rather than sampled pixel by
        // pixel.
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
    }
}
