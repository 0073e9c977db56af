/*
 * Shows one guide page whose background image, when tapped, posts an EventGuideContinue with
 * curIndex 1 through OpenEventBusUtil to any subscriber of that event type. The page view is
 * inflated once and cached, so later onCreateView calls return the same view.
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
import com.ai.faceswapapp.facesnap.main.guide.event.EventGuideContinue
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil

class GuideFragment2 : Fragment() {
    private var mContext: FragmentActivity? = null
    private var mView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates the view and wires the click listener. Any later call
        // returns the cached view as it is, even when a different container is passed in.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_guide_fragment2, container, false)
            initView()
        }
        return mView
    }

    private fun initView() {
        val imageView = mView?.findViewById<ImageView>(R.id.image_bg)
        imageView?.setOnClickListener {
            val egc = EventGuideContinue()
            egc.curIndex = 1
            OpenEventBusUtil.post(egc)
        }
    }
}
