/*
 * Splits a URL string into its second path segment and a map of decoded query parameters, logging
 * each step. parseUrl builds a java.net.URL, reads its path and query, and returns null when the
 * string is not a valid URL, when decoding throws, or when the path has fewer than two non-empty
 * segments; otherwise it returns a UrlInfo.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import android.util.Log
import java.net.URL
import java.net.URLDecoder

private const val TAG = "UrlParser"

object UrlParser {
    data class UrlInfo(
        val extractedPart: String,  // 提取的路径部分
        val parameters: Map<String, String>  // 参数键值对
    ) {
        override fun toString(): String {
            return "UrlInfo(extractedPart='$extractedPart', parameters=$parameters)"
        }
    }

    /**
     * 解析 URL 路径的不同种类情况
     * @param urlString 要解析的 URL 字符串
     * @return 解析后的 URL 信息，失败时返回 null
     */
    fun parseUrl(urlString: String): UrlInfo? {
        Log.d(TAG, "开始解析 URL: $urlString")
        try {
            val url = URL(urlString)
            Log.d(TAG, "URL 对象创建成功: $url")
            val path = url.path
            val query = url.query

            Log.d(TAG, "原始路径: $path, 原始查询字符串: $query")

            // 提取路径部分，如 "/app/face/detect" -> "face"
            val pathSegments = path.split("/").filter { it.isNotEmpty() }
            // Index 1 is the second non-empty segment: "/a/b" gives "b", while "/a" or "/" ends
            // the parse with null.
            val extractedPart = pathSegments.getOrNull(1)?.let {
                // The segment is cut at the first '?' only when it sits past the first character,
                // so a leading '?' leaves the segment unchanged.
                val index = it.indexOf("?")
                if (index > 0) it.substring(0, index) else it
            }?.also {
                Log.d(TAG, "提取到的路径部分: $it")
            } ?: run {
                Log.w(TAG, "未找到有效路径部分")
                return null
            }

            // 解析查询参数
            val parameters = mutableMapOf<String, String>()
            if (!query.isNullOrEmpty()) {
                val queryList = query.split("&")
                Log.d(TAG, "查询参数对: $queryList")
                queryList.forEach { query ->
                    val pair = query.split("=")
                    // Items without exactly one '=', such as "flag" or "a=b=c", are logged and
                    // skipped rather than stored.
                    if (pair.size == 2) {
                        val key = URLDecoder.decode(pair[0], "UTF-8")
                        val value = URLDecoder.decode(pair[1], "UTF-8")
                        // A repeated key keeps its last value.
                        parameters[key] = value
                        Log.d(TAG, "解析到参数: key=$key, value=$value")
                    } else {
                        Log.w(TAG, "无效的参数对: $query")
                    }
                }
            }

            Log.d(TAG, "解析得到的参数: $parameters")
            return UrlInfo(extractedPart, parameters).also {
                Log.d(TAG, "解析成功，返回 UrlInfo: $it")
            }
        } catch (e: Exception) {
            // Invalid URLs and bad percent escapes land here and give null instead of throwing.
            Log.e(TAG, "URL 解析失败: ${e.message}", e)
            return null
        }
    }
}
