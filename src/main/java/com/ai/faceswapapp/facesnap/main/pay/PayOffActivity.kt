/*
 * Shows a discounted yearly subscription offer: a preview image or before/after slider built from
 * the last saved local photo, a countdown driven by the shared GlobalCountdownTimer, and price
 * texts refreshed repeatedly from PayManagerReal. Tapping the container starts a purchase of
 * "facesnap_yearly_discount" through PayManagerReal. A success reported by PayManagerReal's
 * listener, or an EventPaySuccess on the event bus, shows a toast and finishes the screen.
 * onCreate registers on the event bus and starts the repeating task and timer callbacks. onDestroy
 * undoes each of these and ends the shared billing connection.
 */
package com.ai.faceswapapp.facesnap.main.pay

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.BaseFragment
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventPaySuccess
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.GlobalCountdownTimer
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillHelper
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillingListener
import com.ai.faceswapapp.facesnap.main.pay.utils.GoogleBillingManager
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.TimerRepeatingTask
import com.ai.faceswapapp.facesnap.main.pay.widget.DiagonalLineTextView
import com.ai.faceswapapp.facesnap.main.test.SplitImageView
import com.ai.faceswapapp.facesnap.utils.CommonBitmapUtil
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.LocalDemoPhotoUtils
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.greenrobot.eventbus.Subscribe
import java.io.File

class PayOffActivity : BaseActivity() {
    private var mContext: FragmentActivity? = null
    private var mRootIntentBean: RootIntentBean? = null
    private var billingListenerImpl: GoogleBillingListenerImpl? = null
    /**
     * Log tag for most L.v calls in this class.
     */
    private var TAG = "PayActivityLog"
    /**
     * Passed to processPurchases and to FireBaseAnalyticsUtil.getIapType; setWeekSelect sets it
     * back to 3.
     */
    private var mPayType = 3
    private var billProxy: GoogleBillHelper = GoogleBillHelper()
    /**
     * Created with 2000L; started at the end of onCreate to re-run setTypeFace and stopped in
     * onDestroy.
     */
    private val mRepeatingTask = TimerRepeatingTask(2000L)
    // Kept so onDestroy can take them off the shared timer.
    private var mOnTimerTick: ((String) -> Unit)? = null
    private var mOnTimerFinish: (() -> Unit)? = null

