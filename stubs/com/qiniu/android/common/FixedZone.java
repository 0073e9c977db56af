// Stand-in for the Qiniu Android SDK 8.x (com.qiniu:qiniu-android-sdk, not served here): a small form uploader.
package com.qiniu.android.common;

public final class FixedZone extends Zone {
    /** North America. */
    public static final FixedZone zoneNa0 = new FixedZone("up-na0.qiniup.com");

    private final String mUpDomain;

    public FixedZone(String upDomain) {
        mUpDomain = upDomain;
    }

    @Override
    public String upHost(boolean useHttps) {
        return (useHttps ? "https://" : "http://") + mUpDomain;
    }
}
