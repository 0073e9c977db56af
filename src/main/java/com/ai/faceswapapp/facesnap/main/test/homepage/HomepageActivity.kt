/*
 * Screen with a horizontal banner list that snaps one item at a time and drives an indicator view,
 * above a ViewPager of eleven titled fragment pages linked to a TabLayout. onCreate sets the
 * layout first, then runs initBanner and initViewpager, which both look up views from it.
 */
package com.ai.faceswapapp.facesnap.main.test.homepage

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.utils.IndicatorHelper
import com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.view.IndicatorView
import com.google.android.material.tabs.TabLayout

class HomepageActivity : AppCompatActivity(){
    private var mContext: FragmentActivity? = null
    private val titles = ArrayList<String?>()
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homepage)
        OpenUtils.setStatusBarDark(mContext!!)
        initBanner()
        initViewpager()
    }

    private fun initBanner() {
        // 横向banner
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_banner)!!.setLayoutManager(layoutManager)
        val pagerSnapHelper = PagerSnapHelper()
        // The snap helper makes each fling settle on a single item, page-style; the same helper is
        // handed to IndicatorHelper along with the indicator and the list.
        pagerSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_banner)!!)

        IndicatorHelper.getInstance().bindRecyclerView(findViewById<View>(R.id.indicator_banner) as IndicatorView, findViewById<View>(R.id.rv_banner) as RecyclerView, pagerSnapHelper)
    }

    private fun initViewpager() {
        // 0..10 is inclusive, giving eleven titles and so eleven pages and tabs.
        for (i in 0..10) {
            titles.add("这是标题 $i")
        }
        val homepageViewPageAdapter = HomepageViewPageAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            titles
        )
        findViewById<ViewPager>(R.id.vp_content).adapter = homepageViewPageAdapter
        // Tabs are built from the adapter's pages, so this has to follow setting the adapter.
        findViewById<TabLayout>(R.id.tab_type).setupWithViewPager(findViewById<ViewPager>(R.id.vp_content))
    }




}
