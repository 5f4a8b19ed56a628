/*
 * Reads app and device facts: the package version, name and debuggable flag from PackageManager,
 * plus device identifiers built from telephony, the Android ID or the OAID library. Methods
 * without a Context argument use the framework application instance from getContext, so that
 * instance must exist before they run.
 */
package com.mellera.pluginbase.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.UUID;

public class AppUtil {
    /**
     * Looks up the package info twice and returns 0 when the lookup fails.
     */
    public static int getAppVersion(Context context) {
        return getPackageInfo(context) == null ? 0 : getPackageInfo(context).versionCode;
    }

    /**
     * Falls back to "V1.0.0" when the lookup fails.
     */
    public static String getAppVersionName(Context context) {
        return getPackageInfo(context) == null ? "V1.0.0" : getPackageInfo(context).versionName;
    }

    /**
     * Prints any lookup failure, swallows it and returns null, so callers must check the result.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Dereferences the lookup result directly, so a failed lookup throws NullPointerException
     * here.
     */
    public static String getPackageName(Context context) {
        return getPackageInfo(context).packageName;
    }

    public static Context getContext() {
        return HiFrameworkApplication.getInstance();
    }

    @SuppressLint("MissingPermission")
    public static String getUUID() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null result into the text "null", so hashCode never
        // throws. The Android ID hash fills the high half and the device and SIM hashes fill the
        // low half.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + android.provider.Settings.Secure.getString(getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    public static boolean isAppDebug(Context context) {
        if (TextUtils.isEmpty(context.getPackageName())) {
            return false;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDeviceId() {
        String open_udid ="";
        // OAID is tried only where the library reports support. An empty result, or one starting
        // with eight zeros, falls back to the library's GUID.
        if (DeviceID.supportedOAID(getContext())) {
            open_udid = DeviceIdentifier.getOAID(getContext());
        }
        if(TextUtils.isEmpty(open_udid)||open_udid.startsWith("00000000")){
            open_udid = DeviceIdentifier.getGUID(getContext());
        }
        return open_udid;
    }
}
