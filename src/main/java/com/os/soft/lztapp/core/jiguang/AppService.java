package com.os.soft.lztapp.core.jiguang;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.WebSocketManager;

/**
 * The app's background service: while the user is signed in it keeps the message socket
 * subscribed, so messages keep arriving when no screen is open.
 */
public class AppService extends Service {
    private static final String TAG = "AppService";

    public static void start(Context context, boolean restartSocket) {
        Intent intent = new Intent(context, AppService.class);
        intent.putExtra("restartSocket", restartSocket);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean restart = intent != null && intent.getBooleanExtra("restartSocket", false);
        WebSocketManager ws = WebSocketManager.getInstance();
        if (!TextUtils.isEmpty(AppState.getInstance().channel) && !TextUtils.isEmpty(ws.url)
                && (restart || !ws.connected)) {
            LogHelper.logTrace(TAG, "resubscribe message socket");
            ws.resetSubscription();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
