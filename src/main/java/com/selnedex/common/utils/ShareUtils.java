package com.selnedex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

/**
 * 调用系统分享：文本、图片、视频、文件
 */
public class ShareUtils {

    public static void shareTextBySystem(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    public static void shareImageBySystem(Context context, String path) {
        shareFile(context, path, "image/*");
    }

    public static void shareVideoBySystem(Context context, String path) {
        shareFile(context, path, "video/*");
    }

    public static void shareFileBySystem(Context context, String path) {
        shareFile(context, path, "*/*");
    }

    private static void shareFile(Context context, String path, String type) {
        // 模块未声明 FileProvider，按 file:// 直接分享本地文件
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "分享");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
