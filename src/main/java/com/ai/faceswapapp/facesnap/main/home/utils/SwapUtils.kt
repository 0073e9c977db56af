/*
 * Turns a JSON string into a SwapResultBean through the shared Gson instance, giving null for null
 * or empty input and for any parse failure.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import android.text.TextUtils
import com.ai.faceswapapp.facesnap.main.home.bean.SwapResultBean
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.google.gson.reflect.TypeToken

object SwapUtils {
    fun getGenerateZhiShuYunResultBean(json: String?): SwapResultBean? {
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass yields the Type that fromJson needs.
                val type =
                    object : TypeToken<SwapResultBean>() {
                    }.type
                return OpenGsonUtil.getInstance()
                    .fromJson<SwapResultBean>(json, type)
            } catch (e: Exception) {
                // Failures are only printed, so callers get the same null as for empty input.
                e.printStackTrace()
            }
        }
        return null
    }
}
