/*
 * Collects UI, bitmap and network helpers: price placeholder substitution in text, centered bitmap
 * crops, a connectivity check and tag label visibility. replacePriceXX hands the text to a private
 * search that tries placeholder patterns in a fixed order, replaces only the first pattern found
 * and logs through L under the shared TAG. The other helpers are independent and keep no state.
 */
package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.TextView

object OpenUtil {
    var TAG = "OpenUtilLog"

    /**
     * Placeholders are tried longest first, so "XXXXX" is never partly eaten by a shorter match.
     * The first pattern found has all its occurrences replaced. A null text returns "", a null price counts as "".
     */
    fun replacePriceXX(origialText: String?, priceText: String?): String {
        return replacePriceXXOrNull(origialText, priceText ?: "") ?: ""
    }

    private fun replacePriceXXOrNull(origialText: String?, priceText: String): String? {
        // On a null text the elvis yields -1, so every branch is skipped and null comes back for
        // the wrapper to turn into an empty string.
        val keyIndex = origialText?.indexOf("XXXXX") ?: -1
        if (keyIndex >= 0) {
            // Example: "Only XXXX off" with price "$9" skips the five-letter patterns, matches
            // XXXX and becomes "Only $9 off".
            val result = origialText?.replace("XXXXX", priceText)
            L.v(TAG, "匹配了XXXXX，原字符串: $origialText  $result   $priceText")
            return result;
        }

        val keyIndex2 = origialText?.indexOf("xxxxx") ?: -1
        if (keyIndex2 >= 0) {
            val result = origialText?.replace("xxxxx", priceText)
            L.v(TAG, "匹配了xxxxx，原字符串: $origialText  $result   $priceText")
            return result;
        }

        val keyIndex4 = origialText?.indexOf("XXXX") ?: -1
        if (keyIndex4 >= 0) {

            val result = origialText?.replace("XXXX", priceText)
            L.v(TAG, "匹配了XXXX，原字符串: $origialText  $result   $priceText")
            return result;
        }

        val keyIndex5 = origialText?.indexOf("xxxx") ?: -1
        if (keyIndex5 >= 0) {
            val result = origialText?.replace("xxxx", priceText)
            L.v(TAG, "匹配了xxxx，原字符串: $origialText  $result   $priceText")
            return result;
        }

        val keyIndex6 = origialText?.indexOf("XXX") ?: -1
        if (keyIndex6 >= 0) {
            val result = origialText?.replace("XXX", priceText)
            L.v(TAG, "匹配了XXX，原字符串: $origialText  $result   $priceText")
            return result;
        }

        val keyIndex7 = origialText?.indexOf("xxx") ?: -1
        if (keyIndex7 >= 0) {
            val result = origialText?.replace("xxx", priceText)
            L.v(TAG, "匹配了xxx，原字符串: $origialText  $result   $priceText")
            return result;
        }

        val keyIndex8 = origialText?.indexOf("xx") ?: -1
        if (keyIndex8 >= 0) {

            // For two-letter placeholders, lowercase is tried before uppercase; the longer
            // patterns test uppercase first.
            val result = origialText?.replace("xx", priceText)
            L.v(TAG, "匹配了xx，原字符串: $origialText  $result   $priceText")
            return result;
        } else {
            val keyIndex3 = origialText?.indexOf("XX") ?: -1
            if (keyIndex3 >= 0) {
                val result = origialText?.replace("XX", priceText)
                L.v(TAG, "匹配了XX，原字符串: $origialText  $result   $priceText")
                return result;
            }
        }

        L.v(TAG, "什么都没匹配上，原字符串: $origialText     $priceText")
        // No pattern matched, so the text is returned unchanged.
        return origialText
    }

    /**
     * The offsets center the requested rectangle; e.g. 600x600 from a 1000x800 bitmap starts at
     * (200, 100). The requested size must fit inside the bitmap, or the offsets go negative and
     * createBitmap throws.
     */
    fun cropCenter(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createBitmap(
            bitmap,
            (bitmap.width - width) / 2,
            (bitmap.height - height) / 2,
            width,
            height
        )
    }

    /**
     * 从中央截取正方形 Bitmap
     *
     * @param image 输入的 Bitmap
     * @return 截取后的正方形 Bitmap
     */
    fun cropSquareFromCenter(image: Bitmap): Bitmap {
        // 获取图片的宽高
        val width = image.width
        val height = image.height

        // 确定截取的边长，取宽高中的最小值
        val edgeLength = minOf(width, height)

        // 计算截取区域的起始位置
        val offsetX = (width - edgeLength) / 2
        // Example: a 1080x1920 image gives edge 1080, offsetX 0 and offsetY 420, so the middle
        // square of a tall image is kept.
        val offsetY = (height - edgeLength) / 2

        // 使用 Bitmap.createBitmap 截取正方形部分
        return Bitmap.createBitmap(
            image,
            offsetX, // 起始 X 坐标
            offsetY, // 起始 Y 坐标
            edgeLength, // 截取区域宽度
            edgeLength  // 截取区域高度
        )
    }

    /**
     * 网络是否已经连通
     *
     * @param mContext context
     */
    fun isOnline(mContext: Context?): Boolean {
        var connectivityManager: ConnectivityManager? = null
        // A null context, or a service that is not a ConnectivityManager, leaves the manager null.
        val connectivityManagerObject =
            if (mContext == null) null else mContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (connectivityManagerObject is ConnectivityManager) {
            connectivityManager = connectivityManagerObject
        }
        // On API 23+ the active network counts as online only when its transport is Wi-Fi,
        // cellular or Ethernet; any other transport reads as offline. Older versions rely on
        // NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= 23) {
            if (connectivityManager != null) {
                val currentNetwork = connectivityManager.activeNetwork
                if (currentNetwork == null) {
                    return false
                } else {
                    val currentNetworkCapabilities =
                        connectivityManager.getNetworkCapabilities(currentNetwork)
                            ?: return false
                    return currentNetworkCapabilities.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    }
                }
            }
        } else {
            val networkInfo =
                connectivityManager?.activeNetworkInfo ?: return false
            return networkInfo.isConnected
        }
        // Reached only on API 23+ when no ConnectivityManager could be obtained.
        return false
    }

    /**
     * The label is shown with the tag when TextEmptyUtil.isEmpty reports false, and otherwise set
     * to GONE so it takes no layout space; a null view makes both calls no-ops.
     */
    fun setTagText(tagTv: TextView?, tag: String?) {
        if (!TextEmptyUtil.isEmpty(tag)) {
            tagTv?.visibility = View.VISIBLE
            tagTv?.text = tag
        } else {
            tagTv?.visibility = View.GONE
        }
    }
}
