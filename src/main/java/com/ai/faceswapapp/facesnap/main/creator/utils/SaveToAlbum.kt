/*
 * From Android 10 (Q) the picture is inserted into MediaStore under a relative path, flagged
 * pending and written through the resolver's stream. Below that, the file is written straight into
 * the public Pictures directory and its path is registered as DATA. Any failure after the row is
 * inserted deletes the row again.
 */
package com.ai.faceswapapp.facesnap.main.creator.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.ai.faceswapapp.facesnap.utils.L
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

private const val TAG = "SaveToAlbum"

/**
 * Saves the bitmap into the shared Pictures album (under relativePath when given) as PNG when
 * fileName ends in ".png", JPEG otherwise. Returns the picture's content Uri, or null on failure.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?, quality: Int): Uri? {
    // The match ignores case, so "a.PNG" is saved as PNG and "a.webp" is saved as JPEG with the
    // image/jpeg type.
    val png = fileName.endsWith(".png", true)
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
    values.put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
    val resolver = context.contentResolver
    val outputFile = OutputFileTaker()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // A relativePath of "Swaps" gives "Pictures/Swaps"; null keeps plain "Pictures".
        values.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + (if (relativePath != null) "/$relativePath" else "")
        )
        // Pending keeps the entry hidden from other apps until it is cleared below, after the
        // bytes are written.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
    } else {
        @Suppress("DEPRECATION")
        var dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (relativePath != null) {
            dir = File(dir, relativePath)
        }
        dir.mkdirs()
        outputFile.file = File(dir, fileName)
        @Suppress("DEPRECATION")
        values.put(MediaStore.Images.Media.DATA, outputFile.file!!.absolutePath)
    }
    val uri = try {
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    } catch (e: Exception) {
        L.v(TAG, "insert failed: $e")
        null
    } ?: return null
    try {
        // The file is set only on the pre-Q branch; otherwise the bytes go through the content
        // Uri.
        val out: OutputStream? = if (outputFile.file != null) FileOutputStream(outputFile.file!!) else resolver.openOutputStream(uri)
        if (out == null) {
            resolver.delete(uri, null, null)
            return null
        }
        out.use {
            // use closes the stream even when compress throws; PNG output ignores quality.
            compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val done = ContentValues()
            done.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, done, null, null)
        }
        return uri
    } catch (e: Exception) {
        L.v(TAG, "save failed: $e")
        resolver.delete(uri, null, null)
        return null
    }
}

/**
 * The same, called as saveToAlbum(bitmap, ...).
 */
@JvmName("saveBitmapToAlbum")
fun saveToAlbum(bitmap: Bitmap, context: Context, fileName: String, relativePath: String?, quality: Int): Uri? {
    // Both functions would compile to the same static JVM signature, so this one is exported to
    // Java as saveBitmapToAlbum.
    return bitmap.saveToAlbum(context, fileName, relativePath, quality)
}
