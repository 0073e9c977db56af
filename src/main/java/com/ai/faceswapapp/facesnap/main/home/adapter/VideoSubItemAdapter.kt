/*
 * Binds the template items of one video section into cards in a RecyclerView, sizing each card
 * from the dimensions stored on the SectionVideo. An item with a before image shows a before/after
 * SplitImageView built from two loaded bitmaps; any other item shows a single top-cropped image
 * clipped to rounded corners. Each bound view is tagged with its item, so asynchronous load
 * callbacks drop results for holders that were recycled in the meantime. Tapping a card packs the
 * section, subsection and item indices into a VideoIntentBean and passes it to the callback held
 * statically on VideoFragment.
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
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImageLoader
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.widget.MaterialRippleLayout
import java.util.ArrayList

/**
 * mList supplies one card per element. mSectionVideo supplies the card size, the square flag, the
 * section type and the indices reported on click.
 */
class VideoSubItemAdapter(
    private val mContext: FragmentActivity?,
    private val mList: ArrayList<Item>,
    private var mSectionVideo: SectionVideo?,
    private var mCallback: CommonSelectCallBack<Item>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Corner radius in pixels for the rounded outline of single-image cards, converted from 16dp.
     */
    private var corner = OpenScreenUtil.dp2pxF(16f)
    /**
     * Inset taken off the top and bottom of the rounded outline. At 0 the rounded rectangle covers
     * the full card height.
     */
    private var offDP = 0
    private var TAG = "VideoAdapterLog"

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.item_video_subsection_item, container, false)
        return VideoSectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        // The tag is set before any load starts, because the callbacks compare it by identity to
        // detect recycling.
        holder.itemView.tag = item
        L.v(TAG, "加载正常的 section")
        val localWidth = mSectionVideo?.local_width
        val localHeight = mSectionVideo?.local_height
        // Size the card to the section's item dimensions
        val layoutParams = holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams
        // Both section dimensions must be set, or these non-null assertions throw while binding.
        layoutParams?.width = localWidth!!
        layoutParams?.height = localHeight!!
        holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams = layoutParams
        var imageEachWidth = localWidth ?: 0
        var imageEachHeight = localHeight ?: 0
        // For square sections the decode height becomes width times 4/3. For example, a width of
        // 300 gives a height of 400, so the image is taller than the card.
        if (mSectionVideo?.local_is_square == true) {
            // 如果是1:1的图，强制将长度改到4:3
            imageEachHeight = (imageEachWidth * 4f / 3f).toInt()
        }
        // The placeholder background is shown again on every bind, and is hidden only once a
        // bitmap is actually applied.
        holder.itemView.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.VISIBLE
        // A non-empty before URL selects comparison mode; otherwise only the after image is shown.
        if (!StringChecker.isEmpty(item.before_image_url)) {
            holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.VISIBLE
            holder.itemView.findViewById<TopCropImageView>(R.id.img_content_left)?.visibility = View.GONE
            L.v(TAG, "----------" + item.before_image_url)
            L.v(TAG, "----------" + item.after_image_url)
            // The after URL is passed first and the before URL second. Both target sizes go
            // through getRealWidth before the request.
            ImageLoader().loadTwoBitmaps(
                mContext,
                item.after_image_url,
                item.before_image_url,
                UIUtils.getRealWidth(imageEachWidth),
                UIUtils.getRealWidth(imageEachHeight),
                object : ImageLoader.DualBitmapCallback {
                    override fun onBothSuccess(afterScaleBitmap: Bitmap?, beforeScaleBitmap: Bitmap?) {
                        // If the holder has since been rebound to another item, the late bitmaps
                        // are discarded.
                        if (holder.itemView.tag !== item) return
                        // Both bitmaps are scaled to the same size, so the two layers of the split
                        // view line up.
                        val mTopBit = UIUtils.resizeBitmap(
                            afterScaleBitmap,
                            imageEachWidth,
                            imageEachHeight
                        )
                        val mBackBit = UIUtils.resizeBitmap(
                            beforeScaleBitmap,
                            imageEachWidth,
                            imageEachHeight
                        )
                        // If either resize returns null, the placeholder stays visible and the
                        // split view is left unchanged.
                        if (mTopBit != null && mBackBit != null) {
                            holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_left)
                                ?.setImage(mBackBit, mTopBit)
                            holder.itemView.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.GONE
                        }
                    }

                    override fun onError(e: Exception?) {}
                })
        } else {
            holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.GONE
            holder.itemView.findViewById<TopCropImageView>(R.id.img_content_left)?.visibility = View.VISIBLE
            L.v(TAG, "显示单张图片: " + item.after_image_url)
            // Clip the single image card to rounded corners
            holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.outlineProvider =
                object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // The rectangle is taken from the view's current size each time, so it
                        // follows layout changes of the card.
                        outline.setRoundRect(0, offDP, view.width, view.height - offDP, corner)
                    }
                }
            // Without clipToOutline, the outline provider would not clip the image's drawing.
            holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.clipToOutline = true
            ImgUtil.getInstance()
                .loadUrlToBitmap(
                    mContext,
                    item.after_image_url,
                    UIUtils.getRealWidth(imageEachWidth),
                    UIUtils.getRealWidth(imageEachHeight),
                    object : ImgUtil.BitmapCallback {
                        override fun onSuccess(bitmap: Bitmap?) {
                            // Same identity check as in comparison mode, so a stale single image
                            // is never drawn into a reused card.
                            if (holder.itemView.tag !== item) return
                            holder.itemView.findViewById<TopCropImageView>(R.id.img_content_left)
                                ?.setImageViewBitmap(bitmap!!)
                            holder.itemView.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {}
                    })
        }
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_left_click)?.setOnClickListener {
            val callBack =
                VideoIntentBean()
            // The subsection index is set only for type 2 sections, so for other types it keeps
            // the bean's default.
            callBack.index_section = mSectionVideo?.local_index_section
            val currentType = mSectionVideo?.local_type
            // Only second-level sections carry a sub section index
            if (currentType == 2) {
                callBack.index_subsection = mSectionVideo?.local_index_sub_section
            }
            // position is captured at bind time. If the list shifts without a rebind, the reported
            // index can differ from the item's current index.
            callBack.index_item = position
            callBack.test = "11"
            // If no callback is registered on VideoFragment, the tap does nothing.
            VideoFragment.mVideoCallback?.onSelectPhoto(callBack)
        }
        if (!StringChecker.isEmpty(item.title)) {
            holder.itemView.findViewById<TextView>(R.id.tv_template_name)?.text = item.title
        } else {
            // The text is cleared explicitly so a recycled card does not keep the previous item's
            // title.
            holder.itemView.findViewById<TextView>(R.id.tv_template_name)?.text = ""
        }
        // 处理模板
        UIUtils.setTagText(holder.itemView.findViewById<TextView>(R.id.tv_new_tag), item.tag)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private fun setTypeFace(holder: VideoSectionViewHolder) {
    }

    /**
     * The holder keeps no view references; every bind looks its views up by id.
     */
    class VideoSectionViewHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * Item ids equal positions, so an item's id changes whenever its position changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
