/*
 * Feeds a RecyclerView an effectively endless strip of guide pictures. It reports
 * Integer.MAX_VALUE items and maps each position back into the list with a modulo. Each item shows
 * the bean's drawable resource if it has one, otherwise its bitmap.
 */
package com.ai.faceswapapp.facesnap.main.guide.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.home.bean.LocalPhotoTempBean
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class GuidePicAdapter(
    private val mContext: FragmentActivity?,
    private val list: ArrayList<LocalPhotoTempBean>,
    private var mCallback: CommonSelectCallBack<LocalPhotoTempBean>?
) : RecyclerView.Adapter<GuidePicAdapter.MyViewHolder>() {

    private var eachWidth = OpenScreenUtil.dp2px(49)


    interface ClickListener {
        fun add(position: Int)
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_guide_pic, container, false)
        return MyViewHolder(view)
    }

    /**
     * With an empty list nothing is bound. A bean with neither a drawable nor a bitmap leaves
     * whatever image the recycled holder last showed.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (list.size > 0) {
            // The position wraps around the list: with 3 beans, position 7 binds index 7 % 3 = 1.
            val bean = list.get(position % list.size)
            if (bean.drawable != null) {
                holder.itemView.findViewById<ImageView>(R.id.image_content)
                    ?.setImageResource(bean.drawable!!)
            } else if (bean.bitmap != null) {
                holder.itemView.findViewById<ImageView>(R.id.image_content)
                    ?.setImageBitmap(bean.bitmap)
            }
        }
    }

    override fun getItemCount(): Int = Integer.MAX_VALUE
    /**
     * Ids equal positions, so the same bean repeated at different positions gets a different id
     * each time.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
