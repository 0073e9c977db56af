/*
 * Shows a progress screen while a user photo is face-swapped onto a template image, then moves on
 * to a result, failure or pay screen. onCreate reads the photo path and RootIntentBean from the
 * intent and picks the template URL by mType. It then builds the UI and either waits a fixed delay
 * for the guide demo (mType 2 with mFrom 4) or runs startSwap. startSwap uploads the photo, calls
 * the swap service on a worker thread, downloads the result into the cache and posts back to the
 * main thread, where processSuccess or processFailed chooses the next screen. isLoading and
 * mCreateResult are the state shared between these callbacks and the interstitial ad handlers that
 * end in processClose.
 */
package com.ai.faceswapapp.facesnap.main.creator

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.base.event.EventFinishGuideActivity
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.creator.recommend.CreatorRateUtil
import com.ai.faceswapapp.facesnap.main.creator.utils.RandomTextPresenter
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.guide.widget.LoadingProgressViewNew
import com.ai.faceswapapp.facesnap.main.home.bean.GuideModel
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.Section
import com.ai.faceswapapp.facesnap.main.home.bean.Template
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuServer
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuUtil
import com.ai.faceswapapp.facesnap.main.home.utils.SwapJavaUtil
import com.ai.faceswapapp.facesnap.main.home.utils.SwapUtils
import com.ai.faceswapapp.facesnap.main.home.widget.CreatorExitDlg
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.utils.BlurUtils
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenTimeUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.ai.faceswapapp.facesnap.widget.XYCircleImageView
import com.ai.faceswapapp.facesnap.widget.blurview.BlurView
import com.ai.faceswapapp.facesnap.widget.rippleview.RippleView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.pro.common.bean.CommonPictureExitEvent
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * 创建页面，用于上传我照片到服务器合成，需要进行网络加载
 */
class CreatorActivity : BaseActivity() {

    /**
     * Tag passed to every L.v call in this class except the ad callbacks, which log under
     * AdLoadUtils.TAG.
     */
    var TAG = "CreatorActivityLog"

    /**
     * Set to true by the interstitial show and video-start callbacks and set back to false in
     * processClose.
     */
    private var mAdShowing = false
    /**
     * Created and started in init, stopped in onDestroy so the rotating tips stop with the
     * activity.
     */
    private var mRandomTextUtil: RandomTextPresenter? = null

    /**
     * Holds this activity, assigned in onCreate; delayed and worker-thread results check it with
     * OpenContextUtils.isActivityValid before touching views, because they can arrive after the
     * screen has been closed.
     */
    var mContext: FragmentActivity? = null
    /**
     * Comes from the "key_photo_path" extra; replaced by a bundled demo photo path when mType is 2
     * and mFrom is not 4; startSwap does nothing when it is null.
     */
    var mPhotoPath: String? = null
    /**
     * Drives every branch here: mType 0 uses a guide model, mType 2 uses a demo face, other types
     * use a section template; mFrom 3 routes failures to the failure page and mFrom 4 is the guide
     * flow.
     */
    var mRootIntentBean: RootIntentBean? = null
    /**
     * Cache-file path of the downloaded swap result, set on the worker thread just before the
     * download and passed on to the result screen.
     */
    var mNewPath: String? = null
    /**
     * The "image_url" value from the swap response JSON; also passed on to the result screen.
     */
    var mImageUrl: String? = null
    /**
     * Starts true so init shows the progress overlay; refreshLoadingState hides the overlay once
     * this is false.
     */
    var isLoading: Boolean = true
    var mCreateResult: Boolean? = null //合成的结果，true成功，false失败，null 还没有合成完成

    /**
     * Template URL used as the swap source; it stays empty in the guide demo branch, and if it is
     * empty when the swap runs a fixed default template URL is used instead.
     */
    private var mUrlReal: String? = ""

    //这个部分信息要随着传入的参数来决定
    private var mSection: Section? = null
    /**
     * Templates of the chosen section; mTemplate is the entry at mTemplateIndex after that index
     * has been clamped.
     */
    private var mTemplates: ArrayList<Template>? = null
    private var mTemplate: Template? = null

    /**
     * Guide models from HomeUtils.getRootBean(), read here only in the mType 0 branch to look up
     * the template URL by mGuideIndex.
     */
    private var mGuideModelList: ArrayList<GuideModel>? = null

    @Subscribe
    fun onEvent(event: EventEmpty?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with the unregister call at the end of onDestroy.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creator)
        mContext = this
        OpenUtils.setStatusBarDark(mContext)

