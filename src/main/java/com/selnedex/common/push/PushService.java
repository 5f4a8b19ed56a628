/*
 * Receives push messages from a message service found through the router, decodes them, and turns
 * each one into conference state changes, EventBus events, user database inserts or a forced
 * logout. addObserver registers this singleton as the callback. The service then calls onSuccess,
 * which parses the JSON payload and passes the inner MessagePush to handleMessage. handleMessage
 * drops messages that have no ext or whose eventId was already seen, then switches on eventType.
 * Most conference cases act only while ConferenceLiveData reports an active conference. remove
 * unregisters the observer, and redirectLogin also calls it after logging out.
 */
package com.selnedex.common.push;

import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.mellera.router.HRouter;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.database.table.User;
import com.selnedex.common.livedata.ConferenceLiveData;
import com.selnedex.common.push.bean.MessagePush;
import com.selnedex.common.push.bean.MessagePushConstant;
import com.selnedex.common.push.bean.ReceiveMessage;
import com.selnedex.common.push.event.ConferenceAddEvent;
import com.selnedex.common.push.event.ConferenceStatusEvent;
import com.selnedex.common.push.event.ConferenceUpdateEvent;
import com.selnedex.common.push.event.MessageConfernceTerminalUpdateEvent;
import com.selnedex.common.utils.LoggerUtils;
import com.selnedex.common.utils.UserHelper;
import com.selnedex.common.utils.log.EFLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;

public class PushService implements MelleraEntry.CallObserver {
    /**
     * Created eagerly when the class loads. mLoginEntry has no field initializer, so the service
     * the constructor looks up is not overwritten. If that lookup returned null, redirectLogin
     * tries it again.
     */
    private static PushService pushService = new PushService();
    private int MPS_TYPE_SUCCESS = 0;
    /**
     * onSuccess only processes callbacks whose code equals this string. Because it uses equals, a
     * null code is skipped without an exception.
     */
    private String MPS_TYPE_SUCCESS_MSG = "200";
    private int MPS_TYPE_FAIL = -1;
    private int MPS_TYPE_ERROR = -2;
    private String TAG = "XMSG_PUSH";

    private PushService() {
        if (mLoginEntry == null) {
            mLoginEntry = HRouter.getService(MelleraEntry.class, "/service/account");
        }
    }

    public static PushService getInstance() {
        return pushService;
    }


    /**
     * Holds the eventIds already handled. Entries are only ever added, so an id stays suppressed
     * for the life of the singleton. A null eventId is stored like any other, so only the first
     * message without an id gets through.
     */
    private List<String> messageIds = new ArrayList<>();

    /**
     * The caller must pass a non-null message; onSuccess guarantees this. Duplicate filtering
     * happens before the log and the dispatch, so a repeated event has no effect at all.
     */
    private void handleMessage(MessagePush message) {
        // The ext check comes first, so an id is not recorded for a message dropped here. A later
        // copy of that id that does have ext is still processed.
        if (message.ext == null) {
            return;
        } else if (messageIds.contains(message.eventId)) {
            return;
        } else {
            messageIds.add(message.eventId);

        }
        LoggerUtils.INSTANCE.e(TAG, "Message = " + GsonUtils.toJson(message));
        switch (message.eventType) {
            case MessagePushConstant.CONFERENCE_HOLDING:
            case MessagePushConstant.CONFERENCE_ON_GOING:
            case MessagePushConstant.CONFERENCE_ENDED:
            case MessagePushConstant.CONFERENCE_ABNORMAL_ENDED:
                // Status changes are ignored outside a conference. The chairman field of the event
                // is an empty string here, while the chairman case passes addtionDesc.
                if (!ConferenceLiveData.getInstance().isOnConference()) {
                    return;
                }
                EventBus.getDefault().post(new ConferenceStatusEvent("",
                        message.ext.conferenceId, message.ext.status));
                break;
            case MessagePushConstant.CONFERENCE_CHAIRMAN_CHANGE:
                if (!ConferenceLiveData.getInstance().isOnConference()) {
                    return;
                }

                // The cached chairman is updated before the event is posted, so subscribers that
                // read ConferenceLiveData already see the new value.
                ConferenceLiveData.getInstance().getCurConferenceData()
                        .setChairman(message.ext.addtionDesc);
                EventBus.getDefault().post(new ConferenceStatusEvent(message.ext.addtionDesc,
                        message.ext.conferenceId, message.ext.status));
                break;
            case MessagePushConstant.CONFERENCE_TERMINAL_ADD:
                if (!ConferenceLiveData.getInstance().isOnConference()) {
                    return;
                }
                EventBus.getDefault().post(new ConferenceAddEvent());
                break;
            case MessagePushConstant.CONFERENCE_TERMINAL_REMOVE:
                if (!ConferenceLiveData.getInstance().isOnConference()) {
                    return;
                }
                LoggerUtils.INSTANCE.e("PushTest", "delTerminal()" + message.ext.addtionDesc);

                // The terminal named by addtionDesc is removed from the cached conference first.
                // Only then are the status event and the ConferenceAddEvent posted, so listeners
                // refresh from the reduced list.
                ConferenceLiveData.getInstance().delTerminal(message.ext.addtionDesc);
                EventBus.getDefault().post(new ConferenceStatusEvent(message.ext.addtionDesc,
                        message.ext.conferenceId, message.ext.status));
                EventBus.getDefault().post(new ConferenceAddEvent());
                break;
            // Unlike the other conference cases, this one posts even when no conference is active.
            case MessagePushConstant.CONFERENCE_CONTENT_CHANGE:
                EventBus.getDefault().post(new ConferenceUpdateEvent());
                break;
            case MessagePushConstant.CONFERENCE_TERMINAL_UPDATE:
                if (!ConferenceLiveData.getInstance().isOnConference()) {
                    return;
                }
                LoggerUtils.INSTANCE.e("PushTest", "reloadTerminal()" + GsonUtils.toJson(message.ext));
                // The cached terminal is reloaded from ext before the two events go out.
                // Subscribers receive the same Ext object that was used for the reload.
                ConferenceLiveData.getInstance().reloadTerminal(message.ext);
                EventBus.getDefault().post(new MessageConfernceTerminalUpdateEvent(message.ext));
                EventBus.getDefault().post(new ConferenceAddEvent());
                break;
            case 1:
            case 8080:
                // Only the "add" and "update" operations do anything; any other operate value
                // breaks out with no effect. Each listed user is looked up by number, and the
                // returned User is inserted into the local database. Lookup failures are ignored.
                if ("add".equals(message.ext.operate) || "update".equals(message.ext.operate)) {
                    for (int i = 0; i < message.ext.userList.size(); i++) {
                        UserHelper.getUserByNumber(message.ext.userList.get(i).getNumber(), new UserHelper.QueryUserCallBack() {

                            @Override
                            public void onFailed(String error) {
                            }

                            @Override
                            public void onResult(@NonNull User user) {
                                AppDatabase.Companion.getInstance(Utils.getApp()).getUserDao().insert(user);
                            }
                        });
                    }

                }
                break;
            case 201:
                // Logged in elsewhere: a different SSO id means this session must end
                String ssoId = SPUtils.getInstance().getString("login_sso_id");
                // If the stored SSO id matches the one in the push, this device owns the session
                // and nothing happens. Any other value shows a toast and logs out through
                // redirectLogin.
                if (!ssoId.equals(message.ext.ssoId)) {
                    ToastUtils.showLong("您的账户在其他终端登录");
                    redirectLogin();
                    Log.e(TAG, "您的账户在其他终端登录");
                }
                break;
            default:
                break;
        }
    }

