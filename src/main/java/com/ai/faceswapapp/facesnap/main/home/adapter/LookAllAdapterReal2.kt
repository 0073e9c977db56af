/*
 * Shows template tiles in a RecyclerView, where each HomeLocalTemplateBean already stands for one
 * finished row. A row carries its section, its section index, up to two local templates, the
 * indices for left, right or centre, and a key. onBindViewHolder reads the bean's sectionType and
 * fills the item's HomeVerLayout: "feed" rows get a left tile and, when there is one, a right
 * tile; "banner" rows get one centred tile. Each tap is forwarded to the HomeCallBack passed in
 * the constructor. Tile sizes are fixed when the adapter is built and are the same for every row.
 */
package com.ai.faceswapapp.facesnap.main.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.HomeFragment
import com.ai.faceswapapp.facesnap.main.home.bean.HomeLocalTemplateBean
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.widget.HomeVerLayout
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class LookAllAdapterReal2(private val mContext: Context?, private val mDataList: ArrayList<HomeLocalTemplateBean>, private var mCallback: HomeFragment.HomeCallBack?): RecyclerView.Adapter<LookAllAdapterReal2.MyViewHolder>() {
    private var mSections: ArrayList<Section>? = null

    /**
     * Same sizing as the fragment that builds rows by hand: screen width minus 12dp and 20dp,
     * halved, with height at 4/3 of the width.
     */
    private var totalWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(12) - OpenScreenUtil.dp2px(20)
    private var eachWidth = (totalWidth/2.0f).toInt()
    private var eachHeight = (eachWidth * 4.0f / 3).toInt()
    private var corner = OpenScreenUtil.dp2pxF(16f)
    private var offDP = OpenScreenUtil.dp2px(1)

    override fun onCreateViewHolder(container: ViewGroup, type: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_look_all_real, container, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // sizes and indices come from the bound item itself
        mDataList[position].run {
            if(sectionType.equals("feed")){
                // A feed row with null or empty localTemplates binds nothing and sets no listener.
                if((localTemplates?.size ?: 0) > 0){
                    holder.itemView.findViewById<HomeVerLayout>(R.id.ver_layout)?.setLeft(section, sectionIndex, localTemplates?.get(0), leftIndex, key, eachWidth, eachHeight, corner, offDP)

                    // The second local template goes on the right with rightIndex, the index in
                    // the full section that was worked out when the row was built.
                    if((localTemplates?.size ?: 0) > 1){
                        holder.itemView.findViewById<HomeVerLayout>(R.id.ver_layout)?.setRight(section, sectionIndex, localTemplates?.get(1), rightIndex, key, eachWidth, eachHeight, corner, offDP)
                    }

                    holder.itemView.findViewById<HomeVerLayout>(R.id.ver_layout)?.setListner(object : HomeVerLayout.HomeVerClickInterface{
                        override fun onClick(
                            section: Section?,
                            index_section: Int?,
                            template: Template?,
                            index_template: Int?,
                            key: String?
                        ) {
                            // Forwards the key the layout passes in the click, unlike the fragment
                            // version, which passes its own key.
                            mCallback?.onSelectPhoto(section, index_section, template, index_template, key)
                        }
                    })

                }
            }else if(sectionType.equals("banner")){
                // A banner row uses only its first local template, placed at centerIndex.
                if((localTemplates?.size ?: 0) > 0){
                    holder.itemView.findViewById<HomeVerLayout>(R.id.ver_layout)?.setCenter(section, sectionIndex, localTemplates?.get(0), centerIndex, key, eachWidth, eachHeight, corner, offDP)

                    holder.itemView.findViewById<HomeVerLayout>(R.id.ver_layout)?.setListner(object : HomeVerLayout.HomeVerClickInterface{
                        override fun onClick(
                            section: Section?,
                            index_section: Int?,
                            template: Template?,
                            index_template: Int?,
                            key: String?
                        ) {
                            mCallback?.onSelectPhoto(section, index_section, template, index_template, key)
                        }
                    })
                }
            }
        }
    }

    override fun getItemCount(): Int = mDataList.size

    override fun getItemId(position: Int): Long = position.toLong()

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
