/*
 * Supplies a fixed list of fragments to a ViewPager by position through FragmentStatePagerAdapter.
 * The page count equals the list size.
 */
package com.ai.faceswapapp.facesnap.main.guide.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ai.faceswapapp.facesnap.utils.L

class ThirdPageViewPagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    fragments: List<Fragment>
) :
    FragmentStatePagerAdapter(fm, behavior) {
    private val fragments = fragments

    init {
        // For zero or one fragment this only logs a verbose message, and construction still goes
        // ahead.
        if (fragments.size <= 1) {
            L.v("ThirdPageViewPagerAdapter","There must be at least 2 fragments in the list to enable infinite cycling.")
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
