/*
 * Binds a RecyclerView of pay tips, where each cell shows an optional icon and a label from a
 * MyPayTipBean in the given list. Margins on the root layout give the first cell an extra left
 * inset. Every bind resets margins, icon and text, so recycled holders carry nothing over.
 */
package com.ai.faceswapapp.facesnap.main.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.pay.bean.MyPayTipBean
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.StringChecker

class PayTipsAdapter(
    private val mContext: Context,
    private val list: ArrayList<MyPayTipBean>,
    private var mCallback: CommonSelectCallBack<MyPayTipBean>
) : RecyclerView.Adapter<PayTipsAdapter.MyViewHolder>() {

    /**
     * These pixel values are computed once, at construction, through OpenScreenUtil.dp2px for 24
     * and 14. The first is the left margin for position 0 only, and the second is the right margin
     * for every cell.
     */
    var mMarginLeftFirst = OpenScreenUtil.dp2px(24)
    var mMarginRight = OpenScreenUtil.dp2px(14)

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)


    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_pay_tips, container, false)
        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list[position]

        val view = holder.itemView?.findViewById<RelativeLayout?>(R.id.rl_root_layout)
        // The safe cast yields null when the root's params are not RelativeLayout.LayoutParams,
        // and then no margins change.
        var lp: RelativeLayout.LayoutParams? =
            view?.layoutParams as? RelativeLayout.LayoutParams

        // Both branches set the left margin because the params belong to a reused view. A holder
        // bound first at position 0 and later at position 5 would otherwise keep its 24 dp left
        // inset.
        if (position == 0) {
            lp?.setMargins(mMarginLeftFirst, 0, mMarginRight, 0)
            holder.itemView?.findViewById<RelativeLayout?>(R.id.rl_root_layout)?.layoutParams = lp
        } else {
            lp?.setMargins(0, 0, mMarginRight, 0)
            holder.itemView?.findViewById<RelativeLayout?>(R.id.rl_root_layout)?.layoutParams = lp
        }

        // The icon and label are written when the bean supplies them, and cleared otherwise.
        bean.drawable?.let {
            holder.itemView?.findViewById<ImageView>(R.id.image_ok)?.setImageResource(it)
        } ?: holder.itemView?.findViewById<ImageView>(R.id.image_ok)?.setImageDrawable(null)
        if(!StringChecker.isEmpty(bean.name)){
            holder.itemView?.findViewById<TextView>(R.id.tv_use)?.text=bean.name
        } else {
            holder.itemView?.findViewById<TextView>(R.id.tv_use)?.text = ""
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
