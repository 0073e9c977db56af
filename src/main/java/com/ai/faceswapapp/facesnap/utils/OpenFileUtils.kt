package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import java.io.File
import java.io.FileOutputStream

object OpenFileUtils {
    private const val TAG = "OpenFileUtils"

    /**
     * The built-in demo faces, demo index i → icon_image_demo_(i+1).
     */
    private val DEMO_PHOTOS = intArrayOf(
        R.drawable.icon_image_demo_1,
        R.drawable.icon_image_demo_2,
        R.drawable.icon_image_demo_3,
        R.drawable.icon_image_demo_4
    )

    /**
     * The asset's text, or null when it can't be read.
     */
    fun getJsonFromAssets(assetPath: String, context: Context?): String? {
        return try {
            context?.assets?.open(assetPath)?.bufferedReader()?.use { it.readText() }
        } catch (e: Exception) {
            L.e(TAG, "getJsonFromAssets $assetPath: $e")
            null
        }
    }

    /**
     * The path of fileName in the app's inner cache directory.
     */
    fun getInnerCacheFilePath(context: Context?, fileName: String?): String {
        return context?.cacheDir?.absolutePath + File.separator + fileName
    }

    /**
     * The last path segment with its extension: ".../a/b.png?x=1" gives "b.png".
     */
    fun getFullFileName(pathOrUrl: String?): String? {
        if (TextEmptyUtil.isEmpty(pathOrUrl)) {
            return pathOrUrl
        }
        return pathOrUrl!!.substringBefore('?').substringAfterLast('/')
    }

    /**
     * The last path segment without its extension: ".../a/b.png" gives "b".
     */
    fun getSimpleFileName(pathOrUrl: String?): String? {
        val name = getFullFileName(pathOrUrl) ?: return null
        val dot = name.lastIndexOf('.')
        return if (dot > 0) name.substring(0, dot) else name
    }

    private fun getLocalDemoPhotoFile(index: Int): File {
        return File(getInnerCacheFilePath(App.instance, "local_demo_photo_${index + 1}.png"))
    }

    /**
     * Writes each demo face to its file in the inner cache when the file is missing.
     */
    fun checkLocalDemoPictures() {
        for (i in DEMO_PHOTOS.indices) {
            val file = getLocalDemoPhotoFile(i)
            if (file.exists() && file.length() > 0) {
                continue
            }
            val bitmap: Bitmap? = BitmapFactory.decodeResource(App.instance.resources, DEMO_PHOTOS[i])
            if (bitmap == null) {
                L.e(TAG, "demo photo $i can't be decoded")
                continue
            }
            try {
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                L.e(TAG, "checkLocalDemoPictures $i: $e")
            }
        }
    }

    /**
     * The file of demo face index (written by checkLocalDemoPictures, which runs again when it is
     * missing).
     */
    fun getLocalDemoPhotoPath(index: Int): String? {
        val file = getLocalDemoPhotoFile(index)
        if (!file.exists()) {
            checkLocalDemoPictures()
        }
        return file.absolutePath
    }

    /**
     * Deletes fileName inside the inner cache directory.
     */
    fun delete(fileName: String): Boolean {
        return File(getInnerCacheFilePath(App.instance, fileName)).delete()
    }
}
