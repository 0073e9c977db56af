package com.ai.faceswapapp.facesnap.main.home.utils;

import com.ai.faceswapapp.facesnap.base.OkHttpClientUtils;
import com.ai.faceswapapp.facesnap.main.home.bean.SwapBean;
import com.ai.faceswapapp.facesnap.utils.L;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Face swap on the swap server (知数云). Blocking: call it from a worker thread.
 */
public class SwapJavaUtil {
    public static String TAG = "SwapJavaUtil";
    /**
     * The swap server; the setting (system property) facesnap.api.base replaces it.
     */
    public static final String BASE_URL = "http://api.example";

    /**
     * Puts the face of targetUrl (the user's photo) into sourceUrl (the template). The answer is
     * the server's: on success its JSON body holds image_url; otherwise the error body holds code
     * and detail. Null when the server could not be reached.
     */
    public static Response<ResponseBody> swap(String sourceUrl, String targetUrl) {
        SwapBean bean = new SwapBean();
        bean.setSource_image_url(sourceUrl);
        bean.setTarget_image_url(targetUrl);
        String url = System.getProperty("facesnap.api.base", BASE_URL) + "/face/swap";
        Request request = new Request.Builder()
                .url(url)
                .header("accept", "application/json")
                .post(RequestBody.create(bean.toJson(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try {
            okhttp3.Response raw = OkHttpClientUtils.INSTANCE.getClient().newCall(request).execute();
            L.v(TAG, "swap: " + raw.code() + " " + url);
            if (raw.isSuccessful()) {
                return Response.success(raw.body(), raw);
            }
            return Response.error(raw.body(), raw);
        } catch (Exception e) {
            L.v(TAG, "swap failed: " + e);
            return null;
        }
    }
}