    /**
     * Event bus registration and the fullscreen window flags come before super.onCreate; views are
     * looked up only after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this
        OpenEventBusUtil.register(mContext)
        // Lets the layout draw behind the now transparent status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_off)

        // The safe cast yields null when the extra is missing or of another type, and later guide
        // lookups then fall back to index 0.
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        // Stored on PayActivity's shared field, defaulting to 2 when the extra is absent;
        // GoogleBillingListenerImpl.onConsumeSus checks it for 0 to jump to the main screen.
        PayActivity.mJumpFrom = intent?.getIntExtra("key_pay_from_welcome", 2)
        L.v(TAG, "onCreate:: ${PayActivity.mJumpFrom}")

        PayManagerReal.init(mContext!!, object : PayManagerReal.IOnPurchaseUpdateListener {
            override fun onPurchaseSuccess() {
                // The callback is not assumed to arrive on the main thread, so UI work and finish
                // are posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    // Skips the toast once the activity is no longer valid; analytics and
                    // closePage still run.
                    if (OpenContextUtils.isActivityValid(mContext) && resources != null) {
                        mContext?.findViewById<OpenToastTopLayout>(R.id.toast_layout)
                            ?.let { layout ->
                                val content1 = resources?.run {
                                    resources.getString(R.string.toast_pay_completed)
                                }
                                layout.setContentText(content1)
                            }
                    }
                    // 订阅成功后的操作
                    val eventName: String =
                        FireBaseAnalyticsUtil.getIapType(mPayType)
                    FireBaseAnalyticsUtil.subscriptionSuccessSubscriptionB(eventName)
                    closePage()
                }
            }
        })



        // Fills the texts once right away, so fallback prices show before the repeating task first
        // fires.
        setTypeFace()


        // setSingleImage sizes the preview to screen width at 3:4 and sets a first image;
        // setOnTouchSlide below may then replace it.
        initView()
        setSingleImage()


        showTimer() // 显示计时器

        setOnTouchSlide()

        // Posting the invalidate makes the struck-through price redraw after the view has been
        // laid out.
        findViewById<DiagonalLineTextView>(R.id.tv_cover_real_price)?.post {
            findViewById<DiagonalLineTextView>(R.id.tv_cover_real_price)?.invalidate()
        }

        // Each run re-reads prices from PayManagerReal, so real prices replace the hard-coded
        // fallbacks once they become available.
        mRepeatingTask.start {
            L.v(TAG, "循环获取最新的价格的状态:: ")
            setTypeFace()
        }


    }

    override fun onResume() {
        super.onResume()
        // Paired with RunTimeUtils.end in onPause under the same key to measure how long the
        // screen stays visible.
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainSubscriptionBKey)
    }

    override fun onPause() {
        super.onPause()
        // The measured duration is reported to analytics on every pause.
        var duration: Int = RunTimeUtils.end(FireBaseAnalyticsUtil.mainSubscriptionBKey)
        FireBaseAnalyticsUtil.showMainSubscriptionBDuration(duration)
    }

    /**
     * Picks the preview from the last entry of LocalPhotoMyManager. Demo photos load their
     * before/after bitmaps by index. Manual photos use the original file plus the processed
     * photo_path, or only the processed image when no original path exists. An empty list or any
     * failed load ends in setOnTouchSlideError.
     */
    private fun setOnTouchSlide() {
        val localPhotoBeanList = LocalPhotoMyManager.getAll()
        if (localPhotoBeanList.size > 0) {
            var bean = localPhotoBeanList.get(localPhotoBeanList.size - 1)
            if (bean?.is_local_demo_photo == true) {
                var local_demo_photo_index = bean?.local_demo_photo_index
                var local_fake_guide_photo_index = bean?.local_fake_guide_photo_index
                L.v(
                    BaseFragment.TAG,
                    "准备生成的模版图片的序号999: " + local_demo_photo_index + "   " + local_fake_guide_photo_index + "   " + bean?.toString()
                )
                var mAfterBitmap = LocalDemoPhotoUtils.getAfterBitmap(
                    mContext,
                    local_demo_photo_index,
                    local_fake_guide_photo_index
                )
                L.v(TAG, "mBitmap是否为空:: " + (mAfterBitmap == null))
                var mOriginalBitmap = LocalDemoPhotoUtils.getOriginalBitmap(
                    mContext,
                    local_demo_photo_index
                )
                L.v(TAG, "mBitmap是否为空:: " + (mOriginalBitmap == null))
                // Both bitmaps are needed for the slider; if either is missing, the static
                // fallback is shown.
                if (mOriginalBitmap == null || mAfterBitmap == null) {
                    setOnTouchSlideError()
                } else {
                    setAutoSlideTwoImage(mAfterBitmap, mOriginalBitmap)
                }
            } else {


                //手动照片展示左右滑动的效果
                val file_path = bean?.original_photo_path
                // A non-empty original path means both sides of the comparison can be shown.
                if (!StringChecker.isEmpty(file_path)) {
                    //原图
                    val mSourceBitmap0 = ImageUtils.fileToBitmap(File(file_path))
                    //处理后的图
                    val mTargetBitmap0 = CommonBitmapUtil.loadBitmap(bean?.photo_path)
                    if (mSourceBitmap0 == null || mTargetBitmap0 == null) {
                        setOnTouchSlideError()
                    } else {
                        setAutoSlideTwoImage(mTargetBitmap0, mSourceBitmap0)
                    }
                } else {
                    // Without an original, only the processed image is shown, with no slider.
                    var mTargetBitmap0 =
                        CommonBitmapUtil.loadBitmap(bean?.photo_path)
                    if (mTargetBitmap0 == null) {
                        setOnTouchSlideError()
                    } else {
                        setSingleImage(mTargetBitmap0)
                    }
                }
            }
        } else {
            setOnTouchSlideError()
        }
    }

