package com.ai.faceswapapp.facesnap.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebView of the legal pages: links open inside it, not in a browser.
 */
class OpenWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        webViewClient = WebViewClient()
    }
}
