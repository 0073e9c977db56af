/*
 * Picks the blur backend for the blur views by platform level, so callers get a BlurAlgorithm
 * without checking the SDK themselves.
 */
package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.os.Build
import com.ai.faceswapapp.facesnap.widget.blurview.BlurAlgorithm
import com.ai.faceswapapp.facesnap.widget.blurview.RenderEffectBlur
import com.ai.faceswapapp.facesnap.widget.blurview.RenderScriptBlur

object BlurUtils {

    fun getBlurAlgorithm(context: Context?): BlurAlgorithm {
        // RenderEffect needs API 31 (S); older versions fall back to RenderScript.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            // Below S the context must not be null, because the !! throws on null.
            RenderScriptBlur(context!!)
        }
    }
}
