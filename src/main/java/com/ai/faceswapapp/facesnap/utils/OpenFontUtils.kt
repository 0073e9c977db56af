package com.ai.faceswapapp.facesnap.utils

import android.graphics.Typeface
import android.widget.TextView

/**
 * The app's typefaces: bold for titles and buttons, regular for body text, bold for the
 * pay page titles (no font files ship with the app). Null views are skipped.
 */
object OpenFontUtils {

    fun setBoldTextView(vararg views: TextView?) {
        views.forEach { it?.typeface = Typeface.DEFAULT_BOLD }
    }

    fun setCommonTextView(vararg views: TextView?) {
        views.forEach { it?.typeface = Typeface.DEFAULT }
    }

    fun setPayTitleTypeface(view: TextView?) {
        view?.typeface = Typeface.DEFAULT_BOLD
    }
}
