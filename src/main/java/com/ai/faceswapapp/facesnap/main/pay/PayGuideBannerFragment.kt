/*
 * Fills a pay guide banner page with one of five title and description string pairs, picked by the
 * comment index in the arguments. onCreateView inflates and caches the view once and reads the
 * index. initView then applies the bold font to the title and writes both texts. Because of the
 * cache, a recreated view keeps the texts chosen on its first creation.
 */
package com.ai.faceswapapp.facesnap.main.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils

class PayGuideBannerFragment : Fragment() {

    /**
     * Starts at 0 but is overwritten in onCreateView, where it becomes null if the fragment has no
     * arguments bundle.
     */
    private var mIndex: Int? = 0
    private var mView: View? = null
    private var mContext: FragmentActivity? = null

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
            mView = inflater.inflate(R.layout.fragment_pay_guide_banner, container, false)
            mIndex = this.arguments?.getInt("key_pay_comment_index")
            initView()
        }

        return mView
    }

    private fun initView() {

        OpenFontUtils.setBoldTextView(
            mView?.findViewById<TextView?>(R.id.tv_title)
        )

        // The first pair is loaded up front, so a null index or any value outside 0 to 4 skips
        // every branch of the when and still shows title1 and desc1. A null mContext gives empty
        // strings instead.
        var title=mContext?.resources?.getString(R.string.pay_comment_title1)?:""
        var desc=mContext?.resources?.getString(R.string.pay_comment_desc1)?:""
        // Each branch maps index n to the strings numbered n + 1. For example, 2 gives
        // pay_comment_title3 and pay_comment_desc3.
        when(mIndex){
            0->{
                title=mContext?.resources?.getString(R.string.pay_comment_title1)?:""
                desc=mContext?.resources?.getString(R.string.pay_comment_desc1)?:""
            }
            1->{
                title=mContext?.resources?.getString(R.string.pay_comment_title2)?:""
                desc=mContext?.resources?.getString(R.string.pay_comment_desc2)?:""
            }
            2->{
                title=mContext?.resources?.getString(R.string.pay_comment_title3)?:""
                desc=mContext?.resources?.getString(R.string.pay_comment_desc3)?:""
            }
            3->{
                title=mContext?.resources?.getString(R.string.pay_comment_title4)?:""
                desc=mContext?.resources?.getString(R.string.pay_comment_desc4)?:""
            }
            4->{
                title=mContext?.resources?.getString(R.string.pay_comment_title5)?:""
                desc=mContext?.resources?.getString(R.string.pay_comment_desc5)?:""
            }
        }

        mView?.findViewById<TextView?>(R.id.tv_title)?.text=title
        mView?.findViewById<TextView?>(R.id.tv_desc)?.text=desc
    }
}
