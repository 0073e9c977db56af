/*
 * Shows a centered payment dialog, 80% of the screen width, over a dimmed, transparent background,
 * and reports a tap on its bottom button to the supplied callback. onCreate applies the language,
 * window features and content before the window attributes and click listener.
 */
package com.ai.faceswapapp.facesnap.main.pay.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

/**
 * 功能: pay的弹框
 */
class PayViewDlg(
    var mContext: Context?,
    var mCallBack: CommonDlgCallBack<PayViewDlg>?
) : AppCompatDialog(mContext, R.style.AbsDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {

        // 设置语言的问题
        App.setLanWhenPerCreated(mContext as? FragmentActivity)

        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_pay_view)
        initAtrr()
        initView()
    }

    private fun initAtrr() {
        val lp: WindowManager.LayoutParams? = window?.attributes
        // For example a screen WIDTH of 1080 gives a dialog width of 864 pixels.
        lp?.width = (OpenScreenUtil.WIDTH * 0.80f).toInt()
        window?.setWindowAnimations(R.style.dialog_zoom)//设置窗口弹出动画
        window?.setGravity(Gravity.CENTER)
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        window?.attributes = lp
    }

    fun initView() {
        val view = findViewById<TextView>(R.id.tv_bottom_button)
        view?.setOnClickListener {
            // The dialog is passed back so the callback can act on it; this listener itself does
            // not close it.
            mCallBack?.onSubmit(0, "", this@PayViewDlg)
        }
    }
}
