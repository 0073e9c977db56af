/*
 * Shows a banner of face-swap templates and a horizontal strip of the user's saved face photos,
 * and turns a tap on the submit button into either a rewarded ad or a jump to the creator screen.
 * onCreate flattens the sections stored in HomeUtils.Root_Data under the incoming RootIntentBean's
 * key into mTemplates and works out the starting position. It then builds the banner and the photo
 * strip, and onResume reloads the saved photos every time the screen returns. The banner's current
 * item picks the template and the selected photo supplies the image path, and the template's
 * indices are written back into mRootIntentBean before navigating. mJiLiFrom is set by the submit,
 * close and back paths, and it tells the shared rewarded-ad callback whether to submit or to
 * finish.
 */
package com.ai.faceswapapp.facesnap.main.creator

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventRetakePhoto
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.adapter.ChooseCircleHeadAdapter
import com.ai.faceswapapp.facesnap.main.creator.adapter.CreatorPreBannerAdapter
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.guide.widget.CreatorTipDlg
import com.ai.faceswapapp.facesnap.main.home.bean.GuideModel
import com.ai.faceswapapp.facesnap.main.home.bean.LocalPhotoTempBean
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.WeekDateUtil
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdTimeUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoTemplateManager
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.anythink.core.api.ATAdInfo
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.youth.banner.Banner
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * Registered with EventBus from onCreate to onDestroy so a retake request from the picker flow can
 * reopen photo selection on this screen.
 */
class CreatorPreActivity : BaseActivity() {

    /**
     * Values for mJiLiFrom: FREE means the rewarded ad was started by the submit button and ends
     * in submit(true); CLOSE means it was started by the close button or a back press and ends in
     * finish().
     */
    private val TYPE_JI_LI_FROM_FREE = 0
    private val TYPE_JI_LI_FROM_CLOSE = 1

    private var mGuideModelList: ArrayList<GuideModel>? = null
    private var mBannerAdapter: CreatorPreBannerAdapter? = null
    private var mBannerView: Banner<Template, CreatorPreBannerAdapter>? = null
    private var mAdapter: ChooseCircleHeadAdapter? = null

    /**
     * Rebuilt in place (cleared and refilled) on every onResume from the saved photo templates,
     * and handed to ChooseCircleHeadAdapter in initRecycleView.
     */
    private val mLocalHeaderList = arrayListOf<LocalPhotoTempBean>()
    private var mAdTimerUtil: AdTimeUtils? = null

    /**
     * Every template of every section for the current key, in section order, each tagged with its
     * own section and template index so a banner position can be mapped back to its source.
     */
    private val mTemplates = arrayListOf<Template>()
    private var mChaPingAd: InterstitialAd? = null

    private var mContext: FragmentActivity? = null
    /**
     * Both flags stop the ad-loading flag from being reset again on repeated taps. onResume clears
     * them, so each visit to the screen gets one reset per button.
     */
    private var mHasClickSubmit = false
    private var mHasClickClose = false
    /**
     * Read only inside the rewarded-ad callbacks, so it must be set before loadJiLiAd is called.
     */
    private var mJiLiFrom = TYPE_JI_LI_FROM_FREE
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null
    private var mRootIntentBean: RootIntentBean? = null
    /**
     * Banner position of the template the user opened, counted across the flattened mTemplates
     * list; it stays 0 on the mType == 0 path.
     */
    private var mIndex = 0
    internal val TAG = "CreatorPreActivityLog"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy, so the @Subscribe methods below receive events
        // for the activity's whole lifetime.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creator_pre)
        mContext = this
        OpenUtils.setStatusBarDark(mContext)
        // If the extra is missing or is not a RootIntentBean this is null, and null?.mType == 0 is
        // false, so the else branch runs with a null key.
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean
        // 主模版-大图预览页
        FireBaseAnalyticsUtil.showMainTemplateDetailsPage()

