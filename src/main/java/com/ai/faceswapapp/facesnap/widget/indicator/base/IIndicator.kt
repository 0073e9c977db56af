/*
 * Contract for a ViewPager page indicator that listens to page changes, takes IndicatorOptions and
 * can be told its data changed.
 */
package com.ai.faceswapapp.facesnap.widget.indicator.base

import androidx.viewpager.widget.ViewPager
import com.ai.faceswapapp.facesnap.widget.indicator.option.IndicatorOptions

/**
 *
 * base indicator
 *
 */
interface IIndicator : ViewPager.OnPageChangeListener {
    fun setIndicatorOptions(options: IndicatorOptions?)
    fun notifyDataChanged()
}
