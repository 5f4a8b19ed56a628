/*
 * Watches the device's connectivity and publishes each change of network state on the MessageBus.
 * Wi-Fi and connectivity broadcasts, and bus message 4163, all lead to refreshNetworkState. That
 * method reads the active NetworkInfo and feeds it through an Rx chain. On an io thread, the chain
 * compares the new state with the last stored one and posts a message with code 1000 only when
 * they differ. The stored state is read and written under the receiver's monitor, so concurrent
 * refreshes compare against one consistent value.
 */
package com.valvirex.sdk.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.log.L;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Message;

import com.valvirex.sdk.event.EventSource;
import com.valvirex.sdk.event.MessageBus;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class NetworkStateReceiver extends BroadcastReceiver implements
        EventSource.EventListener {

    /**
     * Last state that passed the change filter; null until the first reading, so the first reading
     * is always dispatched.
     */
    private NetworkState state;
    /**
     * Lets unregister call unregisterReceiver at most once per registration.
     */
    private boolean registered;
    private Context context;

    public NetworkStateReceiver(Context context) {
        register(context);
        this.context = context;
        // Must run after the context field is set, because refreshNetworkState returns early while
        // context is null.
        refreshNetworkState();
        MessageBus.getInstance().register(this);
    }

    public void register(Context context) {
        registered = true;
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(this, filter);
    }

    /**
     * Bus consumers get code 1000 with the NetworkState in obj.
     */
    public void dispatchState(NetworkState state) {
        L.i("NetworkManager", "sendNetworkState called, state=" + state);
        Message msg = Message.obtain();
        msg.what = 1000;
        msg.obj = state;
        MessageBus.getInstance().post(msg);
    }

    /**
     * Unregisters through the stored context, not through the one passed to register.
     */
    public void unregister() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onEvent(Message msg) {
        // Codes other than 4163 are ignored.
        switch (msg.what) {
            case 4163:
                L.i("NetworkManager", "handleNetworkState: " + msg.toString());
                refreshNetworkState();
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        L.i("NetworkManager", "onReceive called, context=" + context
                + ", intent=" + intent);
        // These constants hold the same two action strings that register adds to the filter.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                || WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent
                .getAction())) {
            refreshNetworkState();
        }
    }


    public void refreshNetworkState() {
        if (context == null) {
            L.e("NetworkManager", "Context is null.");
            return;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, and that null is
            // passed to NetworkState.of as is.
            NetworkInfo info = manager.getActiveNetworkInfo();
            handleNetworkInfo(info);
        } catch (Exception e1) {
            e1.printStackTrace();
            L.e("NetworkManager", "handleNetworkState exception, " + e1.getMessage());
        }
    }

    // Only states that differ from the last one are dispatched.
    private void handleNetworkInfo(NetworkInfo info) {
        // NetworkState.of runs on the caller's thread; the comparison and dispatchState run on
        // Schedulers.io().
        Observable.just(NetworkState.of(info)).observeOn(Schedulers.io())
                .filter(new Predicate<NetworkState>() {
                    @Override
                    public boolean test(@NonNull NetworkState state) throws Exception {
                        // Holding the receiver's monitor makes compare-and-store one step, so two
                        // chains racing with the same new state dispatch it only once.
                        synchronized (NetworkStateReceiver.this) {
                            boolean isEqual = false;
                            if (NetworkStateReceiver.this.state != null) {
                                isEqual = NetworkStateReceiver.this.state.equals(state);
                            }
                            if (!isEqual) {
                                NetworkStateReceiver.this.state = state;
                            }
                            // For example, connected then connected again yields true then false;
                            // a later disconnected yields true and replaces the stored state.
                            return !isEqual;
                        }
                    }
                }).subscribe(new Consumer<NetworkState>() {
            @Override
            public void accept(NetworkState state) throws Exception {
                dispatchState(state);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only logged, and the stored state keeps whatever the filter last
                // wrote.
                L.i("NetworkManager", "error: " + throwable.getMessage());
            }
        });
    }
}
