// Stand-in for the Qiniu Android SDK 8.x (com.qiniu:qiniu-android-sdk, not served here): a small form uploader.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
