/*
 * Adds press feedback to a FrameLayout without consuming touches: dispatchTouchEvent records the
 * press point and starts an animator that grows mRadius, each frame invalidates, and dispatchDraw
 * paints the background, hover tint and circle either under or over the children according to
 * mRippleOverlay. The layout comes either from XML attributes read in init or from wrapping an
 * existing view at runtime through on(view) and create().
 */
package com.ai.faceswapapp.facesnap.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ai.faceswapapp.facesnap.R
import kotlin.math.hypot

/**
 * Wraps one child and draws a touch ripple (a circle growing from the touch point) and, with
 * rippleHover, a tint while pressed. Clicks stay with the child. Attributes: mrl_rippleColor,
 * mrl_rippleAlpha, mrl_rippleDuration, mrl_rippleOverlay (draw over the child), mrl_rippleHover,
 * mrl_rippleRoundedCorners, mrl_rippleBackground.
 */
class MaterialRippleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by the tint and the circle; its color and alpha are set again on every draw.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRippleColor = Color.BLACK
    private var mRippleAlpha = 0.2f
    private var mRippleDuration = 350
    private var mRippleOverlay = false
    private var mRippleHover = true
    private var mRoundedCorners = 0f
    private var mRippleBackground = Color.TRANSPARENT

    /**
     * Ripple centre in this view's coordinates and its current radius, set by startRipple and its
     * animator.
     */
    private var mRadius = 0f
    private var mX = 0f
    private var mY = 0f
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it drives only the hover tint.
     */
    private var mPressed = false
    /**
     * Whether it is running decides if the circle is drawn, so the circle disappears when the
     * animation ends even while the finger is still down.
     */
    private var mAnimator: ValueAnimator? = null
    private val mClipPath = Path()

    init {
        setWillNotDraw(false)
        // Each missing attribute keeps the field default, since that default is passed as the
        // fallback.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaterialRippleLayout)
        mRippleColor = a.getColor(R.styleable.MaterialRippleLayout_mrl_rippleColor, mRippleColor)
        mRippleAlpha = a.getFloat(R.styleable.MaterialRippleLayout_mrl_rippleAlpha, mRippleAlpha)
        mRippleDuration = a.getInt(R.styleable.MaterialRippleLayout_mrl_rippleDuration, mRippleDuration)
        mRippleOverlay = a.getBoolean(R.styleable.MaterialRippleLayout_mrl_rippleOverlay, mRippleOverlay)
        mRippleHover = a.getBoolean(R.styleable.MaterialRippleLayout_mrl_rippleHover, mRippleHover)
        mRoundedCorners = a.getDimension(R.styleable.MaterialRippleLayout_mrl_rippleRoundedCorners, 0f)
        mRippleBackground = a.getColor(R.styleable.MaterialRippleLayout_mrl_rippleBackground, mRippleBackground)
        a.recycle()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // A new press moves the centre and restarts the ripple from radius 0.
            MotionEvent.ACTION_DOWN -> {
                mPressed = true
                mX = ev.x
                mY = ev.y
                startRipple()
            }
            // Release clears only the tint; a running ripple keeps growing until its animator
            // ends.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mPressed = false
                invalidate()
            }
        }
        // The event still reaches the child through super, so clicks and scrolling behave as they
        // would without the ripple.
        return super.dispatchTouchEvent(ev)
    }

    private fun startRipple() {
        // Cancelled first so two animators never write mRadius at once.
        mAnimator?.cancel()
        // Distance to the farthest corner, so the circle ends up covering the whole view; e.g. a
        // 200x100 view touched at (50, 20) gives hypot(150, 80) = 170.
        val end = hypot(maxOf(mX, width - mX), maxOf(mY, height - mY))
        mAnimator = ValueAnimator.ofFloat(0f, end).apply {
            duration = mRippleDuration.toLong()
            addUpdateListener {
                mRadius = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun drawRipple(canvas: Canvas) {
        canvas.save()
        // The path is rebuilt on every draw, so it follows the current size.
        if (mRoundedCorners > 0) {
            mClipPath.reset()
            mClipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), mRoundedCorners, mRoundedCorners, Path.Direction.CW)
            canvas.clipPath(mClipPath)
        }
        // Maps 0..1 to 0..255 (0.2 gives 51) and clamps values outside. Alpha is set after color
        // because setting the color replaces the paint's alpha.
        val alpha = (255 * mRippleAlpha).toInt().coerceIn(0, 255)
        mPaint.color = mRippleColor
        mPaint.alpha = alpha
        if (mPressed && mRippleHover) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint)
        }
        if (mAnimator?.isRunning == true) {
            canvas.drawCircle(mX, mY, mRadius, mPaint)
        }
        // Undoes the rounded clip so the children and later drawing are not clipped by it.
        canvas.restore()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Painted first, so it lies under both the ripple and the children.
        if (mRippleBackground != Color.TRANSPARENT) {
            canvas.drawColor(mRippleBackground)
        }
        // Without overlay the ripple is drawn before the children and can be hidden by opaque
        // children; with overlay it is drawn on top of them.
        if (!mRippleOverlay) {
            drawRipple(canvas)
        }
        super.dispatchDraw(canvas)
        if (mRippleOverlay) {
            drawRipple(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the animator from invalidating a view that is no longer attached.
        mAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Builds a MaterialRippleLayout around child: the layout takes the child's place (index and
     * layout params) in its parent.
     */
    class RippleBuilder(private val child: View) {
        /**
         * Same defaults as the layout's fields; rounded corners, duration and background are not
         * settable here and keep the class defaults.
         */
        private var overlay = false
        private var alpha = 0.2f
        private var color = Color.BLACK
        private var hover = true

        fun rippleOverlay(overlay: Boolean): RippleBuilder = apply { this.overlay = overlay }
        fun rippleAlpha(alpha: Float): RippleBuilder = apply { this.alpha = alpha }
        fun rippleColor(color: Int): RippleBuilder = apply { this.color = color }
        fun rippleHover(hover: Boolean): RippleBuilder = apply { this.hover = hover }

        fun create(): MaterialRippleLayout {
            // Built without attributes, so init keeps the defaults and the four builder values are
            // then written over them.
            val layout = MaterialRippleLayout(child.context)
            layout.mRippleOverlay = overlay
            layout.mRippleAlpha = alpha
            layout.mRippleColor = color
            layout.mRippleHover = hover
            val parent = child.parent as? ViewGroup
            var index = 0
            if (parent != null) {
                // The index is read before removal so the layout can take the same slot.
                index = parent.indexOfChild(child)
                parent.removeView(child)
            }
            // The child's original params go to the layout, while the child itself fills the
            // layout with MATCH_PARENT.
            val params = child.layoutParams
            layout.addView(child, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // With no parent the child is only wrapped, and the caller must add the returned
            // layout somewhere itself.
            if (parent != null) {
                if (params != null) parent.addView(layout, index, params) else parent.addView(layout, index)
            }
            return layout
        }
    }

    companion object {
        @JvmStatic
        fun on(view: View): RippleBuilder {
            return RippleBuilder(view)
        }
    }
}
