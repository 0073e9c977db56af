/*
 * Feeds the youth banner library with slides, one for each MyBannerBean. onCreateHolder inflates a
 * slide, and onBindView fills its title, description and picture from the bean. Holders are reused
 * across slides, so every text view is set on each bind, either shown with text or hidden.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.MyBannerBean
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.youth.banner.adapter.BannerAdapter

/**
 * The data list goes to the BannerAdapter parent, which decides position and size for onBindView.
 */
class MyBannerAdapter(var context: FragmentActivity, var data: List<MyBannerBean>) : BannerAdapter<MyBannerBean, MyBannerAdapter.MyViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_banner, parent, false))
    }

    override fun onBindView(
        holder: MyViewHolder?,
        data: MyBannerBean?,
        position: Int,
        size: Int
    ) {
        // INVISIBLE, not GONE, keeps the title's space, so slides with and without a title keep
        // the same layout.
        if(!TextEmptyUtil.isEmpty(data?.name)){
            holder?.itemView?.findViewById<TextView>(R.id.tv_banner_title)?.visibility = View.VISIBLE
            holder?.itemView?.findViewById<TextView>(R.id.tv_banner_title)?.text = data?.name
        }else{
            holder?.itemView?.findViewById<TextView>(R.id.tv_banner_title)?.visibility = View.INVISIBLE
        }
        // A description that TextEmptyUtil reports as empty is hidden but keeps its space, the
        // same as the title.
        if(!TextEmptyUtil.isEmpty(data?.desc)){
            holder?.itemView?.findViewById<TextView>(R.id.tv_banner_desc)?.visibility = View.VISIBLE
            holder?.itemView?.findViewById<TextView>(R.id.tv_banner_desc)?.text = data?.desc
        }else{
            holder?.itemView?.findViewById<TextView>(R.id.tv_banner_desc)?.visibility = View.INVISIBLE
        }
        // The image is set only when a drawable resource is given; otherwise the ImageView keeps
        // whatever the reused holder last showed.
        if (data?.drawable != null)
            holder?.itemView?.findViewById<ImageView>(R.id.image_content)?.setImageResource(data.drawable!!)
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
