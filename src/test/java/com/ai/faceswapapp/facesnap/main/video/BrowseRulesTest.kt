/*
 * Checks two browsing widgets on their own inside a bare FragmentActivity, without starting the
 * app's screens. The tab test gives SlidingTabLayout a three-page ViewPager of empty views and
 * taps the third tab in its strip. The see-all test binds a single VideoSeeAllLocalBean row
 * through VideoImageListAdapter. It then collects the VideoIntentBean each cell sends through the
 * static VideoFragment.mVideoCallback.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.bean.Item
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.test.flyco.tablayout.SlidingTabLayout
import com.ai.faceswapapp.facesnap.main.video.adpter.VideoImageListAdapter
import com.ai.faceswapapp.facesnap.main.video.bean.VideoSeeAllLocalBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Browsing templates: a category tab opens its page (Home tab), and a cell of the see-all
 * list selects its own template.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseRulesTest {

    /**
     * A new activity is built for each test, because JUnit creates a new instance per test method.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun categoryTabOpensItsPage() {
        val pager = ViewPager(activity)
        // A minimal adapter: each page is a blank View that also serves as its own key object,
        // which isViewFromObject compares by identity.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
                container.removeView(obj as View)
        }
        val tabs = SlidingTabLayout(activity)
        // Puts the tabs and the pager in the activity's content, so both are attached and laid out
        // before any clicks.
        activity.setContentView(LinearLayout(activity).apply { addView(tabs); addView(pager) })
        tabs.setViewPager(pager, arrayOf("Popular", "Men", "Women"))
        // The layout's first child is the strip of tab views, one per title in order, so child 2
        // holds Women.
        val strip = tabs.getChildAt(0) as LinearLayout
        assertEquals("Women", strip.getChildAt(2).findViewById<TextView>(R.id.tv_tab_title).text)

        strip.getChildAt(2).performClick()
        // Idles the looper so any page change posted by the tab click has run before currentItem
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun seeAllCellSelectsItsTemplate() {
        val picked = ArrayList<VideoIntentBean?>()
        // The adapter's cells report through this static field, so it is set before the row is
        // bound.
        VideoFragment.mVideoCallback = object : VideoFragment.VideoCallBack {
            override fun onSelectPhoto(videoIntentBean: VideoIntentBean?) {
                picked.add(videoIntentBean)
            }
        }
        // The row's section 3, subsection 1 and cell indices 4 (left) and 5 (right) are the values
        // the assertions below trace back to.
        val row = VideoSeeAllLocalBean()
        row.index_section = 3
        row.index_subsection = 1
        row.leftIndex = 4
        row.rightIndex = 5
        row.localTemplates.add(Item(title = "a"))
        row.localTemplates.add(Item(title = "b"))
        val adapter = VideoImageListAdapter(activity, arrayListOf(row), null)
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        // Clicks right, then left, so the result [5, 4] shows that each click carries its own
        // cell's index and not a shared one.
        holder.itemView.findViewById<View>(R.id.rl_right_click).performClick()
        holder.itemView.findViewById<View>(R.id.rl_left_click).performClick()
        assertEquals(listOf(5, 4), picked.map { it?.index_item })
        // Both cells share the row's section and subsection; only the first pick is checked for
        // them.
        assertEquals(3, picked[0]?.index_section)
        assertEquals(1, picked[0]?.index_subsection)
    }
}
