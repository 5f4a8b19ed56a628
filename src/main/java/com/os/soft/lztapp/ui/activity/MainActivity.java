/*
 * Runs the app's main screen: a four-page pager (messages, contacts, a web workbench and the user
 * page) driven by a bottom navigation bar, plus routing for events that arrive while it is alive.
 * Events reach it along three paths: presenter callbacks through MainView, in-app broadcasts
 * handled by MsgBroadcastReceiver, and intents delivered to onNewIntent. The AppState singleton
 * carries pending work between these paths, above all avatarUri (a pending share) and coverUri (a
 * meeting link). Each handler that acts on one of these values sets it back to null, so whichever
 * path runs first consumes it. onCreate must run first because it builds the binding, the
 * fragments, the ViewModel and the meeting cache that later callbacks use. onDataLoadFinish then
 * handles pending items and starts the foreground sync check.
 */
package com.os.soft.lztapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.EventBus;
import app.util2.AppState;
import app.util2.ChatSyncManager;
import app.util2.LogHelper;
import app.util2.LogoutListener;
import app.util2.ObjectConverter;
import app.util2.PreferenceHelper;
import app.util2.ResultCallback;
import callback.Callback;
import app.util2.AppUtils;
import app.util2.VpnManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ServiceUtils;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.luck.picture.lib.permissions.RxPermissions;
import com.next.easynavigation.view.EasyNavigationBar;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.AppForegroundEvent;
import com.os.soft.lztapp.bean.DyTaskBean;
import com.os.soft.lztapp.bean.DyTaskQueryEvent;
import com.os.soft.lztapp.bean.DyTaskQueryResultEvent;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.NotificationCountEvent;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.activity.PresenterActivity;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.jiguang.AppService;
import com.os.soft.lztapp.core.jiguang.TaskProgressService;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.MeetingCacheNetUtil;
import com.os.soft.lztapp.core.util.MeetingCacheUtil;
import com.os.soft.lztapp.core.util.OSAppManager;
import com.os.soft.lztapp.core.util.QRAuthHelper;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.util.VoipUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.vm.MainViewModel;
import com.os.soft.lztapp.ui.activity.meeting.MeetingActivity;
import com.os.soft.lztapp.ui.activity.meeting.VoipActivity;
import com.os.soft.lztapp.ui.dialog.ManualDialog;
import com.os.soft.lztapp.ui.fragment.FragmentContracts;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.os.soft.lztapp.ui.fragment.FragmentMine;
import com.os.soft.lztapp.ui.fragment.WebViewFragment;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.binding.ActivityMainBinding;

import ui.mvp.MainPresenter;
import ui.mvp.MainView;

import presenter.MainPresenterImpl;

import pager.FragmentStateListAdapter;

import updater.UpdateLauncher;

public class MainActivity extends PresenterActivity<MainPresenter> implements MainView {

    /**
     * Action names the receiver filters on. SYNC_MSG reloads user info through the presenter, and
     * NEW_MSG carries a MessageEntity under the "msg" extra. onCreate registers both next to the
     * literal action strings.
     */
    public static String BORCADCAST_SYNC_MSG = "syncMsg";
    public static String BORCADCAST_NEW_MSG = "newMsg";

    /**
     * Sends each in-app broadcast to the matching activity logic by its action string. As an inner
     * class it uses presenter, fragWeb and onNewMsg directly. Its constructor is private, so only
     * MainActivity can create it.
     */
    public class MsgBroadcastReceiver extends BroadcastReceiver {
        private MsgBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BORCADCAST_SYNC_MSG.equals(action)) {
                presenter.loadUserInfo();
            } else if (BORCADCAST_NEW_MSG.equals(action)) {
                // Precondition: a sender of this action must put a MessageEntity under "msg",
                // because getExtras() and the cast are used without checks.
                MessageEntity msgEntity = (MessageEntity) intent.getExtras().get("msg");
                onNewMsg(msgEntity);
            } else if ("com.lzt.updateavatar.action".equals(action)) {
                // 刷新头像
                if(fragWeb!=null){
                    // fragWeb is assigned in onCreate before the receiver is registered, so the
                    // null check only guards against later clearing.
                    fragWeb.callGetInfor();
                }
            }else if ("go_chat_from_msg".equalsIgnoreCase(action)) {
                // 扫码
                String qrData = intent.getStringExtra("data");
                // The payload is JSON whose "id" field goes to presenter.handleQrCode, the same
                // path as onNewIntent's "go_chat". A payload that fails to parse is silently
                // dropped.
                if (!TextUtils.isEmpty(qrData)) {
                    try {
                        Map<String, Object> qrResult = ObjectConverter.toMap(qrData);
                        String code = ObjectConverter.toText(qrResult.get("id"));
                        //跳转到聊天页面
                        presenter.handleQrCode(code);
                    } catch (Exception e) {

                    }
                }
            }else if ("go_share".equalsIgnoreCase(action)) {
                //分享
                if(AppState.getInstance().avatarUri!=null){
                    // 应用在后台时，等回到前台再跳转
                    if(BaseApplication.app.isAppInBackground()){
                        // While the app is in the background, the share is deferred. A listener
                        // keyed "goshare" fires on the next foreground, opens the forwarding
                        // screen with whatever avatarUri holds at that moment, clears it, and
                        // removes itself so it runs only once.
                        BaseApplication.app.addAppLifecycleListener("goshare", new BaseApplication.AppLifecycleCallBack() {
                            @Override
                            public void goForeground() {
                                Intent intent = new Intent(MainActivity.this, ChatMessageForwardActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("share_uri", AppState.getInstance().avatarUri);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                AppState.getInstance().avatarUri = null;
                                BaseApplication.app.removeAppLifecycleListener("goshare");
                            }

                            @Override
                            public void goBackGround() {

                            }
                        });
                    }else{
                        // In the foreground the share opens at once. Clearing avatarUri afterwards
                        // stops onNewIntent and onDataLoadFinish from opening the same share a
                        // second time.
                        Intent sintent = new Intent(MainActivity.this, ChatMessageForwardActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("share_uri", AppState.getInstance().avatarUri);
                        sintent.putExtras(bundle);
                        startActivity(sintent);
                        AppState.getInstance().avatarUri = null;
                    }
                }

            } else if ("meeting_room".equalsIgnoreCase(action)) {
                String status = intent.getStringExtra("status");
                // Only the "leaveMeetingRoom" status is acted on. Any other status for this action
                // is ignored.
                if ("leaveMeetingRoom".equalsIgnoreCase(status)) {
                    String meetingNum = intent.getStringExtra("meetingNum");
                    VoipUtil.getInstance().closeMeeting(meetingNum);
                }
            } else if ("close_meeting".equalsIgnoreCase(action)) {
                // The extra defaults to 0 when it is missing, so a missing or non-positive time
                // skips the sync. A positive value is passed to presenter.syncMessagesSince.
                long createdAt = intent.getLongExtra("expiresTime", 0);
                if (createdAt > 0) {
                    presenter.syncMessagesSince(createdAt);
                }

            }
        }
    }

