/*
 * Binds rating items for the youth banner library, where each item shows a row of up to five rate
 * images plus a title and description from a MyPayBannerBean. onCreateHolder inflates
 * item_pay_banner into a plain holder. onBindView writes every field on each bind, so a reused
 * holder never shows an earlier item's values.
 */
package com.ai.faceswapapp.facesnap.main.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.pay.bean.MyPayBannerBean
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.youth.banner.adapter.BannerAdapter

class PayBannerAdapter(
    var context: FragmentActivity,
    var data: List<MyPayBannerBean>
) : BannerAdapter<MyPayBannerBean, PayBannerAdapter.MyViewHolder>(data) {


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_pay_banner, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindView(
        holder: MyViewHolder?,
        data: MyPayBannerBean?,
        position: Int,
        size: Int
    ) {

        val imageViews = ArrayList<ImageView?>()
        imageViews.add(holder?.itemView?.findViewById<ImageView?>(R.id.image_rate_0))
        imageViews.add(holder?.itemView?.findViewById<ImageView?>(R.id.image_rate_1))
        imageViews.add(holder?.itemView?.findViewById<ImageView?>(R.id.image_rate_2))
        imageViews.add(holder?.itemView?.findViewById<ImageView?>(R.id.image_rate_3))
        imageViews.add(holder?.itemView?.findViewById<ImageView?>(R.id.image_rate_4))
        // The first level views are shown and the rest hidden. For example, level 3 shows rate_0
        // to rate_2 and hides rate_3 and rate_4. A level of 5 or more shows all five, while a null
        // bean, a null level, or a level of 0 or less hides all of them.
        for ((index, bean) in imageViews.withIndex()) {
            if (index < (data?.level ?: 0)) {
                bean?.visibility = View.VISIBLE
            } else {
                bean?.visibility = View.GONE
            }
        }

        // In the else branch empty text is written explicitly rather than skipped, which clears
        // text left from an earlier bind of the same holder.
        if (!StringChecker.isEmpty(data?.title)) {
            holder?.itemView?.findViewById<TextView?>(R.id.tv_title)?.text=data?.title
        } else {
            holder?.itemView?.findViewById<TextView?>(R.id.tv_title)?.text=""
        }
        if (!StringChecker.isEmpty(data?.desc)) {
            holder?.itemView?.findViewById<TextView?>(R.id.tv_desc)?.text=data?.desc
        } else {
            holder?.itemView?.findViewById<TextView?>(R.id.tv_desc)?.text=""
        }
    }


    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)



}
