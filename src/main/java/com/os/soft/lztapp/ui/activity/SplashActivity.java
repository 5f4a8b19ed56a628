/*
 * Runs the launch screen. It first routes an incoming intent (notification tap, shared stream or
 * VIEW URI): when the app already has a task, the intent goes straight to MainActivity or a
 * broadcast; on a cold start it is only recorded in AppState. It then restores the session and
 * runs two independent checks, an app-version check and a VPN login. mGoPage joins the two checks
 * so that navigation happens only after both report. An expired token is refreshed before the main
 * screen opens, and a privacy dialog guards the login page until the user agrees, which also
 * initialises the push and statistics SDKs.
 */
package com.os.soft.lztapp.ui.activity;

import app.presenter.LoginPresenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import app.util2.ResultCallback;
import app.util2.AppUtils;
import app.util2.ObjectConverter;
import app.util2.VpnManager;
import app.util2.PreferenceHelper;
import app.util2.LogHelper;
import app.util2.AppState;

import app.util.AppContext;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.huawei.hms.jos.JosApps;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.AppVersionBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.OSAppManager;
import com.os.soft.lztapp.core.util.ShareLocalFileUtil;
import com.os.soft.lztapp.ui.dialog.PrivacyDialog;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.binding.SplashBinding;

import updater.UpdateLauncher;

import callback.UpdateCheckCallback;

import contract.MineView;

/**
 * 描述：启动页
 */
public class SplashActivity extends PresenterActivity<LoginPresenter> implements MineView
{

    private static final String TAG = "SplashActivity";
    public SplashBinding splashBinding;

    @Override
    public LoginPresenter initPresenter()
    {
        // Presenter reached through the base class's presenter field; restoreSession,
        // checkAppVersion, refreshToken, initUserDb and saveOperationLog below all go through it.
        return new LoginPresenter();
    }

    /**
     * Base-class hook, which this screen turns off by returning false.
     */
    @Override
    public boolean needCheckCacheData()
    {
        return false;
    }

    /**
     * These MineView callbacks are left empty because startup is driven only by the version
     * callbacks and refreshTokenResult.
     */
    @Override
    public void onLoginRet(boolean result, String reason)
    {
    }

    @Override
    public void onCheckUser(HashMap user, String err)
    {

    }

    @Override
    public void onCheckRet(boolean result, String reason)
    {

    }

    public void onLogout()
    {

    }

    public void syncKey(Integer errCode)
    {

    }

    /**
     * Join state for the version check and the login check. The value 3 means neither has
     * reported, 0 means only the version check has finished, 1 means only login has succeeded, and
     * 2 means only login has failed. Whichever check reports second reads the value left by the
     * first and navigates.
     */
    public AtomicInteger mGoPage = new AtomicInteger(3);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Clears push notifications only once the privacy terms have been accepted, that is, when
        // showPrivate is non-zero.
        clearNotification();

