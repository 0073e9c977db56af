package com.ai.faceswapapp.facesnap.widget.blurview

import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.ai.faceswapapp.facesnap.utils.L

/**
 * API 31+: the BlurView draws the plain copy of what is behind it and a RenderEffect blurs the
 * view when it is rendered.
 */
@RequiresApi(Build.VERSION_CODES.S)
class RenderEffectBlur : BlurAlgorithm {
    private var mRadius = -1f
    private var mView: View? = null

    override fun blur(view: View, bitmap: Bitmap, blurRadius: Float): Bitmap {
        if (view !== mView || blurRadius != mRadius) {
            mView = view
            mRadius = blurRadius
            try {
                view.setRenderEffect(RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP))
            } catch (e: Throwable) {
                // Hosts without the native renderer (unit tests) draw the copy unblurred.
                L.e("RenderEffectBlur", "no RenderEffect: $e")
            }
        }
        return bitmap
    }

    override fun destroy() {
        try {
            mView?.setRenderEffect(null)
        } catch (e: Throwable) {
        }
        mView = null
    }
}
