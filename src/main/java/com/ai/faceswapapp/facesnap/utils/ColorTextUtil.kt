package com.ai.faceswapapp.facesnap.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

object ColorTextUtil {

    /**
     * text with the first occurrence of part in color; text unchanged when part is not in it.
     */
    fun colorText(text: String, part: String, @ColorInt color: Int): CharSequence {
        val spannable = SpannableString(text)
        val start = text.indexOf(part)
        if (start >= 0 && part.isNotEmpty()) {
            spannable.setSpan(
                ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
