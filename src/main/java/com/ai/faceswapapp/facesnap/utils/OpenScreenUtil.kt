package com.ai.faceswapapp.facesnap.utils

import android.content.res.Resources

/**
 * Screen size in px and dp conversions. They read the system display metrics, so they work before
 * any Activity exists (property initialisers of views and activities use them).
 */
object OpenScreenUtil {
    var WIDTH: Int = Resources.getSystem().displayMetrics.widthPixels
    var HEIGHT: Int = Resources.getSystem().displayMetrics.heightPixels

    fun dp2px(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun dp2pxF(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }
}
