/*
 * Loads two home-screen JSON configs into cached singleton beans. For each config, a non-empty
 * downloaded file under ROOT_DIR is used if present, otherwise the bundled asset. A background
 * thread then fills in derived fields: guide bitmaps, template URLs built from BASE_URL,
 * left/right placement and the new-tag flag. It also rebuilds Root_Data keyed by category name,
 * then posts EventWelcomeJump, so readers of Root_Data and the computed fields should wait for
 * that event. The remaining helpers fetch or save images over OkHttp, decode asset bitmaps and map
 * config names to display text.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.OkHttpClientUtils
import com.ai.faceswapapp.facesnap.base.event.EventWelcomeJump
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.HomePictureSelectorBean
import com.ai.faceswapapp.facesnap.main.home.bean.HomeVideoBean
import com.ai.faceswapapp.facesnap.main.home.bean.Root
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Process-wide singleton, so every screen reads the same beans and map that loadNewData fills.
 */
object HomeUtils {
    var TAG = "HomeUtilsLog"

    /**
     * 基础的url网址
     */
    var BASE_URL = "http://cdn.example/templates/"

    // Callers read each of these both as a property and through getXxx(); @JvmField leaves the
    // getXxx() names free for the functions below.
    @JvmField
    var pictureSelectorList: HomePictureSelectorBean? = null

    /**
     * 首页的bean
     */
    @JvmField
    var rootBean: Root? = null

    /**
     * 首页的视频bean
     */
    @JvmField
    var homeVideoBean: HomeVideoBean? = null

    /**
     * 全局的首页的json数据
     */
    @JvmField
    var Root_Data: LinkedHashMap<String, ArrayList<Section>> = LinkedHashMap()

    /**
     * Returns whatever loadNewData last stored; null until a load has parsed successfully.
     */
    fun getPictureSelectorList(): HomePictureSelectorBean? = pictureSelectorList

    fun getRootBean(): Root? = rootBean

    fun getHomeVideoBean(): HomeVideoBean? = homeVideoBean

    /**
     * Returns the current map instance. The first load swaps in a new map, so a reference taken
     * before that call points at a different object.
     */
    fun getRoot_Data(): LinkedHashMap<String, ArrayList<Section>> = Root_Data

