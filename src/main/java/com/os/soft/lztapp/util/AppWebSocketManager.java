/*
 * Keeps one app-wide WebSocket connection and turns its events into calls on a single listener.
 * init builds the connection URL from the push token, the device id and the device type. It then
 * configures the socket client, connects, and hooks network-change and foreground events to
 * reconnect. A shared onConnect flag records whether the connection dropped, so a later connect is
 * also reported as a reconnect. devId resolves the device id from memory, local storage, the
 * database or a fresh UUID, and writes it back to the database.
 */
package com.os.soft.lztapp.util;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.os.soft.lztapp.bean.TableContactConfigs;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.ws.NetWorkActiveCallback;
import com.os.soft.lztapp.core.ws.NetworkChangedReceiver;
import com.os.soft.lztapp.core.ws.RxWebSocket;
import com.os.soft.lztapp.core.ws.WebSocketSubscriber;
import com.os.soft.lztapp.core.ws.WsConfig;
import com.os.soft.lztapp.db.LztDB;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okio.ByteString;

/**
 * App Websocket 链接管理
 */
public class AppWebSocketManager {
    /**
     * In-memory device id; devId returns it when it is non-empty, and clearDeviceId sets it back
     * to null.
     */
    private String mDeviceID;
    /**
     * Written from socket callbacks, hence volatile; onReConnecting, onFailure and any close other
     * than 4101 set it false.
     */
    private volatile boolean onConnect = true;

    public interface AppWebSocketManagerListener {
        void onMessage(String message);
        void onConnected();
        void onReconnected();
        void onDisconnect();
        void onKicked();
    }
    private AppWebSocketManagerListener mListener;

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AppWebSocketManager mInstance = null;
    private WebSocketSubscriber webSocketSubscriber;
    private NetworkChangedReceiver networkChangedReceiver;
    private String currentWsUrl;

    private static final String LOG_TAG = AppWebSocketManager.class.getSimpleName();

