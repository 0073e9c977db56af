package com.ai.faceswapapp.facesnap.main.home.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtils {
    const val TAG = "ImageUtils"

    /**
     * Null for a null, missing or undecodable file.
     */
    fun fileToBitmap(file: File?): Bitmap? {
        if (file == null || !file.exists()) {
            return null
        }
        return BitmapFactory.decodeFile(file.absolutePath)
    }

    /**
     * JPEG (quality 90) in plain BASE64, without a data-URI header, for face detection.
     */
    fun bitmapToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The file's bytes in plain BASE64 (as faceDetect.getImgStr); null when it can't be read.
     */
    fun imagePathToBase64(path: String?): String? {
        if (TextEmptyUtil.isEmpty(path)) {
            return null
        }
        return try {
            Base64.encodeToString(File(path!!).readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            L.v(TAG, "读取图片失败: $path  $e")
            null
        }
    }
}
