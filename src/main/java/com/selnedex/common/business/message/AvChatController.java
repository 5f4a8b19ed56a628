/*
 * The messaging session behind AvChatService: it registers the user with the messaging SDK,
 * stores every message the SDK delivers and hands it to the open screens (EventBus) and to the
 * service (notification, broadcast banner), turns incoming calls into the pending-call list and
 * the call screens, and tells the platform when the user is back online or read a broadcast.
 */
package com.selnedex.common.business.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalsabex.xmessage.XmsgSdk;
import com.mellera.mhttp.MelleraHttp;
import com.selnedex.common.business.message.bean.ReceiveMessageBean;
import com.selnedex.common.business.message.db.DbMessage;
import com.selnedex.common.business.message.db.MessageDao;
import com.selnedex.common.business.message.db.MessageSendStatus;
import com.selnedex.common.business.message.db.MessageType;
import com.selnedex.common.business.message.event.OnCallingEvent;
import com.selnedex.common.constants.XMsgConstants;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.livedata.ConferenceLiveData;
import com.selnedex.common.livedata.ConversationBean;
import com.selnedex.common.livedata.ConversationLiveData;
import com.selnedex.common.network.ApiService;
import com.selnedex.common.network.req.MarkReq;
import com.selnedex.common.network.rsp.conference.ConferenceListRsp;
import com.selnedex.common.router.plugin.LoginPlugin;
import com.selnedex.common.utils.LoggerUtils;
import com.selnedex.common.utils.ConversationHelper;
import com.selnedex.common.utils.MessageHelper;
import com.selnedex.common.utils.OkhttpVersionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class AvChatController {
    private static final String TAG = "AvChatController";
    private final MessageWorkInterface work;

    public AvChatController(MessageWorkInterface work) {
        this.work = work;
    }

    /**
     * Registers the logged-in user (xmsg_user_id) at the SIP endpoint the login answered, with the
     * registration code as password; the SDK's status string ("0" registered) goes to the service.
     */
    public void connectXMSG(String ip, int port, String registCode, int transport) {
        XmsgSdk sdk = XmsgSdk.getInstance();
        sdk.setMessageCallback(new XmsgSdk.MessageCallback() {
            @Override
            public void onMessage(String from, String message) {
                AvChatController.this.onMessage(from, message);
            }
        });
        sdk.setNetworkStatusCallback(new XmsgSdk.NetworkStatusCallback() {
            @Override
            public void onNetworkStatusNotify(boolean isNormal) {
                if (!isNormal) {
                    AvChatService.Companion.setAbnormalCut(true);
                }
            }
        });
        sdk.setUserCallingCallback(new XmsgSdk.UserCallingCallback() {
            @Override
            public void onUserCalling(String callId, String peerDevId, int type, String ext) {
                onIncomingCall(callId, peerDevId, type, ext);
            }

            @Override
            public void onCallingStatus(String callId, String peerDevId, int status, String error) {
                if (status == CALL_STATUS_END) {
                    ConversationLiveData.getInstance().disconnectCall(callId);
                    work.upDataNewCallWindow();
                } else if (status == CALL_STATUS_CALLED) {
                    ConversationLiveData.getInstance().connectCall(callId);
                }
                EventBus.getDefault().post(new OnCallingEvent(callId, peerDevId, status, error));
            }

            @Override
            public void onStartCaptureCamera() {
            }

            @Override
            public void onStopCaptureCamera() {
            }

            @Override
            public void onRemoteVideoSizeChanged(int width, int height) {
            }
        });
        String userId = SPUtils.getInstance().getString("xmsg_user_id");
        String status = sdk.registerEx(ip, port, userId, registCode, userId, transport);
        LoggerUtils.INSTANCE.d(TAG, "register " + userId + " at " + ip + ":" + port + " -> " + status);
        work.setADSRegisterStatus(status);
    }

    /**
     * A message the SDK delivered: broadcasts go to the banner; the acknowledgement of a sent message
     * marks it sent and tells the open chat screens; every other message is stored, posted to the
     * open chat screens and notified.
     */
    void onMessage(String from, String message) {
        ReceiveMessageBean bean;
        try {
            bean = GsonUtils.fromJson(message, ReceiveMessageBean.class);
        } catch (RuntimeException e) {
            LoggerUtils.INSTANCE.e(TAG, "unreadable message from " + from + ": " + e.getMessage());
            return;
        }
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getBroadcastId())) {
            // the SDK answers on its own thread; the banner is a window, which only the main thread may add
            new Handler(Looper.getMainLooper()).post(() -> work.showBroadcastWindow(bean));
            return;
        }
        if (MessageType.REV_TYPE_ACK.equals(bean.getType())) {
            // the server kept a message this device sent: its row is sent from now on
            MessageDao dao = AppDatabase.Companion.getInstance(Utils.getApp()).getMessageDao();
            DbMessage sent = dao.getMessageByUid(bean.getMsgId());
            if (sent != null) {
                sent.setSentStatus(MessageSendStatus.SENT);
                dao.updateMessage(sent);
            }
            EventBus.getDefault().post(bean);
            return;
        }
        if (TextUtils.isEmpty(bean.getMsgData().getMsgType())) {
            bean.getMsgData().setMsgType(bean.getMsgType());
        }
        DbMessage dbMessage = MessageHelper.Companion.getRecvDbMessageBean(bean);
        AppDatabase.Companion.getInstance(Utils.getApp()).getMessageDao().addMessage(dbMessage);
        addChat(dbMessage.getSessionId());
        EventBus.getDefault().post(bean);
        boolean isGroup = !TextUtils.equals(bean.getSessionId(), bean.getSenderId());
        work.showNotification(dbMessage, isGroup, bean.getSenderName() == null ? from : bean.getSenderName());
    }

    /**
     * The message list lists chats: a person or group with no chat yet gets its chat row as at login for an offline
     * message (LoginPlugin.dealLastMessage), from the session's resource.
     */
    private void addChat(String sessionId) {
        if (AppDatabase.Companion.getInstance(Utils.getApp()).chatDao()
                .isChatExistBySessionId(sessionId, SPUtils.getInstance().getString("xmsg_user_id")) > 0) {
            return;
        }
        new AvChatModel().getResById(sessionId, rsp -> LoginPlugin.Companion.get().insertChat(sessionId, rsp));
    }

    /**
     * The first call opens its screen (a group call the group's, a push-to-talk call the talk screen, a request
     * to stream the camera back the video-back screen, as the call's ext tells); a call while another one runs waits in the call list.
     */
    private void onIncomingCall(String callId, String peer, int type, String ext) {
        boolean busy = AvChatService.Companion.isOnConversion();
        ConversationLiveData.getInstance().addConversation(
                new ConversationBean(callId, ext == null ? "" : ext, String.valueOf(type), peer, peer));
        if (busy) {
            work.showNewCallWindow();
            return;
        }
        ConversationLiveData.getInstance().setFirstCallBean(ConversationLiveData.getInstance().getList().get(0));
        ConversationLiveData.getInstance().getList().clear();
        openCall(type, peer, ext);
    }

    private void openCall(int type, String peer, String ext) {
        if (ext != null && ext.contains(XMsgConstants.EXT_CONFERENCE)) {
            openConference(peer);
        } else if (ext != null && ext.contains("public_group_talk")) {
            work.gotoGroupTalk(peer);
        } else if (ext != null && ext.contains("call_type=group")) {
            if (type == XmsgSdk.CALL_TYPE_VIDEO) {
                work.gotoGroupVideo(peer, ext);
            } else {
                work.gotoGroupAudio(peer, ext);
            }
        } else if (ext != null && ext.contains("talk")) {
            work.gotoSingleTalk(peer);
        } else if (ext != null && ext.contains(XmsgSdk.CALL_EXT_BROADCAST)) {
            work.gotoAudioBroadcast(peer);
        } else if (ext != null && ext.contains(XMsgConstants.EXT_VIDEO_BACK)) {
            work.gotoVideoBack(peer);
        } else if (type == XmsgSdk.CALL_TYPE_VIDEO) {
            work.gotoSingleVideo(peer);
        } else {
            work.gotoSingleAudio(peer);
        }
    }

    /**
     * A conference's media server calls (from the conference's number): the conference the user just created or
     * joined is answered and opens; any other is an invitation the user answers on the invite screen.
     */
    private void openConference(String number) {
        ConferenceListRsp.ConferenceData current = ConferenceLiveData.getInstance().getCurConferenceData();
        if (current != null && number.equals(current.getNumber())) {
            ConversationHelper.INSTANCE.startConference(ConversationLiveData.getInstance().getFirstCallBean().getCallId());
            work.gotoConference();
            return;
        }
        new AvChatModel().getConferenceByNumber(number, rsp -> {
            ConferenceLiveData.getInstance().setCurConferenceData(rsp.getResData());
            work.gotoInviteConference();
        });
    }

    /** Answers the call the user picked from the call list (ConversationLiveData's first call). */
    public void acceptNewCall(Context context) {
        ConversationBean call = ConversationLiveData.getInstance().getFirstCallBean();
        if (call == null) {
            return;
        }
        work.stopCallWinService();
        openCall(Integer.parseInt(call.getCallType()), call.getSessionId(), call.getExt());
    }

    /** Tells the platform the user is online again after the connection dropped. */
    public void beOnlineNotify() {
        Map<String, Object> body = new HashMap<>();
        body.put("resId", SPUtils.getInstance().getString("xmsg_user_id"));
        body.put("status", 1);
        body.put("locale", "zh_CN");
        MelleraHttp.getInstance().create(ApiService.class)
                .modifyLoginStatus(RequestBody.create(
                        OkhttpVersionUtils.INSTANCE.getMediaType("application/json;charset=utf-8"), GsonUtils.toJson(body)))
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> LoggerUtils.INSTANCE.d(TAG, "online again"),
                        e -> LoggerUtils.INSTANCE.e(TAG, "online notify failed: " + e.getMessage()));
    }

    public void markBroadcastRead(String broadcastId) {
        MarkReq req = new MarkReq();
        req.setBroadcastId(broadcastId == null ? "" : broadcastId);
        MelleraHttp.getInstance().create(ApiService.class).markRead(req)
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> LoggerUtils.INSTANCE.d(TAG, "broadcast read " + broadcastId),
                        e -> LoggerUtils.INSTANCE.e(TAG, "mark read failed: " + e.getMessage()));
    }
}
