/*
 * A custom RelativeLayout that inflates item_home_ver and shows one home-feed row, either as a
 * pair of cards (left and right inside rl_top) or as one wide centre card. setLeft switches the
 * row to pair mode and setCenter switches it to banner mode; setRight changes no visibility, so it
 * relies on the row already being in pair mode. Each setter stores its template and index, sizes
 * its card, and then picks one of two image paths. A template with hasCompared loads both URLs
 * into a SplitImageView; any other template loads url_after into a rounded, clipped image. Each
 * setter then sets the title and installs a click handler that reports back through the listener
 * given to setListner.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImageLoader
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil

class HomeVerLayout: RelativeLayout {
    /**
     * Both constructors assign this before calling init, because init needs it to inflate the
     * layout.
     */
    private lateinit var mContext: Context
    /**
     * Holds the return value of View.inflate with this as root, which is this layout itself, so
     * every findViewById here searches the row's own children.
     */
    private var mView: View? = null

    private var mSection: Section? = null
    private var mSectionIndex: Int? = null

    private var mTemplateLeft: Template? = null
    private var mTemplateIndexLeft: Int? = null

    private var mTemplateRight: Template? = null
    private var mTemplateIndexRight: Int? = null

    private var mTemplateCenter: Template? = null
    private var mTemplateIndexCenter: Int? = null

    /**
     * One key is shared by all three slots, and each setter overwrites it. The click handlers read
     * this field when the click happens, so whichever setter ran last decides the key for every
     * card.
     */
    private var mKey: String? = "ProfessionalMan"

    /**
     * Read only when a card is clicked, so setListner can be called before or after the setters.
     */
    private var mListener: HomeVerClickInterface? = null

    constructor(context: Context) : super(context){
        mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        mContext = context
        init(attrs)
    }

    private fun init(attrs: AttributeSet?){
        // Attaches the item layout as children of this RelativeLayout.
        mView = View.inflate(mContext, R.layout.item_home_ver, this)

        setTypeFace()
    }

    /**
     * Binds the left card and puts the row in pair mode. width and height must be non-null: they
     * are unwrapped with !! whenever the card has layout params, and always on both image paths.
     * corner and offDP are unwrapped when the outline is computed, on the single-image path.
     */
    fun setLeft(section: Section?,
                index_section: Int?,
                template: Template?,
                index_template: Int?,
                key: String?,
                width: Int?,
                height: Int?,
                corner: Float?,
                offDP: Int?
    ){
        mSection = section
        mSectionIndex = index_section
        mTemplateLeft = template
        mTemplateIndexLeft = index_template
        mKey = key

        // Hides the centre card and shows the pair row, which undoes an earlier setCenter on this
        // view.
        mView?.findViewById<RelativeLayout>(R.id.rl_center_layout)?.visibility = View.GONE
        mView?.findViewById<RelativeLayout>(R.id.rl_top)?.visibility = View.VISIBLE

        val imageView = mView?.findViewById<RelativeLayout>(R.id.rl_left_layout)
        val layoutParam = imageView?.layoutParams

        if(layoutParam != null){
            // The card size is applied in the same pixel units that the caller passes.
            layoutParam.width = width!!
            layoutParam.height = height!!
            mView?.findViewById<RelativeLayout>(R.id.rl_left_layout)?.layoutParams = layoutParam
        }

        // 设置图片
        if(template?.hasCompared ?: false){
            mView?.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.VISIBLE
            mView?.findViewById<ImageView>(R.id.img_content_left)?.visibility = View.GONE

            // Both URLs are requested at the card size, and each dimension is passed through
            // UIUtils.getRealWidth.
            ImageLoader().loadTwoBitmaps(
                mContext!!,
                template?.url_after,
                template?.url_before,
                UIUtils.getRealWidth(width!!),
                UIUtils.getRealWidth(height!!),
                object : ImageLoader.DualBitmapCallback {
                    override fun onBothSuccess(afterBitmap: Bitmap, beforeBitmap: Bitmap) {
                        // The callback delivers the after bitmap first, but setImage takes the
                        // before bitmap first, so the arguments are swapped here.
                        mView?.findViewById<SplitImageView>(R.id.img_content_compare_left)?.setImage(beforeBitmap,afterBitmap)
                    }

                    // On a load failure the compare view is hidden, so no image from an earlier
                    // binding stays under the new title.
                    override fun onError(e: Exception) {
                        // The identity check lets a failure from an earlier binding be ignored
                        // once the slot holds a different template.
                        if (mTemplateLeft === template) {
                            mView?.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.INVISIBLE
                        }
                    }
                }
            )
        }else{
            mView?.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.GONE
            mView?.findViewById<ImageView>(R.id.img_content_left)?.visibility = View.VISIBLE

            // On the left the rounded outline is set on the container, not the image. The
            // rectangle is inset by offDP at the top and bottom. For example, with a view 300
            // tall, offDP 10 and corner 16, the outline runs from y=10 to y=290 with 16-pixel
            // corners. setRoundRect treats these values as pixels.
            mView?.findViewById<RelativeLayout>(R.id.rl_left_layout)?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, offDP!!, view.width, view.height - offDP, corner!!)
                }
            }
            mView?.findViewById<RelativeLayout>(R.id.rl_left_layout)?.clipToOutline = true

            ImgUtil.getInstance().loadUrlToBitmap(mContext, template?.url_after, UIUtils.getRealWidth(width!!), UIUtils.getRealWidth(height!!), object : ImgUtil.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // A bitmap is dropped if it is null or if the slot has since been bound to
                    // another template. This stops a slow load for an older item from landing on a
                    // reused view.
                    if (bitmap != null && mTemplateLeft === template) {
                        mView?.findViewById<ImageView>(R.id.img_content_left)?.setImageBitmap(bitmap)
                    }
                }

                override fun onError(e: Exception?) {

                }
            })
        }


        // 设置名称
        if (!TextEmptyUtil.isEmpty(template?.titleName)) {
            mView?.findViewById<TextView>(R.id.tv_template_name_left)?.text = template?.titleName
        } else {
            mView?.findViewById<TextView>(R.id.tv_template_name_left)?.text = ""
        }

        // section and index_section are captured from this call, but the template, its index and
        // the key are read from fields when the click happens.
        mView?.findViewById<RelativeLayout>(R.id.rl_left_layout)?.setOnClickListener {
            mListener?.onClick(section,
                index_section,
                mTemplateLeft,
                mTemplateIndexLeft,
                mKey)
        }
    }

    /**
     * Binds the right card the same way as setLeft. It leaves rl_top and rl_center_layout as they
     * are, and it clips the image view itself instead of its container.
     */
    fun setRight(section: Section?,
                 index_section: Int?,
                 template: Template?,
                 index_template: Int?,
                 key: String?,
                 width: Int?,
                 height: Int?,
                 corner: Float?,
                 offDP: Int?
    ){
        mSection = section
        mSectionIndex = index_section
        mTemplateRight = template
        mTemplateIndexRight = index_template
        mKey = key

        val imageView = mView?.findViewById<RelativeLayout>(R.id.rl_right_layout)
        val layoutParam = imageView?.layoutParams

        if(layoutParam != null){
            layoutParam.width = width!!
            layoutParam.height = height!!
            mView?.findViewById<RelativeLayout>(R.id.rl_right_layout)?.layoutParams = layoutParam
        }

        // 设置图片
        if(template?.hasCompared ?: false){
            mView?.findViewById<SplitImageView>(R.id.img_content_compare_right)?.visibility = View.VISIBLE
            // The single image here is looked up as RoundImageView, while the left slot uses a
            // plain ImageView.
            mView?.findViewById<RoundImageView>(R.id.img_content_right)?.visibility = View.GONE

            ImageLoader().loadTwoBitmaps(
                mContext!!,
                template?.url_after,
                template?.url_before,
                UIUtils.getRealWidth(width!!),
                UIUtils.getRealWidth(height!!),
                object : ImageLoader.DualBitmapCallback {
                    override fun onBothSuccess(afterBitmap: Bitmap, beforeBitmap: Bitmap) {
                        mView?.findViewById<SplitImageView>(R.id.img_content_compare_right)?.setImage(beforeBitmap,afterBitmap)
                    }

                    override fun onError(e: Exception) {

                    }
                }
            )
        }else{
            mView?.findViewById<SplitImageView>(R.id.img_content_compare_right)?.visibility = View.GONE
            mView?.findViewById<RoundImageView>(R.id.img_content_right)?.visibility = View.VISIBLE

            mView?.findViewById<RoundImageView>(R.id.img_content_right)?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, offDP!!, view.width, view.height - offDP, corner!!)
                }
            }
            mView?.findViewById<RoundImageView>(R.id.img_content_right)?.clipToOutline = true

            ImgUtil.getInstance().loadUrlToBitmap(mContext, template?.url_after, UIUtils.getRealWidth(width!!), UIUtils.getRealWidth(height!!), object : ImgUtil.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // Any non-null bitmap is applied, with no check that the slot still holds this
                    // template.
                    if (bitmap != null) {
                        mView?.findViewById<RoundImageView>(R.id.img_content_right)?.setImageBitmap(bitmap)
                    }
                }

                override fun onError(e: Exception?) {

                }
            })
        }


        // 设置名称
        if (!TextEmptyUtil.isEmpty(template?.titleName)) {
            mView?.findViewById<TextView>(R.id.tv_template_name_right)?.text = template?.titleName
        } else {
            mView?.findViewById<TextView>(R.id.tv_template_name_right)?.text = ""
        }

        mView?.findViewById<RelativeLayout>(R.id.rl_right_layout)?.setOnClickListener {
            mListener?.onClick(section,
                index_section,
                mTemplateRight,
                mTemplateIndexRight,
                mKey)
        }
    }

    /**
     * Binds the wide centre card. Its size comes from the screen width, so the width and height
     * arguments are not used.
     */
    fun setCenter(section: Section?,
                  index_section: Int?,
                  template: Template?,
                  index_template: Int?,
                  key: String?,
                  width: Int?,
                  height: Int?,
                  corner: Float?,
                  offDP: Int?
    ){
        mSection = section
        mSectionIndex = index_section
        mTemplateCenter = template
        mTemplateIndexCenter = index_template
        mKey = key

        // Binding the centre slot switches the row to banner mode: the pair row is hidden and the
        // centre card shown.
        mView?.findViewById<RelativeLayout>(R.id.rl_top)?.visibility = View.GONE
        mView?.findViewById<RelativeLayout>(R.id.rl_center_layout)?.visibility = View.VISIBLE
        var screenWidth = 0
        var imageViewHeight = 0
        val imageView = mView?.findViewById<RelativeLayout>(R.id.rl_center_layout)
        val layoutParam = imageView?.layoutParams

        if(layoutParam != null){
            // The card is the screen width minus 20 dp, with a height of three quarters of that.
            // For example, if WIDTH is 1080 and dp2px(20) returns 60, the card is 1020 by 765.
            // When the card has no layout params, both values stay 0 and those zeros are passed to
            // the loaders.
            screenWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(20)
            imageViewHeight = (screenWidth * 3/4f).toInt()
            layoutParam.width = screenWidth
            layoutParam.height = imageViewHeight
            mView?.findViewById<RelativeLayout>(R.id.rl_center_layout)?.layoutParams = layoutParam
        }

        // 设置图片
        if(template?.hasCompared ?: false){
            mView?.findViewById<ImageView>(R.id.img_content_center)?.visibility = View.GONE
            mView?.findViewById<SplitImageView>(R.id.img_content_center_compared)?.visibility = View.VISIBLE

            ImageLoader().loadTwoBitmaps(
                mContext!!,
                template?.url_after,
                template?.url_before,
                UIUtils.getRealWidth(screenWidth),
                UIUtils.getRealWidth(imageViewHeight),
                object : ImageLoader.DualBitmapCallback {
                    // As in the other slots, the before bitmap goes first into setImage.
                    override fun onBothSuccess(afterScaleBitmap: Bitmap, beforeScaleBitmap: Bitmap) {
                        mView?.findViewById<SplitImageView>(R.id.img_content_center_compared)?.setImage(beforeScaleBitmap,afterScaleBitmap)
                    }

                    override fun onError(e: Exception) {
                    }
                }
            )
        }else{
            mView?.findViewById<ImageView>(R.id.img_content_center)?.visibility = View.VISIBLE
            mView?.findViewById<SplitImageView>(R.id.img_content_center_compared)?.visibility = View.GONE

            mView?.findViewById<ImageView>(R.id.img_content_center)?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, offDP!!, view.width, view.height - offDP, corner!!)
                }
            }

            mView?.findViewById<ImageView>(R.id.img_content_center)?.clipToOutline = true

            ImgUtil.getInstance().loadUrlToBitmap(mContext, template?.url_after, UIUtils.getRealWidth(screenWidth), UIUtils.getRealWidth(imageViewHeight), object : ImgUtil.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // The bitmap is set even when it is null, which clears the image.
                    mView?.findViewById<ImageView>(R.id.img_content_center)?.setImageBitmap(bitmap)
                }

                override fun onError(e: Exception?) {

                }
            })
        }

        // 设置名称
        if (!TextEmptyUtil.isEmpty(template?.titleName)) {
            mView?.findViewById<TextView>(R.id.tv_template_name_center)?.text = template?.titleName
        } else {
            mView?.findViewById<TextView>(R.id.tv_template_name_center)?.text = ""
        }

        // The click reports the centre template and its index, read from the fields when the click
        // happens, together with the shared key.
        mView?.findViewById<RelativeLayout>(R.id.rl_center_layout)?.setOnClickListener {
            mListener?.onClick(section,
                index_section,
                mTemplateCenter,
                mTemplateIndexCenter,
                mKey)
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes card clicks do nothing, because the call
     * is made through a safe call.
     */
    fun setListner(listener: HomeVerClickInterface?){
        mListener = listener
    }

    /**
     * Implemented by the host to receive a card click, with the section and template position and
     * the row key.
     */
    interface HomeVerClickInterface{
        fun onClick(section: Section?,
                    index_section: Int?,
                    template: Template?,
                    index_template: Int?,
                    key: String?)
    }

    /**
     * Called once from init, after the layout has been inflated.
     */
    private fun setTypeFace() {
    }
}
