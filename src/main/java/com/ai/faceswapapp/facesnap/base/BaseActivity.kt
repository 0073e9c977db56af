/*
 * Base FragmentActivity that rebuilds itself when an EventRecreateAct is delivered. It keeps at
 * most one loading dialog referenced at a time and plays a slide-out animation when it finishes.
 */
package com.ai.faceswapapp.facesnap.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.main.language.event.EventRecreateAct
import com.ai.faceswapapp.facesnap.widget.OpenLoadingDialog
import org.greenrobot.eventbus.Subscribe

open class BaseActivity : FragmentActivity() {
    protected var TAG_BASE = "base_activity"
    private var mOpenLoadingDialog: OpenLoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 重新布局  EventRecreateAct
     */
    @Subscribe
    fun onRecreateAct(eventRecreateAct: EventRecreateAct?) {
        // EventBus delivers this only while the instance is registered as a subscriber.
        recreate()
    }

    fun showLoading(content: String = "") {
        // Any dialog already held is dismissed and dropped, so each call shows a fresh dialog with
        // the new content; hideLoading dismisses but keeps the reference.
        if (mOpenLoadingDialog != null) { // 先关闭已有的加载框
            if (mOpenLoadingDialog != null) {
                mOpenLoadingDialog!!.dismiss()
            }
            mOpenLoadingDialog = null
        }
        mOpenLoadingDialog = OpenLoadingDialog(this, content)
        mOpenLoadingDialog!!.show()
    }

    fun hideLoading() {
        if (mOpenLoadingDialog != null) {
            mOpenLoadingDialog!!.dismiss()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the transition applies to this exit; 0 means no enter
        // animation for the activity revealed.
        overridePendingTransition(0, R.anim.my_slide_out_right)
    }

}
