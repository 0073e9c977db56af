// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.NoFill;

public class ATSplashAd {
    private final String mPlacementId;
    private final ATSplashAdListener mListener;

    /**
     * The fetch timeout is ignored here, and the five-argument constructor also drops the default
     * source config. loadAd() only posts onNoAdError, so onAdLoadTimeout never fires.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this(context, placementId, listener, fetchAdTimeout);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void loadAd() {
        NoFill.post("splash " + mPlacementId, () -> {
            if (mListener != null) mListener.onNoAdError(NoFill.error());
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, ViewGroup container, String scenario) {
    }
}
