/*
 * Shows two caller-supplied bitmaps split by a vertical divider that the user drags, with no
 * animator driving it. On the first non-empty size change, the divider bitmap is rescaled to the
 * view height and placed at the centre. onTouchEvent takes a gesture only when it starts near the
 * divider, then moves lineX with the finger, clamped away from the edges, and invalidates. onDraw
 * clips the first image to the left of lineX and the second to the right, zooms both about the
 * view centre by a factor that grows with lineX, and draws the divider on top.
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

class SplitImageViewTouchReal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var lineX = 0f
    private var TAG = "SplitImageView"
    private var hasResized = false
    private val interpolator: Interpolator = SharpAccelerateDecelerateInterpolator()

    // 图像缩放参数
    private val maxScale = 1.2f
    private val minScale = 1.0f

    // 绘制相关对象
    private var margin = OpenScreenUtil.dp2pxF(20f)
    private var mCircleCorner = OpenScreenUtil.dp2pxF(0f)
    private var mPathCornerLeft = floatArrayOf( // 左图的圆角
        mCircleCorner, mCircleCorner, 0f, 0f, 0f, 0f, mCircleCorner, mCircleCorner
    )
    private var mPathCornerRight = floatArrayOf( // 右图的圆角
        0f, 0f, mCircleCorner, mCircleCorner, mCircleCorner, mCircleCorner, 0f, 0f
    )
    private var mRectTempLeft = RectF()
    private var mRectTempRight = RectF()
    private var mPathLeft = Path()
    private var mPathRight = Path()
    private var mMatrixLeft = Matrix()
    private var mMatrixRight = Matrix()

    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null

    private var mValueAnimator: ValueAnimator? = null

    init {
        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)

    }

    fun setImage(img1: Bitmap?, img2: Bitmap?) {
        this.image1 = img1
        this.image2 = img2
        requestLayout()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Size changes with zero width or height are ignored, and only the first valid one runs,
        // so later resizes keep the current divider position and bitmap.
        if (w > 0&&h>0 && !hasResized) {
            // 预处理原始竖线图片
            imageLine =
                imageLine?.resizeVerLineBitmap(OpenScreenUtil.dp2px(1), h)

            // 竖线初始位于中间
            lineX = w / 2f
            hasResized = true
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }




    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing, not even the divider, is drawn until setImage has supplied both images.
        if (image1 == null || image2 == null) return

        // 计算当前缩放比例 (线到右侧时达到最大)
        val progress = lineX / width
        val currentScale = minScale + (maxScale - minScale) * progress

        // 绘制左侧图片
        canvas.save()
        mPathLeft.reset()
        mRectTempLeft.set(0f, 0f, lineX, height.toFloat())
        mPathLeft.addRoundRect(mRectTempLeft, mPathCornerLeft, Path.Direction.CW)
        canvas.clipPath(mPathLeft)

        // 以中心为原点缩放
        mMatrixLeft.reset()
        mMatrixLeft.postScale(
            currentScale, currentScale, width / 2f, height / 2f
        )

        image1?.let {
            canvas.drawBitmap(it, mMatrixLeft, null)
        }
        canvas.restore()

        // 右侧图片
        canvas.save()
        mPathRight.reset()
        mRectTempRight.set(lineX, 0f, width.toFloat(), height.toFloat())
        mPathRight.addRoundRect(mRectTempRight, mPathCornerRight, Path.Direction.CW)
        canvas.clipPath(mPathRight)

        mMatrixRight.reset()
        mMatrixRight.postScale(
            currentScale, currentScale, width / 2f, height / 2f
        )
        image2?.let {
            canvas.drawBitmap(it, mMatrixRight, null)
        }
        canvas.restore()

        // 绘制移动的竖线
        canvas.drawBitmap(imageLine!!, lineX - (imageLine?.width ?: 0) / 2f, 0f, null)
    }


    /**
     * Returns null instead of scaling when either size is not positive.
     */
    private fun Bitmap.resizeVerLineBitmap(width: Int, height: Int): Bitmap? {
        L.v(TAG, "resizeVerLineBitmap:: $width    $height")
        if(width>0&&height>0){
            return Bitmap.createScaledBitmap(this, width, height, true)
        }
        return null
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The press must land within margin of the divider on either side; a press
                // elsewhere falls through to View's default handling, which does not take the
                // gesture for a view that is not clickable, so no drag follows.
                if (event.x >= lineX - margin && event.x <= lineX + margin) {
                    // Taking the drag here keeps a scrolling parent from capturing the horizontal
                    // moves.
                    parent.requestDisallowInterceptTouchEvent(true) // 阻止父容器拦截触摸
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Clamping keeps the divider margin away from each edge: with margin 60 in a 1000
                // px view, a finger at x 20 puts it at 60.
                lineX = event.x.coerceIn(margin, width - margin)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Lets the parent intercept again once the finger lifts or the gesture is
                // cancelled.
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }

        return super.onTouchEvent(event)
    }

}
