package com.ai.faceswapapp.facesnap.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MyFragmentStatePagerAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fm, behavior) {

    init {
        // The current page, its two kept neighbours and the page a swipe brings in must wrap to
        // four different fragments, or one instance would be added to the manager twice.
        require(fragments.size > 3) {
            "There must be at least 4 fragments in the list to enable infinite cycling."
        }
    }

    override fun getItem(position: Int): Fragment {
        // Wraps virtual positions: with 3 fragments, position 7 returns index 1.
        return fragments[position % fragments.size]
    }

    /**
     * A huge count makes swiping effectively endless.
     */
    override fun getCount() = Int.MAX_VALUE
}
