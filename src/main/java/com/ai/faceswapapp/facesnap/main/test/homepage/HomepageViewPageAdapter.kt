/*
 * FragmentPagerAdapter over a list of titles; the page count and each page title both come from
 * that list, so the two always match.
 */
package com.ai.faceswapapp.facesnap.main.test.homepage

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One HomepageFragment per title (arguments "prefix" = title, "index" = position).
 */
class HomepageViewPageAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val titles: ArrayList<String?>
) : FragmentPagerAdapter(fm, behavior) {

    /**
     * A new fragment is built each call; FragmentPagerAdapter asks for one only when no fragment
     * for that position is attached yet. A null title is stored as a null "prefix".
     */
    override fun getItem(position: Int): Fragment {
        val fragment = HomepageFragment()
        val bundle = Bundle()
        bundle.putString("prefix", titles[position])
        bundle.putInt("index", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
