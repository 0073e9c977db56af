/*
 * A full-width sheet pinned to the bottom of a transparent, dimmed window. onCreate sets up the
 * window before and after inflating the layout, then wires the two buttons.
 */
package com.ai.faceswapapp.facesnap.main.guide.camera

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

/**
 * Bottom sheet shown by the photo previews when no face was found in the photo: it shows how a
 * usable selfie looks. Submit (take / pick another photo) and cancel report to the callback, then
 * dismiss.
 */
class CameraPreviewTipsBottomDlg(context: Context?, var mCallBack: CommonDlgCallBack<CameraPreviewTipsBottomDlg>?) :
    AppCompatDialog(context, R.style.AbsDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The clear background lets only the layout's own shape show over the dim.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_camera_preview_tips_bottom)
        initAtrr()
        initView()
    }

    private fun initAtrr() {
        // The width change takes effect only once setAttributes hands the attributes back to the
        // window.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R.style.dialog_anim_bottom)
        window?.setGravity(Gravity.BOTTOM)
        window?.setAttributes(params)
    }

    private fun initView() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title), findViewById<TextView>(R.id.tv_submit))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_cancel))
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            // The callback runs while the dialog is still showing, always with 0, an empty string
            // and the dialog itself as the bean. With no callback, the tap only dismisses.
            mCallBack?.onSubmit(0, "", this@CameraPreviewTipsBottomDlg)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            // A back press dismisses without calling mCallBack, since only this click reports
            // cancel.
            mCallBack?.onCancel(0, "", this@CameraPreviewTipsBottomDlg)
            dismiss()
        }
    }
}
