package com.ai.faceswapapp.facesnap.main.home.utils;

import com.ai.faceswapapp.facesnap.utils.L;
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil;
import com.google.gson.Gson;
import com.qiniu.http.Client;
import com.qiniu.util.Auth;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Face detection by Qiniu, as in the faceDetect sample. Blocking: call it from a worker thread.
 */
public class FaceDetectByQiNiuUtil {
    public static String TAG = "FaceDetectByQiNiuUtil";
    /**
     * The detection server; the setting (system property) facesnap.api.base replaces it.
     */
    public static final String BASE_URL = "https://face-detect.qiniuapi.com";

    public interface FaceDetectCallback {
        void callback(String res);
    }

    /**
     * Sends the picture (BASE64 without a data-URI header) and hands the reply, or the error, to
     * cb. True only when the reply has error_code 0 and at least one face.
     */
    public static boolean start(String imgBase64, FaceDetectCallback cb) {
        String url = System.getProperty("facesnap.api.base", BASE_URL) + "/v2/facedetect";
        try {
            Gson gson = OpenGsonUtil.INSTANCE.getGson();
            Map<String, String> params = new HashMap<>();
            params.put("image", imgBase64); // 待检测的图片,BASE64编码,不包含头部
            params.put("image_type", "BASE64"); // 固定为BASE64
            byte[] body = gson.toJson(params).getBytes(StandardCharsets.UTF_8);
            Auth auth = Auth.create(QiNiuUtil.AK, QiNiuUtil.SK);
            com.qiniu.http.Response r = new Client().post(url, body, auth.authorizationV2(url, "POST", body, Client.JsonMime), Client.JsonMime);
            String res = r.bodyString();
            L.v(TAG, "人脸检测返回: " + res);
            if (cb != null) {
                cb.callback(res);
            }
            ApiResponse api;
            try {
                api = gson.fromJson(res, ApiResponse.class);
            } catch (RuntimeException e) {
                L.v(TAG, "人脸检测失败: " + e);
                return false;
            }
            return api != null && api.getError_code() == 0 && api.getResult() != null && api.getResult().getFace_num() > 0;
        } catch (Exception e) {
            L.v(TAG, "人脸检测失败: " + e);
            if (cb != null) {
                cb.callback(String.valueOf(e.getMessage()));
            }
            return false;
        }
    }
}
