/*
 * Drives a banner carousel of pay-banner entries. Each page shows up to five rating images and a
 * description. The banner library calls onCreateHolder to inflate the page layout and onBindView
 * for each position with that position's bean. The adapter keeps no per-page state, so every bind
 * sets both the image visibility and the text again.
 */
package com.ai.faceswapapp.facesnap.main.video.adpter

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

class VideoNewPayBannerAdapter(
    var context: FragmentActivity,
    var data: List<MyPayBannerBean>
) : BannerAdapter<MyPayBannerBean, VideoNewPayBannerAdapter.MyViewHolder>(data) {

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_video_new_pay_banner,
                parent,
                false
            )
        )
    }

    override fun onBindView(holder: MyViewHolder?, data: MyPayBannerBean?, position: Int, size: Int) {
        val imagesView = mutableListOf<ImageView?>()
        imagesView.add(holder?.itemView?.findViewById(R.id.image_rate_0))
        imagesView.add(holder?.itemView?.findViewById(R.id.image_rate_1))
        imagesView.add(holder?.itemView?.findViewById(R.id.image_rate_2))
        imagesView.add(holder?.itemView?.findViewById(R.id.image_rate_3))
        imagesView.add(holder?.itemView?.findViewById(R.id.image_rate_4))

        // The level sets how many rating images show. With level 3, indices 0 to 2 are visible and
        // 3 and 4 are gone. A null bean or level counts as 0 and hides all five. A level above 5
        // shows all five.
        imagesView.forEachIndexed { index, imageView ->
            imageView?.visibility = if (index < (data?.level ?: 0)) View.VISIBLE else View.GONE
        }
        // When StringChecker finds desc empty, the text is cleared rather than left alone, so a
        // recycled page does not keep the description of the entry it showed before.
        if (!StringChecker.isEmpty(data?.desc)) {
            holder?.itemView?.findViewById<TextView>(R.id.tv_desc)?.text = data?.desc ?: ""
        } else {
            holder?.itemView?.findViewById<TextView>(R.id.tv_desc)?.text = ""
        }

    }
}
