/*
 * A RecyclerView adapter for two-up rows. Each VideoSeeAllLocalBean row feeds bindCell twice: once
 * with its first template and leftIndex into the left views, once with its second template and
 * rightIndex into the right views. bindCell sizes the cell and hides it when there is no template.
 * Otherwise it clips the cell to a rounded outline, loads the image and title, and wires the tap
 * to VideoFragment's static callback.
 */
package com.ai.faceswapapp.facesnap.main.video.adpter

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.video.VideoFragment
import com.ai.faceswapapp.facesnap.main.video.bean.VideoSeeAllLocalBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil

/**
 * seeAll 列表: each row shows two templates (localTemplates[0] left, [1] right, if any) sized
 * eachWidth × eachHeight with rounded corners. A tap selects the template through
 * VideoFragment.mVideoCallback with the row's section, subsection and the cell's item index.
 */
class VideoImageListAdapter(
    private val mContext: FragmentActivity?,
    private val mList: ArrayList<VideoSeeAllLocalBean>,
    private val mCallback: HomeFragment.HomeCallBack?
) : RecyclerView.Adapter<VideoImageListAdapter.MyViewHolder>() {

    private val TAG = "VideoImageListAdapterLog"

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_video_image_list_left_right, container, false)
        )
    }

    /**
     * Returns the position as the id, which RecyclerView uses only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        val view = holder.itemView
        // Left cell: template 0 with the row's leftIndex.
        bindCell(
            bean, bean.localTemplates.getOrNull(0), bean.leftIndex,
            view.findViewById(R.id.rl_left_layout), view.findViewById(R.id.img_content_left),
            view.findViewById(R.id.tv_template_name_left), view.findViewById(R.id.tv_new_tag_left),
            view.findViewById(R.id.rl_left_click)
        )
        // Right cell: template 1 with rightIndex; a one-template row passes null, and the cell is
        // hidden.
        bindCell(
            bean, bean.localTemplates.getOrNull(1), bean.rightIndex,
            view.findViewById(R.id.rl_right_layout), view.findViewById(R.id.img_content_right),
            view.findViewById(R.id.tv_template_name_right), view.findViewById(R.id.tv_new_tag_right),
            view.findViewById(R.id.rl_right_click)
        )
    }

    /**
     * A row without a right template hides the right cell (INVISIBLE keeps the left one's width).
     */
    private fun bindCell(
        bean: VideoSeeAllLocalBean, item: Item?, itemIndex: Int?, layout: View?, image: ImageView?,
        name: TextView?, tag: TextView?, click: View?
    ) {
        // A null eachWidth or eachHeight keeps the layout's current value for that side; assigning
        // layoutParams back makes the view lay out again.
        layout?.layoutParams?.let {
            it.width = bean.eachWidth ?: it.width
            it.height = bean.eachHeight ?: it.height
            layout.layoutParams = it
        }
        if (item == null) {
            layout?.visibility = View.INVISIBLE
            // Clearing the listener stops a recycled row from firing the previous template's tap.
            click?.setOnClickListener(null)
            return
        }
        // Shown again, because a recycled view may have been hidden for an empty slot.
        layout?.visibility = View.VISIBLE
        val offDP = bean.offDP ?: 0
        val corner = bean.corner ?: 0f
        layout?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // offDP, used as pixels as it is, trims the outline's top and bottom: a 300px-tall
                // cell with offDP 10 clips to 10..290 with radius corner.
                outline.setRoundRect(0, offDP, view.width, view.height - offDP, corner)
            }
        }
        // Without clipToOutline the outline would not crop the content.
        layout?.clipToOutline = true
        if (image != null) {
            // after_image_url is used first and cover_url when it is null; 0 is passed to ImgUtil
            // as it is.
            ImgUtil.getInstance().load(mContext, image, item.after_image_url ?: item.cover_url, 0)
        }
        // A null title shows empty text, so a recycled view never keeps old text.
        name?.text = item.title ?: ""
        UIUtils.setTagText(tag, item.tag)
        click?.setOnClickListener {
            val videoIntentBean = VideoIntentBean()
            videoIntentBean.index_section = bean.index_section
            videoIntentBean.index_subsection = bean.index_subsection
            // The cell's own item index (leftIndex or rightIndex), not the adapter position.
            videoIntentBean.index_item = itemIndex
            L.v(TAG, "点击了: ${bean.index_section} ${bean.index_subsection} $itemIndex")
            // The callback is static; while nothing has set it, a tap only logs.
            VideoFragment.mVideoCallback?.onSelectPhoto(videoIntentBean)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
