/*
 * Builds a scrolling page of template tiles for one key by adding rows straight into a container,
 * with no adapter. onCreate stores the activity, and onCreateView reads the key argument, looks up
 * its sections in HomeUtils.Root_Data and calls initView once. initView turns each "feed" section
 * into rows of two tiles and each "banner" section into one centred tile per template. Every
 * tile's tap goes to the HomeCallBack given through setCallback. initView needs mContext already
 * set by onCreate and mView already inflated.
 */
package com.ai.faceswapapp.facesnap.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseFragment
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.widget.HomeVerLayout
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

open class LookAllFragmentu4e4bu524du53efu7528u7684: BaseFragment() {

    private var mView: View? = null
    private var mContext: FragmentActivity? = null
    private var mCallback: HomeFragment.HomeCallBack? = null

    /**
     * This default is overwritten in onCreateView; if the fragment has no arguments, the key
     * becomes null.
     */
    private var mKey: String? = "ProfessionalMan"
    private var mSections: ArrayList<Section>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is cached, so when the view is created again the rows are not rebuilt
        // and not added twice.
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_home_child2_ok, container, false)
            mKey = arguments?.getString("key_photo_key", "")
            // A key with no entry in Root_Data gives null sections, and initView then adds no
            // rows.
            mSections = HomeUtils.Root_Data[mKey] as ArrayList<Section>?

            initView()

        }

        return mView
    }



    fun initView(){
        // Screen width minus two margins, split into two columns with a 3:4 tile shape; if WIDTH
        // is 1080, dp2px(12) is 36 and dp2px(20) is 60, the total is 984, each tile 492 wide and
        // 656 high.
        var winth_total = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(12) - OpenScreenUtil.dp2px(20)
        var eachWidth = ((winth_total)/2.0f).toInt()
        var eachHeight = (eachWidth * 4.0f / 3).toInt()
        var corner = OpenScreenUtil.dp2pxF(16f)
        var offDP = OpenScreenUtil.dp2px(1)

        mSections?.forEachIndexed { index, section ->
            if(section.sectionType.equals("feed")){
                if(section.templates != null){
                    // each row holds two templates: left and, if present, right
                    for(i in section.templates?.indices!! step 2){
                        val child = HomeVerLayout(mContext!!)
                        L.v(TAG, "当前:   ${i}")
                        child.setLeft(section, index, section.templates?.get(i), i, mKey, eachWidth, eachHeight, corner, offDP)
                        // Fills the right half only when a template exists at i + 1, so an odd
                        // count never reads past the end of the list.
                        if(i + 1 < (section?.templates?.size ?: 0)){
                            L.v(TAG, "添加右边:   ${i+1}    ")
                            child.setRight(section, index, section.templates?.get(i+1), i + 1, mKey, eachWidth, eachHeight, corner, offDP)
                        }
                        child.setListner(object : HomeVerLayout.HomeVerClickInterface{
                            override fun onClick(
                                section: Section?,
                                index_section: Int?,
                                template: Template?,
                                index_template: Int?,
                                key: String?
                            ) {
                                // The fragment's own key is forwarded, not the key argument of the
                                // click.
                                if(mCallback != null) mCallback?.onSelectPhoto(section, index_section, template, index_template, mKey)
                            }
                        })
                        // The container is looked up on each row, and rows are appended in section
                        // order, then in template order.
                        mView?.findViewById<LinearLayout>(R.id.ll_container)?.addView(child)
                    }
                }
            }else if(section.sectionType.equals("banner")){
                if(section.templates != null){
                    // A banner gives every template its own full row, so the template index is the
                    // position in the list, not a pair start.
                    section.templates?.forEachIndexed { index_template, template ->
                        val child = HomeVerLayout(mContext!!)
                        child.setCenter(section, index, template, index_template, mKey, eachWidth, eachHeight, corner, offDP)
                        child.setListner(object : HomeVerLayout.HomeVerClickInterface{
                            override fun onClick(
                                section: Section?,
                                index_section: Int?,
                                template: Template?,
                                index_template: Int?,
                                key: String?
                            ) {
                                if(mCallback != null) mCallback?.onSelectPhoto(section, index_section, template, index_template, mKey)
                            }
                        })
                        mView?.findViewById<LinearLayout>(R.id.ll_container)?.addView(child)
                    }
                }
            }
        }
    }


    /**
     * Listeners read mCallback when tapped, so setting it after initView has run still takes
     * effect.
     */
    fun setCallback(callback: HomeFragment.HomeCallBack?){
        mCallback = callback
    }
}