    public static AppWebSocketManager getInstance() {
        if (mInstance == null) {
            synchronized (AppWebSocketManager.class) {
                if (mInstance == null) {
                    mInstance = new AppWebSocketManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before any reconnect, since it assigns the URL and the subscriber that connectWs
     * and reconnectWs use; a later init after destroy sets both up again.
     */
    public synchronized void init(boolean tablet, AppWebSocketManagerListener listener) {
        LztLogHelper.printLog(LOG_TAG, "App websocket manager", "init");
        String devType = "android";
        if (tablet) {
            devType = "androidPad";
        }
        // devId() runs here on the calling thread and may read the database; the tablet flag
        // chooses between android and androidPad as the device type.
        currentWsUrl = "wss://10.203.203.1:8023/wsapi/v1.0/ws/connect?token=" + App.one().pushToken + "&dev_id=" + devId() + "&dev_type=" + devType;
        this.mListener = listener;
        // A ping every minute lets OkHttp notice a connection that has gone silent.
        OkHttpClient client = new OkHttpClient.Builder()
                .pingInterval(1, TimeUnit.MINUTES)
                .build();

        WsConfig wsConfig = new WsConfig.Builder()
                .setShowLog(true)
                .setClient(client)
                .setShowLog(true, "WsCore")
                .setMaxRetryCount(30)
                .build();
        RxWebSocket.setConfig(wsConfig);

        // The listener passed to init must not be null, because every handler except onConnect
        // calls it without checking.
        webSocketSubscriber = new WebSocketSubscriber() {
            @Override
            public void onMessage(String text) {
                LztLogHelper.iTag(LOG_TAG, "WebSocket onMessage");
                mListener.onMessage(text);
            }

            // Binary frames are dropped; only text messages reach the listener.
            @Override
            public void onMessage(ByteString byteString) {
            }

            @Override
            public void onConnect() {
                if (mListener != null) {
                    mListener.onConnected();
                    // Example: the first connect, with the flag still true, gives only
                    // onConnected; after onReConnecting sets it false, the next connect gives
                    // onConnected and then onReconnected.
                    if (!onConnect) {
                        mListener.onReconnected();
                    }
                }
                onConnect = true;
                LztLogHelper.iTag(LOG_TAG, "WebSocket onConnected");
            }

            @Override
            public void onReConnecting() {
                LztLogHelper.iTag(LOG_TAG, "WebSocket onReConnecting");
                onConnect = false;
                mListener.onDisconnect();
            }

            @Override
            public void onClose(int errorCode) {
                LztLogHelper.iTag(LOG_TAG, "WebSocket onClose ", errorCode);
                // Close code 4101 is reported as onKicked and leaves onConnect as it was, unlike
                // every other close code.
                if (errorCode == 4101) {
                    mListener.onKicked();
                } else {
                    onConnect = false;
                    mListener.onDisconnect();
                }
            }

            @Override
            public void onWSComplete() {
                LztLogHelper.iTag(LOG_TAG, "WebSocket Complete ");
            }

            @Override
            public void onFailure(Throwable throwable) {
                LztLogHelper.iTag(LOG_TAG, "WebSocket onFailure ", throwable.getMessage(), throwable);
                onConnect = false;
                mListener.onDisconnect();
            }
        };

        // Connecting must follow the subscriber assignment above, because connectWs subscribes
        // that object.
        connectWs();

        registerNetworkChangedReceiver(BaseApplication.app, new NetWorkActiveCallback() {
            @Override
            public void onActive() {
                reconnectWs();
            }
        });

        // elapsedRealtime keeps counting during sleep, so 300000 ms is five minutes of real time;
        // before any goBackGround the difference is the time since boot.
        BaseApplication.app.addAppLifecycleListener("ws", new BaseApplication.AppLifecycleCallBack() {
            @Override
            public void goForeground() {
                // force a reconnect after 5 minutes or more in the background
                if ((SystemClock.elapsedRealtime() - goBackgroundTime) >= 300000L) {
                    LztLogHelper.printLog(LOG_TAG, "在后台已超5分钟，强制重连Websocket");
                    reconnectWs();
                }
            }

            @Override
            public void goBackGround() {
                goBackgroundTime = SystemClock.elapsedRealtime();
            }
        });
    }

    /**
     * elapsedRealtime stamp of the last move to the background; it stays 0 until the first one.
     */
    private long goBackgroundTime;

    /**
     * While currentWsUrl is empty, as before init, nothing is connected.
     */
    private void connectWs() {
        if (!TextUtils.isEmpty(currentWsUrl)) {
            RxWebSocket.get(currentWsUrl)
                    .compose(RxUtil.rxObservableHelper())
                    .subscribe(webSocketSubscriber);
        }
    }

    /**
     * Disposes the current subscription so the old stream stops before connectWs subscribes the
     * same subscriber again.
     */
    private void reconnectWs() {
        if (webSocketSubscriber != null) {
            webSocketSubscriber.dispose();
        }
        connectWs();
    }

    /**
     * Listens for CONNECTIVITY_CHANGE only when ACCESS_NETWORK_STATE is granted; a missing
     * permission or a registration exception is logged, and network changes then trigger no
     * reconnect.
     */
    private void registerNetworkChangedReceiver(Context context, NetWorkActiveCallback callback) {
        if (context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                networkChangedReceiver = new NetworkChangedReceiver(callback);
                context.registerReceiver(networkChangedReceiver, intentFilter);
            } catch (Exception e) {
                LztLogHelper.printLog(LOG_TAG, "网络监听广播注册失败：", e);
            }
        } else {
            LztLogHelper.printLog(LOG_TAG, "未获取到网络状态权限，广播监听器无法注册");
        }
    }

    /**
     * The field is cleared after unregistering, so a second call does nothing.
     */
    private void unregisterNetworkChangedReceiver(Context context) {
        if (networkChangedReceiver != null) {
            context.unregisterReceiver(networkChangedReceiver);
            networkChangedReceiver = null;
        }
    }

    public void destroy() {
        LztLogHelper.printLog(LOG_TAG, "App Websocket destroy");
        if (webSocketSubscriber != null) {
            webSocketSubscriber.dispose();
        }
        unregisterNetworkChangedReceiver(BaseApplication.app);
    }

    /**
     * Only the in-memory copy is dropped, so the next devId call reads local storage and the
     * database again.
     */
    public void clearDeviceId() {
        mDeviceID = null;
    }

    /**
     * Lookup order is memory, local storage, the database row for the current user, then a new
     * UUID with its hyphens removed. App.one().currentUser must be set whenever memory is empty.
     */
    public String devId() {
        if (!TextUtils.isEmpty(mDeviceID)) {
            LztLogHelper.iTag("devID", "get deviceId from cache");
            return mDeviceID;
        }

        String localDevIdKey = "device_id_of_the_phone";
        String oldDevId = LocalStorage.one().getData(localDevIdKey, "");
        if (TextUtils.isEmpty(oldDevId)) {
            LztLogHelper.iTag("devID", "Storage deviceId is empty");
            oldDevId = LztDB.one()
                    .contactConfigsDao()
                    .getDeviceId(App.one().currentUser.getPersonUuid());
            // A database hit is cached and returned without being written back.
            if (!TextUtils.isEmpty(oldDevId)) {
                LztLogHelper.iTag("devID", "get deviceId from db = " + oldDevId);
                mDeviceID = oldDevId;
                return oldDevId;
            } else {
                mDeviceID = StringUtils.uuid().replace("-", "");
                LztLogHelper.iTag("devID", "get deviceId from new = " + mDeviceID);
            }
        } else {
            // A stored value is moved: its storage key is removed here and the value is saved to
            // the database below.
            LocalStorage.one().clearKey(localDevIdKey);
            LztLogHelper.iTag("devID", "get deviceId from db = " + oldDevId);
            mDeviceID = oldDevId;
        }
        TableContactConfigs configs = new TableContactConfigs();
        configs.setOwnerId(App.one().currentUser.getPersonUuid());
        configs.setConfig_key("deviceID");
        configs.setFlag(0);
        configs.setValueStr(mDeviceID);

        // The write runs on the io scheduler, so devId returns before it finishes, and a failed
        // write is only logged.
        LztDB.one()
                .contactConfigsDao()
                .insertNewFriendTs(configs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        LztLogHelper.iTag("devID", "insert deviceId Complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LztLogHelper.iTag("devID", "insert deviceId onError = " + e.getMessage());
                    }
                });
        return mDeviceID;
    }
}
