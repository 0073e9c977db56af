/*
 * Runs an onboarding guide as four full-screen pages (rl_1 to rl_4) placed side by side in a
 * frame, and moves between them by animating translationX. After the first launch it shows only
 * the template-selection page and the photo-prompt page. The template page pairs a ViewPager of
 * image fragments with a row of thumbnails. Tapping a thumbnail, pressing the random button or the
 * default selection each mark one MyBannerBean as selected, center its thumbnail and move the
 * pager. That selected index goes to the photo picker and the root intent bean. EventBus events
 * reopen the picker or close the guide, and each page's viewing time is measured by pairing
 * RunTimeUtils start and end calls on that page's key.
 */
package com.ai.faceswapapp.facesnap.main.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.event.EventFinishGuideActivity
import com.ai.faceswapapp.facesnap.base.event.EventGuideActivityRegetPhotoPermission
import com.ai.faceswapapp.facesnap.base.event.EventRetakePhoto
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.adapter.ThirdPageViewPagerAdapter
import com.ai.faceswapapp.facesnap.main.guide.event.EventGuideContinue
import com.ai.faceswapapp.facesnap.main.guide.widget.GuideThirdHorizentalScrollLayout
import com.ai.faceswapapp.facesnap.main.home.bean.MyBannerBean
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.language.LanguageUtil
import com.ai.faceswapapp.facesnap.utils.player.VideoPlayerHelper
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.widget.GradientBorderRelativeLayout

import kotlin.random.Random

import org.greenrobot.eventbus.Subscribe

class GuideActivity : BaseActivity() {

    /**
     * Public flag that is set back to false when the transition to the select-model page or the
     * photo-prompt page finishes animating.
     */
    var mRunning0 = false
    /**
     * While true, clicks on the photo-picker button (tv_submit4) return at once without opening
     * the picker.
     */
    private var mRandomRunning = false
    private var mContext: FragmentActivity? = null
    private var TAG: String = "GuideActivityLog"
    /**
     * True when the full guide was already seen on an earlier launch, so only the select-model and
     * photo-prompt pages are set up and shown.
     */
    private var mOnlyShowThirdSelectModelPage = false
    /**
     * Filled in with the entry source, the type and the selected guide index, then handed to
     * OpenPictureSelectUtil when the picker opens.
     */
    private var mRootIntentBean = RootIntentBean()//进入主页需要携带的数据
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null
    /**
     * Shared by every page-transition AnimatorSet; the delayed reveal of rl_3 and rl_4 in initAll
     * also waits the same 600 ms.
     */
    private var mDuration: Long = 600 // 滑动动画时间
    private var mPlayer: VideoPlayerHelper? = null
    private var mPlayer2: VideoPlayerHelper? = null
    /**
     * Holds every infinitely repeating pulse animator made by setButton, so onDestroy can cancel
     * them all.
     */
    private val mButtonAnimators = arrayListOf<ObjectAnimator>()
    /**
     * One entry per guide model, in the same order as the ViewPager fragments and the thumbnails;
     * the entry with selected == 1 is the current choice.
     */
    private val mBannerData = arrayListOf<MyBannerBean>()//Banner
    private var mTopViewpagerdapter: ThirdPageViewPagerAdapter? = null
    private var topViewPagerFragmentList: ArrayList<Fragment> =
        ArrayList()// 活动Banner的fragment
    /**
     * Local images for the thumbnail row; index i also supplies the drawable for banner entry i in
     * initThirdPageContent.
     */
    private var mGuideLocalDrawable = arrayListOf(
        R.drawable.guide_001,
        R.drawable.guide_002,
        R.drawable.guide_003,
        R.drawable.guide_004,
        R.drawable.guide_005,
        R.drawable.guide_006,
    )

