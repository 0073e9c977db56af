/*
 * Fetches two remote JSON configuration resources into OpenConstants.ROOT_DIR on background
 * threads. It also provides helpers to delete those local copies and to read one back as a string.
 * download starts one thread per resource. Each of download_swap_face and download_filter takes
 * the local file name from the last path segment of its URL, makes sure that file exists, then
 * passes the URL and path to downloadFile, which streams the response body to disk and reports
 * through a DownloadCallback. deleteRemoteConfig removes the same two file names those URLs yield,
 * so the names in both places must stay in step.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import android.os.Handler
import android.os.Looper
import com.ai.faceswapapp.facesnap.base.OkHttpClientUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object ConfigFileUtils {
    var TAG:String = "FileDownloader"
    @JvmStatic
    fun download(): Boolean {
        try {
            L.v(TAG, "开始下载")

            Thread { download_swap_face() }.start()
            Thread { download_filter() }.start()

            return true
        } catch (exception: Exception) {
            val reason: String? = exception.message
            L.v(TAG, "下载失败: $reason")
            return false
        }
    }
    fun download_swap_face(){
        val file_url: String = "https://files.example/app/AIFaceResource.json"
        val root_DIR: String = OpenConstants.ROOT_DIR;
        L.v(TAG,"路径url: $file_url")
        L.v(TAG,"路径dir: $root_DIR")
        // 从file_url中提取文件名
        val filename = file_url.substring(file_url.lastIndexOf('/') + 1)
        // 创建目录路径
        val path = File("${root_DIR}$filename")
        L.v(TAG,"file name: $filename")

        if (!path.exists()) {
            // 创建文件
            path.createNewFile()
        }
        val file_path = path.absolutePath
        L.v(TAG,"全路径path:   $file_path")

        L.v(TAG,"开始下载远端的配置文件")
        // 开始下载
        downloadFile(
            file_url,
            file_path,
            object : DownloadCallback {
                override fun onProgress(current: Long, total: Long) {
                    // Multiplying before dividing keeps integer precision. For example, current
                    // 4096 of total 16384 gives 25, while an unknown total (-1) or 0 gives 0.
                    val percent =
                        if (total > 0) (current * 100 / total).toInt() else 0
                    L.d(TAG, "Progress: $percent%")
                }

                override fun onSuccess(filePath: String) {
                    L.d(TAG, "下载成功: $filePath")
                    //开始判断下载的文本文件是否存在
                    val downloadedFile = File(filePath)
                    // onSuccess only logs. This existence check just confirms the result is on
                    // disk.
                    if (downloadedFile.exists()) {
                        L.v(TAG, "文件存在啊，哈哈哈")
                    } else {
                        L.v(TAG, "文件不存在，哦哦哦")
                    }
                }

                override fun onError(error: String) {
                    L.d(TAG, "下载失败: $error")
                }
            }
        )
    }

    fun download_filter(){
        val file_url2: String = "https://files.example/app/NewHomeResource_Android.json"

        val root_DIR: String = OpenConstants.ROOT_DIR;
        L.v(TAG,"路径url: $file_url2")
        L.v(TAG,"路径dir: $root_DIR")
        // 从file_url中提取文件名
        val filename = file_url2.substring(file_url2.lastIndexOf('/') + 1)
        // 创建目录路径
        val path = File("${root_DIR}$filename")

        if (!path.exists()) {
            // 创建文件
            path.createNewFile()
        }
        val file_path = path.absolutePath
        L.v(TAG,"path:   $file_path")

        L.v(TAG,"开始下载远端的配置文件")
        // 开始下载
        downloadFile(
            file_url2,
            file_path,
            object : DownloadCallback {
                override fun onProgress(current: Long, total: Long) {
                    val percent =
                        if (total > 0) (current * 100 / total).toInt() else 0
                    L.d(TAG, "Progress: $percent%")
                }

                override fun onSuccess(filePath: String) {
                    L.d(TAG, "下载成功: $filePath")
                    //开始判断下载的文本文件是否存在
                    val downloadedFile = File(filePath)
                    if (downloadedFile.exists()) {
                        L.v(TAG, "文件存在啊，哈哈哈")
                    } else {
                        L.v(TAG, "文件不存在，哦哦哦")
                    }
                }

                override fun onError(error: String) {
                    L.d(TAG, "下载失败: $error")
                }
            }
        )

    }

    /**
     * 下载单个文件
     * @param url 文件下载URL
     * @param destPath 本地保存路径
     * @param callback 下载回调
     */
    fun downloadFile(
        url: String,
        destPath: String,
        callback: DownloadCallback
    ) {
        // The streams are declared outside the try so the finally block can close whichever ones
        // were opened. execute() is blocking, which is why the callers run this method on worker
        // threads rather than the main thread.
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            val client = OkHttpClientUtils.getClient();
            // 创建GET请求
            val request = Request.Builder()
                .url(url)
                .build()
            // 执行请求
            val response: Response? = client?.newCall(request)?.execute()
            // A non-successful response is closed and reported through onError.
            if (response != null && !response.isSuccessful) {
                L.v(TAG, "下载失败: ${response?.code}")
                response.close()
                callback.onError("下载失败: ${response.code}")
                return
            }
            L.v(TAG, "下载成功: ${response?.code}")
            val file = File(destPath)
            file.parentFile?.mkdirs() // 创建目录（如果不存在）

            val responseBody = response?.body
            inputStream = responseBody?.byteStream()
            outputStream = FileOutputStream(file)

            // contentLength() reports -1 when the length is unknown, and the elvis also maps a
            // missing body to -1, which onProgress turns into 0%.
            val totalBytes = responseBody?.contentLength() ?: -1L
            var downloadedBytes = 0L
            val buffer = ByteArray(8 * 1024)
            var bytesRead: Int
            //开始读取流
            while (inputStream?.read(buffer).also { bytesRead = it ?: -1 } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                downloadedBytes += bytesRead

                // 主线程更新进度
                val dd = downloadedBytes
                // The value is copied into dd because the lambda would otherwise capture the var
                // and report a later count. Progress is posted to the main thread, while onSuccess
                // and onError are called directly on the downloading thread, so queued progress
                // posts can arrive after onSuccess.
                Handler(Looper.getMainLooper()).post {
                    callback.onProgress(dd, totalBytes)
                }
            }

            outputStream.flush()
            // 下载成功
            //-------------------下载成功------------------------
            val filePath = file.absolutePath
            callback.onSuccess(filePath)
            L.v(TAG, "保存到本地成功}")
            //-------------------下载成功------------------------

        } catch (e: Exception) {
            // 下载失败
            L.v(TAG, "下载出错: ${e.message}")
            // Any exception, including an I/O error partway through the read loop, ends up here.
            // Bytes already written stay in the file at destPath.
            callback.onError("下载出错: ${e.message}")
        } finally {
            // 关闭流
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only these two fixed names are removed. Missing files are skipped, and the results of delete
     * are ignored.
     */
    fun deleteRemoteConfig(){
        // 获取到远端的配置文件的相关路径
        val remote_config_path_dir:String = OpenConstants.ROOT_DIR;
        // 删除这些文件
        val zmt_num_txt = File(remote_config_path_dir + "AIFaceResource.json")
        val zmt_faceaugment_json = File(
            remote_config_path_dir + "NewHomeResource_Android.json"
        )

        if (zmt_num_txt.exists()) {
            zmt_num_txt.delete()
        }
        if (zmt_faceaugment_json.exists()) {
            zmt_faceaugment_json.delete()
        }
    }

    /**
     * Loads the whole file into memory line by line and appends the lines with no separator, so
     * line breaks are dropped. use closes the reader, and any read or decoding failure is logged
     * and returns null.
     */
    fun readLargeJsonFile(file: File): String? {
        return try {
            val encoding = Charsets.UTF_8
            file.bufferedReader(encoding).use { reader ->
                val stringBuilder = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                stringBuilder.toString()
            }
        } catch (e: Exception) {
            L.e(TAG, "读取大JSON文件失败: ${e.message}")
            null
        }
    }

    /**
     * onProgress arrives on the main thread with total -1 when the length is unknown. onSuccess
     * gets the absolute file path, and onError gets a message.
     */
    interface DownloadCallback {
        fun onProgress(current: Long, total: Long)
        fun onSuccess(filePath: String)
        fun onError(error: String)
    }
}
