package com.ai.faceswapapp.facesnap.main.creator

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.utils.OpenUtil
import com.ai.faceswapapp.facesnap.utils.StatusBarUtil
import com.ai.faceswapapp.facesnap.widget.OpenToastTopLayout

/**
 * "No network" screen, opened instead of a step that needs the network. Submit closes it once the
 * device is online again (the user then repeats the step); while still offline it only shows the
 * hint.
 */
class NetworkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network)
        StatusBarUtil.immersive(this, Color.parseColor("#000000"), false)
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title), findViewById<TextView>(R.id.tv_submit))
        OpenFontUtils.setCommonTextView(findViewById<TextView>(R.id.tv_desc))

        findViewById<View>(R.id.re_close)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_submit)?.setOnClickListener {
            if (OpenUtil.isOnline(this)) {
                finish()
            } else {
                findViewById<OpenToastTopLayout>(R.id.toast_layout)?.setContentText(
                    resources.getString(R.string.set_network_desc))
            }
        }
    }
}
