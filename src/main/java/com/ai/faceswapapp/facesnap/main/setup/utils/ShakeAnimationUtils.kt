package com.ai.faceswapapp.facesnap.main.setup.utils

import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * 左右抖动的动画: e.g. the rate dialog shakes when submit is tapped before a star is picked.
 */
object ShakeAnimationUtils {

    /**
     * Moves the view left and right by offset pixels, durationMs long, several times over.
     */
    fun shake(view: View?, durationMs: Int, offset: Float) {
        val animation = TranslateAnimation(-offset, offset, 0f, 0f)
        animation.duration = durationMs.toLong()
        animation.interpolator = CycleInterpolator(5f)
        view?.startAnimation(animation)
    }
}
