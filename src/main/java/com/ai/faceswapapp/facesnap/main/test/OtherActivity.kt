/*
 * Test screen with three demos: two ripple views started on create, a ViewPager of two fragments
 * linked to an IndicatorView, and two buttons that light six TextViews in turn. Each tap on either
 * button takes the next of six interval arrays in round-robin order, copies it into a list of
 * longs, logs it and passes it to a TextViewLooper. The looper's callback paints the active
 * TextView red and clears the others. The ViewPager's right padding, with clipping turned off,
 * lets part of the next page show, and its scroll events are forwarded to the indicator. mIndex is
 * the only state carried from one tap to the next.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.home.widget.indicator2.VpSimpleFragment
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.TextViewLooper
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.widget.GradientOvalBorderView
import com.ai.faceswapapp.facesnap.widget.MaterialRippleLayout
import com.ai.faceswapapp.facesnap.widget.indicator.IndicatorView
import com.ai.faceswapapp.facesnap.widget.rippleview.RippleView
import java.util.Random

class OtherActivity : AppCompatActivity() {
    private var TAG = "OtherActivity"

    private lateinit var mAdapter: FragmentPagerAdapter
    private var mTabContents = ArrayList<Fragment>()

    /**
     * Tab titles; only the first two become pages.
     */
    private var mList = listOf(
        "军事",
        "政治政治政治",
        "娱乐",
        "头条",
        "段子",
        "视频",
        "直播"
    )

     /************************** 随机 Ripple View *********************************/
    private var arr0 = arrayOf(100,100,100,
        200,200,200,300,300,300,
        400,400,500,
        600)

    /**
     * Each array is one group of interval values passed to TextViewLooper; arr0 holds 13 values,
     * arr1 and arr2 the same 15, arr3 16, arr4 17 and arr5 18.
     */
    private var arr1 = arrayOf(100,100,100, 200,200,200,300,300,300, 400,400,400,
        500,500,
        600)
    private var arr2 = arrayOf(100,100,100, 200,200,200,300,300,300, 400,400,400,
        500,500,
        600)
    private var arr3 = arrayOf(100,100,100, 200,200,200,300,300,300, 400,400,400,
        500,500,500,
        600)

    private var arr4 = arrayOf(100,100,100, 200,200,200,300,300,300, 400,400,400,
        500,500,500,
        600,600)
    private var arr5 = arrayOf(100,100,100, 200,200,200,300,300,300, 400,400,400,
        500,500,500,
        600,600,600)

    /**
     * Refilled with arr0 to arr5, in that order, on every tap.
     */
    private var mArr = ArrayList<Array<Int>>();
    /**
     * The selected group converted to longs; it is cleared at the start of every tap.
     */
    private var intervalArr = ArrayList<Long>()

    /**
     * Tap counter; its remainder modulo the group count picks the group.
     */
    private var mIndex = 0
    /************************** 随机 Ripple View *********************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other)


        // Ripple views are started first, then the click handlers are set, then the pager and
        // indicator.
        initRippleView()
        showClickRipple();
        testIndicator();

        var tv_circle_bg = findViewById<GradientOvalBorderView>(R.id.tv_circle_bg)

    }

    private fun initRippleView() {
        // Each ripple view is started with the activity passed to onStart; the safe call skips a
        // view that is missing from the layout.
        findViewById<RippleView>(R.id.ripple_fill)?.onStart(this)
        findViewById<RippleView>(R.id.ripple_stroke)?.onStart(this)
    }

    private fun testIndicator(){
        // type goes up with each page, so the first fragment gets 0 and the second gets 1.
        var type = 0;
        //数据
        for (i in 0..1) {
            val fragment = VpSimpleFragment.newInstance(mList[i], type)
            mTabContents.add(fragment)
            type++
        }
        // The page count follows mTabContents, which holds two fragments here.
        mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mTabContents.size
            }

            override fun getItem(position: Int): Fragment {
                return mTabContents[position]
            }
        }

        //设置间距可以看到预览的item
        findViewById<ViewPager>(R.id.vp_content).pageMargin = OpenScreenUtil.dp2px(6)
        // With clipToPadding off, the 90 dp right padding leaves room where the next page shows
        // through.
        val padding = OpenScreenUtil.dp2px(90)
        findViewById<ViewPager>(R.id.vp_content).setPadding(0, 0, padding, 0)
        findViewById<ViewPager>(R.id.vp_content).clipToPadding = false
        findViewById<ViewPager>(R.id.vp_content).adapter = mAdapter


        var indicator_view = findViewById<IndicatorView>(R.id.indicator_view)
        // 设置滑块颜色
        indicator_view.setSliderColor(
            Color.parseColor("#aeacac"), Color.parseColor("#32EEBF")
        )

        // 设置滑块尺寸和间距
        indicator_view.setSliderWidth(OpenScreenUtil.dp2pxF(16f))
        indicator_view.setSliderHeight(OpenScreenUtil.dp2pxF(5f))
        indicator_view.setSliderGap(OpenScreenUtil.dp2pxF(4f))

        //滑动模式
        indicator_view.setSlideMode(3)
        indicator_view.setIndicatorStyle(4)

        // The indicator takes its page count from the adapter, two here, before notifyDataChanged
        // is called.
        indicator_view.setPageSize(findViewById<ViewPager>(R.id.vp_content)!!.adapter!!.count)
        indicator_view.notifyDataChanged()
        // Scroll and selection events go straight to the indicator so its slider tracks the pager.
        findViewById<ViewPager>(R.id.vp_content)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                findViewById<IndicatorView>(R.id.indicator_view).onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                findViewById<IndicatorView>(R.id.indicator_view).onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    private fun showClickRipple(){
        // Returning false leaves long presses unconsumed.
        findViewById<TextView>(R.id.ripple_layout_1).setOnLongClickListener( object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                return false
            }
        })

        // Both this view and the start button run the same loop on click.
        findViewById<TextView>(R.id.ripple_layout_1).setOnClickListener {
            testTextViewLoop()
        }

        findViewById<TextView>(R.id.tv_start_random).setOnClickListener {
            testTextViewLoop()

        }

        // 初始化点击水波纹效果
        MaterialRippleLayout.on(findViewById<MaterialRippleLayout>(R.id.ripple_layout_2))
            .rippleOverlay(true)
            .rippleAlpha(0.2f)
            .rippleColor(-0xa7a7a8)
            .rippleHover(true)
            .create()
    }

    private fun testTextViewLoop(){
        mArr.clear()
        intervalArr.clear()
        mArr.add(arr0)
        mArr.add(arr1)
        mArr.add(arr2)
        mArr.add(arr3)
        mArr.add(arr4)
        mArr.add(arr5)
        val randomIndex = Random().nextInt(mArr.size)
        // The group comes from the counter: taps 1 to 7 pick groups 1, 2, 3, 4, 5, 6 and then 1
        // again, and the toast shows that number.
        val lastRandom = mIndex % mArr.size
        val selectArr = mArr[lastRandom]
        mIndex++
        XYToastUtil.show("第${lastRandom+1}组",)

// 循环遍历并逐个打印
        for (i in selectArr.indices) {
            // Each value is converted to a long for the interval list.
            val value = selectArr[i].toLong()

            intervalArr.add(value)
            L.v(
                TAG, "临时输出的 :: $i      $value"
            )
        }


        L.v(TAG, "大小 :: " + intervalArr.size + " ")
        L.v(TAG, "全部 :: " + intervalArr.toArray() + " ")

        for (i in 0 until intervalArr.size) {
            L.v(TAG, "                 第" + i + "个:  " + intervalArr.get(i))
        }


        // The six TextViews that the looper lights one at a time.
        val textviews =
            listOf(
                findViewById<TextView>(R.id.tv_0) ,
                findViewById<TextView>(R.id.tv_1),
                findViewById<TextView>(R.id.tv_2) ,
                findViewById<TextView>(R.id.tv_3) ,
                findViewById<TextView>(R.id.tv_4),
                findViewById<TextView>(R.id.tv_5),

                )

            // A new looper is built and started on every tap; its callback gets the active index,
            // paints that TextView red and makes every other one transparent.
            TextViewLooper(textviews, intervalArr) { activeIndex ->
                textviews.forEachIndexed { index, textView ->
                    if (index == activeIndex) {
                        // 亮起当前TextView
                        textView.setBackgroundColor(Color.RED)
                    } else {
                        // 取消亮起其他TextView
                        textView.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }.start()

    }

}
