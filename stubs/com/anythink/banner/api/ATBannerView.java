// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.NoFill;

public class ATBannerView extends FrameLayout {
    private String mPlacementId;
    private ATBannerExListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        mListener = listener;
    }

    /**
     * The listener is ignored here, whereas the real view reports each ad source's bidding and
     * load events to it.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void destroy() {
        mListener = null;
    }

    /**
     * Never fetches in this stub: it logs and posts onBannerFailed with the no-fill error to the
     * main looper, to the listener held when loadAd() was called.
     */
    public void loadAd() {
        ATBannerExListener listener = mListener;
        NoFill.post("banner " + mPlacementId, () -> {
            if (listener != null) listener.onBannerFailed(NoFill.error());
        });
    }
}
