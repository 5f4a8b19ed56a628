/*
 * Hands a downloaded APK to the system package installer.
 */
package com.selnedex.common.utils.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

public class InstallAppUtil {

    public static void tryInstallApk(Activity activity, String path) {
        File apk = new File(path);
        if (!apk.exists()) {
            ToastUtils.showShort("安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.file2Uri(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.showShort("无法安装：" + e.getMessage());
        }
    }
}
