package com.ai.faceswapapp.facesnap.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object CommonBitmapUtil {

    /**
     * The decoded local file, or null when the path is empty, missing or not an image.
     */
    fun loadBitmap(path: String?): Bitmap? {
        if (TextEmptyUtil.isEmpty(path) || !File(path!!).exists()) {
            return null
        }
        return BitmapFactory.decodeFile(path)
    }
}
