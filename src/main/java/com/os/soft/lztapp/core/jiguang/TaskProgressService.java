package com.os.soft.lztapp.core.jiguang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.util2.EventBus;

import com.google.gson.Gson;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.DyTaskBean;
import com.os.soft.lztapp.bean.DyTaskQueryResultEvent;
import com.os.soft.lztapp.ui.activity.MainActivity;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Shows the progress of a dispatched task (route point, distance progress) as an ongoing
 * notification while it runs; a tap opens the task's page. Newer states arrive as
 * DyTaskQueryResultEvent.
 */
public class TaskProgressService extends Service {
    public static final String CHANNEL_ID = "dy_task";
    public static final int NOTIFICATION_ID = 7001;
    private Disposable updates;

    public static void start(Context context, String taskJson) {
        Intent intent = new Intent(context, TaskProgressService.class);
        intent.putExtra("task", taskJson);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        updates = EventBus.getDefault().observeType(DyTaskQueryResultEvent.class)
                .subscribe(e -> show(e.getData()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String json = intent == null ? null : intent.getStringExtra("task");
        if (json != null) {
            show(new Gson().fromJson(json, DyTaskBean.class));
        }
        return START_NOT_STICKY;
    }

    private void show(DyTaskBean task) {
        if (task == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "任务进度", NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, MainActivity.class);
        open.putExtra("action", "dyTask");
        open.putExtra("url", task.getUrl());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification n = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(task.getPointName() == null ? "任务" : task.getPointName())
                .setContentText(task.getDistance() == null ? "" : "距离 " + task.getDistance())
                .setProgress(100, (int) (task.getDistanceProgress() * 100), false)
                .setOngoing(true)
                .setContentIntent(pi)
                .build();
        nm.notify(NOTIFICATION_ID, n);
    }

    @Override
    public void onDestroy() {
        if (updates != null) {
            updates.dispose();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
