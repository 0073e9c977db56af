/*
 * Applies one fixed hex text color to a TextView.
 */
package com.luck.picture.lib.utils;

import android.graphics.Color;
import android.widget.TextView;

public class CommonUtils {

    /**
     * 设置 textView 的文字颜色为主色
     */
    public static void setMainTextColor(TextView textView){
        // Null views are skipped, so callers need no check.
        if (textView!=null){
            textView.setTextColor(Color.parseColor("#6AE9C9"));
        }
    }
}
