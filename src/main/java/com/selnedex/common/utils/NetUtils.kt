/*
 * Returns the device's local IP. It prefers the Wi-Fi address when Wi-Fi is connected and
 * otherwise asks for an IPv4 address on any interface. NetworkType labels connection kinds with
 * the display text that toString returns.
 */
package com.selnedex.common.utils

import com.blankj.utilcode.util.NetworkUtils

class NetUtils {

    companion object {
        fun getLocalIP(): String{
            return if (NetworkUtils.isWifiConnected()) {
                NetworkUtils.getIpAddressByWifi()
            } else {
                NetworkUtils.getIPAddress(true)
            }
        }
    }

    enum class NetworkType(private val desc: String) {
        NETWORK_WIFI("WiFi"),
        NETWORK_4G("4G"),
        NETWORK_2G("2G"),
        NETWORK_3G("3G"),
        NETWORK_UNKNOWN("Unknown"),
        NETWORK_NO("No network");

        override fun toString(): String {
            return desc
        }
    }
}
