/*
 * A two-dot page indicator that inflates its own layout into itself and resizes and restyles the
 * dots on request. The constructors store the context and inflate the layout, and switch_ then
 * finds both dot views by id. Each switch_ call rewrites the size and background of both dots, so
 * no earlier state carries over between calls.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

class HomeIndicatorLayout : LinearLayout {

    /**
     * Set in both constructors before init runs, because init reads it to inflate the layout.
     */
    private lateinit var mContext: Context
    /**
     * View.inflate with this as the root attaches the layout's views directly to this layout and
     * returns this layout itself.
     */
    private var mView: View? = null

    /**
     * Used when the view is created in code, so there are no XML attributes to pass on.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Because the children are attached here, the findViewById calls in switch_ can find
        // tv_indicator_0 and tv_indicator_1 once construction is done.
        mView = View.inflate(mContext, R.layout.item_home_indicator_layout, this)
    }


    // The selected indicator is drawn as a wide line, the other one as a small circle.
    fun switch_(index: Int) {
        // Only 0 and 1 are handled; any other index leaves both dots as they were.
        when (index) {
            // Example: index 0 makes tv_indicator_0 16dp by 5dp with the line shape, and
            // tv_indicator_1 5dp by 5dp with the circle shape. If a dot's params are not
            // LinearLayout.LayoutParams, the cast yields null, so its size is left alone but its
            // background still changes.
            0 -> {
                (findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams as? LayoutParams)?.width =
                    OpenScreenUtil.dp2px(16)
                (findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams as? LayoutParams)?.height =
                    OpenScreenUtil.dp2px(5)
                // Setting the same params object back makes the view lay out again; changing the
                // width and height fields alone does not resize it.
                findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams =
                    findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams as? LayoutParams
                findViewById<TextView>(R.id.tv_indicator_0)
                    ?.setBackgroundResource(R.drawable.shape_home_indicator_line)

                (findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams as? LayoutParams)?.width =
                    OpenScreenUtil.dp2px(5)
                (findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams as? LayoutParams)?.height =
                    OpenScreenUtil.dp2px(5)
                findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams =
                    findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams as? LayoutParams
                findViewById<TextView>(R.id.tv_indicator_1)
                    ?.setBackgroundResource(R.drawable.shape_home_indicator_circle)
            }
            // Mirror of case 0: tv_indicator_1 becomes the 16dp line and tv_indicator_0 the 5dp
            // circle.
            1 -> {
                (findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams as? LayoutParams)?.width =
                    OpenScreenUtil.dp2px(5)
                (findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams as? LayoutParams)?.height =
                    OpenScreenUtil.dp2px(5)
                findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams =
                    findViewById<TextView>(R.id.tv_indicator_0)?.layoutParams as? LayoutParams
                findViewById<TextView>(R.id.tv_indicator_0)
                    ?.setBackgroundResource(R.drawable.shape_home_indicator_circle)

                (findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams as? LayoutParams)?.width =
                    OpenScreenUtil.dp2px(16)
                (findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams as? LayoutParams)?.height =
                    OpenScreenUtil.dp2px(5)
                findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams =
                    findViewById<TextView>(R.id.tv_indicator_1)?.layoutParams as? LayoutParams
                findViewById<TextView>(R.id.tv_indicator_1)
                    ?.setBackgroundResource(R.drawable.shape_home_indicator_line)
            }
        }
    }
}
