/*
 * Swaps ViewPager's private mScroller field by reflection for a CustomScroller with a decelerating
 * interpolator, so that setScrollDuration can change how long page transitions animate.
 */
package com.ai.faceswapapp.facesnap.main.pay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    // the scroller installed into ViewPager's mScroller field
    private var customScroller: CustomScroller? = null

    constructor(context: Context) : super(context) {
        initScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initScroller()
    }

    private fun initScroller() {
        try {
            val mScroller= ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = CustomScroller(context, DecelerateInterpolator())
            mScroller.set(this, scroller)
            // Only set when the swap succeeded; if the field is missing, the exception is printed,
            // customScroller stays null and setScrollDuration does nothing.
            customScroller = scroller
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置滑动时间(以毫秒为单位)--即弹性动画的时长，数值越高，回弹越慢
     *
     * @param duration
     */
    fun setScrollDuration(duration: Int) {
        customScroller?.setMDuration(duration)
    }

}
