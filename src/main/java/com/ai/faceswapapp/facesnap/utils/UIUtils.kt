/*
 * Small view and bitmap helpers: toggling a loading GIF on an ImageView, showing or hiding a label
 * by its text, scaling bitmaps, defaulting widths, and passing the current VideoGlobalParam
 * indexes to L.v. The show and hide loading calls work as a pair, since hiding clears the GIF
 * through ImgUtil before the view leaves the layout.
 */
package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil

object UIUtils {

    private var TAG = "UIUtils"

    fun showLoadingImageView(mContext: Context?,image_loading: ImageView?) {
        image_loading?.visibility = View.VISIBLE

        ImgUtil.getInstance().loadGifImage(mContext, image_loading, R.drawable.loading_circle)
    }

    fun hideLoadingImageView(mContext: Context?,image_view: ImageView?) {
        ImgUtil.getInstance().clearGifImage(mContext, image_view)
        image_view?.visibility = View.GONE
    }

    fun setTagText(textView: TextView?, tag: String?) {
        // A null or empty tag collapses the view with GONE instead of showing blank text.
        if (StringChecker.isEmpty(tag)) {
            textView?.visibility = View.GONE
        } else {
            textView?.visibility = View.VISIBLE
            textView?.text = tag
        }
    }

    fun resizeBitmap(bitmap: Bitmap?, eachWidth: Int, eachHeight: Int): Bitmap? {
        if (bitmap == null){
            return null
        }

        // Filtering is on, so scaling smooths pixels rather than picking the nearest ones.
        val result =
            Bitmap.createScaledBitmap(
                bitmap, eachWidth, eachHeight, true
            )

        return result
    }

    fun getBitmapSizeInKB(bitmap: Bitmap?): Int {
        return 0
    }

    fun getRealWidth(w: Float?): Int {
        // Null falls back to 200; otherwise the Float is truncated, so 12.9f gives 12.
        return w?.toInt() ?: 200
    }

    fun getRealWidth(w: Int?): Int {
        return w ?: 200
    }


    fun printGlobalVideoParam(){
        L.v(TAG, "index_section:     " + VideoGlobalParam.index_section)
        L.v(TAG, "index_subsection:  " + VideoGlobalParam.index_subsection)
        L.v(TAG, "index_item:        " + VideoGlobalParam.index_item)
    }
}
