/*
 * Presenter that relays video-call SDK events to the call view and sends hang-up, reply and cancel
 * signaling for a meeting. start() installs a listener on the SDK singleton. Each callback
 * re-emits its data through Observable.just(...).observeOn(AndroidSchedulers.mainThread()), so
 * view methods run on the main thread. meetingOff, meetingReply and meetingCancel each post a JSON
 * envelope (id, from, to, type, code, body with meetingId) to the message API. When the response
 * carries a tlk and a positive seq, they also store a matching local MessageEntity, record
 * maxReadSeq and pass the message to the chat handlers before notifying the view.
 */
package com.os.soft.lztapp.logic.presenter;

import android.log.L;

import com.valvirex.sdk.model.ConfMgmtState;
import com.valvirex.sdk.otf.NemoSDK;
import com.valvirex.sdk.otf.NemoSDKListener;
import com.valvirex.sdk.otf.RosterWrapper;
import com.valvirex.sdk.otf.SimpleNemoSDkListener;
import com.valvirex.sdk.otf.Speaker;
import com.valvirex.sdk.otf.VideoInfo;
import com.valvirex.sdk.otf.VideoStreamInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.DBProxy;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.meet.IXyCallPresenter;
import com.os.soft.lztapp.logic.ipv.meet.IXyCallView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.AppWebSocketManager;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Works against IXyCallView through the view reference inherited from RxPresenter. Subscriptions
 * for network calls are handed to that base class with addSubscribe.
 */
public class XyCallPresenter extends RxPresenter<IXyCallView> implements IXyCallPresenter {

    private static final String TAG = "XyCallPresenter";

    /**
     * Both service clients are built when the presenter is constructed. userApi serves
     * meetingPerson only, and msgApi serves the three signaling methods.
     */
    UseInfoApi userApi = HttpUtil.initService("https://203.0.113.1:9010", UseInfoApi.class);
    MessageApi msgApi = HttpUtil.initService("https://203.0.113.1:8023", MessageApi.class);

