/*
 * Styles a home page tab title as selected (white, bold) or unselected (grey, normal weight); both
 * methods do nothing for a null TextView.
 */
package com.ai.faceswapapp.facesnap.main.home.utils

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

class XYStyleUtils {

    companion object {
        @JvmStatic
        fun setHomePageSelect(title: TextView?) {
            title?.setTextColor(Color.parseColor("#ffffff"))
            title?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }

        @JvmStatic
        fun setHomePageUnSelect(title: TextView?) {
            title?.setTextColor(Color.parseColor("#989898"))
            title?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
    }
}
