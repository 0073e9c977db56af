/*
 * A home-screen card view that shows one template item. setData or setSubSectionData stores the
 * item, its section or subsection and its indices, and setDataAndViews must run afterwards because
 * it reads only those fields. setDataAndViews sizes the left card from a width fraction and a
 * "w:h" ratio. It then loads either a before/after pair into a SplitImageView or a single after
 * image into a rounded RoundImageView. It also sets the title and tag text and installs a click
 * handler that sends the indices to VideoFragment.mVideoCallback.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.Subsection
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

class HomeHorItemLayout : RelativeLayout {
    private var TAG: String = "HomeHorItemLayout"
    /**
     * When this equals "popular", setDataAndViews takes the width fraction and ratio from
     * mSubSectionVideo instead of mSectionVideo.
     */
    private var mId: String? = ""
    private var mSectionVideo: SectionVideo? = null

    private var mSubSectionVideo: Subsection? = null
    private var mItem: Item? = null

    /**
     * These three indices are copied into VideoIntentBean on click; mSubsectionIndex stays at its
     * previous value, initially 0, when only setData is used.
     */
    private var mSectionIndex: Int? = 0
    private var mSubsectionIndex: Int? = 0
    private var mItemIndex: Int? = 0

    private lateinit var mContext: Context

    private var mCallback: HomeFragment.HomeCallBack? = null

    /**
     * Corner radius in pixels for the single-image outline, converted from 16dp.
     */
    private var corner = OpenScreenUtil.dp2pxF(16f)
    /**
     * Insets the top and bottom of the rounded outline; at 0 the outline covers the whole view.
     */
    private var offDP: Int = 0

    constructor(context: Context) : super(context) {
        this.mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context

        init(attrs)
    }

    var mView: View? = null
    private fun init(attrs: AttributeSet?) {
        // Passing this as root attaches the inflated layout to this view, and all later
        // findViewById calls search under mView.
        mView = View.inflate(mContext, R.layout.item_home_hor_item, this)
        setFont()
    }

    fun setDataAndViews() {

        //计算占比
        val layoutParams = mView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams
        // Both stay 0 if the layout params are null or the ratio is not exactly two parts, and
        // those zeros then flow into image loading and resizing.
        var width: Float = 0f
        var height: Float = 0f
        if (layoutParams != null) {
            // With no fraction the width defaults to half of OpenScreenUtil.WIDTH: for 1080 that
            // gives 540, and a ratio "3:4" then gives height 540 * 4 / 3 = 720.
            width = OpenScreenUtil.WIDTH * (mSectionVideo?.fractionalWidth ?: 0.5f)
            var ratio: List<String>? = mSectionVideo?.ratio?.split(":")

            if (mId == "popular") {
                width = OpenScreenUtil.WIDTH * (mSubSectionVideo?.fractionalWidth ?: 0.5f)
                ratio = mSubSectionVideo?.ratio?.split(":")
            }
            // Each part is parsed with toInt, which throws NumberFormatException for non-integer
            // text such as "1.5".
            if (ratio != null && ratio.size == 2) {
                val part1 = ratio[0].toInt()
                val part2 = ratio[1].toInt()
                height = width * (part2) * 1.0F / part1

                layoutParams?.width = width.toInt()
                layoutParams?.height = height.toInt()
                mView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams = layoutParams
            }
        }


        //左侧
        if (!TextEmptyUtil.isEmpty(mItem?.before_image_url)) {//可以对比
            (mView?.findViewById<SplitImageView>(R.id.img_content_compare_left))?.setVisibility(VISIBLE)
            (mView?.findViewById<RoundImageView>(R.id.img_content_left))?.setVisibility(GONE)

            L.v(TAG, "----------" + mItem?.before_image_url)
            L.v(TAG, "----------" + mItem?.after_image_url)
            val imageLoader = ImageLoader()
            // The after URL is passed first and the before URL second, matching the order of the
            // parameters of onBothSuccess.
            imageLoader.loadTwoBitmaps(
                mContext,
                mItem?.after_image_url,
                mItem?.before_image_url,
                UIUtils.getRealWidth(width),
                UIUtils.getRealWidth(height),
                object : ImageLoader.DualBitmapCallback {
                    override fun onBothSuccess(
                        afterScaleBitmap: Bitmap,
                        beforeScaleBitmap: Bitmap
                    ) {
                        // Both bitmaps are scaled to the computed layout size so that the two
                        // halves of the split view line up.
                        val bitmap1 = UIUtils.resizeBitmap(afterScaleBitmap, width.toInt(), height.toInt())
                        val bitmap2 = UIUtils.resizeBitmap(beforeScaleBitmap, width.toInt(), height.toInt())
                        // The image is set only when both resizes return non-null; setImage takes
                        // the before bitmap first and the after bitmap second.
                        if (bitmap1 != null && bitmap2 != null) {
                            mView?.findViewById<SplitImageView>(R.id.img_content_compare_left)
                                ?.setImage(bitmap2, bitmap1)
                        }
                    }

                    // Failures are ignored, so the view keeps whatever image it showed before.
                    override fun onError(e: Exception?) {
                    }
                }
            )
        } else {//只显示after

            (mView?.findViewById<SplitImageView>(R.id.img_content_compare_left))?.setVisibility(GONE)
            (mView?.findViewById<RoundImageView>(R.id.img_content_left))?.setVisibility(VISIBLE)



            L.v(TAG, "显示单张图片: " + mItem?.after_image_url)



            // The rounded clip is installed only in this single-image branch; the comparison
            // branch sets no outline here.
            mView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.apply {
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // The outline runs from (0, offDP) to (width, height - offDP) with the
                        // corner radius.
                        outline.setRoundRect(
                            0,
                            offDP,
                            view.width,
                            view.height - offDP,
                            corner
                        )
                    }
                }
            }

            mView?.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.clipToOutline = true

            ImgUtil.getInstance().loadUrlToBitmap(
                mContext,
                mItem?.after_image_url,
                UIUtils.getRealWidth(width),
                UIUtils.getRealWidth(height),
                object : ImgUtil.BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap) {

                        (mView?.findViewById<RoundImageView>(R.id.img_content_left))?.setImageBitmap(
                            bitmap
                        )
                    }

                    override fun onError(e: Exception?) {
                    }
                }
            )
        }
        // The listener reads the index fields when it is clicked, so it always uses the values
        // from the latest setData call.
        mView?.findViewById<RelativeLayout>(R.id.rl_left_click)?.setOnClickListener{
            val intentBean = VideoIntentBean();
            intentBean.index_section = mSectionIndex;
            intentBean.index_subsection = mSubsectionIndex;
            intentBean.index_item = mItemIndex;
            intentBean.test = "11";
            // If mVideoCallback is null, the click does nothing.
            VideoFragment.mVideoCallback?.onSelectPhoto(intentBean)
        }
        //文字
        if (!TextEmptyUtil.isEmpty(mItem?.title)) {
            (mView?.findViewById<TextView>(R.id.tv_template_name))?.setText(mItem?.title)
        } else {
            (mView?.findViewById<TextView>(R.id.tv_template_name))?.setText("")

        }
        UIUtils.setTagText(mView?.findViewById<TextView>(R.id.tv_new_tag), mItem?.tag)


    }
    /**
     * Leaves mSubSectionVideo and mSubsectionIndex unchanged from any earlier call.
     */
    fun setData(
        mId: String?,
        sectionVideo: SectionVideo?,
        item: Item?,
        index_section: Int?,
        index_item: Int?
    ) {
        this.mId = mId
        this.mSectionVideo = sectionVideo
        this.mItem = item
        this.mSectionIndex = index_section
        this.mItemIndex = index_item
    }
    /**
     * Leaves mSectionVideo unchanged. If mId is not "popular", setDataAndViews still sizes the
     * card from mSectionVideo, which is null unless setData set it, and then the default half
     * width applies with no height.
     */
    fun setSubSectionData(
        mId: String?,
        subsection: Subsection?,
        item: Item?,
        index_section: Int?,
        index_subsection: Int?,
        index_item: Int?
    ) {

        this.mId = mId
        this.mSubSectionVideo = subsection
        this.mItem = item
        this.mSectionIndex = index_section
        this.mSubsectionIndex = index_subsection
        this.mItemIndex = index_item
    }

    fun setCallback(callback: HomeFragment.HomeCallBack?) {
        this.mCallback = callback
    }

    /**
     * Called once from init; its body is empty.
     */
    private fun setFont() {

    }
}
