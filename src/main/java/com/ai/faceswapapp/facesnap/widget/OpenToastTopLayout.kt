/*
 * Queues non-empty messages and shows them one at a time in a view that slides down from above its
 * resting place, waits, then slides back up. setContentText adds each message to a FIFO queue and
 * starts processing only when nothing is on screen. processNextRequest puts the head message into
 * both text views and calls show, which runs the slide-down and posts the slide-up after Delay.
 * The mRunning flag is set by show and cleared by the slide-up's end listener, so the next message
 * starts only after the previous toast has left. The style only decides which of the two text
 * views is visible.
 */
package com.ai.faceswapapp.facesnap.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker
import java.util.LinkedList
import java.util.Queue

/**
 * Show toast view on top of screen
 */
class OpenToastTopLayout : RelativeLayout {

    companion object {
        var TYPE_NORMAL = 0
        var TYPE_ALPHA = 1
    }

    private var mContext: Context
    private var mView: View? = null
    private var mRunning: Boolean = false
    /**
     * Given in dp and converted to pixels each time an animation is built.
     */
    private var Distance = 100.0f //distance to move from top every time show view
    private var Duration: Long = 600 //duration of move from top every time show view
    private var Delay: Long = 2000 //delay until move back if content are showing
    private var Interpolator = LinearInterpolator()
    private var mType = TYPE_NORMAL
    /**
     * Holds messages that arrive while a toast is on screen, drained in arrival order.
     */
    private val requestQueue: Queue<String> = LinkedList()

    constructor(context: Context) : super(context) {
        this.mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        mView = View.inflate(mContext, R.layout.item_toast_top_layout, this)
        showTextViewByType()
    }


    /**
     * Set toast message and show on top
     */
    fun setContentText(text: String?) {
        if (text != null && text.isNotEmpty()) {
            requestQueue.add(text)
            // While running, the message only waits; the slide-up end listener picks it up later.
            if (!mRunning) processNextRequest()
        }
    }

    /**
     * Set toast style
     */
    fun setToastStyle(type: Int) {
        mType = type
        showTextViewByType()
    }

    private fun processNextRequest() {
        // An empty queue ends the chain with mRunning still false, so the next setContentText
        // starts again.
        val request: String = requestQueue.poll() ?: return
        setContentByType(request)
        show()
    }

    private fun showTextViewByType() {
        if (mType == TYPE_NORMAL) {
            val tvToastText: TextView? = mView?.findViewById(R.id.tv_toast_text)
            tvToastText?.visibility = View.VISIBLE
            val tvToastTextAlpha: TextView? = mView?.findViewById(R.id.tv_toast_text_alpha)
            tvToastTextAlpha?.visibility = View.GONE
        } else if (mType == TYPE_ALPHA) {
            val tvToastText: TextView? = mView?.findViewById(R.id.tv_toast_text)
            tvToastText?.visibility = View.GONE
            val tvToastTextAlpha: TextView? = mView?.findViewById(R.id.tv_toast_text_alpha)
            tvToastTextAlpha?.visibility = View.VISIBLE
        }
        blur()
    }

    private fun setContentByType(content: String?) {
        val tvToastText: TextView? = mView?.findViewById(R.id.tv_toast_text)
        // Both views get the same text, so whichever one the style leaves visible shows it.
        tvToastText?.text = if (StringChecker.isEmpty(content)) "" else content
        val tvToastTextAlpha: TextView? = mView?.findViewById(R.id.tv_toast_text_alpha)
        tvToastTextAlpha?.text = if (StringChecker.isEmpty(content)) "" else content
        blur()
    }

    private fun blur() {
    }

    //show text, then hide it after the delay

    private fun show() {
        // Guards against a second overlapping slide-down.
        if (mRunning) return
        mRunning = true
        startSlideDownAnimation(Distance, Duration, Interpolator)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // The slide-up runs only if OpenContextUtils reports the activity behind mContext as
            // valid.
            if (OpenContextUtils.isActivityValid(mContext)) endSlideDownAnimation(Distance, Duration, Interpolator)
        }, Delay)
    }

    /**
     * Animation on Y (slide top to down)
     */
    private fun startSlideDownAnimation(
            distanceDp: Float, duration: Long, interpolator: Interpolator?) {
        val distancePx: Float = OpenScreenUtil.dp2pxF(distanceDp)
        // With height 120 px and Distance 100 dp on a density-2 screen, the view moves from -120
        // px to 200 px.
        translationY = (-height).toFloat()
        val slideDownAnimation = ObjectAnimator.ofFloat(this, "translationY", (-height).toFloat(), distancePx)
        slideDownAnimation.duration = duration
        slideDownAnimation.interpolator = interpolator
        slideDownAnimation.start()
    }

    /**
     * Opposite as Animation on Y (slide down to top)
     */
    private fun endSlideDownAnimation(
            distanceDp: Float, duration: Long, interpolator: Interpolator?) {
        // Mirrors the slide-down, from the dp offset back to one view height above.
        val slideDownAnimation = ObjectAnimator.ofFloat(this, "translationY", OpenScreenUtil.dp2pxF(distanceDp), (-height).toFloat())
        slideDownAnimation.duration = duration
        slideDownAnimation.interpolator = interpolator
        slideDownAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The flag is cleared and the text blanked before the queue is polled, so show
                // accepts the next message and an empty queue leaves blank views.
                mRunning = false
                setContentByType("")
                processNextRequest()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        slideDownAnimation.start()
    }
}
