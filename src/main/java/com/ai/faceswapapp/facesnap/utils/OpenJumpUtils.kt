/*
 * Gathers the app's screen-to-screen navigation in one singleton. Each go method builds an
 * explicit Intent for one Activity and copies its arguments into string-keyed extras. It starts
 * that screen from the passed activity only when OpenContextUtils.isActivityValid accepts it. Most
 * methods then call startActivityAnim, which must run after startActivity so the slide transition
 * applies to that launch. The creator and camera entry points fall back to
 * MainActivity.Companion.instance when the caller fails the check, and goCreator sends offline
 * users to the network screen first. The video-module methods take a plain Context and pass their
 * bean as a Serializable extra, and drawableToBitmap turns any Drawable into a Bitmap.
 */
package com.ai.faceswapapp.facesnap.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.MainActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.WelcomeActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorFailedActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorPreActivity
import com.ai.faceswapapp.facesnap.main.creator.CreatorResultActivity
import com.ai.faceswapapp.facesnap.main.creator.NetworkActivity
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.filter.FilterCreatingActivity
import com.ai.faceswapapp.facesnap.main.guide.GuideActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraPermissionActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.CameraPreviewActivity
import com.ai.faceswapapp.facesnap.main.guide.camera.PhotoPermissionActivity
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.bean.VideoIntentBean
import com.ai.faceswapapp.facesnap.main.language.LanguageActivity
import com.ai.faceswapapp.facesnap.main.my.MyDetailActivity
import com.ai.faceswapapp.facesnap.main.pay.PayActivity
import com.ai.faceswapapp.facesnap.main.pay.PayCommonActivity
import com.ai.faceswapapp.facesnap.main.pay.PayOffActivity
import com.ai.faceswapapp.facesnap.main.setup.SetUpActivity
import com.ai.faceswapapp.facesnap.main.setup.SetUpTestActivity
import com.ai.faceswapapp.facesnap.main.setup.SetupLoadingActivity
import com.ai.faceswapapp.facesnap.main.setup.SetupPrivacyActivity
import com.ai.faceswapapp.facesnap.main.test.AdmobJavaActivity
import com.ai.faceswapapp.facesnap.main.test.AdmobKotlinActivity
import com.ai.faceswapapp.facesnap.main.test.IndicatorJavaActivity
import com.ai.faceswapapp.facesnap.main.test.IndicatorTablayoutKotlinActivity
import com.ai.faceswapapp.facesnap.main.test.OtherActivity
import com.ai.faceswapapp.facesnap.main.test.SlideActivity
import com.ai.faceswapapp.facesnap.main.test.TestActivity
import com.ai.faceswapapp.facesnap.main.test.blur.BlurActivity
import com.ai.faceswapapp.facesnap.main.test.homepage.HomepageActivity
import com.ai.faceswapapp.facesnap.main.video.KissListActivity
import com.ai.faceswapapp.facesnap.main.video.KissUploadActivity
import com.ai.faceswapapp.facesnap.main.video.VideoCameraPreviewActivity
import com.ai.faceswapapp.facesnap.main.video.VideoCreatingActivity
import com.ai.faceswapapp.facesnap.main.video.VideoCreatingByExistTaskActivity
import com.ai.faceswapapp.facesnap.main.video.VideoFirstTipsActivity
import com.ai.faceswapapp.facesnap.main.video.VideoGuideListActivity
import com.ai.faceswapapp.facesnap.main.video.VideoImageListActivity
import com.ai.faceswapapp.facesnap.main.video.VideoResultActivity
import com.ai.faceswapapp.facesnap.main.video.VideoUploadActivity
import com.ai.faceswapapp.facesnap.utils.admob.AdmobKotlinBannerActivity
import com.ai.faceswapapp.facesnap.utils.admob.AdmobKotlinChaPingActivity
import com.ai.faceswapapp.facesnap.utils.admob.AdmobKotlinJiLiActivity
import com.ai.faceswapapp.facesnap.utils.admob.AdmobKotlinKaiPingActivity

