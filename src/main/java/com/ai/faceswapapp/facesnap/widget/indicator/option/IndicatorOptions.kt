package com.ai.faceswapapp.facesnap.widget.indicator.option

import android.graphics.Color
import com.ai.faceswapapp.facesnap.widget.indicator.annotation.AIndicatorSlideMode
import com.ai.faceswapapp.facesnap.widget.indicator.annotation.AIndicatorStyle

/**
 * What an indicator draws. style: 0 circle, 2 dash, 4 round rect. slideMode: 0 normal (jumps),
 * 2 smooth, 3 worm (stretches to the next page), other values slide like smooth.
 */
class IndicatorOptions {
    @AIndicatorStyle
    var indicatorStyle = 0

    @AIndicatorSlideMode
    var slideMode = 0

    var pageSize = 0
    var normalSliderColor = Color.LTGRAY
    var checkedSliderColor = Color.WHITE
    var normalSliderWidth = 0f
    var checkedSliderWidth = 0f
    var sliderHeight = 0f
    var sliderGap = 0f
    var currentPosition = 0
    var slideProgress = 0f
}
