/*
 * Standalone command-line check that reads ./test.png, Base64-encodes it, and posts it as JSON to
 * a face detection endpoint, signed with Auth's authorizationV2, then prints the response and its
 * body. The image is encoded once when the class loads, through the static initializer of
 * image_b64, so a missing file yields an empty string before main runs.
 */
package com.ai.faceswapapp.facesnap.main.home.utils;

import com.google.gson.Gson;
import com.qiniu.http.Client;
import com.qiniu.http.Response;
import com.qiniu.util.Auth;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class faceDetect {

    static final String accessKey = "ak"; // 在七牛官网控制台-密钥管理里获取
    static final String secretKey = "sk"; // 在七牛官网控制台-密钥管理里获取

    static String file = "./test.png"; // 图片路径
    static String image_b64 = getImgStr(file);
    static final String url = "https://face-detect.qiniuapi.com/v2/facedetect";

    public static void main(String[] args) {
        try {
            Client client = new Client();
            Auth auth = Auth.create(accessKey, secretKey);
            // json() is built twice, once as the body and once for the signature, from the same
            // two entries.
            Response r = client.post(url, json().getBytes(), auth.authorizationV2(url, "POST", json().getBytes(), "application/json"), "application/json");
            System.out.println(r.toString());
            System.out.println(r.bodyString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String json() {
        Gson gson = new Gson();
        Map params = new HashMap();
        params.put("image", image_b64); // 待检测的图片,BASE64编码,不包含头部
        params.put("image_type", "BASE64"); // 固定为BASE64
        String json = gson.toJson(params);
        return json;
    }

    public static String getImgStr(String imgFile) {
        // 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        // 读取图片字节数组
        try {
            FileInputStream in = new FileInputStream(imgFile);
            // available() sizes the buffer and one read fills it; any IOException yields the empty
            // string.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // 对字节数组Base64编码
        return Base64.getEncoder().encodeToString(data);
    }
}
