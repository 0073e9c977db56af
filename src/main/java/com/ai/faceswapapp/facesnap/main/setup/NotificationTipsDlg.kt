/*
 * A centered, dimmed two-button confirmation dialog that reports the tapped button to a
 * caller-supplied CommonDlgCallBack and then closes itself. onCreate applies the language setting,
 * removes the title and background, and inflates the layout. It then sets fonts, window attributes
 * and click listeners in that order. All three need the views or window attributes that exist only
 * after setContentView.
 */
package com.ai.faceswapapp.facesnap.main.setup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity

import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenScreenUtil

/**
 * 通知提示的dialog
 */
class NotificationTipsDlg : AppCompatDialog {
    private var mCallBack: CommonDlgCallBack<NotificationTipsDlg>? = null
    private var mContext: Context? = null
    private var mArr = ArrayList<ImageView>()

    /**
     * The context is force-unwrapped, so a null context throws a NullPointerException here. A null
     * callback is allowed, and then both buttons only dismiss.
     */
    constructor(context: Context?, callBack: CommonDlgCallBack<NotificationTipsDlg>?) : super(
        (context)!!, R.style.AbsDialog
    ) {
        mCallBack = callBack
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The safe cast passes null when the context is not a FragmentActivity, for example a
        // plain application context.
        App.setLanWhenPerCreated(mContext as? FragmentActivity)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shape is
        // visible over the dimmed screen.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_notification_tips)
        //设置字体类型
        setTypeFace()
        initAtrr()
        initView()
    }
    private fun initAtrr(){
        val params = window?.attributes
        // The width is 90% of the screen width, truncated to an Int; with OpenScreenUtil.WIDTH =
        // 1080 the dialog is 972 px wide.
        params?.width = (OpenScreenUtil.WIDTH * 0.90f).toInt()
        params?.dimAmount = 0.69f
        window?.setWindowAnimations(R.style.dialog_zoom)
        window?.setGravity(Gravity.CENTER)
        // Clearing both flags lets the dialog window take focus and interact with the input
        // method.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // The attributes object is assigned back so the width and dimAmount changes take effect.
        window?.attributes = params
    }
    fun initView(){
        findViewById<LinearLayout>(R.id.ll_submit)?.setOnClickListener {
            // The callback runs before dismiss, always with the fixed values 0 and an empty
            // string, and the dialog passes itself as the bean.
            mCallBack?.onSubmit(0,"",this)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.ll_cancel)?.setOnClickListener {
            mCallBack?.onCancel(0,"",this)
            dismiss()
        }
    }
    private fun setTypeFace(){
        OpenFontUtils.setBoldTextView(findViewById(R.id.tv_title)
        )
        OpenFontUtils.setCommonTextView(findViewById(R.id.tv_cancel),findViewById(R.id.tv_right)
        )
    }
}
