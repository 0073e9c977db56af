/*
 * Binds a list of Item entries into fixed-size cells: a square thumbnail loaded from
 * after_image_url, a title, and a background that marks the selected item. Cell sizes are computed
 * once, when the adapter is created, from the screen width. A tap passes the bound position and
 * item to the callback. Selection highlighting comes only from each item's selected field, so the
 * caller must update the items and refresh the adapter to move the highlight.
 */
package com.ai.faceswapapp.facesnap.main.filter.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.UIUtils
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil

@SuppressLint("SetTextI18n")
class FilterBottomImageAdapter(
    private val mContext: FragmentActivity?,
    private val mList: ArrayList<Item>,
    private var mCallback: CommonSelectCallBack<Item>?
) :
    RecyclerView.Adapter<FilterBottomImageAdapter.MyViewHolder>() {

    // four items per row, each with an 84:102 width-to-height ratio
    private var totalWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(50)
    /**
     * For example, with a 1080 px screen where dp2px(50) is 150: totalWidth is 930, eachWidth is
     * 232 (232.5 truncated), and eachHeight is 281 (232 × 102 / 84 ≈ 281.7).
     */
    private var eachWidth = (totalWidth / 4f).toInt()
    private var eachHeight = (eachWidth * 102f / 84).toInt()

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {

        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_filter_bottom_image, container, false)

        return MyViewHolder(itemView)
    }

    @SuppressLint("ByteOrderMark", "SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var bean = mList[position]
        // The size is reapplied on every bind, so every cell has the same dimensions regardless of
        // the layout XML.
        var layoutParams = holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_layout)?.layoutParams
        layoutParams?.width = eachWidth
        layoutParams?.height = eachHeight
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_layout)?.layoutParams = layoutParams

        var layoutParams2 = holder.itemView.findViewById<RoundImageView>(R.id.image_content)?.layoutParams
        // The thumbnail is square and 4 dp narrower than the cell. At density 3 that is 232 − 12 =
        // 220 px.
        layoutParams2?.width = eachWidth - OpenScreenUtil.dp2px(4)
        layoutParams2?.height = eachWidth - OpenScreenUtil.dp2px(4)
        holder.itemView.findViewById<RoundImageView>(R.id.image_content)?.layoutParams = layoutParams2
        // The URL is stored in a tag so the asynchronous load can tell whether this view has since
        // been rebound to another item.
        holder.itemView.findViewById<RoundImageView>(R.id.image_content)?.setTag(R.id.image_content, bean.after_image_url)
        // Both requested dimensions come from eachWidth, so a square bitmap is requested.
        ImgUtil.getInstance().loadUrlToBitmap(mContext, bean.after_image_url,
            UIUtils.getRealWidth(eachWidth), UIUtils.getRealWidth(eachWidth), object : ImgUtil.BitmapCallback {

            override fun onSuccess(btp: Bitmap?) {
                val imageView = holder.itemView.findViewById<RoundImageView>(R.id.image_content)
                // If the holder was recycled for a different URL before the load finished, the
                // result is dropped instead of showing the wrong image.
                if (imageView?.getTag(R.id.image_content) != bean.after_image_url) return
                imageView?.setImageBitmap(btp!!)
            }

            // Load failures are ignored, and the view keeps whatever bitmap it already holds.
            override fun onError(e: Exception?) {
            }
        })
        if (!TextEmptyUtil.isEmpty(bean?.title)) {
            holder.itemView.findViewById<TextView>(R.id.tv_title)?.setText(bean.title.toString())
        } else {
            // An empty or missing title is cleared explicitly so that a recycled view does not
            // keep the previous item's text.
            holder.itemView.findViewById<TextView>(R.id.tv_title)?.setText("")
        }

        // Only the value 1 counts as selected. Any other value gets the unselected background and
        // white text.
        if (bean.selected == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_bg)?.setBackgroundResource(R.drawable.shape_filter_creating_bottom_adapter_item_select_bg)
            holder.itemView.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.BLACK)

        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_bg)?.setBackgroundResource(R.drawable.shape_filter_creating_bottom_adapter_item_unselect_bg)
            holder.itemView.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.WHITE)
        }


        holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_layout)?.setOnClickListener {
            // The position captured at bind time is reported, not the holder's current position.
            mCallback?.onSelect(position,bean)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemId(position: Int): Long {
        // Item ids equal positions, so an item's id changes if the list is reordered.
        return position.toLong()
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
