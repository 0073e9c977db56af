// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private final int mDismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        mDismissType = dismissType;
    }

    public int getDismissType() {
        return mDismissType;
    }
}
