/*
 * Opens the chat forward screen with content to share. Three methods build a MsgInfo whose message
 * is a JSON body describing a file or image and pass its string form as the msg_info extra;
 * shareFileByNetUrl instead passes url and fileName as plain extras. Only shareFileByPath checks
 * login and the file before starting.
 */
package com.os.soft.lztapp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.ui.activity.ChatMessageForwardActivity;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * 将文件、图片等以消息形式转发分享
 */
public class ShareMessageUtil {
    /**
     * 文件分享，需已登录且文件不超过100MB
     */
    public static void shareFileByPath(Context context, String localPath, String filename) {
        if (TextUtils.isEmpty(App.one().token) || TextUtils.isEmpty(App.one().pushToken)) {
            Toasty.warning(context, "请先登录!").show();
            return;
        }
        long size = 0;
        File file = new File(localPath);
        if (!file.exists()) {
            return;
        }
        size = file.length();
        if (size > 100 * 1024 * 1024) {
            Toasty.warning(context, "上传文件大小不能超过100MB!").show();
            return;
        }
        if (TextUtils.isEmpty(filename)) {
            filename = Utils.getFileNameNoExtension(localPath);
        }

        MsgInfo msgInfo = new MsgInfo();
        JsonObject objBody = new JsonObject();
        objBody.addProperty("size", size);
        objBody.addProperty("name", filename);
        msgInfo.code = 5003;

        msgInfo.message = objBody.toString();
        // localPath travels with the message, and the body holds only size and name, unlike
        // shareFileByUrl, whose body carries the url.
        msgInfo.localPath = localPath;
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        intent.putExtra("msg_info", msgInfo.toString());
        context.startActivity(intent);
    }


    public static void shareFileByUrl(Context context, String url, String filename, long size) {
        JsonObject objBody = new JsonObject();
        objBody.addProperty("size", size);
        objBody.addProperty("name", filename);
        objBody.addProperty("url", url);
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.message = objBody.toString();
        // Uses the same code as shareFileByPath; size comes from the caller and is not measured
        // here.
        msgInfo.code = 5003;
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        intent.putExtra("msg_info", msgInfo.toString());
        context.startActivity(intent);
    }

    /**
     * Image counterpart: the full and thumbnail URLs with their widths and heights go into the
     * body under code 5002.
     */
    public static void shareImageByUrl(Context context, String url, int w, int h, String thumbUrl, int thumbW, int thumbH) {
        JsonObject objBody = new JsonObject();
        objBody.addProperty("url", url);
        objBody.addProperty("w", w);
        objBody.addProperty("h", h);
        objBody.addProperty("thumbUrl", thumbUrl);
        objBody.addProperty("thumbW", thumbW);
        objBody.addProperty("thumbH", thumbH);
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.message = objBody.toString();
        msgInfo.code = 5002;
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        intent.putExtra("msg_info", msgInfo.toString());
        context.startActivity(intent);
    }

    /**
     * 传入文件url和文件名，在交流（聊天）界面中分享文件，通过网络文件url
     */
    public static void shareFileByNetUrl(Context context, String filename, String imgUrl) {
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        Bundle b = new Bundle();
        b.putString("url", imgUrl);
        b.putString("fileName", filename);
        intent.putExtras(b);
        context.startActivity(intent);
    }
}
