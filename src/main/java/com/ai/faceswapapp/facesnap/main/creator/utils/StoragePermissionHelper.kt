/*
 * Checks and requests media storage permissions according to the API level. On Android 13 and
 * later it uses READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, chosen per type. From 6.0 through 12 it
 * uses WRITE_EXTERNAL_STORAGE. Below 6.0 the check reports the permission as granted and no
 * request is made. Both entry points share the request code PERMISSION_STORAGE, which the calling
 * activity's permission result handler must match.
 */
package com.ai.faceswapapp.facesnap.main.creator.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object StoragePermissionHelper {
    const val PERMISSION_STORAGE = 100

    /**
     * 检查存储权限
     * @param context 上下文
     * @param type 权限类型：image/video/all
     * @return 是否有全部权限
     */
    fun checkStoragePermission(context: Context, type: String = "all"): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any type other than "image" or "video", including the default "all", needs both
            // grants; for example, if images are granted and video is denied, the result is false.
            when (type) {
                "image" -> checkImagePermission(context)
                "video" -> checkVideoPermission(context)
                else -> {
                    val imagePermission = checkImagePermission(context)
                    val videoPermission = checkVideoPermission(context)
                    imagePermission && videoPermission
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 - Android 12
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            // On these versions the type argument is ignored, and only the write permission is
            // checked.
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 6.0 以下默认有权限
            true
        }
    }

    private fun checkImagePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkVideoPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 申请存储权限
     * @param activity 当前Activity
     * @param type 权限类型：image/video/all
     */
    fun requestStoragePermission(activity: Activity, type: String = "all") {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The array mirrors the check above, so a request with the same type asks for exactly
            // the permissions that checkStoragePermission tests.
            val permissions = when (type) {
                "image" -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                "video" -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
                else -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
            // This call returns at once; the answer arrives later in the activity's
            // onRequestPermissionsResult with request code 100.
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6.0 - Android 12
            val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(activity, permission, PERMISSION_STORAGE)
        }
    }
}
