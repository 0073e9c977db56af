/*
 * Shows a list of circular photo choices, each drawn from a drawable resource or a bitmap, with a
 * gradient ring when selected and a gray ring otherwise. The caller's list is changed in place:
 * selection is stored as the selected flag on each bean, not in the adapter. Tapping an item that
 * is not already selected clears every flag and sets the tapped one. It then rebinds all rows and
 * reports the position and bean through the callback.
 */
package com.ai.faceswapapp.facesnap.main.video.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.home.bean.LocalPhotoTempBean
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.widget.GradientOvalBorderView
import com.ai.faceswapapp.facesnap.widget.XYCircleImageView

class VideoUploadCircleHeadAdapter(
    private val mContext: FragmentActivity?,
    private val list: ArrayList<LocalPhotoTempBean>,
    private var mCallback: CommonSelectCallBack<LocalPhotoTempBean>?
) :
    RecyclerView.Adapter<VideoUploadCircleHeadAdapter.MyViewHolder>() {
    private var eachWidth: Int = 0

    init {
        eachWidth = OpenScreenUtil.dp2px(49)
    }

    /**
     * Item ids are simply the positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

    interface ClickListener {
        fun add(position: Int)
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_upload_circle_head_choose_bg_pic,
                container, false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = list[position]
        // A drawable resource takes precedence over a bitmap. If both are null, no image is set,
        // so a reused view keeps whatever picture it had.
        if (data.drawable != null) {
            holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setImageResource(data.drawable!!)
        } else if (data.bitmap != null) {
            holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setImageBitmap(data.bitmap)
        }
        holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setOnClickListener {
            mCallback?.onSelect(position, data)
        }
        if (data.selected == true) {
            holder.itemView.findViewById<GradientOvalBorderView>(R.id.rl_circle_bg)?.setGradient()
        } else {
            holder.itemView.findViewById<GradientOvalBorderView>(R.id.rl_circle_bg)?.setGray()
        }
        /*设置点击事件*/
        holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setOnClickListener {
            // The scan keeps the last selected index it finds, and -1 if none is selected. Tapping
            // the item at that index returns early, with no refresh and no callback.
            var hasSelectedPosition = -1
            list.forEachIndexed { index, item ->
                if (item.selected == true) {
                    hasSelectedPosition = index
                }
            }
            if (hasSelectedPosition == position) return@setOnClickListener
            list.forEach {
                it.selected = false
            }
            list[position].selected = true
            // Rebinding every row is what turns the previously selected ring gray. Only the tapped
            // row's flag is true at this point.
            notifyDataSetChanged()
            // The callback runs after the flags are updated, so it already sees the new selection.
            mCallback?.onSelect(position, data)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
