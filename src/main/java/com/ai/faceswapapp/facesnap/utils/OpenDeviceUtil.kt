package com.ai.faceswapapp.facesnap.utils

import android.content.Context

object OpenDeviceUtil {

    /**
     * The app's versionName, "" when it can't be read.
     */
    fun getVersionName(context: Context?): String {
        return try {
            context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
