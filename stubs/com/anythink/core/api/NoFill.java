// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** The stand-in's own helper: reports "no fill" on the main looper. */
public final class NoFill {
    private NoFill() {
    }

    public static AdError error() {
        return AdError.noFill();
    }

    public static void post(String what, Runnable callback) {
        Log.i("AnyThink", what + ": no fill");
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
