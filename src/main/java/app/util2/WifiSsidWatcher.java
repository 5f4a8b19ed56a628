/*
 * Obtains the current Wi-Fi network name for a callback, working around lookups that come back
 * empty. On API 31 and later, when fine location is granted, the constructor registers a Wi-Fi
 * network callback for three seconds, and it stores the cleaned SSID in a field. refreshSsid then
 * reads that field now and again after one and two seconds. Older versions read the name straight
 * from WifiManager. stopListening unregisters the callback and drops every pending handler
 * message, including retries.
 */
package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 当无法获取SSID时的对策
 */
public class WifiSsidWatcher {
    public final String tag = WifiSsidWatcher.class.getSimpleName();
    public WifiManager wifiManager;
    public Activity activity;
    public SsidCallback callback;
    public ConnectivityManager connectivityManager;
    public String ssid;
    /**
     * refreshSsid resets this to 3 on API 31 and later, and each empty check decrements it. That
     * gives checks at 0, 1 and 2 seconds, after which it stops without calling back.
     */
    public AtomicInteger retryCount = new AtomicInteger(3);
    /**
     * Bound to the constructing thread's looper. It carries both the three-second stop and the
     * retry checks.
     */
    public Handler handler;

    public WifiSsidWatcher(Activity activity, SsidCallback callback) {
        this.activity = activity;
        this.callback = callback;
        wifiManager = activity.getSystemService(WifiManager.class);
        handler = new Handler();
        // The networkCallback field initializer runs before this constructor body, so the callback
        // exists when registered. Without the permission or on older versions, nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //12
            connectivityManager = this.activity.getSystemService(ConnectivityManager.class);
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && connectivityManager != null) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build();
                connectivityManager.registerNetworkCallback(request, networkCallback);
                // Listening ends three seconds after construction. The stop also cancels any retry
                // still pending on the handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopListening();
                    }
                }, 3000);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public final ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback(NetworkCapabilities.TRANSPORT_WIFI) {

                @Override
                public void onCapabilitiesChanged(@NonNull Network network,
                                                  @NonNull NetworkCapabilities networkCapabilities) {
                    WifiInfo wifiInfo;
                    // On API 31 and later, the name comes from the capabilities' transport info,
                    // which the Wi-Fi-only request makes a WifiInfo.
                    if (Build.VERSION.SDK_INT >= 31) {
                        wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    } else {
                        wifiInfo = wifiManager.getConnectionInfo();
                    }
                    if (wifiInfo != null) {
                        // Strips quotes and angle brackets, so a quoted name like "Home" becomes
                        // Home.
                        ssid = wifiInfo.getSSID()
                                .replace("\"", "")
                                .replace("<", "")
                                .replace(">", "");
                        LogHelper.logTrace(tag, "onCapabilitiesChanged current ssid", ssid);
                    }
                    super.onCapabilitiesChanged(network, networkCapabilities);
                }
            };

    public void refreshSsid() {
        if (!NetworkUtils.isWifiConnected()) {
            LogHelper.logTrace(tag, "getSSID", "not connect wifi");
            // When not on Wi-Fi, the callback gets this fixed placeholder at once.
            callback.callback("unknown ssid");
        } else {
            if (Build.VERSION.SDK_INT >= 31) {// 12
                retryCount.set(3);
                checkSsid();
            } else {
                // This path reads the name synchronously and reports it only when non-empty. An
                // empty name produces no callback.
                ssid = wifiManager.getConnectionInfo()
                        .getSSID()
                        .replace("\"", "")
                        .replace("<", "")
                        .replace(">", "");
                if (callback != null && !StringUtils.isEmpty(ssid)) {
                    callback.callback(ssid);
                }
            }
        }
    }

    public final void checkSsid() {
        // ssid is never cleared here, so whatever networkCallback last stored is reported
        // immediately.
        if (!StringUtils.isEmpty(this.ssid)) {
            callback.callback(this.ssid);
        } else {
            if (retryCount.decrementAndGet() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        retry(WifiSsidWatcher.this);
                    }
                }, 1000);
            }
        }
    }

    public static void retry(WifiSsidWatcher watcher) {
        watcher.checkSsid();
    }

    public void stopListening() {
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException e) {
                // The callback was never registered or has already been unregistered.
            }
        }
        // Passing null removes every pending runnable on this handler, both the stop timer and any
        // retry.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives a cleaned name or the not-connected placeholder. It is not called when the name
     * stays empty or when the checks run out.
     */
    public interface SsidCallback {
        void callback(String ssid);
    }
}
