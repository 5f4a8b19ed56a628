/*
 * Base activity that keeps the AppState singleton's tokens, session and user alive across process
 * death. onCreate fills AppState either from the restored bundle or, on a first launch, from
 * preferences, and onSaveInstanceState writes AppState back into the bundle. A subclass turns all
 * of this off by overriding needCheckCacheData. The class also pins font scale and density in
 * getResources and picks a text-size theme from the chatMsgSize preference. It owns a Loading
 * dialog that exists only between onCreate and onDestroy, and can show that dialog after a delay
 * through a main-thread Handler.
 */
package com.os.soft.lztapp.core.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppContext;
import app.util2.AppState;
import app.util2.AppUtils;
import app.util2.LogHelper;
import app.util2.PreferenceHelper;
import app.util2.ResultCallback;
import app.util2.VpnManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.util.OSAppManager;
import com.os.soft.lztapp.core.util.ViewUtils;
import com.os.soft.lztapp.core.widget.Loading;

/**
 * 通用Activity，主要用来统一的一些特殊操作(屏幕适配、转场动画等)
 */
public abstract class BaseActivity extends AppCompatActivity {

  /**
   * 根据是否是深色模式设置不同主题颜色
   */
  public void initStatusBar() {
    ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(!AppUtils.isDarkMode(this), 0.2f)
        .fitsSystemWindows(false).navigationBarColor(R.color.black).navigationBarDarkIcon(false)
        .navigationBarColorTransform(R.color.black).barColorTransform(R.color.black).init();
  }

  /**
   * 是否需要执行缓存数据的检查、加载、保存以及checkVpnStatus
   */
  public boolean needCheckCacheData() {
    // Subclasses return false to skip all four cache routines: checkAllCacheData,
    // loadAllCacheData, saveAllCacheData and checkVpnStatus.
    return true;
  }

  /**
   * Runs only on a fresh launch and reads preferences only when pushToken is null or empty. A
   * non-empty token in memory means state is already live, so it is left untouched. Missing keys
   * fall back to "" or 0.
   */
  private void checkAllCacheData() {
    if (!needCheckCacheData()) {
      return;
    }

    LogHelper.logInfo("BaseActivity", "checkAllCacheData");
    if (!(AppState.getInstance().pushToken == null || AppState.getInstance().pushToken
        .isEmpty())) {
      return;
    }

    // Each preference key feeds the field on its line: App.one.refreshToken into refreshToken,
    // expireSeconds into expireSeconds, tokenTime into tokenTime, session into remark.
    AppState.getInstance().pushToken = PreferenceHelper.getInstance().get("App.one.token", "");
    AppState.getInstance().refreshToken = PreferenceHelper.getInstance()
        .get("App.one.refreshToken", "");
    AppState.getInstance().expireSeconds = PreferenceHelper.getInstance()
        .get("App.one.expireSeconds", 0l);
    AppState.getInstance().tokenTime = PreferenceHelper.getInstance()
        .get("App.one.tokenTime", 0l);
    AppState.getInstance().remark = PreferenceHelper.getInstance()
        .get("App.one.session", "");
  }

  /**
   * Asks VpnManager to make sure the VPN session is logged in. Both callbacks only log, so the
   * result never changes the activity's flow. It is called only when the activity is restored.
   */
  private void checkVpnStatus(Activity activity) {
    if (!needCheckCacheData()) {
      return;
    }

    LogHelper.logInfo("BaseActivity", "checkVpnStatus");
    VpnManager.getInstance().ensureLoggedInWithActivity(activity, new ResultCallback() {
      @Override
      public void onFailed() {
        LogHelper.logInfo("BaseActivity", "checkVpnStatus onFailed");
      }

      @Override
      public void onSuccess() {
        LogHelper.logInfo("BaseActivity", "checkVpnStatus onSuccess");
      }
    });
  }

