package presenter;

import android.text.TextUtils;

import app.presenter.LoginPresenter;
import app.util2.AppState;
import app.util2.MeetingCacheNotifier;
import app.util2.LogHelper;
import app.util2.OrgTreeUtils;
import app.util2.WebSocketManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.api.QRCodeApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.chat.OnReceiveMessageListener;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.util.DisplayFormatUtil;
import com.os.soft.lztapp.bean.CreateOperationRequest;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.mvp.MainPresenter;

/**
 * The main screen's work: the signed-in user's data after start, the message socket (new
 * messages, unread count, sound, kicks), the call and meeting messages (handed to
 * ChatHandleMessageLogic, whose answers come back to the screen) and the QR trust requests.
 */
public class MainPresenterImpl extends MainPresenter {
    private static final String TAG = "MainPresenterImpl";
    private final UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class, true);
    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class, true);
    private final QRCodeApi qrCodeApi = HttpUtil.initService("https://10.203.203.1:9010", QRCodeApi.class, true);
    private final OrgTreeApi orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class, true);
    private boolean socketOpened;
    /** Unread messages that arrived while this screen lives. */
    private int unread;
    private long lastSyncKey;

    /** The meeting-materials prompt; the meetings it is confirmed for are cached by the main screen. */
    private final MeetingCacheNotifier meetingNotifier = new MeetingCacheNotifier(meetings -> {
        if (view != null) view.cacheMeeting(new ArrayList<>(meetings));
    });
    /** A meeting-materials notice (4008) is handled once stored: its handler reads the newest stored one. */
    private final OnReceiveMessageListener storedMessages = (messages, broad) -> {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).code == 4008) {
                ChatHandleMessageLogic.getInstance().handleMsg4008(messages.get(i));
                return;
            }
        }
    };

    @Override
    public void detachView() {
        ChatManager.getInstance().removeOnReceiveMessageListener(storedMessages);
        meetingNotifier.dismissDialog();
        super.detachView();
    }

    @Override
    public void connectSocket() {
        // the user's data (and the message token the socket needs) first, then the socket
        loadUserInfo();
    }

    private void openSocket() {
        if (socketOpened || TextUtils.isEmpty(AppState.getInstance().channel)) {
            return;
        }
        socketOpened = true;
        // the device id comes from the database, which is not read on the main thread; the
        // socket's events arrive on the main thread
        Schedulers.io().scheduleDirect(() -> WebSocketManager.getInstance().connect(AppState.getInstance().inMeeting, listener()));
    }

    private WebSocketManager.ConnectionListener listener() {
        return new WebSocketManager.ConnectionListener() {
            @Override
            public void onConnected() {
                if (view != null) view.onSocketConnected();
                syncStoredMessages();
            }

            @Override
            public void onReconnected() {
                if (view != null) view.onSocketReconnected();
            }

            @Override
            public void onDisconnect() {
                if (view != null) view.onSocketDisconnected();
            }

            @Override
            public void onKicked() {
                if (view != null) view.onKicked();
            }

            @Override
            public void onMessage(String msg) {
                MessageEntity entity;
                try {
                    entity = MessageEntity.fromJson(new Gson().fromJson(msg, HashMap.class));
                } catch (Exception e) {
                    LogHelper.logWarn(TAG, "socket message not parsed", msg);
                    return;
                }
                if (entity != null && view != null) {
                    if (entity.syncKey > lastSyncKey) {
                        lastSyncKey = entity.syncKey;
                    }
                    view.onNewMsg(entity);
                }
                // the pushed message (and any missed before it) into the local store and the open chat
                syncStoredMessages();
            }
        };
    }

    private void syncStoredMessages() {
        addSubscribe(ApiProxy.syncMessages()
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::handleCallMessages,
                        e -> LogHelper.logWarn(TAG, "sync messages failed", e)));
    }

    /**
     * The call messages (6001-6004, 2002) of a synced page go to their handler once stored, as the first commit's
     * presenter did; one this device had already stored or sent (needHandle false: the copy a chat keeps of the call it
     * makes, whose screen it opens itself; ApiProxy.OWN_CALLS before that copy is stored) is not handled again. A group
     * call's host has none, so its own call message opens the meeting screen.
     */
    private void handleCallMessages(List<MessageEntity> page) {
        ChatHandleMessageLogic logic = ChatHandleMessageLogic.getInstance();
        for (MessageEntity m : page) {
            if (!m.needHandle) continue;
            switch (m.code) {
                case 2002: logic.handMsg2002(m); break;
                case 6001: logic.handleMsg6001(m); break;
                case 6002: logic.handleMsg6002(m); break;
                case 6003: logic.handleMsg6003(m); break;
                case 6004: logic.handleMsg6004(m); break;
                default: break;
            }
        }
    }

    @Override
    public void disconnectSocket() {
        if (socketOpened) {
            WebSocketManager.getInstance().destroy();
            socketOpened = false;
        }
    }

    /**
     * The user (user centre), the message token when none is kept, the menu, the org tree; then the screen
     * hears the user and that loading is done, and the socket opens.
     */
    @Override
    public void loadUserInfo() {
        if (BaseApplication.app.getAppCacheViewModel().cache.getValue() == null) {
            BaseApplication.app.getAppCacheViewModel().cache.setValue(new HashMap<>());
        }
        addSubscribe(userApi.getMyInfo()
                .compose(RxUtil.handleResult())
                .flatMap(user -> {
                    if (!TextUtils.isEmpty(AppState.getInstance().channel)) {
                        LoginPresenter.saveUser(user, null);
                        return Flowable.just(user);
                    }
                    JsonObject p = new JsonObject();
                    p.addProperty("uid", user.getPersonUuid());
                    return msgApi.getMsgToken(p).map(r -> {
                        LoginPresenter.saveUser(user, r.getData());
                        return user;
                    });
                })
                .flatMap(user -> userApi.getUserMenu()
                        .map(r -> r.getData() == null || r.getData().getButtons() == null ? "" : r.getData().getButtons())
                        .onErrorReturnItem("")
                        .map(menu -> {
                            MMKV.mmkvWithID(user.getPersonUuid()).putString("user_menu", menu);
                            return new Object[]{user, menu};
                        }))
                // the org tree of the user's organisation (the member pickers and searches read it); none found gives a placeholder
                .flatMap(pair -> orgTreeApi.getOrgList(((UserBean) pair[0]).getCurrentOrgUuid())
                        .compose(RxUtil.handleResult())
                        .map(list -> {
                            AppState.getInstance().orgTree = list.isEmpty() ? new OrgTree("noId", "没有找到数据") : list.get(0);
                            OrgTreeUtils.groupChildren(AppState.getInstance().orgTree);
                            return pair;
                        }))
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(pair -> {
                    if (view == null) return;
                    view.hideLoading();
                    view.updateUser((UserBean) pair[0]);
                    view.updateMenu((String) pair[1]);
                    openSocket();
                    view.onDataLoadFinish("initFinish");
                }, e -> {
                    LogHelper.logWarn(TAG, "loadUserInfo failed", e);
                    if (view != null) {
                        view.hideLoading();
                        view.stateError();
                    }
                }));
    }

    @Override
    public void startNemo() {
        ChatHandleMessageLogic logic = ChatHandleMessageLogic.getInstance();
        logic.init();
        logic.setChatHandleMessageCallBack(new ChatHandleMessageLogic.ChatHandleMessageCallBack() {
            @Override
            public void onMeetingCallMe(List<String> members, int audio, int type, String meetingId, String to) {
                if (view != null) view.onMeetingCallMe(members, audio, type, meetingId, to);
            }

            @Override
            public void onMeetingJoin(List<String> members, int audio, int type, String to, String meetingId) {
                if (view != null) view.onMeetingJoin(members, audio, type, to, meetingId);
            }

            @Override
            public void onMeetingCancel(String fromUid) {
                if (view != null) view.onMeetingCancel(fromUid);
            }

            @Override
            public void onMeetingClose(String fromUid) {
                if (view != null) view.onMeetingOff(fromUid);
            }

            @Override
            public void onMeetingReply(String fromUid, String fromDevId, int type) {
                if (view != null) view.onMeetingReply(fromUid, fromDevId, type);
            }

            @Override
            public void onMeetingReplyByOtheDevice(String fromUid, String fromDevId) {
                if (view != null) view.onMeetingReply(fromUid, fromDevId, -1);
            }

            @Override
            public void replyMeetingMessage(String fromUid, String meetingId, int type, int reply) {
                replyMeeting(fromUid, meetingId, type, reply);
            }

            @Override
            public void onFileMeetingNotification(long expiresDate, List<MeetingListBean> list) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> meetingNotifier.onMeetingsReceived(expiresDate, list));
            }
        });
        ChatManager.getInstance().addOnReceiveMessageListener(storedMessages);
        logic.setQRTrustCallback(qrTrust -> {
            if (view != null) view.qrTrustStart(qrTrust);
        });
        logic.setVideoCallMeetingCallback((meetingId, callerName, inviteTc, subTitle, canInvite, requestUrl, founder) -> {
            if (view != null) view.videoMeetingInvite(meetingId, inviteTc, callerName, founder, canInvite, requestUrl, subTitle);
        });
        if (view != null) view.initNemo();
    }

    /** Answers a call or meeting invitation (reply 0 accept, 1 refuse, 2/3 busy). */
    private void replyMeeting(String toUid, String meetingId, int type, int reply) {
        JsonObject data = new JsonObject();
        data.addProperty("id", DisplayFormatUtil.generateUuid());
        data.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        data.add("to", to);
        data.addProperty("type", type);
        data.addProperty("code", 6002);
        JsonObject body = new JsonObject();
        body.addProperty("meetingId", meetingId);
        body.addProperty("replyType", reply == 3 ? 2 : reply);
        data.add("body", body);
        addSubscribe(msgApi.meetingReply(data)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(r -> { }, e -> LogHelper.logWarn(TAG, "meeting reply failed", e)));
    }

    @Override
    public void checkMeetingState() {
        if (AppState.getInstance().meeting != null && AppState.getInstance().meeting.getState() >= 2) {
            AppState.getInstance().meeting = null;
        }
    }

    /**
     * A new message while the screen shows: friend, group-notice and meeting messages go to their handler (call messages
     * once the sync the push starts has stored them); a message from someone else counts as unread, with sound or vibration.
     */
    @Override
    public void handleNewMessage(MessageEntity m) {
        ChatHandleMessageLogic logic = ChatHandleMessageLogic.getInstance();
        switch (m.code) {
            case 2001: logic.handMsg2001(m); return;
            case 2003: logic.handMsg2003(m); return;
            case 3002: logic.handleMsg3002(m); return;
            case 3003: logic.handleMsg3003(m); return;
            case 3004: logic.handleMsg3004(m); return;
            case 3005: logic.handleMsg3005(m); return;
            case 3006: logic.handleMsg3006(m); return;
            case 3007: logic.handleMsg3007(m); return;
            case 4004: logic.handleMsg4004(m); return;
            case 2002: case 6001: case 6002: case 6003: case 6004: return;
            case 6100: logic.handleMsg6100(m); return;
            case 6101: logic.handleMsg6101(m); return;
            case 6103: logic.handleMsg6103(m); return;
            case 6104: logic.handleMsg6104(m); return;
            default:
                break;
        }
        String me = AppState.getInstance().user == null ? null : AppState.getInstance().user.getPersonUuid();
        if (me != null && !me.equals(m.fromUid)) {
            unread++;
            if (view != null) {
                view.updateUnReadCount(1, unread);
            }
            playNotificationSound();
        }
    }

    /**
     * Messages since the given time, fetched from the message service and handled as if pushed.
     */
    @Override
    public void syncMessagesSince(long lastReadTime) {
        JsonObject body = new JsonObject();
        body.addProperty("synckey", lastSyncKey);
        body.addProperty("ts", lastReadTime);
        addSubscribe(msgApi.syncMessage(body)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(r -> {
                    Object list = r.getData() == null ? null : r.getData().get("msgList");
                    if (!(list instanceof List) || view == null) {
                        return;
                    }
                    for (Object o : (List<?>) list) {
                        if (o instanceof Map) {
                            MessageEntity e = MessageEntity.fromJson((Map) o);
                            if (e.ts >= lastReadTime) {
                                view.onNewMsg(e);
                            }
                        }
                    }
                }, e -> LogHelper.logWarn(TAG, "syncMessagesSince failed", e)));
    }

    /**
     * Opens the conversation the code names (a push or a deep link carries its id).
     */
    @Override
    public void handleQrCode(String qrContent) {
        if (TextUtils.isEmpty(qrContent) || view == null) {
            return;
        }
        TlkInfo tlk = new TlkInfo();
        tlk.tlkId = qrContent;
        AppState.getInstance().draft = "";
        view.goChat(tlk);
    }

    @Override
    public void playNotificationSound() {
        if (view != null) {
            view.playSound();
        }
    }

    /**
     * Records this sign-in in the user centre's operation log.
     */
    @Override
    public void logout() {
        UserBean user = AppState.getInstance().user;
        if (user == null) {
            return;
        }
        Map<String, Object> op = new HashMap<>();
        op.put("personUuid", user.getPersonUuid());
        op.put("personName", user.getPersonName());
        op.put("businessType", "登录");
        op.put("clintType", "Android");
        op.put("operateDate", AppUtil.getCurrentServerTime());
        CreateOperationRequest request = new CreateOperationRequest();
        request.setOperations(new ArrayList<>(Collections.singletonList(op)));
        addSubscribe(qrCodeApi.createOperation(request)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(r -> { }, e -> LogHelper.logWarn(TAG, "operation log not sent", e)));
    }
}
