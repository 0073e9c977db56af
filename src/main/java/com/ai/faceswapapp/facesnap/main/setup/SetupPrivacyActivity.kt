/*
 * Shows one of several policy-style web pages in a dark full-screen view, chosen by an integer
 * extra. onCreate registers with the event bus and inflates the layout. init then reads the extra
 * into mType and sets the title, and showContent configures the web view and loads the page for
 * that same mType, so init must run first. onDestroy undoes the event bus registration.
 */
package com.ai.faceswapapp.facesnap.main.setup

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebSettings
import android.widget.RelativeLayout
import android.widget.TextView
import com.ai.faceswapapp.facesnap.R
import com.ai.faceswapapp.facesnap.base.BaseActivity
import com.ai.faceswapapp.facesnap.base.event.EventEmpty
import com.ai.faceswapapp.facesnap.main.guide.utils.OpenUtils
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil
import com.ai.faceswapapp.facesnap.utils.OpenFontUtils
import com.ai.faceswapapp.facesnap.widget.OpenWebView
import org.greenrobot.eventbus.Subscribe

class SetupPrivacyActivity : BaseActivity() {

    /**
     * Overwritten in init before any read, so the initial 1 never reaches showContent.
     */
    private var mType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate and is paired with the unregister call in
        // onDestroy, so the subscription lasts exactly as long as this activity.
        OpenEventBusUtil.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        OpenUtils.setStatusBarDark(this)
        init()
        showContent()
        OpenFontUtils.setBoldTextView(findViewById<TextView>(R.id.tv_title))
    }

    private fun init() {
        // A null intent or a missing extra yields 0, the privacy page. Values outside 0..4 match
        // no branch here or in showContent, which leaves the layout's own title and loads no page.
        mType = intent?.getIntExtra("key_focus_privacy_text", 0) ?: 0
        val rl_close = findViewById<RelativeLayout>(R.id.rl_close)
        rl_close?.setOnClickListener {
            finish()
        }
        // title depends on the requested page type
        when (mType) {
            0 -> {
                val s = resources?.getString(R.string.guide_pay_privacy)
                findViewById<TextView>(R.id.tv_title)?.setText(s)
            }

            1 -> {
                val s = resources?.getString(R.string.guide_pay_term)
                findViewById<TextView>(R.id.tv_title)?.setText(s)
            }

            2 -> {
                val s = resources?.getString(R.string.guide_pay_privacy)
                findViewById<TextView>(R.id.tv_title)?.setText(s)
            }

            3 -> {
                val s = resources?.getString(R.string.guide_pay_term)
                findViewById<TextView>(R.id.tv_title)?.setText(s)
            }

            4 -> {
                val s = resources?.getString(R.string.guide_pay_restore)
                findViewById<TextView>(R.id.tv_title)?.setText(s)
            }

        }
    }

    private fun showContent() {
        // Every setting is applied before loadUrl, so the first load already uses UTF-8 as the
        // default encoding, has DOM storage enabled and uses the smallest text size. The dark
        // color fills the view behind the page.
        findViewById<OpenWebView>(R.id.webView).settings.defaultTextEncodingName = "utf-8"
        findViewById<OpenWebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<OpenWebView>(R.id.webView).settings.textSize = WebSettings.TextSize.SMALLEST
        findViewById<OpenWebView>(R.id.webView).setBackgroundColor(Color.parseColor("#181818"))
        // Keys match the title switch in init, so one extra drives both the title and the page.
        when (mType) {
            0  -> {
                findViewById<OpenWebView>(R.id.webView).loadUrl("https://policy.example/Privacy-Policy-1?pvs=4")
            }
            1 -> {
                findViewById<OpenWebView>(R.id.webView).loadUrl("https://policy.example/Term-of-use-1?pvs=4")
            }
            2 -> {
                findViewById<OpenWebView>(R.id.webView).loadUrl("https://policy.example/Privacy-Policy-2?pvs=4")
            }
            3 -> {
                findViewById<OpenWebView>(R.id.webView).loadUrl("https://policy.example/Terms-of-Use-2?pvs=4")
            }
            4 -> {
                findViewById<OpenWebView>(R.id.webView).loadUrl("https://policy.example/Privacy-Policy-2?pvs=4")
            }
        }
    }

    override fun onDestroy() {
        OpenEventBusUtil.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: EventEmpty) {
    }
}
