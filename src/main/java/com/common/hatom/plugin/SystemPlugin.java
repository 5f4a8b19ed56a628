/*
 * Hands page requests to system apps through intents: sharing text, sharing a Base64-encoded
 * image, and opening the dialer with a number. Each method reads one field from the JSON data and
 * builds an intent, wrapping it in a chooser when sharing. It starts the intent from the
 * fragment's activity and reports a SuccessResult as soon as the activity is started, not when the
 * user finishes.
 */
package com.common.hatom.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.blankj.utilcode.util.GsonUtils;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.hatom.annotation.PluginName;

/**
 * 与系统相关的插件
 */
@PluginName(name = "System")
public class SystemPlugin extends MelleraPlugin {

    /**
     * 分享文本
     */
    public void shareText(MelleraFragment fragment, String data, CallBackFunction function) {

        String text = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Unparseable data is only logged and text stays empty, so the share sheet still
            // opens, with empty text.
            text = jsonObject.optString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //创建一个隐式Intent，Action设置为Intent.ACTION_SEND
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        //添加分享内容
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        //设置分享内容的类型
        shareIntent.setType("text/plain");
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "分享到");
        fragment.requireActivity().startActivity(shareIntent);
        function.onCallBack(GsonUtils.toJson(new SuccessResult()));

    }

    /**
     * 分享图片
     */
    public void sharePic(MelleraFragment fragment, String data, CallBackFunction function) {

        // 解析 JSON 字符串并从中获取 pic 字段
        String base64Pic = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            base64Pic = jsonObject.optString("pic");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Bytes that do not form an image give a null bitmap, which the next step checks for.
        byte[] decodedBytes = Base64.decode(base64Pic, Base64.DEFAULT);
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        // The bitmap is written into the shared image store, so the receiving app can read it
        // through the returned content URI string. If the bitmap is null or the insert yields no
        // path, the method returns before any share is started.
        String imagePath = decodedBitmap == null ? null
                : MediaStore.Images.Media.insertImage(fragment.requireActivity().getContentResolver(), decodedBitmap, null, null);
        if (imagePath == null) {
            return;
        }
        Uri imageUri = Uri.parse(imagePath);
        //创建图片类型的Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        //添加分享的图片URI
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        //设置分享内容的类型为图片
        shareIntent.setType("image/*");
        //创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "分享到");
        fragment.requireActivity().startActivity(shareIntent);
        function.onCallBack(GsonUtils.toJson(new SuccessResult()));
    }

    /**
     * 拨打电话
     */
    public void phoneCall(MelleraFragment fragment, String data, CallBackFunction function) {

        String phoneNumber = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            phoneNumber = jsonObject.optString("phoneNumber");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // place the call. For example, {"phoneNumber":"123"} gives the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        fragment.requireActivity().startActivity(intent);
        function.onCallBack(GsonUtils.toJson(new SuccessResult()));
    }
}
