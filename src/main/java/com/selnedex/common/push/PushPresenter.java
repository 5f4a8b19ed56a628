/*
 * Keeps one websocket connection to an MPS push server and turns incoming push messages into
 * notifications, EventBus events and login actions. connectMps reads the saved login info, orders
 * the server addresses, builds the first URL and starts MessagePushManager, which reports back
 * through wsStatusListener. On open, the listener sends an authentication message with the next
 * sequence number. Each text frame is parsed and passed to handleMessage, which drops repeated
 * eventIds and then dispatches by eventType. After three failures on one address, the manager is
 * discarded and the next address in the sorted list is tried.
 */
package com.selnedex.common.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.mellera.pluginbase.utils.AppUtil;
import com.mellera.router.HRouter;
import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.common.R;
import com.selnedex.common.business.message.AvChatService;
import com.selnedex.common.business.message.event.MessageReadEvent;
import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.database.table.User;
import com.selnedex.common.hatom.plugin.XMPushMessagePlugin;
import com.selnedex.common.livedata.ConferenceLiveData;
import com.selnedex.common.network.bean.LoginBean;
import com.selnedex.common.push.bean.MessagePush;
import com.selnedex.common.push.bean.MessagePushConstant;
import com.selnedex.common.push.bean.ReceiveMessage;
import com.selnedex.common.push.callback.WsStatusListener;
import com.selnedex.common.push.event.ConferenceAddEvent;
import com.selnedex.common.push.event.ConferenceStatusEvent;
import com.selnedex.common.push.event.ConferenceUpdateEvent;
import com.selnedex.common.push.event.MessageConfernceTerminalUpdateEvent;
import com.selnedex.common.push.protocol.MessagePushManager;
import com.selnedex.common.router.plugin.DownloadPlugin;
import com.selnedex.common.utils.CustomNameUtils;
import com.selnedex.common.utils.JsonUtils;
import com.selnedex.common.utils.LoggerUtils;
import com.selnedex.common.utils.PersonalSPUtils;
import com.selnedex.common.utils.TokenHelper;
import com.selnedex.common.utils.UserHelper;
import com.selnedex.common.utils.log.EFLog;

import hik.xmessage.web.main.WebAppContainerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

import com.mellera.router.service.MelleraEntry;
import com.mellera.router.service.CallArgs;

/**
 * @description: mps推送业务
 */
public class PushPresenter {
    private final static String TAG = "PushPresenter";

    private static volatile PushPresenter instance;
    private MessagePushManager messagePushManager;
    /**
     * Incremented before every authentication send, so the first authentication uses 101, the next
     * 102, and so on.
     */
    private int seq = 100;//socket 鉴权时发送的序号
    private String url;//mps地址
    /**
     * Event ids already handled; only handleMessage reads or adds to it, always while holding the
     * lock on this.
     */
    private final List<String> messageIds = new ArrayList<>();//处理消息的id
    /**
     * Starts true, onClosed and onFailure set it to false, and isConnected reports it.
     */
    private boolean connected = true;//socket是否连接
    /**
     * Failures counted against the current address only; it goes back to 0 when it reaches
     * MAX_RECONTECT_COUNT and the index moves on.
     */
    private int reconnectCount = 0;//重连次数
    private static final int MAX_RECONTECT_COUNT = 3;//最大重连次数
    /**
     * Read from manifest meta-data on every open; handleMessage matches incoming event types
     * against it as a substring.
     */
    private String eventType;//事件类型
    /**
     * Index into newMpsAddressList of the address the current url was built from.
     */
    private int position = 0;//mpsaddress下标
    /**
     * Addresses whose protocol is the preferred one are added first, then the rest, then the whole
     * list is sorted; closeConnectMps empties it.
     */
    private final List<LoginBean.MPSAddress> newMpsAddressList = new ArrayList<>();//排序后的mps地址

