/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, and shows no pages
 * when the list is null.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HomeTopViewPagerAdapter(
    private val fragmentManager: FragmentManager,
    private var fragments: ArrayList<Fragment>?,
    private val behavior: Int
) : FragmentStatePagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int {
        // A null list counts as zero pages.
        return if (fragments != null) fragments?.size ?: 0 else 0
    }

    override fun getItem(position: Int): Fragment {
        // Any position outside the list's range makes get throw.
        return fragments?.get(position) ?: Fragment()
    }
}
