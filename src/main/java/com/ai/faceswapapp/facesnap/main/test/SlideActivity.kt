/*
 * Shows a demo screen that sizes a split-image view to the screen width less 40 dp at a 4:3
 * height-to-width ratio and gives it two demo bitmaps scaled to that same size. onCreate registers
 * with the event bus, lets the layout extend under a transparent status bar, inflates the layout,
 * wires the close button and then sets up the images; onDestroy ends the registration and the
 * billing connection. Closing, by button or by back, opens the main activity and finishes this
 * one. The other setup methods load animation frames at a fixed 460 dp height into the sliding
 * views.
 */
package com.ai.faceswapapp.facesnap.main.test

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillingManager
import com.ai.faceswapapp.facesnap.main.setup.widget.SlidingImageView
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import org.greenrobot.eventbus.Subscribe

class SlideActivity : BaseActivity() {

    /**
     * Set to this activity at the start of onCreate, so it is null only before then.
     */
    private var mContext: FragmentActivity?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        // greenrobot EventBus rejects a subscriber class with no @Subscribe method, and the empty
        // onEvent handler below meets that; this registration is matched by the unregister in
        // onDestroy.
        OpenEventBusUtil.register(mContext)
        // 让布局延伸到透明的状态栏后面
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        this.window.statusBarColor = Color.TRANSPARENT
        // The window flags are set before the content view is inflated, so the first layout
        // already draws under the status bar.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slide)
        initView()
        setOnTouchSlide()
    }

    private fun setOnTouchSlide() {
        //传入左边的和右边的两张图片
        val bitmap1 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_image_demo_1)
        val bitmap2 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_image_demo_2)

        // Example: with WIDTH 1080 and dp2px(40) returning 120, realWidth is 960 and realHeight is
        // 960 × 4 / 3 = 1280.
        val realWidth=OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(40)
        //高宽比是4比3
        val realHeight=(realWidth.toFloat()*4/3).toInt()
        val realLp=findViewById<SplitImageViewTouchReal>(R.id.sliding_image_view_real66)
        if (realLp!=null){
            // The runnable is queued on the view and runs after onCreate returns; it captures the
            // bitmaps decoded above.
            realLp.post {
                val layoutParams1 = findViewById<SplitImageViewTouchReal>(R.id.sliding_image_view_real66)
                // The safe cast gives null when the parent is not a RelativeLayout, and then
                // neither the width nor the height is changed.
                val params: RelativeLayout.LayoutParams? = layoutParams1?.layoutParams as? RelativeLayout.LayoutParams
                if (params != null) {
                    params.width = realWidth
                }
                if (params != null) {
                    params.height =realHeight
                }
                findViewById<SplitImageViewTouchReal>(R.id.sliding_image_view_real66)?.layoutParams=params
                // Both bitmaps are scaled to exactly the view's new size, so image pixels line up
                // with view pixels; the source aspect ratio is not kept.
                val bitmap111= resizeBitmap(bitmap1)
                val bitmap222= resizeBitmap(bitmap2)
                findViewById<SplitImageViewTouchReal>(R.id.sliding_image_view_real66)?.setImage(bitmap111,bitmap222)
            }
        }

    }

    /**
     * Returns null for a null input, as when a resource fails to decode; otherwise it scales to
     * the same width and 4:3 height computed in setOnTouchSlide.
     */
    fun resizeBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap==null){
            return null
        }
        val realWidth=OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(40)
        //高宽比是4比3
        val realHeight=(realWidth.toFloat()*4/3).toInt()
        // 将图片缩放到新的宽高
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, realWidth, realHeight, true)

        return resizedBitmap
    }

    private fun setGo() {
        val bitmap1 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_image_demo_1)

        val bitmap2 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_image_demo_2)

    }

    private fun setSlideViewReal666() {
        val bitmap1 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_0)
        val bitmap2 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_1)
        val bitmap4 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_line_ver2)

        // Frames are scaled to the screen width less 40 dp and a fixed 460 dp height; the same
        // width goes to setRealWidth, where it bounds the moving line and the right image slice,
        // while the line bitmap stays unscaled.
        val realHeight=OpenScreenUtil.dp2px(460)

        val realWidth=OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(40)

        val bitmap11= resizeBitmap(bitmap1, realWidth,realHeight)
        val bitmap22= resizeBitmap(bitmap2,  realWidth,realHeight)
        findViewById<SlidingImageViewReal61>(R.id.sliding_image_view_real61)?.setOriginalImage(bitmap11)
        findViewById<SlidingImageViewReal61>(R.id.sliding_image_view_real61)?.setNewImage(bitmap22)
        findViewById<SlidingImageViewReal61>(R.id.sliding_image_view_real61)?.setRealWidth(realWidth)
        findViewById<SlidingImageViewReal61>(R.id.sliding_image_view_real61)?.setLineImage(bitmap4)
        findViewById<SlidingImageViewReal61>(R.id.sliding_image_view_real61)?.setLineSpeed(5)

    }

    private fun setSlideViewReal() {
        val bitmap1 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_0)
        val bitmap2 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_1)
        val bitmap4 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_line_ver2)

        val realHeight=OpenScreenUtil.dp2px(460)

        val realWidth=OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(40)

        // decodeResource returns a platform type, so a null bitmap passed to this non-null
        // overload throws at runtime.
        val bitmap11= resizeBitmap(bitmap1, realWidth,realHeight)
        val bitmap22= resizeBitmap(bitmap2,  realWidth,realHeight)
        findViewById<SlidingImageViewReal>(R.id.sliding_image_view_real)?.setOriginalImage(bitmap11)
        findViewById<SlidingImageViewReal>(R.id.sliding_image_view_real)?.setNewImage(bitmap22)
        findViewById<SlidingImageViewReal>(R.id.sliding_image_view_real)?.setRealWidth(realWidth)
        findViewById<SlidingImageViewReal>(R.id.sliding_image_view_real)?.setLineImage(bitmap4)
        findViewById<SlidingImageViewReal>(R.id.sliding_image_view_real)?.setLineSpeed(5)

    }

    /**
     * The three-argument calls select this non-null overload; it scales to any size with filtering
     * and ignores the source aspect ratio.
     */
    fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // 将图片缩放到新的宽高
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)

        return resizedBitmap
    }

    private fun initView() {
        val mIvClose = findViewById<RelativeLayout?>(R.id.rl_close)
        mIvClose?.setOnClickListener {
            closePage()
        }

    }

    /**
     * Back goes through closePage, so it opens the main activity instead of only finishing.
     */
    override fun onBackPressed() {
        closePage()
    }

    private fun closePage() {
        OpenJumpUtils.goMainActivity(mContext,false)
        this.finish()
    }
    //订阅者的订阅方法
    @Subscribe
    fun onEvent(event: EventEmpty) {

    }
    override fun onDestroy() {
        // Runs before super.onDestroy and ends the event bus registration made in onCreate; the
        // shared billing manager is then told to end its connection.
        OpenEventBusUtil.unregister(mContext)
        GoogleBillingManager.getInstance().endConn()
        super.onDestroy()
    }


    /**
     * Loads five animation frames and a line bitmap, scales the frames to the full screen width
     * and a 460 dp height, and sets them on SlidingImageView with a line speed of 5.
     */
    private fun setSlideView() {
        val bitmap1 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_0)
        val bitmap2 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_1)
        val bitmap3 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_2)
        val bitmap5 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_3)
        val bitmap6 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_pay_anim_4)

        val bitmap4 = BitmapFactory.decodeResource(mContext?.resources, R.drawable.icon_line_ver2)

        val realHeight=OpenScreenUtil.dp2px(460)

        val bitmap11=resizeBitmap(bitmap1, OpenScreenUtil.WIDTH,realHeight)
        val bitmap22= resizeBitmap(bitmap2, OpenScreenUtil.WIDTH,realHeight)
        val bitmap33= resizeBitmap(bitmap3, OpenScreenUtil.WIDTH,realHeight)
        val bitmap44= resizeBitmap(bitmap5, OpenScreenUtil.WIDTH,realHeight)
        val bitmap55= resizeBitmap(bitmap6, OpenScreenUtil.WIDTH,realHeight)
        findViewById<SlidingImageView>(R.id.sliding_image_view)?.setOriginalImage(bitmap11)
        findViewById<SlidingImageView>(R.id.sliding_image_view)?.setNewImage(bitmap22)
        findViewById<SlidingImageView>(R.id.sliding_image_view)?.setBitmap1(bitmap33)
        findViewById<SlidingImageView>(R.id.sliding_image_view)?.setBitmap2(bitmap44)
        findViewById<SlidingImageView>(R.id.sliding_image_view)?.setBitmap3(bitmap55)
        findViewById<SlidingImageView>(R.id.sliding_image_view)?.setLineImage(bitmap4)
        findViewById<SlidingImageView>(R.id.sliding_image_view)?.setLineSpeed(5)

    }

}