    /**
     * The event-bus registration and the fullscreen and transparent status bar settings come
     * before super.onCreate. The setup order that follows matters: initThirdPageContent fills
     * mBannerData and horizontal builds the thumbnails, so defaultSelectFirstBanner has to run
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        OpenEventBusUtil.register(this);
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        val window = window
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        mContext = this
        OpenFontUtils.setBoldTextView(
            findViewById(R.id.tv_desc1),
            findViewById(R.id.tv_submit1),
            findViewById(R.id.tv_desc3),
            findViewById(R.id.tv_submit2),
            findViewById(R.id.tv_desc5),
            findViewById(R.id.tv_submit33),
            findViewById(R.id.tv_three_title),
            findViewById(R.id.tv_submit2),
            findViewById(R.id.tv_desc7),
            findViewById(R.id.tv_submit4),
        )
        OpenFontUtils.setCommonTextView(
            findViewById(R.id.tv_desc2),
            findViewById(R.id.tv_desc4),
            findViewById(R.id.tv_desc6),
            findViewById(R.id.tv_no_occlusion),
            findViewById(R.id.tv_side_face),
            findViewById(R.id.tv_no_multiple_people),
            findViewById(R.id.tv_desc8),
            findViewById(R.id.tv_agree_term),
        )

        val guideModelText = HomeUtils.getGuideSelectModelText(resources)
        findViewById<TextView>(R.id.tv_desc5)?.text = guideModelText
        // The key defaults to true on a first launch, which gives false here and shows the full
        // four-page guide. It is then stored as false, so later launches show only the
        // select-model page.
        mOnlyShowThirdSelectModelPage = if (SPSys.getBoolean("key_first_guide", true) != false) {
            false
        } else {
            true
        }
        SPSys.putBoolean("key_first_guide", false)

        // 从引导入图进入
        mRootIntentBean.mFrom = 4;
        // Entry values for this screen, set before any click handler can copy mRootIntentBean into
        // the picker.
        mRootIntentBean.mType = 0;
        initCommonButton()
        if (mOnlyShowThirdSelectModelPage) {
            initOnlyThirdSelectModePage()
        } else {
            initAll()
        }
        initThirdPageContent()
        horizontal()
        // The same button can appear twice in the bold-font list, but each button gets exactly one
        // pair of pulse animators here.
        arrayListOf(
            findViewById<View>(R.id.tv_submit1),
            findViewById<View>(R.id.tv_submit2),
            findViewById<View>(R.id.tv_submit33),
            findViewById<View>(R.id.tv_submit4),
        ).forEach {
            setButton(it)
        }

        // Page 1 only exists in the full guide, so its impression event and its timer start are
        // skipped in select-model-only mode.
        if (!mOnlyShowThirdSelectModelPage) {
            FireBaseAnalyticsUtil.showGuidePage1()
            RunTimeUtils.start(FireBaseAnalyticsUtil.guidePage1Key)
        }

        // Logs each entry of the picture selector list with its indices. The result is not stored
        // or used further here.
        val pictureSelectorList = HomeUtils.getPictureSelectorList()
        pictureSelectorList?.data_list?.forEachIndexed { index, it ->
            L.v(
                TAG,
                "内容:: " + index + "   " + it?.original_index + "   " + it?.model_index + "    " + it?.created_picture
            )
        }


        defaultSelectFirstBanner()
    }


    /**
     * Builds one MyBannerBean for each guide model from HomeUtils, then one
     * HomeThirdPageImageFragment per bean, passed as a Serializable under "key_photo_key". It
     * connects them to the top ViewPager. With no models, the loops add nothing and the pager gets
     * an empty adapter.
     */
    private fun initThirdPageContent() {
        // 构建初始化的数据
        mBannerData.clear()
        topViewPagerFragmentList.clear()
        var size = HomeUtils.getRootBean()?.guideModel?.size ?: 0
        L.v(TAG, "size : " + size + "    " + HomeUtils.getRootBean()?.guideModel?.size)

        for (i in 0 until size) {
            val model = HomeUtils.getRootBean()?.guideModel?.get(i)
            val myBannerBean = MyBannerBean()
            myBannerBean.local_index = i
            myBannerBean.image = model?.url
            // The banner at index i uses the local drawable at the same index as the thumbnail in
            // horizontal(), so the pager page and the thumbnail show the same picture.
            myBannerBean.drawable = mGuideLocalDrawable[i]
            mBannerData.add(myBannerBean)
            L.v(TAG, "是否为null: ${model?.bitmap == null}     url: ${myBannerBean.image} ")
        }

        // 构建活动Banner
        for (i in mBannerData.indices) {
            //创建fragment
            val fragment = HomeThirdPageImageFragment()
            //把数据传入fragment
            val bundle = Bundle()
            bundle.putSerializable("key_photo_key", mBannerData[i])
            fragment.arguments = bundle
            //把fragment放到集合中
            topViewPagerFragmentList.add(fragment)
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being shown reaches the
        // resumed state; the pages kept off screen stop at started.
        mTopViewpagerdapter = ThirdPageViewPagerAdapter(
            mContext?.supportFragmentManager!!,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            topViewPagerFragmentList,
        )
        findViewById<ViewPager>(R.id.viewpager_top)?.adapter = mTopViewpagerdapter
        // Keeps every page alive. For example, with 6 models the limit is 5, so no fragment is
        // destroyed while the user moves between thumbnails.
        findViewById<ViewPager>(R.id.viewpager_top)?.offscreenPageLimit = mBannerData.size - 1
        findViewById<ViewPager>(R.id.viewpager_top)?.currentItem = 0
        // Listener callbacks only log; selection state comes from the thumbnails and buttons, not
        // from swiping the pager.
        findViewById<ViewPager>(R.id.viewpager_top)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                L.v(TAG, "------------------------ : onPageScrolled " + position)
            }

            override fun onPageSelected(position: Int) {
                L.v(TAG, "------------------------ : onPageSelected " + position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                L.v(TAG, "------------------------ : onPageScrollStateChanged " + state)
            }
        })


