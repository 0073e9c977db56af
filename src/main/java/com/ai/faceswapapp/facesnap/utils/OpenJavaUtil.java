/*
 * Sends the user to this app's store listing, first through the store app by its market URI, then
 * through the web listing when no activity handles that.
 */
package com.ai.faceswapapp.facesnap.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenJavaUtil {

    /**
     * Opens this app's store page: the Play Store app, or the web page when it is not installed.
     */
    public static void goGooglePlay(Context context) {
        if (context == null) {
            return;
        }
        String packageName = context.getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // Pinning the package makes startActivity throw ActivityNotFoundException when the
            // store app is missing, which triggers the web fallback.
            intent.setPackage("com.android.vending");
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
