/*
 * A Toast that shows an inflated custom layout, with chained setters for the message text, the
 * duration and a centred position.
 */
package com.ai.faceswapapp.facesnap.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ai.faceswapapp.facesnap.R

class OpenToast constructor(context: Context) : Toast(context){
    init {
        // Replaces the default toast view with the custom layout, which must contain tv_desc.
        view = View.inflate(context, R.layout.item_open_toast, null)
    }

    fun setTextRes(res: Int): OpenToast {
        // Takes a string resource id, not literal text.
        view?.findViewById<TextView>(R.id.tv_desc)?.setText(res)
        return this
    }

    fun setContent(s: String?): OpenToast {
        view?.findViewById<TextView>(R.id.tv_desc)?.text = s
        return this
    }

    fun setDur(dur: Int): OpenToast {
        duration = dur
        return this
    }

    fun setGravity(): OpenToast {
        // Centres the toast with no x or y offset.
        setGravity(Gravity.CENTER, 0, 0)
        return this
    }
}