    private static final String TAG = "MainActivityNetWork";

    /**
     * These fields hold the same instances placed at indexes 0 and 2 of fragments, so the receiver
     * and onNewIntent can reach them without a lookup.
     */
    public FragmentMessage msgFrag = null;
    public WebViewFragment fragWeb = null;
    /**
     * Tab order is fixed at 0 messages, 1 contacts, 2 workbench, 3 mine. It must match the icon
     * arrays and the order of the fragments list. Checks such as position == 2 for the workbench
     * and position == 3 for the status bar colour depend on it.
     */
    private String[] tabText = {"消息", "通讯录", "工作台", "我的"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Unselected and selected icons, indexed in the same order as tabText.
     */
    private int[] normalIcon = {R.mipmap.tabbar_message, R.mipmap.tabbar_contracts, R.mipmap.tabbar_home, R.mipmap.tabbar_ucenter};
    private int[] selectIcon = {R.mipmap.tabbar_message_a, R.mipmap.tabbar_contracts_a, R.mipmap.tabbar_home_a, R.mipmap.tabbar_ucenter_a};

    public MsgBroadcastReceiver broadcastReceiver;


    public MainViewModel mMainViewModel = null;
    /**
     * Created in onCreate and cancelled in onStop.
     */
    private Timer timer;


    private ActivityMainBinding binding;
    private MeetingCacheUtil mMeetingCacheUtil;

    /**
     * Fetched lazily in playSound. lastVibratorTime holds the elapsedRealtime of the last
     * vibration and starts at 0.
     */
    private Vibrator vibrator;
    private long lastVibratorTime;
    /**
     * Maps a tab position to the time of its last reselect in milliseconds, for double-tap
     * detection. Any page change clears it, so taps on different tabs never pair up.
     */
    private Map<Integer, Long> navigationBarDoubleClick = new HashMap<>();

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenterImpl();
    }

    /**
     * The single dialog for a kick or an over-limit state. onKicked shows a dialog only while this
     * is null, and the VPN logout listener also assigns it.
     */
    private MessageDialog mDisconnectDialog;


