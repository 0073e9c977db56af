/*
 * Shows two bitmaps split by a draggable vertical divider, image1 on the left and image2 on the
 * right, both zoomed by one factor that grows as the divider moves right. The first onSizeChanged
 * with a positive height centers the divider and fits the divider bitmap to the view height.
 * onTouchEvent updates lineX. onDraw derives the zoom from lineX, clips each side, draws the
 * bitmaps through a matrix and overlays the divider. Both bitmaps must be set through setImage
 * before anything is drawn.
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

/**
 * 图片对比控件
 *
 */
class SplitImageViewTouchRealu53efu4ee5u76f4u63a5u75281_u6709u7f29u653eu6548u679c @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var hasResized = false

    private var lineX = 0f // 分割线X坐标，由触摸拖动更新
    private var TAG: String = "SplitImageView" // 日志TAG

    private val interpolator: Interpolator = SharpAccelerateDecelerateInterpolator()
    /**
     * Reached only when lineX equals width; dragging stops margin short of each edge, so after a
     * drag the zoom stays just inside minScale to maxScale.
     */
    private val maxScale = 1.2f // 分割线在最右侧时的最大倍数
    private val minScale = 1.0f
    private var mValueAnimator: ValueAnimator? = null // 值动画

    /**
     * Half-width of the touch zone around the divider and the minimum distance the divider keeps
     * from either edge.
     */
    private var margin = OpenScreenUtil.dp2pxF(20f)

    private var mCircleCorner = OpenScreenUtil.dp2pxF(0f)
    /**
     * Radii pairs follow Path.addRoundRect order (top-left, top-right, bottom-right, bottom-left),
     * so each half rounds only its outer corners.
     */
    private var mPathCornerLeft = floatArrayOf(
        mCircleCorner, mCircleCorner,
        0f, 0f,
        0f, 0f,
        mCircleCorner, mCircleCorner
    )
    private var mPathCornerRight = floatArrayOf(
        0f, 0f,
        mCircleCorner, mCircleCorner,
        mCircleCorner, mCircleCorner,
        0f, 0f
    )
    private var mRectTempLeft = RectF()
    private var mRectTempRight = RectF()
    private var mPathLeft = Path()
    private var mPathRight = Path()
    private var mMatrixLeft = Matrix()
    private var mMatrixRight = Matrix()

    private var imageLine: Bitmap? = null

    init {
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
        // Only a positive height triggers the one-time setup, since the divider bitmap is scaled
        // to that height; the width is not checked.
        if (hasResized.not() && h > 0) {
            // 将imageLine缩放到视图高度，宽度1dp
            imageLine = imageLine?.let { resizeVerLineBitmap(it, OpenScreenUtil.dp2px(1), h) }
            lineX = w / 2f
            hasResized = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (image1 == null || image2 == null) return

        // 分割线在宽度中的比例（0为最左，1为最右）
        val progress = lineX / width
        // Linear from minScale to maxScale; with width 1000 and lineX 500, progress is 0.5 and
        // scale is 1.1, which is also the starting zoom while the divider sits centered.
        val scale = minScale + (maxScale - minScale) * progress

        // 绘制image1左半部分
        canvas.save()
        mPathLeft.reset()
        mRectTempLeft.set(
            0f, 0f,
            lineX, height.toFloat()
        )
        mPathLeft.addRoundRect(mRectTempLeft, mPathCornerLeft, Path.Direction.CW)
        canvas.clipPath(mPathLeft)
        mMatrixLeft.reset()
        // The bitmap is drawn at its own pixel size from the view's top-left corner, then zoomed
        // about the view center rather than fitted to the view.
        mMatrixLeft.postScale(scale, scale, width / 2f, height / 2f)
        canvas.drawBitmap(image1!!, mMatrixLeft, null)
        canvas.restore()

        // 绘制image2右半部分
        canvas.save()
        mPathRight.reset()
        mRectTempRight.set(
            lineX, 0f,
            width.toFloat(), height.toFloat()
        )
        mPathRight.addRoundRect(mRectTempRight, mPathCornerRight, Path.Direction.CW)
        canvas.clipPath(mPathRight)
        mMatrixRight.reset()
        // Same zoom as the left side, so the two images line up across the divider and only the
        // clip decides which one shows.
        mMatrixRight.postScale(scale, scale, width / 2f, height / 2f)
        canvas.drawBitmap(image2!!, mMatrixRight, null)
        canvas.restore()

        // 画分割线（拖拽条）
        canvas.drawBitmap(imageLine!!, lineX - (imageLine?.width ?: 0) / 2f, 0f, null)
    }

    private fun resizeVerLineBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        L.v(TAG, "resizeVerLineBitmap:: $width    $height")
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    // 支持触摸拖动分割线
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 判断是否点到分割线
                return if (event.x >= lineX - margin && event.x <= lineX + margin) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    true
                } else super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // With width 1000 and margin 50, x = 990 clamps to 950 and x = -10 to 50.
                lineX = event.x.coerceIn(margin, width - margin)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Returns touch interception to the parent when the finger lifts.
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }
}
