/*
 * Shows placeholder cells, one for each entry in the list, without reading any field of the
 * entries. The cell size is worked out once, when the adapter is built, from the screen width.
 * Binding only resizes the container inside each inflated item to that size.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.HomeChildBean
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class HomeMyEmptyAdapter(private val mContext: FragmentActivity?, private val mDataList: ArrayList<HomeChildBean>): RecyclerView.Adapter<HomeMyEmptyAdapter.MyViewHolder>() {
    /**
     * Two columns with a total of 43dp margins; if WIDTH is 1080 and dp2px(43) is 129, the width
     * is 475 (integer division) and the height is 633.
     */
    private var eachWidth = (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(43)) / 2
    private var eachHeight = (eachWidth * 4.0f / 3).toInt()

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_empty, container, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val rlParams = holder.itemView.findViewById<RelativeLayout>(R.id.rl_container)?.layoutParams
        rlParams?.let {
            it.width = eachWidth
            it.height = eachHeight

            holder.itemView.findViewById<RelativeLayout>(R.id.rl_container)?.layoutParams = rlParams
        }
    }

    override fun getItemCount(): Int = mDataList.size

    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
