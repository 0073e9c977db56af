package com.ai.faceswapapp.facesnap.widget.blurview

import android.graphics.Bitmap
import android.view.View

/**
 * Blurs the copy of the content behind a BlurView.
 */
interface BlurAlgorithm {
    /**
     * Returns the bitmap the view draws: either bitmap blurred in place, or bitmap unchanged when
     * the blur is applied to the view itself.
     */
    fun blur(view: View, bitmap: Bitmap, blurRadius: Float): Bitmap

    fun destroy()
}
