package com.ai.faceswapapp.facesnap.main.video.utils;

import com.ai.faceswapapp.facesnap.App;
import com.ai.faceswapapp.facesnap.base.OkHttpClientUtils;
import com.ai.faceswapapp.facesnap.main.home.bean.Item;
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils;
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete;
import com.ai.faceswapapp.facesnap.utils.L;
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil;
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils;
import com.ai.faceswapapp.facesnap.utils.OpenGsonUtil;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The AI-photo task server: a task is created from the user's photo and a template, then polled
 * (VideoTaskPollingManager) until it is completed or failed. Blocking: call from worker threads.
 */
public class CreateVideoImageJavaUtil {
    public static String TAG = "CreateVideoImageJavaUtil";
    /**
     * The task server; the setting (system property) facesnap.api.base replaces it.
     */
    public static final String BASE_URL = "http://api.example";

    private static String tasksUrl() {
        return System.getProperty("facesnap.api.base", BASE_URL) + "/ai/photo/tasks";
    }

    /**
     * Sends the template's generation_params with face_image_url = uploadUrl (the user's photo)
     * and pose_image_url = sourceUrl (the template picture). The caller reads task_uid from the
     * answer and closes it. Null when the server could not be reached.
     */
    public static Response createFaceImageTask(String uploadUrl, String sourceUrl, Item item) {
        JsonObject body = item != null && item.getGeneration_params() != null
                ? OpenGsonUtil.INSTANCE.getGson().toJsonTree(item.getGeneration_params()).getAsJsonObject()
                : new JsonObject();
        body.addProperty("face_image_url", uploadUrl);
        body.addProperty("pose_image_url", sourceUrl);
        Request request = new Request.Builder()
                .url(tasksUrl())
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try {
            return OkHttpClientUtils.INSTANCE.getClient().newCall(request).execute();
        } catch (Exception e) {
            L.v(TAG, "创建任务失败: " + e);
            return null;
        }
    }

    /**
     * Asks for the task's state. A completed task's picture is downloaded into the inner cache
     * before the task is stored as completed and EventTaskCompelete is posted; a failed task is
     * stored and posted as failed. Any other state, an error or a failed download leave the task
     * pending for the next poll.
     */
    public static void getTaskInfo(String taskId) {
        Request request = new Request.Builder().url(tasksUrl() + "/" + taskId).build();
        try (Response response = OkHttpClientUtils.INSTANCE.getClient().newCall(request).execute()) {
            String res = response.body().string();
            L.v(TAG, "任务状态: " + taskId + "  " + response.code() + "  " + res);
            if (!response.isSuccessful()) {
                return;
            }
            JSONObject json = new JSONObject(res);
            String status = json.optString("status");
            String imageUrl = json.optString("image_url");
            if ("completed".equals(status)) {
                String fileName = OpenFileUtils.INSTANCE.getFullFileName(imageUrl);
                String path = OpenFileUtils.INSTANCE.getInnerCacheFilePath(App.instance, fileName);
                HomeUtils.INSTANCE.urlToFile(imageUrl, path, 3, file -> {
                    if (file != null) {
                        VideoTaskManager.INSTANCE.updateTaskStatus(taskId, status, imageUrl, path);
                        post(taskId, status, imageUrl);
                        VideoProcessSuccess.INSTANCE.newProcess(fileName, path);
                    }
                    return Unit.INSTANCE;
                });
            } else if ("failed".equals(status)) {
                VideoTaskManager.INSTANCE.updateTaskStatus(taskId, status, imageUrl, "");
                post(taskId, status, imageUrl);
            }
        } catch (Exception e) {
            L.v(TAG, "查询任务失败: " + taskId + "  " + e);
        }
    }

    private static void post(String taskId, String status, String imageUrl) {
        EventTaskCompelete event = new EventTaskCompelete();
        event.setId(taskId);
        event.setStatus(status);
        event.setImage_url(imageUrl);
        OpenEventBusUtil.Companion.post(event);
    }
}
