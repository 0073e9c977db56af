/*
 * Shows a centered confirmation dialog with a submit button and a cancel button. Each button
 * reports to the optional CommonDlgCallBack and then dismisses the dialog. onCreate must request
 * the no-title feature before setContentView, and it sizes the window only after the layout is
 * set.
 */
package com.ai.faceswapapp.facesnap.main.creator.widget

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
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

open class CreatorDeleteDlg(context: Context?, var mCallBack : CommonDlgCallBack<CreatorDeleteDlg>?): AppCompatDialog(context, R.style.AbsDialog){


    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A fully transparent background means only the layout's own drawables are visible around
        // the content.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_creator_delete)
        initAtrr()
        initView()
    }

    private fun initAtrr() {
        var params = window?.attributes
        // The width is 80% of OpenScreenUtil.WIDTH, truncated. For example, 1080 gives 864 px. The
        // height keeps its existing value.
        params?.width = (OpenScreenUtil.WIDTH * 0.8f).toInt()
        window?.setWindowAnimations(R.style.dialog_zoom)
        window?.setGravity(Gravity.CENTER)
        // Clearing these two flags lets the dialog window take focus and interact with the input
        // method.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window?.setAttributes(params)
    }

    fun initView(){
        var tv_message = findViewById<TextView>(R.id.tv_submit)
        tv_message?.setOnClickListener {
            // Both buttons pass code 0 and an empty string. The callback runs before dismiss, so
            // it still receives a showing dialog.
            mCallBack?.onSubmit(0,"",this@CreatorDeleteDlg)
            dismiss()
        }
        var tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        tv_cancel?.setOnClickListener {
            mCallBack?.onCancel(0,"",this@CreatorDeleteDlg)
            dismiss()
        }
    }
}