import java.io.Serializable

/**
 * 跳转逻辑总出口（Activity 跳转 / Bitmap 转换等通用工具）。
 * - 所有跳转前会做 activity 有效性判断（OpenContextUtils.isActivityValid）。
 */
object OpenJumpUtils {
    /**
     * Overrides the window transition of the launch just made: the new screen slides in from the
     * right and the current one uses the translate-out animation. It only affects a launch when
     * called right after startActivity, which is why every caller invokes it after starting the
     * Intent. A null activity makes it a no-op through the safe call.
     */
    fun startActivityAnim(activity: FragmentActivity?) {
        activity?.overridePendingTransition(R.anim.my_slide_in_right, R.anim.my_slide_out_translate)
    }

    /**
     * MainActivity 首页
     */
    fun goMainActivity(activity: FragmentActivity?, needShowPayInMainPage: Boolean) {
        // No startActivityAnim here, so MainActivity opens with the default transition. The flag
        // travels under key_need_show_pay_in_main_page, the same key the three-argument overload
        // writes, so MainActivity reads it the same way from both.
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("key_need_show_pay_in_main_page", needShowPayInMainPage)
            activity?.startActivity(intent)
        }
    }

    /**
     * Same launch as the two-argument overload plus an analytics source. analyticsFrom is an Int?,
     * so the plain int overload of putExtra cannot take it; the value goes through a nullable
     * overload and a null is stored as a null extra under key_analytics_from_in_main_page.
     */
    fun goMainActivity(
        activity: FragmentActivity?,
        needShowPayInMainPage: Boolean,
        analyticsFrom: Int?
    ) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("key_need_show_pay_in_main_page", needShowPayInMainPage)
            intent.putExtra("key_analytics_from_in_main_page", analyticsFrom)
            activity?.startActivity(intent)
        }
    }

    /**
     * Starts WelcomeActivity with no extras and, like goMainActivity, without the custom slide
     * transition.
     */
    fun goWelcomeActivity(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, WelcomeActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    /**
     * type is written under key_focus_privacy_text for SetupPrivacyActivity to read; unlike the
     * main and welcome launches, this one slides in.
     */
    fun goPrivacy(activity: FragmentActivity?, type: Int) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, SetupPrivacyActivity::class.java)
            intent.putExtra("key_focus_privacy_text", type)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goPayVideo(activity: FragmentActivity?, rootIntentBean: RootIntentBean?, from_local: Int) {
    }

    /**
     * from_local is stored under key_pay_from_welcome, not key_from, so PayActivity must read that
     * key. The bean shares key_root_intent_bean with the creator and camera launches.
     */
    fun goPay(activity: FragmentActivity?, rootIntentBean: RootIntentBean?, from_local: Int) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, PayActivity::class.java)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            intent.putExtra("key_pay_from_welcome", from_local)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * from is a non-null Int here, so key_from holds a plain int extra.
     */
    fun goPayOff(activity: FragmentActivity?, from: Int) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, PayOffActivity::class.java)
            intent.putExtra("key_from", from)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * Uses the same key_from as goPayOff, but from may be null here and is then stored as a null
     * extra through a nullable putExtra overload.
     */
    fun goCommonPay(activity: FragmentActivity?, from: Int?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, PayCommonActivity::class.java)
            intent.putExtra("key_from", from)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * Target of goCreator's offline branch. Like the other launchers, it does nothing when the
     * activity check fails.
     */
    fun goNetworkActivity(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, NetworkActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * SetUpActivity gets no extras; the launch slides in via startActivityAnim.
     */
    fun goSetup(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, SetUpActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goGuide(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, GuideActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goCreatorResultForGuide(
        activity: FragmentActivity?,
        from: Int,
        rootIntentBean: RootIntentBean?,
        local_select_filepath: String?,
        filepath: String?, image_url: String?
    ) {
        // Carries three separate paths: the locally selected photo under
        // key_local_select_photo_path, a photo path under key_photo_path and a remote image URL
        // under key_image_url. key_photo_path is the same key goCreator and goCreatorFailed write.
        // Each value is written even when null.
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, CreatorResultActivity::class.java)
            intent.putExtra("key_from", from)
            intent.putExtra("key_local_select_photo_path", local_select_filepath)
            intent.putExtra("key_photo_path", filepath)
            intent.putExtra("key_image_url", image_url)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * No transition override, so TestActivity opens with the default animation.
     */
    fun goTest(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, TestActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    fun goCreator(
        mContext: FragmentActivity?,
        photoPath: String?,
        rootIntentBean: RootIntentBean?
    ) {
        // The connectivity check runs before the activity check, so an offline user is sent to
        // NetworkActivity and CreatorActivity is not started. goNetworkActivity does its own
        // validity check, so with an invalid activity nothing opens at all.
        if (!OpenUtil.isOnline(mContext)) {
            goNetworkActivity(mContext)
            return
        }
        if (OpenContextUtils.isActivityValid(mContext)) {
            val intent = Intent(mContext, CreatorActivity::class.java)
            intent.putExtra("key_photo_path", photoPath)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            mContext?.startActivity(intent)
            startActivityAnim(mContext)
        } else {
            // Fallback when the caller fails the check: the launch is made from
            // MainActivity.Companion.instance with the same two extras but without
            // startActivityAnim. If that instance fails the check too, the call returns silently.
            if (OpenContextUtils.isActivityValid(MainActivity.Companion.instance)) {
                L.v("OpenPictureSelectUtil   666", "activity无效了")
                val intent = Intent(MainActivity.Companion.instance, CreatorActivity::class.java)
                intent.putExtra("key_photo_path", photoPath)
                intent.putExtra("key_root_intent_bean", rootIntentBean)
                MainActivity.Companion.instance?.startActivity(intent)
            }
        }
    }

    fun goCreatorPre(activity: FragmentActivity?, rootIntentBean: RootIntentBean?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, CreatorPreActivity::class.java)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goCreatorFailed(
        activity: FragmentActivity?,
        photoPath: String?,
        rootIntentBean: RootIntentBean?
    ) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, CreatorFailedActivity::class.java)
            intent.putExtra("key_photo_path", photoPath)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goCamera(activity: FragmentActivity?, rootIntentBean: RootIntentBean?) {
        // No startActivityAnim on either branch, so the camera opens with the default transition.
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            activity?.startActivity(intent)
        } else {
            L.v(
                "OpenPictureSelectUtil",
                "activity无效了"
            )
            // Unlike goCreator and goCameraPreview, the case where both activities fail the check
            // is reported to the user through XYToastUtil.
            if (OpenContextUtils.isActivityValid(MainActivity.Companion.instance)) {
                L.v("OpenPictureSelectUtil   666", "activity无效了")
                val intent = Intent(MainActivity.Companion.instance, CameraActivity::class.java)
                intent.putExtra("key_root_intent_bean", rootIntentBean)
                MainActivity.Companion.instance?.startActivity(intent)
            } else {
                XYToastUtil.show("some error")
            }
        }
    }

    fun goCameraPreview(
        activity: FragmentActivity?,
        rootIntentBean: RootIntentBean?,
        path: String?,
        cost: Long?,
        tempFrom: Int?
    ) {
        if (OpenContextUtils.isActivityValid(activity)) {
            // Extras use the short keys path, delay and from rather than the key_ prefix used
            // elsewhere. cost and tempFrom are nullable and go through nullable putExtra
            // overloads, so a null arrives as a null extra rather than a default number.
            val intent = Intent(activity, CameraPreviewActivity::class.java)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            intent.putExtra("path", path)
            intent.putExtra("delay", cost)
            intent.putExtra("from", tempFrom)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        } else {
            L.v(
                "OpenPictureSelectUtil",
                "activity无效了"
            )
            // The fallback mirrors the primary branch extra for extra, so any key added above must
            // be added here too. It skips the transition and ends silently when both checks fail.
            if (OpenContextUtils.isActivityValid(MainActivity.Companion.instance)) {
                L.v("OpenPictureSelectUtil   666", "activity无效了")
                val intent = Intent(MainActivity.Companion.instance, CameraPreviewActivity::class.java)
                intent.putExtra("key_root_intent_bean", rootIntentBean)
                intent.putExtra("path", path)
                intent.putExtra("delay", cost)
                intent.putExtra("from", tempFrom)
                MainActivity.Companion.instance?.startActivity(intent)
            }
        }
    }

    fun goCameraPreviewVideo(
        activity: FragmentActivity?,
        rootIntentBean: RootIntentBean?,
        path: String?,
        cost: Long?,
        tempFrom: Int?
    ) {
        // Same extras and fallback as goCameraPreview but aimed at VideoCameraPreviewActivity; the
        // two methods must be kept in step if their keys change.
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoCameraPreviewActivity::class.java)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            intent.putExtra("path", path)
            intent.putExtra("delay", cost)
            intent.putExtra("from", tempFrom)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        } else {
            L.v(
                "OpenPictureSelectUtil",
                "activity无效了"
            )
            if (OpenContextUtils.isActivityValid(MainActivity.Companion.instance)) {
                L.v("OpenPictureSelectUtil   666", "activity无效了")
                val intent = Intent(MainActivity.Companion.instance, VideoCameraPreviewActivity::class.java)
                intent.putExtra("key_root_intent_bean", rootIntentBean)
                intent.putExtra("path", path)
                intent.putExtra("delay", cost)
                intent.putExtra("from", tempFrom)
                MainActivity.Companion.instance?.startActivity(intent)
            }
        }
    }

    fun goCameraPremission(activity: FragmentActivity?, rootIntentBean: RootIntentBean?) {
        // Only the root bean is forwarded; no transition is skipped here, unlike goCamera.
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, CameraPermissionActivity::class.java)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * Identical to goCameraPremission except for the target, PhotoPermissionActivity.
     */
    fun goPhotoPremission(activity: FragmentActivity?, rootIntentBean: RootIntentBean?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, PhotoPermissionActivity::class.java)
            intent.putExtra("key_root_intent_bean", rootIntentBean)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goLanguage(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, LanguageActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goMyDetail(activity: FragmentActivity?, localPhotoBean: LocalPhotoBean?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, MyDetailActivity::class.java)
            // The extra is written only for a non-null bean, so MyDetailActivity finds
            // key_photo_bean absent rather than present with null.
            if (localPhotoBean != null) {
                intent.putExtra("key_photo_bean", localPhotoBean)
            }
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goOther(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, OtherActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * This launcher and the ad, indicator, setup-test, blur, slide and homepage ones below share
     * one pattern: check the activity, start the target with no extras, then apply the slide
     * transition.
     */
    fun goAdmobKotlin(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, AdmobKotlinActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goAdmobKotlinChaPing(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, AdmobKotlinChaPingActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goAdmobKotlinJiLi(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, AdmobKotlinJiLiActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goAdmobKotlinBanner(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, AdmobKotlinBannerActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goAdmobKotlinKaiPing(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, AdmobKotlinKaiPingActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goAdmobJava(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, AdmobJavaActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goIndicatorKotlin(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, IndicatorTablayoutKotlinActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goIndicatorJava(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, IndicatorJavaActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goSetupTest(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, SetUpTestActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goBlurTest(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, BlurActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goSlide(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, SlideActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    fun goHomepage(activity: FragmentActivity?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, HomepageActivity::class.java)
            activity?.startActivity(intent)
            startActivityAnim(activity)
        }
    }

    /**
     * 根据Drawable获取Bitmap
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        // A null drawable yields null rather than an empty bitmap.
        if (drawable == null) {
            return null
        }
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned directly without
        // drawing.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Drawables without an intrinsic size report a non-positive value, and createBitmap
        // rejects zero or negative sizes, so each side falls back to 1 pixel. For example,
        // intrinsicWidth -1 and intrinsicHeight 48 give a 1x48 ARGB_8888 bitmap, and -1 by -1
        // gives 1x1.
        val bitmap = Bitmap.createBitmap(
            if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1,
            if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // draw paints into the drawable's bounds, so they are set to the full canvas first;
        // without this, a drawable with empty bounds would paint nothing. The drawable keeps these
        // bounds after the call.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /// video 模块转场

    /**
     * 跳转到VideoGuideListActivity
     */
    fun  goVideoGuideList(activity: Context?, videoIntentBean: VideoIntentBean) {
        // The video-module launchers take a Context, so the transition goes through a safe cast. A
        // Context that is not a FragmentActivity still starts the screen, but without the slide
        // animation.
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoGuideListActivity::class.java)
            // The explicit cast selects the Serializable overload of putExtra. VideoIntentBean
            // must implement Serializable, or the cast throws ClassCastException before the
            // launch.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到VideoImageListActivity
     */
    fun  goVideoImageList(activity: Context?, videoIntentBean: VideoIntentBean) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoImageListActivity::class.java)
            // Uses the same key_video_intent_bean key as the other video launchers, so each target
            // reads the bean from one place.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到VideoCreatingActivity
     */
    fun  goVideoCreating(activity: Context?, videoIntentBean: VideoIntentBean?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoCreatingActivity::class.java)
            // Here the bean is nullable and cast with as Serializable?, so a null bean is accepted
            // and stored as a null extra instead of throwing.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable?)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到VideoCreatingByExistTaskActivity
     */
    fun  goVideoCreatingByExistTask(activity: Context?,  videoIntentBean: VideoIntentBean) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoCreatingByExistTaskActivity::class.java)
            // Non-null bean and non-null cast, as in goVideoGuideList; the target also reads
            // key_video_intent_bean.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到VideoResultActivity
     */
    fun  goVideoResult(activity: Context?,  videoIntentBean: VideoIntentBean) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoResultActivity::class.java)
            // Same pattern again; a Context that is not a FragmentActivity opens
            // VideoResultActivity without the slide.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到VideoUploadActivity
     */
    fun goVideoUploadActivity(activity: Context?, videoIntentBean: VideoIntentBean?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoUploadActivity::class.java)
            // Nullable bean as in goVideoCreating, so a null passes through as a null extra.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable?)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到VideoFirstTipsActivity
     */
    fun goVideoFirstTips(activity: Context?, videoIntentBean: VideoIntentBean?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, VideoFirstTipsActivity::class.java)
            // Nullable bean again; the null cast keeps a missing bean from throwing.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable?)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到SetupLoadingActivity
     */
    fun goSetupLoading(activity: Context?, videoIntentBean: VideoIntentBean) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, SetupLoadingActivity::class.java)
            // SetupLoadingActivity sits in the setup package but still receives the bean under the
            // video key, key_video_intent_bean, and requires a non-null bean.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到KissListActivity
     */
    fun goKissList(activity: Context?, videoIntentBean: VideoIntentBean) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, KissListActivity::class.java)
            // Non-null bean cast to Serializable, stored under key_video_intent_bean for
            // KissListActivity.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到KissUploadActivity
     */
    fun goKiss(activity: Context?, videoIntentBean: VideoIntentBean) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, KissUploadActivity::class.java)
            // goKiss opens KissUploadActivity, the upload screen, not the list screen that
            // goKissList opens.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }

    /**
     * 跳转到FilterCreatingActivity
     */
    fun goFilterCreating(activity: Context?, videoIntentBean: VideoIntentBean?) {
        if (OpenContextUtils.isActivityValid(activity)) {
            val intent = Intent(activity, FilterCreatingActivity::class.java)
            // FilterCreatingActivity also reads key_video_intent_bean, and as in goVideoCreating
            // the bean may be null here.
            intent.putExtra("key_video_intent_bean", videoIntentBean as Serializable?)
            activity?.startActivity(intent)
            startActivityAnim(activity as? FragmentActivity)
        }
    }
}
