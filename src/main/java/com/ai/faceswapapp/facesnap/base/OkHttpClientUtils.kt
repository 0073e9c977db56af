/*
 * Builds a new OkHttpClient on every call, with the connect, read and write timeouts each set to
 * 300 seconds.
 */
package com.ai.faceswapapp.facesnap.base

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object OkHttpClientUtils {
    fun getClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(300, TimeUnit.SECONDS) //设置连接超时时间
            builder.readTimeout(300, TimeUnit.SECONDS) //设置读取超时时间
            builder.writeTimeout(300, TimeUnit.SECONDS) //设置写的超时时间
            return builder.build()
        }
}
