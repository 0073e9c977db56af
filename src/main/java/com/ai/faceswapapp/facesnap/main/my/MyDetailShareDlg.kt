/*
 * Shows a full-width bottom sheet with three share targets for one work and reports the choice to
 * a CommonDlgCallBack. Each target first hands the ShareBean given at construction, possibly null,
 * to ShareJavaUtil, then goes through submit, which reports the platform index and dismisses.
 * Cancel reports onCancel and dismisses without sharing.
 */
package com.ai.faceswapapp.facesnap.main.my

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
import com.ai.faceswapapp.facesnap.main.setup.share.ShareBean
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.mob.ShareJavaUtil

/**
 * Bottom sheet with the three share targets of a work. A target starts the share of shareBean
 * and reports submit (0 Facebook, 1 Twitter, 2 Instagram); the caller then shows its loading
 * until EventShareCloseLoading. Cancel only dismisses.
 */
class MyDetailShareDlg(
    context: Context?,
    private val mShareBean: ShareBean?,
    from: Int,
    var mCallBack: CommonDlgCallBack<MyDetailShareDlg>?
) : AppCompatDialog(context, R.style.AbsDialog) {

    companion object {
        const val FROM_MY_DETAIL = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(R.layout.dialog_my_detail_share)
        initAtrr()
        initView()
    }

    private fun initAtrr() {
        val params = window?.attributes
        // MATCH_PARENT width with bottom gravity and the bottom slide animation makes the dialog a
        // sheet along the lower screen edge.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R.style.dialog_anim_bottom)
        window?.setGravity(Gravity.BOTTOM)
        window?.setAttributes(params)
    }

    private fun initView() {
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_cancel))
        findViewById<View>(R.id.ll_facebook)?.setOnClickListener {
            // The share call comes before submit, so onSubmit runs only after the share has been
            // started.
            ShareJavaUtil.shareFacebook(mShareBean)
            submit(0)
        }
        findViewById<View>(R.id.ll_twitter)?.setOnClickListener {
            ShareJavaUtil.shareTwitter(mShareBean)
            submit(1)
        }
        findViewById<View>(R.id.ll_ins)?.setOnClickListener {
            ShareJavaUtil.shareInstagram(mShareBean)
            submit(2)
        }
        // Cancel sends 0, the same int as Facebook's submit, so the callback must tell them apart
        // by the method called.
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            mCallBack?.onCancel(0, "", this@MyDetailShareDlg)
            dismiss()
        }
    }

    /**
     * Shared by the three targets: reports the index (0, 1 or 2) as intValue, then closes the
     * sheet.
     */
    private fun submit(platform: Int) {
        mCallBack?.onSubmit(platform, "", this@MyDetailShareDlg)
        dismiss()
    }
}
