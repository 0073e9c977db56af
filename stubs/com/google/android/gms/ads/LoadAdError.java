// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The stand-in's own helper: posts a "no fill" error to the main looper. */
    public static void postNoFill(String what, OnNoFill callback) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        Log.i("Ads", what + ": " + error);
        new Handler(Looper.getMainLooper()).post(() -> callback.onNoFill(error));
    }

    public interface OnNoFill {
        void onNoFill(LoadAdError error);
    }
}
