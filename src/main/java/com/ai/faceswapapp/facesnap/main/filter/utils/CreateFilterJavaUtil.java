package com.ai.faceswapapp.facesnap.main.filter.utils;

import com.ai.faceswapapp.facesnap.App;
import com.ai.faceswapapp.facesnap.base.OkHttpClientUtils;
import com.ai.faceswapapp.facesnap.main.home.utils.HomeUtils;
import com.ai.faceswapapp.facesnap.main.video.event.EventTaskCompelete;
import com.ai.faceswapapp.facesnap.utils.L;
import com.ai.faceswapapp.facesnap.utils.OpenEventBusUtil;
import com.ai.faceswapapp.facesnap.utils.OpenFileUtils;
import com.ai.faceswapapp.facesnap.utils.TextEmptyUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * AI filter: one chat completion (model sora_image) turns the photo and the style prompt into a
 * picture, answered as a markdown image link (see FilterUtils.str). Blocking: call it from a
 * worker thread. Nothing polls filter tasks, so this drives the task to its end itself.
 */
public class CreateFilterJavaUtil {
    public static String TAG = "CreateFilterJavaUtil";
    /**
     * The completion server; the setting (system property) facesnap.api.base replaces it.
     */
    public static final String BASE_URL = "http://api.example";
    public static final String MODEL = "sora_image";
    private static final Pattern IMAGE_LINK = Pattern.compile("!\\[[^\\]]*\\]\\(([^)\\s]+)\\)");

    /**
     * Creates the task (EventHasCreatedTask), asks for the picture, downloads it into the inner
     * cache, stores the task as completed and posts EventTaskCompelete; on any failure the task is
     * stored and posted as failed.
     */
    public static void createChatCompletion(String taskId, String prompt, String imageBase64, String localPhotoPath) {
        FilterUtils.INSTANCE.create_task(taskId, localPhotoPath);

        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("text", prompt);
        JsonObject imageUrl = new JsonObject();
        imageUrl.addProperty("url", "data:image/png;base64," + imageBase64);
        JsonObject image = new JsonObject();
        image.addProperty("type", "image_url");
        image.add("image_url", imageUrl);
        JsonArray content = new JsonArray();
        content.add(text);
        content.add(image);
        JsonObject message = new JsonObject();
        message.addProperty("role", "user");
        message.add("content", content);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject body = new JsonObject();
        body.addProperty("model", MODEL);
        body.add("messages", messages);

        Request request = new Request.Builder()
                .url(System.getProperty("facesnap.api.base", BASE_URL) + "/v1/chat/completions")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        String url = null;
        try (Response response = OkHttpClientUtils.INSTANCE.getClient().newCall(request).execute()) {
            String res = response.body().string();
            L.v(TAG, "返回: " + response.code() + "  " + res);
            if (response.isSuccessful()) {
                String answer = new JSONObject(res).getJSONArray("choices").getJSONObject(0)
                        .getJSONObject("message").getString("content");
                Matcher matcher = IMAGE_LINK.matcher(answer);
                if (matcher.find()) {
                    url = matcher.group(1);
                }
            }
        } catch (Exception e) {
            L.v(TAG, "生成失败: " + e);
        }
        if (TextEmptyUtil.isEmpty(url)) {
            finish(taskId, "failed", "", "");
            return;
        }

        String imageLink = url;
        String path = OpenFileUtils.INSTANCE.getInnerCacheFilePath(App.instance, OpenFileUtils.INSTANCE.getFullFileName(imageLink));
        HomeUtils.INSTANCE.urlToFile(imageLink, path, 3, file -> {
            if (file != null) {
                finish(taskId, "completed", imageLink, path);
            } else {
                finish(taskId, "failed", imageLink, "");
            }
            return Unit.INSTANCE;
        });
    }

    private static void finish(String taskId, String status, String imageUrl, String localPath) {
        FilterTaskManager.INSTANCE.updateTaskStatus(taskId, status, imageUrl, localPath);
        EventTaskCompelete event = new EventTaskCompelete();
        event.setId(taskId);
        event.setStatus(status);
        event.setImage_url(imageUrl);
        OpenEventBusUtil.Companion.post(event);
    }
}
