/*
 * Holds one app-wide WebSocket session. connect resolves a device id and builds the connection
 * URL, then installs a subscriber that turns socket events into ConnectionListener calls and
 * updates the connected flag, and subscribes it. It also registers a network-change receiver and
 * an app lifecycle listener, both of which resubscribe through resetSubscription. The device id is
 * looked up in turn from the in-memory cache, per-user MMKV, a device-wide preference and the
 * database, and a new UUID is made if all are empty; the result is written back to MMKV and the
 * database. destroy disposes the subscriber and removes the receiver and the lifecycle listener.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.os.soft.lztapp.bean.TableContactConfigs;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.util.ServerHost;
import com.os.soft.lztapp.core.ws.NetWorkActiveCallback;
import com.os.soft.lztapp.core.ws.NetworkChangedReceiver;
import com.os.soft.lztapp.core.ws.RxWebSocket;
import com.os.soft.lztapp.core.ws.WebSocketSubscriber;
import com.os.soft.lztapp.core.ws.WsConfig;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okio.ByteString;

/**
 * WebSocket 管理类，单例模式，负责处理连接、重连、网络变化监听、应用生命周期监听等功能。
 */
public class WebSocketManager {

    public static final String TAG = "c";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile WebSocketManager instance;
    /**
     * Starts true, so the first onConnect does not fire onReconnected; reconnecting, a non-kick
     * close or a failure sets it false.
     */
    public volatile boolean connected = true;
    public ConnectionListener listener;//ws监听
    public NetworkChangedReceiver networkReceiver;//网络变化
    /**
     * Holds SystemClock.elapsedRealtime() in milliseconds, taken when the app goes to the
     * background; goForeground compares it against the 5-minute threshold.
     */
    public long lastBackgroundTime = 0L;
    public WebSocketSubscriber subscriber;//ws接受消息
    public String url;
    public String deviceIdCache;

    // 单例模式
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    // 检查VPN连接状态
    public final void checkVpnStatus() {
        // On VPN success, the socket is resubscribed only when both pushToken and channel are
        // non-empty; channel is the token that connect puts in the URL.
        VpnManager.getInstance().ensureLoggedIn(new ResultCallback() {
            @Override
            public void onSuccess() {
                LogHelper.logVerbose(getTag(), "checkVpnStatus onSuccess");
                if (!TextUtils.isEmpty(AppState.getInstance().pushToken) && !TextUtils.isEmpty(AppState.getInstance().channel)) {
                    resetSubscription();
                }
            }

            @Override
            public void onFailed() {
                LogHelper.logVerbose(getTag(), "checkVpnStatus onFailed");
            }
        });
    }

    // 清除设备ID缓存
    public void clearDeviceIdCache() {
        this.deviceIdCache = null;
    }

    // 订阅WebSocket连接
    public final void subscribeWebSocket() {
        // url is set only by initWebSocket, so before connect this does nothing.
        if (!TextUtils.isEmpty(url)) {
            RxWebSocket.get(url).compose(RxUtil.rxObservableHelper()).subscribe(subscriber);
        }
    }

    public static String getTag() {
        return TAG;
    }

    // 销毁WebSocket连接和相关资源
    public void destroy() {
        LogHelper.logTrace(TAG, "App Websocket destroy");
        if (null != subscriber) {
            subscriber.dispose();
        }
        unregisterNetworkReceiver(BaseApplication.app);
        BaseApplication.app.removeAppLifecycleListener("ws");
    }

    // 获取设备ID
    public String getDeviceId() {
        // The session id serves as the user id and also names the MMKV instance used for storage.
        return loadDeviceId(AppState.getInstance().sessionId);
    }

