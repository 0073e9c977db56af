/*
 * Binds each HomeLocalTemplateBean to a card whose width fills the screen minus 20dp and whose
 * height keeps a 355:249 ratio. All sizes are computed once when the adapter is built and reused
 * on every bind. On each bind the card shows a placeholder, starts an asynchronous bitmap load
 * into the inner rounded image, and fills the title. A tap on the "try now" button reports the
 * position and bean to the callback.
 */
package com.ai.faceswapapp.facesnap.main.video.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.home.bean.HomeLocalTemplateBean
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.widget.MaterialRippleLayout
import android.graphics.Bitmap

class KissListAdapter(private var mContext: FragmentActivity?, private var mDataList: ArrayList<HomeLocalTemplateBean>,private var mCallback: CommonSelectCallBack<HomeLocalTemplateBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var TAG="KissListAdapter"
    /**
     * Width is read from OpenScreenUtil.WIDTH only once, at construction, so later changes to that
     * value do not resize existing cards.
     */
    private var eachWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(20)
    /**
     * Height is 249/355 of the width, truncated to an int; for example, a 1060px card gives
     * 1060*249/355 = 743.49, so the height is 743.
     */
    private var eachHeight = (eachWidth * 249f / 355).toInt()
    /**
     * The inner image is 8dp narrower and 58dp shorter than the card, and these sizes are also the
     * target size passed to the bitmap load.
     */
    private var eachChildWidth = eachWidth - OpenScreenUtil.dp2px(8)
    private var eachChildHeight = eachHeight - OpenScreenUtil.dp2px(58)
    private var corner = OpenScreenUtil.dp2pxF(20f)
    private var mDuration = 300L
    private var offDP = 0

    override fun onCreateViewHolder(container: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_kiss_list, container, false))
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDataList.get(position)

        // The layout params are edited in place and then assigned back, so the view requests a new
        // layout at the computed size.
        holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_center_layout)?.layoutParams?.also {
            it.width = eachWidth
            it.height = eachHeight
            holder.itemView?.findViewById<MaterialRippleLayout>(R.id.rl_center_layout)?.layoutParams=it
        }

        // The placeholder is shown again on every bind, because a recycled holder may have hidden
        // it after an earlier successful load.
        val tvImageCenterBg = holder.itemView?.findViewById<ImageView>(R.id.tv_image_center_bg)
        tvImageCenterBg?.visibility = View.VISIBLE
        // The load runs asynchronously. On success it sets the bitmap on the rounded image and
        // hides the placeholder.
        ImgUtil.getInstance().loadUrlToBitmap(mContext, "http://cdn.example/AIGenerator_Home/Banner/banner3.jpg", eachChildWidth,eachChildHeight, object : ImgUtil.BitmapCallback {
            override fun onSuccess(bitmap: Bitmap?) {
                holder.itemView?.findViewById<RoundImageView>(R.id.img_content_center)?.setImageBitmap(bitmap)
                holder.itemView?.findViewById<ImageView>(R.id.tv_image_center_bg)?.visibility = View.GONE
            }

            override fun onError(e: Exception?) {

            }
        })

        if (!TextEmptyUtil.isEmpty("这是标题")) {
            holder.itemView?.findViewById<TextView>(R.id.tv_title)?.text = "这是标题"
        } else {
            holder.itemView?.findViewById<TextView>(R.id.tv_title)?.text = ""
        }
        OpenFontUtils.setBoldTextView(holder.itemView?.findViewById(R.id.tv_try_now))

        // The listener captures the position and bean from this bind, so a tap reports the index
        // the row had when it was bound.
        holder.itemView?.findViewById<LinearLayout>(R.id.ll_button_try_now)?.setOnClickListener {
            mCallback?.onSelect(position,bean)
        }
    }


    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * The item id is simply the adapter position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
