// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.NoFill;

import java.util.Arrays;

public class ATRewardVideoAutoAd {
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (placementIds == null || listener == null) return;
        for (String id : placementIds) {
            NoFill.post("reward video " + id, () -> listener.onRewardVideoAutoLoadFail(id, NoFill.error()));
        }
    }

    /**
     * Only logs the ids here; the real method adds them to the placements loaded automatically.
     */
    public static void addPlacementId(String... placementIds) {
        Log.i("AnyThink", "addPlacementId " + Arrays.toString(placementIds));
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
    }

    public static void show(Activity activity, String placementId, String scenario,
                            ATRewardVideoAutoEventListener listener) {
    }
}
