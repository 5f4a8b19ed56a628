package app.permission;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two executors for the call screens: one background thread that runs work in order (file and
 * list building), and the main thread for the views.
 */
public class ThreadUtils {
    private static final ThreadUtils INSTANCE = new ThreadUtils();

    private final ExecutorService single = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            main.post(command);
        }
    };

    public static ThreadUtils getInstance() {
        return INSTANCE;
    }

    public ExecutorService getSingleThreadExecutor() {
        return single;
    }

    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }
}
