// Stand-in for the Qiniu Android SDK 8.x (com.qiniu:qiniu-android-sdk, not served here): a small form uploader.
package com.qiniu.android.common;

/** A storage region: where uploads go. */
public abstract class Zone {
    /** The upload host URL, e.g. "https://up-na0.qiniup.com". */
    public abstract String upHost(boolean useHttps);
}