        // A non-root instance means the app already has a task. Each matched case below hands the
        // intent to the running app and finishes; unmatched intents fall through to the normal
        // startup flow.
        if (!isTaskRoot())
        {
            LogHelper.logTrace(TAG, "this is not root task");
            if (getIntent() != null)
            {
                if (getIntent().getAction() != null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER))
                {
                    // A launcher MAIN intent on top of an existing task simply finishes, so the
                    // activity already beneath it shows again.
                    if (Intent.ACTION_MAIN.equalsIgnoreCase(getIntent().getAction()))
                    {
                        finish();
                        return;
                    }
                }

                String flag = getIntent().getStringExtra("type");
                String extras = getIntent().getStringExtra("data");
                // A notification tap is forwarded as a go_chat_from_msg broadcast carrying the raw
                // data, but only while MainActivity exists. Either way, this activity finishes
                // without going through login.
                if ("notification".equals(flag))
                {
                    LogHelper.logTrace(TAG, "notification click open App");
                    LogHelper.logVerbose(TAG, "notification data = " + extras);
                    if (OSAppManager.getAppManager().isActivityExisted(MainActivity.class))
                    {
                        LogHelper.logVerbose(TAG, "MainActivity isAExisted");
                        Intent broadcastIntent = new Intent("go_chat_from_msg");
                        broadcastIntent.putExtra("data", extras);
                        sendBroadcast(broadcastIntent);
                    }
                    finish();
                    return;
                }
                else if (Intent.ACTION_SEND.equalsIgnoreCase(getIntent().getAction()))
                {
                    LogHelper.logTrace(TAG, "android.intent.action.SEND");
                    // A shared stream is stored in AppState.avatarUri and in the local file
                    // helper, and MainActivity reopens with action go_share, using CLEAR_TOP to
                    // drop activities above an existing MainActivity. Without a stream URI,
                    // startup continues normally.
                    Uri imageUri = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null)
                    {
                        AppState.getInstance().avatarUri = imageUri;
                        Intent mainIntent = new Intent(this, MainActivity.class);
                        mainIntent.putExtra("action", "go_share");
                        if (!TextUtils.isEmpty(extras))
                        {
                            mainIntent.putExtra("data", extras);
                        }
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        ShareLocalFileUtil.getInstance().clear();
                        ShareLocalFileUtil.getInstance().saveLocalFile(imageUri);
                        finish();
                        return;
                    }
                }
                else if (Intent.ACTION_VIEW.equalsIgnoreCase(getIntent().getAction()))
                {
                    LogHelper.logTrace(TAG, "android.intent.action.VIEW");
                    Uri imageUri = getIntent().getData();
                    if (imageUri != null)
                    {
                        // A URI with the ywxt scheme is stored as coverUri and opens MainActivity
                        // with scheme_startup. Any other VIEW URI is handled like a shared stream.
                        if (imageUri.getScheme() != null && imageUri.getScheme().equalsIgnoreCase("ywxt"))
                        {
                            AppState.getInstance().coverUri = imageUri;
                            Intent mainIntent = new Intent(this, MainActivity.class);
                            mainIntent.putExtra("action", "scheme_startup");
                            if (!TextUtils.isEmpty(extras))
                            {
                                mainIntent.putExtra("data", extras);
                            }
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);
                            finish();
                            return;
                        }
                        else
                        {
                            AppState.getInstance().avatarUri = imageUri;
                            Intent mainIntent = new Intent(this, MainActivity.class);
                            mainIntent.putExtra("action", "go_share");
                            if (!TextUtils.isEmpty(extras))
                            {
                                mainIntent.putExtra("data", extras);
                            }
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);
                            ShareLocalFileUtil.getInstance().clear();
                            ShareLocalFileUtil.getInstance().saveLocalFile(imageUri);
                            finish();
                            return;
                        }
                    }
                }
            }
        }
        else
        {
            LogHelper.logTrace(TAG, "this is root task");
            if (getIntent() != null)
            {
                // On a cold start nothing is opened here: the intent data is only recorded in
                // AppState and the share helper, and the login flow below continues.
                String flag = getIntent().getStringExtra("type");
                String extras = getIntent().getStringExtra("data");
                if ("notification".equals(flag))
                {
                    LogHelper.logTrace(TAG, "notification click startup App");
                    if (!TextUtils.isEmpty(extras))
                    {
                        try
                        {
                            // Parse errors are swallowed so a malformed payload cannot block
                            // startup; in that case draft is left unchanged.
                            Map data = ObjectConverter.toMap(extras);
                            // the chat to open once the main screen has loaded (MainActivity.onDataLoadFinish)
                            AppState.getInstance().draft = ObjectConverter.toText(data.get("id"));
                        }catch (Exception ignore){}
                    }
                }
                if ("android.intent.action.SEND".equalsIgnoreCase(getIntent().getAction()))
                {
                    LogHelper.logTrace(TAG, "android.intent.action.SEND");
                    Uri imageUri = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null)
                    {
                        AppState.getInstance().avatarUri = imageUri;
                        ShareLocalFileUtil.getInstance().clear();
                        ShareLocalFileUtil.getInstance().saveLocalFile(imageUri);
                    }
                }

                if ("android.intent.action.VIEW".equalsIgnoreCase(getIntent().getAction()))
                {
                    LogHelper.logTrace(TAG, "android.intent.action.VIEW");
                    Uri imageUri = getIntent().getData();
                    if (imageUri != null)
                    {
                        if (imageUri.getScheme() != null && imageUri.getScheme().equalsIgnoreCase("ywxt"))
                        {
                            AppState.getInstance().coverUri = imageUri;
                        }
                        else
                        {
                            AppState.getInstance().avatarUri = imageUri;
                            ShareLocalFileUtil.getInstance().clear();
                            ShareLocalFileUtil.getInstance().saveLocalFile(imageUri);
                        }
                    }
                }
            }
        }

        splashBinding = SplashBinding.inflate(getLayoutInflater());
        setContentView(splashBinding.getRoot());
        //控制皮肤
        darkMode();
        //检查设备ID是否存在
        checkEquipmentId();

        // checkUpdate starts before the token test. With no token, loginFailed then only records
        // 2, and the version check's completion still decides when the login page opens.
        setWorkBenchUrl();
        boolean hasToken = presenter.restoreSession();
        checkUpdate();
        if (!hasToken)
        {
            LogHelper.logTrace(TAG, "empty token");
            loginFailed();
            return;
        }

        // When a token exists, the VPN login result decides the outcome. A success without a push
        // token still counts as a failed login.
        VpnManager.getInstance().ensureLoggedInWithActivity(this, new ResultCallback()
        {
            @Override
            public void onFailed()
            {
                LogHelper.logTrace(TAG, "vpn login failed");
                Toast.makeText(SplashActivity.this, "账号认证过期，请重新登陆", Toast.LENGTH_SHORT).show();
                loginFailed();
            }

            @Override
            public void onSuccess()
            {
                LogHelper.logTrace(TAG, "vpn login success");
                if (AppState.getInstance().pushToken == null ||
                        AppState.getInstance().pushToken.isEmpty())
                {
                    loginFailed();
                    return;
                }
                loginSuccess();
            }
        });
    }

    private void checkUpdate()
    {
        // Huawei-channel builds use the HMS update client with checkUpdateFinish as the completion
        // callback. Other channels use presenter.checkAppVersion, and there the checkVersionFinish
        // override and the refuse button of the optional-update dialog both forward to
        // checkUpdateFinish.
        String market = AppUtil.getChannel(this);
        if ("huawei".equalsIgnoreCase(market))
        {
            // 如果是华为渠道，调用华为AppUpdate
            UpdateCheckCallback checkCallback = this::checkUpdateFinish;
            JosApps.getAppUpdateClient(this).checkAppUpdate(this, BaseApplication.app.initHuaweiCheckUpdateCallBack(this, checkCallback));
        }
        else
        {
            presenter.checkAppVersion();
        }
    }

    /**
     * Synchronized with loginSuccess and loginFailed so that reading and setting mGoPage cannot
     * interleave. Example: the VPN login succeeds first (3 to 1), then the version check finishes,
     * sees 1, and moves on to the token check for the main screen. A call made while the value is
     * 0 does nothing.
     */
    private synchronized void checkUpdateFinish()
    {
        LogHelper.logTrace(TAG, "checkUpdateFinish");
        if (mGoPage.intValue() == 3)
        {
            LogHelper.logTrace(TAG, "check login no finish");
            mGoPage.set(0);
        }
        else if (mGoPage.intValue() == 1)
        {
            LogHelper.logTrace(TAG, "check login finish go home");
            checkTokenBeforeGoMain();
        }
        else if (mGoPage.intValue() == 2)
        {
            LogHelper.logTrace(TAG, "check login finish go login");
            goLoginPage();
        }
    }

    /**
     * Login side of the join. If it reports first it stores 1; if the version check has already
     * left 0, it proceeds to the token check. Values 1 and 2 are ignored.
     */
    private synchronized void loginSuccess()
    {
        LogHelper.logInfo(TAG, "loginSuccess");
        if (mGoPage.intValue() == 3)
        {
            LogHelper.logInfo(TAG, "check version not finish");
            mGoPage.set(1);
        }
        else if (mGoPage.intValue() == 0)
        {
            LogHelper.logInfo(TAG, "check version finish go home");
            checkTokenBeforeGoMain();
        }
    }

    /**
     * Failure side of the join. If it reports first it stores 2; after a finished version check
     * (0) it opens the login page.
     */
    private synchronized void loginFailed()
    {
        LogHelper.logInfo(TAG, "loginFailed");
        if (mGoPage.intValue() == 3)
        {
            LogHelper.logInfo(TAG, "check version not finish");
            mGoPage.set(2);
        }
        else if (mGoPage.intValue() == 0)
        {
            LogHelper.logInfo(TAG, "check version finish go login");
            goLoginPage();
        }
    }

    private void checkTokenBeforeGoMain()
    {
        LogHelper.logTrace(TAG, "checkTokenBeforeGoMain");
        // tokenTime and expireSeconds are added as seconds and then scaled to milliseconds. For
        // example, tokenTime 1,000 and expireSeconds 600 give 1,600,000 ms. Any later current time
        // triggers a refresh, whose outcome arrives in refreshTokenResult.
        long expire = (AppState.getInstance().tokenTime + AppState.getInstance().expireSeconds) * 1000L;
        LogHelper.logTrace(TAG, "token expire time = " + expire);
        if (System.currentTimeMillis() > expire)
        {
            presenter.refreshToken();
        }
        else
        {
            goMain();
        }
    }

    /**
     * A stored work_bench value of 0 means unset. The first run picks 2 on a tablet and 1
     * otherwise and persists the choice; later runs copy the stored value into
     * AppState.unreadCount. The tablet flag itself is kept in AppState.inMeeting.
     */
    private void setWorkBenchUrl()
    {
        int type = PreferenceHelper.getInstance().get("work_bench", 0);
        //是否平板
        AppState.getInstance().inMeeting = AppUtils.isTablet(this);

        if (type == 0)
        {
            if (AppState.getInstance().inMeeting)
            {
                AppState.getInstance().unreadCount = 2;
                PreferenceHelper.getInstance().put("work_bench", 2);
            }
            else
            {
                AppState.getInstance().unreadCount = 1;
                PreferenceHelper.getInstance().put("work_bench", 1);
            }
        }
        else
        {
            AppState.getInstance().unreadCount = type;
        }
    }

    private void clearNotification()
    {
        int pushMsgState = PreferenceHelper.getInstance().get("showPrivate", 0);
        if (pushMsgState != 0)
        {
            JPushInterface.clearAllNotifications(getApplicationContext());
        }
    }

    /**
     * Generates and persists a device id once; an existing non-empty value is kept.
     */
    private void checkEquipmentId()
    {
        String uuid = PreferenceHelper.getInstance().get("phone_equipment_id", "");
        if (TextUtils.isEmpty(uuid))
        {
            PreferenceHelper.getInstance().put("phone_equipment_id", DisplayFormatUtil.generateUuid());
        }
    }

    /**
     * A darkMode preference of 2 forces night and 1 forces day. Any other value, including the
     * default 0, follows the system.
     */
    private void darkMode()
    {
        int darkMode = PreferenceHelper.getInstance().get("darkMode", 0);
        if (darkMode == 2)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else if (darkMode == 1)
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * A showPrivate value of 0 means the privacy terms are not yet accepted. Agreeing stores 1,
     * initialises the SDKs and opens login, while cancelling exits the app. The dialog is shown
     * only while the fragment manager is not destroyed; otherwise no page is opened.
     */
    private void goLoginPage()
    {
        int pushMsgState = PreferenceHelper.getInstance().get("showPrivate", 0);
        if (pushMsgState == 0)
        {
            PrivacyDialog dialog = PrivacyDialog.newInstance();
            dialog.setDialogItemClickListener((v, args) ->
            {
                dialog.dismiss();
                switch (v.getId())
                {
                    case R.id.agree_btn:
                        PreferenceHelper.getInstance().put("showPrivate", 1);
                        initSDK();
                        goClass(LoginActivity.class);
                        break;
                    case R.id.cancel_btn:
                        AppContext.exitApp();
                        break;
                }
            });

            if (!getSupportFragmentManager().isDestroyed())
            {
                dialog.show(getSupportFragmentManager(), "");
            }
        }
        else
        {
            goClass(LoginActivity.class);
        }
    }

    @Override
    public void checkVersionFinish()
    {
        // Feeds the presenter's version result into the same join used by the Huawei callback.
        checkUpdateFinish();
    }

    @Override
    public void showForceDialog(AppVersionBean versionBean)
    {
        // Forced update: the dialog cannot be cancelled and has only a confirm button, which
        // starts the download from versionBean's URL. Because it never calls checkUpdateFinish,
        // startup does not advance past this dialog.
        new MaterialDialog.Builder(SplashActivity.this)
                .title("更新提示")
                .content("当前版本不可用，请点击【确定】更新至最新版本。")
                .backgroundColor(getColor(R.color.white))
                .positiveColor(getColor(R.color.btn_bg_color))
                .negativeColor(Color.RED)
                .positiveText(R.string.sure)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    //关闭自身
                    es.dmoral.toasty.Toasty.success(SplashActivity.this, "安装文件正在下载，请打开通知栏查看下载进度。").show();
                    UpdateLauncher launcher = new UpdateLauncher.Builder().setUrl(versionBean.getDownUrl()).build(this);
                    launcher.start();
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void showUpdateDialog(AppVersionBean versionBean)
    {
        // Optional update: confirming starts the download, while refusing dismisses the dialog and
        // lets startup continue through checkUpdateFinish.
        new MaterialDialog.Builder(SplashActivity.this)
                .title("更新提示")
                .content("发现新版本，请点击【确定】更新至最新版本。")
                .positiveColor(getColor(R.color.btn_bg_color))
                .negativeColor(Color.RED)
                .cancelable(false)
                .negativeText(R.string.refuse)
                .positiveText(R.string.sure)
                .onPositive((dialog, which) -> {
                    es.dmoral.toasty.Toasty.success(SplashActivity.this, "安装文件正在下载，请打开通知栏查看下载进度。").show();
                    UpdateLauncher launcher = new UpdateLauncher.Builder().setUrl(versionBean.getDownUrl()).build(this);
                    launcher.start();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    checkUpdateFinish();
                }).show();
    }

    private void goClass(Class cls)
    {
        // Navigates after a 500 ms delay posted on the current thread's Looper, then finishes the
        // splash so Back does not return to it.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                Intent mainIntent = new Intent(SplashActivity.this, cls);
                startActivity(mainIntent);
                finish();
            }
        }, 500L);
    }

    private void goMain()
    {
        // The user database and the operation log are prepared before MainActivity opens.
        presenter.initUserDb(this);
        presenter.saveOperationLog(true);
        goClass(MainActivity.class);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // 检测手机是否为暗黑模式
        boolean isNightMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (isNightMode)
        {
            splashBinding.containerLayout.setBackgroundResource(R.color.black);
            splashBinding.appNameText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void refreshTokenResult(boolean result)
    {
        // Result of presenter.refreshToken from checkTokenBeforeGoMain: success continues to the
        // main screen, and failure goes to the login page.
        if (result)
        {
            goMain();
        }
        else
        {
            goLoginPage();
        }
    }

    private void initSDK()
    {
        //首次运行，初始化第三方SDK
        LogHelper.logVerbose(TAG, "initThirdPartSDK");
        // Reached only from the privacy dialog's agree button, so the VPN, push and statistics
        // SDKs are set up only after consent. The VPN manager is initialised first; JPush is then
        // authorised, resumed and initialised.
        VpnManager.getInstance().init(this.getApplication());
        JCollectionAuth.setAuth(this.getApplication(), true);
        JPushInterface.resumePush(this.getApplication());
        JPushInterface.init(this.getApplication());
        JPushInterface.setSmartPushEnable(this.getApplication(), false);
        JPushInterface.setDebugMode(true);
        //百度
        StatService.setDebugOn(true);
        StatService.crashEnableSendLog(true);
        StatService.setAuthorizedState(this, true);
    }
}