    /**
     * setNemoSDKListener replaces whatever listener the SDK singleton held, so events go to the
     * most recent presenter that called start. Nothing is delivered to this view until start has
     * run.
     */
    @Override
    public void start() {

        NemoSDK.getInstance().setNemoSDKListener(new SimpleNemoSDkListener() {

            @Override
            public void onCallStateChange(NemoSDKListener.CallState state, String reason) {
                LztLogHelper.iTag("meetingCall", "onCallStateChange: " + state + " reason: " + reason);
                // Only CONNECTED reaches the view. The other listed states are only logged, and
                // any state without a case leaves the switch untouched.
                switch (state) {
                    case CONNECTING:
                        LztLogHelper.iTag("meetingCall", "CONNECTING");
                        break;
                    case WAITING:
                        LztLogHelper.iTag("meetingCall", "WAITING");
                        break;
                    case DISCONNECTED:
                        LztLogHelper.iTag("meetingCall", "DISCONNECTED");
                        break;
                    case CONNECTED:
                        LztLogHelper.iTag("meetingCall", "CONNECTED");
                        // The emitted 0 carries no meaning; the Observable is used only to move
                        // the view call onto the main thread.
                        Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                            if (view != null) {
                                view.showCallConnected();
                            }
                        });
                        break;
                }

            }

            @Override
            public void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasVideoContent) {
                L.i(TAG, "onVideoDataSourceChange hasContent: " + hasVideoContent + ", videoInfos: " + videoInfos);
                L.i(TAG, "onVideoDataSourceChange videoInfos: " + videoInfos.size());
                // The list itself is emitted, so the main-thread consumer gets the same list
                // object along with the captured hasVideoContent flag. Errors go to the empty
                // consumer and are dropped.
                Observable.just(videoInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(videoInfos1 -> view.showVideoDataSourceChange(videoInfos1, hasVideoContent),
                        throwable -> {
                        });
            }

            @Override
            public void onRosterChange(RosterWrapper roster) {
                L.i(TAG, "onRosterChange getParticipantsNum: " + roster.getParticipantsNum());
                // The whole roster is serialized with a new Gson instance on every change, purely
                // for the log line.
                LztLogHelper.iTag(TAG, "onRosterChange:  " + new Gson().toJson(roster));
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    if (view != null) {
                        // One is added to getParticipantsPeopleNum before it is passed, so a
                        // roster reporting 3 reaches the view as 4. The roster object is passed
                        // alongside for details.
                        view.onRosterChanged(roster.getParticipantsPeopleNum() + 1, roster);
                    }
                }, throwable -> {

                });
            }


            @Override
            public void onConfMgmtStateChanged(ConfMgmtState confMgmtState) {

                L.i(TAG, "onConfMgmtStateChanged: " + confMgmtState.operation + " isMuteIsDisabled: " + confMgmtState.muteIsDisabled);
                // The state object is forwarded unchanged. Its operation and muteIsDisabled fields
                // are read here only for logging.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(integer ->
                        view.showConfMgmtStateChanged(confMgmtState), throwable -> {

                });
            }

            @Override
            public void onKickOut(int code, int reason) {
                // The int reason is turned into text by string concatenation, so reason 2 reaches
                // showKickout as "2" while code stays an int.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> view.showKickout(code, reason + ""), throwable -> {

                        });
            }

            @Override
            public void onNetworkIndicatorLevel(int level) {
                L.i(TAG, "onNetworkIndicatorLevel called. level=" + level);

                // The level is forwarded as received. This method does no mapping or clamping of
                // its range.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> view.showNetLevel(level),
                                throwable -> {
                                });
            }

            @Override
            public void onVideoStatusChange(int videoStatus) {
                L.i(TAG, "onVideoStatusChange called. videoStatus=" + videoStatus);

                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> view.showVideoStatusChange(videoStatus),
                                throwable -> {
                                });
            }

            @Override
            public void onCallInvite(final NemoSDKListener.CallState state, final int callIndex, final String callNumber, final String callName) {
                L.i(TAG, "onCallInvite: " + state + " number: " + callNumber);

                // CONNECTING shows the invite with its index, number and name, and DISCONNECTED
                // hides it. Every other state does nothing, so the invite stays in whatever state
                // it was.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {

                                switch (state) {

                                    case CONNECTING:
                                        view.showInviteCall(callIndex, callNumber, callName);
                                        break;
                                    case DISCONNECTED:
                                        view.hideInviteCall();
                                        break;
                                }

                            }
                        }, throwable -> {

                        });

            }

            @Override
            public void onSpeakerChanged(List<Speaker> speakers) {
                // super runs first, so the base listener's handling happens before the view is
                // notified. The same order is kept in the three callbacks below.
                super.onSpeakerChanged(speakers);
                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> view.onSpeakerChanged(speakers), throwable -> {
                        });
            }

            @Override
            public void onVideoStreamInfo(VideoStreamInfo videoStreamInfo) {
                super.onVideoStreamInfo(videoStreamInfo);
                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> view.onVideoStreamInfo(videoStreamInfo), throwable -> {
                        });
            }

            @Override
            public void onMeetingMuteQuery(String meetingID, String password) {
                super.onMeetingMuteQuery(meetingID, password);
                // Only the password is forwarded; meetingID is not passed to the view.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> view.onMeetingMuteQuery(password), throwable -> {
                        });
            }

            @Override
            public void onHowlingDetected(boolean b) {
                super.onHowlingDetected(b);
                LztLogHelper.iTag(TAG, "onHowlingDetected = " + b);
                // Unlike several other callbacks, this one checks view for null on the main thread
                // before forwarding the flag.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    if (view != null) {
                        view.onHowlingDetected(b);
                    }
                }, throwable -> {
                });
            }
        });
    }


    /**
     * Only the first id in membersId is looked up, so the list must be non-empty or get(0) throws
     * IndexOutOfBoundsException. The single result is wrapped in a new one-element list for
     * showPerson.
     */
    @Override
    public void meetingPerson(List<String> membersId) {
        Disposable disposable = userApi.getInfoById(membersId.get(0))
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserBean>(view) {
                    @Override
                    public void onNext(UserBean person) {
                        List<UserBean> memberAll = new ArrayList<>();
                        memberAll.add(person);
                        view.showPerson(memberAll);
                    }
                });
        // Tracking the disposable in the base presenter keeps it with the presenter's other
        // subscriptions.
        addSubscribe(disposable);
    }

    /**
     * Sends a hang-up as code 6004. On the success path, doOnNext runs before the success
     * consumer, so the local message is stored and dispatched before view.meetingOff() is called.
     */
    @Override
    public void meetingOff(String toUid, String meetingId, int type) {
        LztLogHelper.iTag("ChatHandleMessageLogic", "-------音视频挂断请求开始--------------------");
        JsonObject json = new JsonObject();
        // A fresh uuid serves as the message id. It is read back below as the local MessageEntity
        // id, so the stored row carries the same id that was sent.
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        json.add("to", to);
        json.addProperty("type", type);
        json.addProperty("code", 6004);
        JsonObject bodyParam = new JsonObject();
        bodyParam.addProperty("meetingId", meetingId);
        json.add("body", bodyParam);
        Disposable apiChain = msgApi.meetingClose(json)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(hashMapBaseResponse -> {
                    HashMap<String, Object> mapData = hashMapBaseResponse.getData();
                    String tlk = ConvertUtils.toString(mapData.get("tlk"), "");
                    long seq = ConvertUtils.toLong(mapData.get("seq"), -1L);
                    // The local copy is skipped when tlk is absent or empty, or when seq is
                    // missing (default -1), zero or negative. The success consumer still runs in
                    // that case, so the view is notified either way.
                    if (tlk.isEmpty() || seq <= 0) {
                        return;
                    }
                    MessageEntity newMsg = new MessageEntity();
                    newMsg.toUid = toUid;
                    newMsg.code = 6004;
                    // The stored body is the same JSON text that was sent, for example
                    // {"meetingId":"m1"}.
                    newMsg.body = bodyParam.toString();
                    newMsg.seq = seq;
                    newMsg.tlk = tlk;
                    newMsg.fromUid = App.one().currentUser.getPersonUuid();
                    newMsg.fromDevid = AppWebSocketManager.getInstance().devId();
                    newMsg.type = type;
                    newMsg.id = json.getAsJsonPrimitive("id").getAsString();
                    newMsg.ts = ConvertUtils.toLong(mapData.get("ts"));
                    newMsg.syncKey = ConvertUtils.toLong(mapData.get("synckey"));
                    newMsg.ownerId = App.one().currentUser.getPersonUuid();
                    // The insert and the maxReadSeq update are subscribed on their own. They are
                    // not added to the presenter's disposables, and their results are not awaited.
                    LztDB.one().msgDao().insertMessage(newMsg)
                            .compose(RxUtil.rxCompletableHelper())
                            .subscribe();
                    // Records this message's seq as the conversation's maxReadSeq config property,
                    // keyed by tlk.
                    DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", Long.valueOf(seq)).subscribe();
                    // The message goes to the 6004 handler with true, then to
                    // ChatManager.onReceiveMessage as a one-element list with false.
                    ChatHandleMessageLogic.getInstance().handleMsg6004(newMsg, true);
                    ChatManager.getInstance().onReceiveMessage(Collections.singletonList(newMsg), false);
                }).subscribe(result -> {
                    LztLogHelper.iTag("ChatHandleMessageLogic", "-------音视频挂断请求完成--------------------");
                    view.meetingOff();

                }, e -> {
                    LztLogHelper.iTag("ChatHandleMessageLogic", "音视频挂断请求失败，异常信息：" + e.getMessage(), e);
                    if (view != null)
                        view.meetingOff();
                });
        addSubscribe(apiChain);
    }

    /**
     * Sends a reply as code 6002. replyType 0 to 3 only chooses the log label here; any other
     * value logs an empty label and is sent unchanged.
     */
    @Override
    public void meetingReply(String toUid, String meetingId, int type, int replyType) {
        String log = "";
        if (replyType == 0) {
            log = "接听";
        }
        if (replyType == 1) {
            log = "拒绝";
        }
        if (replyType == 2) {
            log = "在忙取消";
        }
        if (replyType == 3) {
            log = "在忙自动取消";
        }
        LztLogHelper.iTag("ChatHandleMessageLogic", "-------音视频请求开始--------------------" + log);

        JsonObject json = new JsonObject();
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        json.add("to", to);
        json.addProperty("type", type);
        json.addProperty("code", 6002);
        JsonObject bodyParam = new JsonObject();
        bodyParam.addProperty("meetingId", meetingId);
        // As a result, replyType 3 goes out in the request body as 2. Values 0, 1, 2 and anything
        // else go out as given.
        if (replyType == 3) {// automatic busy cancel is sent as a busy cancel
            bodyParam.addProperty("replyType", 2);
        } else {
            bodyParam.addProperty("replyType", replyType);
        }
        json.add("body", bodyParam);

        // Logs the full request JSON, including from, to and body, before sending.
        LztLogHelper.iTag("", "-------发起了接听请求--------------------" + json.toString());
        Disposable apiChain = msgApi.meetingReply(json)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(hashMapBaseResponse -> {
                    HashMap<String, Object> mapData = hashMapBaseResponse.getData();
                    String tlk = ConvertUtils.toString(mapData.get("tlk"), "");
                    long seq = ConvertUtils.toLong(mapData.get("seq"), -1L);
                    // Same rule as in meetingOff: a response with no tlk, or with seq at or below
                    // zero, skips storing and dispatching the local 6002 message.
                    if (tlk.isEmpty() || seq <= 0) {
                        return;
                    }
                    MessageEntity newMsg = new MessageEntity();
                    newMsg.toUid = toUid;
                    newMsg.code = 6002;
                    // The stored body holds the sent replyType, so a replyType of 3 is stored as
                    // 2.
                    newMsg.body = bodyParam.toString();
                    newMsg.seq = seq;
                    newMsg.tlk = tlk;
                    newMsg.fromUid = App.one().currentUser.getPersonUuid();
                    newMsg.fromDevid = AppWebSocketManager.getInstance().devId();
                    newMsg.type = type;
                    newMsg.id = json.getAsJsonPrimitive("id").getAsString();
                    newMsg.ts = ConvertUtils.toLong(mapData.get("ts"));
                    newMsg.syncKey = ConvertUtils.toLong(mapData.get("synckey"));
                    newMsg.ownerId = App.one().currentUser.getPersonUuid();
                    LztDB.one().msgDao().insertMessage(newMsg)
                            .compose(RxUtil.rxCompletableHelper())
                            .subscribe();
                    DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", Long.valueOf(seq)).subscribe();
                    // Dispatched through handleMsg6002 with true, then handed to ChatManager in
                    // the same way as the hang-up message.
                    ChatHandleMessageLogic.getInstance().handleMsg6002(newMsg, true);
                    ChatManager.getInstance().onReceiveMessage(Collections.singletonList(newMsg), false);
                }).subscribe(result -> {
                    LztLogHelper.iTag("ChatHandleMessageLogic", "----------音视频请求完成-----------------" + json.toString());
                    if (view != null)
                        view.meetingReply(replyType);
                }, e -> LztLogHelper.iTag("ChatHandleMessageLogic", "音视频请求失败：" + e.getMessage(), e));
        addSubscribe(apiChain);
    }

    /**
     * Sends a call cancel as code 6003, with the same envelope and body as meetingOff. It also
     * ends with view.meetingOff() on both the success and the error path.
     */
    @Override
    public void meetingCancel(String toUid, String meetingId, int type) {
        LztLogHelper.iTag("ChatHandleMessageLogic", "-------呼叫取消开始--------------------");
        JsonObject json = new JsonObject();
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        json.add("to", to);
        json.addProperty("type", type);
        json.addProperty("code", 6003);
        JsonObject bodyParam = new JsonObject();
        bodyParam.addProperty("meetingId", meetingId);
        json.add("body", bodyParam);
        Disposable apiChain = msgApi.meetingCancel(json)
                .compose(RxUtil.rxFlowableHelper())
                .doOnNext(hashMapBaseResponse -> {
                    HashMap<String, Object> mapData = hashMapBaseResponse.getData();
                    String tlk = ConvertUtils.toString(mapData.get("tlk"), "");
                    long seq = ConvertUtils.toLong(mapData.get("seq"), -1L);
                    // A response lacking tlk, or carrying a non-positive seq, leaves no local 6003
                    // record, but the view is still notified below.
                    if (tlk.isEmpty() || seq <= 0) {
                        return;
                    }
                    MessageEntity newMsg = new MessageEntity();
                    newMsg.toUid = toUid;
                    newMsg.code = 6003;
                    newMsg.body = bodyParam.toString();
                    newMsg.seq = seq;
                    newMsg.tlk = tlk;
                    newMsg.fromUid = App.one().currentUser.getPersonUuid();
                    newMsg.fromDevid = AppWebSocketManager.getInstance().devId();
                    newMsg.type = type;
                    newMsg.id = json.getAsJsonPrimitive("id").getAsString();
                    newMsg.ts = ConvertUtils.toLong(mapData.get("ts"));
                    newMsg.syncKey = ConvertUtils.toLong(mapData.get("synckey"));
                    newMsg.ownerId = App.one().currentUser.getPersonUuid();
                    LztDB.one().msgDao().insertMessage(newMsg)
                            .compose(RxUtil.rxCompletableHelper())
                            .subscribe();
                    DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", Long.valueOf(seq)).subscribe();
                    // Dispatched through handleMsg6003 with true, before ChatManager receives it
                    // as a one-element list.
                    ChatHandleMessageLogic.getInstance().handleMsg6003(newMsg, true);
                    ChatManager.getInstance().onReceiveMessage(Collections.singletonList(newMsg), false);
                }).subscribe(result -> {
                    LztLogHelper.iTag("ChatHandleMessageLogic", "-------呼叫取消完成--------------------");
                    view.meetingOff();
                }, e -> {
                    // A failure is logged with its exception, then meetingOff is still delivered
                    // when view is set.
                    LztLogHelper.iTag("ChatHandleMessageLogic", "呼叫取消失败，异常信息：" + e.getMessage(), e);
                    if (view != null)
                        view.meetingOff();
                });
        addSubscribe(apiChain);
    }


}
