package com.ai.faceswapapp.facesnap.main.pay.widget

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * ViewPager 的 Scroller: every scroll takes mDuration ms instead of the duration ViewPager asks
 * for (set through CustomViewPager.setScrollDuration).
 */
class CustomScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private var mDuration = 1000

    fun setMDuration(duration: Int) {
        mDuration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }
}
