/*
 * Quartic ease-in over the first half and mirrored ease-out over the second, meeting at 0.5 at the
 * midpoint; e.g. 0.25 gives 0.5·0.5⁴ = 0.03125 and 0.75 gives 0.96875.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.view.animation.Interpolator

class SharpAccelerateDecelerateInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.5) {
            // 前半段加速
            (0.5 * Math.pow(2.0 * input, 4.0)).toFloat()
        } else {
            // 后半段减速
            (1 - 0.5 * Math.pow(2.0 * (1.0 - input), 4.0)).toFloat()
        }
    }
}
