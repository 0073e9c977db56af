/*
 * Renders round thumbnails for LocalPhotoTempBean items, with a gradient border on the selected
 * one and a gray border on the others. It keeps a single selection in the shared list: a tap
 * clears every selected flag, sets the tapped item's flag, rebinds all rows, then notifies the
 * callback. The list is changed in place, so the caller that owns it sees the new flags.
 */
package com.ai.faceswapapp.facesnap.main.video.adpter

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
import com.ai.faceswapapp.facesnap.widget.GradientRoundBorderView

class VideoListHeadAdapter(private val mContext: FragmentActivity?, private val list: ArrayList<LocalPhotoTempBean>,private var mCallback: CommonSelectCallBack<LocalPhotoTempBean>?) : RecyclerView.Adapter<VideoListHeadAdapter.MyViewHolder>() {

    private var eachWidth = OpenScreenUtil.dp2px(49)


    interface ClickListener {
        fun add(position: Int)
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_list_head, container, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list[position]
        // A drawable resource takes precedence over a bitmap. If neither is set, the image keeps
        // whatever a recycled holder last showed.
        if (bean.drawable!=null)
            holder.itemView?.findViewById<ImageView>(R.id.image_content)?.setImageResource(bean.drawable!!)
        else if (bean.bitmap!=null){
            holder.itemView?.findViewById<ImageView>(R.id.image_content)?.setImageBitmap(bean.bitmap)
        }

        holder.itemView?.findViewById<ImageView>(R.id.image_content)?.setOnClickListener {
            mCallback?.onSelect(position, bean)
        }

        if (bean.selected == true) {
            holder.itemView?.findViewById<GradientRoundBorderView>(R.id.rl_circle_bg)?.setGradient()
        } else {
            holder.itemView?.findViewById<GradientRoundBorderView>(R.id.rl_circle_bg)?.setGray()
        }
        // This listener replaces the one set just above, so a tap runs the selection logic below.
        holder.itemView?.findViewById<ImageView>(R.id.image_content)?.setOnClickListener{
                // Finds the last index whose selected flag is true; the result stays -1 if none is
                // selected.
                var oldSelectedIndex=-1
                list.forEachIndexed{index, localPhotoTempBean ->
                    if (localPhotoTempBean.selected==true){
                        oldSelectedIndex=index
                    }
                }
                // Tapping the item that is already selected does nothing: there is no redraw and
                // no callback.
                if (oldSelectedIndex == position) {

                }else{
                // All flags are cleared and then the tapped one is set; for example, with index 2
                // selected, tapping index 4 leaves only index 4 selected.
                for (item in list) {
                    item.selected = false
                }
                if(oldSelectedIndex!=position){
                    list[position].selected = true
                }else{
                    list[oldSelectedIndex].selected = false
                }
                // Every row is rebound, so both the old and the new selection redraw their borders
                // before the callback runs.
                notifyDataSetChanged()
                mCallback?.onSelect(position,bean)
                }
        }
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
