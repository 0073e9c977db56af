/*
 * Feeds a fixed fragment list to ViewPager2: the page count is the list size, and each position
 * returns the fragment instance stored at that index.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeViewPagerAdapter(private val fragmentActivity: FragmentActivity, private val fragments:List<Fragment>) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
