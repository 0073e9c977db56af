/*
 * Draws two resource bitmaps side by side, split at a vertical divider whose x position sweeps
 * back and forth across the view until the animator is cancelled. Each animation frame writes the
 * new position into lineX and invalidates. onDraw then clips the first bitmap to the area left of
 * lineX and the second to the area right of it, zooms both by a factor that grows with lineX, and
 * draws the divider bitmap centred on it. onSizeChanged rescales the bitmaps and restarts the
 * sweep, while the window callbacks start and release the animator.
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

class SplitImageView6u597du7684u5907u4efd @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val cornerRadius = 10 * context.resources.displayMetrics.density // 转换为像素
    private var lineX = 0f
    private var lineAnimator: ValueAnimator? = null
    private var baseSpeed = 300 * context.resources.displayMetrics.density// 每秒移动像素
    private val interpolator: Interpolator = SharpAccelerateDecelerateInterpolator()

    // 图像缩放参数
    private val maxScale = 1.3f
    private val minScale = 1.0f

    // 绘制相关对象
    private var margin = OpenScreenUtil.dp2pxF(20f)

    /**
     * Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so each piece
     * rounds only its outer corners and the edge at the divider stays square.
     */
    private var mPathCornerLeft = floatArrayOf( // 左图的圆角
        30f, 30f, 0f, 0f, 0f, 0f, 30f, 30f
    )
    private var mPathCornerRight = floatArrayOf( // 右图的圆角
        0f, 0f, 30f, 30f, 30f, 30f, 0f, 0f
    )
    private var mRectTempLeft = RectF()
    private var mRectTempRight = RectF()
    private var mPathLeft = Path()
    private var mPathRight = Path()

    private var image1: Bitmap? = null
    private var image2: Bitmap? = null
    private var imageLine: Bitmap? = null

    init {
        // 加载原始图片
        image1 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_0)
        image2 = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pay_anim_1)
        imageLine = BitmapFactory.decodeResource(context.resources, R.drawable.icon_line_ver2)
    }

    private fun startMovingLine() {
        lineAnimator?.cancel()
        // The range keeps the divider margin away from both edges, and width is read now, so this
        // must run after layout has given the view a size.
        lineAnimator = ValueAnimator.ofFloat(margin, width - margin).apply {
            // Float division of width by speed: at density 3 the speed is 900 px/s, so a 1080 px
            // view gives 1200 ms per one-way pass, although the divider travels only width minus
            // two margins.
            duration = (width / baseSpeed * 1000).toLong() // 移动一次所需的时间
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = this@SplitImageView6u597du7684u5907u4efd.interpolator
            addUpdateListener {
                lineX = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before the first layout width is 0, so starting the sweep is left to onSizeChanged, and
        // the null check keeps an existing animator in place.
        if (width > 0 && lineAnimator == null) {
            startMovingLine()
        }
    }

    override fun onDetachedFromWindow() {
        lineAnimator?.cancel()
        lineAnimator = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 预处理原始图片
        image1 = image1?.resizeBitmap(w, h)
        image2 = image2?.resizeBitmap(w, h)

        // 竖线按高度等比缩放
        imageLine = imageLine?.let { it.resizeBitmap(it.width * h / it.height, h) }

        startMovingLine()
    }

    private fun Bitmap.resizeBitmap(width: Int, height: Int): Bitmap {
        val bitmap =
            Bitmap.createScaledBitmap(this, width, height, true)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 计算当前缩放比例 (线到右侧时达到最大)
        val progress = lineX / width
        val currentScale = minScale + (maxScale - minScale) * progress

        // 绘制左侧图片
        canvas.save()
        mPathLeft.reset()
        mRectTempLeft.set(0f, 0f, lineX, height.toFloat())
        mPathLeft.addRoundRect(mRectTempLeft, mPathCornerLeft, Path.Direction.CW)
        canvas.clipPath(mPathLeft)

        val matrix = Matrix().apply {
            // Pivoting on the left edge's midpoint keeps the first image anchored to the left side
            // while it grows rightward and evenly up and down; the second image mirrors this about
            // the right edge.
            postScale(currentScale, currentScale, 0f, height / 2f)
        }
        image1?.let {
            canvas.drawBitmap(it, matrix, null)
        }
        canvas.restore()

        // 右侧图片
        canvas.save()
        mPathRight.reset()
        mRectTempRight.set(lineX, 0f, width.toFloat(), height.toFloat())
        mPathRight.addRoundRect(mRectTempRight, mPathCornerRight, Path.Direction.CW)
        canvas.clipPath(mPathRight)
        val matrix2 = Matrix().apply {
            postScale(currentScale, currentScale, width.toFloat(), height / 2f)
        }
        image2?.let {
            canvas.drawBitmap(it, matrix2, null)
        }
        canvas.restore()
        // 绘制移动的竖线
        imageLine?.let {
            // Offsetting by half the bitmap width centres the divider on lineX, and drawing it
            // last puts it above both images.
            canvas.drawBitmap(it, lineX - it.width / 2f, 0f, null)
        }
    }
}
