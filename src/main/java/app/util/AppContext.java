/*
 * Holds the process-wide Application, activity stack and main-thread handler; an init method must
 * run before getContext, which throws otherwise.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresPermission;

import app.system.ActivityStackManager;
import app.system.ContextCleaner;
import app.system.PackageProcessKiller;

public final class AppContext {

    public static Application application;

    public static ActivityStackManager activityStack = new ActivityStackManager();

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean debuggable = true;

    @RequiresPermission(android.Manifest.permission.KILL_BACKGROUND_PROCESSES)
    public static void exitApp() {
        // Shutdown order is to finish activities, clean the context, kill the package's processes,
        // then end the JVM with System.exit.
        if (activityStack != null) {
            activityStack.finishAllActivities();
        }
        ContextCleaner.clean(getContext());
        PackageProcessKiller.kill(getContext().getPackageName());
        System.exit(0);
    }


    //得到ApplicationContext
    public static Context getContext() {
        checkInitialized();
        return application;
    }

    public static void initWithApplication(Application app) {
        application = app;
        // Registering the stack as lifecycle callbacks lets it track activities; initWithContext
        // skips this step, leaving the stack without lifecycle events.
        application.registerActivityLifecycleCallbacks(activityStack);
    }

    public static void initWithContext(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static boolean isDebug() {
        return debuggable;
    }

    public static void checkInitialized() {
        if (application == null) {
            // ExceptionInInitializerError is an Error, so ordinary catch (Exception) blocks do not
            // stop it.
            throw new ExceptionInInitializerError("请先在全局Application中调用 XUtil.init() 初始化！");
        }
    }

}
