/*
 * Shows one home banner page. It reads a MyBannerBean from its arguments, picks a title and
 * description by whether the bean's local_index is even or odd, and shows the bean's drawable in
 * the rounded image. Tapping the image builds a RootIntentBean from a fixed key, section 0 and
 * template 2, and opens the creator screen through OpenJumpUtils. The inflated view is kept in
 * mView, so a fragment instance inflates and binds only once and returns the same view afterwards.
 */
package com.ai.faceswapapp.facesnap.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.MyBannerBean
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil

class HomeTopViewPagerFragment: Fragment() {
    private var TAG = "HomeTopViewPagerFragment"

    private var mContext: FragmentActivity? = null
    private var mView: View? = null
    private var mBannerBean: MyBannerBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        App.setLanWhenPerCreated(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home_top_view_pager, container, false)
            // The as? cast yields null for a missing or differently typed "key_photo_key"
            // argument, and initView then fails at local_index!!, so this argument is required.
            mBannerBean = (arguments?.getSerializable("key_photo_key") as? MyBannerBean)

            initView()
            setOnClicklistener()
        }

        return mView
    }

    fun setOnClicklistener() {
        mView?.findViewById<RoundImageView>(R.id.image_content)?.setOnClickListener {
            // Splitting the fixed string on "/" gives the key, section index 0 and template index
            // 2.
            val datas = "New \uD83D\uDD25/0/2".split("/")
            L.v(TAG,"解析后的:: ${datas[0]} ${datas[1]} ${datas[2]}")

            //判断是否相等
            L.v(TAG, "判断是否相等:: ${"New \uD83D\uDD25"== datas[0]}")

            // The looked-up folder name is only logged and is not passed on.
            val templateName = HomeUtils.Root_Data?.get("New \uD83D\uDD25")?.get(datas[1].toInt())?.templates?.get(datas[2].toInt())?.templateFolderName
            L.v(TAG, "templateFolderName::     $templateName")

            val isSingleRotate = mBannerBean?.local_index!! % 2

            //设置传值
            val obj = RootIntentBean();
            obj.mType = 1;
            obj.mKey = datas[0];
            obj.mSectionIndex = datas[1].toInt()
            obj.mTemplateIndex = datas[2].toInt()
            obj.mFrom = 3

            OpenJumpUtils.goCreatorPre(mContext, obj)
        }
    }

    fun initView() {
        OpenFontUtils.setBoldTextView(mView?.findViewById<TextView>(R.id.tv_banner_title))
        OpenFontUtils.setCommonTextView(mView?.findViewById<TextView>(R.id.tv_banner_desc))

        // Only the parity of local_index chooses the texts: an index of 4 uses the banner_0
        // strings and 3 uses banner_1. Any name or desc already in the bean is overwritten.
        if(mBannerBean?.local_index!! % 2 == 0) {
            mBannerBean?.name = mContext?.resources?.getString(R.string.home_banner_0_title) ?: ""
            mBannerBean?.desc =  mContext?.resources?.getString(R.string.home_banner_0_desc) ?: ""
        } else {
            mBannerBean?.name =  mContext?.resources?.getString(R.string.home_banner_1_title) ?: ""
            mBannerBean?.desc =  mContext?.resources?.getString(R.string.home_banner_1_desc) ?: ""
        }
        // If mContext is null, the ?: fallbacks leave both texts empty, and the views become
        // INVISIBLE, which keeps their space in the layout.
        if(!TextEmptyUtil.isEmpty(mBannerBean?.name)) {
            mView?.findViewById<TextView>(R.id.tv_banner_title)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tv_banner_title)?.text = mBannerBean?.name
        } else {
            mView?.findViewById<TextView>(R.id.tv_banner_title)?.visibility = View.INVISIBLE
        }

        if(!TextEmptyUtil.isEmpty(mBannerBean?.desc)) {
            mView?.findViewById<TextView>(R.id.tv_banner_desc)?.visibility = View.VISIBLE
            mView?.findViewById<TextView>(R.id.tv_banner_desc)?.text = mBannerBean?.desc
        } else {
            mView?.findViewById<TextView>(R.id.tv_banner_desc)?.visibility = View.INVISIBLE
        }


        // Without a drawable, the image keeps whatever the layout gives it.
        if(mBannerBean?.drawable != null) {
            mView?.findViewById<RoundImageView>(R.id.image_content)?.setImageResource(mBannerBean?.drawable!!)
        }
    }

}
