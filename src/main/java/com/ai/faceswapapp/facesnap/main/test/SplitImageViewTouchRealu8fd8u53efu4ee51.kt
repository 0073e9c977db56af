/*
 * Shows two bitmaps side by side, split by a vertical divider at lineX that the user drags.
 * Nothing is drawn until setImage has supplied both bitmaps. The left bitmap is clipped to the
 * area from 0 to lineX and the right one from lineX to the view width. Both are scaled about the
 * view centre by a factor that grows from minScale to maxScale as the divider moves right.
 * onSizeChanged stretches the divider bitmap to the view height and centres lineX once. Touch
 * handling then moves lineX and invalidates the view to redraw.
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
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class SplitImageViewTouchRealu8fd8u53efu4ee51 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var TAG : String =  "SplitImageView"

    private val interpolator: Interpolator = SharpAccelerateDecelerateInterpolator()
    private val maxScale = 1.2f
    private val minScale = 1f

    private var margin = OpenScreenUtil.dp2pxF(20f)
    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null
    private var mCircleCorner = OpenScreenUtil.dp2pxF(0f)
    /**
     * The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
     * bottom-left corners, so the left clip rounds only its outer (left) corners.
     */
    private var mPathCornerLeft = floatArrayOf(
        mCircleCorner, mCircleCorner,
        0F, 0F,
        0F, 0F,
        mCircleCorner, mCircleCorner
    )

    private var mPathCornerRight = floatArrayOf(
        0f, 0f,
        mCircleCorner, mCircleCorner,
        mCircleCorner, mCircleCorner,
        0f, 0f
    )
    private val mRectTempLeft = RectF()
    private val mRectTempRight = RectF()
    private val mPathLeft = Path()
    private val mPathRight = Path()
    private val mMatrixLeft = Matrix()
    private val mMatrixRight = Matrix()

    private var mValueAnimator: ValueAnimator? = null

    private var lineX = 0f

    /**
     * Resizing runs only on the first size change, so a later change does not rescale the divider
     * bitmap again or re-centre a line the user has already dragged.
     */
    private var hasResized = false

    init {

        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
        lineX = width / 2f
    }

    /**
     * Passing null for either bitmap makes onDraw draw nothing.
     */
    fun setImage(bitmap1: Bitmap?, bitmap2: Bitmap?) {
        image1 = bitmap1
        image2 = bitmap2
        requestLayout()
        invalidate()

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if(!hasResized){
            imageLine = imageLine?.let{
                resizeVerLineBitmap(it, OpenScreenUtil.dp2px(1), h)
            }

            // width is still 0 in init, so center the divider once the size is known
            lineX = w / 2f
            hasResized = true
        }

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (image1 == null || image2 == null) return

        // With width 1000 and lineX 250, progress is 0.25 and scale is 1 + 0.2 × 0.25 = 1.05.
        val progress = lineX / width
        val scale = minScale + (maxScale - minScale) * progress

        // save and restore keep the left clip from also limiting the right draw.
        canvas.save()
        mPathLeft.reset()
        mRectTempLeft.set(0f, 0f, lineX, height.toFloat())
        mPathLeft.addRoundRect(mRectTempLeft, mPathCornerLeft, Path.Direction.CW)
        canvas.clipPath(mPathLeft)
        mMatrixLeft.reset()
        // Both matrices use the same pivot at the view centre, so the two halves line up as one
        // scaled image across the divider.
        mMatrixLeft.postScale(scale, scale, width / 2f, height / 2f)
        canvas.drawBitmap(image1!!, mMatrixLeft, null)

        canvas.restore()

        canvas.save()
        mPathRight.reset()
        mRectTempRight.set(lineX, 0f, width.toFloat(), height.toFloat())
        mPathRight.addRoundRect(mRectTempRight, mPathCornerRight, Path.Direction.CW)
        canvas.clipPath(mPathRight)
        mMatrixRight.reset()
        mMatrixRight.postScale(scale, scale, width / 2f, height / 2f)
        canvas.drawBitmap(image2!!, mMatrixRight, null)

        canvas.restore()


        // Centres the divider bitmap on lineX; a 3 px wide bitmap is drawn starting at lineX −
        // 1.5.
        val lineLeft = lineX - (imageLine?.width ?: 0) / 2f
        canvas.drawBitmap(imageLine!!, lineLeft, 0f, null)
    }


    //竖线缩放
    private fun resizeVerLineBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // createScaledBitmap stretches to exactly the target size, ignoring aspect ratio, with
        // filtering enabled.
        L.v(TAG,"resizeVerLineBitmap:: $targetWidth    $targetHeight")
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        return scaledBitmap
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The gesture is claimed only when the press lands within margin of the divider.
                // Otherwise super.onTouchEvent's result decides whether this view gets the rest of
                // the gesture.
                if (event.x in (lineX - margin)..(lineX + margin)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Clamping keeps the divider at least margin from each edge; with width 1000 and
                // margin 60, lineX stays in 60..940.
                lineX = event.x.coerceIn(margin, width - margin)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lets the parent intercept touches again once the drag ends.
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
