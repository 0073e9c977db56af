/*
 * Builds one horizontal row of home-screen video cards in one of two modes, chosen by the stored
 * id. Callers first store the section with setData, or store the section and a subsection index
 * with setSubsectionData. They then set the callback and call setDataAndViews, which creates one
 * HomeHorItemLayout per item, appends it to the scroll container with a left margin and fills in
 * the titles. With id "popular" the row shows one subsection, with a bottom title, an emoji tag
 * and a bottom "all" button that opens that subsection's list. Any other id shows the section's
 * own items, with a top "all" button shown only when show_more is true.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.my.widget.TwoColorStaticGradientTextView
import com.ai.faceswapapp.facesnap.main.video.utils.VideoGlobalParam
import com.ai.faceswapapp.facesnap.main.video.utils.VideoLanUtil
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil

class HomeHorLayout : RelativeLayout {
    private val TAG = "HomeHorLayoutLog"
    private var mView: View? = null
    private var mSectionVideo: SectionVideo? = null
    /**
     * Position of this section on the home screen; it is passed to every card and to the list
     * screen on click.
     */
    private var mSectionIndex: Int? = 0
    /**
     * Only setSubSectionData sets this, so after setData alone it stays 0 or keeps its last value.
     * It picks which subsection popular mode shows.
     */
    private var mSubsectionIndex: Int? = 0
    private var mCallback: HomeFragment.HomeCallBack? = null
    /**
     * Compared with "popular" in setDataAndViews; null or any other value gives the plain section
     * mode.
     */
    private var mId: String? = ""

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(attrs)
    }

    /**
     * Inflating with this view as parent adds the layout's children to this view. Both "all"
     * buttons start with click handlers that do nothing. setDataAndViews replaces the bottom one
     * in popular mode and the top one otherwise, so the other one keeps doing nothing.
     */
    private fun init(attrs: AttributeSet?) {
        mView = View.inflate(mContext, R.layout.item_home_hor, this)
        setFont()
        mView?.findViewById<LinearLayout>(R.id.ll_top_all)?.setOnClickListener {
        }

        mView?.findViewById<LinearLayout>(R.id.ll_bottom_all)?.setOnClickListener {
        }
    }

    /**
     * Must run after the data setters and setCallback, because the callback and indexes are copied
     * into each card when it is created. Each call appends new cards without removing earlier
     * ones, so a second call shows every card twice.
     */
    fun setDataAndViews() {
        if (mId == "popular") {
            // Only subsection 0 shows the top title row, with its "all" link hidden; every
            // subsection shows the bottom title row.
            if (mSubsectionIndex == 0) {
                mView?.findViewById<RelativeLayout>(R.id.rl_top_title)?.visibility = View.VISIBLE
                mView?.findViewById<LinearLayout>(R.id.ll_top_all)?.visibility = View.GONE
                mView?.findViewById<RelativeLayout>(R.id.rl_bottom_title)?.visibility = View.VISIBLE

                if (!TextEmptyUtil.isEmpty(mSectionVideo?.title)) {
                    mView?.findViewById<TextView>(R.id.tv_top_title)?.text = VideoLanUtil.getLanText(mSectionVideo?.title, resources)
                } else {
                    mView?.findViewById<TextView>(R.id.tv_top_title)?.text = "Popular"
                }
            } else {
                mView?.findViewById<RelativeLayout>(R.id.rl_top_title)?.visibility = View.GONE
                mView?.findViewById<RelativeLayout>(R.id.rl_bottom_title)?.visibility = View.VISIBLE
            }
            if (mSubsectionIndex != 0) {
                mView?.findViewById<TextView>(R.id.tv_top_title)?.text = VideoLanUtil.getLanText(mSectionVideo?.title, resources)
            }

            // An out-of-range mSubsectionIndex makes get throw rather than return null. A
            // subsection with null items is skipped. A subsection with no items leaves the bottom
            // title and tag at their layout defaults, because both are filled only inside the
            // loop.
            mSectionVideo?.subsections?.get(mSubsectionIndex ?: 0)?.let { subsection ->
                val items = subsection.items ?: return@let
                for ((index, item) in items.withIndex()) {
                    HomeHorItemLayout(mContext).let {
                        it.setCallback(mCallback)
                        it.setSubSectionData(mSectionVideo?.id, mSectionVideo?.subsections?.get(mSubsectionIndex ?: 0), item, mSectionIndex, mSubsectionIndex, index)

                        it.setDataAndViews()
                        // Adding the card first makes the LinearLayout container give it
                        // LinearLayout.LayoutParams, which the cast below needs before margins can
                        // be set.
                        mView?.findViewById<LinearLayout>(R.id.ll_scroll_container)?.addView(it)
                        val emoji_url= mSectionVideo?.subsections?.get(mSubsectionIndex ?: 0)?.emoji_url
                        val layoutParams = it.layoutParams
                        val layoutParams1 = layoutParams as? LinearLayout.LayoutParams
                        // Left margin only: 16dp before the first card and 8dp before each later
                        // one, so three cards get 16, 8 and 8 dp.
                        if (index == 0) {
                            layoutParams1?.setMargins(OpenScreenUtil.dp2px(16), 0, 0, 0)
                        } else {
                            layoutParams1?.setMargins(OpenScreenUtil.dp2px(8), 0, 0, 0)
                        }
                        it.layoutParams = layoutParams1
                        L.v(TAG,"emoji:   "+emoji_url)
                        // The tag image belongs to this row, since it is looked up on mView and
                        // not on the card. This block still runs once per card, so the same URL is
                        // loaded once for each item. An empty URL shows the heart drawable
                        // instead.
                        if (!TextEmptyUtil.isEmpty(emoji_url)){
                            L.v(TAG,"开始显示emoji")
                            ImgUtil.getInstance().loadUrlToBitmap(mContext,emoji_url,object : ImgUtil.BitmapCallback {
                                override fun onSuccess(bitmap: Bitmap?) {
                                    L.v(TAG,"emoji   bitmap: "+(bitmap==null))
                                    if (bitmap!=null){
                                        L.v(TAG,"emoji   图片: "+(it.findViewById<ImageView>(R.id.image_bottom_tag)==null))
                                        mView?.findViewById<ImageView>(R.id.image_bottom_tag)?.setImageBitmap(bitmap)
                                    }
                                }

                                // On failure the tag keeps whatever image it already showed.
                                override fun onError(e: Exception?) {
                                }

                            })
                        }else{
                            mView?.findViewById<ImageView>(R.id.image_bottom_tag)?.setImageResource(R.drawable.icon_video_home_image_heart)
                        }

                        if (!TextEmptyUtil.isEmpty(subsection.title)) {
                            mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_bottom_title)?.text = VideoLanUtil.getLanText(subsection.title, resources)
                        } else {
                            mView?.findViewById<TwoColorStaticGradientTextView>(R.id.tv_bottom_title)?.text = "Popular"
                        }
                    }
                }
            }

            // The indexes are read when the button is clicked, not when the listener is set. Both
            // are written into the intent bean and into VideoGlobalParam before the list screen
            // opens.
            mView?.findViewById<LinearLayout>(R.id.ll_bottom_all)?.setOnClickListener {
                VideoIntentBean().let {
                    it.index_section = mSectionIndex
                    it.index_subsection = mSubsectionIndex
                    VideoGlobalParam.index_section = mSectionIndex
                    VideoGlobalParam.index_subsection = mSubsectionIndex
                    OpenJumpUtils.goVideoImageList(mContext, it)
                }
            }
        } else {
            mView?.findViewById<RelativeLayout>(R.id.rl_top_title)?.visibility = View.VISIBLE
            mView?.findViewById<RelativeLayout>(R.id.rl_bottom_title)?.visibility = View.GONE

            // Only an exact true shows the link; null or false hides it.
            if (mSectionVideo?.show_more  == true) {
                mView?.findViewById<LinearLayout>(R.id.ll_top_all)?.visibility = View.VISIBLE
            } else {
                mView?.findViewById<LinearLayout>(R.id.ll_top_all)?.visibility = View.GONE
            }

            mView?.findViewById<TextView>(R.id.tv_top_title)?.text = VideoLanUtil.getLanText(mSectionVideo?.title, resources)
            mSectionVideo?.items?.let {
                for ((index, item) in it.withIndex()) {
                    HomeHorItemLayout(mContext).let {
                        it.setCallback(mCallback)
                        // Uses setData, not setSubSectionData, so the card gets the whole section
                        // and only its position among the section's items.
                        it.setData(mSectionVideo?.id, mSectionVideo, item, mSectionIndex, index)
                        it.setDataAndViews()
                        mView?.findViewById<LinearLayout>(R.id.ll_scroll_container)?.addView(it)
                        val layoutParams = it.layoutParams
                        val layoutParams1 = layoutParams as? LinearLayout.LayoutParams
                        // Same rule as popular mode but with 12dp between cards, so three cards
                        // get 16, 12 and 12 dp.
                        if (index == 0) {
                            layoutParams1?.setMargins(OpenScreenUtil.dp2px(16), 0, 0, 0)
                        } else {
                            layoutParams1?.setMargins(OpenScreenUtil.dp2px(12), 0, 0, 0)
                        }


                        it.layoutParams = layoutParams1
                    }
                }
            }

            // Only the section index is passed; VideoGlobalParam.index_subsection is left as it
            // was.
            mView?.findViewById<LinearLayout>(R.id.ll_top_all)?.setOnClickListener {
                VideoIntentBean().let {
                    it.index_section = mSectionIndex
                    VideoGlobalParam.index_section = mSectionIndex
                    OpenJumpUtils.goVideoImageList(mContext, it)
                }
            }
        }


    }

    fun setCallback(callback: HomeFragment.HomeCallBack?) {
        mCallback = callback
    }

    /**
     * Stores the inputs for section mode. type becomes mId, and mSubsectionIndex is not changed.
     */
    fun setData(type: String?, sectionVideo: SectionVideo?, index: Int?) {
        mId = type
        mSectionVideo = sectionVideo
        mSectionIndex = index
    }

    /**
     * The parameter named mId hides the field of the same name, so the field is assigned through
     * this.
     */
    fun setSubSectionData(mId: String?, sectionVideo: SectionVideo?, index_section: Int?, index_subsection: Int?) {
        this.mId = mId
        mSectionVideo = sectionVideo
        mSectionIndex = index_section
        mSubsectionIndex = index_subsection
    }


    private fun setFont() {
    }
}
