package com.ai.faceswapapp.facesnap.widget.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.ai.faceswapapp.facesnap.R

/**
 * A FrameLayout that shows a blurred copy of what the root view draws behind it, with the overlay
 * colour (blurOverlayColor) on top. setupWith starts it; the returned facade sets the clear
 * drawable and the radius.
 */
class BlurView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mOverlayColor = Color.TRANSPARENT
    private var mRoot: ViewGroup? = null
    private var mAlgorithm: BlurAlgorithm? = null
    private var mFrameClearDrawable: Drawable? = null
    private var mBlurRadius = 16f
    private var mBitmap: Bitmap? = null
    private var mCanvas: Canvas? = null
    private var mDrawingCopy = false
    private val mRootLocation = IntArray(2)
    private val mLocation = IntArray(2)

    private val mPreDrawListener = ViewTreeObserver.OnPreDrawListener {
        updateCopy()
        true
    }

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurView, defStyleAttr, 0)
        mOverlayColor = a.getColor(R.styleable.BlurView_blurOverlayColor, Color.TRANSPARENT)
        a.recycle()
    }

    fun setupWith(root: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade {
        mRoot?.viewTreeObserver?.removeOnPreDrawListener(mPreDrawListener)
        mAlgorithm?.destroy()
        mRoot = root
        mAlgorithm = algorithm
        if (isAttachedToWindow) {
            root.viewTreeObserver.addOnPreDrawListener(mPreDrawListener)
        }
        return BlurViewFacade()
    }

    inner class BlurViewFacade {
        fun setFrameClearDrawable(drawable: Drawable?): BlurViewFacade {
            mFrameClearDrawable = drawable
            return this
        }

        fun setBlurRadius(radius: Float): BlurViewFacade {
            mBlurRadius = radius
            invalidate()
            return this
        }
    }

    /**
     * Draws the root, scaled down by SCALE, into the copy at this view's position.
     */
    private fun updateCopy() {
        val root = mRoot ?: return
        if (mDrawingCopy || width == 0 || height == 0) {
            return
        }
        val w = (width / SCALE).toInt().coerceAtLeast(1)
        val h = (height / SCALE).toInt().coerceAtLeast(1)
        if (mBitmap?.width != w || mBitmap?.height != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            mCanvas = Canvas(mBitmap!!)
        }
        val canvas = mCanvas ?: return
        root.getLocationOnScreen(mRootLocation)
        getLocationOnScreen(mLocation)
        canvas.save()
        canvas.scale(1f / SCALE, 1f / SCALE)
        canvas.translate((mRootLocation[0] - mLocation[0]).toFloat(), (mRootLocation[1] - mLocation[1]).toFloat())
        mFrameClearDrawable?.let {
            it.setBounds(0, 0, root.width, root.height)
            it.draw(canvas)
        } ?: canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
        mDrawingCopy = true
        try {
            root.draw(canvas)
        } finally {
            mDrawingCopy = false
            canvas.restore()
        }
        mBitmap = mAlgorithm?.blur(this, mBitmap!!, mBlurRadius / SCALE) ?: mBitmap
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // While the root is drawn into the copy, this view (inside the root) draws nothing.
        if (mDrawingCopy) {
            return
        }
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        mBitmap?.let {
            canvas.save()
            canvas.scale(SCALE, SCALE)
            canvas.drawBitmap(it, 0f, 0f, null)
            canvas.restore()
        }
        canvas.drawColor(mOverlayColor)
        super.onDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRoot?.viewTreeObserver?.addOnPreDrawListener(mPreDrawListener)
    }

    override fun onDetachedFromWindow() {
        mRoot?.viewTreeObserver?.removeOnPreDrawListener(mPreDrawListener)
        mAlgorithm?.destroy()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SCALE = 4f
    }
}
