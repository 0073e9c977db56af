/*
 * Binds a list of SettingLanBean rows to a RecyclerView: each row shows its title in the common
 * font and a check mark only when selected is 1. A tap on a row reports its position and bean to
 * the callback; the adapter never changes the beans itself.
 */
package com.ai.faceswapapp.facesnap.main.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.main.language.bean.SettingLanBean
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils

/**
 * 语言列表: one row per language, a check mark on the selected one (selected == 1); a row tap
 * reports its bean.
 */
class SettingLanAdapter(
    private val mContext: FragmentActivity,
    private val list: ArrayList<SettingLanBean>,
    private val mCallback: CommonSelectCallBack<SettingLanBean>?
) : RecyclerView.Adapter<SettingLanAdapter.MyViewHolder>() {

    /**
     * Caches no child views, so onBindViewHolder looks each one up with findViewById on every
     * bind.
     */
    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.adapter_setting_lan, container, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = list[position]
        val title = holder.itemView.findViewById<TextView>(R.id.textview_language)
        title?.text = bean.title
        OpenFontUtils.setCommonTextView(title)
        // INVISIBLE rather than GONE keeps the check mark's space, so the titles don't shift when
        // the selection moves.
        holder.itemView.findViewById<ImageView>(R.id.img_select)?.visibility =
            if (bean.selected == 1) View.VISIBLE else View.INVISIBLE
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_lan_root)?.setOnClickListener {
            // The tap only reports; the caller must set the selected flags and notify the adapter
            // for the check mark to move.
            mCallback?.onSelect(position, bean)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
