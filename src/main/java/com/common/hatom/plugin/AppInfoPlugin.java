/*
 * Answers a bridge call with the app name, package name, version name and code, device model and
 * OS release, gathered into a map and serialized to JSON.
 */
package com.common.hatom.plugin;

import android.os.Build;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.jsbridge.CallBackFunction;

import java.util.HashMap;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "AppInfo")
public class AppInfoPlugin extends MelleraPlugin {



    private String appInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("appName", AppUtils.getAppName());
        info.put("packageName", AppUtils.getAppPackageName());
        info.put("versionName", AppUtils.getAppVersionName());
        info.put("versionCode", AppUtils.getAppVersionCode());
        info.put("model", Build.MODEL);
        info.put("OSVersion", Build.VERSION.RELEASE);

        return GsonUtils.toJson(info);
    }

    /**
     * Takes a plain Fragment, so exec finds it only through its fallback lookup. The JSON from
     * appInfo goes into SuccessResult as a string, so the page receives it nested as a string
     * inside the outer JSON.
     */
    public void getAppInfo(Fragment fragment, String data, CallBackFunction function) {
        function.onCallBack(GsonUtils.toJson(new SuccessResult(appInfo())));
    }

}
