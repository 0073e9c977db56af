/*
 * Starts an endless rotation on a view and stops it, storing the running animator in the view's
 * tag so either call can cancel it later.
 */
package com.ai.faceswapapp.facesnap.main.my.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object MyWorkAnimationUtils {

    /**
     * 旋转动画
     */
    fun startRotation(view: View?) {
        (view?.getTag() as? ObjectAnimator)?.cancel()
        val rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        rotation.duration = 4000
        rotation.repeatCount = ValueAnimator.INFINITE
        rotation.start()
        view?.setTag(rotation)
    }

    fun stopRotation(view: View?) {
        val animator = view?.getTag() as? ObjectAnimator
        animator?.cancel()
        // Cancelling leaves the view at its last angle, so its rotation is reset to upright here.
        view?.rotation = 0f
        view?.setTag(null)
    }
}
