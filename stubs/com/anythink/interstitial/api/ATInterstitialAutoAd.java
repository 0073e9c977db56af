// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.NoFill;

public class ATInterstitialAutoAd {
    /**
     * Never loads here: for each id it posts onInterstitialAutoLoadFail with the no-fill error,
     * and show() does nothing.
     */
    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (placementIds == null || listener == null) return;
        for (String id : placementIds) {
            NoFill.post("interstitial " + id, () -> listener.onInterstitialAutoLoadFail(id, NoFill.error()));
        }
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
    }
}
