package com.ai.faceswapapp.facesnap.main.home.utils;

import com.qiniu.util.Auth;

/**
 * Upload tokens for the Qiniu bucket, signed here with the account keys of QiNiuUtil: no network,
 * so it may be called on the main thread. A token is good for one hour.
 */
public class QiNiuServer {
    public static final String BUCKET = "YOUR_BUCKET";//此处替换为你的空间名

    public static String getToken() {
        return Auth.create(QiNiuUtil.AK, QiNiuUtil.SK).uploadToken(BUCKET);
    }
}