    private final WsStatusListener wsStatusListener = new WsStatusListener() {
        @Override
        public void onOpen(Response response) {
            //接收连接成功的消息
            LoggerUtils.INSTANCE.e(TAG, "连接成功" + url + "连接次数：" + reconnectCount);
            connected = true;
            // Bumped before the message is built, so every authentication carries a fresh number.
            seq++;
            boolean isUsedIfar = false;
            String[] componentId = null;
            try {
                ApplicationInfo info = AppUtil.getContext().getPackageManager().getApplicationInfo(AppUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
                String componentIdStr = info.metaData.getString("xmsgComponentId");
                eventType = info.metaData.getString("xmsgEventType");
                // Bundle.getString returns null when the value is not a String, so a numeric
                // meta-data value is read again with getInt; if the key is missing entirely,
                // getInt gives 0 and eventType becomes "0".
                if (eventType == null) {
                    eventType = String.valueOf(info.metaData.getInt("xmsgEventType"));
                }
                // A missing isIfar key reads as false.
                isUsedIfar = info.metaData.getBoolean("isIfar");
                EFLog.i(TAG, "componentId: " + componentIdStr + ",eventType:" + eventType + ",isUsedIfar:" + isUsedIfar);
                // No component id means the default "bmobile". A comma list such as "a,b" becomes
                // ["a","b"], and a single value becomes a one-element array.
                if (TextUtils.isEmpty(componentIdStr)) {
                    componentId = new String[]{"bmobile"};
                } else if (componentIdStr.contains(",")) {
                    componentId = componentIdStr.split(",");
                } else {
                    componentId = new String[]{componentIdStr};
                }

            } catch (PackageManager.NameNotFoundException e) {
                // On this path componentId stays null and isUsedIfar stays false, so
                // authentication is still sent, using xmsg_user_id.
                e.printStackTrace();
            }

            //发送认证协议
            String sendMessage;
            // isIfar picks the saved user_account as the client user; otherwise xmsg_user_id is
            // used.
            if (isUsedIfar) {
                sendMessage = GsonUtils.toJson(pushModel.getSendMessage(1, seq, SPUtils.getInstance().getString("user_account"), componentId, TokenHelper.INSTANCE.getAppToken()));
            } else {
                sendMessage = GsonUtils.toJson(pushModel.getSendMessage(1, seq, SPUtils.getInstance().getString("xmsg_user_id"), componentId, TokenHelper.INSTANCE.getAppToken()));
            }

            // 认证消息带有token，日志中只记录序号
            LoggerUtils.INSTANCE.e(TAG, "发送认证消息：seq=" + seq);
            // The manager can already be null here if onFailure has rotated addresses or release
            // has been called.
            if (messagePushManager != null) {
                messagePushManager.sendMessage(sendMessage);
            }
        }

        @Override
        public void onMessage(String text) {
            LoggerUtils.INSTANCE.e(TAG, "onMessage text= " + text);
            // Frames that do not parse, or that carry no Message, are ignored.
            ReceiveMessage receiveMessage = GsonUtils.fromJson(text, ReceiveMessage.class);
            if (receiveMessage == null) {
                return;
            }
            MessagePush message = receiveMessage.Message;
            if (message == null) {
                return;
            }
            handleMessage(message);
        }

        // Binary frames are ignored.
        @Override
        public void onMessage(ByteString bytes) {
        }

        @Override
        public void onReconnect() {
            LoggerUtils.INSTANCE.e(TAG, "正在重连");
        }

        @Override
        public void onClosing(int code, String reason) {
            LoggerUtils.INSTANCE.e(TAG, "连接正在关闭...");
        }

        @Override
        public void onClosed(int code, String reason) {
            LoggerUtils.INSTANCE.e(TAG, "连接关闭");
            connected = false;
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            // Example: the third failure on address 0 resets the count to 0 and sets position to
            // 1. The old manager is then stopped and dropped, so startMessagePush builds a new one
            // for the new url. Once position passes the end of the list, no further connection is
            // started here.
            reconnectCount++;
            LoggerUtils.INSTANCE.e(TAG, "连接失败: ex = " + (t == null ? "null" : t.getLocalizedMessage()) + " response = " + (response == null ? "null" : response.message()) + "连接url: " + url + "连接次数：" + reconnectCount);
            connected = false;
            if (reconnectCount == MAX_RECONTECT_COUNT) {
                reconnectCount = 0;
                position++;
                if (messagePushManager != null) {
                    messagePushManager.stopConnect();
                    messagePushManager = null;
                }
                if (newMpsAddressList.size() > position) {
                    url = newMpsAddressList.get(position).getNetprotocol() + "://" + newMpsAddressList.get(position).getIp() + ":" + newMpsAddressList.get(position).getPort() + "/mps/";
                    startMessagePush();
                }
            }
        }
    };


    private final PushModel pushModel;
    private final NotificationManager notificationManager;
    private final Vibrator vibrator;

    /**
     * 初始化管理类
     */
    @SuppressLint("InvalidWakeLockTag")
    private PushPresenter() {
        // System services are fetched once here and reused for every notification.
        pushModel = PushModel.getInstance();
        notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        initUsefulPlugin();
    }


    /**
     * 初始化对象单例
     */
    public static PushPresenter getInstance() {
        // Double-checked locking on the class; the volatile instance field makes the published
        // presenter fully constructed.
        if (instance == null) {
            synchronized (PushPresenter.class) {
                if (instance == null) {
                    instance = new PushPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * 处理接收到的消息
     */
    private void handleMessage(MessagePush message) {
        // Holding the lock makes the contains-then-add on messageIds atomic, so one eventId
        // arriving twice at the same time is handled only once.
        synchronized (this) {
            // Returns before the id is recorded, so a later copy of this event that does carry ext
            // is still handled.
            if (message.ext == null) {
                return;
            }
            if (messageIds.contains(message.eventId)) {
                return;
            }
            //解析消息
            messageIds.add(message.eventId);
            LoggerUtils.INSTANCE.e(TAG, "Message = " + GsonUtils.toJson(message));

            // The match is a substring test on the configured string. For example, with "2332"
            // configured, event types 2, 3, 23, 33, 233, 332 and 2332 all match. A matched message
            // is shown as a notification, forwarded to XMPushMessagePlugin, and never reaches the
            // switch.
            if (eventType != null) {
                if (eventType.contains(String.valueOf(message.eventType))) {
                    showNotification(message);
                    XMPushMessagePlugin.handleMessagePush(JsonUtils.serialize(message));
                    return;
                }
            } else {
                EFLog.e(TAG, "eventType null");
            }


            // Only messages whose type was not claimed by the configured eventType get here.
            switch (message.eventType) {
                case MessagePushConstant.H5_TASK:
                    // Type 2332 uses the task overload, which builds its notification from
                    // ext.taskId and ext.taskName.
                    showNotification(message.ext);
                    break;
                case 201:
                    // When the pushed ssoId differs from the saved login_sso_id, the code clears
                    // the AvChatService flags, shows a toast, and stops that service. It then
                    // broadcasts com.xmsg.login.offsite, logs out through the account service if
                    // one exists, and opens the login home page.
                    if (!message.ext.ssoId.equals(SPUtils.getInstance().getString("login_sso_id"))) {
                        AvChatService.Companion.setLogin(false);
                        AvChatService.Companion.setOnConversion(false);
                        ToastUtils.showLong("您的账户在其他终端登录！");
                        Intent intent = new Intent(Utils.getApp(), AvChatService.class);

                        Utils.getApp().stopService(intent);
                        Utils.getApp().sendBroadcast(new Intent("com.xmsg.login.offsite"));
                        MelleraEntry accountEntry = (MelleraEntry) HRouter.getService(MelleraEntry.class, "/service/account");
                        if (accountEntry != null) {
                            accountEntry.callMethod("logout", new CallArgs(Utils.getApp()));
                        }
                        MelleraEntry entry = (MelleraEntry) HRouter.getService(MelleraEntry.class, "/xmessage/login");
                        if (entry != null) {
                            // NEW_TASK is needed to start an activity from the application
                            // context, and CLEAR_TASK removes the activities already on the task.
                            new DefaultUriRequest(Utils.getApp(), "/xmessage/login/home").setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
                        }
                    }
                    break;
                case MessagePushConstant.MESSAGE_READ_STATUS:
                    // Type 401 posts MessageReadEvent only when ext.data holds at least one entry.
                    if (message.ext != null && message.ext.data != null && message.ext.data.size() != 0) {
                        EventBus.getDefault().post(new MessageReadEvent(message.ext.data));
                    }
                    break;
                case MessagePushConstant.CONFERENCE_HOLDING:
                case MessagePushConstant.CONFERENCE_ON_GOING:
                case MessagePushConstant.CONFERENCE_ENDED:
                case MessagePushConstant.CONFERENCE_ABNORMAL_ENDED:
                case MessagePushConstant.CONFERENCE_CONFERENCE_LINK_ABNORMAL:
                    // Conference events are dropped unless a conference is in progress. The return
                    // leaves handleMessage with the id already recorded, so the same event will
                    // not be processed later.
                    if (!ConferenceLiveData.getInstance().isOnConference()) {
                        return;
                    }
                    EventBus.getDefault().post(new ConferenceStatusEvent("", message.ext.conferenceId, message.ext.status));
                    break;
                case MessagePushConstant.CONFERENCE_TERMINAL_ADD:
                    if (!ConferenceLiveData.getInstance().isOnConference()) {
                        return;
                    }
                    EventBus.getDefault().post(new ConferenceAddEvent());
                    break;
                // Type 105 reloads the terminal list in ConferenceLiveData before posting, so
                // subscribers read the updated data.
                case MessagePushConstant.CONFERENCE_TERMINAL_UPDATE:
                    if (!ConferenceLiveData.getInstance().isOnConference()) {
                        return;
                    }
                    if (!ConferenceLiveData.getInstance().isOnConference()) {
                        return;
                    }
                    LoggerUtils.INSTANCE.e("PushTest", "reloadTerminal()" + GsonUtils.toJson(message.ext));
                    ConferenceLiveData.getInstance().reloadTerminal(message.ext);
                    EventBus.getDefault().post(new MessageConfernceTerminalUpdateEvent(message.ext));
                    EventBus.getDefault().post(new ConferenceAddEvent());
                    break;
                case MessagePushConstant.CONFERENCE_TERMINAL_REMOVE:
                    if (!ConferenceLiveData.getInstance().isOnConference()) {
                        return;
                    }
                    // Type 107 removes the terminal named in addtionDesc, then posts a status
                    // event and a refresh event.
                    LoggerUtils.INSTANCE.e("PushTest", "delTerminal()" + message.ext.addtionDesc);
                    ConferenceLiveData.getInstance().delTerminal(message.ext.addtionDesc);
                    EventBus.getDefault().post(new ConferenceStatusEvent(message.ext.addtionDesc, message.ext.conferenceId, message.ext.status));
                    EventBus.getDefault().post(new ConferenceAddEvent());
                    break;
                case MessagePushConstant.CONFERENCE_CONTENT_CHANGE:
                    // Type 108 is posted whether or not a conference is in progress.
                    EventBus.getDefault().post(new ConferenceUpdateEvent());
                    break;
                case MessagePushConstant.CONFERENCE_CHAIRMAN_CHANGE:
                    if (!ConferenceLiveData.getInstance().isOnConference()) {
                        return;
                    }
                    // Type 109 sets the chairman of the current conference from addtionDesc.
                    ConferenceLiveData.getInstance().getCurConferenceData().setChairman(message.ext.addtionDesc);
                    EventBus.getDefault().post(new ConferenceStatusEvent(message.ext.addtionDesc, message.ext.conferenceId, message.ext.status));
                    break;
                case 1:
                case 8080:
                    // For types 1 and 8080 with operate "add" or "update", each listed user is
                    // looked up by number, and the result is written to the local database.
                    if (message.ext.operate.equals("add") || message.ext.operate.equals("update")) {
                        for (int index = 0; index < message.ext.userList.size(); index++) {
                            UserHelper.getUserByNumber(message.ext.userList.get(index).getNumber(), new UserHelper.QueryUserCallBack() {
                                @Override
                                public void onResult(@NonNull User user) {
                                    // Each looked-up user is inserted one at a time; lookup
                                    // failures are ignored.
                                    AppDatabase.Companion.getInstance(Utils.getApp()).getUserDao().insert(user);
                                }

                                @Override
                                public void onFailed(String failCode) {

                                }
                            });
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }


    /**
     * 显示通知
     */
    @SuppressLint("StringFormatInvalid")
    private void showNotification(MessagePush.Ext ext) {
        // Task overload. The notification_not_open preference defaults to true, and a false value
        // suppresses the notification.
        if (ext == null) {
            EFLog.e(TAG, "showNotification:消息为空");
            return;
        }
        if (!PersonalSPUtils.getBoolean("notification_not_open", true)) {
            return;
        }
        try {
            Intent intent;
            // From Android O on, a notification needs its channel to exist before notify. Creating
            // a channel that already exists with the same id leaves the existing channel in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }
            intent = new Intent(Utils.getApp(), WebAppContainerActivity.class);
            // A data URI built from the current time makes each intent unequal under
            // Intent.filterEquals. PendingIntents with request code 0 are therefore not shared,
            // and each keeps its own extras.
            final String action = System.currentTimeMillis() + "";
            Uri data = Uri.parse("custom://" + action);
            intent.setData(data);
            // The activity opens the local instruction page's task-feedback route for this taskId.
            String path = Utils.getApp().getFilesDir().getAbsolutePath() + "/h5Resources/instruction/instruction/index.html#/task-feedback?taskId=" + ext.taskId;
            intent.putExtra("source_path", path);
            final String title = "收到了一条任务: " + ext.taskName;
            PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, XMsgConstants.PENDING_FLAG);
            Notification notification;
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(Utils.getApp(), "xmessage_notification")
                    .setSmallIcon(CustomNameUtils.INSTANCE.getAppRootIcon())
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true);
            if (PersonalSPUtils.getBoolean("notification_voice", true)) {
                MediaPlayer mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.ga_message_push_sound);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
            if (PersonalSPUtils.getBoolean("notification_vibrate", true)) {
                // Vibrates for 500 ms when the preference allows it, which it does by default.
                vibrator.vibrate(500);
            }
            notification = notificationBuilder.build();

            // Post-incrementing the shared id gives every notification its own id, so new ones
            // appear alongside earlier ones and do not replace them.
            notificationManager.notify(XMsgConstants.notification_id++, notification);
        } catch (Exception e) {
            // Any failure while building or posting is only logged; no notification is shown.
            EFLog.e(TAG, "showNotification:" + e.getLocalizedMessage());
        }
    }


    private void initUsefulPlugin() {
    }

    /**
     * 开始长连接
     */
    private void startMessagePush() {
        // An existing manager is reused with the url it was built with. A new manager, using the
        // current url, is built only after onFailure, closeConnectMps or release has cleared the field.
        if (messagePushManager == null) {
            messagePushManager = new MessagePushManager.Builder(Utils.getApp())
                    .url(url)
                    .needReconnect(true)
                    .build();
        }
        messagePushManager.setWsStatusListener(wsStatusListener);
        messagePushManager.startConnect();
    }

    /**
     * 关闭mps链接
     */
    public void closeConnectMps() {
        // Resetting the index and list makes the next connectMps rebuild the order from scratch
        // and start at the first address. The manager is stopped and dropped, so the next start
        // builds one for the new url.
        position = 0;
        newMpsAddressList.clear();
        if (messagePushManager != null) {
            messagePushManager.stopConnect();
            messagePushManager = null;
        }
    }

    //连接mps推送
    public void connectMps() {
        // Addresses come from the saved login_info JSON; if the list is null, no connection is
        // attempted.
        LoginBean loginBean = GsonUtils.fromJson(SPUtils.getInstance().getString("login_info"), LoginBean.class);
        List<LoginBean.MPSAddress> mpsAddresses = loginBean.getMpsAddressList();
        if (mpsAddresses == null) {
            return;
        }
        // The i-- after remove revisits the element that shifted into slot i. Example: for [A, B,
        // C] where only B is a websocketPort entry with the saved protocol, the preferred list is
        // [B] and A and C follow, giving [B, A, C] before sorting.
        for (int i = 0; i < mpsAddresses.size(); i++) {
            //将选中网络协议的地址移动到列表最前面
            if ("websocketPort".equals(mpsAddresses.get(i).getKey()) && SPUtils.getInstance().getString("server_protocol").equals(mpsAddresses.get(i).getNetprotocol())) {
                newMpsAddressList.add(mpsAddresses.get(i));
                mpsAddresses.remove(i);
                i--;
            }
        }
        newMpsAddressList.addAll(mpsAddresses);

        // The final order comes from LoginBean.MPSAddress's own ordering and is applied after the
        // move above.
        Collections.sort(newMpsAddressList);
        // With an empty list, url keeps its earlier value and startMessagePush still runs.
        if (newMpsAddressList.size() > 0) {
            url = newMpsAddressList.get(0).getNetprotocol() + "://" + newMpsAddressList.get(0).getIp() + ":" + newMpsAddressList.get(0).getPort() + "/mps/";
        }
        LoggerUtils.INSTANCE.e(TAG, "mps url = " + url);
        startMessagePush();
    }


    /**
     * 创建通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        //填入的渠道id必须唯一，名称和描述为用户所见
        NotificationChannel channel = new NotificationChannel("xmessage_notification", "通知消息", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
    }


    public boolean isConnected() {
        return connected;
    }

    /**
     * Clears the manager and the singleton, so the next getInstance builds a new presenter;
     * closeConnectMps is the call that stops the connection.
     */
    public void release() {
        messagePushManager = null;
        instance = null;
    }


    /**
     * 显示通知
     */
    @SuppressLint("StringFormatInvalid")
    private void showNotification(MessagePush message) {
        // General push overload, used when the message type matches the configured eventType.
        if (message == null) {
            EFLog.e(TAG, "showNotification:消息为空");
            return;
        }
        if (!PersonalSPUtils.getBoolean("notification_not_open", true)) {
            EFLog.e(TAG, "showNotification:应用内未开启通知");
            return;
        }
        if (message.ext == null) {
            EFLog.e(TAG, "message.ext为空");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
            }
            Intent intent;
            intent = new Intent();
            intent.setClassName(Utils.getApp(), "hik.xmessage.web.main.WebAppContainerActivity");
            // The page path comes from the component's downloaded plugin; an empty path returns
            // without notifying.
            String menuPath = DownloadPlugin.getInstance().getDownloadPluginPath2(message.ext.componentId);
            EFLog.e(TAG, "menuPath:" + menuPath);
            if (TextUtils.isEmpty(menuPath)) {
                return;
            }
            intent.putExtra("source_path", menuPath);
            intent.putExtra("webAppName", message.ext.componentId);
            intent.putExtra("routeType", 0);
            // A HashMap is Serializable, so the activity receives componentId and the serialized
            // message together as routeData.
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("componentId", message.ext.componentId);
            extras.put("push_message", JsonUtils.serialize(message));
            intent.putExtra("routeData", extras);
            final String action = System.currentTimeMillis() + "";
            Uri data = Uri.parse("custom://" + action);
            intent.setData(data);
            String title;
            String content;
            // Falls back to a fixed prefix plus eventName when there is no eventTitle, and to
            // empty text when there is no eventDetail.
            if (!TextUtils.isEmpty(message.ext.eventTitle)) {
                title = message.ext.eventTitle;
            } else {
                title = "收到了一条消息: " + message.eventName;
            }
            if (!TextUtils.isEmpty(message.ext.eventDetail)) {
                content = message.ext.eventDetail;
            } else {
                content = "";
            }
            // The unique data URI set above keeps this request-code-0 PendingIntent apart from
            // earlier ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, XMsgConstants.PENDING_FLAG);
            NotificationCompat.Builder notificationBuilder;
            notificationBuilder = new NotificationCompat.Builder(Utils.getApp(), "xmessage_notification")
                    .setSmallIcon(CustomNameUtils.INSTANCE.getAppRootIcon())
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true);

            if (PersonalSPUtils.getBoolean("notification_voice", true)) {
                MediaPlayer mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.ga_message_push_sound);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
            if (PersonalSPUtils.getBoolean("notification_vibrate", true)) {
                vibrator.vibrate(500);
            }
            Notification notification = notificationBuilder.build();
            // Each notification gets the next shared id, as in the task overload.
            notificationManager.notify(XMsgConstants.notification_id++, notification);
        } catch (Exception e) {
            EFLog.e(TAG, "showNotification:" + e.getLocalizedMessage());
        }
    }
}