        // Written on every entry to this screen, whichever branch follows.
        SPSys.putBoolean("key_has_enter_pay_page", true)//玩家已经进入过支付页面了

        mPhotoPath = intent?.getStringExtra("key_photo_path")
        // The as? cast yields null when the extra is missing or of another type; later reads go
        // through ?. on it.
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean?

        L.v(TAG, "mRootIntentBean?.mType = ${mRootIntentBean?.mType}")
        L.v(TAG, "mRootIntentBean?.mFrom = ${mRootIntentBean?.mFrom}")

        // mAnalyticsFrom 1 logs the guide progress event in addition to the main progress event,
        // which is logged on every entry; onResume and onPause time the same two keys.
        if (mRootIntentBean?.mAnalyticsFrom == 1) {//埋点
            FireBaseAnalyticsUtil.showGuideProgressPage()
        }

        FireBaseAnalyticsUtil.showMainProgressPage()

        // mType 0 takes the template URL from the guide model at mGuideIndex, using 0 when the
        // index is null; for example mGuideIndex 2 takes the third model's url.
        if (mRootIntentBean?.mType == 0) {//引导图

            var rootBean = HomeUtils.getRootBean()
            mGuideModelList = rootBean?.guideModel
            // mGuideIndex must fall inside the guide list, since ArrayList.get throws for an index
            // past the end.
            mUrlReal = mGuideModelList?.get(mRootIntentBean?.mGuideIndex ?: 0)?.url
        } else if (mRootIntentBean?.mType == 2 && mRootIntentBean?.mFrom == 4) {//引导 页面
            // Guide demo flow: no template URL is looked up and mUrlReal stays empty, because this
            // flow never calls startSwap.
            L.v(
                TAG,
                "准备生成的模版图片的序号222: ${mRootIntentBean?.mFrom}  ${mRootIntentBean?.mType}   mFaceDemoIndex: ${mRootIntentBean?.mFaceDemoIndex}   mGuideModelIndex: ${mRootIntentBean?.mGuideModelIndex}   ${mRootIntentBean?.toJson()}"
            )
        } else {
            // All other types look up the section by mKey and then mSectionIndex in the root data
            // map.
            var root_data_to_use = HomeUtils.getRoot_Data()

            mSection = root_data_to_use?.get(mRootIntentBean?.mKey)?.get(mRootIntentBean?.mSectionIndex!!)
            mTemplates = mSection?.templates
            // An index past the end falls back to the first template; with 5 templates and
            // mTemplateIndex 7, 7 >= 5, so the index becomes 0.
            if ((mRootIntentBean?.mTemplateIndex ?: 0) >= (mTemplates?.size ?: 0)) {
                mRootIntentBean?.mTemplateIndex = 0
            }
            mTemplate = mTemplates?.get(mRootIntentBean?.mTemplateIndex!!)
            mUrlReal = mTemplate?.url
        }

        //是检测的人脸的话
        if (mRootIntentBean?.mType == 2 && mRootIntentBean?.mFrom != 4) {
            // A demo face picked outside the guide flow swaps a bundled demo photo chosen by
            // mFaceDemoIndex (0 when null) instead of the photo path from the intent.
            mPhotoPath = OpenFileUtils.getLocalDemoPhotoPath(mRootIntentBean?.mFaceDemoIndex ?: 0)
            L.v(TAG, "重新整理 mPhotoPath图片:   ${mRootIntentBean?.mFaceDemoIndex}   $mPhotoPath")
        }

        L.v(TAG, "type: ${mRootIntentBean?.mType}    mUrlReal: $mUrlReal  ")
        L.v(
            TAG,
            "type: ${mRootIntentBean?.mType}    section index: ${mRootIntentBean?.mSectionIndex}   template index: ${mRootIntentBean?.mTemplateIndex}"
        )
        L.v(TAG, "mPhotoPath:: $mPhotoPath")
        L.v(TAG, "url:: $mUrlReal")

