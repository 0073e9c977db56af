/*
 * A fragment page that inflates fr_simple_card and shows the title passed in its arguments.
 * newInstance stores title and type in the arguments bundle, which the system keeps when it
 * recreates the fragment, unlike constructor parameters.
 */
package com.ai.faceswapapp.facesnap.main.home.widget.indicator2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ai.faceswapapp.facesnap.R

/**
 * A simple card page showing its title (arguments "key_title" and "key_type").
 */
class VpSimpleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fr_simple_card, container, false)
        // With no arguments the text is set to null, which a TextView shows as empty.
        view.findViewById<TextView>(R.id.tv_title)?.text = arguments?.getString(KEY_TITLE)
        return view
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_TYPE = "key_type"

        fun newInstance(title: String, type: Int): VpSimpleFragment {
            val fragment = VpSimpleFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
