/*
 * A debug screen whose controls switch the local membership state, reset ad and pay-page counters,
 * set the pay-off countdown, open test screens and show dialogs. onCreate registers with the event
 * bus, inflates the layout and wires every control in init, and onDestroy unregisters. Membership
 * changes write to SPSys and VipLocalConfigUtil; the grant path also posts EventChangeVip so
 * subscribers elsewhere can react. Most actions close the screen as soon as a change is applied,
 * so each visit applies one setting. The picture-select helper is created on first use and kept in
 * a field.
 */
package com.ai.faceswapapp.facesnap.main.setup

import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.OpenPictureSelectUtil
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.main.creator.CreatorRateDlg
import com.ai.faceswapapp.facesnap.main.creator.bean.LocalPhotoBean
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.main.guide.widget.CreatorTipDlg
import com.ai.faceswapapp.facesnap.main.home.bean.RootIntentBean
import com.ai.faceswapapp.facesnap.main.home.utils.GlobalCountdownTimer
import com.ai.faceswapapp.facesnap.main.my.bean.EventMyDelete
import com.ai.faceswapapp.facesnap.main.pay.utils.VipLocalConfigUtil
import com.ai.faceswapapp.facesnap.main.setup.bean.EventChangeVip
import com.ai.faceswapapp.facesnap.utils.BlurUtils
import com.ai.faceswapapp.facesnap.utils.L
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenJumpUtils
import com.ai.faceswapapp.facesnap.utils.WeekDateUtil
import com.ai.faceswapapp.facesnap.utils.XYToastUtil
import com.ai.faceswapapp.facesnap.utils.ad.AdConstant
import com.ai.faceswapapp.facesnap.utils.ad.AdUtils
import com.ai.faceswapapp.facesnap.utils.local.LocalPhotoMyManager
import com.ai.faceswapapp.facesnap.utils.sp.SPSys
import com.ai.faceswapapp.facesnap.widget.blurview.BlurAlgorithm
import com.ai.faceswapapp.facesnap.widget.blurview.BlurView

import java.text.SimpleDateFormat
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe

class SetUpTestActivity : BaseActivity() {

    /**
     * Used only as the log tag in testLocalGet.
     */
    private var TAG = "SetUpActivityLogo"


