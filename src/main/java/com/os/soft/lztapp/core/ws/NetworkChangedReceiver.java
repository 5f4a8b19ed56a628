package com.os.soft.lztapp.core.ws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity broadcasts: when a network is connected, the callback hears of it.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {
    private final NetWorkActiveCallback callback;

    public NetworkChangedReceiver(NetWorkActiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && callback != null) {
            callback.onActive();
        }
    }
}