        // On this path only mGuideModelList is filled, and mTemplates stays empty for the banner.
        if (mRootIntentBean?.mType == 0) {
            mGuideModelList = HomeUtils.rootBean?.guideModel

        } else {
            mTemplates.clear()
            val root_data = HomeUtils.Root_Data
            // Null when the key is absent, which leaves mTemplates empty and adds nothing to
            // mIndex below.
            val sections = root_data[mRootIntentBean?.mKey]

            sections?.forEachIndexed { local_section_index, section ->
                section.templates?.forEachIndexed { local_template_index, template ->
                    template.local_section_type = section.sectionType
                    // Stored on the template itself so submit and gotoCameraActivity can copy the
                    // indices back into mRootIntentBean for whichever page is showing.
                    template.local_section_index = local_section_index
                    template.local_template_index = local_template_index
                    mTemplates.add(template)
                }
            }

            // Position of the chosen template in the flattened list of all sections
            for (idx in 0 until (mRootIntentBean?.mSectionIndex ?: 0)) {
                val sectionSize = sections?.get(idx)?.templates?.size ?: 0
                mIndex += sectionSize
            }
            mIndex += mRootIntentBean?.mTemplateIndex ?: 0
        }

        L.v(
            TAG,
            "section index: ${mRootIntentBean?.mSectionIndex}   template index: ${mRootIntentBean?.mTemplateIndex}"
        )

        // initBanner needs mTemplates and mIndex from above. initRecycleView must run before the
        // first onResume, because showBottomTemplate notifies mAdapter.
        init()
        initBanner()
        initRecycleView()
        setTypeFace()
        // Each creation of this screen adds one to the count that the close and back handlers
        // check when deciding on a rewarded ad.
        AdUtils.addTemplateShowCount()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the saved photos, so one added through the picker appears when the user comes
        // back, and sets the submit background to match.
        showBottomTemplate()
        // Resets the once-per-visit guards used by the submit and close handlers.
        mHasClickSubmit = false
        mHasClickClose = false
        refreshBottomButton()

        restartTimer()

        val needShowAd = AdUtils.needShowAd()
        if (!needShowAd) {
            val string = mContext?.resources?.getString(R.string.creator_pre_start_create)
            findViewById<TextView>(R.id.tv_submit)?.text = string
        }

