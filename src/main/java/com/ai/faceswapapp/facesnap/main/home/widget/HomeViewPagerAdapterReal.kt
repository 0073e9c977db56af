/*
 * Supplies fragments to a classic ViewPager through FragmentStatePagerAdapter and passes the
 * behavior flag on to the superclass; a null list yields zero pages.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HomeViewPagerAdapterReal(fm: FragmentManager, list: ArrayList<Fragment>?, behavior: Int) :
    FragmentStatePagerAdapter(fm, behavior) {
    private var fragmentManager = fm
    private var fragments: ArrayList<Fragment>? = list
    private var behavior = behavior

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }
    override fun getItem(position: Int): Fragment {
        // Falls back to a blank Fragment only when the list itself is null.
        return fragments?.get(position) ?: Fragment()
    }
}
