/*
 * Checks runtime permissions for picking photos, writing storage and using the camera. Each method
 * first returns false for an activity that OpenContextUtils.isActivityValid rejects. The two
 * has-methods return the grant state as it was before the call and, as a side effect, start a
 * request under code 100, so the user's answer arrives later in the activity's permission
 * callback. The get-methods only check and never ask.
 */
package com.ai.faceswapapp.facesnap.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

object PermissionUtil {
    fun hasSelectorPhotoPermission(context: FragmentActivity?): Boolean {
        if (!OpenContextUtils.isActivityValid(context)) return false
        val readPermission =
            Manifest.permission.READ_EXTERNAL_STORAGE
        val readPermissionCheck =
            ActivityCompat.checkSelfPermission(
                context as Context,
                readPermission
            )
        val hasReadPermission = readPermissionCheck == PackageManager.PERMISSION_GRANTED

        val cameraPermission =
            Manifest.permission.CAMERA
        val cameraPermissionCheck =
            ActivityCompat.checkSelfPermission(
                context,
                cameraPermission
            )
        val hasCameraPermission =
            cameraPermissionCheck == PackageManager.PERMISSION_GRANTED

        // Read and camera are requested one at a time, read first: with neither granted, a call
        // asks only for read, and camera is asked on a later call once read is granted.
        if (!hasReadPermission) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(readPermission),
                100
            )
        } else if (!hasCameraPermission) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(cameraPermission),
                100
            )
        }
        // True only when both permissions were already granted, even if a request was just
        // started.
        return hasReadPermission && hasCameraPermission
    }

    fun hasWriteExternalPermission(context: FragmentActivity?): Boolean {
        if (!OpenContextUtils.isActivityValid(context)) return false
        val readPermission =
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        val readPermissionCheck =
            ActivityCompat.checkSelfPermission(
                context as Context,
                readPermission
            )
        val hasReadPermission = readPermissionCheck == PackageManager.PERMISSION_GRANTED
        // A false result means the request was sent; the caller has to re-check after the
        // permission callback.
        if (!hasReadPermission) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(readPermission),
                100
            )
        }

        return hasReadPermission
    }

    /**
     * 判断相机权限
     */
    fun getCameraPermission(baseActivity: FragmentActivity?): Boolean {
        if (!OpenContextUtils.isActivityValid(baseActivity)) return false
        val permission = Manifest.permission.CAMERA
        val checkSelfPermission =
            ActivityCompat.checkSelfPermission(baseActivity?.baseContext!!, permission)
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 判断相册权限
     */
    fun getXiangCePermission(baseActivity: FragmentActivity?): Boolean {
        if (!OpenContextUtils.isActivityValid(baseActivity)) return false
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        val checkSelfPermission =
            ActivityCompat.checkSelfPermission(baseActivity?.baseContext!!, permission)
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED
    }
}
