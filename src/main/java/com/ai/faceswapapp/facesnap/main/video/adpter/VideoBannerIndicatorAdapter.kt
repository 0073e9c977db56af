/*
 * Shows a row of indicator thumbnails for LocalPhotoTempBean items. Each image comes from a local
 * drawable resource or a remote thumbnail URL, chosen by use_local_or_remote. The selected entry
 * is marked by swapping the visibility of two overlay views. Taps on the image are passed to the
 * callback with the position and bean; the adapter itself never changes the selected flags. The
 * item view's tag holds the bean last bound, so an asynchronous load can tell whether its holder
 * still shows that bean.
 */
package com.ai.faceswapapp.facesnap.main.video.adpter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.home.bean.LocalPhotoTempBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil

class VideoBannerIndicatorAdapter(private val mContext: FragmentActivity?, private val list: ArrayList<LocalPhotoTempBean>,private var mCallback: CommonSelectCallBack<LocalPhotoTempBean>?) : RecyclerView.Adapter<VideoBannerIndicatorAdapter.MyViewHolder>() {
    var TAG = "VideoBannerIndicatorAdapterLog"

    interface ClickListener {
        fun add(position: Int)
    }

    /**
     * Gives the view a 10dp elevation when selected and 0 otherwise; a null view is ignored.
     */
    private fun setScale(isSelected: Boolean, itemView: View?) {
        if (isSelected) {
            if (itemView != null) {
                itemView!!.elevation = OpenScreenUtil.dp2pxF(10F)
            }
        } else {
            if (itemView != null) {
                itemView!!.elevation = 0F
            }
        }
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_banner_indicator, container, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list[position]
        // The tag is set before any load starts, because the load callback compares against it by
        // identity.
        holder.itemView.tag = bean
        //加载图片
        if (bean.use_local_or_remote == 0) {
            L.v(TAG, "加载本地的图片                   ${bean.drawable==null}")
            if (bean.drawable != null) {
                var imageView = holder.itemView?.findViewById<ImageView>(R.id.image_content)
                imageView?.setImageResource(bean.drawable!!)
            } else {
                // The image is cleared so that a recycled holder does not keep showing the
                // previous row's picture.
                holder.itemView?.findViewById<ImageView>(R.id.image_content)?.setImageDrawable(null)
            }
        } else if (bean.use_local_or_remote == 1) {
            L.v(TAG, "加载远端的图片:: ${bean.thumb_url} ")
            // In the remote case the old image is not cleared, so a recycled holder shows its
            // previous picture until this load succeeds.
            ImgUtil.getInstance().loadUrlToBitmap(mContext, bean.thumb_url, object : ImgUtil.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // The identity check drops results that arrive after the holder was rebound to
                    // a different bean, for example during a fast scroll. Null bitmaps are
                    // ignored.
                    if (bitmap != null && holder.itemView.tag === bean) {
                        var imageView = holder.itemView?.findViewById<ImageView>(R.id.image_content)
                        imageView?.setImageBitmap(bitmap)
                    }
                }

                override fun onError(e: Exception?) {

                }
            })
        }

        holder.itemView?.findViewById<ImageView>(R.id.image_content)?.setOnClickListener {
            mCallback?.onSelect(position,bean)
        }


        // A selected value of null counts as not selected. In that case the background is visible
        // and the cover is invisible, the reverse of the selected state.
        if (bean.selected == true) {
            holder.itemView?.findViewById<TextView>(R.id.tv_bg)?.visibility = View.INVISIBLE
            holder.itemView?.findViewById<TextView>(R.id.tv_visible_cover)?.visibility = View.VISIBLE
        } else {
            holder.itemView?.findViewById<TextView>(R.id.tv_bg)?.visibility = View.VISIBLE
            holder.itemView?.findViewById<TextView>(R.id.tv_visible_cover)?.visibility = View.INVISIBLE
        }
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
