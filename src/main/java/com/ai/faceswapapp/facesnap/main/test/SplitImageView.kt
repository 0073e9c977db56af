/*
 * Shows two bitmaps side by side, split at a vertical divider that an animator sweeps back and
 * forth. setImage supplies the pair, and onDraw draws nothing until both are set. The first
 * onSizeChanged stretches the divider bitmap to the view height and starts the animator. Each
 * animator update stores the position in lineX and invalidates, and onDraw then clips image1 to
 * the left of lineX and image2 to the right of it, zooming both about the view center. Detaching
 * cancels the animator, and re-attaching restarts it once a size is known.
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
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class SplitImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var TAG = "SplitImageView"
    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null
    private var lineX: Float = 0f

    private var mValueAnimator: ValueAnimator? = null
    private val interpolator: Interpolator = SharpAccelerateDecelerateInterpolator()

    private var margin: Float = 0f

    private val baseSpeed: Float = 300 * context.resources.displayMetrics.density

    private val minScale = 1.0f
    private val maxScale = 1.2f

    // Corner Path 节点
    private var mCircleCorner: Float = 0f
    /**
     * Radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left corners, so
     * each clip rounds only its outer corners and stays square at the divider.
     */
    private var mPathCornerLeft: FloatArray
    private var mPathCornerRight: FloatArray
    private var mRectTempLeft: RectF
    private var mRectTempRight: RectF
    private var mPathLeft: Path
    private var mPathRight: Path
    private var mMatrixLeft: Matrix
    private var mMatrixRight: Matrix

    // bitmap 是否调整过
    private var hasResized: Boolean = false



    init {
        margin = OpenScreenUtil.dp2pxF(20f)

        mCircleCorner = OpenScreenUtil.dp2pxF(16f)
        mPathCornerLeft = floatArrayOf(
            mCircleCorner, mCircleCorner,
            0f, 0f,
            0f, 0f,
            mCircleCorner, mCircleCorner
        )
        mPathCornerRight = floatArrayOf(
            0f, 0f,
            mCircleCorner, mCircleCorner,
            mCircleCorner, mCircleCorner,
            0f, 0f
        )
        mRectTempLeft = RectF()
        mRectTempRight = RectF()
        mPathLeft = Path()
        mPathRight = Path()
        mMatrixLeft = Matrix()
        mMatrixRight = Matrix()

        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
    }

    fun setImage(bitmap1: Bitmap?, bitmap2: Bitmap?) {
        this.image1 = bitmap1
        this.image2 = bitmap2
        requestLayout()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This runs once, so later size changes neither rescale the divider nor rebuild the
        // animator, and the sweep keeps the first width.
        if (!hasResized) {
            imageLine = imageLine?.let { resizeVerLineBitmap(it, OpenScreenUtil.dp2px(1), h) }
            startMovingLine()
            hasResized = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before the first size change width is 0 and the range would run from margin to -margin,
        // so the restart waits for hasResized.
        if (hasResized) {
            startMovingLine()
        }
    }

    override fun onDetachedFromWindow() {
        mValueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun startMovingLine() {
        mValueAnimator?.cancel()
        // Each leg lasts 1500 ms and REVERSE plays it back; with width 1080 and a 60 px margin the
        // line sweeps from 60 to 1020 and back.
        mValueAnimator = ValueAnimator.ofFloat(margin, width - margin)
        mValueAnimator?.duration = 1500
        mValueAnimator?.repeatCount = ValueAnimator.INFINITE
        mValueAnimator?.repeatMode = ValueAnimator.REVERSE
        mValueAnimator?.interpolator = interpolator
        mValueAnimator?.repeatCount = ValueAnimator.INFINITE
        mValueAnimator?.addUpdateListener {
            lineX = it.animatedValue as Float
            invalidate()
        }
        mValueAnimator?.start()
    }

    override fun onDraw(canvas: Canvas) {
        if (image1 == null || image2 == null) {
            return
        }
        // Scale grows linearly with the divider: lineX 540 of width 1080 gives fraction 0.5 and
        // scale 1.1, and the margins keep it just short of 1.0 and 1.2.
        val fraction = lineX / width
        val scale = minScale + (maxScale - minScale) * fraction

        // draw left bitmap
        canvas.save()
        mPathLeft.reset()
        mRectTempLeft.set(
            0F,
            0F,
            lineX,
            height.toFloat()
        )
        mPathLeft.addRoundRect(
            mRectTempLeft,
            mPathCornerLeft,
            Path.Direction.CW
        )
        // Each clip sits inside its own save/restore pair, so the right clip is not intersected
        // with the left one.
        canvas.clipPath(mPathLeft)
        mMatrixLeft.reset()
        // Both bitmaps start at the view origin at their own size and zoom about the view center,
        // so the two halves stay aligned across the divider.
        mMatrixLeft.postScale(
            scale,
            scale,
            (width / 2.0f),
            (height / 2.0f)
        )
        canvas.drawBitmap(image1!!, mMatrixLeft, null)
        canvas.restore()

        // draw right bitmap
        canvas.save()
        mPathRight.reset()
        mRectTempRight.set(lineX, 0F, width.toFloat(), height.toFloat())
        mPathRight.addRoundRect(
            mRectTempRight,
            mPathCornerRight,
            Path.Direction.CW
        )
        canvas.clipPath(mPathRight)
        mMatrixRight.reset()
        mMatrixRight.postScale(
            scale,
            scale,
            width / 2.0f,
            height / 2.0f
        )
        canvas.drawBitmap(image2!!, mMatrixRight, null)
        canvas.restore()

        // draw line
        canvas.drawBitmap(
            imageLine!!,
            lineX - (imageLine?.width?:0)/2.0f,
            0F,
            null
        )
    }

    private fun resizeVerLineBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        L.v(TAG, "resizeVerLineBitmap:: $width    $height")
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    private fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        L.v(TAG, "resizeBitmap:: $width    $height")
        // The width and height arguments are only logged: the size is OpenScreenUtil.WIDTH minus
        // dp2px(24), with a height of three quarters of that, e.g. 1008 gives 756.
        val newWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(24)
        val newHeight = (newWidth * 3f/4).toInt()
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }
}
