/*
 * Binds a list of HomeLocalTemplateBean rows into a RecyclerView, where each row is either one
 * wide "banner" tile or a pair of half-width tiles. onBindViewHolder sizes the tiles from the
 * screen width and loads their images asynchronously through ImgUtil or ImageLoader. Templates
 * with hasCompared show a before/after pair in a SplitImageView. A tap records the row, the
 * template and the tapped side in shared fields. The code then either calls jump at once or first
 * loads an interstitial, and proceedNext calls jump when the interstitial ends. jump posts a
 * delayed call to the HomeCallBack carrying the index that belongs to the tapped side.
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
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.bean.HomeLocalTemplateBean
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.utils.DoubleUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdConstant
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.imageloader.ImageLoader
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.widget.MaterialRippleLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * Holds the caller's list and reads it by index on every call. mCallback is the only way a
 * selection leaves this adapter, and a null callback means taps have no outward effect.
 */
class LookAllAdapterReal(private val mContext: FragmentActivity?, private val mDataList: ArrayList<HomeLocalTemplateBean>, private var mCallback: HomeFragment.HomeCallBack?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * mCurBean, mCurTemplate and mCurDirect carry a tap's target from the click listener to jump,
     * either directly or across the interstitial callbacks. The last tap to run overwrites them.
     */
    private var mCurBean:HomeLocalTemplateBean?=null
    private var mCurTemplate:Template?=null
    /**
     * Tapped side: 0 for left, 1 for right, 4 for the banner. jump maps it to leftIndex,
     * rightIndex or centerIndex.
     */
    private var mCurDirect = 0

    private var TAG = LookAllAdapterReal::class.java.simpleName

    /**
     * Tile sizes are computed once in init, so every pair tile uses the same values for the
     * adapter's lifetime.
     */
    private var totalWidth = 0
    private var eachWidth = 0
    private var eachHeight = 0
    /**
     * Corner radius passed to every rounded outline built in onBindViewHolder.
     */
    private var corner = 0f
    /**
     * Inset from the top and bottom of each rounded outline. At its value of 0, the rounded
     * rectangle covers the whole view height.
     */
    private var offDP:Int=0
    /**
     * Delay used by jump before the callback runs. It is set to 300 ms in init.
     */
    private var mDuration:Long = 0
    private var mType=0
    private var mSections:ArrayList<Section>?=null
    /**
     * Reads OpenScreenUtil.WIDTH once. For example, if WIDTH is 1080 and dp2px(12) and dp2px(20)
     * return 36 and 60, totalWidth is 984, eachWidth is 492 and eachHeight is 656.
     */
    init {
        totalWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(12) - OpenScreenUtil.dp2px(20)
        // Half of the usable width, truncated toward zero by toInt.
        eachWidth = (totalWidth / 2f).toInt()
        // Height is four thirds of the width, giving a portrait tile: 492 becomes 656.
        eachHeight = (eachWidth * 4f / 3).toInt()
        corner = OpenScreenUtil.dp2pxF(16f)
        mDuration = 300L
    }

    /**
     * Neither holder caches its views, so each bind looks every child up again with findViewById.
     */
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

    class MyBannerViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * The ID equals the position, so it follows the slot rather than the content in that slot.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * View type 1 inflates the single-tile banner layout; every other value inflates the
     * left/right pair layout.
     */
    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == 1) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_look_all_real_center, container, false)
            MyBannerViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_look_all_real_left_right, container, false)
            MyViewHolder(view)
        }
    }

    /**
     * Only an exact "banner" sectionType selects type 1. Any other value, null included, gives the
     * pair layout.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = mDataList[position]
        return if (bean.sectionType == "banner") 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val bean = mDataList[position]

        // The branch is chosen from the holder class, which matches the type returned by
        // getItemViewType for this position.
        val isBannerType = holder is MyBannerViewHolder

        if (isBannerType) {
            // The banner takes the full width minus dp2px(20), at a 4:3 landscape ratio. With 1080
            // and 60 that gives 1020 by 765.
            val eW = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(20)
            val eH = (eW * 3f / 4f).toInt()
            val holderCenterLayoutParam = holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_center_layout)?.layoutParams
            if (holderCenterLayoutParam != null) {
                holderCenterLayoutParam.width = eW
                holderCenterLayoutParam.height = eH
                // Assigning layoutParams back makes the view request a new layout with the changed
                // size.
                holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_center_layout)?.layoutParams = holderCenterLayoutParam
            }

            val holderCenterLayoutParam2 = holder.itemView.findViewById<RelativeLayout>(R.id.rl_center_layout_text)?.layoutParams
            if (holderCenterLayoutParam2 != null) {
                holderCenterLayoutParam2.width = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(20)
                holderCenterLayoutParam2.height = OpenScreenUtil.dp2px(80)
                holder.itemView.findViewById<RelativeLayout>(R.id.rl_center_layout_text)?.layoutParams = holderCenterLayoutParam2
            }
            // The placeholder is shown again on every bind because holders are recycled. Only a
            // successful image load hides it.
            holder.itemView.findViewById<ImageView>(R.id.tv_image_center_bg)?.visibility = View.VISIBLE

            // Visibility follows tag_center, while the log lines print need_show_tag.
            if (!TextEmptyUtil.isEmpty(bean.tag_center)) {
                L.v(HomeUtils.TAG, " LookAllAdapterReal --------------- 显示标签 : ${bean.need_show_tag} ")
                holder.itemView.findViewById<TextView>(R.id.tv_new_tag_center)?.visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_new_tag_center)?.visibility = View.GONE
                L.v(HomeUtils.TAG, " LookAllAdapterReal --------------- 隐藏标签 : ${bean.need_show_tag} ")
            }

            // A row with no templates skips the rest of the banner bind, including the click
            // listener.
            val centerNum = bean.localTemplates?.size ?: 0
            if (centerNum > 0) {
                val template = bean.localTemplates?.get(0)
                ImgUtil.getInstance().loadUrlToBitmap(mContext, template?.url, object : ImgUtil.BitmapCallback {
                    override fun onSuccess(bitmap: Bitmap?) {

                    }

                    override fun onError(e: Exception?) {

                    }

                })
                // A compared template shows the split before/after view and hides the single
                // image. The else branch reverses this, so a recycled holder ends up with exactly
                // one of the two views visible.
                if (template?.hasCompared == true) {
                    holder.itemView.findViewById<RoundImageView>(R.id.img_content_center)?.visibility = View.GONE
                    holder.itemView.findViewById<SplitImageView>(R.id.img_content_center_compared)?.visibility = View.VISIBLE
                    // Compared bitmaps use WIDTH minus dp2px(24) at 3:4, which is not the eW by eH
                    // size given to the container.
                    val width = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(24)
                    val height = (width * 3f / 4f).toInt()

                    val imageLoader = ImageLoader()
                    // loadTwoBitmaps takes the after URL first and returns after then before.
                    // setImage below takes before first, so the order is swapped on purpose.
                    imageLoader.loadTwoBitmaps(mContext, template.url_after, template.url_before, width, height, object : ImageLoader.DualBitmapCallback {
                        override fun onBothSuccess(afterBitmap: Bitmap?, beforeBitmap: Bitmap?) {
                            // The holder may be rebound to another row before loading finishes. A
                            // changed adapterPosition means the result belongs to an old row and
                            // is dropped.
                            if (holder.adapterPosition != position) return
                            // Both bitmaps are scaled to exactly width by height with filtering,
                            // whatever their source aspect ratio.
                            val bitmapAfter = Bitmap.createScaledBitmap(afterBitmap!!, width, height, true)
                            val bitmapBefore = Bitmap.createScaledBitmap(beforeBitmap!!, width, height, true)
                            holder.itemView.findViewById<SplitImageView>(R.id.img_content_center_compared)?.setImage(bitmapBefore, bitmapAfter)
                            // On error nothing runs, so the placeholder stays visible.
                            holder.itemView.findViewById<ImageView>(R.id.tv_image_center_bg)?.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {

                        }

                    })
                } else {

                    holder.itemView.findViewById<RoundImageView>(R.id.img_content_center)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<SplitImageView>(R.id.img_content_center_compared)?.visibility = View.GONE
                    // The outline is a rounded rectangle inset by offDP with radius corner.
                    // clipToOutline must be true for it to clip the drawing.
                    holder.itemView.findViewById<RoundImageView>(R.id.img_content_center)?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, offDP, view.width, view.height - offDP, corner)
                        }
                    }
                    holder.itemView.findViewById<RoundImageView>(R.id.img_content_center)?.clipToOutline = true
                    // The single image is requested at the banner container size eW by eH.
                    ImgUtil.getInstance().loadUrlToBitmap(mContext, template?.url_after, eW, eH, object : ImgUtil.BitmapCallback {
                        override fun onSuccess(bitmap: Bitmap?) {
                            if (holder.adapterPosition != position) return
                            holder.itemView.findViewById<RoundImageView>(R.id.img_content_center)?.setImageBitmap(bitmap)
                            holder.itemView.findViewById<ImageView>(R.id.tv_image_center_bg)?.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {

                        }

                    })
                }

                // The title comes from getBannerLanText with the activity's resources. It is
                // null-safe here only through mContext?.
                val name = HomeUtils.getBannerLanText(template?.titleName, mContext?.resources)
                OpenFontUtils.setBoldTextView(holder.itemView.findViewById(R.id.tv_template_name_center))
                // An empty title still sets "", so a recycled holder never keeps the previous
                // row's text.
                if (!TextEmptyUtil.isEmpty(name)) {
                    holder.itemView.findViewById<TextView>(R.id.tv_template_name_center)?.text = name
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_template_name_center)?.text = ""
                }

                // Banner tap. When ads apply and HOME_TEMPLATE_CLICK_COUNT is a non-zero multiple
                // of 3, the ad runs first and the counter is left for proceedNext to increment.
                // Otherwise the counter is incremented and jump runs at once. For example, counts
                // 0, 1 and 2 jump directly; at 3 the ad loads, and proceedNext raises the count to
                // 4.
                holder.itemView.findViewById<RelativeLayout>(R.id.rl_center_click)?.setOnClickListener {
                    mCurBean=bean
                    mCurTemplate=template
                    mCurDirect=4
                    if(AdUtils.needShowAd()){
                        // The non-zero check keeps the very first counted click from triggering
                        // the ad.
                        if (AdConstant.HOME_TEMPLATE_CLICK_COUNT != 0 && AdConstant.HOME_TEMPLATE_CLICK_COUNT % 3 == 0) {
                            loadChaPingAd()
                        }else{
                            AdConstant.HOME_TEMPLATE_CLICK_COUNT++
                            jump(mCurBean,mCurTemplate)
                        }
                    }else{
                        AdConstant.HOME_TEMPLATE_CLICK_COUNT++
                        jump(mCurBean,mCurTemplate)
                    }
                }
            }


        } else {
            // Pair row: index 0 is the left tile. With an empty list nothing in the row is
            // rebound.
            val leftRightNum = bean.localTemplates?.size ?: 0
            if (leftRightNum > 0) {
                val leftTemplate = bean.localTemplates?.get(0)

                // The left container takes the shared eachWidth by eachHeight tile size.
                val holderLeftLayoutParam = holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams
                if (holderLeftLayoutParam != null) {
                    holderLeftLayoutParam.width = eachWidth
                    holderLeftLayoutParam.height = eachHeight
                    holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.layoutParams = holderLeftLayoutParam
                }

                val holderLeftLayoutParam2 = holder.itemView.findViewById<RelativeLayout>(R.id.rl_left_layout_text)?.layoutParams
                if (holderLeftLayoutParam2 != null) {
                    holderLeftLayoutParam2.width = eachWidth
                    // The title strip below each pair tile is tile-wide and dp2px(44) tall.
                    holderLeftLayoutParam2.height = OpenScreenUtil.dp2px(44)
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_left_layout_text)?.layoutParams = holderLeftLayoutParam2
                }
                holder.itemView.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.VISIBLE
                if (leftTemplate?.hasCompared == true) {
                    holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.VISIBLE
                    holder.itemView.findViewById<RoundImageView>(R.id.img_content_left)?.visibility = View.GONE
                    L.v("HomeUtils", "----------${leftTemplate.url_after}")
                    L.v("HomeUtils", "----------${leftTemplate.url_before}")
                    val imageLoader = ImageLoader()
                    // Images are requested at tile size, and resizeBitmap then scales them again
                    // to exactly eachWidth by eachHeight.
                    imageLoader.loadTwoBitmaps(mContext, leftTemplate.url_after, leftTemplate.url_before, eachWidth, eachHeight, object : ImageLoader.DualBitmapCallback {
                        override fun onBothSuccess(afterScaleBitmap: Bitmap?, beforeScaleBitmap: Bitmap?) {
                            if (holder.adapterPosition != position) return
                            val afterBitmap = resizeBitmap(afterScaleBitmap)
                            val beforeBitmap = resizeBitmap(beforeScaleBitmap)
                            // resizeBitmap turns a null input into null. If either image is
                            // missing, the split view is not set and the placeholder stays.
                            if (afterBitmap != null&&beforeBitmap!=null) {
                                holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_left)?.setImage(beforeBitmap, afterBitmap)
                                holder.itemView.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.GONE
                            }
                        }

                        override fun onError(e: Exception?) {}
                    })
                } else {
                    holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_left)?.visibility = View.GONE
                    holder.itemView.findViewById<RoundImageView>(R.id.img_content_left)?.visibility = View.VISIBLE
                    // Here the rounding is applied to the rl_left_layout container rather than the
                    // image, so clipping covers all of its children.
                    holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, offDP, view.width, view.height - offDP, corner)
                        }
                    }
                    holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_left_layout)?.clipToOutline = true

                    ImgUtil.getInstance().loadUrlToBitmap(mContext, leftTemplate?.url_after, eachWidth, eachHeight, object : ImgUtil.BitmapCallback {
                        override fun onSuccess(bitmap: Bitmap?) {
                            if (holder.adapterPosition != position) return
                            holder.itemView.findViewById<RoundImageView>(R.id.img_content_left)?.setImageBitmap(bitmap)
                            holder.itemView.findViewById<ImageView>(R.id.tv_image_left_bg)?.visibility = View.GONE
                        }

                        override fun onError(e: Exception?) {

                        }

                    })
                }
                // Falls back to "" so a recycled holder does not show a stale title.
                if (!TextEmptyUtil.isEmpty(leftTemplate?.titleName)) {
                    holder.itemView.findViewById<TextView>(R.id.tv_template_name_left)?.text = leftTemplate?.titleName
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_template_name_left)?.text = ""
                }
                if (!TextEmptyUtil.isEmpty(bean.tag_left)) {
                    holder.itemView.findViewById<TextView>(R.id.tv_new_tag_left)?.visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_new_tag_left)?.visibility = View.GONE
                }
                OpenFontUtils.setBoldTextView(holder.itemView.findViewById(R.id.tv_template_name_left))
                // Left tap records side 0 and follows the same ad/counter rule as the banner tap.
                // The no-ad path passes leftTemplate, which equals mCurTemplate at that point.
                holder.itemView.findViewById<RelativeLayout>(R.id.rl_left_click)?.setOnClickListener {
                    mCurBean=bean
                    mCurTemplate=leftTemplate
                    mCurDirect=0
                    if(AdUtils.needShowAd()){
                        if (AdConstant.HOME_TEMPLATE_CLICK_COUNT != 0 && AdConstant.HOME_TEMPLATE_CLICK_COUNT % 3 == 0) {
                            loadChaPingAd()
                        }else{
                            AdConstant.HOME_TEMPLATE_CLICK_COUNT++
                            jump(mCurBean,mCurTemplate)
                        }
                    }else{
                        AdConstant.HOME_TEMPLATE_CLICK_COUNT++
                        jump(mCurBean,leftTemplate)
                    }

                }

                // Index 1 exists only when the row has at least two templates.
                val rightNum = bean.localTemplates?.size ?: 0
                if (rightNum > 1) {
                    val rightTemplate = bean.localTemplates?.get(1)
                    // The right tile views are made visible again because a recycled holder may
                    // have had them hidden by the single-template branch below.
                    holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_right_layout)?.visibility=View.VISIBLE
                    // This visibility is overridden further down by the tag_right check.
                    holder.itemView.findViewById<TextView>(R.id.tv_new_tag_right)?.visibility=View.VISIBLE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_right_layout_text)?.visibility=View.VISIBLE
                    val holderRightLayoutParam = holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_right_layout)?.layoutParams
                    if (holderRightLayoutParam != null) {
                        holderRightLayoutParam.width = eachWidth
                        holderRightLayoutParam.height = eachHeight
                        holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_right_layout)?.layoutParams = holderRightLayoutParam
                    }
                    val holderRightLayoutParam2 = holder.itemView.findViewById<RelativeLayout>(R.id.rl_right_layout_text)?.layoutParams
                    if (holderRightLayoutParam2 != null) {
                        holderRightLayoutParam2.width = eachWidth
                        holderRightLayoutParam2.height = OpenScreenUtil.dp2px(44)
                        holder.itemView.findViewById<RelativeLayout>(R.id.rl_right_layout_text)?.layoutParams = holderRightLayoutParam2
                    }
                    holder.itemView.findViewById<ImageView>(R.id.tv_image_right_bg)?.visibility = View.VISIBLE

                    // The right tile mirrors the left one: a split view for compared templates,
                    // otherwise a rounded single image.
                    if (rightTemplate?.hasCompared == true) {
                        holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_right)?.visibility = View.VISIBLE
                        holder.itemView.findViewById<RoundImageView>(R.id.img_content_right)?.visibility = View.GONE
                        L.v("HomeUtils", "----------${rightTemplate.url_after}")
                        L.v("HomeUtils", "----------${rightTemplate.url_before}")
                        val imageLoader = ImageLoader()
                        imageLoader.loadTwoBitmaps(mContext, rightTemplate.url_after, rightTemplate.url_before, eachWidth, eachHeight, object : ImageLoader.DualBitmapCallback {
                            override fun onBothSuccess(afterScaleBitmap: Bitmap?, beforeScaleBitmap: Bitmap?) {
                                // Drops results for a holder that has since been bound to a
                                // different row.
                                if (holder.adapterPosition != position) return
                                val afterBitmap = resizeBitmap(afterScaleBitmap)
                                val beforeBitmap = resizeBitmap(beforeScaleBitmap)
                                if (afterBitmap != null&&beforeBitmap!=null) {
                                    holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_right)?.setImage(beforeBitmap, afterBitmap)
                                    holder.itemView.findViewById<ImageView>(R.id.tv_image_right_bg)?.visibility = View.GONE
                                }
                            }

                            override fun onError(e: Exception?) {}
                        })
                    } else {
                        holder.itemView.findViewById<SplitImageView>(R.id.img_content_compare_right)?.visibility = View.GONE
                        holder.itemView.findViewById<RoundImageView>(R.id.img_content_right)?.visibility = View.VISIBLE

                        // Unlike the left tile, the rounding here is applied to the right image
                        // view itself, not its container.
                        holder.itemView.findViewById<RoundImageView>(R.id.img_content_right)?.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setRoundRect(0, offDP, view.width, view.height - offDP, corner)
                            }
                        }
                        holder.itemView.findViewById<RoundImageView>(R.id.img_content_right)?.clipToOutline = true
                        ImgUtil.getInstance().loadUrlToBitmap(mContext, rightTemplate?.url_after, eachWidth, eachHeight, object : ImgUtil.BitmapCallback {
                            override fun onSuccess(bitmap: Bitmap?) {
                                if (holder.adapterPosition != position) return
                                holder.itemView.findViewById<RoundImageView>(R.id.img_content_right)?.setImageBitmap(bitmap)
                                holder.itemView.findViewById<ImageView>(R.id.tv_image_right_bg)?.visibility = View.GONE
                            }

                            override fun onError(e: Exception?) {

                            }

                        })
                    }


                    if (!TextEmptyUtil.isEmpty(rightTemplate?.titleName)) {
                        holder.itemView.findViewById<TextView>(R.id.tv_template_name_right)?.text = rightTemplate?.titleName
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_template_name_right)?.text = ""
                    }

                    if (!TextEmptyUtil.isEmpty(bean.tag_right)) {
                        holder.itemView.findViewById<TextView>(R.id.tv_new_tag_right)?.visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_new_tag_right)?.visibility = View.GONE
                    }
                    OpenFontUtils.setBoldTextView(holder.itemView.findViewById(R.id.tv_template_name_right))
                    // Right tap records side 1, so jump sends rightIndex. The ad and counter rules
                    // are the same as for the other tiles.
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_right_click)?.setOnClickListener {
                        mCurBean=bean
                        mCurTemplate=rightTemplate
                        mCurDirect=1
                        if(AdUtils.needShowAd()){
                            if (AdConstant.HOME_TEMPLATE_CLICK_COUNT != 0 && AdConstant.HOME_TEMPLATE_CLICK_COUNT % 3 == 0) {
                                loadChaPingAd()
                            }else{
                                AdConstant.HOME_TEMPLATE_CLICK_COUNT++
                                jump(mCurBean,mCurTemplate)
                            }
                        }else{
                            AdConstant.HOME_TEMPLATE_CLICK_COUNT++
                            jump(mCurBean,mCurTemplate)
                        }
                    }
                } else {
                    // A row with a single template hides the right tile, its tag and its title
                    // strip.
                    holder.itemView.findViewById<MaterialRippleLayout>(R.id.rl_right_layout)?.visibility=View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_new_tag_right)?.visibility=View.GONE
                    holder.itemView.findViewById<RelativeLayout>(R.id.rl_right_layout_text)?.visibility=View.GONE
                }

            }
        }
    }


    /**
     * Each of the three listed callbacks calls proceedNext, so the jump still happens after the ad
     * closes, fails to play or times out. The target is whatever mCurBean and mCurTemplate hold
     * when the callback fires.
     */
    private fun loadChaPingAd() {
        L.v(TAG, "开始加载广告")
        AdLoadUtils.loadNewChaPingAd(mContext, AdToponUtils.AD_ID_TEST_Cha_Ping, object :
            ILoad {
            override fun onInterstitialAdClose(p0: ATAdInfo?) {
                L.v(TAG, "loadChaPingAd :: onInterstitialAdClose")
                //继续跳转
                proceedNext()
            }

            override fun onInterstitialAdVideoError(p0: AdError?) {
                L.v(TAG, "loadChaPingAd :: onInterstitialAdVideoError")
                proceedNext()
            }

            override fun onMyLoadTimeOut() {
                L.v(TAG, "loadChaPingAd :: onMyLoadTimeOut")
                proceedNext()
            }
        })
    }

    /**
     * The counter is raised here rather than in the click, so the ad-triggering multiple of 3 is
     * passed only once the ad flow ends.
     */
    private fun proceedNext() {
        AdConstant.HOME_TEMPLATE_CLICK_COUNT++
        L.v(TAG, "proceedNext 准备开始跳转 :: ")
        jump(mCurBean, mCurTemplate)
    }


    /**
     * Runs the selection after the mDuration delay on App's handler. If
     * DoubleUtils.isFastDoubleClick() reports true, nothing is posted and the tap is dropped.
     */
    private fun jump(homeBItemBean: HomeLocalTemplateBean?, bean: Template?) {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        // The branch is chosen from mCurDirect as it is when jump is called, so a different tile
        // clicked within mDuration does not change which index is sent, matching bean.
        val direct = mCurDirect
        App.getHandler().postDelayed({
            // rightIndex is the default, kept for any mCurDirect value other than 0, 1 or 4. Only
            // those three values are assigned in this class.
            var typeIndex: Int? = homeBItemBean?.rightIndex
            when (direct) {
                0 -> {
                    typeIndex = homeBItemBean?.leftIndex
                    L.v(TAG, "跳转，从左侧点击的")

                }
                1 -> {
                    typeIndex = homeBItemBean?.rightIndex
                    L.v(TAG, "跳转，从右侧点击的")

                }
                4 -> {
                    typeIndex = homeBItemBean?.centerIndex
                    L.v(TAG, "跳转，从中间点击的")

                }
            }


            // Sends the row's section, sectionIndex and key with the tapped template and the
            // chosen index. A null mCallback makes this a no-op.
            mCallback?.onSelectPhoto(homeBItemBean?.section, homeBItemBean?.sectionIndex, bean, typeIndex, homeBItemBean?.key)
        }, mDuration)


    }

    /**
     * Returns null for null input. Otherwise it returns a filtered copy scaled to exactly
     * eachWidth by eachHeight, ignoring the source aspect ratio.
     */
    fun resizeBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap==null){
            return null
        }
        return Bitmap.createScaledBitmap(
            bitmap,
            eachWidth,
            eachHeight,
            true
        )
    }

}