  /**
   * Called only with a non-null saved bundle. It returns early if pushToken is already set, so
   * in-memory state wins over the bundle.
   */
  private void loadAllCacheData(Bundle savedInstanceState) {
    if (!needCheckCacheData()) {
      return;
    }

    LogHelper.logInfo("BaseActivity", "loadAllCacheData");
    if (!TextUtils.isEmpty(AppState.getInstance().pushToken)) {
      return;
    }

    // Keys must stay paired with saveAllCacheData: "token" holds pushToken, "pushToken" holds
    // channel, "refreshToken" holds refreshToken. Empty or zero entries are skipped, so existing
    // values are never blanked.
    String str = savedInstanceState.getString("token");
    if (!TextUtils.isEmpty(str)) {
      AppState.getInstance().pushToken = str;
    }
    str = savedInstanceState.getString("pushToken");
    if (!TextUtils.isEmpty(str)) {
      AppState.getInstance().channel = str;
    }
    str = savedInstanceState.getString("refreshToken");
    if (!TextUtils.isEmpty(str)) {
      AppState.getInstance().refreshToken = str;
    }
    // 保存时使用putLong，这里需要用getLong读取
    long longValue = savedInstanceState.getLong("expireSeconds", 0l);
    if (longValue != 0) {
      AppState.getInstance().expireSeconds = longValue;
    }
    longValue = savedInstanceState.getLong("tokenTime", 0l);
    if (longValue != 0) {
      AppState.getInstance().tokenTime = longValue;
    }
    str = savedInstanceState.getString("session");
    if (!TextUtils.isEmpty(str)) {
      AppState.getInstance().remark = str;
    }

    // "currentUserId" carries AppState.sessionId, matching the key that saveAllCacheData writes.
    str = savedInstanceState.getString("currentUserId");
    if (!TextUtils.isEmpty(str)) {
      AppState.getInstance().sessionId = str;
    }
    // The value is the Gson JSON of UserBean produced by saveAllCacheData. The user is replaced
    // only when parsing yields a non-null bean.
    str = savedInstanceState.getString("currentUser");
    if (!TextUtils.isEmpty(str)) {
      UserBean userBean = new Gson().fromJson(str, UserBean.class);
      if (userBean != null) {
        AppState.getInstance().user = userBean;
      }
    }
  }

  /**
   * Writes into the bundle it receives and returns that same bundle, so onSaveInstanceState can
   * pass it straight to super. Empty strings and zero longs are not written, so on load a missing
   * key and a blank value look the same.
   */
  private Bundle saveAllCacheData(Bundle savedInstanceState) {
    if (!needCheckCacheData()) {
      return savedInstanceState;
    }

    LogHelper.logInfo("BaseActivity", "saveAllCacheData");
    if (!TextUtils.isEmpty(AppState.getInstance().pushToken)) {
      savedInstanceState.putString("token", AppState.getInstance().pushToken);
    }
    if (!TextUtils.isEmpty(AppState.getInstance().channel)) {
      savedInstanceState.putString("pushToken", AppState.getInstance().channel);
    }
    if (!TextUtils.isEmpty(AppState.getInstance().refreshToken)) {
      savedInstanceState.putString("refreshToken", AppState.getInstance().refreshToken);
    }
    if (AppState.getInstance().expireSeconds != 0l) {
      savedInstanceState.putLong("expireSeconds", AppState.getInstance().expireSeconds);
    }
    if (AppState.getInstance().tokenTime != 0l) {
      savedInstanceState.putLong("tokenTime", AppState.getInstance().tokenTime);
    }
    if (!TextUtils.isEmpty(AppState.getInstance().remark)) {
      savedInstanceState.putString("session", AppState.getInstance().remark);
    }

    if (!TextUtils.isEmpty(AppState.getInstance().sessionId)) {
      savedInstanceState.putString("currentUserId", AppState.getInstance().sessionId);
    }
    if (AppState.getInstance().user != null) {
      // Serializes the whole bean with Gson, including the fields that UserBean.toString leaves
      // out.
      savedInstanceState.putString("currentUser", new Gson().toJson(AppState.getInstance().user));
    }

    return savedInstanceState;
  }

  /**
   * 应用程序退出
   */
  public void appExit() {
    // Passes the application context rather than this activity, with the flag set to false.
    OSAppManager.getAppManager().appExit(getApplicationContext(), Boolean.FALSE);
  }

  /**
   * Activity不需要动画，直接finish
   */
  @Override
  public void finish() {
    super.finish();
    // Zero enter and exit animations remove the closing transition for every subclass.
    overridePendingTransition(0, 0);

  }

  /**
   * 覆写getResources()，固定字体缩放和屏幕密度，不随系统设置变化
   */
  @Override
  public Resources getResources() {
    // Any font scale other than 1, or a density that differs from the stable device density,
    // triggers a rebuilt default Configuration. For example, a system font scale of 1.3 gives
    // resources with fontScale 1 and DENSITY_DEVICE_STABLE. When the values already match, the
    // original resources are returned unchanged.
    Resources res = super.getResources();
    Configuration config = res.getConfiguration();
    DisplayMetrics dm = res.getDisplayMetrics();
    if (config.fontScale != 1 || dm.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
      config = new Configuration();
      config.setToDefaults();
      config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
      // setToDefaults clears uiMode, so the current value is copied back to keep night-mode
      // resources.
      config.uiMode = res.getConfiguration().uiMode;
      res = createConfigurationContext(config).getResources();
    }
    return res;
  }

