/*
 * Presents a centered, dimmed modal where the user picks one of five rating icons and then submits
 * or cancels. The chosen index lives in mNumber, which starts at -1. Each icon's click handler
 * repaints all five icons, stores its index and calls refreshButtonText, so the submit button's
 * label and style follow the choice. Submitting with no choice shakes the dialog instead of
 * closing it; otherwise the index goes to the callback's onSubmit. Cancel reports through onCancel
 * and closes.
 */
package com.ai.faceswapapp.facesnap.main.setup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.callback.CommonDlgCallBack
import com.ai.faceswapapp.facesnap.main.setup.utils.ShakeAnimationUtils
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils

open class SetupRateDlg : AppCompatDialog {

    /**
     * May be null, in which case submit and cancel only dismiss the dialog.
     */
    private var mCallBack: CommonDlgCallBack<SetupRateDlg>? = null
    /**
     * Used for string lookups in refreshButtonText and for the language call in onCreate. The cast
     * there yields null when this context is not a FragmentActivity.
     */
    private var mContext: Context? = null
    /**
     * Selected icon index, 0 to 4, or -1 while nothing is chosen. Both the submit handler and
     * refreshButtonText test for a negative value first.
     */
    private var mNumber = -1
    private val mArr: ArrayList<ImageView?> = ArrayList<ImageView?>()

    constructor(context: Context?, callBack: CommonDlgCallBack<SetupRateDlg>?) : super(
        context,
        R.style.AbsDialog
    ) {
        mCallBack = callBack
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        App.setLanWhenPerCreated(mContext as? FragmentActivity);
        // requestWindowFeature must run before setContentView, or Android throws. The transparent
        // background stops the default dialog frame from drawing behind the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_setup_rate)
        setTypeFace()
        initAtrr()
        initView()
    }


    /**
     * Reads the current window attributes, lowers the dim level to 0.69 and writes them back with
     * setAttributes so the change reaches the window. Clearing the two focus flags lets the dialog
     * window take focus and keyboard input.
     */
    private fun initAtrr() {
        val attrs: WindowManager.LayoutParams? = window?.attributes
        attrs?.dimAmount = 0.69f
        window?.setWindowAnimations(R.style.dialog_zoom);
        window?.setGravity(Gravity.CENTER);
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window?.setAttributes(attrs);
    }

