package com.ai.faceswapapp.facesnap.utils

import com.google.gson.Gson

/**
 * One shared Gson; getGson and getInstance return the same object.
 */
object OpenGsonUtil {
    private val mGson: Gson by lazy { Gson() }

    fun getGson(): Gson {
        return mGson
    }

    fun getInstance(): Gson {
        return mGson
    }
}