    /**
     * Assigned in onCreate before init runs. Every click handler reads it later, so none of them
     * sees it uninitialized.
     */
    private lateinit var mContext: FragmentActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate. The @Subscribe onEvent method at the end of
        // the class gives it a subscriber method on the bus.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_set_up_test)
        mContext = this
        OpenUtils.setStatusBarDark(mContext)
        // Must follow setContentView, because init looks up views in the inflated layout.
        init()

    }

    private fun init() {

        // Every lookup in init uses a safe call, so if an id is missing from the layout, that
        // control is simply left unwired.
        val re_close = findViewById<RelativeLayout>(R.id.re_close)
        re_close?.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.rl_set_vip)?.setOnClickListener {
            // The grant path sets the local membership flag and stores an expiry date ten days
            // ahead. It then posts EventChangeVip and closes the screen.
            SPSys.putBoolean("sp_sys_is_vip_for_local",true)
            XYToastUtil.show("测试模式配置成功: 已经是会员了!")
            var vipTime = getFormattedDatePlusTenDays()
//本地保存会员到期日期
            VipLocalConfigUtil.putVipTime(vipTime)
            val vipRate = EventChangeVip()
            OpenEventBusUtil.post(vipRate)

            finish()
        }
        findViewById<TextView>(R.id.rl_set_vip_not)?.setOnClickListener {
            // The revoke path clears the flag and stores an empty expiry. Unlike the grant path,
            // it posts no event.
            SPSys.putBoolean("sp_sys_is_vip_for_local",false)
            VipLocalConfigUtil.putVipTime("")
            XYToastUtil.show("测试模式配置成功: 已经是非会员了!")
            finish()
        }
        // Both prices default to "", so a missing key shows as a blank line under the heading.
        val SP_key_products_price = SPSys.getString("sp_key_products_price", "")
        val SP_key_products_price_two = SPSys.getString("sp_key_products_price_two", "")

        var ra_center = findViewById<TextView>(R.id.rl_show_all_price)
        if (ra_center != null) {
            ra_center.text = "商品价格: \n" + SP_key_products_price + "\n" + SP_key_products_price_two
        }

        findViewById<TextView>(R.id.rl_picture_select)?.setOnClickListener {
            // Built on the first click and reused on later clicks, each time initialised with a
            // fresh RootIntentBean.
            if (mOpenPictureSelectUtil == null) {
                mOpenPictureSelectUtil = OpenPictureSelectUtil()
            }
            val bean = RootIntentBean();
            mOpenPictureSelectUtil?.init(mContext,bean)
        }
        findViewById<TextView>(R.id.rl_set_show_slide)?.setOnClickListener {
            OpenJumpUtils.goSlide(mContext)
        }

        findViewById<TextView>(R.id.rl_progress)?.setOnClickListener {
            OpenJumpUtils.goIndicatorKotlin(mContext)
        }
        findViewById<TextView>(R.id.rl_indicator_java)?.setOnClickListener {
            OpenJumpUtils.goIndicatorJava(mContext)
        }
        findViewById<TextView>(R.id.rl_guide_pay_activity)?.setOnClickListener {
            val bean = RootIntentBean()
            // Opens the pay screen with an empty RootIntentBean and the value 1.
            OpenJumpUtils.goPay(mContext,bean,1)
        }
        findViewById<TextView>(R.id.rl_temp_jump)?.setOnClickListener {
            val bean = RootIntentBean()
        }
        findViewById<TextView>(R.id.rl_homepage)?.setOnClickListener {

            showGuideTips()
        }

        findViewById<TextView>(R.id.rl_other)?.setOnClickListener {

            OpenJumpUtils.goOther(mContext)
        }
        findViewById<TextView>(R.id.rl_admob_kotlin)?.setOnClickListener {
            OpenJumpUtils.goAdmobKotlin(mContext)

        }
        findViewById<TextView>(R.id.rl_admob_java)?.setOnClickListener {
            OpenJumpUtils.goAdmobJava(mContext)

        }

        findViewById<TextView>(R.id.rl_admob_kotlin_cha_ping)?.setOnClickListener {
            OpenJumpUtils.goAdmobKotlinChaPing(mContext)
        }
        findViewById<TextView>(R.id.rl_admob_kotlin_ji_li)?.setOnClickListener {
            OpenJumpUtils.goAdmobKotlinJiLi(mContext)
        }
        findViewById<TextView>(R.id.rl_admob_kotlin_banner)?.setOnClickListener {
            OpenJumpUtils.goAdmobKotlinBanner(mContext)
        }
        findViewById<TextView>(R.id.rl_admob_kotlin_kai_ping)?.setOnClickListener {
            OpenJumpUtils.goAdmobKotlinKaiPing(mContext)
        }

        findViewById<TextView>(R.id.rl_resettemplate_show_count)?.setOnClickListener {
            // Each of these three reset buttons calls one AdUtils reset, confirms with a toast and
            // closes the screen.
            AdUtils.resetTemplateShowCount()
            XYToastUtil.show("修改成功")
            finish()

        }
        findViewById<TextView>(R.id.rl_close_pay_count)?.setOnClickListener {
            AdUtils.resetClosePayPageCountForPerDay()
            XYToastUtil.show("修改成功")
            finish()
        }
        findViewById<TextView>(R.id.rl_total_ad_count)?.setOnClickListener {
            AdUtils.resetTotalCount()
            XYToastUtil.show("修改成功")
            finish()
        }

        findViewById<Button>(R.id.btn_ad_total_count)?.setOnClickListener {
            // The "10" fallback applies only when the EditText or its text is null. An empty or
            // non-numeric field changes nothing.
            var ad_total_count = findViewById<EditText>(R.id.edit_ad_total_count)?.text?.toString()?:"10"
            // For example, typing "25" sets TOTAL_COUNT_PER_DAY to 25 and closes the screen.
            // Typing "abc" leaves the screen open with no toast.
            var TOTAL_COUNT_PER_DAY = ad_total_count.toIntOrNull() ?: return@setOnClickListener

            AdConstant.TOTAL_COUNT_PER_DAY = TOTAL_COUNT_PER_DAY
            XYToastUtil.show("修改成功")
            finish()
        }

        findViewById<Button>(R.id.btn_ad_free_count)?.setOnClickListener {
            // Only a missing view falls back to "10"; blank input throws on toInt().
            var ad_free_count = findViewById<EditText>(R.id.edit_ad_free_count)?.text?.toString()?:"10"
            // For example, "5" sets FREE_COUNT_PER_DAY to 5 and passes the same 5 to
            // AdUtils.addCreateFreeCount before the screen closes.
            var free_count = ad_free_count.toInt()
            AdConstant.FREE_COUNT_PER_DAY = free_count
            AdUtils.addCreateFreeCount(free_count)
            XYToastUtil.show("修改成功")
            finish()
        }

        findViewById<TextView>(R.id.rl_blur)?.setOnClickListener {
            OpenJumpUtils.goBlurTest(mContext)
        }

        findViewById<TextView>(R.id.rl_reset_pay_off_timer)?.setOnClickListener {

            // Each of these four buttons calls one method on the GlobalCountdownTimer instance
            // obtained with this context, then closes the screen.
            GlobalCountdownTimer.getInstance(mContext).resetRemainingTime()

            finish()
        }
        findViewById<TextView>(R.id.rl_set_pay_off_long_timer)?.setOnClickListener {
            GlobalCountdownTimer.getInstance(mContext).set24HourRemainingTime()
            finish()
        }
        findViewById<TextView>(R.id.rl_set_pay_off_10_second)?.setOnClickListener {
            GlobalCountdownTimer.getInstance(mContext).set10SecRemainingTimeRemainingTime()
            finish()
        }
        findViewById<TextView>(R.id.rl_set_pay_off_0_second)?.setOnClickListener {
            GlobalCountdownTimer.getInstance(mContext).set0RemainingTimeRemainingTime()
            finish()
        }
        findViewById<TextView>(R.id.rl_creator_comment)?.setOnClickListener {
            showCreatorCommentDlg()
        }
        findViewById<TextView>(R.id.rl_week_data_has)?.setOnClickListener {
            // Only reads the weekly state and reports it in a toast. Nothing is changed and the
            // screen stays open.
            if (WeekDateUtil.hasShowByThisWeek()){
                XYToastUtil.show("本周出现过")
            }else{
                XYToastUtil.show("本周没出现过")
            }
        }

        findViewById<TextView>(R.id.rl_week_data_update)?.setOnClickListener {
            // Update and reset give no feedback and leave the screen open. Use the check button
            // above to see their effect.
            WeekDateUtil.updateShowDateIfNotShownThisWeek()
        }
        findViewById<TextView>(R.id.rl_week_data_reset)?.setOnClickListener {
            WeekDateUtil.resetDate()
        }
    }


    /***
     * 测试版发放期限到10天后
     */
    fun getFormattedDatePlusTenDays(): String {
        // Adding to DAY_OF_YEAR carries into later months and years. For example, December 28 plus
        // 10 days gives January 7 of the next year, formatted as yyyy-MM-dd. The date uses the
        // device's default time zone and locale.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 10) // 将日期向前推进10天
        val futureDate = calendar.time // 获取推进后的日期
        val formatter = SimpleDateFormat("yyyy-MM-dd") // 定义日期格式
        return formatter.format(futureDate) // 格式化并返回日期字符串
    }

    private fun showCreatorCommentDlg() {
        // The submit callback only shows a toast and the cancel callback does nothing. After
        // showing the dialog, the method reveals and configures the center_blur view behind it.
        var dlg = CreatorRateDlg(mContext, object : CommonDlgCallBack<CreatorRateDlg> {
            override fun onSubmit(intValue: Int?, strValue: String?, bean: CreatorRateDlg?) {
                XYToastUtil.show("关闭啊")
            }

            override fun onCancel(intValue: Int?, strValue: String?, bean: CreatorRateDlg?) {
            }
        })
        dlg.show()

        //blur
        var centerBlur = findViewById<BlurView>(R.id.center_blur)
        if (centerBlur != null) {
            centerBlur.visibility = View.VISIBLE
        }
        //设置BluView 圆角
        if (centerBlur != null) {
            // Together with the provider below, this clips the blur view to the outline of its
            // background drawable, which gives it rounded corners. If there is no background, the
            // outline is left as the system passed it in.
            centerBlur.setClipToOutline(true)
        }
        if (centerBlur != null) {
            centerBlur.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The view is looked up again here instead of using the view parameter. Both
                    // refer to center_blur in this layout.
                    val findViewById = findViewById<BlurView>(R.id.center_blur)
                    if (findViewById != null){
                        val background = findViewById.background
                        background?.getOutline(outline)
                    }
                    //加入透明度
                    outline.alpha = 1.0f
                }
            }
        }



        // Passed to the blur view as its frame-clear drawable, so each blurred frame starts from
        // the window's own background.
        val windowBackground = window.decorView.background

        val blurAlgorithm: BlurAlgorithm = BlurUtils.getBlurAlgorithm(mContext)

        //blur
        var centerBlur2 = findViewById<BlurView>(R.id.center_blur)
        if (centerBlur2 != null) {
            // Blurs the content of rl_root behind the view with radius 3. The chained safe calls
            // skip the remaining setters if setupWith returns null.
            centerBlur2.setupWith(findViewById<RelativeLayout>(R.id.rl_root),blurAlgorithm)
                    ?.setFrameClearDrawable(windowBackground)
                    ?.setBlurRadius(3f)
        }
    }

    private fun showGuideTips() {
        // Both callbacks are empty, so the tip dialog closes only through its own handling.
        var dlg = CreatorTipDlg(mContext, object : CommonDlgCallBack<CreatorTipDlg> {
            override fun onSubmit(intValue: Int?, strValue: String?, bean: CreatorTipDlg?) {
            }

            override fun onCancel(intValue: Int?, strValue: String?, bean: CreatorTipDlg?) {
            }
        })
        dlg.show()
    }

    private fun testLocalGet() {
        // Logs the count, then each entry's photo path and the key and source of its
        // RootIntentBean. A null bean logs as "null".
        val all = LocalPhotoMyManager.getAll()
        L.v(TAG,"-------- "+all.size+"  ")
        var k = 0;
        all.forEach{
            k++;
            L.v(TAG,"内容:: "+it.photo_path+"   "+it.rootIntentBean?.mKey+"   "+it.rootIntentBean?.mFrom)
        }
    }


    private var mOpenPictureSelectUtil :OpenPictureSelectUtil? = null
    /**
     * Unregistration happens before super.onDestroy, mirroring the order in onCreate.
     */
    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }
    private fun testLocalPut() {
    }

    private fun delete() {
        // Deletes the first entry returned by getAll and shows its id. After 3000 ms on the main
        // thread it posts EventMyDelete and shows the remaining ids. For example, ids 3, 4, 5
        // become "4  5  ". Nothing happens when the store is empty.
        var all = LocalPhotoMyManager.getAll()
        if (all.size > 0){
            var get = all.get(0);
            XYToastUtil.show(get.id.toString())
            LocalPhotoMyManager.delete(get.id)
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    var vip = EventMyDelete()
                    OpenEventBusUtil.post(vip)

                    var allAfter = LocalPhotoMyManager.getAll()
                    //如果传数组过去只会传送，地址值 为了方便打印，采用拼接的方法传送过去
                    var  sbIds = StringBuilder()
                    allAfter.forEach {
                        sbIds.append(it.id.toString())
                        sbIds.append("  ")

                    }
                    XYToastUtil.show(sbIds.toString())
                }, 3000 // 延迟时间，单位为毫秒
            )

        }
    }

    private fun save() {
        // Stores an entry with an empty path and a new RootIntentBean. It then shows the stored
        // count and the first entry's id, and posts EventMyDelete.
        val bean = LocalPhotoBean()
        bean.photo_path = ""
        bean.rootIntentBean= RootIntentBean()
        LocalPhotoMyManager.put(bean)
        var all = LocalPhotoMyManager.getAll()

        if (all.size > 0){
            var get = all.get(0);
            XYToastUtil.show(all.size.toString()+"    "+get.id)
        }
        var vip = EventMyDelete()
        OpenEventBusUtil.post(vip)
    }

    /**
     * Has an empty body. It only gives this class a method the event bus can register.
     */
    @Subscribe
    fun onEvent(event: EventEmpty) {
    }
}
