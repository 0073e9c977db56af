/*
 * A translucent activity anchored to the bottom of the screen that acts as a tip dialog, opened
 * through start. Its only action is the submit text: that posts EventFirstOpenCameraTipsGoNext on
 * the event bus and closes the activity, so whichever subscriber waits for that event can
 * continue.
 */
package com.ai.faceswapapp.facesnap.main.video

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.pro.common.bean.EventFirstOpenCameraTipsGoNext

class VideoCameraTipActivity : AppCompatActivity() {

    private val TAG = "VideoTipActivity"
    private var mCallBack: CommonDlgCallBack<VideoCameraTipActivity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and title-bar removal are set before setContentView, because window features
        // must be requested before content is added.
        setTheme(R.style.TransparentTheme)
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //去除actionbar
        val actionBar = supportActionBar
        actionBar?.hide()

        //设置窗口属性
        val window = this.window
        //窗口背景设为透明
        window.setBackgroundDrawable(ColorDrawable(0))
        // FLAG_DIM_BEHIND together with setDimAmount(0.9f) darkens whatever is behind the window,
        // which reads as a dialog overlay.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        //设置Dialog背景透明度
        window.setDimAmount(0.9f)
        //设置进入退出动画
        window.setWindowAnimations(R.style.dialog_anim_bottom)
        //设置Dialog居底
        window.setGravity(Gravity.BOTTOM)
        //设置内容
        setContentView(R.layout.activity_video_tips)
        OpenUtils.setStatusBarDark(this)

        initView()

        setTypeFace()
    }

    private fun initView() {
        val tv = findViewById<TextView?>(R.id.tv_submit)
        tv?.setOnClickListener{

            // The event is posted before finish, so the next step is triggered even as this screen
            // closes.
            OpenEventBusUtil.post(EventFirstOpenCameraTipsGoNext())
            finish()

        }
    }

    private fun setTypeFace() {

    }

    companion object {
        /**
         * No intent flags are added, so the context passed in must be one that can start an
         * activity without FLAG_ACTIVITY_NEW_TASK, such as an Activity.
         */
        fun start(context: Context){
            context.startActivity(Intent(context, VideoCameraTipActivity::class.java))
        }
    }
}
