/*
 * Static entry point for the player library: init prepares file storage and logging, then starts
 * the native HPSClient library, and finishLib shuts that library down again; getVersion returns a
 * fixed string.
 */
package com.hikvision.hatomplayer;

import android.app.Application;

import com.hikvision.hatomplayer.logs.PlayerLog;
import com.hikvision.hatomplayer.util.FileUtil;
import com.hikvision.hpsclient.HPSClient;

/**
 * SDK 接口类
 */
public class MelleraPlayerSDK {

    /**
     * 固定返回空字符串
     * @param clientKey clientKey
     * @return 空字符串
     */
    public static String getAccessToken(String clientKey) {
        return "";
    }

    /**
     *  空实现，不做任何处理
     *  @param accessToken 令牌
     */
    public static void setAccessToken(String accessToken) {
    }

    /**
     * 获取播放库版本号
     * @return 版本号
     */
    public static String getVersion() {
        return  "2.2.0";
    }

    /**
     * 释放播放库
     */
    public static void finishLib() {
        HPSClient.finishLib();
    }

    /**
     * 初始化
     * @param application Application
     * @return 是否初始化成功
     */
    public static boolean init(Application application,String clientKey, boolean isDebug) {
        // clientKey is not used; the return value is exactly HPSClient.initLib's result, and the
        // debug flag goes both to logging and to the native library.
        FileUtil.init(application);
        PlayerLog.setDebug(isDebug);
        PlayerLog.setPriority(0);
        return HPSClient.initLib(isDebug);
    }
}