  /**
   * 获取字体大小的主题
   *
   * @return 0表示普通字体，1表示中等字体，2表示大字体
   */
  public int getTextSizeTheme() {
    // Normalises the preference: 0, 1 and 2 pass through, and any other stored value, such as 5,
    // is reported as 0.
    int value = PreferenceHelper.getInstance().get("chatMsgSize", 0);
    int sizeValue = 0;
    if (value == 0) { //标准字体
      sizeValue = 0;
    } else if (value == 1) { //中等字体
      sizeValue = 1;
    } else if (value == 2) { //大字体
      sizeValue = 2;
    }
    return sizeValue;
  }

  /**
   * 隐藏延迟加载条
   */
  public void hideDelayLoading() {
    // removeCallbacksAndMessages(null) cancels a showLoading still waiting in the 500 ms delay, so
    // a task that finishes quickly never shows the dialog. hideLoading then closes the dialog if
    // it is already visible.
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    hideLoading();
  }

  /**
   * 隐藏加载条
   */
  public void hideLoading() {
    // loading is null before onCreate creates it and after onDestroy clears it, so the call is a
    // no-op outside that window.
    if (loading == null) {
      return;
    }
    loading.cancel();
    loading.dismiss();
  }

  public void log(String message) {
    log(message, null);
  }

  public void onBackClick(View view) {
    onBackPressed();
  }

  /**
   * 字体缩放发生变化时，重新获取Resources
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    // The result is not used here. The call runs the overridden getResources, which rebuilds
    // resources with fontScale 1 whenever the new configuration changes the scale.
    if (newConfig.fontScale != 1) {
      getResources();
    }
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so AppState is filled before the framework restores any saved
    // fragments.
    if (savedInstanceState != null) { //重启后再加载Cache
      loadAllCacheData(savedInstanceState);
    } else { //首次加载也需要缓存状态数据
      checkAllCacheData();
    }

    super.onCreate(savedInstanceState);
    LogHelper.logInfo("onCreate", getClass().getSimpleName(), needCheckCacheData());
    if (savedInstanceState != null) { //重启后再检查Vpn
      checkVpnStatus(this);
    }

    initStatusBar();

    // setTheme only affects views inflated afterwards, so this must run before a subclass calls
    // setContentView after super.onCreate.
    setTextSizeTheme();

    //新建Loading
    loading = new Loading(this);

    AppContext.initWithContext(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the field makes later showLoading and hideLoading calls return without touching a
    // dismissed dialog.
    loading = null;
  }

  /**
   * 当Activity被回收时，为了能还原原来的状态，可用此方法保存缓存数据
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // super receives the bundle after saveAllCacheData has added the AppState entries.
    super.onSaveInstanceState(saveAllCacheData(outState));
  }

  /**
   * 标题文字加粗
   */
  @Override
  public void onStart() {
    super.onStart();
    View decorView = getWindow().getDecorView();
    if (decorView instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) decorView;
      ViewUtils.titleTxtBold(viewGroup);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Closes any visible dialog when the activity stops, using the same cancel and dismiss pair as
    // hideLoading.
    if (loading != null) {
      loading.cancel();
      loading.dismiss();
    }
  }

  /**
   * 设置字体大小的主题
   */
  public void setTextSizeTheme() {
    // Only 0 and 1 set a theme here. A value of 2 or any other value leaves the activity's
    // declared theme, even though getTextSizeTheme reports 2.
    int value = PreferenceHelper.getInstance().get("chatMsgSize", 0);
    if (value == 0) { //标准字体
      setTheme(R.style.Theme_LztApp_NormalSize);
    } else if (value == 1) { //中等字体
      setTheme(R.style.Theme_LztApp_MiddleSize);
    }
  }

  /**
   * 显示延迟加载条
   */
  public void showDelayLoading() {
    // The Handler is created lazily on the main looper. Each call queues another delayed
    // showLoading, and hideDelayLoading removes all of them together.
    if (mHandler == null) {
      mHandler = new Handler(Looper.getMainLooper());
    }
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        showLoading();
      }
    }, 500L);
  }

  /**
   * 显示Loading框
   */
  public void showLoading() {
    // Shows the dialog with empty text.
    showLoading("");
  }

  public void log(String message, Throwable throwable) {
    if (throwable == null) {
      LogHelper.logInfo(getClass().getSimpleName(), message);
    } else {
      LogHelper.logInfo(getClass().getSimpleName(), message, throwable);
    }
  }

  /**
   * 显示带文字的等待框
   */
  public void showLoading(String txt) {
    if (loading == null) {
      return;
    }
    loading.setLoadingText(txt);
    loading.show();
  }

  /**
   * Empty by default. Subclasses override it to react when the app returns to the foreground.
   */
  public void appGoFront() {
  }

  /**
   * Empty by default. Subclasses override it to reload their content.
   */
  public void appNeedReload() {
  }

  public Loading loading;

  private Handler mHandler;
}