    /**
     * 调用数据加载数据
     * 这里没有次数限制，每次获取就需要再次加载一遍
     */
    fun loadNewData() {
        L.v(TAG, "loadNewData:: 加载新数据了，加载一遍")

        // The config is parsed only while rootBean is null, so later calls reuse the cached bean
        // and only repeat the background pass below.
        if (rootBean == null) {
            // The downloaded copy takes priority over the bundled asset.
            val remote_swap_face_file = OpenConstants.ROOT_DIR + "AIFaceResource.json"

            val file = File(remote_swap_face_file)
            // A zero-length file counts as absent, so an empty download falls back to the asset
            // rather than parsing nothing.
            if (file.exists() && file.length() > 0) {
                L.v(TAG, "读取了下载好了的远端的remote_swap_face_file配置: ")

                val json = ConfigFileUtils.readLargeJsonFile(file)
                // If parsing yields null, rootBean stays null and the next call repeats this whole
                // branch.
                rootBean = OpenUtils.getConfigBean22(json)

                L.v(TAG, "读取到了bean1的配置: " + rootBean?.categories?.size)
            } else {
                // json222   AIFaceResource.json
                val json = OpenFileUtils.getJsonFromAssets("newphoto/AIFaceResource.json", App.instance)
                rootBean = OpenUtils.getConfigBean22(json)
                L.v(TAG, "json222   " + json)
            }

            // 获取的全局的首页的json数据
            Root_Data = LinkedHashMap<String, ArrayList<Section>>()
        }

        // Loaded independently of rootBean, with the same rule: a non-empty file in ROOT_DIR wins,
        // otherwise the bundled asset is used.
        if (homeVideoBean == null) {
            val remote_video_filter_file = OpenConstants.ROOT_DIR + "NewHomeResource_Android.json"

            val file = File(remote_video_filter_file)
            if (file.exists() && file.length() > 0) {
                L.v(TAG, "读取了下载好了的远端的remote_video_filter_file配置: ")

                val json = ConfigFileUtils.readLargeJsonFile(file)
                // Same null rule as rootBean: a failed parse leaves homeVideoBean null and retried
                // on the next call.
                homeVideoBean = OpenUtils.getHomeVideoBean(json)

                L.v(TAG, "读取到了bean2的配置: " + homeVideoBean?.sections?.firstOrNull()?.id)
            } else {
                // json_video:   NewHomeResource_Android.json
                val json = OpenFileUtils.getJsonFromAssets("newphoto/NewHomeResource_Android.json", App.instance)
                homeVideoBean = OpenUtils.getHomeVideoBean(json)

                L.v(TAG, "json_video:   " + json)
                L.v(TAG, "HomeVideoBean:   " + homeVideoBean?.sections?.get(0)?.id)
            }
        }

        // This pass runs on every call, even when both beans were cached, and loadNewData returns
        // before it finishes.
        Thread {
            // Paired with RunTimeUtils.end using the same key to time the pass.
            RunTimeUtils.start("loadNewData")

            rootBean?.homeBanner?.forEach { banner ->
            }

            rootBean?.guideModel?.forEach { model ->
                val temp = model.templateName + "." + model.ext
                val dir = "newphoto" + File.separator + model.templateFolderName + File.separator

                // The path is relative to assets, e.g. folder "Guide", name "a", ext "webp" gives
                // "newphoto/Guide/a.webp".
                model?.bitmap_path = dir + temp
                // Decoded eagerly on this worker thread; a missing asset leaves bitmap null rather
                // than throwing.
                model?.bitmap = getImageFromAssetsFile(model?.bitmap_path)
                // The remote URL reuses the same folder/name pair under BASE_URL.
                model?.url = BASE_URL + model.templateFolderName + File.separator + temp

                L.v(TAG, "url guide 1 : " + model?.bitmap_path)
                L.v(TAG, "url guide 2 : " + (model?.bitmap == null))
                L.v(TAG, "url guide 3 : " + model?.url)
            }

            // Only sections of the first category (index 0) get the new tag; every other category
            // is explicitly reset to false.
            rootBean?.categories?.forEachIndexed { index, category ->
                category?.section?.forEachIndexed { index2, section ->
                    if (index == 0) {
                        section?.local_need_show_new_tag = true
                        L.v(TAG, "--------------- 显示标签 : " + category.categoryName + "   " + index2 + "  " + section.sectionType
                                + "   " + section.templates?.firstOrNull()?.templateName)
                    } else {
                        section?.local_need_show_new_tag = false
                        L.v(TAG, "--------------- 隐藏标签 : " + category.categoryName + "   " + index2 + "  " + section.sectionType
                                + "   " + section.templates?.firstOrNull()?.templateName)
                    }

                    // Exact string match; sections of any other type keep their templates
                    // untouched.
                    if (section.sectionType == "feed") {
                        // Alternates placement by position: index 0 is left, 1 right, 2 left, and
                        // so on.
                        section.templates?.forEachIndexed { index4, chil ->
                            if (index4 % 2 == 0) {
                                chil?.direct = "left"
                            } else {
                                chil?.direct = "right"
                            }

                            // 重新拼接
                            val url_short = chil.templateName + "." + chil.ext // 300W.webp
                            // For templateName "300W", ext "webp" and folder "Casual", url becomes
                            // BASE_URL + "Casual/300W.webp" and url_after becomes BASE_URL +
                            // "Casual/300W_after_thumb.webp".
                            val url_after_short = chil.templateName + "_after_thumb." + chil.ext // 300W.webp
                            val url_before_short = chil.templateName + "_before_thumb." + chil.ext
                            // 300W.webp
                            chil?.url = BASE_URL + chil?.templateFolderName + "/" + url_short
                            // Only compared templates get url_before. Otherwise url_before keeps
                            // whatever the parsed bean held.
                            if (chil.hasCompared == true) {
                                chil?.url_after = BASE_URL + chil.templateFolderName + "/" + url_after_short
                                chil?.url_before = BASE_URL + chil.templateFolderName + "/" + url_before_short
                            } else {
                                chil?.url_after = BASE_URL + chil?.templateFolderName + "/" + url_after_short
                            }

                            L.v(TAG, "url: " + chil.url)
                            L.v(TAG, "tag: " + chil.tag)
                            L.v(TAG, "url_after: " + chil.url_after)
                            L.v(TAG, "url_before: " + chil.url_before)
                        }
                    } else if (section.sectionType == "banner") {
                        // Banner templates get the same URL scheme as feed templates but no
                        // left/right direction.
                        section.templates?.forEachIndexed { index4, chil ->
                            // 重新拼接
                            val url_short = chil.templateName + "." + chil.ext // 300W.webp
                            val url_after_short = chil.templateName + "_after_thumb." + chil.ext // 300W.webp
                            val url_before_short = chil.templateName + "_before_thumb." + chil.ext // 300W.webp
                            chil?.url = BASE_URL + chil?.templateFolderName + "/" + url_short
                            if (chil.hasCompared == true) {
                                chil?.url_after = BASE_URL + chil.templateFolderName + "/" + url_after_short
                                chil?.url_before = BASE_URL + chil.templateFolderName + "/" + url_before_short
                            } else {
                                chil?.url_after = BASE_URL + chil?.templateFolderName + "/" + url_after_short
                            }

                            L.v(TAG, "url banner: " + chil.url)
                            L.v(TAG, "tag: " + chil.tag)
                            L.v(TAG, "url_after banner: " + chil.url_after)
                            L.v(TAG, "url_before banner: " + chil.url_before)
                        }
                    }
                }
            }

            // 首页的json数据， 首页的Root_Data数据，key表示类型，value是对应的数组
            Root_Data?.clear()
            // Keys keep category order. A repeated categoryName overwrites the earlier sections
            // but keeps the first key position.
            rootBean?.categories?.forEach { category ->
                Root_Data.put(category.categoryName, category.section)
            }

            L.v(TAG, "读取到了Root_Data的配置: " + Root_Data?.size)
            L.v(TAG, "获取的全局的Root_Data的数据: " + Root_Data?.keys)

            val time = RunTimeUtils.end("loadNewData")
            // The elapsed value from RunTimeUtils is divided by 1000 and logged with a seconds
            // label.
            L.v(TAG, "一共花费了:: " + time / 1000 + " 秒")

            val jump = EventWelcomeJump()
            // Posted from this worker thread once the derived fields and Root_Data are ready;
            // subscribers treat it as the signal to proceed.
            OpenEventBusUtil.post(jump)
        }.start()
    }

