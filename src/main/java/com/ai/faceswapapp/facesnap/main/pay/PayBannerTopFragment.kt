/*
 * Shows one of two top pay banner variants, chosen by whether the photo index in the arguments is
 * even or odd. The layout is inflated and filled once and cached in mView, so a recreated view
 * reuses the same image and title.
 */
package com.ai.faceswapapp.facesnap.main.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R

class PayBannerTopFragment : Fragment() {

    private var mView: View? = null
    private var mContext: FragmentActivity? = null
    private var mKey: String? = null
    private var mIndex: Int? = null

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
            mView = inflater.inflate(R.layout.fragment_pay_banner_top, container, false)
            mKey = arguments?.getString("key_photo_key", "")
            // The elvis turns a missing arguments bundle into 0, so mIndex is non-null after this
            // line.
            mIndex = arguments?.getInt("key_photo_index")?:0
            initView()
            // Even indices get image1 with text_0, and odd ones get image2 with text_1. For
            // example, index 3 gives 3 rem 2 = 1, which selects the second variant. A negative odd
            // index such as -1 gives rem -1, so it also falls to the else branch.
            if ((mIndex ?: 0).rem(2) == 0) {
                mView?.findViewById<ImageView?>(R.id.image_bg)?.setImageResource(R.drawable.icon_vip_common_banner_top_image1)
                mView?.findViewById<TextView?>(R.id.tv_title_text)?.text =
                    mContext?.getResources()?.getString(R.string.pay_common_banner_text_0)
            } else {
                mView?.findViewById<ImageView?>(R.id.image_bg)?.setImageResource(R.drawable.icon_vip_common_banner_top_image2)
                mView?.findViewById<TextView?>(R.id.tv_title_text)?.text =
                    mContext?.getResources()?.getString(R.string.pay_common_banner_text_1)
            }
        }

        return mView
    }

    private fun initView() {



    }
}