    /**
     * Sizes the slider to screen width and a 3:4 ratio, for example 1080 wide gives 1440 high.
     * Both bitmaps are then scaled to exactly that size, so the two halves line up pixel for
     * pixel.
     */
    private fun setAutoSlideTwoImage(afterBitmap: Bitmap, beforeBitmap: Bitmap) {
        var mEachWidth: Int = (OpenScreenUtil.WIDTH).toInt()
        var mEachHeight: Int = (mEachWidth * 4f / 3f).toInt()
        // Runs after layout so the view's layout params exist when they are changed.
        findViewById<SplitImageView>(R.id.img_content_compare_left)?.post {
            val layoutParams = findViewById<SplitImageView>(R.id.img_content_compare_left)?.let {
                it.layoutParams
            } as? RelativeLayout.LayoutParams
            layoutParams?.width = mEachWidth;
            layoutParams?.height = mEachHeight;


            findViewById<SplitImageView>(R.id.img_content_compare_left)?.layoutParams =
                layoutParams
            //处理后的图
            var mTargetBitmap1 = resizeBitmap(afterBitmap, mEachWidth, mEachHeight)
            //处理前的图
            var mSourceBitmap1 = resizeBitmap(beforeBitmap, mEachWidth, mEachHeight)
            // The original image goes first and the processed image second.
            findViewById<SplitImageView>(R.id.img_content_compare_left)
                ?.setImage(mSourceBitmap1, mTargetBitmap1) // 原图，处理后图
        }
    }

    /**
     * Fallback preview: the guide model bitmap at mGuideIndex, defaulting to 0. getOrNull gives
     * null for an index out of range, and the bundled demo drawable is then used. The view is made
     * visible in both cases.
     */
    private fun setOnTouchSlideError() {
        val guideModel = HomeUtils.rootBean?.guideModel?.getOrNull(
            mRootIntentBean?.mGuideIndex ?: 0
        )
        if (guideModel?.bitmap != null) {
            findViewById<ImageView>(R.id.image_snap_face)?.run {
                setImageBitmap(guideModel?.bitmap ?: null)
            }
        } else {
            findViewById<ImageView>(R.id.image_snap_face)?.run {
                setImageResource(R.drawable.icon_image_demo_1)
            }
        }
        findViewById<ImageView>(R.id.image_snap_face)?.run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows the given bitmap or, when it is null, the bundled demo drawable, and makes the view
     * visible.
     */
    private fun setSingleImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            findViewById<ImageView>(R.id.image_snap_face)?.run {
                setImageBitmap(bitmap)
            }
        } else {
            findViewById<ImageView>(R.id.image_snap_face)?.run {
                setImageResource(R.drawable.icon_image_demo_1)
            }
        }
        findViewById<ImageView>(R.id.image_snap_face)?.run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Returns null if any argument is null; otherwise createScaledBitmap stretches to the exact
     * size without keeping the aspect ratio, with filtering on.
     */
    fun resizeBitmap(bitmap: Bitmap?, eachWidth: Int?, eachHeight: Int?): Bitmap? {
        return if (bitmap != null && eachWidth != null && eachHeight != null) {
            Bitmap.createScaledBitmap(bitmap, eachWidth, eachHeight, true)
        } else {
            null
        }
    }

    /**
     * Only subscribes when the shared timer reports that a countdown is needed. The lambdas are
     * kept in fields so onDestroy can remove these exact instances from the timer. View updates
     * are posted through App.handler instead of being made directly inside the callback.
     */
    private fun showTimer() {
        val timer = GlobalCountdownTimer.getInstance(mContext!!)
        if (timer.needCountDown()) {
            // 开始计时
            timer.start()
            // 添加UI更新回调
            mOnTimerTick = { timeString ->
                App.handler.post {
                    findViewById<TextView>(R.id.tv_cover_timer)?.run {
                        text = timeString
                    }
                }
            }
            timer.addOnTickCallback(mOnTimerTick!!)
            // 添加结束回调
            mOnTimerFinish = {
                App.handler.post {
                    findViewById<TextView>(R.id.tv_cover_timer)?.run {
                        // On finish the label is pinned to zero instead of keeping the last tick.
                        text = "00:00"
                    }
                }
            }
            timer.addOnFinishCallback(mOnTimerFinish!!)
        }


    }

