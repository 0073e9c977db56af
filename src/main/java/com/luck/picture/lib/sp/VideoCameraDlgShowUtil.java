/*
 * Records whether something was already shown today by storing a yyyy-MM-dd date string through
 * SpUtils under the IS_FIRST_OPEN_CAMERA key. hasShowByToday formats the current date and compares
 * it with the stored string. updateShowDate writes the string, and getShowDate reads it back with
 * an empty default.
 */
package com.luck.picture.lib.sp;

import android.content.Context;
import android.util.Log;

import com.luck.picture.lib.utils.SpUtils;

import java.util.Date;

public class VideoCameraDlgShowUtil {

    private static String TAG = "CreatorDlgConfigUtil";

    public static Boolean hasShowByToday(Context context) {
        String today = getTodayDateStr();
        String preDate = getShowDate(context);
        Log.v(TAG," hasShowByToday :: today = " + today + " , preDate = " + preDate + "    是否相等: " + today.equals(preDate) + " ");
        // Gives false until updateShowDate has stored a string equal to today's formatted date.
        return today.equals(preDate);
    }

    /**
     * 获取当前的日期字符串
     */
    public static String getTodayDateStr() {
        return SpUtils.format(new Date(),"yyyy-MM-dd");
    }

    /**
     * Callers should pass getTodayDateStr() so that later hasShowByToday calls on the same day
     * match.
     */
    public static void updateShowDate(Context context, String datestr) {
        SpUtils.putString(context, SpUtils.IS_FIRST_OPEN_CAMERA, datestr);
        Log.v(TAG," updateShowVipDate :: 保存后的时间 = $dateStr ");

    }

    public static String getShowDate(Context context) {
        String dataStr = SpUtils.getString(context, SpUtils.IS_FIRST_OPEN_CAMERA, "");
        Log.v(TAG," getShowDate :: = $dataStr ");
        return dataStr;
    }

}
