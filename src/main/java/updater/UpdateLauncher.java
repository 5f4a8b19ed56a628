/*
 * Starts an app-update download in DownloadService from an UpdateConfig. Builder puts the URL into
 * a fresh config and build wraps it, with a context, in an UpdateLauncher; callback and
 * httpManager are public fields set before start(). start() checks the URL and triggers permission
 * requests, then startDownloadService either sends the config as an Intent extra or binds the
 * service so its binder receives the config, manager and callback.
 */
package updater;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.http.IHttpManager;
import com.king.app.updater.service.DownloadService;

import callback.UpdateCallback;

import permission.PermissionHelper;

public class UpdateLauncher {

    public IHttpManager httpManager;
    public Context context;
    public UpdateConfig updateConfig;
    public UpdateCallback callback;
    public ServiceConnection connection;

    public UpdateLauncher(@NonNull Context context, @NonNull UpdateConfig updateConfig) {
        this.context = context;
        this.updateConfig = updateConfig;
    }

    public static class Builder {

        public UpdateConfig config;

        public Builder() {
            config = new UpdateConfig();
        }

        public Builder setUrl(@NonNull String url) {
            config.setUrl(url);
            return this;
        }


        public UpdateLauncher build(@NonNull Context context) {
            // The Builder's own config object is passed in, so launchers built from one Builder
            // share it and see later changes.
            return new UpdateLauncher(context, config);
        }

    }

    public void start() {
        // A null config or a null or empty URL throws NullPointerException before any permission
        // or service work.
        if (updateConfig == null || TextUtils.isEmpty(updateConfig.getUrl())) {
            throw new NullPointerException("Url must not be empty.");
        }

        // Requesting permissions needs an Activity. With another Context, or an empty getPath(), this
        // step is skipped.
        if (context instanceof Activity && !TextUtils.isEmpty(updateConfig.getPath())) {
            PermissionHelper.requestPermissions((Activity) context, 102);
        }

        if (updateConfig.isShowNotification()) {
            PermissionHelper.checkPermission(context);
        }
        startDownloadService();
    }

    public final void startDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        // With neither set, a plain startService is enough and no connection is kept.
        if (callback == null && httpManager == null) {
            //简单的使用一种方式，也可以统一用下面的绑定方式
            intent.putExtra("app_update_config", updateConfig);
            context.startService(intent);
            return;
        }
        //绑定方式启动服务，为的是能把自定义的callback传递给service
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast needs the service's binder to be a DownloadBinder, otherwise it throws
                // ClassCastException.
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
                binder.start(updateConfig, httpManager, callback);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // Binding through the application context keeps the connection from being tied to an
        // Activity; BIND_AUTO_CREATE creates the service if it is not running.
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


    public static UpdateConfig getUpdateConfig(UpdateLauncher manager) {
        return manager.updateConfig;
    }

    public static IHttpManager getHttpManager(UpdateLauncher manager) {
        return manager.httpManager;
    }

    public static UpdateCallback getCallback(UpdateLauncher
                                                 manager) {
        return manager.callback;
    }
}
