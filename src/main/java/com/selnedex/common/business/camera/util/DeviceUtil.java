/*
 * The phone's network identity as the GPS report sends it (MAC and IP address) and whether the
 * phone speaks Chinese.
 */
package com.selnedex.common.business.camera.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The MAC address of the first interface that has one, as aa:bb:..; "" when none is readable. */
    public static String getPhoneMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    text.append(text.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return text.toString();
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    /** The first non-loopback IPv4 address; "" when the phone has none. */
    public static String getPhoneIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }

    public static boolean isZhLocalLanguage() {
        return Locale.getDefault().getLanguage().startsWith("zh");
    }
}
