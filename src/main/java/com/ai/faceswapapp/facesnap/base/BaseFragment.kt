/*
 * Base fragment that gives subclasses a main-thread Handler and a reusable loading dialog.
 */
package com.ai.faceswapapp.facesnap.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.ai.faceswapapp.facesnap.widget.OpenLoadingDialog

open class BaseFragment : Fragment() {
    protected var mHandler = Handler(Looper.getMainLooper())
    private var mOpenLoadingDialog: OpenLoadingDialog? = null

    companion object {
        var TAG = "BaseFragment"
    }


    protected fun initBase() {
    }

    fun showLoading(content: String = "") {
        // The dialog is built once with the first call's content and then reused, so content
        // passed on later calls has no effect.
        if (mOpenLoadingDialog == null) {
            mOpenLoadingDialog = OpenLoadingDialog(context, content)
        }
        if (mOpenLoadingDialog != null) {
            mOpenLoadingDialog!!.show()
        }
    }

    fun hideLoading() {
        if (mOpenLoadingDialog != null) {
            mOpenLoadingDialog!!.dismiss()
        }
    }
}
