/*
 * Advances a ViewPager one page at a time on a main-looper handler, and pauses while the user
 * touches it. The constructor stores the pager weakly and installs a touch listener.
 * startAutoScroll schedules a runnable that reposts itself. The listener stops that runnable on
 * press and restarts it on release, and both sides share the isAutoScrolling and isUserInteracting
 * flags.
 */
package com.ai.faceswapapp.facesnap.main.pay.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

class AutoScrollPager(viewPager: ViewPager) {

    /**
     * Held weakly so a pending runnable does not keep the pager alive; once the reference is
     * cleared, the runnable stops reposting.
     */
    private var viewPagerRef: WeakReference<ViewPager>? = null
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var delayMillis: Long = 4000
    private var isUserInteracting = false
    private var isAutoScrolling = false

    fun startAutoScroll() {
        // Clearing first keeps at most one callback pending, so repeated calls don't speed up the
        // scrolling.
        stopAutoScroll()
        isAutoScrolling = true
        autoScrollHandler.postDelayed(runnable, delayMillis)
    }

    fun stopAutoScroll() {
        isAutoScrolling = false
        autoScrollHandler.removeCallbacks(runnable)
    }

    fun setDelayTimeInMillis(delayMillis: Long) {
        this.delayMillis = delayMillis
    }

    private val runnable = object : Runnable {
        override fun run() {
            viewPagerRef?.get()?.let { pager ->
                pager.currentItem++
                if (isAutoScrolling && !isUserInteracting) {
                    autoScrollHandler.postDelayed(this, delayMillis)
                }
            }
        }
    }

    private val touchListener = View.OnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isUserInteracting = true
                stopAutoScroll()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isUserInteracting = false
                startAutoScroll()
            }
        }
        false
    }

    // Runs after the listener above has been created
    init {
        viewPagerRef = WeakReference(viewPager)
        viewPagerRef?.get()?.setOnTouchListener(touchListener)
    }
}
