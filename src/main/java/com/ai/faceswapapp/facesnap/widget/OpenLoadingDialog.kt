/*
 * A modal loading dialog: a transparent, centred, wrap-content window with a heavy dim behind it,
 * an optional message and an image that spins continuously. onCreate sets the layout, adjusts the
 * window, fills the text, then posts the spin to the image so it starts after the view is laid
 * out. dismiss cancels the animation before the dialog closes.
 */
package com.ai.faceswapapp.facesnap.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.utils.StringChecker

/**
 * The context is force-unwrapped, so passing null throws a NullPointerException at construction.
 */
class OpenLoadingDialog constructor(var mContext: Context?, var mContent: String?) : Dialog(mContext!!) {

    private var rotateAnimation: RotateAnimation? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)
        initWindow()
        init()
        // Posting defers the animation until the image has been attached and laid out.
        findViewById<ImageView>(R.id.image_loading)?.post {
            showAnim()
        }
    }

    private fun initWindow() {
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Darkens the screen behind the dialog heavily.
            dimAmount = 0.86f
        }
        // Clearing both flags makes the window focusable and leaves its input-method behaviour at
        // the default.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Re-applies the attributes edited in place above, so the size and dim take effect.
        window?.setAttributes(window?.attributes)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun init() {
        // The text view is filled only when StringChecker.isEmpty reports false; otherwise the
        // layout's own text stays.
        if (!StringChecker.isEmpty(mContent)) {
            findViewById<TextView>(R.id.tv_text)?.text = mContent
        }
    }

    private fun showAnim() {
        Log.v("MyDetailActivityLog", "开始动画: ${rotateAnimation == null}")
        // Built once and reused if showAnim runs again.
        if (rotateAnimation == null) {
            // Pivots at half the width and height of the image itself, so it spins about its
            // centre; each turn takes 1000ms, repeated forever.
            rotateAnimation = RotateAnimation(
                0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                fillAfter = true
            }
            rotateAnimation?.duration = 1000
            rotateAnimation?.repeatCount = Animation.INFINITE
            rotateAnimation?.interpolator = LinearInterpolator()
        }
        findViewById<ImageView>(R.id.image_loading)?.startAnimation(rotateAnimation)
    }

    override fun dismiss() {
        // Stops the infinite spin before the window goes away.
        rotateAnimation?.cancel()
        super.dismiss()
    }
}
