/*
 * Builds a centred, dimmed two-button confirmation dialog for the creator page and passes each
 * button press to a CommonDlgCallBack. onCreate strips the title and background, inflates the
 * layout, sizes the window, then wires the buttons. Each handler calls the callback first and
 * dismisses after, so the caller's code runs while the dialog is still showing.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

/**
 * "Stop creating?" prompt of the creator page (close and Back). Submit (leave) and cancel (stay)
 * report to the callback, then dismiss.
 */
class CreatorExitDlg(context: Context?, var mCallBack: CommonDlgCallBack<CreatorExitDlg>?) :
    AppCompatDialog(context, R.style.AbsDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A fully transparent background, so only the rounded shapes of the layout show; the dim
        // flag darkens the page behind it.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_creator_exit)
        initAtrr()
        initView()
    }

    private fun initAtrr() {
        val params = window?.attributes
        // 80% of the screen width from OpenScreenUtil.WIDTH, so on a 1080 px wide screen the
        // dialog is 864 px wide.
        params?.width = (OpenScreenUtil.WIDTH * 0.8f).toInt()
        window?.setWindowAnimations(R.style.dialog_zoom)
        window?.setGravity(Gravity.CENTER)
        window?.setAttributes(params)
    }

    private fun initView() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title), findViewById<TextView>(R.id.tv_submit))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_desc), findViewById<TextView>(R.id.tv_cancel))
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            // Both buttons send the same fixed int and string, so the callback can tell them apart
            // only by which method is called.
            mCallBack?.onSubmit(0, "", this@CreatorExitDlg)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            mCallBack?.onCancel(0, "", this@CreatorExitDlg)
            dismiss()
        }
    }
}
