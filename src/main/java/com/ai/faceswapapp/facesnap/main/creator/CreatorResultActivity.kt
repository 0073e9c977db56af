/*
 * Shows a generated image on a 3:4 card and lets the user hold a switch button to compare it with
 * the source image, save it to the gallery, or share it to three social apps. onCreate reads the
 * intent extras into fields, preBitmap turns them into two bitmaps and fills the share bean, and
 * init wires the views to those bitmaps, so that order must hold. Saving passes a
 * storage-permission check and then a VIP check before the bitmap is written. Leaving the screen
 * either just finishes or first reopens the main screen, depending on whether the main activity
 * instance is still valid.
 */
package com.ai.faceswapapp.facesnap.main.creator

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.creator.utils.StoragePermissionHelper
import com.ai.faceswapapp.facesnap.main.creator.utils.saveToAlbum
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.ImageUtils
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.share.ShareBean
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.LocalDemoPhotoUtils
import com.ai.faceswapapp.facesnap.utils.OpenContextUtils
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
import com.ai.faceswapapp.facesnap.utils.mob.ShareJavaUtil
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

import java.io.File

import org.greenrobot.eventbus.Subscribe

class CreatorResultActivity : FragmentActivity() {

    private val TAG = "CreatorResultActivityLog"

    private var mContext: FragmentActivity? = null
    /**
     * Path of the generated image file; it is decoded into mBitmapGenerated only when it is not
     * empty.
     */
    private var mGeneratedFilePath: String? = null
    /**
     * Remote image address copied into the share bean in the file-path branch; it is never used
     * for display.
     */
    private var mImageUrl: String? = null
    /**
     * The result bitmap; when it is null the card shows the app icon, and saving shows only the
     * failure toast.
     */
    private var mBitmapGenerated: Bitmap? = null
    // 上传的，来源
    private var mFrom: Int? = 0
    /**
     * Source bitmap shown while the switch is pressed; when it is null, pressing leaves the result
     * on screen.
     */
    private var mBitmapLocalPrepare: Bitmap? = null
    private var mLocalSelectFilePath: String? = null
    private var mHasClickHome = false
    private var mRootIntentBean: RootIntentBean? = null

    /**
     * Share payload reused by all three share buttons; onCreate sets its toast texts and preBitmap
     * sets its title, content and image address.
     */
    private var mShareBean = ShareBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and unregistered in onDestroy, so events can reach
        // onEvent for the whole life of the activity.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_creator_result)
        OpenUtils.setStatusBarDark(this@CreatorResultActivity)

        // intent.getStringExtra
        mLocalSelectFilePath = intent?.getStringExtra("key_local_select_photo_path")
        mFrom = intent?.getIntExtra("key_from", 0)
        mGeneratedFilePath = intent?.getStringExtra("key_photo_path")
        mImageUrl = intent?.getStringExtra("key_image_url")
        // A missing extra, or one that is not a RootIntentBean, yields null, which sends preBitmap
        // into its file-path branch.
        mRootIntentBean = intent?.getSerializableExtra("key_root_intent_bean") as? RootIntentBean

        // Assigned before preBitmap runs, because the demo-photo loaders receive mContext.
        mContext = this@CreatorResultActivity

        FireBaseAnalyticsUtil.showMainSavePage();

        mShareBean.mShareToastSuccessText = mContext?.resources?.getString(R.string.toast_share_succesfull)
        mShareBean.mShareToastFailText = mContext?.resources?.getString(R.string.toast_share_failed)

