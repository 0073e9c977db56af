package com.ai.faceswapapp.facesnap.utils

import android.widget.Toast
import com.ai.faceswapapp.facesnap.App
import com.ai.faceswapapp.facesnap.widget.OpenToast

/**
 * Short toasts on the application context, drawn with OpenToast.
 */
object XYToastUtil {

    fun show(msg: String?) {
        if (TextEmptyUtil.isEmpty(msg)) {
            return
        }
        OpenToast(App.instance).setContent(msg).setDur(Toast.LENGTH_SHORT).show()
    }

    /**
     * For billing, review and share callbacks that may arrive off the main thread: the toast is
     * posted to App.handler.
     */
    @JvmStatic
    fun showMainToast(msg: String?) {
        App.handler.post { show(msg) }
    }
}
