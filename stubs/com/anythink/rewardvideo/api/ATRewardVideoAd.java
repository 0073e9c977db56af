// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.NoFill;

import java.util.Map;

public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoExListener mListener;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.i("AnyThink", "entryAdScenario " + placementId + " " + scenarioId);
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        mListener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    /**
     * The extras are dropped here, unlike the real SDK, which passes them on to the ad sources.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    /**
     * Always fails here: it posts onRewardedVideoAdFailed with the no-fill error to the main
     * looper. isAdReady() then stays false and show() does nothing.
     */
    public void load() {
        ATRewardVideoExListener listener = mListener;
        NoFill.post("reward video " + mPlacementId, () -> {
            if (listener != null) listener.onRewardedVideoAdFailed(NoFill.error());
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, String scenario) {
    }
}