        L.v(TAG, "mRootIntentBean?.mType = :: " + mRootIntentBean?.mType + "  type:"
                + mRootIntentBean?.mFrom + "  path:" + mGeneratedFilePath
                + "   是否是看广告过来的: " + mRootIntentBean?.mHasLookAds)
        // preBitmap must run before init, because init's listeners and its posted layout step read
        // the bitmaps that preBitmap fills.
        preBitmap()
        init()
        setTypeface()
    }

    private fun preBitmap() {
        val bean = this.mRootIntentBean
        // Only a root bean with mType 2 and mFrom 4 loads images from LocalDemoPhotoUtils by the
        // two indexes; every other case, including a null bean, decodes files from the intent
        // paths.
        if (bean != null && bean.mType == 2 && bean.mFrom == 4) {
            val faceDemoIndex: Int? = bean.mFaceDemoIndex
            val guideModelIndex: Int? = bean.mGuideModelIndex
            L.v(TAG, "准备生成的模版图片的序号555: " + bean.mFrom + "  " + bean.mType + " " +
                    bean.mFaceDemoIndex + "   " + bean.mGuideModelIndex + "   " + bean.toString())

            // 加载预览图
            this.mBitmapGenerated =
                LocalDemoPhotoUtils.getAfterBitmap(this.mContext, faceDemoIndex, guideModelIndex)
            L.v(TAG, "mBitmap是否为空:: " + (this.mBitmapGenerated == null))

            val afterUrl = LocalDemoPhotoUtils.getAfterUrl(faceDemoIndex, guideModelIndex)
            this.mShareBean.shareTitle = "FaceSnap"
            this.mShareBean.shareContent = ""
            this.mShareBean.image_url = afterUrl

            // 加载原始图
            this.mBitmapLocalPrepare =
                LocalDemoPhotoUtils.getOriginalBitmap(this.mContext, faceDemoIndex)
            L.v(TAG, "mBitmap是否为空:: " + (this.mBitmapLocalPrepare == null))
        } else {

            // An empty or null path leaves both mBitmapGenerated and the share bean's title,
            // content and address unset, so a share then carries only the toast texts.
            if (TextEmptyUtil.isEmpty(mGeneratedFilePath) == false) {
                // 加载预览图
                mBitmapGenerated = ImageUtils.fileToBitmap(File(mGeneratedFilePath))

                mShareBean
                    .apply { shareTitle = "FaceSnap"
                        shareContent = ""
                        image_url = mImageUrl}
            }


            // Decoded independently of the result path, so a source image can exist without a
            // result, and the reverse.
            if (TextEmptyUtil.isEmpty(mLocalSelectFilePath) == false) {
                // 原始图
                mBitmapLocalPrepare = ImageUtils.fileToBitmap(File(mLocalSelectFilePath))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reset on each resume. The timer started here is stopped in onPause under the same key,
        // which then reports the elapsed time, so both calls must use the same key.
        AdLoadUtils.mHasLoadAd = false
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainSavePageKey)
    }

    override fun onPause() {
        super.onPause()
        RunTimeUtils.end(FireBaseAnalyticsUtil.mainSavePageKey).run {
            FireBaseAnalyticsUtil.showMainSavePageDuration(this)
        }
    }

    private fun init() {
        // Posted so it runs after the view is attached. The card width is the screen width minus
        // 56dp and the height is four thirds of that width; for example, WIDTH 1080 with dp2px(56)
        // returning 168 gives w 912 and h 1216.
        findViewById<CardView>(R.id.cardview_src_bg)?.post(Runnable {
            val w: Int = OpenScreenUtil.WIDTH - OpenScreenUtil.dp2px(56);
            // 3:4
            val h: Int = (w * 4f / 3).toInt()

            // If the card's parent is not a RelativeLayout, the cast yields null and the card
            // keeps its layout size.
            val params = findViewById<CardView>(R.id.cardview_src_bg)?.layoutParams as? RelativeLayout.LayoutParams
            params?.width = w
            params?.height = h
            findViewById<CardView>(R.id.cardview_src_bg)?.layoutParams = params

            if (mBitmapGenerated != null) {
                findViewById<ImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapGenerated)
            } else {
                findViewById<ImageView>(R.id.image_src_bg)?.setImageResource(R.drawable.icon_app)

                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(
                    resources?.getString(R.string.toast_generation_failed_return_home_try_again)
                )
            }

        })

        // Both the long click and the touch-down call onPressDown, so a long hold just sets the
        // same source image again.
        findViewById<RelativeLayout>(R.id.rl_switch)?.setOnLongClickListener {
            onPressDown()
            true
        }
        // Returning false leaves the event unconsumed, so the view's long-click handling still
        // runs. UP and CANCEL both restore the result, so dragging off the button does not leave
        // the source showing.
        findViewById<RelativeLayout>(R.id.rl_switch)!!.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 按下
                    onPressDown()
                }
                MotionEvent.ACTION_CANCEL -> {
                    // 取消
                    onPressUp()
                }
                MotionEvent.ACTION_UP -> {
                    // 弹起
                    onPressUp()
                }
            }
            false
        }

        findViewById<TextView>(R.id.tv_title_home)?.setOnClickListener {
            closePage()
        }

        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            // Any mFrom other than 2, including the default 0, ends the same way as the back
            // button; a value of 2 opens the filter-creating screen with an empty VideoIntentBean
            // before finishing.
            if (mFrom != 2) {

                if (OpenContextUtils.isActivityValid(MainActivity.getInstance())) {
                    finish()
                } else {
                    closePage()
                }

            } else {

                // 从视频过来，返回视频页面
                val bean = VideoIntentBean()
                OpenJumpUtils.goFilterCreating(mContext, bean)
                finish()
            }
        }

        findViewById<LinearLayout>(R.id.ll_submit_upload)?.setOnClickListener {
            FireBaseAnalyticsUtil.clickSaveAlbum();
            // 下载
            if (!StoragePermissionHelper.checkStoragePermission(this, "image")) {
                StoragePermissionHelper.requestStoragePermission(this, "image")
            } else {
                startDownload()
            }
        }

        findViewById<LinearLayout>(R.id.ll_facebook)?.setOnClickListener {
            ShareJavaUtil.shareFacebook(mShareBean);
        }
        findViewById<LinearLayout>(R.id.ll_twitter)?.setOnClickListener {
            ShareJavaUtil.shareTwitter(mShareBean);
        }
        findViewById<LinearLayout>(R.id.ll_ins)?.setOnClickListener {
            ShareJavaUtil.shareInstagram(mShareBean);
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled. A grant starts the download, while a denial or an
        // empty result array opens the app settings page.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload()
            } else {
                OpenUtils.openAppSettings(mContext)
            }
        }
    }

    private fun startDownload() {
        // Users who are not VIP are sent to the pay screen with argument -1 and nothing is saved,
        // even right after a permission grant.
        if(!VipLocalConfigUtil.isVip()){
            OpenJumpUtils.goCommonPay(mContext,-1)
            return
        }
        if (mBitmapGenerated != null) {
            try {
                // The millisecond timestamp gives each save its own file name.
                val fileName = "portix_swapface_" + System.currentTimeMillis() + ".png"
                val uri: Uri?
                uri = saveToAlbum(mBitmapGenerated!!, mContext!!, fileName, null, 100)

                L.v("保存的图片路径::       文件是否存在:: " + "    uri=" + uri)

                val text = resources?.getString(if (uri == null) R.string.toast_save_failed else R.string.toast_save_successfull)
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(text);
            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(
                    resources?.getString(R.string.toast_generation_failed_return_home_try_again)
                )
            }

        } else {
            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(
                resources?.getString(R.string.toast_generation_failed_return_home_try_again)
            )
        }
    }

    /**
     * Swaps the switch icon and, when a source bitmap exists, shows it in place of the result.
     */
    private fun onPressDown() {
        findViewById<ImageView>(R.id.image_switch)?.setImageResource(R.drawable.icon_creator_result_normal)

        if (mBitmapLocalPrepare != null) {
            findViewById<ImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapLocalPrepare)
        }
    }

    /**
     * Reverses onPressDown, restoring the switch icon and, when present, the result bitmap.
     */
    private fun onPressUp() {
        findViewById<ImageView>(R.id.image_switch)?.setImageResource(R.drawable.icon_creator_result_model)

        if (mBitmapGenerated != null) {
            findViewById<ImageView>(R.id.image_src_bg)?.setImageBitmap(mBitmapGenerated)
        }
    }

    override fun onBackPressed() {
        // When the main activity instance is still valid, only this screen is finished; otherwise
        // closePage starts the main screen before finishing.
        if (OpenContextUtils.isActivityValid(MainActivity.getInstance())) {
            finish()
        } else {
            closePage()
        }
    }

    /**
     * Reached from the home title, from close and back when no valid main activity exists, and
     * from the end of the interstitial flow.
     */
    private fun closePage() {
        // 回到主页面
        OpenJumpUtils.goMainActivity(mContext, false)
        finish()
    }

    /**
     * Every outcome of the interstitial load (timeout, close or video error) ends in proceedClose.
     */
    private fun loadChaPingAd() {
        AdLoadUtils.loadNewChaPingAd(
            mContext, AdToponUtils.AD_ID_TEST_Cha_Ping, object : ILoad {
                override fun onMyLoadTimeOut() {
                    proceedClose()
                }

                override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                    proceedClose()
                }

                override fun onInterstitialAdVideoError(error: AdError?) {
                    proceedClose()
                }
            }
        )
    }

    private fun proceedClose() {
        // Posted to the app handler, so the free-count decrement and the page close run on that
        // handler's thread, whichever thread the ad callback used.
        App.getHandler().post(Runnable {
            AdUtils.subCreateFreeCount()
            closePage()
        })
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this);
        super.onDestroy()
    }

    /**
     * Applies the bold font to the title and submit label, and the common font to the tip and the
     * three share labels.
     */
    private fun setTypeface() {
        OpenFontUtils.setBoldTextView(
            findViewById<TextView>(R.id.tv_title_home),
            findViewById<TextView>(R.id.tv_submit)
        )

        OpenFontUtils.setCommonTextView(
            findViewById<TextView>(R.id.tv_tip),
            findViewById<TextView>(R.id.tv_facebook),
            findViewById<TextView>(R.id.tv_twitter),
            findViewById<TextView>(R.id.tv_ins)
        )
    }

    @Subscribe
    fun onEvent(event: EventEmpty) {

    }
}
