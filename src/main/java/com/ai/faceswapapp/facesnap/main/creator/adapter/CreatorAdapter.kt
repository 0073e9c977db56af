/*
 * Shows saved photos as cells sized so that two fit across the screen, each with a 3:4
 * width-to-height shape. Each bind resizes the cell container, loads the bitmap from the bean's
 * photo path and sends taps on the cell to the callback with the row's position and bean.
 */
package com.ai.faceswapapp.facesnap.main.creator.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.utils.CommonBitmapUtil
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import java.util.ArrayList

class CreatorAdapter(
    private val mContext: FragmentActivity?,
    private val mDataList: ArrayList<LocalPhotoBean>,
    private var mCallback: CommonSelectCallBack<LocalPhotoBean>?
) :
    RecyclerView.Adapter<CreatorAdapter.MyViewHolder>() {

    /**
     * Half of the screen width left after 43dp of margins, using integer division; for example, on
     * a 1080px screen where dp2px(43) returns 129, (1080 - 129) / 2 gives 475.
     */
    private var eachWidth:Int = (OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(43)) / 2
    /**
     * Four thirds of the width, truncated toward zero, so a width of 475 gives a height of 633.
     */
    private var eachHeight:Int = (eachWidth * 4 / 3f).toInt()

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_creator, container, false),
        )

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val element = mDataList[position]

        holder.itemView.findViewById<RelativeLayout>(R.id.rl_container)?.layoutParams?.apply {
            width = eachWidth
            height = eachHeight
        }?.let {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_container)?.layoutParams =
                it
        }

        // The bitmap is loaded with a direct call on every bind; when the call returns null, the
        // image view is left as it was.
        val bitmap = CommonBitmapUtil.loadBitmap(mDataList[position].photo_path)
        if (bitmap != null) {
            holder.itemView.findViewById<ImageView>(R.id.image_content)?.setImageBitmap(bitmap)
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.rl_container)?.setOnClickListener {
            // Reports the position captured when this row was bound.
            mCallback?.onSelect(position, element)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
