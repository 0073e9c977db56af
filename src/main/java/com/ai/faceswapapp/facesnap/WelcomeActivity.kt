/*
 * Runs the app's launch screen: it plays a bundled background video, prepares the cache directory
 * and loads the home and face-swap config beans into HomeUtils, then moves on to another screen.
 * Downloaded config files in the cache are used when present and non-empty; otherwise the copies
 * bundled in assets are read, and on the very first launch the cached copies are deleted first.
 * Leaving the screen is triggered by a 19-second timer or by EventBus events, and the mHasJump
 * flag makes realJump act only once. The choice between the pay page, the guide and the main
 * screen comes from SharedPreferences flags and VIP status.
 */
package com.ai.faceswapapp.facesnap

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.base.event.EventPayCloseForWelcomeJump
import com.ai.faceswapapp.facesnap.base.event.EventWelcomeJump
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.ConfigFileUtils
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils
import com.ai.faceswapapp.facesnap.main.home.utils.QiNiuUtil
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.utils.CommonUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenConstants
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.ad.ILoad
import com.ai.faceswapapp.facesnap.utils.player.VideoPlayerHelper
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import java.io.File
import org.greenrobot.eventbus.Subscribe

class WelcomeActivity : FragmentActivity() {

    private var TAG = "WelcomeActivityLog"