    fun initView() {
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            // With no selection, the root view is shaken and the handler returns early, so the
            // dialog stays open for a choice.
            if (mNumber < 0) {
                ShakeAnimationUtils.shake(findViewById<RelativeLayout>(R.id.rl_root), 900, 10f)
                return@setOnClickListener
            } else {
                // Passes the 0-based index, so tapping the fourth icon submits 3. The empty string
                // and this dialog are passed along with it.
                mCallBack?.onSubmit(mNumber, "", this)
                dismiss()
            }
            dismiss()
        }

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            // Cancel always reports 0, whatever icon may have been selected.
            mCallBack?.onCancel(0, "", this)
            dismiss()
        }

        mArr.clear()
        mArr.add(findViewById<ImageView>(R.id.image_rate_0))
        mArr.add(findViewById<ImageView>(R.id.image_rate_1))
        mArr.add(findViewById<ImageView>(R.id.image_rate_2))
        mArr.add(findViewById<ImageView>(R.id.image_rate_3))
        mArr.add(findViewById<ImageView>(R.id.image_rate_4))

        findViewById<ImageView>(R.id.image_rate_0)?.post(Runnable {
        })

        // Each handler paints the tapped icon and all lower icons as filled and the rest normal.
        // Icons 0 to 2 fill with the low drawable and icons 3 and 4 with the high one, so the fill
        // color changes at the fourth icon. Example: tapping icon 1 gives low, low, normal,
        // normal, normal and sets mNumber to 1.
        findViewById<ImageView>(R.id.image_rate_0)?.setOnClickListener {
            findViewById<ImageView>(R.id.image_rate_0)
                ?.setImageResource((R.drawable.icon_rate_low))
            findViewById<ImageView>(R.id.image_rate_1)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            findViewById<ImageView>(R.id.image_rate_2)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            findViewById<ImageView>(R.id.image_rate_3)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            findViewById<ImageView>(R.id.image_rate_4)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            mNumber = 0
            refreshButtonText()
        }

        findViewById<ImageView>(R.id.image_rate_1)?.setOnClickListener {
            findViewById<ImageView>(R.id.image_rate_0)
                ?.setImageResource((R.drawable.icon_rate_low))
            findViewById<ImageView>(R.id.image_rate_1)
                ?.setImageResource((R.drawable.icon_rate_low))
            findViewById<ImageView>(R.id.image_rate_2)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            findViewById<ImageView>(R.id.image_rate_3)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            findViewById<ImageView>(R.id.image_rate_4)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            mNumber = 1
            refreshButtonText()
        }

        findViewById<ImageView>(R.id.image_rate_2)?.setOnClickListener {
            findViewById<ImageView>(R.id.image_rate_0)
                ?.setImageResource((R.drawable.icon_rate_low))
            findViewById<ImageView>(R.id.image_rate_1)
                ?.setImageResource((R.drawable.icon_rate_low))
            findViewById<ImageView>(R.id.image_rate_2)
                ?.setImageResource((R.drawable.icon_rate_low))
            findViewById<ImageView>(R.id.image_rate_3)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            findViewById<ImageView>(R.id.image_rate_4)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            mNumber = 2
            refreshButtonText()
        }

        // From here the fill switches to the high drawable. Tapping icon 3 paints icons 0 to 3
        // high, leaves icon 4 normal and sets mNumber to 3.
        findViewById<ImageView>(R.id.image_rate_3)?.setOnClickListener {
            findViewById<ImageView>(R.id.image_rate_0)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_1)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_2)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_3)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_4)
                ?.setImageResource((R.drawable.icon_rate_nomal))
            mNumber = 3
            refreshButtonText()
        }


        findViewById<ImageView>(R.id.image_rate_4)?.setOnClickListener {
            findViewById<ImageView>(R.id.image_rate_0)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_1)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_2)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_3)
                ?.setImageResource((R.drawable.icon_rate_high))
            findViewById<ImageView>(R.id.image_rate_4)
                ?.setImageResource((R.drawable.icon_rate_high))
            mNumber = 4
            refreshButtonText()
        }

        // Applies the unselected look once, since mNumber is still -1 when the view is first
        // built.
        refreshButtonText()
    }

    /**
     * button文案
     */
    private fun refreshButtonText() {
        // Three states. At -1 the button shows the confirm text on the confirm background with
        // semi-transparent white text. From 0 to 2 it shows the feedback text, and at 3 or 4 the
        // title string, both in black on the submit background. Example: after tapping icon 2,
        // mNumber is 2 and the button reads the feedback text.
        val submit = findViewById<TextView>(R.id.tv_submit)
        if (mNumber < 0) {
            submit?.setText(mContext?.resources?.getString(R.string.set_rate_dlg_confirm))
            submit?.setBackgroundResource(R.drawable.base_selector_button_rate_confirm)
            submit?.setTextColor(Color.parseColor("#B3FFFFFF"))
        } else if (mNumber <= 2) {
            submit?.setText(mContext?.resources?.getString(R.string.set_rate_dlg_feedback))
            submit?.setTextColor(Color.parseColor("#000000"))
            submit?.setBackgroundResource(R.drawable.base_selector_button_submit)
        } else {
            submit?.setText(mContext?.resources?.getString(R.string.set_rate_dlg_title))
            submit?.setTextColor(Color.parseColor("#000000"))
            submit?.setBackgroundResource(R.drawable.base_selector_button_submit)
        }
    }

    /**
     * Bold face for the heading and the submit button, regular for cancel. The views must already
     * exist, which is why onCreate calls this after setContentView.
     */
    private fun setTypeFace() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_top_desc))
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_submit))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_cancel))
    }
}
