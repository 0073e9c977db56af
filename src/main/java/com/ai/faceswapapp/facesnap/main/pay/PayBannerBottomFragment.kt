/*
 * Inflates the bottom pay banner layout once and caches it in mView, so later onCreateView calls
 * return the same view. The photo key and index are read from the arguments only on that first
 * inflation.
 */
package com.ai.faceswapapp.facesnap.main.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R

class PayBannerBottomFragment : Fragment() {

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
            mView = inflater.inflate(R.layout.fragment_pay_banner_bottom, container, false)
            mKey = arguments?.getString("key_photo_key", "")
            // With no arguments bundle mIndex stays null. When the bundle lacks the key,
            // Bundle.getInt returns 0.
            mIndex = arguments?.getInt("key_photo_index")
            initView()
        }

        return mView
    }

    private fun initView() {


    }
}
