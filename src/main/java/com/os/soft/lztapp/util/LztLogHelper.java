/*
 * Static front for the LogUtils logger: initLogConfig sets up console and file logging plus crash
 * capture, and every other method forwards its contents at one level, either under the fixed tag
 * "LztTag" or under a tag the caller gives.
 */
package com.os.soft.lztapp.util;

import android.content.Context;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;

public class LztLogHelper {
    /**
     * Call before the first log so file output and crash capture use these settings; both paths
     * sit under the context's external cache directory.
     */
    public static void initLogConfig(Context context) {
        LogUtils.getConfig()
                .setLogSwitch(true)                             // log 总开关，包括输出到控制台和文件
                .setConsoleSwitch(true)                         // 是否输出到控制台
                .setLog2FileSwitch(true)                       // 打印 log 时是否存到文件
                .setBorderSwitch(false)                         // 输出日志是否带边框
                .setLogHeadSwitch(false)                         // 是否显示父类信息
                .setStackDeep(2)                                // log 栈深度
                .setDir(context.getExternalCacheDir() + File.separator + "LztLog")               // log 存储目录
                .setFileExtension("txt")                     // log 文件后缀名
                .setFilePrefix("LZT")                        // log 文件前缀名
                .setSaveDays(7);                             // log 文件保留天数
        // Crash reports go to a separate crash folder next to the log folder.
        CrashUtils.init(context.getExternalCacheDir() + File.separator + "crash");
    }

    /**
     * Methods without a tag argument all log under the shared tag "LztTag".
     */
    public static void i(final Object... contents) {
        LogUtils.iTag("LztTag", contents);
    }

    public static void iTag(String tag, final Object... contents) {
        LogUtils.iTag(tag, contents);
    }

    public static void d(final Object... contents) {
        LogUtils.dTag("LztTag", contents);
    }
    public static void dTag(String tag, final Object... contents) {
        LogUtils.dTag(tag, contents);
    }

    public static void e(final Object... contents) {
        LogUtils.eTag("LztTag", contents);
    }

    public static void eTag(String tag, final Object... contents) {
        LogUtils.eTag(tag, contents);
    }

    public static void w(final Object... contents) {
        LogUtils.wTag("LztTag", contents);
    }

    public static void wTag(String tag, final Object... contents) {
        LogUtils.wTag(tag, contents);
    }


    /**
     * Same as iTag: logs at info level under the given tag.
     */
    public static void printLog(String tag, final Object... contents) {
        LogUtils.iTag(tag, contents);
    }

}