        // init decodes mPhotoPath for the preview, so it must run after the demo-photo replacement
        // above.
        init()
        setTypeFace()
        proceedAd()
        // The guide demo never uploads anything: it waits 16000 ms while the progress animation
        // runs, then goes straight to the success path.
        if (mRootIntentBean?.mType == 2 && mRootIntentBean?.mFrom == 4) {
            // 引导页使用本地示例图片，不上传合成，延时后直接进入结果流程
            var handler = Handler(Looper.getMainLooper())
            handler?.postDelayed({
                // The user may have left through the exit dialog during those 16 seconds, so the
                // delayed work stops if the activity is no longer valid.
                if (!OpenContextUtils.isActivityValid(mContext)) return@postDelayed
                isLoading = false

                //关闭引导页面了
                var event = EventFinishGuideActivity()
                OpenEventBusUtil.post(event)
                L.v(TAG, "mRootIntentBean?.mType 准备上传 = ${mRootIntentBean?.mType}")

                // Stores an entry that marks the demo photo with both demo and guide indexes, not
                // a downloaded result; mNewPath and mImageUrl are still null when processSuccess
                // passes them on.
                var localPhotoBean = LocalPhotoBean()
                localPhotoBean?.set_local_demo_photo(true)
                localPhotoBean?.local_demo_photo_index = mRootIntentBean?.mFaceDemoIndex ?: 0
                localPhotoBean?.local_fake_guide_photo_index = mRootIntentBean?.mGuideModelIndex ?: 0
                L.v(
                    TAG,
                    "准备生成的模版图片的序号333: ${mRootIntentBean?.mFrom}  ${mRootIntentBean?.mType}  ${mRootIntentBean?.mFaceDemoIndex}   ${mRootIntentBean?.mGuideModelIndex}   ${mRootIntentBean?.toString()}"
                )
                LocalPhotoMyManager?.put(localPhotoBean)
                // With mFrom 4, processSuccess opens the pay page for non-VIP users and the guide
                // result page for VIP users, then closes this screen.
                processSuccess()
            }, 16000)
        } else {
            // Every other case uploads the photo and runs the real swap.
            startSwap()
        }
        // Posted at the end of every onCreate, whichever branch ran, so the guide screen is asked
        // to close as soon as this screen opens.
        var event = EventFinishGuideActivity()
        OpenEventBusUtil.post(event)
    }

    /**
     * Each time the screen comes to the foreground the timers restart, and onPause reports that
     * stretch as its own duration.
     */
    override fun onResume() {
        super.onResume()
        if (mRootIntentBean?.mAnalyticsFrom == 1) {//埋点
            RunTimeUtils.start(FireBaseAnalyticsUtil.guideProgressPageKey)
        }
        //开始计时
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainProgressPageKey)
    }

    override fun onPause() {
        super.onPause()

        if (mRootIntentBean?.mAnalyticsFrom == 1) {//埋点
            // Ends the timer started in onResume under the same key and reports the elapsed time.
            var duration = RunTimeUtils.end(FireBaseAnalyticsUtil.guideProgressPageKey)//进度条页面停留时间
            FireBaseAnalyticsUtil.showGuideProgressPageDuration(duration)
        }

        //开始埋点  进度条页面的停留时间
        var duration = RunTimeUtils.end(FireBaseAnalyticsUtil.mainProgressPageKey)//进度条页面停留时间
        FireBaseAnalyticsUtil.showMainProgressPageDuration(duration)
    }

    /**
     * The banner container is made visible and then filled only when AdUtils.needShowBannerAd
     * allows it; onDestroy destroys the banner in the same container.
     */
    private fun proceedAd() {
        if (AdUtils.needShowBannerAd()) {//需要展示广告
            (findViewById(R.id.adview_container) as android.widget.FrameLayout?)?.visibility = View.VISIBLE


            AdLoadUtils.loadNewBannerAd(
                mContext, AdToponUtils.AD_ID_TEST_Banner, findViewById<FrameLayout>(R.id.adview_container), null, 2
            )
        }
    }

    /**
     * Wires the close button to the exit dialog, shows the loading overlay, starts the rotating
     * tips and shows a circular preview of the face being swapped with a ripple animation.
     */
    private fun init() {
        //右上角的关闭按钮
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            showExitDlg()
        }
        // isLoading is still true at this point, so this call always shows the overlay and starts
        // the progress bar.
        refreshLoadingState()

        val briefList: List<String> = listOf(
            resources.getString(R.string.creator_tips_0),
            resources.getString(R.string.creator_tips_1),
            resources.getString(R.string.creator_tips_2),
            resources.getString(R.string.creator_tips_3)
        )

        // Rotates the four tip strings in the tips text view until stopPresenting is called in
        // onDestroy.
        mRandomTextUtil = RandomTextPresenter(findViewById<TextView>(R.id.tv_creating_tips), briefList)


        mRandomTextUtil?.startPresenting()


        // Demo faces take their preview from bundled drawables: index 0 maps to demo 1, 2 to demo
        // 3 and 3 to demo 4; index 1, null or any other value keeps the demo 2 default.
        if (mRootIntentBean?.mType == 2) {
            L.v(
                TAG,
                "准备生成的模版图片的序号444: ${mRootIntentBean?.mFrom}  ${mRootIntentBean?.mType} ${mRootIntentBean?.mFaceDemoIndex}   ${mRootIntentBean?.mGuideModelIndex}   ${mRootIntentBean?.toString()}"
            )

            var res = R.drawable.icon_image_demo_2
            when (mRootIntentBean?.mFaceDemoIndex) {
                0 -> {
                    res = R.drawable.icon_image_demo_1
                }

                2 -> {
                    res = R.drawable.icon_image_demo_3
                }

                3 -> {
                    res = R.drawable.icon_image_demo_4
                }
            }
            // mContext was set in onCreate before init is called, so the !! does not fail here.
            var drawable = ContextCompat.getDrawable(mContext!!, res)
            var bitmap: Bitmap? = OpenJumpUtils.drawableToBitmap(drawable)
            if (bitmap != null) {
                // Crops to a centred square so the circular image view shows the face without
                // stretching.
                bitmap = OpenUtil.cropSquareFromCenter(bitmap)
                findViewById<XYCircleImageView>(R.id.image_content_new)?.setImageBitmap(bitmap)
            }

            // View.post holds onStart until the view is attached and the current layout work has
            // run, so the ripple starts on a measured view.
            findViewById<RippleView>(R.id.ripple_fill)?.post { findViewById<RippleView>(R.id.ripple_fill).onStart(this) }
        } else {
            // decodeFile returns null for a missing or unreadable file, and the preview is then
            // left empty.
            var bitmap = BitmapFactory.decodeFile(mPhotoPath)
            if (bitmap != null) {
                OpenScreenUtil.dp2px(100)
                bitmap = OpenUtil.cropSquareFromCenter(bitmap)
                findViewById<XYCircleImageView>(R.id.image_content_new)?.setImageBitmap(bitmap)
            }

            findViewById<RippleView>(R.id.ripple_fill)?.post { findViewById<RippleView>(R.id.ripple_fill).onStart(this) }
        }
    }

    /**
     * Uploads the photo, asks the swap service to merge it with the template, downloads the result
     * and routes to the next screen; all view changes are posted back from the worker threads.
     */
    private fun startSwap() {
        // A null photo path returns before any upload, and the loading screen stays as it is.
        var photoOldFile = File(mPhotoPath ?: return)

        //，生成唯一的photo key
        RunTimeUtils.start("gettoken")
        // The token is fetched on the calling thread, which is the main thread when called from
        // onCreate, and the fetch is timed under "gettoken".
        var token = QiNiuServer.getToken()
        RunTimeUtils.end("gettoken")
        // The upload key is the upload folder, the photo's simple file name, "_", a 14-digit
        // timestamp to the second and ".png", so the same photo sent again at least a second later
        // gets a different key.
        var qiniuPhotoPath =
            CommonUtils.swapFaceUploadFolder + OpenFileUtils.getSimpleFileName(photoOldFile.absolutePath) + "_" + OpenTimeUtil.formatDate(
                Date(), "yyyyMMddHHmmss"
            ) + ".png"

        L.v(TAG, "七牛上的文件名:: " + qiniuPhotoPath)


        // With no network it routes the same way processFailed does, but the routing is posted, so
        // closePage below runs finish() before it.
        if (!OpenUtil.isOnline(this@CreatorActivity)) {
            // 无网络情况下，进入到失败页面或支付页面
            App.handler.post {
                if (mRootIntentBean?.mFrom == 3) {
                    OpenJumpUtils.goCreatorFailed(mContext, mPhotoPath, mRootIntentBean)
                    finish()
                } else {
                    if (!VipLocalConfigUtil.isVip) {//玩家不是vip才展示支付页面
                        OpenJumpUtils.goPay(mContext, mRootIntentBean, 2)
                    }
                }
            }
            closePage()
            return
        }
        // 上传到七牛
        QiNiuUtil.upload(token, photoOldFile, qiniuPhotoPath, object : CommonSelectCallBack<String> {
            override fun onSelect(type: Int?, bean: String?) {
                if (type == 200) {
                    // Public URL of the uploaded photo: the CDN prefix followed by the returned
                    // key.
                    var photoUrl = "http://cdn.photo.example/" + bean
                    L.v(TAG, "上传到七牛上的图片路径:: $photoUrl")



                    // The swap call is a blocking network request, so it runs on a new thread, and
                    // every UI change below goes back through App.handler or the main Looper.
                    Thread {

                        var sourceUrl = mUrlReal
                        if (TextEmptyUtil.isEmpty(mUrlReal)) {
                            L.v(TAG, "sourceUrl :: 模版url为空了 ")
                            sourceUrl = "http://cdn.photo.example/base_donot_delete/ProfessionalMan/Blue_shirt.jpeg"
                        }
                        var targetUrl = photoUrl
                        // The template URL is the source and the uploaded user photo is the
                        // target.
                        var response = SwapJavaUtil.swap(sourceUrl, targetUrl)
                        L.v(TAG, "sourceUrl :: ${sourceUrl}")
                        L.v(TAG, "targetUrl :: ${targetUrl}")
                        L.v(TAG, "知数云返回的信息:: ${response?.toString()}")
                        // A null or non-2xx response takes the last else branch, which marks the
                        // swap as failed.
                        if (response != null && response.isSuccessful) {
                            if (response.isSuccessful) {

                                //返回生成数据的json
                                var json: String? = response.body()?.string()
                                L.v(TAG, "知数云返回的json信息:: $json")
                                if (!TextEmptyUtil.isEmpty(json)) {
                                    // Malformed JSON gives a null object, so mImageUrl becomes
                                    // null and the empty-URL failure branch runs.
                                    var jsonObject = try { JSONObject(json) } catch (e: Exception) { null }
                                    // opt returns null for a missing key, and the as? cast gives
                                    // null for a non-string value, so both cases lead to failure.
                                    mImageUrl = jsonObject?.opt("image_url") as? String?
                                    L.v(TAG, "知数云返回的图片url:: $mImageUrl")
                                    if (!TextEmptyUtil.isEmpty(mImageUrl)) {
                                        //存到本地
                                        var fileOldName = OpenFileUtils.getFullFileName(mImageUrl)
                                        // The result is saved in the app's inner cache under the
                                        // file name taken from the result URL.
                                        mNewPath = OpenFileUtils.getInnerCacheFilePath(App.instance!!, fileOldName)

                                        // urlToFile calls back with a non-null value only when the
                                        // file was saved.
                                        HomeUtils.urlToFile(mImageUrl, mNewPath) {
                                            if (it != null) {//文件保存成功了
                                                L.v(TAG, "保存到本地的bitmap路径:: $mNewPath")
                                                // Records the saved result, the original photo path,
                                                // the result URL and the intent bean so the result
                                                // can be found later through LocalPhotoMyManager.
                                                var localPhotoBean = LocalPhotoBean()
                                                localPhotoBean?.photo_path = mNewPath
                                                localPhotoBean?.original_photo_path = mPhotoPath
                                                localPhotoBean?.image_url = mImageUrl
                                                localPhotoBean?.rootIntentBean = mRootIntentBean
                                                LocalPhotoMyManager?.put(localPhotoBean)
                                                // Success is shown 2000 ms later and only if the
                                                // activity is still valid; isLoading and
                                                // mCreateResult are changed inside that check, on
                                                // the handler's thread.
                                                App.handler.postDelayed({
                                                    if (OpenContextUtils.isActivityValid(mContext)) {
                                                        isLoading = false

                                                        mCreateResult = true //记录状态赋值
                                                        // Hides the loading overlay, because isLoading is
                                                        // now false.
                                                        refreshLoadingState()

                                                        L.v(TAG, "合成成功了，2222222")
                                                        processSuccess()
                                                    }
                                                }, 2000)


                                                //上传到七牛上去
                                                Thread {
                                                    // A second thread parses the same JSON again and
                                                    // re-uploads the generated image under the generator
                                                    // folder; any exception is caught and printed, so
                                                    // this step never changes navigation.
                                                    try {
                                                        var bean = SwapUtils.getGenerateZhiShuYunResultBean(json)
                                                        L.v(TAG, "解析知数云返回的数据:: ${bean?.image_url}")
                                                        if (!TextEmptyUtil.isEmpty(bean?.image_url)) {
                                                            L.v(TAG, "bean不为空 :: ${bean?.image_url}")
                                                            // Fetches a new token for this upload; it shadows
                                                            // the outer token only inside this block.
                                                            var token = QiNiuServer.getToken()
                                                            var imageUploadQiniuFolder =
                                                                CommonUtils.swapFaceGeneratorFolder
                                                            //模版名字+时间戳
                                                            var fileOldName = OpenFileUtils.getFullFileName(bean?.image_url)
                                                            var fileName = OpenFileUtils.getSimpleFileName(bean?.image_url)
                                                            // Key format: generator folder, result file name,
                                                            // "_", timestamp to the second, ".png".
                                                            var filesKey =
                                                                imageUploadQiniuFolder + (fileName + "_" + OpenTimeUtil.formatDate(
                                                                    Date(), "yyyyMMddHHmmss"
                                                                )) + ".png"
                                                            L.v(
                                                                TAG,
                                                                "上传知数云构造的数据:: ${fileName}   ${filesKey}"
                                                            )
                                                            // With no token the re-upload is skipped, and only
                                                            // the log above records the attempt.
                                                            if (!TextEmptyUtil.isEmpty(token)) {
                                                                // Streams the generated image from its URL straight
                                                                // into the upload instead of reading the cached
                                                                // file.
                                                                var mInputStream = HomeUtils.getImageInputStream(bean?.image_url)
                                                                QiNiuUtil.upload(
                                                                    token,
                                                                    mInputStream,
                                                                    fileOldName,
                                                                    filesKey,
                                                                    object : CommonSelectCallBack<String> {
                                                                        override fun onSelect(
                                                                            type: Int?,
                                                                            bean: String?
                                                                        ) {
                                                                            // A non-empty bean is the stored key of the
                                                                            // re-uploaded image; success or failure is only
                                                                            // logged.
                                                                            if (!TextEmptyUtil.isEmpty(bean)) {
                                                                                L.v(
                                                                                    TAG,
                                                                                    "上传生成的成功, url:: http://cdn.photo.example/" + bean
                                                                                )
                                                                            } else {
                                                                                L.v(
                                                                                    TAG,
                                                                                    "上传生成的图片失败"
                                                                                )
                                                                            }
                                                                        }
                                                                    })
                                                            }
                                                        }
                                                    } catch (E: Exception) {
                                                        E.printStackTrace()
                                                    }
                                                }.start()
                                            } else {
                                                // The download failed: mCreateResult is set to false
                                                // before routing, so processClose handles a later ad
                                                // close the same way.
                                                App.handler.post {
                                                    if (!OpenContextUtils.isActivityValid(mContext)) return@post
                                                    mCreateResult = false
                                                    processFailed()
                                                }
                                            }
                                        }
                                    } else {
                                        // The JSON held no usable "image_url": loading ends and
                                        // the swap is marked as failed.
                                        App.handler.post {
                                            if (!OpenContextUtils.isActivityValid(mContext)) return@post
                                            isLoading = false
                                            mCreateResult = false
                                            processFailed()
                                        }
                                    }
                                } else {
                                    // An empty body routes the same way processFailed does but
                                    // leaves mCreateResult unchanged.
                                    App.handler.post {
                                        if (!OpenContextUtils.isActivityValid(mContext)) return@post
                                        if (mRootIntentBean?.mFrom == 3) {
                                            OpenJumpUtils.goCreatorFailed(mContext, mPhotoPath, mRootIntentBean)
                                            finish()
                                        } else {
                                            if (!VipLocalConfigUtil.isVip) {//玩家不是vip才展示支付页面
                                                OpenJumpUtils.goPay(mContext, mRootIntentBean, 2)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reads the error body and shows its "detail" text in the top
                                // toast layout through the main Looper.
                                val code = response.code()
                                val body = response.body()?.string()
                                L.v(TAG, "返回的数据:: $body   $code")
                                if (!TextEmptyUtil.isEmpty(body)) {
                                    var json = JSONObject(body)
                                    var dls_code = json?.getString("code")
                                    var dms_msg = json?.getString("detail")
                                    if (!TextEmptyUtil.isEmpty(dms_msg)) {
                                        Handler(Looper.getMainLooper()).post {
                                            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(dms_msg)
                                        }
                                    }
                                }
                            }
                        } else {
                            // A null or non-2xx response ends loading, marks the swap as failed
                            // and routes through processFailed.
                            App.handler.post {
                                if (!OpenContextUtils.isActivityValid(mContext)) return@post
                                isLoading = false
                                mCreateResult = false

                                L.v(TAG, "合成失败了，1111111")
                                processFailed()
                            }
                        }
                    }.start()
                } else {
                    // Upload failure: the message in bean is shown in the top toast, and the
                    // loading screen stays up.
                    if (!TextEmptyUtil.isEmpty(bean)) {
                        App.handler.post {
                            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(bean)
                        }
                    }
                }
            }
        })
    }


    /**
     * Routes after a finished swap: mFrom 4 opens the pay page for non-VIP users and the guide
     * result page for VIP users; every other mFrom opens the result page; this screen is closed in
     * all cases.
     */
    fun processSuccess() {
        if (mRootIntentBean?.mFrom == 4) { //引导页背景替换生成页面，合成成功，则需要关闭建导页面
            var event = EventFinishGuideActivity()
            OpenEventBusUtil.post(event)

            if (!VipLocalConfigUtil.isVip) {//玩家不是vip才展示支付页面
                OpenJumpUtils.goPay(mContext, mRootIntentBean, 2)
            } else {
                L.v(TAG, "mRootIntentBean?.mType = :: ${mRootIntentBean?.mType}   ${mRootIntentBean?.mFrom}")
                OpenJumpUtils.goCreatorResultForGuide(mContext, 0, mRootIntentBean, mPhotoPath, mNewPath, mImageUrl)
            }
        } else {

            var event = EventFinishGuideActivity()
            OpenEventBusUtil.post(event)

            OpenJumpUtils.goCreatorResultForGuide(mContext, 0, mRootIntentBean, mPhotoPath, mNewPath, mImageUrl)
        }
        closePage()
    }

    /**
     * mFrom 3 opens the failure page and finishes; any other mFrom opens the pay page for non-VIP
     * users, while for VIP users neither branch navigates and this screen stays open.
     */
    fun processFailed() {
        if (mRootIntentBean?.mFrom == 3) {// 合成失败，则跳转到合成失败的页面
            OpenJumpUtils.goCreatorFailed(mContext, mPhotoPath, mRootIntentBean)
            finish()
        } else {
            if (!VipLocalConfigUtil.isVip) {//玩家不是vip才展示支付页面
                OpenJumpUtils.goPay(mContext, mRootIntentBean, 2)
            }
        }
    }

    /**
     * Loads an interstitial; load timeout, ad close and video error all end in processClose, while
     * show and video start only set mAdShowing.
     */
    private fun loadChaPingAd() {
        AdLoadUtils.loadNewChaPingAd(mContext, AdToponUtils.AD_ID_TEST_Cha_Ping, object : ILoad {
            override fun onMyLoadTimeOut() {
                //加载超时
                L.v(AdLoadUtils.TAG, "onMyLoadTimeOut:")
                processClose()
            }

            override fun onInterstitialAdShow(entity: ATAdInfo?) {
                mAdShowing = true
            }

            override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {
                mAdShowing = true
            }

            override fun onInterstitialAdClose(entity: ATAdInfo?) {
                L.v(AdLoadUtils.TAG, "onInterstitialAdClose:")
                processClose()
            }

            override fun onInterstitialAdVideoError(e: AdError?) {
                L.v(AdLoadUtils.TAG, "onInterstitialAdVideoError:  ${e?.fullErrorInfo}")
                processClose()
            }

        })
    }

    /**
     * Runs on App.handler and routes by mCreateResult: false goes to processFailed, true goes to
     * processSuccess, and null does nothing, because the swap result will route once it arrives.
     */
    private fun processClose() {
        App.handler.post {
            L.v(AdLoadUtils.TAG, "onInterstitialAdVideoError:")
            mAdShowing = false
            if (mCreateResult == false) {//合成失败
                L.v(TAG, "onAdFailedToLoad 广告加载失败 :: 合成失败，处理合成失败的情况")
                processFailed()
            } else if (mCreateResult == true) { //合成成功，但是广告还没展示，跳转

                L.v(TAG, "onAdFailedToLoad 广告加载失败 :: 合成成功，处理合成成功的情况")
                processSuccess()
            } else if (mCreateResult == null) {
                L.v(TAG, "onAdFailedToLoad 广告加载失败 :: 还没有合成完成，等待合成的结果，合成完由合成结果来处理")
            }
            L.v(TAG, "onAdFailedToLoad 广告加载失败 :: ")
        }
    }


    /**
     * While isLoading is true it shows the overlay and animates the bar toward 99, not 100;
     * otherwise it hides the overlay.
     */
    fun refreshLoadingState() {
        if (isLoading) {
            findViewById<RelativeLayout>(R.id.ll_loading_new)?.visibility = View.VISIBLE

            //加载进度条
            findViewById<LoadingProgressViewNew>(R.id.progress_bar_new)?.setCallback(object : LoadingProgressViewNew.LoadingCallback {
                // Progress callbacks are posted to the main Looper before the percentage text is
                // set, so they can come from any thread; progress 42 shows "42%".
                override fun onProgress(progress: Int) {
                    Handler(Looper.getMainLooper()).post {
                        (findViewById<TextView>(R.id.tv_progress_title))?.text = "$progress%"
                    }
                }
            })
            findViewById<LoadingProgressViewNew>(R.id.progress_bar_new)?.setProgress(99f)
            findViewById<LoadingProgressViewNew>(R.id.progress_bar_new)?.start()
        } else {
            findViewById<RelativeLayout>(R.id.ll_loading_new)?.visibility = View.GONE
        }
    }


    /**
     * Back does not finish directly; it opens the same exit dialog as the close button.
     */
    override fun onBackPressed() {
        showExitDlg()
    }

    /**
     * Posts the picture-exit event, destroys the banner and stops the tips before unregistering
     * from the event bus.
     */
    override fun onDestroy() {
        var event = CommonPictureExitEvent()
        OpenEventBusUtil.post(event)

        //销毁广告控件
        AdLoadUtils.destroyAdBanner(findViewById<FrameLayout>(R.id.adview_container))
        mRandomTextUtil?.stopPresenting()
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    private fun closePage() {
        finish()
    }

    /**
     * Confirming finishes this screen, and with mFrom 4 it first opens the main activity;
     * cancelling does nothing, so any swap in progress carries on.
     */
    private fun showExitDlg() {
        var dlg = CreatorExitDlg(mContext, object : CommonDlgCallBack<CreatorExitDlg> {
            override fun onSubmit(type: Int?, msg: String?, bean: CreatorExitDlg?) {
                if (mRootIntentBean?.mFrom == 4) {//引导页背景替换生成页面，关闭 生成页面，跳转进入到MainActivity中
                    OpenJumpUtils?.goMainActivity(mContext, false)
                }
                finish()
            }

            override fun onCancel(type: Int?, msg: String?, bean: CreatorExitDlg?) {
            }
        })
        dlg?.show()
    }

    /**
     * Shows the rating dialog over a blurred backdrop only while the stored "has shown" flag is
     * false; the flag is only read here.
     */
    private fun showCreatorCommentDlg() {
        var hasShow = SPSys.getBoolean("sp_key_creator_rate_dlg_has_show", false)
        if (hasShow == true) {
            L.v(TAG, "showCreatorCommentDlg :: 已经展示过了")
            return
        }
        L.v(TAG, "showCreatorCommentDlg :: 开始展示评分页面")
        var dlg = CreatorRateDlg(mContext, object : CommonDlgCallBack<CreatorRateDlg> {
            override fun onSubmit(type: Int?, msg: String?, bean: CreatorRateDlg?) {
                (findViewById(R.id.center_blur) as? BlurView?)?.visibility = View.GONE

                // The dialog reports the score in type; null becomes -1, so no review starts.
                var score = type ?: -1

                // Only scores of 3 or more start the in-app review; 1 or 2 just close the blur.
                if (score > 2) {//引导评分
                    if (OpenContextUtils.isActivityValid(mContext)) {
                        val activity = mContext as FragmentActivity
                        val review = CreatorRateUtil(activity)
                        review?.startInAppReview(activity)
                    }
                }
            }

            override fun onCancel(type: Int?, msg: String?, bean: CreatorRateDlg?) {
            }
        })

        dlg?.show()
        ((findViewById(R.id.center_blur) as? BlurView?))?.visibility = View.VISIBLE

        //blur
        (findViewById(R.id.center_blur) as? BlurView?)?.setClipToOutline(true)
        (findViewById(R.id.center_blur) as? BlurView?)?.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                (findViewById(R.id.center_blur) as? BlurView?)?.background?.getOutline(outline)
                outline.alpha = 1f // 设置 outline 的透明度
            }
        })

        // The window background is used as the clear drawable, so see-through areas of the blurred
        // root are filled before the radius 3 blur is applied.
        val windowBackground = window.decorView.background
        // set this background to the BlurView
        (findViewById(R.id.center_blur) as? BlurView?)?.let { blurView: BlurView? ->
            blurView?.setupWith(findViewById(R.id.rl_root), BlurUtils.getBlurAlgorithm(mContext))
                ?.setFrameClearDrawable(
                    windowBackground
                )?.setBlurRadius(3f)
        }
    }

    /**
     * The percentage title uses the bold font, and the progress label and tips use the common
     * font.
     */
    private fun setTypeFace() {
        OpenFontUtils.setBoldTextView(findViewById(R.id.tv_progress_title) as TextView?)
        OpenFontUtils.setCommonTextView(
            findViewById(R.id.tv_progress_new) as TextView?,
            findViewById(R.id.tv_creating_tips) as TextView?
        )
    }
}
