package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import com.ai.faceswapapp.facesnap.utils.sp.SPSys

object CommonUtils {
    private const val TAG = "CommonUtils"

    /**
     * Qiniu key prefixes (each ends with "/"): the user's photo for a face swap, the swap result,
     * and the same two for AI photo and filter tasks.
     */
    val swapFaceUploadFolder: String = "swapface/upload/"
    val swapFaceGeneratorFolder: String = "swapface/generator/"

    fun getFilterUploadFolder(): String {
        return "filter/upload/"
    }

    fun getFilterGeneratorFolder(): String {
        return "filter/generator/"
    }

    /**
     * The list as JSON, for the store; null gives "null".
     */
    fun listToJson(list: List<*>?): String {
        return OpenGsonUtil.getGson().toJson(list)
    }

    /**
     * The advertising id stored by UniqueIdUtil; until one is stored this starts its poll and
     * returns the empty string.
     */
    fun getUniqueId(context: Context?): String? {
        val id = SPSys.getString("key_get_unique_id_by_ads", "")
        if (TextEmptyUtil.isEmpty(id)) {
            UniqueIdUtil(context).startLoop()
        }
        return id
    }
}
