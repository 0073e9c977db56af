// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.util.Log;

public class ATInterstitial {
    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.i("AnyThink", "entryAdScenario " + placementId + " " + scenarioId);
    }

    public boolean isAdReady() {
        return false;
    }

    public void load() {
    }

    public void show(Activity activity) {
    }
}
