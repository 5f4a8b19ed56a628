/*
 * Replaces the mService field of the system WifiManager with a dynamic proxy. getConnectionInfo
 * calls are then served from a cached WifiInfo, while every other call passes through to the real
 * service. hookNet sets the shared isHook flag and installs the proxy by reflection on the
 * IWifiManager interface, and IWMInvocationHandler reads that flag on every call. The cache is
 * filled only by a getConnectionInfo call made while isHook is false. Because hookNet sets the
 * flag to true first, getConnectionInfo returns null until the flag is reset and such a call has
 * run.
 */
package com.mellera.compliance.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtils {

    //上一次获取的wifiInfo
    private static volatile WifiInfo wifiInfo = null;

    //是否已hook，为true时getConnectionInfo返回缓存
    public static boolean isHook = false;

    //将WifiManager的mService替换为代理，getConnectionInfo在isHook为true时返回缓存的wifiInfo
    public static void hookNet(Context context) {
        // The flag is set even when the reflection below fails.
        isHook = true;
        Class<?> iwmClz = null;
        Field getInfo = null;
        try {
            iwmClz = Class.forName("android.net.wifi.IWifiManager");
            getInfo = WifiManager.class.getDeclaredField("mService");
            getInfo.setAccessible(true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // If either lookup failed, the WifiManager is left untouched.
        if (getInfo == null || iwmClz == null) {
            return;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Object wmObj = getInfo.get(wifiManager);
            Object wmProxy = Proxy.newProxyInstance(iwmClz.getClassLoader(), new Class[]{iwmClz}, new IWMInvocationHandler(wmObj));
            getInfo.set(wifiManager, wmProxy);

            Log.e("HookUtils", "wifiManager hook success");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class IWMInvocationHandler implements InvocationHandler {

        private Object real;

        public IWMInvocationHandler(Object wmObject) {
            this.real = wmObject;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Log.e("HookUtils", "method invoke " + method.getName());
            Object res;
            if (method.getName().equals("getConnectionInfo")) {
                SystemClock.elapsedRealtime();
                if (!isHook) {
                    wifiInfo = (WifiInfo) method.invoke(real, args);
                    Log.e("HookUtils", "通过系统获取获取信息：" + method.getName());
                } else {
                    Log.e("HookUtils", "使用缓存获取信息：" + method.getName());
                }
                // Returns whatever is cached, which is null until a pass-through call has stored a
                // result.
                return wifiInfo;
            }
            // Other methods go straight to the real object. Because Method.invoke is used,
            // exceptions from the real service arrive wrapped in InvocationTargetException.
            res = method.invoke(real, args);
            Log.e("HookUtils", "method invoke " + method.getName() + "  data:" + res);
            return res;
        }
    }

}
