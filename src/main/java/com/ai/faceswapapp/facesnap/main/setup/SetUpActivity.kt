/*
 * Settings screen with language, share, rate, feedback, privacy and version entries, a VIP status
 * header and an optional banner ad. onCreate registers with the event bus, and onDestroy
 * unregisters before super.onDestroy, so EventChangeVip events reach onEvent only while the screen
 * exists. onEvent then re-runs refreshSubmitButton through App.handler. onResume starts a
 * RunTimeUtils timer under the settings-page key, and each onPause ends it and reports the elapsed
 * value to analytics. The header swaps between two view sets based on VipLocalConfigUtil.
 */
package com.ai.faceswapapp.facesnap.main.setup

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.firebase.FireBaseAnalyticsUtil
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.my.widget.TwoColorStaticGradientTextView
import com.ai.faceswapapp.facesnap.main.pay.utils.PayManagerReal
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.main.setup.share.SetupShareUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenDeviceUtil
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenJavaUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.RunTimeUtils
import com.ai.faceswapapp.facesnap.utils.StringChecker
import com.ai.faceswapapp.facesnap.utils.ad.AdLoadUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdToponUtils
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import org.greenrobot.eventbus.Subscribe

class SetUpActivity : BaseActivity() {
    internal lateinit var mContext: FragmentActivity
    private var mOpenPictureSelectUtil: OpenPictureSelectUtil? = null
    private var TAG = "SetUpActivityLogo"
    private val CLICK_LIMIT = 10 // 点击次数限制
    private var clickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration must be matched by the unregister in onDestroy; without that pairing,
        // events would keep being delivered to a destroyed activity.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_up)
        mContext = this
        OpenUtils.setStatusBarDark(mContext)
        setTypeFace()
        init()
        // The header shows the stored VIP state from the start; EventChangeVip only updates it.
        refreshSubmitButton()
        FireBaseAnalyticsUtil.showMainSettingsPage()
        proceedAd()
    }
    private fun proceedAd(){
        // The container is made visible and filled only when needShowBannerAd is true; otherwise
        // it keeps the visibility set in the layout.
        if (AdUtils.needShowBannerAd()) {
            findViewById<FrameLayout>(R.id.adview_container)?.visibility = View.VISIBLE
            AdLoadUtils.loadNewBannerAd(
                mContext,
                AdToponUtils.AD_ID_TEST_Banner,
                findViewById<FrameLayout>(R.id.adview_container),
                null,
                1
            )
        }
    }
    /**
     * Each override calls super and only logs its ad lifecycle stage under TAG.
     */
    private val bannerListener: AdListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            L.v(TAG, "onAdLoaded :: ")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            L.v(TAG, "onAdFailedToLoad :: ")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            L.v(TAG, "onAdImpression :: ")

        }

        override fun onAdClicked() {
            super.onAdClicked()
            L.v(TAG, "onAdClicked :: ")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            L.v(TAG, "onAdOpened :: ")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            L.v(TAG, "onAdClosed :: ")
        }
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_title)?.setOnClickListener {
        }

        //一般设置-设置
        findViewById<TextView>(R.id.tv_general_desc)?.setOnClickListener {
        }
        // The test row is hidden, and its click listener, like those on the title texts, does
        // nothing.
        findViewById<RelativeLayout>(R.id.rl_test)?.visibility = View.GONE

        findViewById<RelativeLayout>(R.id.rl_test)?.setOnClickListener {
        }

        findViewById<TextView>(R.id.tv_title_desc)?.setOnClickListener {

        }
        //关闭
        findViewById<RelativeLayout>(R.id.re_close)?.setOnClickListener {
            finish()
        }
        //语言
        findViewById<RelativeLayout>(R.id.rl_language)?.setOnClickListener {
            OpenJumpUtils.goLanguage(mContext)
        }
        //分享应用
        findViewById<RelativeLayout>(R.id.rl_share)?.setOnClickListener {
            // Hands the app's store listing link to SetupShareUtils for sharing with other apps.
            SetupShareUtils.shareAppInfo2Other(
                mContext, "https://play.google.com/store/apps/details?id=com.ai.faceswapapp.facesnap&hl=en&gl=us"
            )
        }
        //给我们评分
        findViewById<RelativeLayout>(R.id.rl_rate)?.setOnClickListener {
            // A new rating dialog is built on every tap; its submit opens Google Play, and its
            // cancel adds nothing beyond the dialog's own handling.
            SetupRateNewDlg(mContext, object : CommonDlgCallBack<SetupRateNewDlg> {
                override fun onSubmit(intValue: Int?, strValue: String?, bean: SetupRateNewDlg?) {
                    OpenJavaUtil.goGooglePlay(mContext)
                }

                override fun onCancel(intValue: Int?, strValue: String?, bean: SetupRateNewDlg?) {

                }

            }).show()
        }
        //反馈
        findViewById<RelativeLayout>(R.id.rl_feedback)?.setOnClickListener {
            OpenUtils.sendEmail(mContext)
        }
        //隐私
        findViewById<RelativeLayout>(R.id.rl_privacy)?.setOnClickListener {
            OpenJumpUtils.goPrivacy(mContext, 0)
        }
        //版本
        findViewById<TextView>(R.id.tv_version)?.text =
            OpenDeviceUtil.getVersionName(mContext)
        // The version name is read again on each tap. The alpha toast style is set before the
        // text, and the version is shown in the top toast layout.
        findViewById<RelativeLayout>(R.id.rl_version)?.setOnClickListener {
            val version: String = OpenDeviceUtil.getVersionName(mContext)
            //找到控件
            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setToastStyle(OpenToastTopLayout.TYPE_ALPHA)
            findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(version)
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts timing under the same key that onPause ends, so each visible period is measured
        // separately.
        RunTimeUtils.start(FireBaseAnalyticsUtil.mainSettingsPageKey)
    }

    override fun onPause() {
        super.onPause()
        // end returns the elapsed count for this key as an Int, which is reported as the
        // settings-page duration.
        val runTimeVideo: Int = RunTimeUtils.end(FireBaseAnalyticsUtil.mainSettingsPageKey)
        FireBaseAnalyticsUtil.showMainSettingsPageDuration(runTimeVideo)
    }

    @Subscribe
    fun onEvent(event: EventChangeVip) {
        L.v(
            PayManagerReal.TAG,
            "收到vip更新广播:: " + VipLocalConfigUtil.isVip + "   " +
                    VipLocalConfigUtil.vipTime
        )
        // With the default EventBus thread mode the subscriber runs on the posting thread, so view
        // changes are sent through App.handler instead of being made here.
        App.handler.post { refreshSubmitButton() }
    }

    /**
     * 更新「顶部图标」的按钮UI
     */
    private fun refreshSubmitButton() {
        //是否是会员
        val vipTime: String = VipLocalConfigUtil.vipTime
        // Both conditions must hold: if isVip is true but vipTime is empty, the non-VIP branch
        // runs.
        if (VipLocalConfigUtil.isVip && !StringChecker.isEmpty(vipTime)) {
            //有会员时间
            findViewById<TextView?>(R.id.button_vip_yes)?.visibility =
                View.VISIBLE //vip状态下button
            findViewById<TextView?>(R.id.button_vip_not)?.visibility =
                View.GONE //非vip状态下的button

            findViewById<TextView?>(R.id.tv_submit_show_vip_time)?.visibility =
                View.VISIBLE
            findViewById<TextView?>(R.id.tv_submit_get_it_now)?.visibility =
                View.GONE

            val head = resources.getString(R.string.set_top_button_validity_period)
            // The text is the localized validity-period label, a space and the stored vipTime, for
            // example "<label> 2030-01-01".
            findViewById<TwoColorStaticGradientTextView>(R.id.tv_submit_show_vip_time)?.setText(
                "$head $vipTime"
            )
            val vipDesc = resources.getString(R.string.set_top_vip_desc)
            findViewById<TextView?>(R.id.tv_title_desc)?.text = (vipDesc)

            //图片更新
            findViewById<ImageView?>(R.id.image_zuanshi)?.setImageResource(R.drawable.icon_setup_tag_vip_yes)
        } else {
            //非会员
            findViewById<TextView?>(R.id.button_vip_yes)?.visibility =
                View.GONE //vip状态下button
            findViewById<TextView?>(R.id.button_vip_not)?.visibility =
                View.VISIBLE //非vip状态下的button

            findViewById<TextView>(R.id.tv_submit_show_vip_time)?.visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_submit_get_it_now)?.visibility =
                View.VISIBLE

            val vipDesc = resources.getString(R.string.set_top_not_vip_desc)
            findViewById<TextView>(R.id.tv_title_desc)?.setText(vipDesc)
            //图片更新
            findViewById<ImageView>(R.id.image_zuanshi)?.setImageResource(R.drawable.icon_setup_tag_vip_not)
        }
    }
    override fun onDestroy() {
        //销毁广告
        AdLoadUtils.destroyAdBanner(findViewById<FrameLayout>(R.id.adview_container))
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }
    /**
     * Bold font goes to the title and both header button texts; the common font goes to the
     * descriptions, every row label and the version value.
     */
    private fun setTypeFace() {
        OpenFontUtils.setBoldTextView(findViewById(R.id.tv_title)
            ,findViewById(R.id.tv_submit_show_vip_time), findViewById(R.id.tv_submit_get_it_now)
        )
        OpenFontUtils.setCommonTextView(
            findViewById(R.id.tv_title_desc),findViewById(R.id.tv_general_desc),findViewById(R.id.tv_general_lan),
            findViewById(R.id.tv_general_share),findViewById(R.id.tv_general_rate),findViewById(R.id.tv_general_feedback),
            findViewById(R.id.tv_others_desc),findViewById(R.id.tv_others_privacy),findViewById(R.id.tv_others_version)
            ,findViewById(R.id.tv_version)
        )
    }
}
