// Stand-in for the Qiniu Android SDK 8.x (com.qiniu:qiniu-android-sdk, not served here): a small form uploader.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** No answer from the server (connection or I/O failure). */
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String reqId;
    public final String xvia;
    public final String host;
    public final String error;

    public ResponseInfo(int statusCode, String reqId, String xvia, String host, String error) {
        this.statusCode = statusCode;
        this.reqId = reqId;
        this.xvia = xvia;
        this.host = host;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo:" + reqId + ", statusCode:" + statusCode + ", xvia:" + xvia + ", host:" + host
                + ", error:" + error + "}";
    }
}