    private MelleraEntry mLoginEntry;


    /**
     * Asks the account service to log out, then stops receiving pushes through remove. A failed
     * logout call is caught and only logged, so remove still runs.
     */
    private void redirectLogin() {
        LoggerUtils.INSTANCE.e(TAG, "redirectLogin: 1");
        if (mLoginEntry == null) {
            mLoginEntry = HRouter.getService(MelleraEntry.class, "/service/account");
        }
        LoggerUtils.INSTANCE.e(TAG, "redirectLoginMLoginEntry: " + mLoginEntry);
        CallArgs args = new CallArgs(Utils.getApp());
        args.type = 1;
        try {
            mLoginEntry.callMethod("logout", args);
        } catch (Exception e) {
            LoggerUtils.INSTANCE.e(TAG, "redirectLoginException: " + e.getLocalizedMessage());
        }
        // Runs whether or not the logout call threw, so the observer is always unregistered on
        // this path.
        remove();
        LoggerUtils.INSTANCE.e(TAG, "redirectLogin: 2");
    }

    /**
     * Registers this instance as the CallObserver of the message service, which later delivers
     * onSuccess, onError and other callbacks. If the router finds no message service, nothing is
     * registered and no error is reported.
     */
    public void addObserver() {
        LoggerUtils.INSTANCE.d(TAG, "addObserver()");
        CallArgs args = new CallArgs(null);
        // remove sends the same flag value to unregister.
        args.flag = "xmessage_flag";
        MelleraEntry messageMelleraEntry = HRouter.getService(MelleraEntry.class, "/service/message");
        if (messageMelleraEntry != null) {
            LoggerUtils.INSTANCE.d(TAG, "callMethod(\"/push/addObserver\")");
            messageMelleraEntry.callMethod("/push/addObserver", args, this);
        }
    }

    public void remove() {
        LoggerUtils.INSTANCE.d(TAG, "remove()");
        CallArgs args = new CallArgs(null);
        args.flag = "xmessage_flag";
        // Beyond addObserver's arguments, removal adds a "logout" action.
        args.action = "logout";
        MelleraEntry messageMelleraEntry = HRouter.getService(MelleraEntry.class, "/service/message");
        if (messageMelleraEntry != null) {
            messageMelleraEntry.callMethod("/push/removeObserver", args, this);
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        LoggerUtils.INSTANCE.e(TAG, "onError: " + errorCode + "," + errorMessage);
    }

    public void onFailure(String code, String msg, String errorMessage) {
        LoggerUtils.INSTANCE.e(TAG, "onFailure: " + code + "," + msg + "," + errorMessage);
    }

    /**
     * Entry point for pushed data. The message string is JSON that is decoded into ReceiveMessage.
     * If the Message field is missing, processing ends before handleMessage, so neither the
     * duplicate list nor any event is touched.
     */
    @Override
    public void onSuccess(String code, String message) {
        LoggerUtils.INSTANCE.d(TAG, "onSuccess：" + code+","+message);
        if (MPS_TYPE_SUCCESS_MSG.equals(code)) {
            EFLog.e(TAG, "onMessage()");
            ReceiveMessage msg = GsonUtils.fromJson(message, ReceiveMessage.class);
            MessagePush messagePush = msg.Message;
            if (messagePush == null) {
                return;
            }

            handleMessage(messagePush);
        }
    }
}