        // 遮盖点击事件
        findViewById<TextView>(R.id.tv_third_cover)?.setOnClickListener {
        }
    }


    /**
     * Rebuilds the thumbnail row: the old children are removed first, so calling it again does not
     * duplicate them. One 100x130 dp item is added per local drawable, with a right margin of 12
     * pixels (not dp).
     */
    private fun horizontal() {
        // 填充数据
        findViewById<LinearLayout>(R.id.linearLayout)?.removeAllViews()
        for (model in mGuideLocalDrawable) {
            var guideThirdHorizentalScrollLayout = GuideThirdHorizentalScrollLayout(this)
            guideThirdHorizentalScrollLayout.setImage(model)
            var layoutParams = LinearLayout.LayoutParams(
                OpenScreenUtil.dp2px(100),
                OpenScreenUtil.dp2px(130)
            )
            layoutParams.setMargins(0, 0, 12, 0)
            guideThirdHorizentalScrollLayout.layoutParams = layoutParams
            // A tap centers the tapped thumbnail and syncs the pager. It then walks all thumbnails
            // and shows the cover only on the tapped one, and makes the matching banner the only
            // one selected.
            guideThirdHorizentalScrollLayout.setOnClickListener { v ->
                scrollToCenter(v)
                val childCount = findViewById<LinearLayout>(R.id.linearLayout)?.childCount ?: 0
                for (i in 0 until childCount) {
                    val childAt = findViewById<LinearLayout>(R.id.linearLayout)?.getChildAt(i)
                    if (v == childAt) {
                        (childAt as? GuideThirdHorizentalScrollLayout)?.showCover(true)
                        mCurSelectGuideIndex = i
                        for (myData in mBannerData) {
                            myData.selected = 0
                        }
                        // There can be more thumbnails than banners when fewer guide models are
                        // loaded. The bounds check keeps a tap on such a thumbnail from indexing
                        // past mBannerData; in that case no banner is left selected.
                        if (i < mBannerData.size) {
                            mBannerData[i].selected = 1
                        }
                        L.v(
                            TAG,
                            "------ " + "当前选中的 ${i + 1}  mCurSelectGuideIndex11: " + mCurSelectGuideIndex
                        )
                    } else {
                        (childAt as? GuideThirdHorizentalScrollLayout)?.showCover(false)
                    }
                    // Asks each child to lay out and redraw again so the cover change shows at
                    // once; the row itself is refreshed after the loop.
                    childAt?.requestLayout()
                    childAt?.invalidate()
                }
                findViewById<LinearLayout>(R.id.linearLayout)?.requestLayout()
                findViewById<LinearLayout>(R.id.linearLayout)?.invalidate()
            }
            findViewById<LinearLayout>(R.id.linearLayout).addView(guideThirdHorizentalScrollLayout)

        }
    }

    private var lastTouchX = 0f
    private var startTouchX = 0f
    private var isTap = false // 用于判断是否为点击事件
    /**
     * Maps an x position measured in the scroll view's parent to the thumbnail under it. Example:
     * x = 200, scrollX = 300, left = 16 gives 484, which is matched against each child's left and
     * right edges in row coordinates. Returns null when the point falls in a margin or past the
     * last child.
     */
    private fun findTouchedView(x: Float): View? {
        val adjustedX = x + findViewById<HorizontalScrollView>(R.id.horizontalScrollView)!!
            .scrollX - findViewById<HorizontalScrollView>(R.id.horizontalScrollView)!!.left
        val childCount = findViewById<LinearLayout>(R.id.linearLayout)?.childCount
        for (i in 0 until childCount!!) {
            val child = findViewById<LinearLayout>(R.id.linearLayout)?.getChildAt(i)
            if (adjustedX >= child!!.left && adjustedX <= child.right) {
                return child
            }
        }
        return null
    }

    /**
     * Finds the index of the view among the row's children (it stays 0 if the view isn't found)
     * and moves the pager to that page. It also shows the continue button, then scrolls the row so
     * the view's center lines up with the scroll view's center.
     */
    private fun scrollToCenter(view: View) {
        var index = 0
        for (i in 0 until (findViewById<LinearLayout>(R.id.linearLayout)?.childCount ?: 0)) {
            if (view == findViewById<LinearLayout>(R.id.linearLayout)?.getChildAt(i)) {
                index = i
            }
        }
        // The pager only moves when the index is below the number of page views the ViewPager
        // currently has attached as children.
        if (index < (findViewById<ViewPager>(R.id.viewpager_top)?.childCount ?: 0)) {
            findViewById<ViewPager>(R.id.viewpager_top)?.setCurrentItem(index, true)
        }
        findViewById<TextView>(R.id.tv_submit33)?.visibility = View.VISIBLE
        val scrollViewWidth = findViewById<HorizontalScrollView>(R.id.horizontalScrollView)!!.width
        val viewWidth = view.width
        val viewLeft = view.left

        // 计算图片的中心点
        val viewCenterX = viewLeft + viewWidth / 2

        // 计算视图中心位置到滚动位置的偏移量
        val scrollToX = viewCenterX - scrollViewWidth / 2

        L.v(
            TAG,
            "scrollViewWidth:" + scrollViewWidth + "  viewLeft: " + viewLeft
                    + "    viewWidth: " + viewWidth + "  viewCenterX: " + viewCenterX + "     scrollToX: " + scrollToX + " "
        )
        // 启动平滑滚动
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView)!!.post {
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView)!!.smoothScrollTo(scrollToX, 0)
        }
    }

    /**
     * Selects a thumbnail by index: it centers it and shows the cover only on that one. An index
     * outside 0 until childCount does nothing. It does not touch mBannerData, so callers set the
     * selected flag themselves first.
     */
    fun scrollToImage(index: Int) {
        if (index >= 0 && index < findViewById<LinearLayout>(R.id.linearLayout).childCount) {
            mCurSelectGuideIndex = index
            val view = findViewById<LinearLayout>(R.id.linearLayout)?.getChildAt(index)

            scrollToCenter(view!!)

            val childCount = findViewById<LinearLayout>(R.id.linearLayout)?.childCount ?: 0
            for (j in 0 until childCount) {
                val childAt = findViewById<LinearLayout>(R.id.linearLayout)?.getChildAt(j)
                if (view == childAt) {
                    (childAt as? GuideThirdHorizentalScrollLayout)?.showCover(true)
                    L.v(TAG, "------ " + "当前选中的 ${j + 1}     mCurSelectGuideIndex22: " + mCurSelectGuideIndex)

                } else {
                    (childAt as? GuideThirdHorizentalScrollLayout)?.showCover(false)
                }
                childAt?.requestLayout()
                childAt?.invalidate()
            }
            findViewById<LinearLayout>(R.id.linearLayout)?.requestLayout()
            findViewById<LinearLayout>(R.id.linearLayout)?.invalidate()
        }
    }

    /**
     * Sets up the shared buttons: the terms text, random selection, continue to the photo-prompt
     * page, and open the picker. These are used both in the full guide and in select-model-only
     * mode.
     */
    private fun initCommonButton() {
        underlineTextPartially()
        // 随机选择
        findViewById<GradientBorderRelativeLayout>(R.id.tv_submit3)?.setOnClickListener {
            // 随机出一个index
            val random = Random(System.currentTimeMillis() % 1000)
            if (mBannerData.size > 0) {
                // nextInt(size) gives 0 until size. For example, with 6 banners the pick is 0 to
                // 5, always a valid index for both mBannerData and the pager.
                val nextInt = random.nextInt(mBannerData.size)
                findViewById<ViewPager>(R.id.viewpager_top)?.setCurrentItem(nextInt)
                for (myData in mBannerData) {
                    myData.selected = 0
                }
                mBannerData[nextInt].selected = 1
                scrollToImage(nextInt)
            }
            // Once a random template is picked, the random button is hidden and replaced by the
            // continue button in the same place.
            findViewById<GradientBorderRelativeLayout>(R.id.tv_submit3)?.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_submit33)?.visibility = View.VISIBLE
        }

        // 邁進上傳照片頁面
        findViewById<TextView>(R.id.tv_submit33)?.setOnClickListener {
            // 构建启动页面上传照片时需要带的数据
            setRootIntentBean();

            // 选择模版 -> 到上传照片
            var animator1 = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.rl_3),
                "translationX",
                -OpenScreenUtil.WIDTH.toFloat(),
                (-2 * OpenScreenUtil.WIDTH).toFloat()
            )
            var animator2 = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.rl_4),
                "translationX",
                0f,
                -OpenScreenUtil.WIDTH.toFloat()
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = mDuration
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    mRunning0 = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            animatorSet.start()

            FireBaseAnalyticsUtil.showGuidePhotoPromptPage()

            // Ends the select-model page timer and reports how long it was shown, then starts the
            // photo-prompt page timer. The end needs a matching earlier start on the same key.
            val guideSelectModelPageDuration = RunTimeUtils.end(FireBaseAnalyticsUtil.guideSelectModelPageKey)
            FireBaseAnalyticsUtil.showGuideSelectModelPageDuration(guideSelectModelPageDuration)
            RunTimeUtils.start(FireBaseAnalyticsUtil.guidePhotoPromptPageKey)
        }

        // 打开图片选择
        findViewById<TextView>(R.id.tv_submit4)?.setOnClickListener {
            if (mRandomRunning) return@setOnClickListener

            if (mOpenPictureSelectUtil == null) {
                mOpenPictureSelectUtil = OpenPictureSelectUtil()
            }
            // The picker is set up again on every click so it gets the current mRootIntentBean. It
            // also gets the index of the selected banner; if none is selected, no index is passed.
            mOpenPictureSelectUtil?.init(mContext, mRootIntentBean)
            mBannerData.forEachIndexed { index, myBannerBean ->
                if (myBannerBean.selected == 1) {
                    mOpenPictureSelectUtil?.setGuideModelIndex(index)
                }
            }
            mOpenPictureSelectUtil?.open(
                1,
                4, RootIntentBean()
            )
            // The photo-prompt timer is ended as soon as the picker is requested, whether or not a
            // photo is chosen afterwards.
            val guidePhotoPromptPageDuration = RunTimeUtils.end(FireBaseAnalyticsUtil.guidePhotoPromptPageKey)
            FireBaseAnalyticsUtil.showGuidePhotoPromptPageDuration(guidePhotoPromptPageDuration)
        }
    }


    /**
     * 默认选中第一个banner
     */
    private fun defaultSelectFirstBanner() {
        // With no banners nothing happens. Otherwise banner 0 is marked as the only selected one,
        // and pager page 0 and thumbnail 0 are shown.
        if (mBannerData.size > 0) {
            findViewById<ViewPager>(R.id.viewpager_top)?.setCurrentItem(0)
            for (myData in mBannerData) {
                myData.selected = 0
            }
            mBannerData[0].selected = 1
            scrollToImage(0)
        }
    }

    /**
     * 构建进入主页时需要携带的数据
     */
    private fun setRootIntentBean() {
        // Copies the index of the selected banner into mRootIntentBean.mGuideIndex. When no banner
        // is selected, the earlier value stays; the log then falls back to model 0.
        mBannerData.forEachIndexed { index, myBannerBean ->
            if (myBannerBean.selected == 1) {
                mRootIntentBean.mGuideIndex = index
            }
        }
        L.v(
            TAG, "选择的url:  " + HomeUtils.getRootBean()?.guideModel?.getOrNull(mRootIntentBean.mGuideIndex ?: 0)?.url
        )
    }


    /**
     * Select-model-only layout: pages 1 and 2 are hidden, rl_3 fills the screen at x = 0 and rl_4
     * waits one screen width to the right. The size change is posted so it runs after the views
     * are attached. The select-model timer starts here because no page-2 click will start it.
     */
    private fun initOnlyThirdSelectModePage() {
        findViewById<View>(R.id.rl_1)?.visibility = View.GONE
        findViewById<View>(R.id.rl_2)?.visibility = View.GONE
        findViewById<View>(R.id.rl_3)?.visibility = View.VISIBLE
        findViewById<View>(R.id.rl_4)?.visibility = View.VISIBLE
        findViewById<View>(R.id.image_top_0)?.post {
            findViewById<RelativeLayout>(R.id.rl_3).run {
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                layoutParams.width = OpenScreenUtil.WIDTH
                layoutParams.height = OpenScreenUtil.HEIGHT
                findViewById<View>(R.id.rl_3).layoutParams = layoutParams
            }
            findViewById<RelativeLayout>(R.id.rl_4).run {
                val params = layoutParams as FrameLayout.LayoutParams
                params.width = OpenScreenUtil.WIDTH
                params.height = OpenScreenUtil.HEIGHT
                params.setMargins((OpenScreenUtil.WIDTH * 1), 0, 0, 0)
                findViewById<View>(R.id.rl_4).layoutParams = params
            }
        }
        RunTimeUtils.start(FireBaseAnalyticsUtil.guideSelectModelPageKey)
    }

    /**
     * Full-guide layout. Both videos are sized to the screen width with a 1080:2010 aspect ratio.
     * Pages 2 to 4 are placed one screen width to the right of page 1. The first video starts
     * playing, and the page 1 and page 2 buttons are wired.
     */
    private fun initAll() {
        findViewById<VideoView>(R.id.video_view1)?.post {
            findViewById<VideoView>(R.id.video_view1)?.run {
                val params = layoutParams
                params.width = OpenScreenUtil.WIDTH
                // Multiplies before dividing, so the rounding is done once. For example, WIDTH 720
                // gives 720 * 2010 / 1080 = 1340.
                params.height = (OpenScreenUtil.WIDTH * 2010 / 1080)
                layoutParams = params
            }
            findViewById<VideoView>(R.id.video_view2)?.run {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.width = OpenScreenUtil.WIDTH
                params.height = (OpenScreenUtil.WIDTH * 2010 / 1080)
                layoutParams = params

            }
            findViewById<RelativeLayout>(R.id.rl_2).run {
                val params = layoutParams as FrameLayout.LayoutParams
                params.width = OpenScreenUtil.WIDTH
                params.height = OpenScreenUtil.HEIGHT
                params.setMargins((OpenScreenUtil.WIDTH * 1), 0, 0, 0)
                findViewById<View>(R.id.rl_2).layoutParams = params
            }
            findViewById<RelativeLayout>(R.id.rl_3).run {
                val params = layoutParams as FrameLayout.LayoutParams
                params.width = OpenScreenUtil.WIDTH
                params.height = OpenScreenUtil.HEIGHT
                params.setMargins((OpenScreenUtil.WIDTH * 1), 0, 0, 0)
                findViewById<View>(R.id.rl_3).layoutParams = params
            }
            findViewById<RelativeLayout>(R.id.rl_4).run {
                val params = layoutParams as FrameLayout.LayoutParams
                params.width = OpenScreenUtil.WIDTH
                params.height = OpenScreenUtil.HEIGHT
                params.setMargins((OpenScreenUtil.WIDTH * 1), 0, 0, 0)
                findViewById<View>(R.id.rl_4).layoutParams = params
            }
            // Pages 3 and 4 stay hidden for 600 ms after layout, then are shown; they are still
            // off screen because of their margins.
            Handler(Looper.getMainLooper()).postDelayed({
                findViewById<View>(R.id.rl_3)?.visibility = View.VISIBLE
                findViewById<View>(R.id.rl_4)?.visibility = View.VISIBLE
            }, 600)
        }
        // Builds an android.resource URI from the package name and the raw resource id so the
        // VideoView can play the bundled clip.
        val playerUrl = "android.resource://" + packageName + "/" + R.raw.guide_01
        findViewById<VideoView>(R.id.video_view1)?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            // Shows the error codes in a toast. Returning false tells the VideoView the error was
            // not handled, so its own error handling still runs.
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                XYToastUtil.show("player error:: " + what + "   " + extra)
                return false
            }
        })
        this.mPlayer = VideoPlayerHelper(mContext, findViewById<VideoView>(R.id.video_view1), playerUrl)

        // one -> two
        findViewById<View>(R.id.tv_submit1)?.setOnClickListener {

            // Ends the page-1 timer and reports its duration, then starts the page-2 timer.
            val guidePage1Duration = RunTimeUtils.end(FireBaseAnalyticsUtil.guidePage1Key)
            FireBaseAnalyticsUtil.showGuidePage1Duration(guidePage1Duration)
            RunTimeUtils.start(FireBaseAnalyticsUtil.guidePage2Key)

            val playerUrl2 = "android.resource://" + packageName + "/" + R.raw.guide_09
            findViewById<VideoView>(R.id.video_view2)?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    XYToastUtil.show("player error:: " + what + "   " + extra)
                    return false
                }
            })
            // The second player is made only when page 2 is reached, so its video does not load
            // while page 1 is showing.
            this.mPlayer2 = VideoPlayerHelper(mContext, findViewById<VideoView>(R.id.video_view2), playerUrl2)

            // Both pages move left by one screen: rl_1 from 0 to -WIDTH, and rl_2 (margin WIDTH)
            // from WIDTH to 0 on screen.
            var animator1 = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.rl_1),
                "translationX",
                0f,
                -OpenScreenUtil.WIDTH.toFloat()
            )
            var animator2 = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.rl_2),
                "translationX",
                0f,
                -OpenScreenUtil.WIDTH.toFloat()
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = mDuration
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Hides the first video once page 1 is fully off screen.
                    findViewById<View>(R.id.video_view1)?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            animatorSet.start()
            FireBaseAnalyticsUtil.showGuidePage2()
        }

        // two -> third(select template)
        findViewById<TextView>(R.id.tv_submit2)?.setOnClickListener {
            // rl_2 had already moved to -WIDTH, so it continues to -2*WIDTH. rl_3 moves from its
            // WIDTH margin to x = 0.
            var animator1 = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.rl_2),
                "translationX",
                -OpenScreenUtil.WIDTH.toFloat(),
                (-2 * OpenScreenUtil.WIDTH).toFloat()
            )
            var animator2 = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.rl_3),
                "translationX",
                0f,
                -OpenScreenUtil.WIDTH.toFloat()
            )
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = mDuration
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    mRunning0 = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            animatorSet.start()
            FireBaseAnalyticsUtil.showGuideSelectModelPage()

            // Ends the page-2 timer, reports it, and starts the select-model timer that the
            // continue button on that page will end later.
            val guidePage2Duration = RunTimeUtils.end(FireBaseAnalyticsUtil.guidePage2Key)
            FireBaseAnalyticsUtil.showGuidePage2Duration(guidePage2Duration)
            RunTimeUtils.start(FireBaseAnalyticsUtil.guideSelectModelPageKey)
        }

    }

    /**
     * Index of the thumbnail selected last, set by thumbnail taps and by scrollToImage.
     */
    private var mCurSelectGuideIndex: Int? = 0

    @Subscribe
    fun onChooseGuide(event: EventGuideContinue) {
        // curIndex 0 does nothing. curIndex 1 opens the main activity and closes the guide; other
        // values are ignored.
        if (event.curIndex == 0) {
        } else if (event.curIndex == 1) {
            OpenJumpUtils.goMainActivity(mContext, false)
            finish()
        }
    }

    // 结束引导页
    @Subscribe
    fun onFinishAcitivity(event: EventFinishGuideActivity) {
        finish()
    }

    // 重新调起相册
    @Subscribe
    fun onRegetPhotoPermissionAcitivity(event: EventGuideActivityRegetPhotoPermission) {
        // Reopens the picker with the same setup as the tv_submit4 click, using the current
        // mRootIntentBean and the selected banner index.
        if (mOpenPictureSelectUtil == null) {
            mOpenPictureSelectUtil = OpenPictureSelectUtil()
        }
        mOpenPictureSelectUtil?.init(mContext, mRootIntentBean)
        mBannerData.forEachIndexed { index, myBannerBean ->
            if (myBannerBean.selected == 1) {
                mOpenPictureSelectUtil?.setGuideModelIndex(index)
            }
        }
        mOpenPictureSelectUtil?.open(
            1,
            4, RootIntentBean()
        )
    }

    @Subscribe
    fun onRetakePhoto(event: EventRetakePhoto) {
        // Same picker reopen as the permission event, started when a retake is requested.
        L.v(TAG, "相册重新调起 EventRetakePhoto  EventRetakePhoto :: 1")
        if (mOpenPictureSelectUtil == null) {
            mOpenPictureSelectUtil = OpenPictureSelectUtil()
        }
        mOpenPictureSelectUtil?.init(mContext, mRootIntentBean)
        mBannerData.forEachIndexed { index, myBannerBean ->
            if (myBannerBean.selected == 1) {
                mOpenPictureSelectUtil?.setGuideModelIndex(index)
            }
        }
        mOpenPictureSelectUtil?.open(
            1,
            4, RootIntentBean()
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Unregisters from the event bus and cancels the infinite pulse animators before the activity
     * is destroyed, so no event or animation frame reaches views that are gone.
     */
    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        mButtonAnimators.forEach { it.cancel() }
        mButtonAnimators.clear()
        super.onDestroy()
    }


    /**
     * Picks a consent sentence and two link phrases by country code, with English as the default.
     * Each phrase found in the sentence gets a click span and a translucent white color. A tap on
     * the terms phrase calls goPrivacy with 1, and a tap on the privacy phrase calls it with 0.
     */
    fun underlineTextPartially() {
        val country: String = LanguageUtil.getCurCountry(mContext)

        val prefstr: String = when (country) {
            "CN" -> "我同意使用条款和隐私政策。"
            "TW" -> "我同意使用條款和隱私權政策。"
            "ID" -> "Saya menyetujui Ketentuan Penggunaan dan Kebijakan Privasi."
            "PT" -> "Concordo com os Termos de Uso e Política de Privacidade."
            "RU" -> "Я согласен с Условиями использования и Политикой конфиденциальности."
            "DE" -> "Ich stimme den Nutzungsbedingungen und Datenschutzbestimmungen zu."
            "JP" -> "利用規約とプライバシーポリシーに同意します。"
            "FR" -> "J'accepte les conditions d'utilisation et la politique de confidentialité."
            "TR" -> "Kullanım Koşullarını ve Gizlilik Politikasını kabul ediyorum."
            else -> "I agree to the Terms of Use and Privacy Policy."
        }
        val text1: String = when (country) {
            "CN" -> "使用条款"
            "TW" -> "使用條款"
            "ID" -> "Ketentuan Penggunaan"
            "PT" -> "Termos"
            "RU" -> "Условиями использования"
            "DE" -> "Nutzungsbedingungen"
            "JP" -> "利用規約"
            "FR" -> "utilisation"
            "TR" -> "Koşullarını"
            else -> "Terms of Use"
        }
        val text2: String = when (country) {
            "CN" -> "隐私政策"
            "TW" -> "隱私權政策"
            "ID" -> "Kebijakan Privasi"
            "PT" -> "Política"
            "RU" -> "Политикой конфиденциальности"
            "DE" -> "Datenschutzbestimmungen zu"
            "JP" -> "イバシーポリシー"
            "FR" -> "politique de confidentialité"
            "TR" -> "Gizlilik Politikasını"
            else -> "Privacy Policy"
        }

        val spannableString = SpannableString(prefstr)
        // The spans cover the first place where each phrase appears in the sentence. For example,
        // in the English sentence "Terms of Use" starts at index 17 and ends at 29.
        val termsStart = prefstr.indexOf(text1)
        val termsEnd = termsStart + text1.length
        val privacyStart = prefstr.indexOf(text2)
        val privacyEnd = privacyStart + text2.length

        // 创建可点击的文本
        val termsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                OpenJumpUtils.goPrivacy(mContext, 1)
            }
        }
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                OpenJumpUtils.goPrivacy(mContext, 0)
            }
        }

        // 设置可点击的样式
        spannableString.setSpan(termsClickableSpan, termsStart, termsEnd, 0)
        spannableString.setSpan(privacyClickableSpan, privacyStart, privacyEnd, 0)
        val textColor: Int = Color.parseColor("#99ffffff")
        spannableString.setSpan(ForegroundColorSpan(textColor), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(textColor), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置文本到TextView
        findViewById<TextView>(R.id.tv_agree_term).text = spannableString
        // LinkMovementMethod is what passes taps on to the ClickableSpans; without it the phrases
        // are colored but can't be clicked.
        findViewById<TextView>(R.id.tv_agree_term).movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the default background the TextView paints behind a link
        // while it is pressed.
        findViewById<TextView>(R.id.tv_agree_term).highlightColor = Color.TRANSPARENT
    }

    /**
     * Gives the view a pulse that shrinks it to 90% and back over 1.9 seconds and repeats forever.
     * X and Y scale run as two separate animators started together, and both are stored so
     * onDestroy can cancel them.
     */
    private fun setButton(view: View) {
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.0f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f)

        // 设置动画的持续时间
        scaleXAnim.duration = 1900
        scaleYAnim.duration = 1900

        // 设置动画循环次数
        scaleXAnim.repeatCount = Animation.INFINITE
        scaleYAnim.repeatCount = Animation.INFINITE

        // 启动动画
        scaleXAnim.start()
        scaleYAnim.start()
        mButtonAnimators.add(scaleXAnim)
        mButtonAnimators.add(scaleYAnim)

    }
}
