// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    /**
     * Can be set again here, while the real AdView throws IllegalStateException when the size is
     * set a second time.
     */
    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Always fails here: it reports a no-fill error to the listener held when loadAd() was called,
     * and the request is ignored.
     */
    public void loadAd(AdRequest adRequest) {
        AdListener listener = mAdListener;
        LoadAdError.postNoFill("banner " + mAdUnitId, error -> {
            if (listener != null) listener.onAdFailedToLoad(error);
        });
    }
}
