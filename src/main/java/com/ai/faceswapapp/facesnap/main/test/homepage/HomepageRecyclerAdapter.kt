/*
 * Adapter that inflates item_list for each row and puts the string at that position into tv_title.
 * It keeps no click listener of its own: a row's click passes this adapter and the holder to the
 * RecyclerViewHelper singleton, which calls whatever listener was registered for this adapter.
 */
package com.ai.faceswapapp.facesnap.main.test.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.utils.RecyclerViewHelper

/**
 * One text row per string; a row tap goes to the listener set in RecyclerViewHelper.
 */
class HomepageRecyclerAdapter(
    private val mContext: FragmentActivity?,
    private val mList: MutableList<String?>?
) : RecyclerView.Adapter<HomepageRecyclerAdapter.MyViewHolder>() {

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

    fun getItem(position: Int): String? {
        /**
         * getOrNull gives null for a null list or a position out of range, so the row then shows
         * an empty title.
         */
        return mList?.getOrNull(position)
    }

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list, container, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.text = getItem(position)
        holder.itemView.setOnClickListener {
            // The holder, not a position, is handed on, so the listener reads the current position
            // from it.
            RecyclerViewHelper.getInstance().onItemClick(this, holder)
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mList?.size ?: 0
    }
}
