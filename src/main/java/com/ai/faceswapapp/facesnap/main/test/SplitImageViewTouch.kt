/*
 * Shows two caller-supplied bitmaps split by a thin vertical divider that sweeps back and forth
 * across the view on a fixed timer. setImage stores the pair. On the first size change the divider
 * bitmap is rescaled to the view height and an infinite animator starts, feeding lineX and
 * invalidating on every frame. onDraw clips the first image to the left of lineX and the second to
 * the right, zooms both about the view centre by a factor tied to lineX, and draws the divider on
 * top. Attaching resumes the existing animator, and detaching cancels it but keeps it.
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

class SplitImageViewTouch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var lineX = 0f
    private var TAG = "SplitImageView"
    /**
     * Set after the first size change, so later resizes neither rescale the divider nor rebuild
     * the sweep, and the sweep range stays tied to the first measured width.
     */
    private var hasResized = false
    private val interpolator: Interpolator = SharpAccelerateDecelerateInterpolator()

    // 图像缩放参数
    private val maxScale = 1.2f
    private val minScale = 1.0f

    // 绘制相关对象
    private var margin = OpenScreenUtil.dp2pxF(20f)
    private var mCircleCorner = OpenScreenUtil.dp2pxF(0f)
    /**
     * Radii pairs run top-left, top-right, bottom-right, bottom-left: the outer corners use
     * mCircleCorner and the corners at the divider are zero.
     */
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

    // 竖线移动动画
    private var mValueAnimator: ValueAnimator? = null

    init {
        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)

    }

    fun setImage(img1: Bitmap?, img2: Bitmap?) {
        this.image1 = img1
        this.image2 = img2
        // requestLayout and invalidate together make the view re-measure and repaint with the new
        // images.
        requestLayout()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!hasResized) {
            // 预处理原始竖线图片
            imageLine =
                imageLine?.resizeVerLineBitmap(OpenScreenUtil.dp2px(1), h)

            startMovingLine()
            hasResized =
                true // 只执行一次
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Until the first size change the animator is null and this does nothing; after a detach,
        // start() runs the cancelled animator again from the beginning.
        mValueAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        mValueAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun startMovingLine() {
        mValueAnimator?.cancel()
        mValueAnimator = ValueAnimator.ofFloat(margin, width - margin).apply {
            // Each one-way pass takes 1.5 s whatever the width.
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = this@SplitImageViewTouch.interpolator

            repeatCount = ValueAnimator.INFINITE

            addUpdateListener {
                lineX = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without both images nothing is drawn, not even the divider.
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
        // Both images are scaled about the view centre with the same factor, so they grow evenly
        // on all sides and matching pixels stay aligned across the divider.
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
     * Stretches the divider to the given width and height without keeping its aspect ratio.
     */
    private fun Bitmap.resizeVerLineBitmap(width: Int, height: Int): Bitmap {
        L.v(TAG, "resizeVerLineBitmap:: $width    $height")
        return Bitmap.createScaledBitmap(this, width, height, true)
    }

    private fun Bitmap.resizeBitmap(width: Int, height: Int): Bitmap {
        L.v(TAG, "resizeBitmap:: $width    $height")
        // 按屏幕宽度缩放为 4:3
        val screenWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(24)
        return Bitmap.createScaledBitmap(this, screenWidth, (screenWidth * 3f / 4).toInt(), true)
    }


}
