/*
 * Shows a centered dialog from dialog_load_finished with a wrap-content size and a transparent
 * window background. Once the content is set, it passes the dialog's tv_text view to
 * OpenFontUtils.setCommonTextView.
 */
package com.ai.faceswapapp.facesnap.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils

/**
 * The context is unwrapped with !!, so passing null throws during construction.
 */
class LoadFinishedDialog(var mContext: Context?) : Dialog(mContext!!) {
    //加载完成的dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_load_finished)
        // Window setup and init run after setContentView, because findViewById needs the inflated
        // layout.
        initWindow()
        init()
    }

    private fun initWindow() {
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning flags replaces any window flags already set with FLAG_DIM_BEHIND alone, and a
        // dimAmount of 0 makes that dim fully transparent.
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams?.dimAmount = 0f
        window?.attributes = layoutParams
        window?.setGravity(Gravity.CENTER)
        // The transparent window background removes the default dialog backdrop, so only what the
        // content view draws is visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun init() {
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_text))
    }

    override fun dismiss() {
        super.dismiss()
    }
}
