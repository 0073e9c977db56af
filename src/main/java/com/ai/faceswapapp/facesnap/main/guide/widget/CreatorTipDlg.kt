/*
 * A centered card 90% of the screen wide, on a transparent, dimmed window with a zoom animation.
 * onCreate requests no title before inflating, then sizes the window and wires submit and the
 * close image.
 */
package com.ai.faceswapapp.facesnap.main.guide.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

/**
 * Photo tips (good / bad selfie examples) shown before the picker opens. Submit reports to the
 * callback, whose owner then opens the picker; close reports cancel. The weekly "shown" mark is
 * kept by the caller.
 */
class CreatorTipDlg(context: Context?, var mCallBack: CommonDlgCallBack<CreatorTipDlg>?) :
    AppCompatDialog(context, R.style.AbsDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before setContentView, because the platform requires window features to be set
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_creator_tip)
        initAtrr()
        initView()
    }

    private fun initAtrr() {
        val params = window?.attributes
        // With OpenScreenUtil.WIDTH at 1080 the card is 972 pixels wide; toInt drops any fraction.
        params?.width = (OpenScreenUtil.WIDTH * 0.9f).toInt()
        window?.setWindowAnimations(R.style.dialog_zoom)
        window?.setGravity(Gravity.CENTER)
        window?.setAttributes(params)
    }

    private fun initView() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title), findViewById<TextView>(R.id.tv_submit))
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            // The owner receives 0, an empty string and this dialog before it is dismissed; a null
            // callback only dismisses.
            mCallBack?.onSubmit(0, "", this@CreatorTipDlg)
            dismiss()
        }
        findViewById<View>(R.id.image_close)?.setOnClickListener {
            // A back press dismisses without calling mCallBack, since only this click reports
            // cancel.
            mCallBack?.onCancel(0, "", this@CreatorTipDlg)
            dismiss()
        }
    }
}
