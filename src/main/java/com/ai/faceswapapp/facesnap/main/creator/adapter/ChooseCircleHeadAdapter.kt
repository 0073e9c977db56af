/*
 * Shows a row of circular photo thumbnails and tracks which one is selected through the beans'
 * shared selected flags. Each bind draws the bean's drawable resource, or its bitmap when no
 * resource is set, and paints the ring around it with a gradient when selected and gray otherwise.
 * Tapping a different thumbnail moves the flag to that bean, redraws every row and reports the
 * position and bean to the callback.
 */
package com.ai.faceswapapp.facesnap.main.creator.adapter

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
import java.util.ArrayList

class ChooseCircleHeadAdapter(
    private val mContext: FragmentActivity?,
    private val list: ArrayList<LocalPhotoTempBean>,
    private var mCallback: CommonSelectCallBack<in LocalPhotoTempBean>?
) :
    RecyclerView.Adapter<ChooseCircleHeadAdapter.MyViewHolder>() {

    private var eachWidth:Int = OpenScreenUtil.dp2px(49)

    interface ClickListener {
        fun add(position: Int)
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_choose_bg_pic, container, false)
        )

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val element = list[position]
        if (element.drawable != null) {
            holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setImageResource(element!!.drawable!!)
        } else if(element.bitmap != null) {
            holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setImageBitmap(element!!.bitmap)
        }

        holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setOnClickListener{
            mCallback?.onSelect(position, element)
        }

        // The flag is compared with true, so a null flag is drawn gray just like false.
        if (element.selected == true) {
            holder.itemView.findViewById<GradientOvalBorderView>(R.id.rl_circle_bg)?.setGradient()

        } else {
            holder.itemView.findViewById<GradientOvalBorderView>(R.id.rl_circle_bg)?.setGray()

        }

        holder.itemView.findViewById<XYCircleImageView>(R.id.image_content)?.setOnClickListener{
            // Ends as the index of the last bean whose flag is set, or -1 when no bean is
            // selected.
            var selectedPosition = -1
            list.forEachIndexed { index, localPhotoTempBean ->
                if (localPhotoTempBean.selected == true) {
                    selectedPosition = index
                }
            }

            // Tapping the thumbnail that is already selected returns here, so nothing is redrawn
            // and the callback is not called; for example, with item 1 selected, tapping item 2
            // clears every flag, sets item 2, redraws and reports position 2.
            if (selectedPosition != position) {
                list.forEach {
                    it.selected = false
                }
                if (selectedPosition != position) {
                    list[position].selected = true
                } else {
                    list[selectedPosition].selected = false
                }
            } else {
                return@setOnClickListener
            }

            // Every row is redrawn because the row that was selected before, whose ring must turn
            // gray, is not tracked separately.
            notifyDataSetChanged()
            mCallback?.onSelect(position, element)

        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
