package com.ai.faceswapapp.facesnap.utils

import android.util.Log

/**
 * The app's log: a thin wrapper over android.util.Log. The one-argument form logs under TAG.
 */
object L {
    private const val TAG = "FaceSnap"

    @JvmStatic
    fun v(msg: String?) {
        Log.v(TAG, msg ?: "null")
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        Log.v(tag, msg ?: "null")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
