/*
 * A centered dialog with two choices, album and shoot. Each choice is reported through the
 * optional callback, and then the dialog closes. onCreate sets up the window, then the content
 * view, then the size and the click listeners.
 */
package com.ai.faceswapapp.facesnap.main.home.widget

import android.content.Context
import android.graphics.Color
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

class HomeSelectPhotoDlg(context: Context,callBack: CommonDlgCallBack<HomeSelectPhotoDlg>?) : AppCompatDialog(context,R.style.AbsDialog) {

    /**
     * Can be null; the buttons then only close the dialog.
     */
    var mCallBack = callBack

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be called before setContentView, or the window feature cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_home_select_photo)
        initAtrr()
        initView()
    }

    private fun initAtrr() {
        val params = window?.attributes
        // Example: if OpenScreenUtil.WIDTH is 1080, the dialog is 864 wide.
        params?.width=(OpenScreenUtil.WIDTH * 0.8f).toInt()
        window?.setWindowAnimations(R.style.dialog_zoom)
        window?.setGravity(Gravity.CENTER)
        // Clearing these flags lets the dialog take focus and use the input method.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Assigning the attributes back applies the new width to the window.
        window?.attributes = params
    }

    fun initView(){
        findViewById<TextView>(R.id.tv_album)?.setOnClickListener {
            // Album is reported as onSubmit and shoot as onCancel, both with 0 and "", so the
            // caller can tell them apart only by which method is called.
            mCallBack?.onSubmit(0,"",this)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_shoot)?.setOnClickListener {
            mCallBack?.onCancel(0,"",this)
            dismiss()
        }
    }

}
