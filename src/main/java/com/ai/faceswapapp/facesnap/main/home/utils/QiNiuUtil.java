/*
 * Uploads a local File or an InputStream with an upload token and reports the outcome to a
 * CommonSelectCallBack as a code plus text. Both upload overloads share one static UploadManager,
 * and each calls init when that field is still null, so callers need not call init first. Results
 * arrive later in an UpCompletionHandler: 200 with the returned key, -1 when an OK response lacks
 * a readable key or hash, and -2 with the response JSON or "some error" when the response is not
 * OK.
 */
package com.ai.faceswapapp.facesnap.main.home.utils;

import com.ai.faceswapapp.facesnap.base.callback.CommonSelectCallBack;
import com.ai.faceswapapp.facesnap.main.home.utils.qiniu.Tools;
import com.ai.faceswapapp.facesnap.utils.L;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuUtil {
    public static String TAG = "QiNiuUtil";
    /**
     * Shared by every upload; null until init runs, and replaced by a new manager each time init
     * is called.
     */
    public static UploadManager uploadManager;
    public static final String AK = "YOUR_ACCESS_KEY";//此处替换为你的 Access Key
    public static final String SK = "YOUR_SECRET_KEY";//此处替换为你的 Secret Key

    /**
     * Builds the manager with HTTPS upload hosts, resumable version-2 chunked uploads sent by
     * three concurrent tasks, the fixed zoneNa0 region, and 90 for both the connect and response
     * timeouts.
     */
    public static void init(){
        //构造配置信息
        Configuration config = new Configuration.Builder()
                .connectTimeout(90)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2) // 指定分片上传版本
                .concurrentTaskCount(3)       // 并发上传线程数量为3
                .responseTimeout(90)          // 服务器响应超时
                .zone(FixedZone.zoneNa0)        // 设置上传区域
                .build();
        // 重用uploadManager
        uploadManager = new UploadManager(config);
    }

    /**
     * Returns at once; the callback fires later from the completion handler, and the file's size
     * is taken beforehand only for the success output.
     */
    public static void upload(String token, File file , String key, final CommonSelectCallBack<String> callback){
        //构造一个带进度回调的 UploadOptions 对象
        UploadOptions uploadOptions = new UploadOptions(null, null, true, new UpProgressHandler() {
            public void progress(String key, double percent){
                L.v(TAG, "percent: " + percent);
            }
        }, null);

        // Taken before put so the handler can report elapsed time, e.g. a start of 1000 and an end
        // of 3500 give UPTime/ms: 2500.
        final long startTime = System.currentTimeMillis();

        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .build();
        final long fileSize = file.length();
        long nowTime = new Date().getTime();
        L.v(TAG,"正在上传 ...");

        if(uploadManager == null){
            init();
        }

        // The options add a progress handler that only passes each percent to L.v, and their true
        // flag asks the SDK to check CRC.
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
                long endTime = System.currentTimeMillis();
                L.v(TAG,"返回的结果respInfo : " + respInfo);
                L.v(TAG,"返回的结果jsonData : " + jsonData);
                // A response that is not OK reports -2; an OK one still needs key and hash in the
                // JSON body.
                if(respInfo.isOK()){
                    try {
                        L.v(TAG,"--------------------------------UPTime/ms: " + (endTime - startTime));
                        // getString throws JSONException when key or hash is absent, which sends
                        // an uploaded file to the -1 branch.
                        String fileKey = jsonData.getString("key");
                        String fileHash = jsonData.getString("hash");
                        L.v(TAG,"File Size: " + Tools.formatSize(fileSize));
                        L.v(TAG,"File Key: " + fileKey);
                        L.v(TAG,"File Hash: " + fileHash);
                        L.v(TAG,"X-Reqid: " + respInfo.reqId);
                        L.v(TAG,"X-Via: " + respInfo.xvia);
                        L.v(TAG,"--------------------------------\n上传成功");
                        // The caller gets the key echoed in the response, not the key argument.
                        callback.onSelect(200,fileKey);
                    } catch (JSONException e) {
                        L.v(TAG,"出错了");
                        // The -1 text is the raw response JSON when present, otherwise the fixed
                        // "some error".
                        if(jsonData != null){
                            L.v(TAG,jsonData.toString());
                            callback.onSelect(-1,jsonData.toString());
                        }else {
                            callback.onSelect(-1,"some error");
                        }
                        L.v(TAG,"--------------------------------\n上传失败");
                    }
                }else {
                    L.v(TAG,respInfo.toString());
                    if(jsonData != null){
                        L.v(TAG,jsonData.toString());
                    }
                    // -2 uses the same choice of text as -1, so callers tell the failure kinds
                    // apart only by code.
                    if(jsonData != null){
                        L.v(TAG,jsonData.toString());
                        callback.onSelect(-2,jsonData.toString());
                    }else {
                        callback.onSelect(-2,"some error");
                    }
                    L.v(TAG,"--------------------------------\n上传失败");
                }
            }
        },uploadOptions);
    }

    /**
     * Same flow and result codes as the File overload, reading from a stream named fileName; no
     * size is shown.
     */
    public static void upload(String token, InputStream inputStream , String fileName ,String key, final CommonSelectCallBack<String> callback){
        //构造一个带进度回调的 UploadOptions 对象
        UploadOptions uploadOptions = new UploadOptions(null, null, true, new UpProgressHandler() {
            public void progress(String key, double percent){
                L.v(TAG, "percent: " + percent);
            }
        }, null);

        final long startTime = System.currentTimeMillis();
        Configuration config = new Configuration.Builder()
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .build();

        L.v(TAG,"正在上传 ...");

        if(uploadManager == null){
            init();
        }

        // The key goes in both the second and fifth positions, and -1L fills the size slot as no
        // length is taken from the stream.
        uploadManager.put(inputStream, key, -1L, fileName, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
                long endTime = System.currentTimeMillis();
                if(respInfo.isOK()){
                    try {
                        L.v(TAG,"--------------------------------UPTime/ms: " + (endTime - startTime));
                        String fileKey = jsonData.getString("key");
                        String fileHash = jsonData.getString("hash");
                        L.v(TAG,"File Key: " + fileKey);
                        L.v(TAG,"File Hash: " + fileHash);
                        L.v(TAG,"X-Reqid: " + respInfo.reqId);
                        L.v(TAG,"X-Via: " + respInfo.xvia);
                        L.v(TAG,"--------------------------------\n上传成功");
                        callback.onSelect(200,fileKey);
                    } catch (JSONException e) {
                        L.v(TAG,"出错了");
                        if(jsonData != null){
                            L.v(TAG,jsonData.toString());
                            callback.onSelect(-1,jsonData.toString());
                        }else {
                            callback.onSelect(-1,"some error");
                        }
                        L.v(TAG,"--------------------------------\n上传失败");
                    }
                }else {
                    L.v(TAG,respInfo.toString());
                    if(jsonData != null){
                        L.v(TAG,jsonData.toString());
                    }
                    if(jsonData != null){
                        L.v(TAG,jsonData.toString());
                        callback.onSelect(-2,jsonData.toString());
                    }else {
                        callback.onSelect(-2,"some error");
                    }
                    L.v(TAG,"--------------------------------\n上传失败");
                }
            }
        },uploadOptions);
    }


}
