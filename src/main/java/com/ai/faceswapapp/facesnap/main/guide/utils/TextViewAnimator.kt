/*
 * Runs a slowing highlight sweep over a row of TextViews on the main thread. Each tick selects one
 * view, gives it the selected background, shows the matching card and hides the others, then
 * schedules itself again with a longer delay. When the delay reaches its cap, the sweep ends and
 * the finish callback fires. Call setCardViewList and setCallback before startAnimation;
 * stopAnimation cancels pending ticks and resets the state.
 */
package com.ai.faceswapapp.facesnap.main.guide.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.widget.GradientBorderRelativeLayout

import kotlin.random.Random

class TextViewAnimator(private val textViews: List<TextView>) {

    private val handler = Handler(Looper.getMainLooper())
    private var currentIndex = 0
    private var initialInterval: Long = 100
    private var currentInterval: Long = 100
    private val maxInterval: Long = 1600  // 最大间隔时间
    private val intervalIncreaseFactor = 1.16  // 间隔增大因子

    private var mCallback: FinishCallback? = null

    interface FinishCallback {
        fun finished()
    }

    fun setCallback(callback: FinishCallback?) {
        this.mCallback = callback
    }


    private  var mCardViewList: ArrayList<GradientBorderRelativeLayout>? = null
    fun setCardViewList(list: ArrayList<GradientBorderRelativeLayout>?){
        mCardViewList = list
    }


    fun startAnimation() {
        highlightNextTextView()
    }

    private fun highlightNextTextView() {
        // The delay grows on every tick and is capped at exactly maxInterval, so this check ends
        // the sweep; for example, 100 plus a random 50 is 150, and 150 times 1.16 gives 174, the
        // delay the second tick uses.
        if (currentInterval < maxInterval) {
            textViews.forEach { it.isSelected = false }
            // textViews must not be empty, and a non-null card list needs at least as many
            // entries, or indexing throws.
            textViews[currentIndex].isSelected = true
            textViews.forEachIndexed { index, textView ->
                if (textView.isSelected) {
                    textView.setBackgroundResource(R.drawable.shape_guide_third_number_bg_selected)
                    mCardViewList?.get(index)?.visibility = View.VISIBLE
                } else {
                    textView.setBackgroundResource(R.drawable.shape_guide_third_number_bg_normal)
                    mCardViewList?.get(index)?.visibility = View.INVISIBLE
                }
            }

            // Wraps around, so with three views the order is 0, 1, 2, 0 and so on.
            currentIndex = (currentIndex + 1) % textViews.size



            // Posted before the interval is updated, so this tick's delay uses the old value.
            handler.postDelayed({ highlightNextTextView() }, currentInterval)


            // 更新间隔时间
            val random = Random.nextInt(30, 150)
            currentInterval += random

            L.v("random_text", "$random   $currentInterval")


            currentInterval = (currentInterval * intervalIncreaseFactor).toLong()
            currentInterval = currentInterval.coerceAtMost(maxInterval)  // 如果达到最大间隔，不再增加

        } else {
            L.v("random_text", "已经运动完成了，我擦你大爷")
            mCallback?.finished()
        }
    }

    fun stopAnimation() {
        handler.removeCallbacksAndMessages(null)
        currentIndex = 0
        currentInterval = initialInterval
    }
}
