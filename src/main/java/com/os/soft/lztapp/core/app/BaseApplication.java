/*
 * Application entry point that sets up, in a fixed order, storage, UI libraries, databases, the
 * default HTTPS socket factory, optional push and analytics SDKs, and an app-scoped ViewModel
 * store. It also tracks whether the app is visible. A counter of started activities drives
 * background timing, the reload-or-resume choice on BaseActivity and the launcher badge, while a
 * process lifecycle observer notifies keyed listeners. Static helpers reach the single instance
 * through the app field, so they work only after onCreate has assigned it. An inner callback
 * receives the result of an app-store update check and either shows the update dialog or reports
 * completion.
 */
package com.os.soft.lztapp.core.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.Configuration;

import app.util.AppContext;
import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.LogHelper;
import app.util2.PreferenceHelper;
import app.util2.VpnManager;
import callback.UpdateCheckCallback;
import app.data.db.DbManager;
import app.data.db.SmartLztDbHelper;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.kongzue.dialogx.DialogX;
import com.os.soft.lztapp.core.activity.BaseActivity;
import com.os.soft.lztapp.core.util.OSAppManager;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.vm.AppCacheViewModel;
import com.os.soft.lztapp.ui.activity.LoginActivity;
import com.os.soft.lztapp.ui.activity.MeetingCacheActivity;
import com.os.soft.lztapp.ui.activity.PhoneCodeActivity;
import com.os.soft.lztapp.ui.activity.PhoneCodeForgetPswActivity;
import com.os.soft.lztapp.ui.activity.PhoneCodeVpnSecondaryAuthActivity;
import com.os.soft.lztapp.ui.activity.SplashActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.XUI;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BaseApplication extends Application implements ViewModelStoreOwner, Configuration.Provider {
    /**
     * Request code that jumpLogin passes to startActivityForResult, so an activity can pick out
     * the login result in onActivityResult.
     */
    public static final int loginRequestCode = 9001;
    private static final String TAG = "BaseApplication";
    /**
     * Set in onCreate; the static helpers below read it, so calling them before onCreate fails.
     */
    public static BaseApplication app;
    /**
     * Login screen that jumpLogin opens; while it is null, jumpLogin does nothing.
     */
    public static Class<?> loginClass;
    /**
     * Wall-clock time in milliseconds of the last login jump that passed the throttle, shared by
     * every caller of jumpLogin.
     */
    private static long lastJumpLogin;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs once when the class loads, so every SmartRefreshLayout created later gets a
            // classic header unless it sets its own.
            ClassicsHeader classicsHeader = new ClassicsHeader(context);
            return classicsHeader;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter classicsFooter = new ClassicsFooter(context);
            // Icon size passed to the library for the shared footer; every layout that relies on
            // the default footer gets it.
            classicsFooter.setDrawableSize(20);
            return classicsFooter;
        });
    }

    private AppCacheViewModel mAppCacheViewModel;

    private ViewModelStore mAppViewModelStore;
    private ViewModelProvider.Factory mViewModelProviderFactory;

    /**
     * Activities started but not yet stopped; zero means no screen is visible, and it is also zero
     * before the first activity starts.
     */
    private int mActivityVisibleCount = 0;
    /**
     * elapsedRealtime value taken when the count last dropped to zero; 0 means there is no pending
     * background period to measure.
     */
    private long mAppHideTime = 0;

    //未读消息数
    private int currentUnReadCount = 0;

    /**
     * Returns the app-wide store built in onCreate, so ViewModels obtained through this owner live
     * as long as the process.
     */
    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    /**
     * The package manager looks up this app's own package; on any exception this returns null.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode() {
        PackageInfo pi = getPackageInfo();
        return pi.versionCode;
    }

    public static String getVersionName() {
        PackageInfo pi = getPackageInfo();
        return pi.versionName;
    }

    //设置webview的存储目录
    public void webviewSetPath() {
        // WebView.setDataDirectorySuffix exists only from API 28, and the main process keeps the
        // default directory, so only secondary processes get a per-process suffix and stop sharing
        // WebView data with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getApplicationContext().getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Builds a TLS context from the platform's default trust managers and installs its socket
     * factory as the default for every later HttpsURLConnection; if any step throws, the previous
     * default stays in place.
     */
    public static void handleSSLHandshake() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            tmf.init((java.security.KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private void initThirdPartSDK(Application application) {
        // The SDKs start only when the stored "showPrivate" value is exactly 1; with the default 0
        // or any other value, none of them are initialised.
        int type = PreferenceHelper.getInstance().get("showPrivate", 0);
        LogHelper.logVerbose(TAG, "initThirdPartSDK type = " + type);
        if (type == 1) {
            VpnManager.getInstance().init(application);
            JCollectionAuth.setAuth(application, true);
            JPushInterface.resumePush(application);
            JPushInterface.init(application);
            JPushInterface.setSmartPushEnable(application, false);
            JPushInterface.setDebugMode(true);
            StatService.setDebugOn(true);

            StatService.crashEnableSendLog(true);
            StatService.setAuthorizedState(this, true);
        }
    }

    /**
     * Opens the login screen at most once per five seconds and not when it is already on top; the
     * caller's activity receives the result under loginRequestCode.
     */
    public static void jumpLogin(Activity activity) {
        if (loginClass == null) {
            return;
        }
        //5秒内不能重复跳转
        if (System.currentTimeMillis() - lastJumpLogin < 5000) {
            // Example: a jump at 10,000 ms and a new call at 13,000 ms gives 3,000, which is below
            // 5,000, so the second call returns without opening anything.
            return;
        }
        // The timestamp is stored before the top-activity check, so a call skipped because login
        // is already on top still starts a new five-second window.
        lastJumpLogin = System.currentTimeMillis();
        ActivityManager mAm = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is requested; an empty list leaves topActivity null and the jump
        // goes ahead.
        List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(1);
        ComponentName topActivity = taskList.isEmpty() ? null : taskList.get(0).topActivity;
        if (topActivity != null && topActivity.getClassName().equals(loginClass.getName())) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, loginClass), loginRequestCode);
    }

    /**
     * Single listener driven by the activity counter; the keyed map further down is driven by the
     * process lifecycle instead.
     */
    @Deprecated
    private AppLifecycleCallBack appLifecycleCallBack;
    /**
     * Created once by initHuaweiCheckUpdateCallBack and reused afterwards.
     */
    private HuaweiCheckUpdateCallBack huaweiCheckUpdateCallBack;

    @Override
    public void onCreate() {
        // Called before super.onCreate so the WebView data directory suffix is set before any code
        // in this process can create a WebView.
        webviewSetPath();
        super.onCreate();
        LogHelper.logTrace(TAG, "App startup");
        // Assigned before the steps that follow, because getPackageInfo, jumpLogin and the
        // initialisers below reach the instance through this static field.
        app = this;
        AppState.getInstance().inMeeting = AppUtils.isTablet(app);
        MMKV.initialize(this);
        XUI.init(this);
        XUI.debug(false);

        AppContext.initWithApplication(this);
        DialogX.init(this);

        // Must come before initThirdPartSDK, which reads its flag through PreferenceHelper.
        PreferenceHelper.init(app.getApplicationContext());
        LztDB.initDatabase(app.getApplicationContext());
        DbManager.initializeInstance(new SmartLztDbHelper(this));
        // Runs before the third-party SDKs start, so HTTPS connections made through
        // HttpsURLConnection after this point use the socket factory it installs.
        handleSSLHandshake();
        initThirdPartSDK(this);
        // Registered here, so activities started later are counted and tracked by OSAppManager.
        registerActivityLifecycle();
        LogHelper.initLogger(this);

        // App级共享的ViewModelStore
        mAppViewModelStore = new ViewModelStore();
        // The store must exist first, because the ViewModelProvider below asks this object for its
        // store when it is built.
        mViewModelProviderFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);
        mAppCacheViewModel = new ViewModelProvider(this, mViewModelProviderFactory).get(AppCacheViewModel.class);
        // Installing a handler stops RxJava from sending errors that no subscriber can receive to
        // the thread's uncaught-exception handler; an UndeliverableException is logged with the
        // error it wraps.
        RxJavaPlugins.setErrorHandler(e -> {
            LogHelper.logTrace("RxJavaError", "Get UndeliverableException", e instanceof UndeliverableException ? e.getCause() : e);
        });
    }

    public AppCacheViewModel getAppCacheViewModel() {
        return mAppCacheViewModel;
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                OSAppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                OSAppManager.getAppManager().removeActivity(activity);
                LogHelper.logVerbose("test_life", "onActivityDestroyed = " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Only the first activity to start after a period with none visible counts as a
                // return to the foreground; later starts just raise the counter.
                if (mActivityVisibleCount == 0) {
                    // mAppHideTime is 0 at launch, so the first start never triggers reload or
                    // resume; only a BaseActivity can receive either call.
                    if (mAppHideTime != 0 && activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        long realtime = SystemClock.elapsedRealtime();
                        long hideTime = realtime - mAppHideTime;
                        LogHelper.logVerbose("test_life", "App在后台时间 = " + hideTime);
                        // Background time must exceed 10,000 ms. Example: hidden at 50,000 and
                        // started at 65,000 gives 15,000, so the activity reloads; exactly 10,000
                        // calls appGoFront instead.
                        if (hideTime - 10000 > 0) {
                            baseActivity.appNeedReload();
                        } else {
                            baseActivity.appGoFront();
                        }
                    }
                    LogHelper.logVerbose("test_life", "App进入前台");
                    if (null != appLifecycleCallBack) {
                        appLifecycleCallBack.goForeground();
                    }

                }
                // Cleared on every start, so a background period is measured only from the last
                // moment the count reached zero.
                mAppHideTime = 0;
                ++mActivityVisibleCount;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The counter falls as each activity stops; reaching zero here means the last
                // visible screen has left.
                --mActivityVisibleCount;
                if (mActivityVisibleCount == 0) {
                    // Uses elapsedRealtime, which keeps counting through deep sleep and is not
                    // affected by wall-clock changes.
                    mAppHideTime = SystemClock.elapsedRealtime();
                    LogHelper.logVerbose("test_life", "App进入后台");
                    if (null != appLifecycleCallBack) {
                        appLifecycleCallBack.goBackGround();
                    }
                    // The badge is set to the stored unread count only when the last screen to
                    // stop is not one of these splash, login, phone-code, meeting-cache or PDF
                    // screens.
                    if (!(activity instanceof SplashActivity || activity instanceof LoginActivity || activity instanceof MeetingCacheActivity || isPdfScreen(activity) || activity instanceof PhoneCodeActivity || activity instanceof PhoneCodeForgetPswActivity || activity instanceof PhoneCodeVpnSecondaryAuthActivity)) {
                        AppUtils.setBadgeNumber(activity, getCurrentUnReadCount());
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }
        });
        // Keyed listeners follow the process lifecycle rather than the activity counter; onStart
        // and onStop call every non-null listener in the map, in HashMap order.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
                for (Map.Entry<String, AppLifecycleCallBack> entry : appLifecycleCallBackHashMap.entrySet()) {
                    String key = entry.getKey();
                    AppLifecycleCallBack value = entry.getValue();
                    if (null != value) {
                        value.goForeground();
                    }
                }
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
                for (Map.Entry<String, AppLifecycleCallBack> entry : appLifecycleCallBackHashMap.entrySet()) {
                    String key = entry.getKey();
                    AppLifecycleCallBack value = entry.getValue();
                    if (null != value) {
                        value.goBackGround();
                    }
                }
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }
        });
    }

    /**
     * The meeting-material and PDF-signing screens, told by name: they are built on the PDF
     * signing SDK, which this start must not need in order to run.
     */
    private static boolean isPdfScreen(Activity activity) {
        String name = activity.getClass().getName();
        return name.equals("com.os.soft.lztapp.ui.activity.MeetingInfoCacheActivity")
                || name.equals("com.os.soft.lztapp.ui.activity.CommonPdfEditorActivity");
    }

    @Deprecated
    public void setAppLifecycleCallBack(AppLifecycleCallBack appLifecycleCallBack) {
        this.appLifecycleCallBack = appLifecycleCallBack;
    }

    /**
     * True both before any activity has started and after all of them have stopped.
     */
    public boolean isAppInBackground() {
        return mActivityVisibleCount == 0;
    }

    /**
     * Implemented by code that needs to react when the app moves between foreground and
     * background.
     */
    public interface AppLifecycleCallBack {
        void goBackGround();

        void goForeground();
    }

    /**
     * Only the first call creates the callback. Later calls return that instance and ignore their
     * context and callback arguments.
     */
    public HuaweiCheckUpdateCallBack initHuaweiCheckUpdateCallBack(Context context, UpdateCheckCallback callback) {
        if (null != huaweiCheckUpdateCallBack) {
            return huaweiCheckUpdateCallBack;
        }
        HuaweiCheckUpdateCallBack huaweiCheckUpdateCallBack = new HuaweiCheckUpdateCallBack(context, callback);
        this.huaweiCheckUpdateCallBack = huaweiCheckUpdateCallBack;
        return huaweiCheckUpdateCallBack;
    }

    public HuaweiCheckUpdateCallBack getHuaweiCheckUpdateCallBack() {
        return huaweiCheckUpdateCallBack;
    }

    /**
     * Listeners keyed by caller-chosen strings; adding a listener under a key that is already
     * present replaces the old one.
     */
    private HashMap<String, AppLifecycleCallBack> appLifecycleCallBackHashMap = new HashMap<>();

    public void addAppLifecycleListener(String key, AppLifecycleCallBack appLifecycleCallBack) {
        appLifecycleCallBackHashMap.put(key, appLifecycleCallBack);
    }

    public void clearAppLifecycleListener(String key) {
        appLifecycleCallBackHashMap.clear();
    }

    public void removeAppLifecycleListener(String key) {
        appLifecycleCallBackHashMap.remove(key);
    }

    /**
     * Value that onActivityStopped writes to the launcher badge when the app goes to the
     * background.
     */
    public int getCurrentUnReadCount() {
        return currentUnReadCount;
    }

    public void setCurrentUnReadCount(int currentUnReadCount) {
        this.currentUnReadCount = currentUnReadCount;
    }

    /**
     * WorkManager reads this configuration when it initialises on demand; naming the package as
     * the default process keeps its work tied to the main process.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setDefaultProcessName(getPackageName())
                .setMinimumLoggingLevel(android.util.Log.DEBUG)
                .build();
    }


    /**
     * An inner class, so it keeps a reference to the application; the screen's context is held
     * only weakly, so a pending check does not keep that screen alive.
     */
    public class HuaweiCheckUpdateCallBack implements CheckUpdateCallBack {
        private WeakReference<Context> mContextWeakReference;
        private UpdateCheckCallback checkUpdateFinish;

        public HuaweiCheckUpdateCallBack(Context context, UpdateCheckCallback back) {
            mContextWeakReference = new WeakReference<>(context);
            this.checkUpdateFinish = back;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                LogHelper.logVerbose(TAG, "check update status is:" + intent.getIntExtra("status", -99));
                // -99 is only the fallback used when an extra is absent, and it is only logged.
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                LogHelper.logVerbose(TAG, "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // When info is present, checkFinish is not called, even if the weakly held context
                // has already been collected and no dialog appears.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = mContextWeakReference.get();
                    if (null != context) {
                        AppUpdateClient client = JosApps.getAppUpdateClient(context);
                        client.showUpdateDialog(context, (ApkUpgradeInfo) info, true);
                    }
                    LogHelper.logVerbose(TAG, "check update success and there is a new update");
                } else {
                    checkUpdateFinish.checkFinish();
                }
                LogHelper.logVerbose(TAG, "check update isExit=" + isExit);
                // When the intent reports that a compulsory update was cancelled, the whole
                // process ends right here.
                if (isExit) {
                    System.exit(0);
                }
            } else {
                checkUpdateFinish.checkFinish();
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int responseCode) {

        }

        @Override
        public void onUpdateStoreError(int responseCode) {

        }
    }
}
