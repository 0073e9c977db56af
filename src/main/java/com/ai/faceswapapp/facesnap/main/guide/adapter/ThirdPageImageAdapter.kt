/*
 * Binds a row of guide images and keeps a single-choice selection through each bean's selected
 * flag. Each bind sets the image, adjusts margins so the first and last items get extra edge
 * spacing, and shows the gradient cover for any bean whose flag is 1. Tapping an image moves the
 * flag to that bean, rebinds every item and reports the position and bean through mCallback.
 */
package com.ai.faceswapapp.facesnap.main.guide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.home.bean.MyBannerBean
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.widget.GradientBorderRelativeLayout

class ThirdPageImageAdapter(
    private val mContext: Context,
    private val list: ArrayList<MyBannerBean>,
    private var mCallback: CommonSelectCallBack<MyBannerBean>
) : RecyclerView.Adapter<ThirdPageImageAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_guide_third_image, container, false)
        return MyViewHolder(view)
    }


    //首尾两个图片左右距离需要单独处理
    var mMarginLeftFirst = OpenScreenUtil.dp2px(24)
    /**
     * These are pixel margins. The first item gets mMarginLeftFirst on the left. Every other item
     * gets mMarginLeftOther on the left, and the last item also gets it on the right.
     */
    var mMarginLeftOther = OpenScreenUtil.dp2px(12)


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list.get(position)
        if (bean.drawable != null) {
            holder.itemView.findViewById<RoundImageView>(R.id.image_content)
                ?.setImageResource(bean.drawable!!)
        }

        //首尾图片布局需要单独更改
        val params =
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_image)?.layoutParams as? RelativeLayout.LayoutParams
        // Branch order matters for a one-item list: position 0 is also the last position, but only
        // the first-item margins apply, so no right margin is added.
        if (position == 0) {
            params?.setMargins(mMarginLeftFirst, 0, 0, 0)
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_image)?.layoutParams = params
        } else if (position == list.size - 1) {
            params?.setMargins(mMarginLeftOther, 0, mMarginLeftOther, 0)
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_image)?.layoutParams = params
        } else {
            params?.setMargins(mMarginLeftOther, 0, 0, 0)
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_image)?.layoutParams = params
        }

        /*
            是否选中状态的图片切换 0 未选择 1 已选择
         */
        if (bean.selected == 1) {
            holder.itemView.findViewById<GradientBorderRelativeLayout>(R.id.rl_cover)?.visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<GradientBorderRelativeLayout>(R.id.rl_cover)?.visibility =
                View.GONE
        }
        holder.itemView.findViewById<RoundImageView>(R.id.image_content)
            ?.setOnClickListener {
                // Finds the last index flagged as selected. Tapping that item again returns
                // without clearing any flag or notifying.
                var mSelected = -1
                for ((index, item) in list.withIndex()) {
                    if (item.selected == 1) {
                        mSelected = index
                    }
                }
                if (mSelected == position) {
                    //已经选中，不再次重复选中
                    return@setOnClickListener
                }
                // Clearing every flag before setting this one leaves exactly one item selected.
                // notifyDataSetChanged then rebinds all items, so the old cover hides and the new
                // one shows.
                for (item in list) {
                    item.selected = 0
                }
                list[position].selected = 1
                notifyDataSetChanged()
                // bean was captured at bind time and is the same object as list[position] unless
                // the list has changed since then.
                mCallback?.onSelect(position, bean)
            }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
