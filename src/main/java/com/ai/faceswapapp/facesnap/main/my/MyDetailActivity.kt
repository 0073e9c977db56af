/*
 * Shows one saved result from the user's works list. It reads a LocalPhotoBean and an optional
 * file path from the launching intent and loads a generated bitmap and an original bitmap. Holding
 * the switch button compares the two, and the screen can save the generated image to the album,
 * share it or delete the record. onCreate picks the paths by bean kind (demo photo, type 0, or
 * type 1/2), preBitmap decodes them, and init sizes the views and wires the listeners. For type 0
 * results, recommended templates from HomeUtils root data fill up to six card slots.
 */
package com.ai.faceswapapp.facesnap.main.my

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.firebase.FireVideoAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.creator.utils.StoragePermissionHelper
import com.ai.faceswapapp.facesnap.main.creator.utils.saveToAlbum
import com.ai.faceswapapp.facesnap.main.filter.utils.FilterTaskManager
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.home.widget.RoundImageView
import com.ai.faceswapapp.facesnap.main.my.bean.EventMyDelete
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.share.ShareBean
import com.ai.faceswapapp.facesnap.main.video.utils.VideoTaskManager
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.LocalDemoPhotoUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.imageloader.ImgUtil
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import com.ai.faceswapapp.facesnap.utils.mob.EventShareCloseLoading
import com.ai.faceswapapp.facesnap.widget.OpenLoadingDialog
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.anythink.core.api.ATAdInfo
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * Registered with the event bus from onCreate until onDestroy so it can receive
 * EventShareCloseLoading.
 */
class MyDetailActivity : FragmentActivity() {


    private var TAG: String = "MyDetailActivityLog"
    private var mContext: FragmentActivity? = null
    /**
     * Result image shown by default and the one written to the album; it stays null if decoding
     * fails, and then saving only shows the generation-failed toast.
     */
    private var mBitmapGenerated: Bitmap? = null
    /**
     * Before image shown only while the switch is pressed; when null, pressing changes the icon
     * but keeps the generated image on screen.
     */
    private var mBitmapLocalPrepare: Bitmap? = null
    /**
     * Taken from the "key_photo_path" extra; preBitmap reads it only for non-demo beans, and when
     * non-empty it replaces the bitmap decoded in onCreate.
     */
    private var mFilePath: String? = null
    /**
     * Set in onCreate from the original-photo field matching the bean's type, then decoded into
     * mBitmapLocalPrepare by preBitmap.
     */
    private var mLocalSelectFilePath: String? = null

    private var mLocalPhotoBean: LocalPhotoBean? = null

