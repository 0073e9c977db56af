/*
 * Demo screen that fills a horizontal strip with fixed images and centres an image when it is
 * tapped or when a button steps through them; other buttons open a mail composer, the guide screen
 * or the main screen. horizontal() adds the images and a touch listener that tells taps from
 * drags, findTouchedView maps a tap to a child, and scrollToCenter computes and posts the scroll.
 * The main-screen button posts an EventGuideContinue on the event bus, which this activity
 * receives itself in onChooseGuide because it registers in onCreate and unregisters in onDestroy.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.main.guide.adapter.GuidePicAdapter
import com.ai.faceswapapp.facesnap.main.guide.event.EventGuideContinue
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.utils.qiniu.AutoPollRecyclerView
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

import org.greenrobot.eventbus.Subscribe

class TestActivity : BaseActivity() {
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var mContext: FragmentActivity? = null
    private var mAdapter: GuidePicAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        // Registered before super.onCreate so the subscriber exists before any event can arrive;
        // the matching unregister is in onDestroy.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_test)
        // Later click handlers and onChooseGuide dereference mContext with !!, so they rely on
        // this assignment having run.
        mContext = this
        OpenUtils.setStatusBarDark(mContext!!)


        init()
        initRecycleView()
        horizontal()
    }


    private fun init() {



        Handler(Looper.getMainLooper()).postDelayed({

        }, 2000)



        // Each click centres the image at move_index and then advances it, wrapping to 0 at
        // imageList.size; with 10 images the clicks visit 0, 1, …, 9, then 0 again.
        findViewById<TextView>(R.id.tv_move_index)?.setOnClickListener {
            scrollToImage(move_index)
            move_index++
            if (move_index >= imageList.size) {
                move_index = 0
            }
        }


        // Goes through the event bus instead of starting the activity directly, so onChooseGuide
        // does the navigation.
        findViewById<TextView>(R.id.tv_main)?.setOnClickListener {

            goMain()
        }

        findViewById<TextView>(R.id.tv_camera)?.setOnClickListener {
        }

        findViewById<TextView>(R.id.tv_email)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:") // 仅邮件应用会响应此意图
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("recipient@example.com")) // 收件人
            intent.putExtra(Intent.EXTRA_SUBJECT, "邮件主题") // 邮件主题
            intent.putExtra(Intent.EXTRA_TEXT, "邮件内容") // 邮件内容
            // resolveActivity returns null when no app handles the mailto intent, and the click
            // then does nothing instead of throwing.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }

        findViewById<TextView>(R.id.tv_guide)?.setOnClickListener {
            OpenJumpUtils.goGuide(mContext!!)
        }


    }


    /**
     * Ten entries, the same five drawables twice; horizontal() adds one ImageView per entry and
     * move_index wraps at this size.
     */
    private val imageList = listOf(
        R.drawable.icon_pay_anim_0,
        R.drawable.icon_pay_anim_1,
        R.drawable.icon_pay_anim_2,
        R.drawable.icon_pay_anim_3,
        R.drawable.icon_pay_anim_4,
        R.drawable.icon_pay_anim_0,
        R.drawable.icon_pay_anim_1,
        R.drawable.icon_pay_anim_2,
        R.drawable.icon_pay_anim_3,
        R.drawable.icon_pay_anim_4
    )

    private fun horizontal() {
        imageList.forEach { imageRes ->
            val imageView = ImageView(this)
            imageView.setImageResource(imageRes)
            // Each image is 100x160 dp converted to pixels, with a 24-pixel right margin, so
            // neighbouring children's left edges are one image width plus 24 px apart.
            imageView.layoutParams = LinearLayout.LayoutParams(OpenScreenUtil.dp2px(100), OpenScreenUtil.dp2px(160)).apply {
                setMargins(0, 0, 24, 0)
            }
            imageView.setOnClickListener {

                // 直接滑动到目标图片中心x轴
                scrollToCenter(it)
            }
            findViewById<LinearLayout>(R.id.linearLayout).addView(imageView)
        }

        // 设置 HorizontalScrollView 的触摸监听器
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView).setOnTouchListener { v, event ->
            when (event.action) {
                // Returning true consumes the down event in this listener; the start position is
                // kept for the tap test on release.
                MotionEvent.ACTION_DOWN -> {

                    startTouchX = event.x
                    lastTouchX = event.x
                    isTap = true
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once the finger has moved more than 10 px from where it went down the
                    // gesture stays a drag, even if it later comes back near the start.
                    if (Math.abs(event.x - startTouchX) > 10f) { // 移动超过10像素则认为是滑动
                        isTap = false
                    }
                    lastTouchX = event.x
                    // Returning false lets the scroll view handle the move itself and drag the
                    // strip.
                    false
                }

                MotionEvent.ACTION_UP -> {
                    // Example: down at x=200 and up at x=206 with no move past 10 px counts as a
                    // tap; up at x=215 does not, and the scroll view keeps the gesture.
                    if (isTap && Math.abs(event.x - startTouchX) <= 10f) { // 认为是点击
                        val touchedView = findTouchedView(event.rawX)
                        touchedView?.let {
                            scrollToCenter(it)
                        }
                        true
                    } else {
                        // 滑动结束，不执行任何操作，让 HorizontalScrollView 自己处理滑动逻辑
                        false
                    }
                }

                else -> false
            }
        }
    }

    private fun findTouchedView(rawX: Float): View? {
        // Converts the touch to content coordinates by adding the scroll offset and subtracting
        // the scroll view's left edge. Example with 300 px images: scrollX 300, rawX 150, left 0
        // gives 450, inside the second child (324 to 624); a point in a 24 px margin gap matches
        // no child and returns null.
        val scrollViewX = findViewById<HorizontalScrollView>(R.id.horizontalScrollView).scrollX+rawX - findViewById<HorizontalScrollView>(R.id.horizontalScrollView).left
        // 遍历 LinearLayout 中的所有子 View
        val childCount = findViewById<LinearLayout>(R.id.linearLayout).childCount
        for (i in 0 until childCount) {
            val child = findViewById<LinearLayout>(R.id.linearLayout).getChildAt(i)
            if (scrollViewX >= child.left.toFloat() && scrollViewX <= child.right.toFloat()) {
                return child
            }
        }
        return null
    }

    /**
     * 根据视图的实际位置和大小计算滚动位置
     */
    private fun scrollToCenter(view: View) {
        val scrollViewX = findViewById<HorizontalScrollView>(R.id.horizontalScrollView).width
        val viewX = view.width
        val viewLeft = view.left
        // Example: a child at left 324 with width 300 has centre 474; in a 1080 px wide scroll
        // view the target is 474 - 540 = -66, which smoothScrollTo clamps to the scroll range,
        // here 0.
        val viewCenterX = view.width / 2 + viewLeft
        val scrollToX = viewCenterX - scrollViewX / 2
        L.v(TAG, "scrollViewWidth:$scrollViewX  viewLeft: $viewLeft    viewWidth: $viewX  viewCenterX: $viewCenterX     scrollToX: $scrollToX ")
        // The scroll is queued on the view's message queue instead of run at once.
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView).post {
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView).smoothScrollTo(scrollToX, 0)
        }
    }


    var move_index = 0
    fun scrollToImage(index: Int) {
        // Out-of-range indices are ignored, so a move_index past the added children does nothing.
        if (index < 0 || index >= findViewById<LinearLayout>(R.id.linearLayout).childCount) return
        val view = findViewById<LinearLayout>(R.id.linearLayout).getChildAt(index)
        scrollToCenter(view)
    }


    private fun goMain() {
        val eventGuideContinue = EventGuideContinue()
        eventGuideContinue.curIndex = 1
        OpenEventBusUtil.post(eventGuideContinue)
    }


    private fun initRecycleView() {
    }



    /**
     * curIndex 0 moves a view_pager to page 1 if the layout has one, 1 opens the main screen and
     * closes this one, and any other value is ignored.
     */
    @Subscribe
    fun onChooseGuide(event: EventGuideContinue) {
        when (event.curIndex) {
            0 -> findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(1)
            1 -> {
                OpenJumpUtils.goMainActivity(mContext!!, false)
                finish()
            }
        }

    }

    /**
     * Tap state for the scroll view's touch listener: set on ACTION_DOWN, updated on ACTION_MOVE,
     * read on ACTION_UP.
     */
    private var isTap = false
    private var lastTouchX = 0f
    private var startTouchX = 0f

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        // The ?. call skips stop when the layout has no recycler_view_pic.
        findViewById<AutoPollRecyclerView>(R.id.recycler_view_pic)?.stop()
        super.onDestroy()
    }

    private var TAG="TestActivityLog"
}
