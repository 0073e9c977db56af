/*
 * Shows Template items as slides in a Banner carousel, with every slide sized from the screen
 * width and filled with images loaded in the background. Each slide is one inflated layout holding
 * a RoundImageView and a SplitImageView. onBindView resizes both views, picks which one is visible
 * from the template's section type and hasCompared, then loads one bitmap through ImgUtil or two
 * through ImageLoader. A tag on the item view records the template it was last bound to, so load
 * callbacks that arrive after the view was reused are ignored.
 */
package com.ai.faceswapapp.facesnap.main.creator.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImageLoader
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.youth.banner.adapter.BannerAdapter
import android.view.View

class CreatorPreBannerAdapter(var mContext: FragmentActivity, var mTemplates: ArrayList<Template>?)
    : BannerAdapter<Template, CreatorPreBannerAdapter.MyViewHolder>(mTemplates) {

    /**
     * Slide sizes are computed once in init and shared by every bind; the feed and banner pairs
     * come out identical.
     */
    private var mFeedWidth: Int
    private var mFeedHeight: Int
    private var mBannerWidth: Int
    private var mBannerHeight: Int

    init {
        // Width is screen width minus 64dp and height is a 3:4 portrait ratio, e.g. WIDTH 1080
        // with dp2px(64) = 192 gives 888 by 1184.
        mFeedWidth = OpenScreenUtil.WIDTH-OpenScreenUtil.dp2px(64)
        mFeedHeight = (mFeedWidth * 4.0f/3.0f).toInt()
        mBannerWidth = OpenScreenUtil.WIDTH-OpenScreenUtil.dp2px(64)
        // Height is taken from mFeedWidth, which here equals mBannerWidth, so the result is the
        // same.
        mBannerHeight = (mFeedWidth * 4.0f/3.0f).toInt()
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_creator_pre_banner, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindView(holder: MyViewHolder?, data: Template?, position: Int, size: Int) {
        // The template is read from mTemplates by position, not from the data parameter, and its
        // object identity becomes the binding token.
        val boundTemplate = mTemplates?.get(position)
        // Callbacks compare this tag by reference (=== or !==), so a holder that has since been
        // rebound to another template drops the late bitmap.
        holder?.itemView?.setTag(R.id.image_single, boundTemplate)
        if(mTemplates?.get(position)?.local_section_type == "banner") {
            // Both views get the same size whichever one ends up visible, so switching visibility
            // on a reused holder never changes the slide's size.
            var layoutParams = holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.layoutParams
            layoutParams?.run {
                layoutParams.width = mBannerWidth
                layoutParams.height = mBannerHeight
                holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.layoutParams = layoutParams
            }
            layoutParams = holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.layoutParams
            layoutParams?.run {
                layoutParams.width = mBannerWidth
                layoutParams.height = mBannerHeight
                holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.layoutParams = layoutParams
            }
            holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.visibility = View.VISIBLE
            holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.visibility = View.GONE
            // Banner slides show only the single image from url.
            ImgUtil.getInstance().loadUrlToBitmap(mContext, mTemplates?.get(position)?.url,  object : ImgUtil.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    bitmap?.run{
                        // return@run leaves only the lambda, so a stale bitmap is neither scaled
                        // nor shown.
                        if (holder?.itemView?.getTag(R.id.image_single) !== boundTemplate) return@run
                        // The scaled bitmap is stretched to exactly the slide size with filtering
                        // and does not keep the source's aspect ratio.
                        val newBitmap = Bitmap.createScaledBitmap(bitmap, mBannerWidth, mBannerHeight, true)
                        holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.setImageBitmap(newBitmap)
                    }
                }

                override fun onError(e: Exception?) {

                }
            })
        } else {
            // 加载url_after并设置位图
            var layoutParams = holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.layoutParams
            layoutParams?.run {
                layoutParams.width = mFeedWidth
                layoutParams.height = mFeedHeight
                holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.layoutParams = layoutParams
            }
            layoutParams = holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.layoutParams
            layoutParams?.run {
                layoutParams.width = mFeedWidth
                layoutParams.height = mFeedHeight
                holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.layoutParams = layoutParams
            }

            // Templates marked hasCompared show the split view, which needs both the after and
            // before images.
            if(mTemplates?.get(position)?.hasCompared == true) {
                holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.visibility = View.GONE
                holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.visibility = View.VISIBLE
                // A new ImageLoader is created on each bind; it reports both bitmaps together
                // through onBothSuccess.
                ImageLoader().loadTwoBitmaps(
                    mContext, mTemplates?.get(position)?.url_after, mTemplates?.get(
                        position
                    )?.url_before, object : ImageLoader.DualBitmapCallback {
                        override fun onBothSuccess(bitmapAfter: Bitmap?, bitmapBefore: Bitmap?) {
                            // Nothing is drawn unless both bitmaps arrived and the holder is still
                            // bound to the same template.
                            if (bitmapAfter != null&& bitmapBefore != null && holder?.itemView?.getTag(R.id.image_single) === boundTemplate) {
                                var afterBitmap = Bitmap.createScaledBitmap(bitmapAfter, mFeedWidth, mFeedHeight, true)
                                var beforeBitmap = Bitmap.createScaledBitmap(bitmapBefore, mFeedWidth, mFeedHeight, true)
                                // setImage takes the before bitmap first and the after bitmap
                                // second, both scaled to the feed size.
                                holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.setImage(beforeBitmap, afterBitmap)
                            }
                        }

                        override fun onError(e: Exception?) {

                        }

                    })
            } else {
                holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.visibility = View.VISIBLE
                holder?.itemView?.findViewById<SplitImageView>(R.id.image_split)?.visibility = View.GONE
                // Other feed templates show only url_after in the single image view.
                ImgUtil.getInstance().loadUrlToBitmap(mContext, mTemplates?.get(position)?.url_after,  object : ImgUtil.BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        bitmap?.run{
                            if (holder?.itemView?.getTag(R.id.image_single) !== boundTemplate) return@run
                            val newBitmap = Bitmap.createScaledBitmap(bitmap, mFeedWidth, mFeedHeight, true)
                            holder?.itemView?.findViewById<RoundImageView>(R.id.image_single)?.setImageBitmap(newBitmap)
                        }
                    }

                    override fun onError(e: Exception?) {

                    }
                })
            }
        }
    }

    /**
     * The holder keeps no view references, so each bind finds its child views again with
     * findViewById.
     */
    class MyViewHolder(item: View): RecyclerView.ViewHolder(item) {

    }
}
