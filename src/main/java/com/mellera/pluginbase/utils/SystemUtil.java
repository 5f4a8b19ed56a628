/*
 * Answers device and environment questions: the top activity, whether a package is in the
 * foreground, the IPv4 address, a MAC-style address, the app version name and locale codes.
 * getPhoneMac calls the private helpers in a fixed order. It takes the first non-empty result from
 * the wlan0 interface, then the interface holding the first non-loopback IPv4 address, then
 * WifiInfo, then the device id reshaped by adaptMac. Most failures become empty strings, null or
 * false instead of exceptions.
 */
package com.mellera.pluginbase.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SystemUtil {


    /**
     * Asks for one running task and returns its top activity's class name. It returns an empty
     * string when the manager, task or component is missing. Since API 21 the platform limits this
     * list to the caller's own tasks.
     */
    public static String getTopActivityName(Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null
                && manager.getRunningTasks(1) != null
                && !manager.getRunningTasks(1).isEmpty()
                && manager.getRunningTasks(1).get(0) != null) {
            ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
            if(cn == null){
                return "";
            }
            if (cn.getClassName() == null) {
                return "";
            } else {
                return cn.getClassName();
            }
        } else {
            return "";
        }

    }

    /**
     * 手机IP
     *
     * @return IP
     */
    public static String getPhoneIp() {
        // Passing true asks NetworkUtils for an IPv4 address rather than an IPv6 one.
        return NetworkUtils.getIPAddress(true);
    }

    public static String getPhoneMac(Context context) {
        // A null context returns null. Every other path returns a non-null string, which is empty
        // when no source produced a value.
        if (context == null) {
            return null;
        }
        String strMac;
        // Each later source is tried only while the result is still null or empty, so earlier
        // sources take precedence.
        strMac = getNewMac();
        if (null == strMac || strMac.equals("")) {
            strMac = getLocalMacAddressFromIp();
        }
        if (null == strMac || strMac.equals("")) {
            WifiInfo wifiInfo = null;
            WifiManager WifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (WifiMgr != null) {
                wifiInfo = WifiMgr.getConnectionInfo();
            }

            if (null != wifiInfo) {
                strMac = wifiInfo.getMacAddress();
            }

        }
        if (null == strMac || strMac.equals("")) {
            strMac = AppUtil.getDeviceId();
            if (strMac != null) {
                strMac = adaptMac(strMac);
            }
        }

        // Only a value that uses dashes, has no colons and splits into exactly five parts is
        // rewritten by getHIKMAC.
        if (strMac != null && strMac.contains("-") && !strMac.contains(":")) {
            String[] macStrArr = strMac.split("-");
            if (macStrArr.length == 5) {
                strMac = getHIKMAC(strMac);
            }
        }

        return strMac != null ? strMac : "";
    }

    //通过本机IP获取手机MAC地址
    private static String getLocalMacAddressFromIp() {
        // Any exception, including failing to find a usable address, leaves the result null.
        String strMacAddr = null;
        try {
            InetAddress ip = getLocalInetAddress();
            byte[] b = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String str = Integer.toHexString(b[i] & 0xFF);
                // Adding the int 0 to a one-digit hex string prefixes "0", so byte 0x0A becomes
                // "0a", and "0A" after uppercasing.
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            strMacAddr = buffer.toString().toUpperCase();

        } catch (Exception e) {
        }
        return strMacAddr;
    }

    /**
     * Returns the first non-loopback address whose text has no colon, which excludes IPv6 forms.
     * Interfaces are scanned in enumeration order; the result is null when none qualifies or
     * enumeration fails.
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();//得到下一个元素
                Enumeration en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {

                    ip = (InetAddress) en_ip.nextElement();

                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(':') == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Only the interface named wlan0, in any letter case, is consulted. The result is null when
     * that interface is absent, has no hardware address, or enumeration throws.
     */
    private static String getNewMac() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : networkInterfaces) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X treats a negative byte as unsigned, so -1 prints as FF; the
                        // trailing colon is deleted afterwards.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Builds five colon-terminated groups, one per dash-separated segment, then appends "00" as
     * the sixth. If the five groups do not total exactly 15 characters, the fixed default is
     * returned instead.
     */
    private static String getHIKMAC(String mac) {
        String[] macStr = mac.split("-");
        StringBuffer macStrBuffer = new StringBuffer();
        for (int i = 0, length = macStr.length; i < length; i++) {
            String temp = macStr[i];
            int checkSum = 0;
            if (temp != null && temp.trim().length() > 0) {
                for (int j = 0; j < temp.length(); j++) {
                    char value = temp.charAt(j);
                    // Each letter or digit adds its hex value to the sum, so only 0-9, a-f and A-F
                    // are accepted; a letter from g to z makes parseLong throw
                    // NumberFormatException.
                    if ((('0' <= value) && (value <= '9')) || (('a' <= value) && (value <= 'z')) || (('A' <= value) && (value <= 'Z'))) {
                        checkSum = checkSum + (int) Long.parseLong("" + temp.charAt(j), 16);
                    }
                }
            }
            // For example, segment "ab" sums to 21 and becomes "15:", and "1" sums to 1 and is
            // padded to "01:". An empty segment yields only "0:", because intToHex(0) is empty, so
            // the length check fails.
            if (checkSum < 16) {
                macStrBuffer.append("0");
            }
            macStrBuffer.append(intToHex(checkSum % 255) + ":");
        }
        String result = macStrBuffer.toString();
        return result.endsWith(":") && result.length() == 15 ? result + "00" : "02:00:00:00:00:00";
    }

    /**
     * Emits digits least significant first by repeated division by 16, then reverses them: 45
     * becomes "D2" and then "2D". An input of 0 gives an empty string.
     */
    private static String intToHex(int intValue) {
        StringBuffer sb = new StringBuffer();
        char[] mapStr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        while (intValue != 0) {
            sb.append(mapStr[intValue % 16]);
            intValue /= 16;
        }

        return sb.reverse().toString();
    }

    /**
     * Takes the first five two-character pairs of the id, then characters 10 to 12 as the sixth,
     * writing "00" where the id is too short. Because the length test is strict, "abcd" gives
     * "ab:00:00:00:00:00" and "cd" is dropped.
     */
    private static String adaptMac(String strMac) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            if (strMac.length() > i * 2 + 2) {
                sb.append(strMac.substring(i * 2, i * 2 + 2));
                sb.append(":");
            } else {
                sb.append("00:");
            }
        }
        if (strMac.length() > 12) {
            sb.append(strMac.substring(10, 12));
        } else {
            sb.append("00");
        }
        return sb.toString();

    }

    /**
     * Returns an empty string when the name is null or empty or the lookup throws; failures are
     * logged under the tag VersionInfo.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", e.toString());
        }
        return versionName;
    }

    /**
     * 判断栈顶的App是否是某个包名的
     *
     * @param packageName 包名
     * @param context     context
     */
    public static boolean isTopApp(String packageName, Context context) {

        return isTopAppAboveLollipop(packageName, context);
    }

    /**
     * 判断栈顶的App是否是某个包名的( API < 21 )
     *
     * @param packageName 包名
     * @param context     context
     */
    private static boolean isTopAppBelowLollipop(String packageName, Context context) {
        try {
            ActivityManager actMg = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> recentTaskInfos = actMg.getRunningTasks(1);
            if (null != recentTaskInfos && recentTaskInfos.size() > 0) {
                String packageNameRet = recentTaskInfos.get(0).topActivity.getPackageName().trim();
                if (packageName.trim().equalsIgnoreCase(packageNameRet)) {
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 判断栈顶的App是否是某个包名的( API >= 21 )
     *
     * @param packageName 包名
     * @param context     context
     */
    private static boolean isTopAppAboveLollipop(String packageName, Context context) {
        // Collects the package lists of all foreground-importance processes into a set, then
        // compares each trimmed entry to packageName, ignoring case. A null process list or any
        // exception gives false.
        try {
            ActivityManager actMg = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Set<String> topPackages = new HashSet<>();

            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = actMg.getRunningAppProcesses();
            if (null == runningAppProcesses) {
                return false;
            }

            for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    topPackages.addAll(Arrays.asList(process.pkgList));
                }
            }

            String[] packageNameRetArr = topPackages.toArray(new String[topPackages.size()]);
            if (null != packageNameRetArr) {
                for (String packageNameRet : packageNameRetArr) {
                    if (packageNameRet.trim().equalsIgnoreCase(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public static boolean isZhLocalLanguage() {
        // Compares only the language part of the default locale, so zh_TW also counts.
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /**
     * Retrieve the current display language
     * @return language and country, e.g. zh_CN
     */
    public static String getLanguageAndCountry(){
        // Chinese maps to zh_CN and English to en_US whatever the country. Other languages join
        // language and country: fr and FR give fr_FR, and an empty country leaves a trailing
        // underscore.
        String lang = Locale.getDefault().getLanguage();
        if ("zh".equalsIgnoreCase(lang)) {
            lang = "zh_CN";
        } else if ("en".equalsIgnoreCase(lang)) {
            lang = "en_US";
        } else {
            lang += "_" + Locale.getDefault().getCountry();
        }
        return lang;
    }
}
