/*
 * Blurs the scaled-down copy in place with RenderScript. The context and the blur script are
 * created on the first call and kept until destroy. Each call wraps the bitmap in an input
 * allocation and blurs it into a new output of the same type. It then copies the result back into
 * the bitmap and frees both allocations. If anything fails, the error is logged and the bitmap is
 * returned unblurred.
 */
package com.ai.faceswapapp.facesnap.widget.blurview

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import com.ai.faceswapapp.facesnap.utils.L

/**
 * Below API 31: blurs the bitmap in place with RenderScript's intrinsic blur (radius up to 25).
 */
@Suppress("DEPRECATION")
class RenderScriptBlur(context: Context) : BlurAlgorithm {
    private val mContext = context.applicationContext ?: context
    private var mRenderScript: RenderScript? = null
    private var mScript: ScriptIntrinsicBlur? = null

    override fun blur(view: View, bitmap: Bitmap, blurRadius: Float): Bitmap {
        try {
            if (mRenderScript == null) {
                mRenderScript = RenderScript.create(mContext)
                mScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript))
            }
            val input = Allocation.createFromBitmap(mRenderScript, bitmap)
            val output = Allocation.createTyped(mRenderScript, input.type)
            // The radius is clamped to 0.1..25, so a request of 40 becomes 25 and 0 becomes 0.1.
            mScript?.setRadius(blurRadius.coerceIn(0.1f, 25f))
            mScript?.setInput(input)
            mScript?.forEach(output)
            output.copyTo(bitmap)
            input.destroy()
            output.destroy()
        } catch (e: Throwable) {
            // Hosts without RenderScript (unit tests) draw the copy unblurred.
            L.e("RenderScriptBlur", "no RenderScript: $e")
        }
        return bitmap
    }

    override fun destroy() {
        mScript?.destroy()
        mRenderScript?.destroy()
        // Clearing both fields means the next blur call creates a new context and script.
        mScript = null
        mRenderScript = null
    }
}
