/*
 * Stacks one HomeHorLayout per subsection of a section inside ll_root_layout. Call setData before
 * setDataAndViews. Each child receives the section's id, so a child enters popular mode only when
 * that id is "popular".
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.SectionVideo

class HomeHorPopularLayout : RelativeLayout {
    
    private var mView: View? = null
    private var mSectionVideo: SectionVideo? = null
    private var mSectionIndex: Int? = 0

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        mView = View.inflate(mContext, R.layout.item_home_hor_popular, this)
    }

    /**
     * Each child's subsection index is its loop position, so it always lies within subsections.
     * Calling this again appends another full set of rows.
     */
    fun setDataAndViews() {
        mSectionVideo?.subsections?.let {
            for ((index, item) in it.withIndex()) {
                HomeHorLayout(mContext).let {
                    it.setSubSectionData(mSectionVideo?.id,mSectionVideo,mSectionIndex,index)
                    it.setDataAndViews()
                    mView?.findViewById<LinearLayout>(R.id.ll_root_layout)?.addView(it)
                }
            }
        }
    }

    fun setData(sectionVideo: SectionVideo?, index: Int?) {
        mSectionVideo = sectionVideo
        mSectionIndex = index
    }


}
