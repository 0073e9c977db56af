// Stand-in for the Qiniu Android SDK 8.x (com.qiniu:qiniu-android-sdk, not served here): a small form uploader.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