    /**
     * On each page change the pending double-tap state is reset. The window is marked secure only
     * when the workbench tab (position 2) is shown and AppState.retryCount is 1. Every other case
     * clears the flag, and onCreate resets retryCount to 0.
     */
    private ViewPager2.OnPageChangeCallback onMainPageChange = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            //增加双击事件。
            navigationBarDoubleClick.clear();
            //工作台页面按需禁止截屏，并更改通知栏颜色。
            if (position == 2 && AppState.getInstance().retryCount == 1) {
                // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps
                // preview.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            changeStatusBarColor(position);
        }
    };

    /**
     * The "mine" tab (position 3) uses the white title background. All other tabs use the chat
     * theme colour, which is also the default set in initStatusBar.
     */
    private void changeStatusBarColor(int position) {
        if(position == 3){
            getWindow().setStatusBarColor(getResources().getColor(R.color.white_title_background));
        }else{
            getWindow().setStatusBarColor(getResources().getColor(R.color.chat_theme_title_background));
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    @Override
    public void stateError() {

    }


    private void showManualDialog() {
        // Preference "showManual2" defaults to 0, meaning the dialog is still pending. Only the
        // agree button stores 1 and opens the background-settings screen. Any other button just
        // dismisses, so the dialog shows again on the next launch.
        Integer show = PreferenceHelper.getInstance().get("showManual2",0);
        if (show==0) {
            ManualDialog manualDialog = ManualDialog.newInstance();
            manualDialog.setDialogItemClickListener((dialog, which) -> {
                manualDialog.dismiss();
                if (dialog.getId() == R.id.agree_btn) {
                    PreferenceHelper.getInstance().put("showManual2", 1);
                    startActivity(new Intent(MainActivity.this, ManufacturerBackgroundSettingActivity.class));
                }
            });
            manualDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Lets the keyboard helper hide the soft keyboard on outside touches. The event is still
        // dispatched normally afterwards.
        KeyboardUtils.dispatchTouchEvent(event, this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the workbench fragment only while it is the visible tab. A
        // result that arrives while another tab is shown is not passed on.
        if (binding.viewPager.getCurrentItem() == 2 && fragments.get(2) instanceof WebViewFragment) {
            ((WebViewFragment) fragments.get(2)).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // 工作台页面优先让网页回退，无法回退时退到后台
        if (binding.viewPager.getCurrentItem() == 2) {
            // goBack() returning false means the web page has no history left, so the task moves
            // to the back instead. On any tab, back never finishes MainActivity.
            if (fragments.get(2) instanceof WebViewFragment && !((WebViewFragment) fragments.get(2)).goBack()) {
                moveTaskToBack(true);
            }
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before the ViewModel observer is attached, because the observer
        // writes to binding.navigationBar.
        binding = ActivityMainBinding.inflate(getLayoutInflater());

        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The tlk count, set by updateUnReadCount type 3, drives the badge on tab 2. A null value
        // shows as 0.
        mMainViewModel.getTlkCount().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                int tlkCount=integer==null?0:integer;
                binding.navigationBar.setMsgPointCount(2, tlkCount);
            }
        });

        setContentView(binding.getRoot());
        //导航栏
        Bundle bundle = getWorkBenchWebBundle(null);
        // getWorkBenchWebBundle(null) picks the default workbench address from
        // AppState.unreadCount.
        fragWeb = WebViewFragment.getInstance(bundle);
        msgFrag = new FragmentMessage();
        fragments.add(msgFrag);
        fragments.add(new FragmentContracts());
        fragments.add(fragWeb);
        fragments.add(new FragmentMine());
        FragmentStateListAdapter adapter = new FragmentStateListAdapter(this,fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.canScrollHorizontally(0);
        // Swiping is disabled, so pages change only through the navigation bar.
        binding.viewPager.setUserInputEnabled(false);
        // A limit of 4 keeps all four fragments alive, so the workbench web page keeps its state
        // when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.registerOnPageChangeCallback(onMainPageChange);

        // Linking the bar to the pager makes tab taps switch pages. With animation and smooth
        // scroll off, the switch is immediate.
        binding.navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .anim(false)
                .smoothScroll(false)
                .setupWithViewPager(binding.viewPager)
                .build();

        binding.navigationBar.setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabSelectEvent(View view, int position) {
                return false;
            }

            @Override
            public boolean onTabReSelectEvent(View view, int position) {
                // A double tap means two reselects of the same tab less than 300 ms apart.
                // Example: a reselect at t=1000 stores 1000; one at t=1250 differs by 250 < 300,
                // so it counts and the map is cleared. A tap at t=1400 would then start a new
                // pair. Had the second tap come at t=1400, the 400 ms gap would just store 1400.
                long clickTime = System.currentTimeMillis();
                Long lastClickTime = navigationBarDoubleClick.get(position);
                if (lastClickTime != null && clickTime - lastClickTime < 300) {
                    navigationBarDoubleClick.clear();
                    LogHelper.logTrace("MainActivity","navigationBarDoubleClick",position);
                    // A double tap on the workbench, allowed only when AppState.unreadCount is 1,
                    // opens a new window in the web fragment with the "getFWData()" callback.
                    if (position == 2 && AppState.getInstance().unreadCount == 1) {
                        if (fragments.get(2) instanceof WebViewFragment) {
                            ((WebViewFragment) fragments.get(2)).createNewWindow("https://10.203.203.1:7060/#/todo-list-firstpage", "getFWData()");
                        }
                    }
                } else {
                    navigationBarDoubleClick.put(position, clickTime);
                }
                return false;
            }
        });
        // The socket is connected only after the binding and ViewModel exist, because the socket
        // callbacks update mMainViewModel.
        presenter.connectSocket();

        // 设置开启极光推送
        JPushInterface.resumePush(AppState.getInstance().context);
        // 延迟绑定推送别名
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5 * 1000);
                    if (AppState.getInstance().user != null) {
                        AppUtil.bindAlias(MainActivity.this);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();

        LogHelper.logVerbose("", "极光regsitid is " + JPushInterface.getRegistrationID(getApplicationContext()));

        this.timer = new Timer();
        try {
            StatService.crashEnableSendLog(true);
            StatService.start(MainActivity.this);
        } catch (Exception e) {
        }
        // One receiver handles all seven actions. RECEIVER_NOT_EXPORTED limits it to broadcasts
        // from this app, and onDestroy unregisters it.
        broadcastReceiver = new MsgBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BORCADCAST_NEW_MSG);
        filter.addAction(BORCADCAST_SYNC_MSG);
        filter.addAction("com.lzt.updateavatar.action");
        filter.addAction("go_chat_from_msg");
        filter.addAction("go_share");
        filter.addAction("meeting_room");
        filter.addAction("close_meeting");
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        presenter.startNemo();
        presenter.logout();

        AppService.start(this, false);
        // 在程序一启动就要创建
        AppUtil.createAppNotificationChannel(this);
        //将下线监听传入vpn库。
        VpnManager.getInstance().setLogoutListener(new LogoutListener() {
            @Override
            public void onLogout() {
                mDisconnectDialog  = VpnManager.getInstance().showOverLimitDialog(MainActivity.this);
            }
        });
        showManualDialog();
        // Starts with retryCount at 0 so the workbench tab is not screen-protected until it
        // becomes 1. The secure flag is also cleared in case the window still carries it.
        AppState.getInstance().retryCount = 0;
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // When caching succeeds, MeetingCacheActivity opens with the push token. runOnUiThread
        // puts the start on the main thread whatever thread the callback arrives on.
        mMeetingCacheUtil = new MeetingCacheUtil(this, new MeetingCacheUtil.MeetingCacheListener() {
            @Override
            public void cacheSuccess() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, MeetingCacheActivity.class);
                        intent.putExtra("token", AppState.getInstance().pushToken);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MainActivity.this.startActivity(intent);
                    }
                });

            }

            @Override
            public void cacheFailed() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });
        // Expired cached material is removed before the network pass refreshes the cached meeting
        // list.
        mMeetingCacheUtil.deleteExpiredMaterial();
        // meetings whose materials were withdrawn leave the cached list
        MeetingCacheNetUtil.getInstance().meetingCacheLogic(AppState.getInstance().pushToken, new Callback<Integer>() {
            @Override
            public void onResult(Integer count) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the "syncMessage" listener added by goFrontSyncMessage stops later foreground
        // returns from calling into this destroyed activity.
        BaseApplication.app.removeAppLifecycleListener("syncMessage");
        presenter.disconnectSocket();
        MsgBroadcastReceiver broadcastReceiver = this.broadcastReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        timer.cancel();
    }

    @Override
    public void initNemo() {
        // Sets up the call and QR-auth helpers, then installs the app-wide foreground/background
        // callback. On foreground the helpers are told, AppForegroundEvent(1) is posted and
        // notifications are cleared. On background, AppForegroundEvent(2) is posted. This callback
        // is set with setAppLifecycleCallBack, apart from the keyed listeners added with
        // addAppLifecycleListener.
        VoipUtil.getInstance().init(this);
        QRAuthHelper.getInstance().init(this);
        VoipUtil.getInstance().initXySDK();

        BaseApplication.app.setAppLifecycleCallBack(new BaseApplication.AppLifecycleCallBack() {
            @Override
            public void goForeground() {
                VoipUtil.getInstance().moveToForeground();
                QRAuthHelper.getInstance().moveToForeground();
                EventBus.getDefault().post(new AppForegroundEvent(1));
                JPushInterface.clearAllNotifications(BaseApplication.app.getApplicationContext());
                AppUtil.clearAllNotifications(BaseApplication.app.getApplicationContext());
            }

            @Override
            public void goBackGround() {
                EventBus.getDefault().post(new AppForegroundEvent(2));
            }
        });
    }

    @Override
    public void onSocketConnected() {
        // Socket state maps to the ViewModel's loading calls: connected and reconnected call
        // showLoading, and disconnected calls hideLoading.
        mMainViewModel.showLoading();
    }

    @Override
    public void onSocketDisconnected() {
        mMainViewModel.hideLoading();
    }

    @Override
    public void onSocketReconnected() {
        LogHelper.logVerbose("MainActivity", "WebSocket onSocketReconnected");
        // After a reconnect, user info is reloaded before the loading state is signalled.
        presenter.loadUserInfo();
        mMainViewModel.showLoading();
    }

    @Override
    public void onKicked() {
        // Only the first kick shows a dialog, because mDisconnectDialog is never reset here. The
        // text depends on AppState.inMeeting. The dialog cannot be cancelled, so the user must
        // confirm, which logs out and starts LoginActivity in a new cleared task, removing this
        // activity.
        if (mDisconnectDialog == null) {
            mDisconnectDialog = MessageDialog.show("警告", AppState.getInstance().inMeeting ? "当前账号在另一台平板设备上登录成功，请确认是否是您本人的操作。" : "当前账号在另一台移动端设备上登录成功，请确认是否是您本人的操作。", "确定")
                    .setCancelable(false)
                    .setOkButton((dialog, v) -> {
                        AppUtil.doLogout();
                        Intent i = new Intent(MainActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        return false;
                    });
        }
    }

    @Override
    public void initStatusBar() {
        // Sets the default title colour and picks dark or light status-bar icons to match the
        // dark-mode setting.
        getWindow().setStatusBarColor(getResources().getColor(R.color.chat_theme_title_background));
        if (AppUtils.isDarkMode(MainActivity.this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Routing uses the "action" extra, not Intent.getAction(). The checks below are
            // separate ifs, so only matching branches run, but the share and meeting-link blocks
            // run on every new intent whatever the action.
            String action = intent.getStringExtra("action");
            if (!TextUtils.isEmpty(action) && "work_bench".equalsIgnoreCase(action)) {
                if (fragWeb != null) {
                    // "work_bench" reloads the workbench page. "close_all_window" closes its extra
                    // windows and returns to its main page.
                    fragWeb.reload(null);
                }
            }
            if (!TextUtils.isEmpty(action) && "close_all_window".equalsIgnoreCase(action)) {
                if (fragWeb != null) {
                    fragWeb.closeWindowGoMain();
                }
            }
            if (!TextUtils.isEmpty(action) && "go_chat".equalsIgnoreCase(action)) {
                //跳转聊天页面
                String codeData = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(codeData)) {
                    try {
                        Map<String, Object> qrResult = ObjectConverter.toMap(codeData);
                        String code = ObjectConverter.toText(qrResult.get("id"));
                        //跳转到聊天页面
                        presenter.handleQrCode(code);
                    } catch (Exception e) {

                    }
                }
            }
            if (!TextUtils.isEmpty(action) && "go_chat_tlkInfo".equalsIgnoreCase(action)) {
                //跳转聊天页面
                String codeData = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(codeData)) {
                    try {
                        Gson gson = new Gson();
                        // The "data" extra is TlkInfo JSON, parsed with Gson and handed to goChat.
                        // Malformed JSON is ignored.
                        TlkInfo info = gson.fromJson(codeData, TlkInfo.class);
                        if (info != null) {
                            goChat(info);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            //分享
            if(AppState.getInstance().avatarUri!=null){
                Intent sintent = new Intent(this, ChatMessageForwardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("share_uri", AppState.getInstance().avatarUri);
                sintent.putExtras(bundle);
                startActivity(sintent);
                AppState.getInstance().avatarUri = null;
            }
            //通过会议链接加入会议
            if(AppState.getInstance().coverUri != null){
                try {
                    String host = AppState.getInstance().coverUri.getHost();
                    String path = AppState.getInstance().coverUri.getPath();
                    if("meeting".equalsIgnoreCase(host) && "/conference".equalsIgnoreCase(path)){
                        String meetingNum = AppState.getInstance().coverUri.getQueryParameter("id");
                        if(!TextUtils.isEmpty(meetingNum)){
                            VoipUtil.getInstance().joinMeeting(this, meetingNum, null, AppState.getInstance().user.getPersonName(), true, true);
                        }
                    }
                } catch (Exception e) {}
                AppState.getInstance().coverUri = null;
            }
            if ("msg".equalsIgnoreCase(action)) {
                // "msg" and "task" clear the hint dots on tabs 0 and 2.
                binding.navigationBar.setHintPoint(0, false);
            }
            if ("task".equalsIgnoreCase(action)) {
                binding.navigationBar.setHintPoint(2, false);
            }
            if ("schedule".equalsIgnoreCase(action)) {
                // "schedule" opens the fixed schedule page in WebViewActivity. The extra keys
                // match the ones the web screens read, and can_close false keeps its close action
                // off.
                Intent wintent = new Intent(this, WebViewActivity.class);
                String defaultWorkbenchUrl = "https://10.203.203.1:7060#/mobile-schedule-self-page";
                wintent.putExtra("Url_To_Be_Visited", defaultWorkbenchUrl);
                wintent.putExtra("com.xuexiang.xuidemo.base.webview.key_from", "web");
                wintent.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
                wintent.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", false);
                startActivity(wintent);
            }
            if ("dyTask".equalsIgnoreCase(action)) {
                // "dyTask" opens WebViewActivity only when a non-empty "url" extra is present.
                String url = intent.getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    Intent wintent = new Intent(this, WebViewActivity.class);
                    wintent.putExtra("Url_To_Be_Visited", url);
                    wintent.putExtra("com.xuexiang.xuidemo.base.webview.key_from", "web");
                    wintent.putExtra("com.xuexiang.xuidemo.base.webview.key_show_action", true);
                    wintent.putExtra("com.xuexiang.xuidemo.base.webview.key_can_close", false);
                    startActivity(wintent);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppState.tag is cleared on every resume.
        AppState.getInstance().tag = "";
    }

    private void goFrontSyncMessage() {
        // Each return to the foreground runs checkVpnStatus. The keyed "syncMessage" listener is
        // removed in onDestroy.
        BaseApplication.app.addAppLifecycleListener("syncMessage", new BaseApplication.AppLifecycleCallBack() {
            @Override
            public void goForeground() {
                checkVpnStatus(MainActivity.this);
            }

            @Override
            public void goBackGround() {

            }
        });
    }

    /**
     * 检测 VPN 状态：成功时同步数据，否则重置应用数据后重新进入主页
     */
    final void checkVpnStatus(Activity activity) {
        // If both pushToken and channel are present, user info is reloaded. Otherwise app data
        // is reset and MainActivity restarts in a cleared task. A failed reset offers a retry that
        // runs this whole check again.
        VpnManager.getInstance().ensureLoggedInWithActivity(activity, new ResultCallback() {
            @Override
            public void onFailed() {
                // On failure the over-limit dialog is shown on the activity's UI thread.
                LogHelper.logVerbose("AppUtil", "checkVpnStatus onFailed");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VpnManager.getInstance().showOverLimitDialog(activity);
                    }
                });
            }

            @Override
            public void onSuccess() {
                LogHelper.logVerbose("AppUtil", "checkVpnStatus onSuccess");
                if (!TextUtils.isEmpty(AppState.getInstance().pushToken) && !TextUtils.isEmpty(AppState.getInstance().channel)) {
                    presenter.loadUserInfo();
                } else {
                    AppUtil.resetAppData(activity, new ResultCallback() {
                        @Override
                        public void onFailed() {
                            VpnManager.getInstance().showLoadErrorDialog(new OnDialogButtonClickListener<MessageDialog>() {
                                @Override
                                public boolean onClick(MessageDialog dialog, View view) {
                                    dialog.dismiss();
                                    checkVpnStatus(activity);
                                    return false;
                                }
                            });
                        }

                        @Override
                        public void onSuccess() {
                            // NEW_TASK with CLEAR_TASK replaces the whole task with a fresh
                            // MainActivity, whose onCreate runs the startup sequence again.
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onDataLoadFinish(String draft) {
        // Pending items run in a fixed order: the QR code in AppState.draft (distinct from the
        // draft parameter), then a pending share, then a meeting link. Each one is cleared after
        // use.
        if (!TextUtils.isEmpty(AppState.getInstance().draft)) {
            presenter.handleQrCode(AppState.getInstance().draft);
        }

        //分享
        if (AppState.getInstance().avatarUri != null) {
            Intent sintent = new Intent(this, ChatMessageForwardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("share_uri", AppState.getInstance().avatarUri);
            sintent.putExtras(bundle);
            startActivity(sintent);
            AppState.getInstance().avatarUri = null;
        }

        //通过会议链接加入会议
        if(AppState.getInstance().coverUri != null){
            try {
                String host = AppState.getInstance().coverUri.getHost();
                String path = AppState.getInstance().coverUri.getPath();
                if("meeting".equalsIgnoreCase(host) && "/conference".equalsIgnoreCase(path)){
                    String meetingNum = AppState.getInstance().coverUri.getQueryParameter("id");
                    if(!TextUtils.isEmpty(meetingNum)){
                        VoipUtil.getInstance().joinMeeting(this, meetingNum, null, AppState.getInstance().user.getPersonName(), true, true);
                    }
                }
            } catch (Exception e) {}
            AppState.getInstance().coverUri = null;
        }

        // Registering the foreground check here means the VPN check starts only after the first
        // data load has finished.
        goFrontSyncMessage();
        // The draft parameter, not AppState.draft, is what ChatSyncManager receives.
        ChatSyncManager.INSTANCE.onLoaded(draft);
        presenter.playNotificationSound();


    }

    public void loadWorkBench(String showWorkBench) {
    }

    @Override
    public void setTextSizeTheme() {
        // Stored value 0 selects the normal text size and 1 the middle size. Any other value
        // leaves the current theme unchanged.
        int textSize = PreferenceHelper.getInstance().get("chatMsgSize", 0);
        if (textSize == 0) {
            setTheme(R.style.Theme_LztApp_NormalSize);
        } else if (textSize == 1) {
            setTheme(R.style.Theme_LztApp_MiddleSize);
        }
    }

    @Override
    public void cacheMeeting(List<MeetingListBean> meetingsList) {
        // mMeetingCacheUtil is created in onCreate, so this must not be called earlier.
        mMeetingCacheUtil.saveMeeting(meetingsList);
    }

    @Override
    public void updateMenu(String tag) {
        mMainViewModel.setTitle(tag);
    }

    @Override
    public void updateUnReadCount(int type, int count) {
        LogHelper.logVerbose(TAG, "updateUnReadCount" + count);
        // Type 1 updates the message tab (0), the app-level count, the ViewModel notice count, the
        // launcher badge (only in the foreground) and a NotificationCountEvent. For example, type
        // 1 with count 5 shows 5 on tab 0. Type 2 updates tab 1 and the msg count. Type 3 sets the
        // tlk count, which the onCreate observer shows on tab 2. Other types are ignored.
        if (type == 1) {
            binding.navigationBar.setMsgPointCount(0, count);
            BaseApplication.app.setCurrentUnReadCount(count);
            mMainViewModel.setNoticeCount(count);
            if (!BaseApplication.app.isAppInBackground()) {
                AppUtils.setBadgeNumber(this, count);
            }
            NotificationCountEvent event = new NotificationCountEvent();
            event.setType(1);
            event.setCount(count);
            EventBus.getDefault().post(event);
        }
        if (type == 2) {
            binding.navigationBar.setMsgPointCount(1, count);
            mMainViewModel.setMsgCount(count);
        }
        if (type == 3) {
            mMainViewModel.setTlkCount(count);
        }
    }

    @Override
    public void updateUser(@Nullable UserBean user) {
        mMainViewModel.setUser(user);
    }

    @Override
    public void onMeetingCallMe(List<String> fromDevid,int appId,int meetingType,String meetingNum,String displayName) {
        //会议主动
        RxPermissions rxPermission = new RxPermissions(MainActivity.this);
        // Camera and microphone are requested first. If granted, the outgoing call starts. If not,
        // a toast is shown on the UI thread. onMeetingJoin and videoMeetingInvite follow the same
        // pattern.
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        VoipUtil.getInstance().startCallWithID(MainActivity.this, fromDevid, appId, meetingType, meetingNum, displayName);
                    } else {
                        runOnUiThread(() -> {
                            Toast.makeText(MainActivity.this,"请打开摄像机和麦克风权限",Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    @Override
    public void onMeetingCancel(String data) {
        Intent intent = new Intent();
        intent.putExtra("from", data);
        // MeetingActivity learns of the cancel through this broadcast, then local media is stopped
        // and the call cancelled.
        intent.setAction(MeetingActivity.BORCADCAST_ACTION_CANCEL);
        sendBroadcast(intent);
        VoipUtil.getInstance().stopMedia();
        VoipUtil.getInstance().callCancel();
    }

    @Override
    public void onMeetingReply(String from, String fromDevid, int agree) {
        Intent intent = new Intent();
        intent.putExtra("from", from);
        intent.putExtra("fromDevid", fromDevid);

        // The reply code maps to an action: 0 accept, 1 reject, 2 busy, anything else "other".
        if (agree == 0) {
            intent.setAction(MeetingActivity.BORCADCAST_ACTION_ACEPT);
        } else if (agree == 1) {
            intent.setAction(MeetingActivity.BORCADCAST_ACTION_REJECT);
        } else if (agree == 2) {
            intent.setAction(MeetingActivity.BORCADCAST_ACTION_BUSY);
        } else {
            intent.setAction(MeetingActivity.BORCADCAST_ACTION_OTHER);
        }
        // The broadcast goes out after 500 ms, while media stops at once. The no-argument Handler
        // binds to the calling thread's looper, so this method must run on a looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(intent);
            }
        }, 500);
        VoipUtil.getInstance().stopMedia();
    }

    @Override
    public void onMeetingOff(String data) {
        Intent intent = new Intent();
        intent.putExtra("from", data);
        // Tells MeetingActivity the meeting is off, then stops local media.
        intent.setAction(MeetingActivity.BORCADCAST_ACTION_OFF);
        sendBroadcast(intent);
        VoipUtil.getInstance().stopMedia();
    }

    @Override
    public void qrTrustStart(String data) {
        QRAuthHelper.getInstance().qrAuthStart(MainActivity.this, data);
    }

    @Override
    public void onNewMsg(MessageEntity entity) {
        if (!BaseApplication.app.isAppInBackground()) {
            // The presenter processes new messages only while the app is in the foreground. The
            // code-specific handling below runs in both states.
            presenter.handleNewMessage(entity);
        }
        //一种是新的消息
        //一种是撤回消息 5004
        if (entity.code == 5004) {
            try {
                // Code 5004 is a recall. The body's "id" names the recalled message, which is
                // marked read in the database after ChatManager is told. A missing id or bad JSON
                // skips both steps.
                String rollbackId = new JSONObject(entity.body).getString("id");
                ChatManager.getInstance().onReceiveRollBackMessage(entity);
                // The Completable does nothing until subscribed. subscribe() with no handlers
                // starts the write.
                LztDB.getInstance().groupInfoDao().markMessageReadById(rollbackId).compose(RxUtil.rxCompletableHelper()).subscribe();
            } catch (Exception ex) {

            }
        } else if (entity.code == 3001) {
            //群解散了
            LztDB.getInstance().tlkConfigDao().deleteGroup(entity.toUid).compose(RxUtil.rxCompletableHelper()).subscribe();
        }else if(entity.code == 2002){
            try {
                String from = entity.fromUid;
                String body = entity.body;

                JSONObject messageObject = new JSONObject(body);
                // getInt throws JSONException when "answer" is missing, which the catch below
                // handles. Only answer == 1 continues.
                Integer answer = messageObject.getInt("answer");
                if(answer!=1){
                    return;
                }

                // When the current user sent the message, the counterpart is toUid. This keeps the
                // cache keyed by the other party in both directions.
                if (from.equals(AppState.getInstance().user.getPersonUuid())) {
                    from = entity.toUid;
                }

                // 将会议信息先登记，存在内存，方便搜索
                if (!AppState.getInstance().cache.containsKey(from)) {
                    AppState.getInstance().cache.put(from,body);
                    BaseApplication.app.getAppCacheViewModel().putCache(from,body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(entity.code==2004){
            // Code 2004 asks the presenter to re-check the meeting state.
            presenter.checkMeetingState();
        }
    }

    @Override
    public void onMeetingJoin(List<String> fromDevid, int appId, int meetingType, String displayName, String meetingNum) {
        //会议被动
        RxPermissions rxPermission = new RxPermissions(MainActivity.this);
        // The parameters here list displayName before meetingNum, but startMeetingWithID receives
        // meetingNum first, in the same order as onMeetingCallMe.
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        VoipUtil.getInstance().startMeetingWithID(MainActivity.this, fromDevid, appId, meetingType, meetingNum, displayName);
                    } else {
                        runOnUiThread(() -> {
                            Toast.makeText(MainActivity.this,"请打开摄像机和麦克风权限",Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    @Override
    public void videoMeetingInvite(String meetingNum, String theme, String userName, String userId, boolean isVideo, String rightUri, String expriesTime) {
        //视频会议
        RxPermissions rxPermission = new RxPermissions(MainActivity.this);
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        // The invite details pass unchanged to VoipUtil.videoMeetingCall once
                        // camera and microphone are granted.
                        VoipUtil.getInstance().videoMeetingCall(MainActivity.this, meetingNum, theme, userName, userId, isVideo, rightUri, expriesTime);
                    } else {
                        runOnUiThread(() -> {
                            Toast.makeText(MainActivity.this,"请打开摄像机和麦克风权限",Toast.LENGTH_SHORT).show();
                        });
                    }
                });
    }

    @Override
    public void dyTaskInfo(DyTaskBean task) {
        // If TaskProgressService is already running, the task reaches it as a result event.
        // Otherwise the service starts with the task as Gson JSON. In both branches a
        // DyTaskQueryEvent for the task id follows.
        if (ServiceUtils.isServiceRunning(TaskProgressService.class)) {
            DyTaskQueryResultEvent resultEvent = new DyTaskQueryResultEvent(task);
            EventBus.getDefault().post(resultEvent);
            EventBus.getDefault().post(new DyTaskQueryEvent(task.getId()));
        } else {
            if (task != null) {
                TaskProgressService.start(MainActivity.this,new Gson().toJson(task));
                EventBus.getDefault().post(new DyTaskQueryEvent(task.getId()));
            }
        }
    }

    @Override
    public void goChat(TlkInfo tlkInfo) {
        //音视频通话进行中时不跳转聊天页面
        if (OSAppManager.getAppManager().isActivityExisted(VoipActivity.class) || (AppState.getInstance().meeting != null && AppState.getInstance().meeting.getState() <= 1)) {
            LogHelper.logVerbose("MainActivityNetWork","go chat but voip");
            return;
        } else {
            // The message list is told which conversation is opening. CLEAR_TOP reuses an existing
            // ChatActivity on the stack, and tlk_info carries tlkInfo.toString(), which
            // ChatActivity must be able to parse.
            FragmentMessage.EvntUpdateUI evntUpdateUI = new FragmentMessage.EvntUpdateUI();
            evntUpdateUI.setTlk(tlkInfo.tlkId);
            EventBus.getDefault().post(evntUpdateUI);
            Intent sintent = new Intent(this, ChatActivity.class);
            sintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            sintent.putExtra("tlk_info", tlkInfo.toString());
            startActivity(sintent);
        }
    }

    private Bundle getWorkBenchWebBundle(String url) {
        // An empty or null url takes a default: one address when AppState.unreadCount is 2 and
        // another for every other value.
        if (TextUtils.isEmpty(url)) {
            if (AppState.getInstance().unreadCount == 2) {
                url = "https://10.203.203.1:7000";
            } else {
                url = "https://10.203.203.1:7060";
            }
        }
        Bundle bundle = new Bundle();
        // These keys are what WebViewFragment reads. can_back false and from "index" mark this as
        // the root workbench page.
        bundle.putString("com.xuexiang.xuidemo.base.webview.key_url", url);
        bundle.putString("com.xuexiang.xuidemo.base.webview.key_title", "工作台");
        bundle.putBoolean("com.xuexiang.xuidemo.base.webview.key_can_back", false);
        bundle.putString("com.xuexiang.xuidemo.base.webview.key_from", "index");
        return bundle;
    }

    @Override
    public void playSound() {
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // elapsedRealtime does not change with wall-clock changes. Example: a vibration at 10000,
        // then a call at 11000 (gap 1000), is skipped. A call at 11600 (gap 1600) vibrates for 200
        // ms and stores 11600.
        long currentTime = SystemClock.elapsedRealtime();
        // 两次震动至少间隔 1.5s
        if (currentTime - lastVibratorTime >= 5 * 300) {
            vibrator.vibrate(200);
            lastVibratorTime = currentTime;
        }
    }

    public void updateGroup(String groupId) {
        // Broadcasts the "com.group.update" action with the group id for receivers elsewhere. This
        // activity's receiver does not listen for it.
        Intent intent = new Intent();
        intent.putExtra("groupId", groupId);
        intent.setAction("com.group.update");
        sendBroadcast(intent);
    }

    public void showBadge(int unreadCount) {
        // Sets the launcher icon badge through a launcher content provider's "change_badge" call,
        // passing the package, the launch activity and the count. Any failure, such as a launcher
        // without that provider, is ignored.
        try {
            LogHelper.logVerbose("", "角标角标" + unreadCount);
            Bundle bundle = new Bundle();
            bundle.putString("package", "cn.gov.dl.ywxt"); //包名
            bundle.putString("class", "com.os.soft.lztapp.ui.activity.SplashActivity"); //启动页
            bundle.putInt("badgenumber", unreadCount); //数量
            getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception ex) {
        }
    }


    public void showDialog(String url) {
        // The positive button starts UpdateLauncher on the given url and then dismisses. The
        // negative button only dismisses.
        new MaterialDialog.Builder(this)
                .title("请下载最新版本")
                .content("当前版本不是最新版本，请下载最新版本")
                .positiveColor(getColor(R.color.btn_bg_color))
                .negativeColor(Color.RED)
                .negativeText(R.string.refuse)
                .positiveText(R.string.sure)
                .onPositive((dialog, action) -> {
                    UpdateLauncher.Builder builder = new UpdateLauncher.Builder()
                            .setUrl(url);
                    builder.build(MainActivity.this).start();
                    dialog.dismiss();
                })
                .onNegative((dialog, action) -> {
                    dialog.dismiss();
                })
                .show();
    }
}
