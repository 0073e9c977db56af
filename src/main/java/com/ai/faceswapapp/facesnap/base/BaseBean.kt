/*
 * Serializable base class whose toJson serializes the instance with OpenGsonUtil's Gson.
 */
package com.ai.faceswapapp.facesnap.base

import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import java.io.Serializable

open class BaseBean : Serializable {
    fun toJson(): String {
        return OpenGsonUtil.getInstance().toJson(this)
    }
}
