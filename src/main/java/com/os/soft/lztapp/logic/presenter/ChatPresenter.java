/*
 * Runs a chat screen: it sends messages through ApiProxy, loads stored messages from the local
 * database, turns each MessageEntity into a display MsgInfo, and hands the results to the attached
 * IChatView. attachView registers the presenter with ChatManager for received, rolled-back and
 * sending messages, and detachView removes it, so live messages reach handleReceiveMessage only
 * between those two calls. Conversion runs through _convert, which zips the entity with a
 * description map from _msgDesc and with the sender's user info. loadChatMessages sets
 * currentTlkId, and incoming messages are filtered against it. The call fields callType,
 * callTypeStr and callReplayType are shared by all conversions, so the order in which messages are
 * converted changes the text of later call messages.
 */
package com.os.soft.lztapp.logic.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.DsApi;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.TodoApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.api.VideoMeetingApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.Meeting;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TextMessageBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.chat.OnReceiveMessageListener;
import com.os.soft.lztapp.core.chat.OnReceiveRollBackMessageListener;
import com.os.soft.lztapp.core.chat.SendMessageListener;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.DBProxy;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.msg.AbsChatPresenter;
import com.os.soft.lztapp.logic.ipv.msg.IChatView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.AppWebSocketManager;
import com.os.soft.lztapp.util.Constants;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.StringUtils;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class ChatPresenter extends AbsChatPresenter implements OnReceiveMessageListener, OnReceiveRollBackMessageListener, SendMessageListener {

    /**
     * Service clients are created once for each presenter instance, and each is bound to its own
     * base address and port.
     */
    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);

    MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);


    /**
     * This client is built with header-level HTTP logging, while the others use HttpUtil's default
     * setup.
     */
    DsApi dsApi = HttpUtil.initService("https://10.203.203.1:5117", DsApi.class, HttpLoggingInterceptor.Level.HEADERS);

    VideoMeetingApi videoMeetingApi = HttpUtil.initService("https://10.203.203.1:7080", VideoMeetingApi.class);

    /**
     * Conversation id set by loadChatMessages. handleReceiveMessage compares each incoming
     * message's tlk to it case-insensitively, so while it is still null every live message is
     * filtered out.
     */
    private String currentTlkId;

    /**
     * Reply type last parsed from a 6002 message in _msgDesc. It is shared across conversions and
     * copied for each message before its result map is built.
     */
    private int callReplayType;

    /**
     * Time in milliseconds of the last meetingCall that passed the throttle. It starts at 0, so
     * the first call passes.
     */
    private long lastCallTime = 0;

    @Override
    public void sendTxtMsg(int type, String toUid, TextMessageBean message) {
        LztLogHelper.printLog("ChatPresenter", "sendTxtMsg");
        ApiProxy.sendTxtMsg(type, toUid, message)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (o) -> {},
                        (e) -> LztLogHelper.printLog("ChatPresenter", "sendTxtMsg error", e.getMessage(), e)
                );
    }

    @Override
    public void sendImgMsg(int type, String toUid, String imgPath) {
        LztLogHelper.printLog("ChatPresenter", "sendImgMsg");
        ApiProxy.sendImgMsg(type, toUid, imgPath)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (succ) -> {

                        },
                        (e) -> LztLogHelper.printLog("ChatPresenter", "sendImgMsg error", e.getMessage(), e)
                );
    }

    @Override
    public void sendFileMsg(int type, String toUid, String filePath) {
        LztLogHelper.printLog("ChatPresenter", "sendFileMsg");
        ApiProxy.sendFileMsg(type, toUid, filePath)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (succ) -> {

                        },
                        (e) -> LztLogHelper.printLog("ChatPresenter", "sendFileMsg error", e.getMessage(), e)
                );
    }

    /**
     * Highest sequence number seen by updateMaxSeq, kept across calls on this presenter. It starts
     * at 0.
     */
    private AtomicLong _maxSeq = new AtomicLong();

    /**
     * Call-kind prefix derived in _msgDesc from callType: 0 gives the voice word and any other
     * value gives the video word.
     */
    private String callTypeStr = "";

    private int callType = 0;

    @Override
    public void sendSoundMsg(int type, String toUid, String filePath, int duration) {
        LztLogHelper.printLog("ChatPresenter", "sendSoundMsg");
        ApiProxy.sendSoundMsg(type, toUid, duration, filePath)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (succ) -> {

                        },
                        (e) -> LztLogHelper.printLog("ChatPresenter", "sendSoundMsg error", e.getMessage(), e)
                );
    }

    @Override
    public void reSendMsg(MsgInfo msgInfo) {
        LztLogHelper.printLog("ChatPresenter", "reSendMsg");
        ApiProxy.reSendMsg(msgInfo)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (result) -> {
                        },
                        (e) -> {
                            LztLogHelper.printLog("ChatPresenter", "reSendMsg error", e.getMessage(), e);
                        }
                );
    }

    @Override
    public void rollBackMsg(int type, String toUid, String messageId) {
        LztLogHelper.printLog("ChatPresenter", "rollBackMsg");
        addSubscribe(ApiProxy.rollBackMsg(type, toUid, messageId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (v) -> {
                            view.rollBackMsgFinish(messageId, v);
                        },
                        (e) -> {
                            view.rollBackMsgFinish(messageId, false);
                        }
                ));
    }

    @Override
    public void delMsg(String msgId){
        LztLogHelper.printLog("ChatPresenter", "delMsg");
        LztDB.one().msgDao().hideMsgByMsgId(msgId, App.one().currentUser.getPersonUuid())
                .compose(RxUtil.rxCompletableHelper())
                .subscribe();
    }

    /**
     * Resolves each member id to a UserBean through ApiProxy.getUserInfoById and collects them
     * into one list. Because flatMap merges lookups as they finish, the list order need not match
     * the order of members. An empty members list yields an empty list.
     */
    private Flowable<List<UserBean>> _catMemberList(List<String> members) {
        return Flowable.fromIterable(members)
                .flatMap(
                        new Function<String, Publisher<? extends UserBean>>() {
                            @Override
                            public Publisher<? extends UserBean> apply(String mid) throws Throwable {
                                return ApiProxy.getUserInfoById(mid)
                                        .flatMap(new Function<UserBean, Publisher<? extends UserBean>>() {
                                            @Override
                                            public Publisher<? extends UserBean> apply(UserBean userBean) {
                                                return Flowable.just(userBean);
                                            }
                                        });
                            }
                        }
                )
                .toList()
                .toFlowable();
    }

    @Override
    public void meetingCall(List<String> memberList, int callType, String toUid, int type) {

        long currentTime = System.currentTimeMillis();
        // The window counts from the last accepted call, because a rejected call returns before
        // lastCallTime is updated. For example, if the last accepted call was at 10000 ms, any
        // attempt before 10000 + CALL_INTERVAL only shows the warning.
        if (currentTime - lastCallTime < Constants.CALL_INTERVAL) {
            view.showWarnMsg("呼叫过于频繁，请稍等再发起");
            return;
        }
        lastCallTime = currentTime;

        // Loading is hidden here only on the error path. On success control passes to
        // gotoMeetingAvtivity.
        view.showLoading();

        // Message envelope with id, sender, target, type and code 6001. Its "body" is added inside
        // the first flatMap, once the meeting number is known, so the envelope is complete only
        // when msgApi.meetingCall sends it.
        JsonObject json = new JsonObject();
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());

        JsonObject to = new JsonObject();
        to.addProperty("uid", toUid);
        json.add("to", to);
        json.addProperty("type", type);
        json.addProperty("code", 6001);
        JsonArray memberJsons = new JsonArray();
        for (String mid : memberList) {
            memberJsons.add(mid);
        }
        // A one-element array lets the anonymous function store the meeting number and the final
        // subscriber read it, because lambdas and inner classes can capture only effectively final
        // locals.
        String[] meetingId = {""};
        Disposable apiChain = userApi.createMeeting("通话")
                .flatMap(new Function<BaseResponse<Meeting>, Flowable<BaseResponse<HashMap<String, Object>>>>() {
                    @Override
                    public Flowable<BaseResponse<HashMap<String, Object>>> apply(BaseResponse<Meeting> data) throws Throwable {
                        Meeting meeting = data.getData();
                        LztLogHelper.iTag("", "创建会议室号" + meeting.getMeetingNumber());
                        JsonObject prop = new JsonObject();
                        prop.addProperty("meetingId", meeting.getMeetingNumber());
                        meetingId[0] = meeting.getMeetingNumber();
                        prop.add("members", memberJsons);
                        prop.addProperty("callType", callType);
                        json.add("body", prop);

                        return msgApi.meetingCall(json);
                    }
                })
                .compose(RxUtil.rxFlowableHelper()).doOnNext(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(BaseResponse<HashMap<String, Object>> response) throws Throwable {
                        // A reply with no "tlk" gives an empty string, and a missing "seq" gives
                        // -1. Either case skips the local copy, but the chain still goes on to the
                        // member lookup and opens the meeting.
                        HashMap<String, Object> mapData = response.getData();
                        String tlk = ConvertUtils.toString(mapData.get("tlk"), "");
                        long seq = ConvertUtils.toLong(mapData.get("seq"), -1L);
                        if (!tlk.isEmpty() && seq > 0) {
                            MessageEntity msg = new MessageEntity();
                            msg.toUid = toUid;
                            msg.code = 6001;
                            // Stores the same body JSON that was sent, with meetingId, members and
                            // callType, as a string.
                            msg.body = ConvertUtils.toString(json.get("body"));
                            msg.seq = seq;
                            msg.tlk = tlk;
                            msg.fromUid = App.one().currentUser.getPersonUuid();
                            msg.fromDevid = AppWebSocketManager.getInstance().devId();
                            msg.type = type;
                            // Reuses the envelope's uuid, so the local copy and the sent message
                            // share one id.
                            msg.id = json.getAsJsonPrimitive("id").getAsString();
                            msg.ts = ConvertUtils.toLong(mapData.get("ts"));
                            msg.syncKey = ConvertUtils.toLong(mapData.get("synckey"));
                            msg.ownerId = App.one().currentUser.getPersonUuid();
                            // The insert and the maxReadSeq update are both fire-and-forget. The
                            // handling calls below run without waiting for either to finish.
                            LztDB.one().msgDao().insertMessage(msg).compose(RxUtil.rxCompletableHelper()).subscribe();
                            DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", Long.valueOf(seq)).subscribe();
                            ChatHandleMessageLogic.getInstance().handleMsg6001(msg, true);
                            // ChatManager passes this message to its listeners. While this
                            // presenter is attached, that includes handleReceiveMessage, which
                            // shows the message if its tlk is the open conversation.
                            ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msg), false);
                        }
                    }
                })
                .flatMap(userBean -> _catMemberList(memberList))
                .subscribe((userBeans) -> {

                            view.gotoMeetingAvtivity(userBeans, callType, type, toUid, meetingId[0]);

                        }, (e) -> {
                            view.hideLoading();
                            view.showErrorMsg("网络异常，请稍后重试");
                            LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                        }
                );
        addSubscribe(apiChain);
    }

    @Override
    public void clearNotification(String tlk) {

        // With no tracked notifications nothing is subscribed at all.
        if (App.one().receivedNotificationID.size() > 0) {
            // The keys are copied into a list first, so removing entries inside the flow does not
            // change the collection being iterated.
            List<String> msgIds = new ArrayList<>(App.one().receivedNotificationID.keySet());
            Disposable disposable = Flowable.fromIterable(msgIds)
                    .flatMap(new Function<String, Publisher<Integer>>() {
                        @Override
                        public Publisher<Integer> apply(String msgId) throws Throwable {
                            return LztDB.one().msgDao().getMessageById(msgId, App.one().currentUser.getPersonUuid())
                                    .flatMap(new Function<MessageEntity, Publisher<Integer>>() {
                                        @Override
                                        public Publisher<Integer> apply(MessageEntity message) throws Throwable {
                                            if (message.tlk.equalsIgnoreCase(tlk)) {
                                                Integer notificationId = App.one().receivedNotificationID.get(msgId);
                                                App.one().receivedNotificationID.remove(msgId);
                                                if (notificationId != null) {
                                                    return Flowable.just(notificationId);
                                                } else {
                                                    // -1 is a sentinel that the check in the subscriber
                                                    // removes. That check is integer > 0, so a
                                                    // notification id of 0 would be skipped too.
                                                    return Flowable.just(-1);
                                                }
                                            } else {
                                                return Flowable.just(-1);
                                            }
                                        }
                                    });
                        }
                    })
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Throwable {
                            if (integer != null && integer > 0) {
                                view.clearNotification(integer);
                            }
                        }
                    }, throwable -> {

                    });

            addSubscribe(disposable);

        }

    }

    @Override
    public void checkToDoTaskState(String taskId, String url) {

        TodoApi todoApi = HttpUtil.initService("https://10.203.203.1:7000", TodoApi.class, true);
        Disposable disposable = todoApi.checkTodoTaskStatus(taskId)
                .flatMap(new Function<ResponseBody, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(ResponseBody responseBody) throws Throwable {
                        // Any read or JSON failure is passed on as an error, so it is shown as a
                        // network error rather than as an already handled task.
                        try {
                            byte[] dst = new byte[responseBody.byteStream().available()];
                            responseBody.byteStream().read(dst);
                            String str = new String(dst);
                            JSONObject json = new JSONObject(str);
                            // getString throws when "data" is missing, which sends the flow to the
                            // network-error branch. For example, {"data":"running"} matches
                            // case-insensitively and opens the task.
                            String state = json.getString("data");
                            if ("RUNNING".equalsIgnoreCase(state)) {
                                return Flowable.just(true);
                            }
                        } catch (Exception e) {
                            throw e;
                        }
                        return Flowable.just(false);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean state) throws Throwable {
                        if (state) {
                            view.goToDoTask(url);
                        } else {
                            view.showWarnMsg("该待办已处理完毕");
                        }
                    }
                }, throwable -> {
                    view.showErrorMsg("网络异常，请稍后重试");
                });
        addSubscribe(disposable);
    }

    @Override
    public void sendOtherMessage(int type, String toId, String msgInfo) {
        MsgInfo msgInfoBean = MsgInfo.fromString(msgInfo);
        if (msgInfoBean.code == 5002 && !TextUtils.isEmpty(msgInfoBean.localPath)) {
            sendImgMsg(type, toId, msgInfoBean.localPath);
        }
        if (msgInfoBean.code == 5003 && !TextUtils.isEmpty(msgInfoBean.localPath)) {
            sendFileMsg(type, toId, msgInfoBean.localPath);
        }
    }

    @Override
    public void sendReadReceipt(int type, String targetId, String tlk) {
        if (App.one().currentUser == null) return;
        LztDB.one().msgDao().getTlkMaxSeq(tlk, App.one().currentUser.getPersonUuid())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Long maxSeq) throws Throwable {
                        // A missing or non-positive sequence becomes an error, so no receipt is
                        // sent and only the error message is logged.
                        if (maxSeq == null || maxSeq <= 0) throw new Throwable("getTlkMaxSeq error");
                        return Single.fromPublisher(ApiProxy.sendReadReceipt(type, targetId, maxSeq));
                    }
                })
                .compose(RxUtil.rxSingleHelper())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LztLogHelper.iTag("chat", "sendReadReceipt", aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LztLogHelper.eTag("chat", e.getMessage());
                    }
                });
    }

    @Override
    public void getPerson(String personId) {
        addSubscribe(
                ApiProxy.getUserInfoById(personId)
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe((person) -> {
                            view.showPerson(person);
                        })
        );
    }

    @Override
    public void getGroupInfo(String uuid) {

        addSubscribe(
                ApiProxy.getGroupInfoById(uuid)
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(
                                (g) -> view.showGroup(g)
                        )
        );
    }


    @Override
    public void loadChatMessages(String tlkId, String targetId) {
        LztLogHelper.printLog("ChatPresenter", "加载消息列表", tlkId);
        currentTlkId = tlkId;
        view.showLoading();
        updateMaxSeq(tlkId);
        Flowable<List<MessageEntity>> allMessages = LztDB.one().msgDao().loadTlkMessages(tlkId, App.one().currentUser.getPersonUuid(), 20);
        allMessages
                .flatMap(
                        new Function<List<MessageEntity>, Flowable<List<MsgInfo>>>() {
                            @Override
                            public Flowable<List<MsgInfo>> apply(List<MessageEntity> messageEntities) throws Throwable {
                                return convertMessage(messageEntities);
                            }
                        }
                )
                .take(1)
                .flatMap(
                        new Function<List<MsgInfo>, Publisher<List<MsgInfo>>>() {
                            @Override
                            public Publisher<List<MsgInfo>> apply(List<MsgInfo> msgInfos) throws Throwable {
                                for (MsgInfo msg : msgInfos) {
                                    // Entries whose sendState is 1 get progress 50 before display.
                                    // Every other entry keeps the progress left by _convert.
                                    if (msg.sendState == 1) {
                                        msg.progress = 50;
                                    }
                                }
                                return Flowable.just(msgInfos);
                            }
                        }
                )
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (msgs) -> {

                            LztLogHelper.printLog("ChatPresenter", "加载消息列表成功", msgs.size());
                            view.hideLoading();
                            view.onChatMsgLoad(msgs);
                        },
                        (e) -> {
                            // Loading is hidden on failure as well as on success, so the view does
                            // not stay in its loading state.
                            view.hideLoading();
                            LztLogHelper.printLog("ChatPresenter", "加载消息列表失败", e.getMessage(), e);

                        }
                );
    }

    @Override
    public void loadMore(String tlkId, long ts) {
        Flowable<List<MessageEntity>> allMessages = LztDB.one().msgDao().loadOldTlkMessages(tlkId, ts, App.one().currentUser.getPersonUuid(), 20);
        allMessages
                .flatMap(
                        new Function<List<MessageEntity>, Flowable<List<MsgInfo>>>() {
                            @Override
                            public Flowable<List<MsgInfo>> apply(List<MessageEntity> messageEntities) throws Throwable {
                                return convertMessage(messageEntities);
                            }
                        }
                )
                .take(1)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (msgs) -> {

                            LztLogHelper.printLog("ChatPresenter", "加载消息历史成功", msgs.size());
                            view.loadMore(msgs);
                        },
                        (e) -> {
                            // On failure the view still gets a loadMore callback, with an empty
                            // list.
                            view.loadMore(new ArrayList<>());
                            LztLogHelper.printLog("ChatPresenter", "加载消息历史失败", e.getMessage(), e);

                        }
                );
    }

    @Override
    public void forceUpdateGroupInfo(String groupId) {

        Disposable disposable = ApiProxy.updateGroupInfo(groupId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        (groupInfo) -> {
                            view.showGroup(groupInfo);
                        },
                        (e) -> {

                        }
                );
        addSubscribe(disposable);

    }

    @Override
    public void onVideoMeetingReceipt(String json) {
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json);
        Disposable disposable = videoMeetingApi.receipt(requestBody)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribe(
                        (map) -> {
                        },
                        (throwable) -> {
                            view.showErrorMsg("网络错误，视频会议回执提交失败。");
                        }
                );
        addSubscribe(disposable);
    }

    /**
     * Sorts the entities oldest first by ts, converts them one at a time with concatMap, drops
     * entries whose code is 99999, and collects the rest. concatMap builds each inner flow only
     * after the previous one completes, so the shared call fields in _msgDesc see messages in time
     * order. Empty input gives an empty list.
     */
    private Flowable<List<MsgInfo>> convertMessage(List<MessageEntity> messageEntities) {
        return Flowable.fromIterable(messageEntities)
                .sorted(new Comparator<MessageEntity>() {
                    @Override
                    public int compare(MessageEntity t0, MessageEntity t1) {
                        // Maps the sign of the timestamp difference to -1, 0 or 1. For example, ts
                        // 100 against 250 gives -150, which returns -1.
                        return t0.ts - t1.ts > 0 ? 1 : (t0.ts - t1.ts == 0 ? 0 : -1);
                    }
                })
                .concatMap(this::_convert)
                .filter(new Predicate<MsgInfo>() {
                    @Override
                    public boolean test(MsgInfo msgInfo) throws Throwable {
                        return !(msgInfo.code == 99999);
                    }
                })
                .toList()
                .toFlowable();
    }

    /**
     * Reads the last stored message of tlkId and raises _maxSeq to its seq, unless _maxSeq is
     * already higher. It writes the new value as maxReadSeq only when that last message came from
     * another device.
     */
    private void updateMaxSeq(final String tlkId) {
        if (TextUtils.isEmpty(tlkId)) return;
        Disposable disposable = LztDB.one().msgDao()
                .getLastTlkSessionMsg(tlkId, App.one().currentUser.getPersonUuid())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MessageEntity>() {
                    @Override
                    public void accept(MessageEntity messageEntity) throws Throwable {
                        // For example, with _maxSeq at 10 and a last message with seq 12 from
                        // another device, _maxSeq becomes 12 and maxReadSeq 12 is written. With
                        // _maxSeq at 15 the method stops here.
                        if (_maxSeq.get() > messageEntity.seq) return;
                        _maxSeq.set(Math.max(_maxSeq.intValue(), messageEntity.seq));
                        // A last message sent from this device, matched by case-insensitive devId,
                        // skips the config write.
                        if (messageEntity.fromDevid.equalsIgnoreCase(AppWebSocketManager.getInstance().devId()))
                            return;
                        DBProxy.changeTlkConfigProp(tlkId, "maxReadSeq", Long.valueOf(_maxSeq.get()))
                                .subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        LztLogHelper.iTag("chat", "changeTlkConfigProp onComplete");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LztLogHelper.iTag("chat", "changeTlkConfigProp onError = " + e.getMessage());
                                    }
                                });
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void updateChatInfo(String groupId) {
        addSubscribe(ApiProxy.getGroupInfoById(groupId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe((groupInfo) -> {
                    view.showGroup(groupInfo);
                }));
    }

    /**
     * Copies the entity's plain fields into a new MsgInfo. The description map adds the message
     * text and the call fields, and the sender's UserBean adds the name, person id and picture.
     * zipWith emits only when both sources emit, so a failed description or user lookup fails this
     * message.
     */
    private Flowable<MsgInfo> _convert(MessageEntity messageEntity) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.dateTime = StringUtils.formatTlkTime(messageEntity.ts);
        msgInfo.code = messageEntity.code;
        msgInfo.ts = messageEntity.ts;
        msgInfo.msgId = messageEntity.id;
        msgInfo.isMe = messageEntity.fromUid.equalsIgnoreCase(App.one().currentUser.getPersonUuid());
        msgInfo.localPath = messageEntity.localPath;
        msgInfo.sendState = messageEntity.sendState;
        msgInfo.toUid = messageEntity.toUid;
        msgInfo.tlk = messageEntity.tlk;
        msgInfo.type = messageEntity.type;
        return Flowable.just(msgInfo)
                .zipWith(_msgDesc(messageEntity), new BiFunction<MsgInfo, HashMap<String, Object>, MsgInfo>() {
                    @Override
                    public MsgInfo apply(MsgInfo tlkInfo, HashMap<String, Object> msgBody) throws Throwable {

                        String msg = ((String) msgBody.get("msg"));
                        tlkInfo.message = msg;
                        Integer callType = (Integer) msgBody.get("callType");
                        if (callType != null) {
                            tlkInfo.callType = callType;
                        }
                        Integer callReplayType = (Integer) msgBody.get("callReplayType");
                        if (callReplayType != null) {
                            tlkInfo.callReplayType = callReplayType;
                        }
                        return tlkInfo;
                    }
                })
                .zipWith(ApiProxy.getUserInfoById(messageEntity.fromUid), new BiFunction<MsgInfo, UserBean, MsgInfo>() {
                    @Override
                    public MsgInfo apply(MsgInfo msgInfo, UserBean userBean) throws Throwable {
                        // The sender name is set only for type 1 messages. For any other type
                        // userName is null.
                        msgInfo.userName = messageEntity.type == 1 ? StringUtils.nickyOrName(userBean.getPersonUuid(), userBean.getPersonName()) : null;
                        msgInfo.personId = messageEntity.fromUid;
                        msgInfo.picUri = userBean.getProfilePicture();
                        return msgInfo;
                    }
                })
                .doOnNext(msgInfo1 -> {
                    // For type 1 messages from other users, the group's member nickname can
                    // replace the sender name.
                    if (msgInfo1.isMe || messageEntity.type != 1)
                        return;
                    // This group lookup is subscribed separately, and the outer emission does not
                    // wait for it to finish.
                    ApiProxy.getGroupInfoById(messageEntity.toUid)
                            .doOnNext(new Consumer<GroupInfo>() {
                                @Override
                                public void accept(GroupInfo groupInfo) throws Throwable {
                                    // mprops is JSON keyed by person id. When the sender's entry
                                    // has a "nickName", that value replaces userName.
                                    HashMap mpProps = new Gson().fromJson(groupInfo.mprops, HashMap.class);
                                    Map myConfig = mpProps == null ? null : ConvertUtils.toMap(mpProps.get(messageEntity.fromUid));
                                    if (myConfig != null && myConfig.containsKey("nickName")) {
                                        msgInfo1.userName = ConvertUtils.toString(myConfig.get("nickName"), "");
                                    }
                                }
                            })
                            .subscribe();
                });

    }


    /**
     * Builds the display text for a message from its code. It fills the sender placeholder,
     * replaces the member-name and inviter markers, and returns a map with "msg". Codes 6000 to
     * 6999 also carry "callType", and 6002 also carries "callReplayType".
     */
    private Flowable<HashMap<String, Object>> _msgDesc(MessageEntity message) {

        // placeholder replaced by the sender's name below
        String me_credit = "%1$s";

        Map body = new Gson().fromJson(message.body, Map.class);

        String msg = "";
        Flowable<String> msgDescription = null;

        switch (message.code) {
            case 5001: { // 文本消息
                // Text messages take body "text", defaulting to an empty string, and skip the
                // generic msg path through msgDescription.
                String tempText = ConvertUtils.toString(body.get("text"), "");
                msgDescription = Flowable.just(tempText);
                break;
            }
            case 5002: {
                // Codes 5002, 5003, 5005, 5006 and 5007 pass the raw body JSON through as the
                // message, using "{}" when the body is null.
                msg = message.body != null ? message.body : "{}";
                break;
            }
            case 5003: {
                msg = message.body != null ? message.body : "{}";
                break;
            }
            case 5004: { // 撤回消息
                msg = me_credit + "撤回了一条消息";
                break;
            }
            case 5005: {
                msg = message.body != null ? message.body : "{}";
                break;
            }
            case 5006: {
                msg = message.body != null ? message.body : "{}";
                break;
            }
            case 5007: {
                msg = message.body != null ? message.body : "{}";
                break;
            }
            case 3001: { // 邀请群成员加入群聊
                // The literal "_catMemberNames(body)" is a marker. It is replaced later by a plain
                // replace with the joined member names, so it must match the literal used there
                // exactly.
                msg = me_credit + "邀请群成员_catMemberNames(body)加入群聊";
                break;
            }
            case 3002: { // 移除群成员
                msg = me_credit + "将群成员_catMemberNames(body)移出群聊";
                break;
            }
            case 3003: { // 修改群属性
                // A non-empty name takes precedence. The announcement is used only when name is
                // empty, and with neither set msg stays empty.
                String name = ConvertUtils.toString(body.get("name"));
                String announcement = ConvertUtils.toString(body.get("announcement"));
                if (!TextUtils.isEmpty(name)) {
                    msg = me_credit + "将群名称修改为:" + name;
                    break;
                }
                if (!TextUtils.isEmpty(announcement)) {
                    msg = me_credit + "将群公告修改为:" + announcement;
                    break;
                }
                break;
            }
            case 3004: {
                // Codes 3004 and 4002 produce an empty description.
                break;
            }
            case 3005: { // 退出群聊
                msg = me_credit + "退出群聊";
                break;
            }
            case 3006: { // 解散该群聊
                msg = me_credit + "解散该群聊";
                break;
            }
            case 3007: { // 通过二维码加入群聊
                msg = me_credit + "通过_catInviterName(body)的二维码加入群聊";
                break;
            }
            case 6001: {

                Map callBody = ConvertUtils.toMap(message.body);
                // This writes the presenter-wide callType and callTypeStr fields. Later 6003 and
                // 6004 messages read whatever the most recently converted 6001 message left here;
                // the map built at the end takes a copy made for this message. Before any 6001,
                // the word is the empty string and callType is 0.
                callType = ConvertUtils.toInt(callBody.get("callType"));
                callTypeStr = callType == 0 ? "语音" : "视频";
                msg = callTypeStr + "呼叫";

                break;
            }
            case 6002: {
                Map callBody = ConvertUtils.toMap(message.body);
                // replyType 0, 1 and 2 each pick a text depending on whether the current user sent
                // the reply. Any other value leaves msg empty. The result is stored in a shared
                // field and copied for this message before the result map is built.
                callReplayType = ConvertUtils.toInt(callBody.get("replyType"));
                boolean isMe = message.fromUid.equalsIgnoreCase(App.one().currentUser.getPersonUuid());
                if (callReplayType == 0) {
                    msg = isMe ? "已接通" : "对方已接通";
                } else if (callReplayType == 1) {
                    msg = isMe ? "已拒绝" : "对方已拒绝";

                } else if (callReplayType == 2) {
                    msg = isMe ? "已取消" : "对方忙";
                }
                break;
            }
            case 6003: {

                msg = callTypeStr + "通话取消";

                break;
            }
            case 6004: {

                msg = callTypeStr + "通话结束";

                break;
            }
            case 4002: {
                msg = "";
                break;
            }
            default: {
                // Any unlisted code shows the upgrade notice and logs the whole entity.
                msg = "当前版本不支持此消息类型，请升级应用。";
                LztLogHelper.iTag("Chat", "收到了未知类型的消息：" + message);
                break;
            }
        }

        // Codes other than 5001 use msg as their description.
        if (msgDescription == null) msgDescription = Flowable.just(msg);
        final int msgCallType = callType;
        final int msgReplayType = callReplayType;
        // First zip: resolves the sender and fills the placeholder. For 5004 the name is followed
        // by a space. For other codes it is the nickname-or-name plus ":" on type 1 messages and
        // empty on other types. When the sender is the current user, the name is replaced by the
        // fixed word for "you", with no space or colon. For example, a 5004 from Ann gives "Ann "
        // followed by the rollback text.
        return ApiProxy.getUserInfoById(message.fromUid).zipWith(
                msgDescription,
                new BiFunction<UserBean, String, String>() {
                    @Override
                    public String apply(UserBean tratestEntity, String s) throws Throwable {
                        String tratestName;
                        if (message.code == 5004) {
                            tratestName = StringUtils.nickyOrName(tratestEntity.getPersonUuid(), tratestEntity.getPersonName()) + " ";
                        } else {
                            tratestName = message.type == 1 ? StringUtils.nickyOrName(tratestEntity.getPersonUuid(), tratestEntity.getPersonName()) : "";
                            tratestName = tratestName.isEmpty() ? "" : tratestName + ":";
                        }

                        if (Objects.equals(tratestEntity.getPersonUuid(), App.one().currentUser.getPersonUuid()))
                            tratestName = "您";

                        if (s.contains("%1$s")) {
                            return s.replace("%1$s", tratestName);
                        }
                        return s;
                    }
                }
        ).zipWith(
                _catMemberNames(body),
                new BiFunction<String, String, String>() {
                    @Override
                    public String apply(String tempMsg, String names) {
                        return tempMsg.replace("_catMemberNames(body)", names);
                    }
                }
        ).zipWith(
                _catInviterName(body),
                new BiFunction<String, String, String>() {
                    @Override
                    public String apply(String s, String name) throws Throwable {
                        return s.replace("_catInviterName(body)", name);
                    }
                }
        ).flatMap(new Function<String, Publisher<HashMap<String, Object>>>() {
            @Override
            public Publisher<HashMap<String, Object>> apply(String s) throws Throwable {

                HashMap<String, Object> result = new HashMap<>();
                result.put("msg", s);

                // Integer division puts 6000 to 6999 in the call group. For example, 6003 / 1000
                // gives 6, so its map carries callType.
                if (message.code / 1000 == 6) {
                    result.put("callType", msgCallType);
                    if (message.code == 6002) {
                        result.put("callReplayType", msgReplayType);
                    }
                }


                return Flowable.just(result);
            }
        });

    }


    /**
     * 获取群成员名称列表，按照"、"分割，
     */
    private Flowable<String> _catMemberNames(Map body) {
        if (body == null || body.isEmpty()) return Flowable.just("");

        StringBuffer names = new StringBuffer();
        if (body.get("members") instanceof List) {
            List<String> members = (List<String>) body.get("members");
            return Flowable.fromIterable(members)
                    .flatMap(new Function<String, Publisher<? extends String>>() {
                        @Override
                        public Publisher<? extends String> apply(String id) throws Throwable {
                            return ApiProxy.getUserInfoById(id).flatMap(new Function<UserBean, Publisher<? extends String>>() {
                                @Override
                                public Publisher<? extends String> apply(UserBean userBean) throws Throwable {
                                    return Flowable.just(userBean.getPersonName());
                                }
                            });
                        }
                    })
                    .toList()
                    .toFlowable()
                    .flatMap(new Function<List<String>, Publisher<? extends String>>() {
                        @Override
                        public Publisher<? extends String> apply(List<String> strings) throws Throwable {
                            return Flowable.just(com.xuexiang.xutil.common.StringUtils.concatSpiltWith("、", strings.toArray()));
                        }
                    });
        }
        return Flowable.just(names.toString());
    }


    /**
     * 获取邀请人名
     */
    private Flowable<String> _catInviterName(Map body) {
        StringBuffer names = new StringBuffer();
        if (body == null || body.get("inviter") == null)
            return Flowable.just(names.toString());

        return Flowable.just(body)
                .flatMap(new Function<Map, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(Map map) throws Throwable {
                        String inviterId = ConvertUtils.toString(((Map) map.get("inviter")).get("uid"));
                        return ApiProxy.getUserInfoById(inviterId).flatMap(new Function<UserBean, Publisher<? extends String>>() {
                            @Override
                            public Publisher<? extends String> apply(UserBean userBean) throws Throwable {
                                return Flowable.just(userBean.getPersonName());
                            }
                        });
                    }
                });
    }

    @Override
    public void attachView(IChatView view) {
        super.attachView(view);
        ChatManager.getInstance().addOnReceiveMessageListener(this);
        ChatManager.getInstance().addOnReceiveRollBackMessageListener(this);
        ChatManager.getInstance().setSendMessageListener(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        ChatManager.getInstance().removeOnReceiveMessageListener(this);
        ChatManager.getInstance().removeOnReceiveRollBackMessageListener(this);
        // The send listener is cleared by setting null rather than by removing this instance.
        ChatManager.getInstance().setSendMessageListener(null);
    }

    @Override
    public void onReceiveMessage(List<MessageEntity> messages, boolean hasMore) {
        handleReceiveMessage(messages);
    }

    /**
     * Keeps only messages for the open conversation with flag 0 and code above 3000, excluding
     * 3004, 3005 and 4000 to 4999. For example, 5001 passes, while 4004, 3005 and 2001 are
     * dropped. The rest are sorted oldest first, converted in order, and delivered as one list. An
     * empty result still reaches the view as an empty list, and errors are dropped.
     */
    private synchronized void handleReceiveMessage(List<MessageEntity> messages) {
        Flowable.fromIterable(messages)
                .filter(new Predicate<MessageEntity>() {
                    @Override
                    public boolean test(MessageEntity message) throws Throwable {
                        return message.tlk.equalsIgnoreCase(currentTlkId)
                                && message.flag == 0
                                && message.code > 3000
                                && message.code != 3005
                                && message.code != 3004
                                && ((message.code < 4000 || message.code > 4999));
                    }
                })
                .sorted(new Comparator<MessageEntity>() {
                    @Override
                    public int compare(MessageEntity t0, MessageEntity t1) {
                        return t0.ts - t1.ts > 0 ? 1 : (t0.ts - t1.ts == 0 ? 0 : -1);
                    }
                })
                .concatMap(
                        new Function<MessageEntity, Publisher<MsgInfo>>() {
                            @Override
                            public Publisher<MsgInfo> apply(MessageEntity messageEntity) throws Throwable {
                                return _convert(messageEntity);
                            }
                        }
                )
                .toList()
                .toFlowable()
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        new Consumer<List<MsgInfo>>() {
                            @Override
                            public void accept(List<MsgInfo> msgInfos) throws Throwable {
                                view.receiveMessage(msgInfos);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {

                            }
                        }
                );
    }

    @Override
    public void onReceiveRollBackMessage(MessageEntity message) {
        handleRollBackMessage(message);
    }

    /**
     * For 5004 it emits the rolled-back id from body "id" when that id is non-empty and a view is
     * attached. For 4004 with type "delMsg" it emits body "msgId". Any other case returns null,
     * which RxJava reports as an error, and the empty error consumer then drops it, so the view is
     * not called.
     */
    private synchronized void handleRollBackMessage(MessageEntity message) {
        Flowable.just(message)
                .flatMap(new Function<MessageEntity, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(MessageEntity message) throws Throwable {

                        //撤回消息msgId
                        if (message.code == 5004) {
                            String rollBackId = ConvertUtils.toString(new Gson().fromJson(message.body, Map.class).get("id"), "");
                            if (!TextUtils.isEmpty(rollBackId) && view != null) {
                                return Flowable.just(rollBackId);
                            }
                        }

                        //撤回
                        if (message.code == 4004) {
                            String type = ConvertUtils.toString((ConvertUtils.toMap(message.body)).get("type"), "");
                            if ("delMsg".equalsIgnoreCase(type)) {
                                String msgId = ConvertUtils.toString((ConvertUtils.toMap(message.body)).get("msgId"));
                                return Flowable.just(msgId);
                            }
                        }
                        return null;
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        view.receiveRollBackMsg(s);
                    }
                }, throwable -> {

                });
    }

    @Override
    public void onSending(MessageEntity message) {
        Flowable.just(message)
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<MessageEntity>() {
                    @Override
                    public void accept(MessageEntity message) throws Throwable {
                        view.sendingMessage(message.id);
                    }
                }, throwable -> {

                });
    }
}
