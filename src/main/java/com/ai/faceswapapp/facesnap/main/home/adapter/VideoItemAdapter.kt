/*
 * Binds a RecyclerView of template cards, one per Item in mList, all using one layout whose card
 * size comes from the shared SectionVideo. Each bind sizes the card and shows a placeholder. If
 * before_image_url is set, it loads an after/before image pair into a SplitImageView; otherwise it
 * loads only the after image into a TopCropImageView clipped to a rounded outline. Both loads
 * finish asynchronously, and a successful load hides the placeholder. A tap builds a
 * VideoIntentBean from the section indices and the bound position and hands it to VideoFragment's
 * static callback.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.graphics.Bitmap
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.main.video.VideoFragment
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImageLoader
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.widget.MaterialRippleLayout

/**
 * mList is read by position on every bind, and mSectionVideo supplies the card size, shape flag
 * and indices shared by all rows.
 */
class VideoItemAdapter(
    private val mContext: FragmentActivity?,
    private val mList: ArrayList<Item>,
    private var mSectionVideo: SectionVideo?,
    private var mCallback: CommonSelectCallBack<Item>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TAG = "VideoAdapterLog"
    /**
     * Corner radius for the single-image outline: 16dp converted to pixels once, when the adapter
     * is created.
     */
    private var corner: Float = OpenScreenUtil.dp2pxF(16f)
    /**
     * Top and bottom inset of the rounded outline; at 0 the outline covers the full view height.
     */
    private var offDP: Int = 0


    override fun onCreateViewHolder(
        container: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        return VideoSectionViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_video_section_item, container, false)
        )
    }

    /**
     * Uses the position as the id, so the id belongs to the slot rather than to the Item and
     * changes if items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        L.v(TAG, "加载正常的 section" )
        // mSectionVideo and its local_width and local_height must be non-null here, because the !!
        // below throws otherwise.
        var imageEachWidth = mSectionVideo?.local_width
        var imageEachHeight = (mSectionVideo?.local_height)
        holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams?.width =
            imageEachWidth!!
        holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams?.height =
            imageEachHeight!!
        // Assigning layoutParams back to the view makes it request a new layout, so the width and
        // height written above take effect.
        holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams =
            holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams
        var width = imageEachWidth ?: 0
        var height = imageEachHeight
        // For example, a width of 300 with local_is_square true gives a height of 400 (300 * 4 /
        // 3) instead of local_height.
        if (mSectionVideo?.local_is_square == true) {
            //如果是正方形
            height = (width * 4f / 3f).toInt()
        }
        // The placeholder background is shown on every bind and stays visible until a load
        // succeeds.
        holder.itemView?.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.VISIBLE

        if (!TextEmptyUtil.isEmpty(item.before_image_url)) {
            //有前后对比图时显示对比视图
            holder.itemView?.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility =
                View.VISIBLE
            holder.itemView?.findViewById<TopCropImageView>(R.id.img_content_left)?.visibility =
                View.GONE

            L.v(TAG, "----------" + item.before_image_url)
            L.v(TAG, "----------" + item.after_image_url)
            // Passes the after URL before the before URL, and runs both decode dimensions through
            // UIUtils.getRealWidth.
            ImageLoader().loadTwoBitmaps(
                mContext,
                item.after_image_url,
                item.before_image_url,
                UIUtils.getRealWidth(width),
                UIUtils.getRealWidth(height),
                object : ImageLoader.DualBitmapCallback {
                    override fun onBothSuccess(
                        afterScaleBitmap: Bitmap?,
                        beforeScaleBitmap: Bitmap?
                    ) {
                        // The resize target is the bind-time width and height, so it includes the
                        // 4:3 adjustment made for square sections.
                        val bitmap = UIUtils.resizeBitmap(afterScaleBitmap, width, height ?: 0)
                        val bitmap2 = UIUtils.resizeBitmap(beforeScaleBitmap, width, height ?: 0)

                        // The pair is shown only if both resizes return a bitmap; otherwise the
                        // placeholder stays. setImage receives the before bitmap first.
                        if (bitmap != null && bitmap2 != null) {
                            holder.itemView?.findViewById<SplitImageView>(R.id.img_content_compare_left)
                                ?.setImage(bitmap2, bitmap)

                            holder.itemView?.findViewById<ImageView>(R.id.tv_image_left_bg)
                                ?.visibility = View.GONE
                        }
                    }

                    // A failed pair load leaves the placeholder visible and the compare view
                    // empty.
                    override fun onError(e: Exception?) {

                    }
                }
            )

        } else {
            holder.itemView?.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility =
                View.GONE

            holder.itemView?.findViewById<TopCropImageView>(R.id.img_content_left)?.visibility =
                View.VISIBLE

            L.v(TAG, "显示单张图片: " + item.after_image_url)
            // Rounds the card corners with radius corner, inset by offDP from the top and bottom
            // edges. clipToOutline below makes the content follow this shape.
            holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.outlineProvider =
                object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0,
                            offDP,
                            view.width,
                            view.height - offDP,
                            corner
                        )
                    }
                }
            holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.clipToOutline =
                true
            ImgUtil.getInstance().loadUrlToBitmap(mContext, item.after_image_url,
                UIUtils.getRealWidth(width),
                UIUtils.getRealWidth(height),
                object : ImgUtil.BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        // Drops the bitmap if this holder has been recycled for another position
                        // while the load was running, so one row's image cannot appear in another.
                        if (holder.adapterPosition != position) return
                        holder.itemView?.findViewById<TopCropImageView>(R.id.img_content_left)
                            ?.let {
                                it.setImageViewBitmap(bitmap!!)
                            }
                        holder.itemView?.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility =
                            View.GONE
                    }

                    override fun onError(e: Exception?) {
                    }
                }
            )
        }

        // The listener captures the bind-time position as index_item. Nothing happens if
        // VideoFragment.mVideoCallback is null.
        holder.itemView?.findViewById<RelativeLayout>(R.id.rl_left_click)?.setOnClickListener {
            val videoIntentBean = VideoIntentBean()
            videoIntentBean.index_section = mSectionVideo?.local_index_section
            // index_subsection is filled only when local_type is 2; for every other type it keeps
            // the value that VideoIntentBean starts with.
            if (mSectionVideo?.local_type != 1 && mSectionVideo?.local_type == 2) {
                videoIntentBean.index_subsection = mSectionVideo?.local_index_sub_section
            }
            videoIntentBean.index_item = position
            videoIntentBean.test = "11"

            VideoFragment.mVideoCallback?.onSelectPhoto(videoIntentBean)
        }

        // An empty title is written as "" so a recycled view does not keep the previous row's
        // title.
        if (!TextEmptyUtil.isEmpty(item.title)) {
            holder.itemView?.findViewById<TextView>(R.id.tv_template_name)?.text = item.title
        } else {
            holder.itemView?.findViewById<TextView>(R.id.tv_template_name)?.text = ""
        }

        // The tag view is updated from item.tag on every bind, including for recycled views.
        UIUtils.setTagText(holder.itemView?.findViewById(R.id.tv_new_tag), item.tag)
    }

    private fun setTypeFace(holder: VideoSectionViewHolder) {

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class VideoSectionViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
