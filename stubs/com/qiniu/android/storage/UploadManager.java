// Stand-in for the Qiniu Android SDK 8.x (com.qiniu:qiniu-android-sdk, not served here): a small form uploader.
// put() sends one multipart form (token, key, file) with OkHttp to the zone's upload host and hands the
// server's JSON reply, or its error, to the UpCompletionHandler on the main looper. The system property
// "qiniu.upload.host" (e.g. http://127.0.0.1:8080) replaces the zone's host.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class UploadManager {
    private static final String TAG = "QiniuUpload";
    public static final String HOST_PROPERTY = "qiniu.upload.host";

    private final Configuration mConfig;
    private final OkHttpClient mClient;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Neither put checks its input first. An empty file or a null token still goes out as a
     * request, whereas the SDK answers these at once with an error ResponseInfo and never contacts
     * the server.
     */
    public void put(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        new Thread(() -> {
            byte[] data;
            try (InputStream in = new FileInputStream(file)) {
                data = readAll(in);
            } catch (IOException e) {
                finish(key, complete, new ResponseInfo(ResponseInfo.NetworkError, null, null, null, e.toString()), null);
                return;
            }
            send(data, file.getName(), key, token, complete, options);
        }, "qiniu-upload").start();
    }

    /** The stream is read to its end; size and id are not needed for a form upload. */
    public void put(InputStream input, String id, long size, String fileName, String key, String token,
                    UpCompletionHandler complete, UploadOptions options) {
        new Thread(() -> {
            byte[] data;
            try {
                data = readAll(input);
            } catch (IOException e) {
                finish(key, complete, new ResponseInfo(ResponseInfo.NetworkError, null, null, null, e.toString()), null);
                return;
            }
            send(data, fileName != null ? fileName : "file", key, token, complete, options);
        }, "qiniu-upload").start();
    }

    private String host() {
        String host = System.getProperty(HOST_PROPERTY);
        return host != null && !host.isEmpty() ? host : mConfig.zone.upHost(mConfig.useHttps);
    }

    private void send(byte[] data, String fileName, String key, String token, UpCompletionHandler complete,
                      UploadOptions options) {
        String host = host();
        String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
        UpProgressHandler progress = options != null ? options.progressHandler : null;
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        form.addFormDataPart("token", token);
        if (key != null) form.addFormDataPart("key", key);
        if (options != null && options.params != null) {
            for (Map.Entry<String, String> e : options.params.entrySet()) {
                form.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        form.addFormDataPart("file", fileName, new ProgressBody(data, MediaType.parse(mime), key, progress));
        Request request = new Request.Builder().url(host + "/").post(form.build()).build();
        Log.v(TAG, "upload " + data.length + " bytes as " + key + " to " + host);
        // The request is sent once and not retried. The SDK retries failed uploads and can switch
        // to backup hosts.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure, a timeout or an unknown host included, is reported here with the
                // single NetworkError code. The SDK gives these separate status codes such as
                // TimedOut.
                finish(key, complete, new ResponseInfo(ResponseInfo.NetworkError, null, null, host, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    finish(key, complete, new ResponseInfo(ResponseInfo.NetworkError, null, null, host, e.toString()), null);
                    return;
                } finally {
                    response.close();
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                } catch (JSONException ignored) {
                    // not JSON: reported as an error below
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : body;
                } else if (json == null) {
                    error = "unexpected reply: " + body;
                }
                ResponseInfo info = new ResponseInfo(response.code(), response.header("X-Reqid"),
                        response.header("X-Via"), host, error);
                finish(key, complete, info, json);
            }
        });
    }

    private void finish(String key, UpCompletionHandler complete, ResponseInfo info, JSONObject json) {
        Log.v(TAG, "upload of " + key + " done: " + info);
        mMain.post(() -> complete.complete(key, info, json));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The file part: written in chunks, reporting each whole percent sent on the main looper. */
    private final class ProgressBody extends RequestBody {
        private final byte[] mData;
        private final MediaType mType;
        private final String mKey;
        private final UpProgressHandler mProgress;

        ProgressBody(byte[] data, MediaType type, String key, UpProgressHandler progress) {
            mData = data;
            mType = type;
            mKey = key;
            mProgress = progress;
        }

        @Override
        public MediaType contentType() {
            return mType;
        }

        @Override
        public long contentLength() {
            return mData.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            int lastPercent = -1;
            int off = 0;
            do {
                int n = Math.min(16 * 1024, mData.length - off);
                sink.write(mData, off, n);
                off += n;
                int percent = mData.length == 0 ? 100 : (int) (off * 100L / mData.length);
                if (mProgress != null && percent != lastPercent) {
                    lastPercent = percent;
                    double p = percent / 100.0;
                    mMain.post(() -> mProgress.progress(mKey, p));
                }
            } while (off < mData.length);
        }
    }
}