        // Starts the page-duration measurement that onPause ends and reports, so each resume/pause
        // pair logs one visit length.
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainTemplateDetailsPageKey)

        val subBtnColor = findViewById<TextView>(R.id.tv_submit)?.currentTextColor
        if (subBtnColor != null && subBtnColor == Color.BLACK) {
            L.v(TAG, "底部提交按钮文本的颜色:: 是黑色了")
        } else {
            L.v(TAG, "底部提交按钮文本的颜色:: $subBtnColor, 此时不是黑色")
        }
    }

    private val RestartTimerTickCallback: (millisUntilFinished: Long) -> Unit =
        { millisUntilFinished: Long -> L.v(TAG, "onResume: 正在计时 -> $millisUntilFinished") }

    private val RestartTimerFinishCallback: () -> Unit = {
        L.v(TAG, "onResume :: 30秒计时完成，准备显示广告了。")
        if (AdUtils.needShowAd()) {
            Handler(Looper.getMainLooper()).post {
                loadChaPingAd()
            }
        }
    }

    private fun restartTimer() {
    }

    override fun onPause() {
        super.onPause()
        // The timer is stopped in both onPause and onStop.
        mAdTimerUtil?.stopTimer()

        // The duration returned for the key started in onResume is sent to analytics.
        val duration = RunTimeUtils.end(FireBaseAnalyticsUtil.mainTemplateDetailsPageKey)
        FireBaseAnalyticsUtil.showMainTemplateDetailsPageDuration(duration)
    }

    override fun onStop() {
        super.onStop()
        mAdTimerUtil?.stopTimer()
    }

    private fun refreshBottomButton() {
        val vip = VipLocalConfigUtil.isVip()
        L.v(TAG, "--------------------- refreshBottomButton: $vip")
        if (vip) {
            L.v(TAG, "--------------------- refreshBottomButton 开始隐藏非会员信息")
            findViewById<LinearLayout>(R.id.ll_submit_desc)?.visibility = View.GONE
            val string =
                mContext?.resources?.getString(R.string.creator_pre_start_create)
            findViewById<TextView>(R.id.tv_submit)?.text = string
        } else {
            findViewById<LinearLayout>(R.id.ll_submit_desc)?.visibility = View.GONE
            val string =
                mContext?.resources?.getString(R.string.creator_pre_start_create)
            findViewById<TextView>(R.id.tv_submit)?.text = string
        }
    }

    private fun stopTimer() {
    }

    private val interstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            super.onAdLoaded(interstitialAd)
            mChaPingAd = interstitialAd
            mChaPingAd?.setFullScreenContentCallback(interstitialAdCallback)
            mChaPingAd?.show(this@CreatorPreActivity)
            L.v(TAG, "onAdLoaded :: ")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AdLoadUtils.setMHasLoadAd(false)
            L.v(TAG, "onAdFailedToLoad :: ")
        }
    }

    private val interstitialAdCallback = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            AdUtils.addTotalCount()
            L.v(TAG, "onAdShowedFullScreenContent :: ")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            L.v(TAG, "onAdImpression :: ")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            L.v(TAG, "onAdClicked :: ")
        }

        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            L.v(TAG, "onAdDismissedFullScreenContent :: ")
            AdLoadUtils.setMHasLoadAd(false)
            restartTimer()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            AdLoadUtils.setMHasLoadAd(false)
            L.v(TAG, "onAdFailedToShowFullScreenContent :: ")
        }

    }

    /**
     * Loads an interstitial through AdLoadUtils with the ChaPing ad id, and closing it calls
     * restartTimer.
     */
    internal fun loadChaPingAd() {
        AdLoadUtils.loadNewChaPingAd(mContext, AdToponUtils.AD_ID_TEST_Cha_Ping,
            object : ILoad {
                override fun onInterstitialAdClose(info: ATAdInfo?) {
                    restartTimer()
                }

                override fun onInterstitialAdVideoError(error: com.anythink.core.api.AdError?) {

                }

                override fun onMyLoadTimeOut() {

                }
            })
    }

    /**
     * Shared by the submit, close and back paths. The outcome depends on mJiLiFrom at the time a
     * callback fires, not at the time of loading.
     */
    private fun loadJiLiAd() {
        AdLoadUtils.loadNewJiLiAd(mContext, AdToponUtils.AD_ID_TEST_Ji_Li,
            object : ILoad {
                override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
                    // Counts a shown ad and clears the load flag before acting, so the next ad
                    // request is not blocked.
                    AdUtils.addTotalCount()
                    AdLoadUtils.setMHasLoadAd(false)
                    // From submit, one free creation is used up, and the button refresh and submit
                    // are posted through App.handler rather than run inside the ad callback.
                    if (mJiLiFrom == TYPE_JI_LI_FROM_FREE) {
                        AdUtils.subCreateFreeCount()
                        App.handler?.post {
                            refreshBottomButton()
                            submit(true)
                        }
                    } else if (mJiLiFrom == TYPE_JI_LI_FROM_CLOSE) {
                        this@CreatorPreActivity.finish()
                    }
                }

                override fun onReward(revardItem: ATAdInfo?) {

                }

                // On a load timeout the same path is followed without changing any counts, so the
                // user still goes on to submit, or the screen still closes.
                override fun onMyLoadTimeOut() {
                    if (mJiLiFrom == TYPE_JI_LI_FROM_FREE) {
                        App.handler?.post {
                            refreshBottomButton()
                            submit(true)
                        }
                    } else if (mJiLiFrom == TYPE_JI_LI_FROM_CLOSE) {
                        this@CreatorPreActivity.finish()
                    }
                }
            })
    }

    private fun initBanner() {
        // Full screen width, 4:3 height based on the width minus 64dp
        findViewById<Banner<*, *>?>(R.id.banner_view)?.post {
            // Runs after layout so the params exist. For example, with a screen width of 1080 px
            // and 64 dp equal to 192 px, the banner is 1080 wide and (1080 - 192) * 4 / 3 = 1184
            // px tall.
            var rlLayoutParams =
                findViewById<Banner<*, *>?>(R.id.banner_view)?.layoutParams as? RelativeLayout.LayoutParams

            rlLayoutParams?.width = OpenScreenUtil.WIDTH

            val contentWidth = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(64)
            rlLayoutParams?.height =
                (contentWidth * 4f / 3f).toInt()

            findViewById<Banner<*, *>?>(R.id.banner_view)?.layoutParams = rlLayoutParams
        }
        // mContext is assigned in onCreate before initBanner runs, so the non-null assertion holds
        // here.
        mBannerAdapter =
            CreatorPreBannerAdapter(mContext!!, mTemplates)
        mBannerView = findViewById(R.id.banner_view)
        // The false disables the banner library's infinite loop, so the ViewPager2 position equals
        // the index into mTemplates, which updateTitle, updateIndicatorTv, submit and
        // gotoCameraActivity all rely on.
        mBannerView?.setAdapter(mBannerAdapter, false)
            ?.setBannerGalleryEffect(20, 12)
        mBannerView?.isAutoLoop(false)
        mBannerView?.viewPager2?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                updateIndicatorTv()
                updateTitle()
            }
        })
        // The page callback is registered before this jump to the opened template, so if the jump
        // changes the page the indicator and title follow it.
        mBannerView?.setCurrentItem(mIndex)
    }

    private fun updateTitle() {
        val currentIndex = mBannerView?.viewPager2?.currentItem ?: 0
        // Indexes mTemplates directly with the pager position, which is only valid while that
        // position is within the list.
        val model = mTemplates[currentIndex]
        val titleName = model.titleName
        if (!TextEmptyUtil.isEmpty(titleName)) {
            findViewById<TextView?>(R.id.text_content)?.text = titleName
        } else {
            findViewById<TextView?>(R.id.text_content)?.text = ""
        }
    }

    private fun updateIndicatorTv() {
        val size = mTemplates.size
        // Shown 1-based with the current number coloured, for example, position 0 of 12 is shown
        // as "1 / 12".
        val currentIndex = (mBannerView?.viewPager2?.currentItem ?: 0) + 1
        findViewById<TextView>(R.id.indicator_tv).text =
            Html.fromHtml("<font color='#32EEBF'>$currentIndex</font> / $size")
    }

    private fun init() {
        // Any touch-down on the cover layer calls restartTimer.
        findViewById<TextView?>(R.id.tv_cover_root)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    L.v(TAG, "onTouch :: -> 重新开始计时了")
                    restartTimer()
                }
                // Returning false leaves the event unconsumed, so the views underneath still get
                // the touch.
                return false
            }
        })
        findViewById<RelativeLayout?>(R.id.re_close)?.setOnClickListener {
            // This is the count of detail-page visits added to in onCreate, not a free-creation
            // count.
            val createFreeCount = AdUtils.getTemplateShowCount()
            L.v(TAG, "第${createFreeCount}进入详情页")
            val needShowAd = AdUtils.needShowAd()
            if (!needShowAd) {
                finish()
                return@setOnClickListener
            }

            // A rewarded ad is shown only on visits 2, 5, 8 and 11 while ads are needed. For
            // example, visit 5 loads the ad and finishes when it closes, while visit 6 finishes at
            // once.
            if (createFreeCount == 2 || createFreeCount == 5 || createFreeCount == 8 || createFreeCount == 11) {
                L.v(TAG, "准备展示激励广告了 第${createFreeCount}进入详情页，点击关闭按钮")
                mJiLiFrom = TYPE_JI_LI_FROM_CLOSE
                // Only the first close tap in a visit resets the ad-loading flag, but every tap
                // calls loadJiLiAd again.
                if (!mHasClickClose) {
                    mHasClickClose = true
                    stopTimer()
                    AdLoadUtils.setMHasLoadAd(false)
                }
                loadJiLiAd()
            } else {
                finish()
            }
        }

        findViewById<ImageView?>(R.id.image_add_template)?.setOnClickListener {
            FireBaseAnalyticsUtil.clickSelectPhotoButton()
            // The tip dialog appears at most once per week, according to WeekDateUtil. The date is
            // recorded before the dialog is shown, and both the confirm button and a later tap
            // lead to gotoCameraActivity.
            if (!WeekDateUtil.hasShowByThisWeek()) {
                WeekDateUtil.updateShowDateIfNotShownThisWeek()
                CreatorTipDlg(
                    mContext,
                    object : CommonDlgCallBack<CreatorTipDlg?> {
                        override fun onSubmit(
                            intValue: Int?,
                            strValue: String?,
                            bean: CreatorTipDlg?
                        ) {
                            gotoCameraActivity()
                        }

                        override fun onCancel(
                            intValue: Int?,
                            strValue: String?,
                            bean: CreatorTipDlg?
                        ) {
                        }
                    }).show()
            } else {
                gotoCameraActivity()
            }
        }
        findViewById<TextView?>(R.id.tv_submit)?.setOnClickListener {
            // The tap counts as enabled only when the label's current text colour is exactly
            // Color.BLACK. Otherwise a top toast asks the user to pick a photo, and nothing else
            // happens.
            val isEnable =
                findViewById<TextView>(R.id.tv_submit)?.currentTextColor == Color.BLACK
            if (!isEnable) {
                val string =
                    mContext?.resources?.getString(R.string.new2_toast_select_a_photo)
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(string)
                return@setOnClickListener
            }

            FireBaseAnalyticsUtil.clickStartSwap()

            val needShowAd = AdUtils.needShowAd()
            if (!needShowAd) {
                submit(false)
                return@setOnClickListener
            }

            // While free creations remain, the user watches a rewarded ad first, and its close or
            // timeout callback calls submit. With none left, submit runs at once and leads to the
            // pay screen for non-VIP users.
            val createFreeCount =
                AdUtils.getCreateFreeCount()
            if (createFreeCount > 0) {
                mJiLiFrom = TYPE_JI_LI_FROM_FREE
                if (!mHasClickSubmit) {
                    mHasClickSubmit = true
                    stopTimer()
                    AdLoadUtils.setMHasLoadAd(false)
                }
                loadJiLiAd()
            } else {
                submit(false)
            }
        }
    }

    private fun submit(fromJiliAd: Boolean) {
        val vip = VipLocalConfigUtil.isVip()
        // A non-VIP user is always sent to the pay screen, whether or not a rewarded ad was just
        // watched.
        if (!vip) {
            // 去购买会员
            OpenJumpUtils.goCommonPay(mContext, mRootIntentBean?.mFrom)
            return
        }

        val templateUri = getSelectBottomHeader()
        // Stops here when no photo in the strip is selected.
        if (TextEmptyUtil.isEmpty(templateUri)) return

        if (!TextEmptyUtil.isEmpty(templateUri)) {
            // Takes the template from the banner's current page, not from the one that was opened,
            // so swiping before submitting changes which template is used.
            val currentItem = mBannerView?.viewPager2?.currentItem ?: 0
            if (currentItem < mTemplates.size) {
                val template = mTemplates[currentItem]

                mRootIntentBean?.mSectionIndex = template.local_section_index
                mRootIntentBean?.mTemplateIndex = template.local_template_index
                // Marks the bean as having passed the ad step before it is forwarded to the
                // creator screen.
                mRootIntentBean?.mHasLookAds = true

                OpenJumpUtils.goCreator(mContext, templateUri, mRootIntentBean)
            }
        } else {
            gotoCameraActivity()
        }
    }

    internal fun gotoCameraActivity() {
        // Writes the current page's indices into mRootIntentBean so that photo selection returns
        // to the template now showing. Nothing happens if mTemplates is empty.
        val currentItem = mBannerView?.viewPager2?.currentItem ?: 0
        if (currentItem < mTemplates.size) {
            val template = mTemplates[currentItem]

            mRootIntentBean?.mSectionIndex = template.local_section_index
            mRootIntentBean?.mTemplateIndex = template.local_template_index

            // Created once, then re-initialised with the current context and bean on every call.
            if (mOpenPictureSelectUtil == null) {
                mOpenPictureSelectUtil =
                    OpenPictureSelectUtil()
            }
            mOpenPictureSelectUtil?.init(mContext, mRootIntentBean)
            mOpenPictureSelectUtil?.open(
                2,
                mRootIntentBean?.mFrom,
                mRootIntentBean
            )
        }
    }

    /**
     * Fired by the photo flow to ask for a new pick, and it reopens selection for the current
     * banner page.
     */
    @Subscribe
    fun onRetakePhoto(event: EventRetakePhoto) {
        L.v(TAG, "相册重新调起 EventRetakePhoto  EventRetakePhoto :: 2")
        gotoCameraActivity()
    }

    @Subscribe
    fun onEvent(event: EventEmpty?) {
    }

    private fun showBottomTemplate() {
        // Files that fail to decode into a bitmap are skipped. Each decoded bitmap is cropped to a
        // centred square for the round thumbnails.
        val localPhotoTemplateManager = LocalPhotoTemplateManager.getAll()
        mLocalHeaderList.clear()
        if (localPhotoTemplateManager.size > 0) {
            findViewById<RecyclerView?>(R.id.recycler_view_pic)?.visibility = View.VISIBLE
            for (localPhotoBean in localPhotoTemplateManager) {
                val filePath: String? = localPhotoBean.photo_path
                L.v(TAG, "保存的路径1: $filePath")
                var bmp: Bitmap? = ImageUtils.fileToBitmap(File(filePath))
                if (bmp != null) {
                    val size = OpenScreenUtil.dp2px(100)
                    bmp = OpenUtil.cropSquareFromCenter(bmp)

                    val photoTempBean = LocalPhotoTempBean()
                    photoTempBean.bitmap = bmp
                    photoTempBean.bitmap_path = filePath
                    mLocalHeaderList.add(photoTempBean)
                }
            }
            // The beans are newly created on every reload. If none is marked selected, the first
            // photo is selected, so submit always has a path when the list is not empty.
            var hasSelectedInList = false
            for (item in mLocalHeaderList) {
                if (item.selected == true) {
                    hasSelectedInList = true
                }
            }
            if (!hasSelectedInList) {
                for (idx in mLocalHeaderList.indices) {
                    val currentBean = mLocalHeaderList[idx]
                    currentBean.selected = idx == 0
                }
            }
            mAdapter?.notifyDataSetChanged()
            // The submit background follows whether any saved photo template exists, not whether a
            // bitmap was decoded.
            setSubmitButtonEnable(true)
        } else {
            findViewById<RecyclerView?>(R.id.recycler_view_pic)?.visibility = View.GONE
            setSubmitButtonEnable(false)
        }
    }

    private fun initRecycleView() {
        // Selection taps are not handled here. submit reads the selected flags straight from
        // mLocalHeaderList through getSelectBottomHeader.
        mAdapter = ChooseCircleHeadAdapter(mContext!!, mLocalHeaderList,
            object : CommonSelectCallBack<LocalPhotoTempBean?> {
                override fun onSelect(
                    position: Int?,
                    bean: LocalPhotoTempBean?
                ) {
                }
            })
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView?>(R.id.recycler_view_pic)?.layoutManager = layoutManager
        findViewById<RecyclerView?>(R.id.recycler_view_pic)?.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        val templateShowCount = AdUtils.getTemplateShowCount()
        L.v(TAG, "第${templateShowCount}进入详情页")
        val needShowAd = AdUtils.needShowAd()
        if (!needShowAd) {
            super.onBackPressed()
            return
        }

        // Uses the same visit-count rule as the close button, so a back press and the close button
        // behave the same.
        if (templateShowCount == 2 || templateShowCount == 5 || templateShowCount == 8 || templateShowCount == 11) {
            L.v(TAG, "准备展示激励广告了 第${templateShowCount}进入详情页，点击关闭按钮")
            mJiLiFrom = TYPE_JI_LI_FROM_CLOSE
            if (!mHasClickClose) {
                mHasClickClose = true
                stopTimer()
                AdLoadUtils.setMHasLoadAd(false)
            }
            loadJiLiAd()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    /**
     * Returns the path of the last item marked selected. It starts as an empty string, so with no
     * selection the caller's emptiness check stops submit.
     */
    private fun getSelectBottomHeader(): String? {
        var selectHead: String? = ""
        if (mLocalHeaderList.size > 0) {
            for (model in mLocalHeaderList) {
                if (model.selected == true) {
                    selectHead = model.bitmap_path
                }
            }
        }
        return selectHead
    }

    /**
     * Only the background drawable changes here. The click handler decides whether submit is
     * enabled from the text colour.
     */
    private fun setSubmitButtonEnable(enable: Boolean) {
        if (enable) {
            findViewById<TextView?>(R.id.tv_submit)?.setBackgroundResource(R.drawable.base_selector_button_submit)
        } else {
            findViewById<TextView?>(R.id.tv_submit)?.setBackgroundResource(R.drawable.shape_dlg_camera_preview_submit_bg_unenable)
        }
    }

    /**
     * Sets bold text on the title, the submit label and the page indicator; it runs after init so
     * these views already exist.
     */
    private fun setTypeFace() {
        val text_content = findViewById<TextView>(R.id.text_content)
        val tv_submit = findViewById<TextView>(R.id.tv_submit)
        val indicator_tv = findViewById<TextView>(R.id.indicator_tv)
        OpenFontUtils.setBoldTextView(text_content, tv_submit, indicator_tv)
    }
}
