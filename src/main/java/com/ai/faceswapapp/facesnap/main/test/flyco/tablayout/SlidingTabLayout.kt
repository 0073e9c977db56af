/*
 * A horizontally scrolling strip of text tabs that stays in step with a ViewPager. setViewPager
 * inflates one tab per title into a single LinearLayout child and registers this view as the
 * pager's page-change listener. From then on the pager's callbacks drive the strip: onPageScrolled
 * records mCurrentTab and mCurrentPositionOffset and scrolls the strip, onDraw places the
 * underline from those two fields, and onPageSelected recolours the titles. Colours and sizes are
 * read once from XML attributes in init, and all sizes are kept in pixels.
 */
package com.ai.faceswapapp.facesnap.main.test.flyco.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ai.faceswapapp.facesnap.R

/**
 * 滑动的标签栏: one tab (layout_tab, tv_tab_title) per title, bound to a ViewPager. A tab tap
 * shows its page, the selected tab's text takes tl_textSelectColor and an underline of
 * tl_indicator_color / tl_indicator_height follows the pager's scroll.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val mTabsContainer = LinearLayout(context)
    private var mViewPager: ViewPager? = null
    private var mCurrentTab = 0
    /**
     * The fraction from 0 to 1 of the way from mCurrentTab to the next tab, as last reported by
     * the pager; onDraw blends the underline by it.
     */
    private var mCurrentPositionOffset = 0f
    private val mIndicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mIndicatorHeight: Float
    private val mTextSelectColor: Int
    private val mTextUnselectColor: Int
    private val mTextSize: Float
    private val mTabPadding: Float

    init {
        // Fill viewport stretches the container to at least the strip's width when the tabs
        // together are narrower.
        isFillViewport = true
        // A ViewGroup skips onDraw by default; clearing willNotDraw is what lets the underline be
        // drawn.
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
        // A HorizontalScrollView may hold only one direct child, so every tab goes into this
        // container.
        addView(mTabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        val dm = resources.displayMetrics
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout)
        mIndicatorPaint.color = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.WHITE)
        // The 2dp default is converted to pixels with the display metrics, and getDimension also
        // returns pixels, so both paths give px.
        mIndicatorHeight = ta.getDimension(
            R.styleable.SlidingTabLayout_tl_indicator_height,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm)
        )
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.WHITE)
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.GRAY)
        // Kept in pixels, which is why setViewPager applies it with COMPLEX_UNIT_PX.
        mTextSize = ta.getDimension(
            R.styleable.SlidingTabLayout_tl_textsize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, dm)
        )
        mTabPadding = ta.getDimension(
            R.styleable.SlidingTabLayout_tl_tab_padding,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, dm)
        )
        // The typed array is recycled only after every value has been read from it.
        ta.recycle()
    }

    /**
     * One tab per title; the titles are the pager's pages in order.
     */
    fun setViewPager(vp: ViewPager?, titles: Array<String>) {
        // The old pager is unhooked first, so binding again never leaves this view listening to
        // two pagers.
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager = vp
        vp?.addOnPageChangeListener(this)
        // With a null pager the first tab counts as selected.
        mCurrentTab = vp?.currentItem ?: 0
        mTabsContainer.removeAllViews()
        for ((i, title) in titles.withIndex()) {
            val tab = LayoutInflater.from(context).inflate(R.layout.layout_tab, mTabsContainer, false)
            val tv = tab.findViewById<TextView>(R.id.tv_tab_title)
            tv?.text = title
            tv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
            tab.setPadding(mTabPadding.toInt(), tab.paddingTop, mTabPadding.toInt(), tab.paddingBottom)
            // Each lambda captures its own i, so a tab's click selects its page, and the pager's
            // onPageSelected then recolours the titles.
            tab.setOnClickListener { mViewPager?.currentItem = i }
            mTabsContainer.addView(tab, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // Colours the starting selection without waiting for a page callback.
        updateTabSelection()
    }

    private fun updateTabSelection() {
        for (i in 0 until mTabsContainer.childCount) {
            mTabsContainer.getChildAt(i).findViewById<TextView>(R.id.tv_tab_title)
                ?.setTextColor(if (i == mCurrentTab) mTextSelectColor else mTextUnselectColor)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // While the pager is dragged, position is the page at the left of the viewport, so
        // mCurrentTab follows that page and the offset climbs from 0 toward 1.
        mCurrentTab = position
        mCurrentPositionOffset = positionOffset
        // 让选中的标签滚到可见
        val tab = mTabsContainer.getChildAt(position) ?: return
        // Centres the tab, shifted by the offset's share of the tab's own width: with tab.left
        // 300, tab width 200, offset 0.5 and strip width 600, the target is 300 + 100 − 200 = 200.
        smoothScrollTo(tab.left + (tab.width * positionOffset).toInt() - (width - tab.width) / 2, 0)
        // The redraw lets onDraw move the underline to the new offset.
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        mCurrentTab = position
        // Titles are recoloured only when a page is selected, not during a drag.
        updateTabSelection()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When there is no tab at mCurrentTab, as before setViewPager runs, nothing is drawn.
        val tab = mTabsContainer.getChildAt(mCurrentTab) ?: return
        var left = tab.left.toFloat()
        var right = tab.right.toFloat()
        val next = mTabsContainer.getChildAt(mCurrentTab + 1)
        // Both edges are interpolated toward the next tab: a tab spanning 0..100, a next tab
        // spanning 100..260 and an offset of 0.25 give a bar from 25 to 140.
        if (next != null && mCurrentPositionOffset > 0f) {
            left += (next.left - tab.left) * mCurrentPositionOffset
            right += (next.right - tab.right) * mCurrentPositionOffset
        }
        // The bar fills the bottom mIndicatorHeight pixels of the view, between the blended edges.
        canvas.drawRect(left, height - mIndicatorHeight, right, height.toFloat(), mIndicatorPaint)
    }
}