    /**
     * Parallel to mArrImageView: index i of both lists is the same template slot, and
     * showTemplates writes the card and the image by that shared index.
     */
    private val mArrCardView = ArrayList<CardView>()
    private val mArrImageView = ArrayList<ImageView>()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration comes before super.onCreate and is undone in onDestroy.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_my_detail)
        OpenUtils.setStatusBarDark(this)

        mContext = this@MyDetailActivity
        // The as? cast yields null when the extra is missing or of another class; then no branch
        // below matches and both bitmaps depend only on mFilePath.
        mLocalPhotoBean = intent?.getSerializableExtra("key_photo_bean") as? LocalPhotoBean
        mFilePath = intent?.getStringExtra("key_photo_path")
        // Demo beans win over any type value; here they are only logged, and their bitmaps come
        // from LocalDemoPhotoUtils in preBitmap.
        if (mLocalPhotoBean?.is_local_demo_photo()==true) { // 是否为 本地假的引导页的这边来的模版的任务  
            L.v(TAG, "换脸的模版的任务id:: " + mLocalPhotoBean?.id)


            // 取出所有的任务
            val tempTaskList = LocalPhotoMyManager.getAll()
            for (localPhotoBean in tempTaskList) {
                L.v(TAG, "所有的任务id: " + localPhotoBean.id)
            }
        } else if (mLocalPhotoBean?.type == 0) {
            val fileAfter = File(mLocalPhotoBean?.photo_path)
            // Decoded now from the bean's path; preBitmap can overwrite it when the intent also
            // carried a non-empty path.
            mBitmapGenerated = ImageUtils.fileToBitmap(fileAfter)

            L.v(TAG, "换脸的任务id:: " + mLocalPhotoBean?.id)


            // 取出所有的任务
            val tempTaskList = LocalPhotoMyManager.getAll()
            for (localPhotoBean in tempTaskList) {
                L.v(TAG, "所有的任务id: " + localPhotoBean.id)
            }


            mLocalSelectFilePath = mLocalPhotoBean?.original_photo_path

            L.v(TAG, "本地原始图片的路径:: mLocalPhotoBean = " + mLocalPhotoBean)

        }else if (mLocalPhotoBean?.type == 1 ||  mLocalPhotoBean?.type == 2) { // 滤镜
            val fileAfter = File(mLocalPhotoBean?.video_image_generate_photo_path)
            mBitmapGenerated = ImageUtils.fileToBitmap(fileAfter)
            L.v(TAG, "AI滤镜的任务id:: " +   mLocalPhotoBean?.video_image_id)
            mLocalSelectFilePath = mLocalPhotoBean?.video_image_original_photo_path

            L.v(TAG, "本地原始图片的路径:: mLocalPhotoBean = " + mLocalPhotoBean)

        }


        mArrCardView.clear()
        mArrImageView.clear()

        // The order of these adds fixes the slot numbers 0 to 5, so at most six recommended
        // templates can ever be shown.
        mArrCardView.add(findViewById(R.id.cardview_template_0))
        mArrCardView.add(findViewById(R.id.cardview_template_1))
        mArrCardView.add(findViewById(R.id.cardview_template_2))
        mArrCardView.add(findViewById(R.id.cardview_template_3))
        mArrCardView.add(findViewById(R.id.cardview_template_4))
        mArrCardView.add(findViewById(R.id.cardview_template_5))

        mArrImageView.add(findViewById(R.id.image_template_0))
        mArrImageView.add(findViewById(R.id.image_template_1))
        mArrImageView.add(findViewById(R.id.image_template_2))
        mArrImageView.add(findViewById(R.id.image_template_3))
        mArrImageView.add(findViewById(R.id.image_template_4))
        mArrImageView.add(findViewById(R.id.image_template_5))

        // preBitmap fills the two bitmaps that init's posted block and the press handlers later
        // display, so it has to run first.
        preBitmap()
        init()
        setTypeface()
      val scrollView =   findViewById<ScrollView>(R.id.scroll_view)
        OverScrollDecoratorHelper.setUpOverScroll(scrollView)

        FireVideoAnalyticsUtil.show_work_details_page()

    }

    /**
     * Starts a timer under the same key that onPause ends, so every visible stretch of the screen
     * is reported as its own duration.
     */
    override fun onResume() {
        super.onResume()
        RunTimeUtils.start("MyDetailActivity")
    }

    override fun onPause() {
        super.onPause()
        val time = RunTimeUtils.end("MyDetailActivity")
        FireVideoAnalyticsUtil.show_work_details_page_duration(time)
    }

    /**
     * Demo beans get both images from bundled demo assets by index; all other beans decode files,
     * and each decode is guarded separately so either bitmap may remain null.
     */
    private fun preBitmap() {
        if (mLocalPhotoBean?.is_local_demo_photo()==true) { // 本地预设的模版图片

            var order_demo_photo=mLocalPhotoBean?.local_demo_photo_index // 在所有的图片中第多少张图片
            var order_fake_guide_photo= mLocalPhotoBean?.local_fake_guide_photo_index // 在假的引导页中的所有的图片中 第多少张图片

            L.v(TAG, "准备生成的模版图片的序号666: " + order_demo_photo +"   " + order_fake_guide_photo+"   " + mLocalPhotoBean)




            // The generated demo image needs both indices, while the original is looked up by the
            // demo photo index alone.
            mBitmapGenerated=LocalDemoPhotoUtils.getAfterBitmap(mContext,order_demo_photo,order_fake_guide_photo)
            L.v(TAG, "mBitmap是否为空:: " + (mBitmapGenerated==null) )



            mBitmapLocalPrepare= LocalDemoPhotoUtils.getOriginalBitmap(mContext,order_demo_photo)
            L.v(TAG, "mBitmap是否为空:: " + (mBitmapLocalPrepare==null) )


        }else{ // 通过路径来获取的图片
            if (!TextEmptyUtil.isEmpty(mFilePath)) {
                val fileAfter = File(mFilePath)
                mBitmapGenerated = ImageUtils.fileToBitmap(fileAfter)
            }
            if (!TextEmptyUtil.isEmpty(mLocalSelectFilePath)) {
                val fileBefore = File(mLocalSelectFilePath)

                mBitmapLocalPrepare = ImageUtils.fileToBitmap(fileBefore)
            }
        }


    }

    /**
     * Only request code 100 is handled and only the first grant result is checked; a denial opens
     * the app settings page instead of asking again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload()
            } else {
                OpenUtils.openAppSettings(mContext)
            }

        }
    }


    /**
     * Sizes the main image and template cards, chooses whether to show recommendations and
     * attaches all click and touch handlers.
     */
    private fun init() {
        // The sizing runs in a post on the image view, after the view is attached. It uses the
        // cached screen width rather than the view's measured width.
        findViewById<RoundImageView>(R.id.image_src_bg)?.post {
            val screen_width = OpenScreenUtil.WIDTH

            // Example: a 1080 px wide screen at 3x density gives 1080 - 150 = 930 px wide and 930
            // * 4 / 3 = 1240 px tall, a 3:4 frame.
            val image_width = screen_width - OpenScreenUtil.dp2px(50)
            val image_height = (image_width * 4.0f / 3.0f).toInt()

            var params = findViewById<RoundImageView>(R.id.image_src_bg)?.layoutParams as? RelativeLayout.LayoutParams
            params?.width = image_width
            params?.height = image_height
            findViewById<RoundImageView>(R.id.image_src_bg)?.layoutParams = params
            //图标不占阴影高度
            val shadowBottomHeight = OpenScreenUtil.dp2px( 1)
            val mDefaultConnerRadius = OpenScreenUtil.dp2pxF( 16f)
            findViewById<RoundImageView>(R.id.image_src_bg)?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    //设置左边，顶部距离，留出阴影区域
                    outline.setRoundRect(0, shadowBottomHeight, view.width, view.height - shadowBottomHeight, mDefaultConnerRadius)
                }
            }
            findViewById<RoundImageView>(R.id.image_src_bg)?.clipToOutline = true
            findViewById<RoundImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapGenerated)


            // Three cards per row share the width minus 70 dp. On the same 1080 px, 3x screen each
            // card is (1080 - 210) / 3 = 290 px wide and 386 px tall after truncation.
            val card_width = ( screen_width - OpenScreenUtil.dp2px(70)) / 3
            val card_height = (card_width * 4.0f / 3.0f).toInt()
            for (card in mArrCardView) {
                setParam(card,card_width,card_height)
            }
            // Only face-swap results (type 0) get recommendations; filter results hide that
            // section.
            if (  mLocalPhotoBean?.type == 0){
                showTemplates()
            }else if (  mLocalPhotoBean?.type == 1 || mLocalPhotoBean?.type == 2 ){
                findViewById<RelativeLayout>(R.id.rl_recommend_layout)?.visibility = View.GONE
            }

        }





        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {

            finish()

        }

        // The long click and ACTION_DOWN both show the original image. The touch listener returns
        // false, so the long click still fires, and ACTION_UP or ACTION_CANCEL restores the
        // result.
        findViewById<RelativeLayout>(R.id.rl_switch)?.setOnLongClickListener {

            onPressDown()
            return@setOnLongClickListener true
        }

        findViewById<RelativeLayout>(R.id.rl_switch).setOnTouchListener { v, event ->

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    onPressDown()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onPressUp()
                }
            }
            return@setOnTouchListener false
        }

        findViewById<LinearLayout>(R.id.ll_submit_upload)?.setOnClickListener {

            FireBaseAnalyticsUtil.clickSaveAlbum()

            // When permission is missing a request is made, and the save then continues from
            // onRequestPermissionsResult if it is granted.
            if (!StoragePermissionHelper.checkStoragePermission(this,"image")) {   // 是否有相册的权限
                StoragePermissionHelper.requestStoragePermission(this,"image")
            } else {
                startDownload()

            }


        }

        findViewById<ImageView>(R.id.image_share)?.setOnClickListener {
            showShareDlg()

        }


        findViewById<ImageView>(R.id.image_delete)?.setOnClickListener {
            showDeleteDlg()
        }
    }


    /**
     * Switches the icon and shows the original image for as long as the finger is down.
     */
    private fun onPressDown() {
        findViewById<ImageView>(R.id.image_switch)?.setImageResource(R.drawable.icon_creator_result_normal)
        if (mBitmapLocalPrepare != null) {
            findViewById<RoundImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapLocalPrepare)
        }

    }


    /**
     * Puts back the result icon and the generated image; a null generated bitmap leaves whatever
     * is showing.
     */
    private fun onPressUp() {
        findViewById<ImageView>(R.id.image_switch)?.setImageResource(R.drawable.icon_creator_result_model)


            if (mBitmapGenerated != null) {


                findViewById<RoundImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapGenerated)
            }

    }


    // 展示推荐模版  
    private fun showTemplates() {


        // Picks recommended templates in one of two modes: the "Trending" list when the result
        // came from an mType 0 intent, or otherwise the section the result's own template came
        // from.
        val rootIntentBean = mLocalPhotoBean?.rootIntentBean

        // Walks the Trending sections in order and their templates in order until six slots are
        // used. Example: sections of 4 and 5 templates fill slots 0–3 from section 0 and slots 4–5
        // from section 1's first two.
        if (rootIntentBean != null && rootIntentBean.mType == 0) {

            findViewById<RelativeLayout>(R.id.rl_recommend_layout)?.visibility = View.VISIBLE
            val key = "Trending"
            var refIndex = 0

            val root_data = HomeUtils.getRoot_Data()
            val mArr = root_data[key]
            mArr?.let {
                mArr.forEachIndexed { i, section ->
                    if (refIndex < mArrCardView.size) {
                        section.templates?.forEachIndexed { j, it ->
                            if (refIndex < mArrCardView.size) {
                                // img freezes the slot number for the asynchronous callback,
                                // because refIndex keeps advancing; the logs inside the callback
                                // print refIndex's later value.
                                val img = refIndex
                                // Each template is tagged with its section type and position
                                // before its image loads.
                                it?.local_section_type = section.sectionType
                                it?.local_section_index = i
                                it?.local_template_index = j
                                val cardView = mArrCardView[img]
                                // The card becomes visible before its image loads, but its click
                                // handler is attached only on a successful load, so a failed load
                                // leaves a visible card that does nothing.
                                cardView?.visibility = View.VISIBLE
                                L.v(TAG,"url_after ${img}  ${refIndex}: " + it.url_after )
                                ImgUtil.getInstance().loadUrlToBitmap(this, it.url_after, object : ImgUtil.BitmapCallback {
                                    override fun onSuccess(bitmap: Bitmap?) {
                                        bitmap?.let { bitmap ->
                                            L.v(TAG,"bitmap ${img}  ${refIndex}: " + it?.url_after )
                                            L.v(TAG,"bitmap ${img}  ${refIndex}: " + mArrImageView[img] )
                                           val imageView = mArrImageView[img]
                                            imageView?.setImageBitmap(bitmap)


                                            setSectionClick(mArrCardView[img], key,i, j)
                                        }
                                    }

                                    override fun onError(e: Exception?) {

                                    }
                                })
                                refIndex++
                            }
                        }
                    }
                }


            } ?: run {
                // If the Trending key is absent from root data, the whole recommendation block is
                // hidden.
                findViewById<RelativeLayout>(R.id.rl_recommend_layout)?.visibility = View.GONE
            }


        } else {
            // Needs a non-empty key and both indices of at least 0. Elvis binds tighter than >, so
            // a null index becomes -1 and fails the check.
            if (!TextEmptyUtil.isEmpty(rootIntentBean?.mKey) && rootIntentBean?.mSectionIndex ?: -1 > -1 && rootIntentBean?.mTemplateIndex ?: -1 > -1) {
                findViewById<RelativeLayout>(R.id.rl_recommend_layout)?.visibility = View.VISIBLE
                val key = rootIntentBean?.mKey ?: ""

                val root_data = HomeUtils.getRoot_Data()
                val mArr = root_data[key]
                // First fills slots with the templates of the result's own section, in order, up
                // to six.
                val section = mArr?.get(rootIntentBean?.mSectionIndex!!)
                L.v(TAG, "showTemplates key: " + rootIntentBean?.mKey )

                var refIndex = 0
                section?.templates?.forEachIndexed { j, it ->
                    if (refIndex < mArrCardView.size) {
                        val img = refIndex
                        val cardView = mArrCardView[img]
                        cardView?.visibility = View.VISIBLE
                        ImgUtil.getInstance().loadUrlToBitmap(this, it.url_after, object : ImgUtil.BitmapCallback {
                            override fun onSuccess(bitmap: Bitmap?) {
                                bitmap?.let { bitmap ->
                                    mArrImageView[img]?.setImageBitmap(bitmap)
                                    // Clicking opens the creator for the result's own section and
                                    // template j.
                                    setSectionClick(mArrCardView[img], rootIntentBean?.mKey,rootIntentBean?.mSectionIndex, j)
                                }
                            }

                            override fun onError(e: Exception?) {

                            }
                        })
                        refIndex++
                    }
                }



                // Tops up from the other sections of the same key, skipping the source section,
                // only while fewer than five slots are used. Example: a source section of 3
                // templates leaves slots 3–5 for other sections; one of exactly 5 adds nothing
                // more.
                if (refIndex >= 0 && refIndex < mArrCardView.size - 1) {
                    mArr?.forEachIndexed { section_index, other_section ->
                        if (rootIntentBean?.mSectionIndex != section_index) {
                            if (refIndex < mArrCardView.size) {
                                other_section.templates?.forEachIndexed { template_index, it ->
                                    if (refIndex < mArrCardView.size) {
                                        val img = refIndex
                                        it?.local_section_type = other_section.sectionType
                                        it?.local_section_index = section_index
                                        it?.local_template_index = template_index

                                        val cardView = mArrCardView[img]
                                        cardView?.visibility = View.VISIBLE
                                        ImgUtil.getInstance().loadUrlToBitmap(this, it.url_after, object : ImgUtil.BitmapCallback {
                                            override fun onSuccess(bitmap: Bitmap?) {
                                                bitmap?.let { bitmap ->
                                                    mArrImageView[img]?.setImageBitmap(bitmap)
                                                    setSectionClick(mArrCardView[img], rootIntentBean?.mKey, section_index, template_index)
                                                }
                                            }

                                            override fun onError(e: Exception?) {

                                            }
                                        })
                                        refIndex++
                                    }
                                }
                            }
                        }

                    }
                }

            } else {
                findViewById<RelativeLayout>(R.id.rl_recommend_layout)?.visibility = View.GONE
            }
        }


    }

    /**
     * Applies the size only through LinearLayout params; with any other parent type the cast
     * yields null.
     */
    private fun setParam(card_view: CardView?, w:Int,h:Int ){
        var params1 = card_view?.layoutParams as? LinearLayout.LayoutParams

        params1?.width =w
        params1?.height = h

        card_view?.layoutParams = params1
    }

    /**
     * Loads a rewarded ad. Both a load timeout and closing the ad continue to startDownload
     * through App's handler, while the reward callback itself does nothing.
     */
    private fun loadJiLiAd() {

        AdLoadUtils.loadNewJiLiAd(mContext, AdToponUtils.getAD_ID_TEST_Ji_Li(), object : ILoad {

            override fun onMyLoadTimeOut() {

                App.getHandler().post {
                    startDownload()
                }
            }

            override fun onReward(revardItem: ATAdInfo?) {

            }

            override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
                // Clears the loaded flag and bumps AdUtils' total count before the save is posted.
                AdLoadUtils.setMHasLoadAd(false)

                AdUtils.addTotalCount()


                App.getHandler().post {
                    startDownload()
                }




            }
        })
    }


    /**
     * Non-VIP users are sent to the pay screen with -1 and nothing is saved. Otherwise the
     * generated bitmap is written as a PNG at quality 100, and a null uri from saveToAlbum counts
     * as a failed save.
     */
    private fun startDownload() {


        if (!VipLocalConfigUtil.isVip()) {
            OpenJumpUtils.goCommonPay(mContext, -1)


            return

        }

        if (mBitmapGenerated != null) {
            try {
                val time = System.currentTimeMillis()
                // The millisecond timestamp makes each saved name distinct across saves made at
                // least a millisecond apart.
                val name = "facesnap_${time}.png"

                val uri = mBitmapGenerated?.saveToAlbum(mContext!!, name, null, 100)




                L.v("保存的图片路径::       文件是否存在::     uri=" + uri)

                // The result toast is shown 100 ms later on the main looper, choosing the text by
                // whether an album uri came back.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    run {


                        val text: String?
                        if (uri == null) {
                            text = resources?.getString(R.string.toast_download_failed)
                        } else {
                            text = resources?.getString(R.string.toast_download_successful)
                        }
                        findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(text)
                    }
                }, 100)
            } catch (e: Exception) {
                e.printStackTrace()
                val text = resources?.getString(R.string.toast_generation_failed_return_home_try_again)
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(text)

            }
        } else {
            val text = resources?.getString(R.string.toast_generation_failed_return_home_try_again)
            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(text)

        }


    }


    /**
     * Each click builds a fresh RootIntentBean with mType 1 and mFrom 3 plus the captured key and
     * indices, then opens the creator screen with it.
     */
    private fun setSectionClick(card_view: CardView?, key: String?, index_section: Int?, index_template: Int?) {

        card_view?.setOnClickListener {
            val rootIntentBean = RootIntentBean()
            rootIntentBean.mType = 1
            rootIntentBean.mKey = key
            rootIntentBean.mSectionIndex = index_section
            rootIntentBean.mTemplateIndex = index_template
            rootIntentBean.mFrom = 3
            OpenJumpUtils.goCreatorPre(mContext, rootIntentBean)

        }

    }


    /**
     * The share image URL comes from the demo assets for demo beans, from image_url for type 0 and
     * from video_image_image_url for types 1 and 2; any other bean shares a null URL.
     */
    private fun showShareDlg() {

        var fileBefore:String?=null
        var url:String?=null
        if (mLocalPhotoBean?.is_local_demo_photo()==true) {

            var order_demo_photo=mLocalPhotoBean?.local_demo_photo_index
            var order_fake_guide_photo= mLocalPhotoBean?.local_fake_guide_photo_index
            L.v(TAG, "准备生成的模版图片的序号777: " + order_demo_photo +"   " + order_fake_guide_photo+"   " + mLocalPhotoBean)
            url=LocalDemoPhotoUtils.getAfterUrl(order_demo_photo,order_fake_guide_photo)

            L.v(TAG, "url: " +url)

        }
        else if (mLocalPhotoBean?.type == 0) { // 换脸的任务
            fileBefore = mLocalPhotoBean?.image_url

            url=fileBefore

            L.v(TAG, "本地原始图片的路径:: mLocalPhotoBean22 = " + fileBefore)
        } else if (mLocalPhotoBean?.type == 1 ||  mLocalPhotoBean?.type == 2) { // 滤镜
            fileBefore = mLocalPhotoBean?.video_image_image_url
            url=fileBefore
            L.v(TAG, "本地原始图片的路径:: mLocalPhotoBean33 = " + fileBefore)
        }


        L.v(TAG, "--------- url : " + url)
        val shareBean = ShareBean()
        shareBean.setShareTitle("Portix")
        shareBean.setShareContent("")
        shareBean.image_url = url
        var shareToastSuccessText=mContext?.resources?.getString(R.string.toast_share_succesfull)
        var shareToastFailText=mContext?.resources?.getString(R.string.toast_share_failed)
        shareBean.mShareToastSuccessText=shareToastSuccessText
        shareBean.mShareToastFailText=shareToastFailText
        // Confirming in the share dialog only posts showLoading; the loading dialog is later
        // closed by EventShareCloseLoading or by its timer.
        val shareDlg = MyDetailShareDlg(this, shareBean, MyDetailShareDlg.FROM_MY_DETAIL, object : CommonDlgCallBack<MyDetailShareDlg> {

            override fun onSubmit(intValue: Int?, strValue: String?, bean: MyDetailShareDlg?) {

                App.getHandler().post {
                    showLoading()
                }



            }

            override fun onCancel(intValue: Int?, strValue: String?, bean: MyDetailShareDlg?) {

            }

        })
        shareDlg.show()




    }

    /**
     * Holds at most one loading dialog; showLoading dismisses any previous one before creating a
     * new one.
     */
    private var mOpenLoadingDialog: OpenLoadingDialog? = null
    fun showLoading(content : String="") {  //展示进度
        if (mOpenLoadingDialog!=null) {
            mOpenLoadingDialog?.dismiss()
            mOpenLoadingDialog = null
        }

        L.v(TAG, "开始展示加载")
        mOpenLoadingDialog = OpenLoadingDialog(this, content)
        mOpenLoadingDialog?.show()


        // Every call schedules a hide after 8000 ms. It is not cancelled by an earlier event, so
        // it closes whatever dialog the field holds when it fires.
        App.getHandler().postDelayed(Runnable {  //8秒后关闭
            run {
                hideLoading()
                L.v(TAG, "五秒后自动关闭下")
            }
        }, 8000)

    }

    /**
     * Dismisses the dialog but keeps the reference; showLoading and onDestroy are where it is set
     * back to null.
     */
    fun hideLoading() {   //消除进度条显示

        mOpenLoadingDialog?.dismiss()


    }




    private fun showDeleteDlg() {


        val myDeleteDlg = MyDetailDeleteDlg(this, object : CommonDlgCallBack<MyDetailDeleteDlg> {

            // The delete goes to the store that owns the record: LocalPhotoMyManager by id for
            // demo and type 0, VideoTaskManager for type 1 and FilterTaskManager for type 2, the
            // last two by video_image_id.
            override fun onSubmit(intValue: Int?, strValue: String?, bean: MyDetailDeleteDlg?) {


                var text:String?=null
                if (mLocalPhotoBean?.is_local_demo_photo()==true) { // 本地预设的模版图片
                    L.v(TAG, "换脸的模版的任务id:: " + mLocalPhotoBean?.id)
                    LocalPhotoMyManager.delete(mLocalPhotoBean?.id)

                } else if (mLocalPhotoBean?.type == 0) { // 换脸的任务
                    L.v(TAG, "删除换脸部分对应类型的任务11 " + mLocalPhotoBean?.id)
                    LocalPhotoMyManager.delete(mLocalPhotoBean?.id)

                } else if (mLocalPhotoBean?.type == 1) { // 滤镜
                    L.v(TAG, "删除滤镜部分对应类型的任务22 " + mLocalPhotoBean?.id)
                    VideoTaskManager.delete(mLocalPhotoBean?.video_image_id)
                } else if (mLocalPhotoBean?.type == 2) { // 滤镜
                    L.v(TAG, "删除滤镜部分对应类型的任务 " + mLocalPhotoBean?.id)
                    FilterTaskManager.delete(mLocalPhotoBean?.video_image_id)
                }

                // EventMyDelete is posted after every branch, including when no branch matched,
                // and then the screen closes.
                val delete = EventMyDelete()
                OpenEventBusUtil.post(delete)

                text=resources?.getString(R.string.ads_toast_delete_successful)
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(text)
                finish()


            }

            override fun onCancel(intValue: Int?, strValue: String?, bean: MyDetailDeleteDlg?) {

            }
        })
        myDeleteDlg.show()

    }



    /**
     * Applies the bold font to the recommendation title and the download button text.
     */
    fun setTypeface() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_recommend_text), findViewById<TextView>(R.id.tv_download_submit))
    }




    /**
     * Dismisses any open loading dialog and unregisters from the event bus before the activity is
     * torn down.
     */
    override fun onDestroy() {
        mOpenLoadingDialog?.dismiss()
        mOpenLoadingDialog = null
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }


    /**
     * Receives EventEmpty and ignores it.
     */
    @Subscribe
    fun onEvent(event: EventEmpty) {

    }


    /**
     * The hide is posted to App's handler, because with greenrobot's default delivery mode the
     * event arrives on whichever thread posted it.
     */
    @Subscribe
    fun onEvent(event: EventShareCloseLoading) {
     L.v(TAG, "收到了关闭分享弹窗的请求")

        App.getHandler().post {
            hideLoading()
        }

    }



}
