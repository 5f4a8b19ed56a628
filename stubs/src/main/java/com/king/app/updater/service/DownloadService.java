// Stand-in for AppUpdater (com.king.app.updater.service.DownloadService), written from its callers in this tree.
package com.king.app.updater.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.http.IHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import callback.UpdateCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update file named by an {@link UpdateConfig} on a background thread, then
 * tells the callback (bound start) and stops.
 */
public class DownloadService extends Service {

    /** Binder of a bound start: hands over the config, an optional downloader and callback. */
    public class DownloadBinder extends Binder {
        public void start(UpdateConfig config, IHttpManager httpManager, UpdateCallback callback) {
            DownloadService.this.start(config, httpManager, callback);
        }
    }

    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateConfig config = intent == null ? null
                : (UpdateConfig) intent.getSerializableExtra("app_update_config");
        if (config != null) {
            start(config, null, null);
        }
        return START_NOT_STICKY;
    }

    void start(UpdateConfig config, IHttpManager httpManager, UpdateCallback callback) {
        new Thread(() -> {
            try {
                File file = target(config);
                if (httpManager != null) {
                    httpManager.download(config.getUrl(), file);
                } else {
                    download(config.getUrl(), file);
                }
                if (callback != null) {
                    callback.onFinish(file);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            } finally {
                stopSelf();
            }
        }, "app-update").start();
    }

    private File target(UpdateConfig config) {
        File dir = TextUtils.isEmpty(config.getPath()) ? getCacheDir() : new File(config.getPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = config.getApkName();
        if (TextUtils.isEmpty(name)) {
            String url = config.getUrl();
            int query = url.indexOf('?');
            String plain = query >= 0 ? url.substring(0, query) : url;
            name = plain.substring(plain.lastIndexOf('/') + 1);
            if (TextUtils.isEmpty(name)) {
                name = getPackageName() + ".apk";
            }
        }
        return new File(dir, name);
    }

    private static void download(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        }
    }
}