    /**
     * Blocking call; it returns the raw body stream, and the caller owns it and should close it to
     * release the response.
     */
    public fun getImageInputStream(url: String?): InputStream? {
        // An empty or null URL returns null without touching the network.
        if (TextEmptyUtil.isEmpty(url)) { return null }

        try {
            return OkHttpClientUtils.getClient()?.newCall(Request.Builder().url(url!!).build())?.execute()?.body?.byteStream()
        } catch (e: Exception) {
            // Any failure, including a malformed URL or network error, collapses to null.
            return null
        }
    }

    /**
     * 重试版 URL 转文件
     *
     * @param url        图片地址
     * @param filePath   存储地址
     * @param maxRetries 最大重试次数，默认3次
     * @param callback   下载成功回调文件对象，失败回调 null
     */
    public fun urlToFile(url: String?, filePath: String?, maxRetries: Int = 3, callback: (File?) -> Unit) {
        // Missing url or filePath reports null at once, with no attempt made.
        if (TextEmptyUtil.isEmpty(url) || TextEmptyUtil.isEmpty(filePath)) {
            callback(null)
        } else {
            var retryCount = 0
            var isSuccess = false

            // The loop stops on the first success or after maxRetries failures. With maxRetries of
            // 0 or less the body never runs and callback is not invoked.
            while (retryCount < maxRetries && !isSuccess) {
                try {
                    // Runs synchronously and, on failure, sleeps on the calling thread, so this
                    // belongs off the main thread.
                    val response = OkHttpClientUtils.getClient()
                        ?.newCall(Request.Builder().url(url!!).build())
                        ?.execute()
                    // An error status is a failed attempt, so its body is never saved as the file.
                    if (response?.isSuccessful == false) { response.close(); throw IOException("HTTP ${response.code}") }
                    val file = File(filePath)
                    // Opening the stream truncates any existing file at filePath before the body
                    // is read.
                    val fileOutputStream = FileOutputStream(file)

                    // 预分配缓冲区大小（4MB）
                    val bufferSize = 4 * 1024 * 1024
                    // A fresh 4 MiB buffer is allocated on every attempt.
                    val buffer = ByteArray(bufferSize)
                    var bytesRead: Int

                    // use closes the response body stream after copying; the file stream is closed
                    // separately below.
                    response?.body?.byteStream()?.use { input ->
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead)
                        }
                        fileOutputStream.flush()
                    }

                    fileOutputStream.close()
                    isSuccess = true
                    // Success reports the file once and ends the loop through isSuccess.
                    callback(file)
                } catch (exception: Exception) {
                    retryCount++
                    exception.printStackTrace()
                    // retryCount is incremented before logging, so the first failure logs as retry
                    // 1.
                    L.v(TAG, "下载图片失败，第 ${retryCount} 次重试，错误: ${exception.message}")

                    // With the default of 3, failures sleep 1 s and then 2 s, and the third
                    // failure reports null without sleeping.
                    if (retryCount >= maxRetries) {
                        L.v(TAG, "达到最大重试次数，下载失败")
                        callback(null)
                    } else {
                        // 简单的退避策略，重试间隔逐渐增加
                        Thread.sleep(1000L * retryCount)
                    }
                }
            }
        }
    }

    /**
     * 读取 Assets 文件夹中的图片并转换为 Bitmap
     *
     * @param filePath Assets 中的文件名（如 "image.jpg"可以获取多级目录,"images/image.jpg"）
     * @return 图片的 Bitmap，失败返回 null
     */
    public fun getImageFromAssetsFile(filePath: String?): Bitmap? {
        // Null or empty paths return null without opening anything.
        if (TextEmptyUtil.isEmpty(filePath)) {
            return null
        } else {
            var bitmap: Bitmap? = null
            // Only IOException is caught here, covering a missing asset or a read error; the
            // result then stays null.
            try {
                // 获取 AssetManager
                val assetManager = App.instance?.assets
                // 打开 Assets 中的图片输入流
                val inputStream: InputStream? = assetManager?.open(filePath!!)
                // 将输入流解码为 Bitmap
                bitmap = BitmapFactory.decodeStream(inputStream)

                // A null bitmap here means the asset opened but could not be decoded.
                if (bitmap == null) {
                    L.v(TAG, "图片路径为空: " + filePath)
                }
            } catch (e: IOException) {
                // 捕获异常，比如文件不存在或读取失败
                e.printStackTrace()
            }
            // Null for an empty path, a missing asset or undecodable data; otherwise the decoded
            // bitmap.
            return bitmap
        }
    }

    /**
     * Maps known category names to localized titles and returns null for any other name, so
     * callers need a fallback.
     */
    fun getLanText(name: String?, resources: Resources?): String? {
        L.v(TAG, "标题都有: " + name)

        // "Trending" and "New" plus the symbol share one resource and the same appended symbol.
        // The template turns a null resources lookup into text, so those two cases return
        // non-null.
        return when (name) {
            "Trending" -> "${resources?.getString(R.string.home_new_hot)} \uD83D\uDD25"
            "Casual" -> resources?.getString(R.string.home_casual)
            "Celebrity" -> resources?.getString(R.string.face_swap_added_template_celebrity)
            "Dating" -> resources?.getString(R.string.home_dating)
            "Fashion" -> resources?.getString(R.string.home_fashion)
            "Fitness" -> resources?.getString(R.string.home_fitness)
            "Professional-man" -> resources?.getString(R.string.home_professional_man)
            "Professional-woman" -> resources?.getString(R.string.home_professional_woman)
            "Summer" -> resources?.getString(R.string.home_summer)
            "Travel" -> resources?.getString(R.string.home_travel)
            "Wedding" -> resources?.getString(R.string.home_wedding)
            "Winter" -> resources?.getString(R.string.face_swap_added_template_winter)

            "New \uD83D\uDD25" -> "${resources?.getString(R.string.home_new_hot)} \uD83D\uDD25"
            else -> null
        }
    }

    /**
     * Always returns a non-null string, since the template turns a null resources lookup into
     * text.
     */
    public fun getGuideSelectModelText(resources: Resources?): String? {
        return "${resources?.getString(R.string.guide_three_third_title)} ☝\uFE0F"
    }

    /**
     * Returns the name unchanged for the eight listed banner names and null for any other;
     * resources is not used.
     */
    public fun getBannerLanText(name: String?, resources: Resources?): String? {
        return when (name) {
            "Charisma" -> "Charisma"
            "Grace" -> "Grace"
            "Focus" -> "Focus"
            "Authority" -> "Authority"
            "Confidence" -> "Confidence"
            "Voyage" -> "Voyage"
            "Novice" -> "Novice"
            "Homely" -> "Homely"
            else -> null
        }
    }
}