    /**
     * Sizes the preview to screen width with height width*4/3 once laid out, and shows the last
     * saved photo's processed image. If that load fails, the view is left as it is. With no saved
     * photos, it uses the guide model bitmap or the demo drawable.
     */
    private fun setSingleImage() {
        findViewById<ImageView>(R.id.image_snap_face)?.post {
            val layoutParams = findViewById<ImageView>(R.id.image_snap_face)?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = (OpenScreenUtil.WIDTH).toInt()
                // 宽:高 = 3:4
                layoutParams.height = (OpenScreenUtil.WIDTH * 4f / 3).toInt()
                findViewById<ImageView>(R.id.image_snap_face)?.layoutParams = layoutParams
            }
        }
        var list = LocalPhotoMyManager.getAll()
        if (list.size > 0) {
            var bean = list.get(list.size - 1)
            var mTargetBitmap0 = CommonBitmapUtil.loadBitmap(bean?.photo_path)
            if (mTargetBitmap0 != null) {
                findViewById<ImageView>(R.id.image_snap_face)?.run {
                    setImageBitmap(mTargetBitmap0)
                }
            }
        } else {
            val guideModel = HomeUtils.rootBean?.guideModel?.getOrNull(
                mRootIntentBean?.mGuideIndex ?: 0
            )
            if (guideModel?.bitmap != null) {
                findViewById<ImageView>(R.id.image_snap_face)?.run {
                    setImageBitmap(guideModel?.bitmap ?: null)
                }
            } else {
                findViewById<ImageView>(R.id.image_snap_face)?.run {
                    setImageResource(R.drawable.icon_image_demo_1)
                }
            }
        }

    }

    /**
     * Wires the close, purchase, privacy, restore and terms actions, then sets the pay type.
     */
    private fun initView() {
        findViewById<RelativeLayout>(R.id.rl_close_cover)?.setOnClickListener {
            closePage()
        }
        findViewById<LinearLayout>(R.id.ll_container)?.setOnClickListener {
            // When offline, opens the network screen and skips both the analytics click and the
            // purchase.
            if (!OpenUtil.isOnline(mContext)) {
                OpenJumpUtils.goNetworkActivity(mContext)
                return@setOnClickListener
            }
            FireBaseAnalyticsUtil.clickButtonSubscriptionB()
            purchases()
        }

        setWeekSelect()
        findViewById<TextView>(R.id.tv_privacy)?.setOnClickListener {
            // The second argument picks the page: 0 here for privacy, 1 below for terms.
            OpenJumpUtils.goPrivacy(mContext, 0)
        }
        findViewById<TextView>(R.id.tv_store)?.setOnClickListener {
            // Starts a restore of earlier purchases through PayManagerReal.
            PayManagerReal.restore_click(true)
        }
        findViewById<TextView>(R.id.tv_term)?.setOnClickListener {
            OpenJumpUtils.goPrivacy(mContext, 1)
        }
    }


    private fun purchases() {
        // The same product id whose price setTypeFace shows in tv_cover_year.
        PayManagerReal.processPurchases(mContext!!, "facesnap_yearly_discount", mPayType)
    }

    @Subscribe
    fun onEvent(eventEmpty: EventEmpty?) {
    }

    /**
     * Arrives for any EventPaySuccess posted on the bus, including the one from
     * GoogleBillingListenerImpl.onConsumeSus. It posts to the main looper, shows the toast and
     * finishes. Nothing happens when the activity is invalid, the toast layout is missing or
     * resources are null.
     */
    @Subscribe
    fun onEvent(eventPaySuccess: EventPaySuccess?) {
        Handler(Looper.getMainLooper()).post {
            if (OpenContextUtils.isActivityValid(mContext)) {
                mContext?.findViewById<OpenToastTopLayout>(R.id.toast_layout)
                    ?.let { layout ->
                        if (mContext?.resources != null) {
                            val content1 =
                                mContext?.resources?.getString(
                                    R.string.toast_congratulations_recharge_successful
                                ) ?: ""
                            layout.setContentText(content1)
                            finish()
                        }
                    }
            }
        }
    }

    private fun closePage() {
        finish()
    }


    /**
     * Undoes onCreate's setup: leaves the event bus, ends the shared billing connection, stops the
     * repeating task, and detaches this screen's callbacks from the global timer so it stops
     * calling into a destroyed activity. super.onDestroy runs last.
     */
    override fun onDestroy() {
        OpenEventBusUtil.unregister(mContext)
        GoogleBillingManager.getInstance().endConn()
        if (mRepeatingTask != null)
            mRepeatingTask.stop() // 在onDestroy中确保停止任务
        mOnTimerTick?.let { GlobalCountdownTimer.getInstance(this).removeOnTickCallback(it) }
        mOnTimerFinish?.let { GlobalCountdownTimer.getInstance(this).removeOnFinishCallback(it) }
        super.onDestroy()
    }

    /**
     * Sets pay type 3 on the activity and on the billing listener when one exists.
     */
    private fun setWeekSelect() {


        mPayType = 3
        billingListenerImpl?.updatePayType(3)

    }

    /**
     * Google Play billing callbacks. Product details open the purchase flow for the first product.
     * Each updated purchase is consumed. Each consume completion posts EventPaySuccess unless
     * mPayType is -1, and when PayActivity.mJumpFrom is 0 it also opens the main screen and
     * finishes.
     */
    private class GoogleBillingListenerImpl(activity: FragmentActivity, billProxy: GoogleBillHelper) :
        GoogleBillingListener {

        private var mPayType = 3
        private var mBillProxy: GoogleBillHelper? = billProxy
        private var mContext: FragmentActivity? = activity
        fun updatePayType(int: Int) {
            mPayType = int
        }

        override fun onProductDetailsSus(productDetailsList: List<ProductDetails>?) {
            L.v("onProductDetailsSus :: ${productDetailsList?.size}")
            // 查询到产品信息后，开启谷歌支付
            if (!productDetailsList.isNullOrEmpty()) {
                // Only the first returned product is offered, so the query is expected to name one
                // product.
                mBillProxy?.onOpenGooglePlay(this, mContext, productDetailsList[0])
            } else {
                Log.e("Google_Pay", "没有查询到相关产品~~~~")
            }
        }

        override fun onPurchasesUpdated(
            billingResult: BillingResult?,
            purchases: List<Purchase>?
        ) {
            L.v("onPurchasesUpdated :: ${purchases?.size}")
            // A null or empty purchase list ends the callback without consuming anything.
            if (purchases.isNullOrEmpty()) {
                return;
            } else {
                for (purchase in purchases) {
                    mBillProxy?.onConsumeAsync(this, purchase)
                }
            }
        }

        override fun onConsumeSus(purchaseToken: String?) {
            Log.e("Google_Pay", "消费结束，处理自己的业务逻辑~~~")
            // A pay type of -1 suppresses the success event, so this screen does not close through
            // onEvent.
            if (mPayType != -1)
                OpenEventBusUtil.post(EventPaySuccess())
            if (PayActivity.mJumpFrom == 0) {
                OpenJumpUtils.goMainActivity(mContext, false)
                mContext?.finish()
            }
        }
    }


    /**
     * Fills the offer texts by putting values into string resources with replacePriceXX: "70%" for
     * the title, an empty string for the time-limit line, the discounted yearly price, and the
     * regular yearly price shown struck through.
     */
    private fun setTypeFace() {
        val priceText = "70%"
        val content0 = resources?.run {
            resources.getString(R.string.new1_xxx_off)
        }
        val result = OpenUtil.replacePriceXX(content0, priceText)
        findViewById<TextView>(R.id.tv_cover_title)?.run {
            text = result
        }

        val timeLimitPriceText = ""
        val timeLimitContent = resources?.run {
            resources.getString(R.string.new1_time_limit_xxxxx)
        }
        val timeLimitResult = OpenUtil.replacePriceXX(timeLimitContent, timeLimitPriceText)
        findViewById<TextView>(R.id.tv_time_limit_desc)?.run {
            text = timeLimitResult
        }

        // Uses the discounted yearly product's price when PayManagerReal has one, otherwise the
        // fixed "$27.99" string.
        val messageStr =
            if (StringChecker.isEmpty(PayManagerReal.getRealPriceWithPrefix("facesnap_yearly_discount"))) "$27.99" else PayManagerReal.getRealPriceWithPrefix(
                "facesnap_yearly_discount"
            )
        val year = resources?.run {
            resources.getString(R.string.new1_only_xxx_year)
        }
        findViewById<TextView>(R.id.tv_cover_year)?.run {
            text = OpenUtil.replacePriceXX(year, messageStr)
        }


        // Same rule for the regular yearly product, with "$34.99" as the fixed fallback.
        val goodPrice =
            if (StringChecker.isEmpty(PayManagerReal.getRealPriceWithPrefix("facesnap_yearly"))) "$34.99" else PayManagerReal.getRealPriceWithPrefix(
                "facesnap_yearly"
            )
        findViewById<DiagonalLineTextView>(R.id.tv_cover_real_price)?.run {
            text = goodPrice

        }


    }


}