    public String loadDeviceId(String user_id) {
        String deviceId;
        //1:优先使用程序缓存的
        if (!TextUtils.isEmpty(deviceIdCache)) {
            LogHelper.logVerbose("devID", "get deviceId from cache", deviceIdCache);
            return deviceIdCache;
        }
        //2:使用本地存储的
        deviceId = MMKV.mmkvWithID(user_id).getString("im_device_id", "");
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdCache = deviceId;
            LogHelper.logVerbose("devID", "get deviceId from MMKV", deviceId);
            return deviceId;
        }
        //3:使用全局存储的
        deviceId = PreferenceHelper.getInstance().get("device_id_of_the_phone", "");
        if (TextUtils.isEmpty(deviceId)) {
            LogHelper.logVerbose("devID", "Storage deviceId is empty");
            //4:使用db缓存的
            deviceId = LztDB.getInstance().messageDao().getDeviceId(user_id);
            if (TextUtils.isEmpty(deviceId)) {
                //5:生成新的id值
                deviceIdCache = DisplayFormatUtil.generateUuid().replace("-", "");
                MMKV.mmkvWithID(user_id).putString("im_device_id", deviceIdCache);
                LogHelper.logVerbose("devID", "get deviceId from new = " + deviceIdCache);
            } else {
                LogHelper.logVerbose("devID", "get deviceId from db = " + deviceId);
                deviceIdCache = deviceId;
                MMKV.mmkvWithID(user_id).putString("im_device_id", deviceIdCache);
                // The database path returns early and skips the insert below, since the database
                // already holds that value; the new-id path and the preference path fall through
                // to the insert.
                return deviceIdCache;
            }
        } else {
            PreferenceHelper.getInstance().remove("device_id_of_the_phone");
            deviceIdCache = deviceId;
            MMKV.mmkvWithID(user_id).putString("im_device_id", deviceIdCache);
            LogHelper.logVerbose("devID", "get deviceId from db = " + deviceId);
        }
        //更新db缓存deviceID信息
        TableContactConfigs contactConfigs = new TableContactConfigs();
        contactConfigs.setOwnerId(user_id);
        contactConfigs.setConfig_key("deviceID");
        contactConfigs.setFlag(0);
        contactConfigs.setValueStr(deviceIdCache);
        // The insert runs on the io scheduler and reports on the main thread, so this method
        // returns the id before the write finishes; an error is only logged.
        LztDB.getInstance().messageDao().insertContactConfig(contactConfigs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onComplete() {
                LogHelper.logVerbose("devID", "insert deviceId Complete");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogHelper.logVerbose("devID", "insert deviceId onError = " + e.getMessage());
            }
        });
        return deviceIdCache;
    }

    public interface ConnectionListener {
        void onConnected();//连接回调

        void onReconnected();//重连回调

        void onDisconnect();//断开连接回调

        void onKicked();//被踢回调

        void onMessage(String msg);
    }

    // 连接WebSocket
    public synchronized void connect(boolean isPad, ConnectionListener listener) {
        // The session channel is passed as the URL token, and getDeviceId may create and store a
        // new id on first use.
        initWebSocket(isPad, AppState.getInstance().channel, getDeviceId(), listener);
    }

    // 初始化WebSocket
    public synchronized void initWebSocket(boolean isPad, String token, String device_id, ConnectionListener listener) {
        LogHelper.logTrace(TAG, "App websocket manager", "init");
        // dev_type becomes "androidPad" when isPad is true and "android" otherwise; the assembled
        // string is then passed through ServerHost.rewrite.
        url = ServerHost.rewrite("wss://10.203.203.1:8023/wsapi/v1.0/ws/connect?token=" + token + "&dev_id=" + device_id + "&dev_type=" + (isPad ? "androidPad" : "android"));//android或androidPad
        this.listener = listener;
        // Pings every minute, and the config allows up to 30 retries; this setting applies to all
        // RxWebSocket connections.
        OkHttpClient client = new OkHttpClient.Builder().pingInterval(1, TimeUnit.MINUTES).build();
        RxWebSocket.setConfig(new WsConfig.Builder().setShowLog(true).setClient(client).setShowLog(true, "WsCore").setMaxRetryCount(30).build());
        // Each call replaces the subscriber field, and resetSubscription and destroy act only on
        // the latest one.
        subscriber = new WebSocketSubscriber() {//ws接受消息
            @Override
            public void onConnect() {
                if (WebSocketManager.this.listener != null) {
                    WebSocketManager.this.listener.onConnected();
                    // onConnected always fires first, and onReconnected follows only when an
                    // earlier drop had set connected to false.
                    if (!connected) {
                        WebSocketManager.this.listener.onReconnected();
                    }
                }
                connected = true;
                LogHelper.logVerbose(getTag(), "WebSocket onConnected");
            }

            @Override
            public void onReConnecting() {
                LogHelper.logVerbose(getTag(), "WebSocket onReConnecting");
                connected = false;
                WebSocketManager.this.listener.onDisconnect();
            }


            @Override
            public void onClose(int closeCode) {
                LogHelper.logVerbose(getTag(), "WebSocket onClose ", closeCode);
                // Close code 4101 is treated as being kicked: onKicked fires, connected is left
                // unchanged and onDisconnect is not called.
                if (closeCode == 4101) {
                    WebSocketManager.this.listener.onKicked();
                } else {
                    connected = false;
                    WebSocketManager.this.listener.onDisconnect();
                }
            }

            @Override
            public void onWSComplete() {
                LogHelper.logVerbose(getTag(), "WebSocket Complete ");
            }

            @Override
            public void onFailure(Throwable throwable) {
                LogHelper.logVerbose(getTag(), "WebSocket onFailure ", throwable.getMessage(), throwable);
                WebSocketManager.this.connected = false;
                WebSocketManager.this.listener.onDisconnect();
            }

            @Override
            public void onMessage(String text) {
                LogHelper.logVerbose(getTag(), "WebSocket onMessage");
                WebSocketManager.this.listener.onMessage(text);
            }


            @Override
            public void onMessage(ByteString bytes) {
            }
        };
        subscribeWebSocket();
        registerNetworkReceiver(BaseApplication.app, new NetWorkActiveCallback() {
            @Override
            public void onActive() {
                resetSubscription();
            }
        });
        BaseApplication.app.addAppLifecycleListener("ws", new BaseApplication.AppLifecycleCallBack() {
            @Override
            public void goForeground() {
                // 300*1000 = 300,000 ms. For example, returning after 4 minutes does nothing,
                // while returning after 6 minutes runs checkVpnStatus, which resubscribes if the
                // VPN check succeeds.
                if (SystemClock.elapsedRealtime() - lastBackgroundTime >= 300 * 1000) {
                    //在后台超过5分钟，再回来，需要强制登陆VPN服务器
                    LogHelper.logTrace(getTag(), "在后台已超5分钟，强制重连Websocket");
                    checkVpnStatus();
                }
            }

            @Override
            public void goBackGround() {
                lastBackgroundTime = SystemClock.elapsedRealtime();
            }
        });
    }

    // 网络恢复时，重新订阅WebSocket
    public final void resetSubscription() {
        // The current subscription is disposed before subscribing again, so two subscriptions are
        // not left active at the same time.
        if (null != subscriber) {
            subscriber.dispose();
        }
        subscribeWebSocket();
    }

    // 网络变化监听
    public final void registerNetworkReceiver(Context ctx, NetWorkActiveCallback cb) {
        // Without ACCESS_NETWORK_STATE no receiver is registered, so network changes trigger no
        // resubscribe; only the foreground check can still reconnect.
        int result = ctx.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                networkReceiver = new NetworkChangedReceiver(cb);
                // The receiver is given cb for CONNECTIVITY_ACTION broadcasts, and a registration
                // exception is logged rather than thrown.
                ctx.registerReceiver(networkReceiver, filter);
            } catch (Exception e) {
                LogHelper.logTrace(TAG, "网络监听广播注册失败：", e);
            }
        } else {
            LogHelper.logTrace(TAG, "未获取到网络状态权限，广播监听器无法注册");
        }
    }

    // 注销网络监听广播
    public final void unregisterNetworkReceiver(Context ctx) {
        if (networkReceiver != null) {
            ctx.unregisterReceiver(networkReceiver);
            // Cleared so a second call, for example a repeated destroy, does not unregister the
            // same receiver twice.
            networkReceiver = null;
        }
    }
}
