// Stand-in for the PictureSelector fork (com.luck.picture.lib, based on upstream v3.10; not published):
// a small working image picker.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The picker's own settings, kept in SharedPreferences. */
public class SpUtils {
    /** The date ("yyyy-MM-dd") the first-camera tips were last shown. */
    public static final String IS_FIRST_OPEN_CAMERA = "is_first_open_camera";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