    private var mContext: FragmentActivity? = null
    private var mPlayer: VideoPlayerHelper? = null
    /**
     * Set on the first realJump call so that later calls from the timer or from EventWelcomeJump
     * do nothing.
     */
    private var mHasJump: Boolean = false
    /**
     * The handler and runnable are kept as fields so onDestroy can cancel the pending fallback
     * jump.
     */
    private val mJumpHandler = Handler(Looper.getMainLooper())
    private val mJumpRunnable = Runnable { jump() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before any other setup so that jump events arriving during onCreate are not
        // missed.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        mContext = this
        // The purchase-success callback is left empty on this screen.
        PayManagerReal.init(mContext!!, object : PayManagerReal.IOnPurchaseUpdateListener {
            override fun onPurchaseSuccess() {

            }
        })
        OpenGsonUtil.getGson()
        AdUtils.addEnterWelcomeCount()
        findViewById<VideoView>(R.id.video_view1)?.let {
            // Posted so the size change runs after the view is attached; it stretches the
            // VideoView to OpenScreenUtil.WIDTH by OpenScreenUtil.HEIGHT.
            it.post {
                var params: ViewGroup.LayoutParams? = findViewById<VideoView>(R.id.video_view1)?.layoutParams
                params?.width = OpenScreenUtil.WIDTH
                params?.height = OpenScreenUtil.HEIGHT
                findViewById<VideoView>(R.id.video_view1)?.layoutParams = params
            }
        }
        findViewById<VideoView>(R.id.video_view1)?.let {
            it.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    var errorText: String = when (what) {
                        MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> " 数据格式不支持渐进式播放"
                        MediaPlayer.MEDIA_ERROR_SERVER_DIED -> "服务器已死"
                        else -> "未知错误: " + what + " " + extra
                    }
                    XYToastUtil.show("player error:: " + what + "   " + extra)
                    // Returning false from onError makes MediaPlayer call the completion listener,
                    // so playback is not treated as handled here.
                    return false
                }

            })
        }
        // Builds an android.resource URI that points to the raw video packaged inside the APK.
        val videoUri = "android.resource://$packageName/${R.raw.ai_face_bg_video}"
        mPlayer = VideoPlayerHelper(
            mContext, findViewById<VideoView>(R.id.video_view1), videoUri
        )
        mPlayer?.start()
        // Sets the global root directory, and every config path built below is derived from it.
        OpenConstants.ROOT_DIR = OpenFileUtils.getInnerCacheFilePath(
            App.instance, OpenConstants.ROOT_DIR_NAME
        )

        val dir = File(OpenConstants.ROOT_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        var identifier = CommonUtils.getUniqueId(mContext)
        L.v(TAG, "实验一次，看看能获取不:: $identifier")
        QiNiuUtil.init()
        // The file name is appended straight onto ROOT_DIR, and no path separator is inserted
        // here.
        var mRemoteFaceFileDownloadPath = OpenConstants.ROOT_DIR + "AIFaceResource.json"
        var remote_swap_face_file = File(mRemoteFaceFileDownloadPath)
        // A missing key reads as true, so a fresh install counts as the first open.
        var has_first_open = SPSys.getBoolean(
            "key_is_first_open_app", true
        ) ?: true
        // On the first open, a leftover downloaded config is deleted so that the bundled asset is
        // used instead.
        if (has_first_open) {
            if (remote_swap_face_file.exists()) {
                remote_swap_face_file.delete()
                L.v(TAG, "删除成功")
            }
        }
        // An empty file also falls back to the bundled assets JSON, so a zero-byte download is
        // never parsed.
        if (remote_swap_face_file.exists() && remote_swap_face_file.length() > 0) {
            L.v(TAG, "读取了下载好了的远端的remote_swap_face_file配置: ")
            var configJson = ConfigFileUtils.readLargeJsonFile(remote_swap_face_file)
            HomeUtils.rootBean = OpenUtils.getConfigBean22(configJson)
            L.v(TAG, "读取到了bean1的配置: " + HomeUtils.rootBean?.categories?.size)
        } else {
            var json = OpenFileUtils.getJsonFromAssets("newphoto/AIFaceResource.json", App.instance)
            HomeUtils.rootBean = OpenUtils.getConfigBean22(json)
            L.v(TAG, "json222   " + json)
        }
        var mRemoteVideoFileDownloadPath = OpenConstants.ROOT_DIR + "NewHomeResource_Android.json"
        var remote_video_file = File(mRemoteVideoFileDownloadPath)
        if (has_first_open) {
            if (remote_video_file.exists()) {
                remote_video_file.delete()
                L.v(TAG, "删除成功")
            }
            // The first-open flag is cleared only after both config files have been checked. The
            // local has_first_open keeps its value for the whole method.
            SPSys.putBoolean("key_is_first_open_app", false)
        }
        if (remote_video_file.exists() && remote_video_file.length() > 0) {
            L.v(TAG, "读取了下载好了的远端的remote_video_filter_file配置: ")
            var configJson = ConfigFileUtils.readLargeJsonFile(remote_video_file)
            HomeUtils.homeVideoBean = OpenUtils.getHomeVideoBean(configJson)
            L.v(TAG, "读取到了bean2的配置: " + HomeUtils.homeVideoBean?.sections?.firstOrNull()?.id)
        } else {
            var json_video =
                OpenFileUtils.getJsonFromAssets(
                    "newphoto/NewHomeResource_Android.json", App.instance
                )
            HomeUtils.homeVideoBean = OpenUtils.getHomeVideoBean(json_video)
            L.v(TAG, "json_video:   " + json_video)
            L.v(
                TAG, "HomeVideoBean:   " + HomeUtils.homeVideoBean?.sections?.get(0)?.id
            )
        }
        // This runs only after both rootBean and homeVideoBean have been assigned above.
        HomeUtils.loadNewData()
        var json_reserve =
            OpenFileUtils.getJsonFromAssets(
                "newphoto/picture_selector_json.json", App.instance
            )
        // The picture selector list is always read from assets and has no downloaded variant.
        HomeUtils.pictureSelectorList = OpenUtils.getPictureSelectorBean(json_reserve)
        L.v(TAG, "json_picture_selector_json:   " + json_reserve)
        // Fallback timer: if no event triggers jump first, navigation starts after 19000 ms.
        mJumpHandler.postDelayed(mJumpRunnable, 19000)
        // When offline, a toast appears after 2 s, but the jump timer is not affected.
        if (!OpenUtil.isOnline(this)) {
            Handler(Looper.getMainLooper()).postDelayed({
                XYToastUtil.show(resources?.getString(R.string.set_network_desc))
            }, 2000)
        }
    }


    private fun jump() {
        realJump()
    }

    /**
     * Returns false, so realJump never stops at the ad check.
     */
    fun willKaiPingAd(): Boolean {
        var ret = false
        return ret
    }

    /**
     * Example: a non-VIP user with key_has_enter_main_page true is sent to the pay page and this
     * activity finishes. Any other user goes to goNormalMain(false).
     */
    private fun realJump() {
        if (mHasJump) {
            return
        }
        mHasJump = true
        if (willKaiPingAd()) {
            return
        }

        var hasEnterPayPage = SPSys.getBoolean("key_has_enter_main_page", false) ?: false
        if (!VipLocalConfigUtil.isVip() && hasEnterPayPage) {
            var rootIntentBean = RootIntentBean()
            OpenJumpUtils.goPay(mContext, rootIntentBean, 0)
            finish()
            return
        }
        goNormalMain(false)
    }

    /**
     * Each ILoad outcome (timeout, no ad or dismissed) ends in goNormalMain(true), so the splash
     * ad cannot hold the user on this screen.
     */
    fun loadKaiPingAd() {
        L.v(TAG, "loadKaiPingAd :: -> 加载广告")
        Handler(Looper.getMainLooper()).post {
            AdLoadUtils.loadNewKaiPingAd(
                mContext,
                AdToponUtils.AD_ID_TEST_Kai_Ping,
                findViewById<FrameLayout>(R.id.splash_ad_container),
                object : ILoad {
                    override fun onMyLoadTimeOut() {
                        goNormalMain(true)
                    }

                    override fun onAdLoadTimeout() {
                        goNormalMain(true)
                    }

                    override fun onNoAdError(error: AdError?) {
                        goNormalMain(true)
                    }

                    override fun onAdDismiss(
                        entity: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?
                    ) {
                        goNormalMain(true)
                    }
                })
        }
    }

    /**
     * Posted through App's handler, so the navigation and finish() run later on that handler's
     * thread, not inline.
     */
    fun goNormalMain(needShowPayInMainPage: Boolean) {
        App.getHandler().post {
            L.v(TAG, "goNormalMain :: -> 跳转到主页 :: " + needShowPayInMainPage)
            // Resets the stored camera direction to 0 on every pass through here.
            SPSys.putInt("key_camera_derect", 0)
            // Example: with key_first_guide unset or true, the guide opens. With it false, the
            // guide still opens unless key_has_enter_pay_page is true, in which case the main
            // screen opens and gets needShowPayInMainPage.
            if (SPSys.getBoolean("key_first_guide", true) ?: true) {
                OpenJumpUtils.goGuide(mContext)
                L.v(TAG, "111 " + (SPSys.getBoolean("key_first_guide", true) ?: true))
            } else {
                var hasEnterPayPage = SPSys.getBoolean("key_has_enter_pay_page", false) ?: false
                L.v(TAG, "222 " + hasEnterPayPage)
                if (hasEnterPayPage) {
                    OpenJumpUtils.goMainActivity(mContext, needShowPayInMainPage)
                } else {
                    OpenJumpUtils.goGuide(mContext)
                }
            }
            finish()
        }

    }

    @Subscribe
    public fun onEvent(event: EventWelcomeJump?) {
        // The jump is delayed by 2 s, and repeated events are harmless because realJump checks
        // mHasJump.
        Handler(Looper.getMainLooper()).postDelayed({ jump() }, 2000)
    }

    @Subscribe
    public fun onEvent(eventPayCloseForWelcomeJump: EventPayCloseForWelcomeJump?) {
        // Unlike realJump, this path does not check mHasJump, so it navigates even if a jump
        // already happened.
        Handler(Looper.getMainLooper()).post {
            goNormalMain(false)
            finish()
        }
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        // Removes the pending 19-second jump so it cannot run after the activity is destroyed.
        mJumpHandler.removeCallbacks(mJumpRunnable)
        mPlayer?.stop()
        super.onDestroy()
    }
}
