/*
 * Displays one guide image, chosen by the local_index of a MyBannerBean passed in the fragment
 * arguments. The first onCreateView inflates the view, reads the bean and sets the image together.
 * Later calls reuse the cached view, so arguments changed after that point have no effect.
 */
package com.ai.faceswapapp.facesnap.main.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.MyBannerBean
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class HomeThirdPageImageFragment : Fragment() {

    //该界面con安装的数据
    private var mBannerBean: MyBannerBean? = null

    private var mContext: FragmentActivity? = null
    private var mView: View? = null

    /**
     * This is the width left after subtracting 12dp and 20dp from OpenScreenUtil.WIDTH. eachWidth
     * halves it and eachHeight makes the height 4/3 of that width. For example, WIDTH 1080 with
     * dp2px giving 36 and 60 yields 984, so each item is 492 wide and 656 tall.
     */
    private var totalWidth =
        OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(12) - OpenScreenUtil.dp2px(20)
    private var eachWidth = (totalWidth / (2f)).toInt()
    private var eachHeight = (eachWidth * 4f / 3).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mView == null) {
            mView =
                inflater.inflate(R.layout.fragment_guide_third_one_image_view_pager, container, false)
            // The as? cast yields null when the key is absent or holds another type.
            mBannerBean = arguments?.getSerializable("key_photo_key") as? MyBannerBean
            initView()
        }
        return mView
    }


    /**
     * Maps local_index 0 to 5 onto guide_001 to guide_006. Any other index leaves the layout's own
     * image in place, and a null bean or null index throws on the !!.
     */
    fun initView() {
        if (mBannerBean?.local_index!! == 0) {
            mView?.findViewById<ImageView>(R.id.image_content)
                ?.setImageResource(R.drawable.guide_001)
        } else if (mBannerBean?.local_index!! == 1) {
            mView?.findViewById<ImageView>(R.id.image_content)
                ?.setImageResource(R.drawable.guide_002)
        } else if (mBannerBean?.local_index!! == 2) {
            mView?.findViewById<ImageView>(R.id.image_content)
                ?.setImageResource(R.drawable.guide_003)
        } else if (mBannerBean?.local_index!! == 3) {
            mView?.findViewById<ImageView>(R.id.image_content)
                ?.setImageResource(R.drawable.guide_004)
        } else if (mBannerBean?.local_index!! == 4) {
            mView?.findViewById<ImageView>(R.id.image_content)
                ?.setImageResource(R.drawable.guide_005)
        } else if (mBannerBean?.local_index!! == 5) {
            mView?.findViewById<ImageView>(R.id.image_content)
                ?.setImageResource(R.drawable.guide_006)
        }
    }
}
