/*
 * Builds a forward request for the chat forward screen and starts ChatMessageForwardActivity with
 * it. Files, images and links are described as a JSON object, which is stored in MsgInfo.message
 * along with a type code, and MsgInfo's string form is passed under "msg_info". forwardFile is the
 * exception: it passes the raw url and fileName as Bundle extras with no MsgInfo. forwardArticle
 * alone starts the activity for a result, so its caller must be an Activity.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.ui.activity.ChatMessageForwardActivity;

import es.dmoral.toasty.Toasty;

import java.io.File;

/**
 * > 转发的辅助类
 */

public class ChatForwardHelper {

    /**
     * -> 转发本地文件
     */
    public static void forwardLocalFile(Context context, @NonNull final String path, String srcName) {
        // A missing file returns silently, with no toast, so the caller gets no sign that nothing
        // was forwarded.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        long size = file.length();
        // The limit is 100*1024*1024 = 104,857,600 bytes: a file of exactly that size passes, and
        // one byte more shows the toast and stops.
        if (size > 100 * 1024 * 1024) {
            // 文件大小过大，提示用户结束
            Toasty.info(context, "上传文件大小不能超过100MB!").show();
            return;
        }
        //未指定名称时由路径生成
        String name = TextUtils.isEmpty(srcName) ? AppUtils.formatText(path) : srcName;
        // 把文件发过去
        MsgInfo msgInfo = new MsgInfo();
        // The JSON carries only size and name; the file's location goes in msgInfo.localPath
        // rather than in a "url" property as in forwardRemoteFile.
        JsonObject object = new JsonObject();
        object.addProperty("size", size);
        object.addProperty("name", name);
        // This is the same code 5003 that forwardRemoteFile uses, so a local file differs from a
        // remote one only by localPath being set and "url" being absent.
        msgInfo.code = 5003; //文件
        msgInfo.message = object.toString();
        msgInfo.localPath = path;
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        intent.putExtra("msg_info", msgInfo.toString());
        context.startActivity(intent);
    }

    /**
     * -> 以文件名和地址打开转发页面
     */
    public static void forwardFile(Context context, String fileName, String url) {
        // No MsgInfo is built here, so the forward screen receives "url" and "fileName" extras
        // instead of "msg_info".
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("fileName", fileName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike forwardLocalFile, the size is recorded as given, with no existence or 100MB check.
     */
    public static void forwardRemoteFile(Context context, String url, String name, long size) {
        JsonObject object = new JsonObject();
        object.addProperty("size", size);
        object.addProperty("name", name);
        object.addProperty("url", url);
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.message = object.toString();
        msgInfo.code = 5003; //文件
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        intent.putExtra("msg_info", msgInfo.toString());
        context.startActivity(intent);
    }

    /**
     * => 发送远程图片
     */
    public static void forwardImage(Context context, final String url, int width, int height, String thumbUrl, int thumbWidth, int thumbHeight) {
        // The JSON uses the short keys w, h, thumbW and thumbH for the full image and thumbnail
        // dimensions.
        JsonObject msgObj = new JsonObject();
        msgObj.addProperty("url", url);
        msgObj.addProperty("w", width);
        msgObj.addProperty("h", height);
        msgObj.addProperty("thumbUrl", thumbUrl);
        msgObj.addProperty("thumbW", thumbWidth);
        msgObj.addProperty("thumbH", thumbHeight);
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.message = msgObj.toString();
        msgInfo.code = 5002; //图片
        Intent intent = new Intent(context, ChatMessageForwardActivity.class);
        intent.putExtra("msg_info", msgInfo.toString());
        context.startActivity(intent);
    }
    /**
     * => 发送网页链接、按钮动作返回链接。
     */
    public static void forwardArticle(Activity cxt, String url, String title, String cover, String type) {
        JsonObject object = new JsonObject();
        object.addProperty("url", url);
        object.addProperty("title", title);
        object.addProperty("author", cover);
        object.addProperty("type", type);
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.message = object.toString();
        msgInfo.code = 5008; //链接
        Intent intent = new Intent(cxt, ChatMessageForwardActivity.class);
        intent.putExtra("msg_info", msgInfo.toString());
        // needCallback and request code 999 are what let cxt's onActivityResult pick out the
        // result of this forward; the other methods start the screen without a result.
        intent.putExtra("needCallback", true); //需要回调结果
        cxt.startActivityForResult(intent, 999);
    }
}
