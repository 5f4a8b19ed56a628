/*
 * Runs one chat screen: it loads pages of stored messages from the local database, turns each
 * MessageEntity into a display MsgInfo (text, sender name, avatar, call fields) and hands the
 * results to the attached ChatView. attachView registers the presenter with ChatManager for
 * incoming messages, rolled-back messages and send progress, and detachView removes those hooks.
 * Outgoing actions (text, image, file, audio, links, calls, recall, read receipts) go through
 * ApiProxy or the HTTP clients held in fields, and each result is mapped to a view callback.
 * buildMsgContent writes the shared fields callType, callTypeText and lastReplyType, so the text
 * built for 6003/6004 messages depends on the last 6001 message this presenter built.
 */
package app.presenter;

import ui.mvp.MainPresenter;
import android.text.TextUtils;

import app.data.db.ChatConfigLogic;
import app.chat.ChatView;
import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.ObjectConverter;
import app.util2.Timeouts;
import app.util2.WebSocketManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.TodoApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.api.VideoMeetingApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.Meeting;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.RollBackMsgBean;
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
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.annotations.NonNull;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class ChatPresenter extends app.chat.ChatPresenter implements OnReceiveMessageListener, OnReceiveRollBackMessageListener, SendMessageListener {
    /**
     * HTTP clients built once per presenter: useInfoApi creates the meeting room and messageApi
     * posts the call in forwardMessages, and videoMeetingApi posts receipts in sendFile.
     */
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    public MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    public VideoMeetingApi videoMeetingApi = HttpUtil.initService("https://10.203.203.1:7080", VideoMeetingApi.class);

    /**
     * Set by saveDraft. notifyReceivedMessages passes only messages whose tlk equals this value,
     * ignoring case. While it is still null, equalsIgnoreCase(null) is false, so no incoming
     * message reaches the view.
     */
    public String currentTlk;

    /**
     * Written by buildMsgContent for every 6002 message it builds. It is read for that message
     * right after the switch runs.
     */
    public int lastReplyType;

    @Override
    public void attachView(ChatView view) {
        // The base attach runs first, so view is in place before ChatManager can call back into
        // this presenter.
        super.attachView(view);
        ChatManager.getInstance().addOnReceiveMessageListener(this);
        ChatManager.getInstance().addOnReceiveRollBackMessageListener(this);
        ChatManager.getInstance().setSendMessageListener(this);
    }

    @Override
    public void detachView() {
        // Undoes each registration made in attachView. Passing null clears whatever send listener
        // is set at that moment.
        super.detachView();
        ChatManager.getInstance().removeOnReceiveMessageListener(this);
        ChatManager.getInstance().removeOnReceiveRollBackMessageListener(this);
        ChatManager
                .getInstance().setSendMessageListener(null);
    }

    public ChatPresenter() {
    }

    /**
     * Opens a conversation: it stores tlk as currentTlk, starts tracking the newest seq, then
     * reads the 20 most recent messages owned by the current user, converts them with loadMsgInfos
     * and delivers one list to onChatMsgLoaded.
     */
    @Override
    public void saveDraft(String tlk, String draft) {
        LogHelper.logTrace("ChatPresenter", "加载消息列表", tlk);
        currentTlk = tlk;
        // Runs as its own subscription, separate from the load below, so the read seq is recorded
        // even if the message load fails.
        updateMaxReadSeq(tlk);
        //加载消息
        LztDB.getInstance().groupInfoDao().observeRecentMessages(tlk, AppState.getInstance().user.getPersonUuid(), 20)
                .flatMap(new Function<List<MessageEntity>, Flowable<List<MsgInfo>>>() {
                    @Override
                    public Flowable<List<MsgInfo>> apply(List<MessageEntity> messageEntities) throws Throwable {
                        return loadMsgInfos(messageEntities);
                    }
                }).take(1).flatMap(new Function<List<MsgInfo>, Publisher<List<MsgInfo>>>() {
                    @Override
                    public Publisher<List<MsgInfo>> apply(List<MsgInfo> msgInfos) throws Throwable {
                        for (MsgInfo msgInfo : msgInfos) {
                            // Messages in send state 1 are shown with a progress value of 50.
                            if (msgInfo.sendState == 1) {
                                msgInfo.progress = 50;
                            }
                        }
                        return Flowable.just(msgInfos);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onChatMsgLoaded, this::onChatMsgLoadError);
    }

    @Override
    public void sendTextMessage(String toUid) {
        // Looks up the user with id toUid and shows the profile with view.showPerson. Any failure
        // shows the generic network error.
        addSubscribe(ApiProxy.getUserInfoById(toUid)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onUserInfoLoaded, this::onNetworkError));
    }

    @Override
    public void loadHistory(String fileurl) {
        // Fetches the group whose id is passed in and shows it with view.showGroup.
        addSubscribe(ApiProxy.getGroupInfoById(fileurl)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onGroupInfoLoaded, this::onNetworkError));

    }


    private void onGroupInfoLoaded(GroupInfo groupInfo) throws Throwable {
        view.showGroup(groupInfo);
    }

    //检查待办状态，未处理时打开待办
    @Override
    public void forwardMessage(String id, String taskUrl) {
        TodoApi todoApi = HttpUtil.initService("https://10.203.203.1:7000", TodoApi.class, true);
        addSubscribe(todoApi.checkTodoTaskStatus(id)
                .flatMap(new Function<ResponseBody, Publisher<Boolean>>() {

                    @Override
                    public Publisher<Boolean> apply(ResponseBody responseBody) throws Throwable {
                        String data;
                        try {
                            // Reading the body and parsing it share one try, so a read failure,
                            // invalid JSON or a missing "data" key all become a stream error. That
                            // error goes to onNetworkError, not to the warning.
                            data = responseBody.string();
                            JSONObject jsonObject = new JSONObject(data);
                            if ("RUNNING".equalsIgnoreCase(jsonObject.getString("data"))) {
                                return Flowable.just(true);
                            }
                        } catch (Exception e) {
                            return Flowable.error(e);
                        }
                        return Flowable.just(false);
                    }

                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        view.goToDoTask(taskUrl);
                    } else {
                        view.showWarnMsg("该待办已处理完毕");
                    }
                }, this::onNetworkError));
    }

    /**
     * Shared error handler for the lookups above. It discards the throwable and shows only the
     * generic network message.
     */
    private void onNetworkError(Throwable throwable) throws Throwable {
        view.showErrorMsg("网络异常，请稍后重试");
    }


    //清除会话对应的通知
    @Override
    public void deleteMessage(String _tlk) {
        //消息主页未读数角标
        if(AppState.getInstance().counters.size()>0) {
            // The key set is copied into a new list because the stream below removes keys from
            // counters while iterating. For each conversation that has a counter, it watches that
            // conversation's latest message. Only the entry whose message tlk matches _tlk emits
            // its count and is removed; every other entry emits -1. Example: counters {A:3, B:1}
            // and _tlk "A" give 3 (A is removed) and -1, so clearNotification(3) is called once.
            addSubscribe(Flowable.fromIterable(new ArrayList<>(AppState.getInstance().counters.keySet()))
                    .flatMap(new Function<String, Publisher<Integer>>() {
                        @Override
                        public Publisher<Integer> apply(String tlk) throws Throwable {
                            //返回最后一条消息
                            return LztDB.getInstance().groupInfoDao().observeLatestMessage(tlk, AppState.getInstance().user.getPersonUuid()).flatMap(new Function<MessageEntity, Publisher<Integer>>() {
                                @Override
                                public Publisher<Integer> apply(MessageEntity messageEntity) throws Throwable {
                                    if (messageEntity.tlk.equalsIgnoreCase(_tlk)) {
                                        Integer unreadmsgCount = AppState.getInstance().counters.get(tlk);
                                        AppState.getInstance().counters.remove(tlk);
                                        // A later emission for the same conversation finds its
                                        // counter already removed, gets null and yields -1. The
                                        // filter below then drops it.
                                        if (unreadmsgCount != null)
                                            return Flowable.just(unreadmsgCount);
                                        else
                                            return Flowable.just(-1);
                                    } else {
                                        return Flowable.just(-1);
                                    }
                                }
                            });
                        }
                    })
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(unreadCount -> {

                        // Only positive counts clear notifications, so the -1 markers and zero
                        // counts are ignored.
                        if (unreadCount != null && unreadCount > 0) {
                            view.clearNotification(unreadCount);
                        }
                    }, this::onUnreadCountError));
        }
    }

    /**
     * Errors from the unread-count stream are dropped, and the counters stay as they were.
     */
    private void onUnreadCountError(Throwable throwable) throws Throwable {

    }

    //删除本地消息
    @Override
    public void recallMessage(String id) {
        // Calls markMessageRead on the DAO for this message id and the current user. The
        // Completable is started here and nothing waits on its result.
        LogHelper.logTrace("ChatPresenter", "delMsg");
        LztDB.getInstance().groupInfoDao().markMessageRead(id, AppState.getInstance().user.getPersonUuid()).
                compose(RxUtil.rxCompletableHelper()).subscribe();
    }

    /**
     * 更新群信息
     */
    @Override
    public void markRead(String from) {
        // Asks ApiProxy.updateGroupInfo for the group and shows the returned GroupInfo. Errors are
        // dropped silently by onUpdateGroupError.
        addSubscribe(ApiProxy.updateGroupInfo(from)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onGroupInfoUpdated, this::onUpdateGroupError));
    }

    private void onUpdateGroupError(Throwable throwable) throws Throwable {

    }

    private void onGroupInfoUpdated(GroupInfo groupInfo) throws Throwable {
        view.showGroup(groupInfo);
    }


    //私有方法-> 聊天记录变化的处理
    private void onChatMsgLoaded(List<MsgInfo> list) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "加载消息列表成功", list.size());
        // Hides the loading indicator before handing over the first page of messages.
        view.hideLoading();
        view.onChatMsgLoad(list);
    }

    private void onChatMsgLoadError(Throwable throwable) throws Throwable {
        view.hideLoading();
        LogHelper.logTrace("ChatPresenter", "加载消息列表失败", throwable.getMessage(), throwable);
    }
    //获取历史->回调函数
    private void onHistoryLoaded(List<MsgInfo> list) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "加载消息历史成功", list.size());
        view.loadMore(list);
    }

    private void onHistoryLoadError(Throwable throwable) throws Throwable {
        // An empty list is still passed to loadMore, so the view gets its load-more callback even
        // when the query fails.
        view.loadMore(new ArrayList<>());
        LogHelper.logTrace("ChatPresenter", "加载消息历史失败", throwable.getMessage(), throwable);
    }

    @Override
    public void loadMessagesBefore(String tlk, long seq) {
        // Loads up to 20 messages older than seq for this conversation and user. They go through
        // the same conversion and the same single-snapshot take(1) as saveDraft, and the result is
        // appended with loadMore.
        LztDB.getInstance()
                .groupInfoDao()
                .observeMessagesBefore(tlk, seq, AppState.getInstance().user.getPersonUuid(), 20)
                .flatMap(new Function<List<MessageEntity>, Flowable<List<MsgInfo>>>() {
                    @Override
                    public Flowable<List<MsgInfo>> apply(List<MessageEntity> messageEntities) throws Throwable {
                        return loadMsgInfos(messageEntities);
                    }

                }).take(1).compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onHistoryLoaded, this::onHistoryLoadError);
    }

    @Override
    public void forwardMessages(List<String> uids, int requestType, String from, int code) {
        // Starts a voice or video call. A call is refused when less than Timeouts.shortTimeout ms
        // have passed since the last accepted one. For example, a call at lastCallTime +
        // shortTimeout - 1 only shows the warning, and one at lastCallTime + shortTimeout goes
        // ahead. lastCallTime is updated only for accepted calls.
        long callTime = System.currentTimeMillis();
        if (callTime - lastCallTime < Timeouts.shortTimeout) {
            view.showWarnMsg("呼叫过于频繁，请稍等再发起");
            return;
        }
        lastCallTime = callTime;
        view.showLoading();
        // Request envelope: a fresh uuid as id, the caller's params under "from", the target under
        // "to.uid", type = code and code 6001. Its "body" is added once the meeting room exists.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", DisplayFormatUtil.generateUuid());
        // this device's own call: its echo may come back before the copy below is stored
        ApiProxy.OWN_CALLS.add(jsonObject.get("id").getAsString());
        jsonObject.add("from", AppState.getInstance().buildRequestParams());
        JsonObject toParms = new JsonObject();
        {
            toParms.addProperty("uid", from);
            jsonObject.add("to", toParms);
        }
        jsonObject.addProperty("type", code);
        jsonObject.addProperty("code", 6001);
        JsonArray members = new JsonArray();
        for (String uid : uids) {
            members.add(uid);
        }
        // A one-element array lets the anonymous function store the meeting number and the final
        // subscriber read it, because captured locals must be effectively final.
        final String[] meetingId = {""};
        addSubscribe(useInfoApi.createMeeting("通话").flatMap(new Function<BaseResponse<Meeting>, Flowable<BaseResponse<HashMap<String, Object>>>>() {
            @Override
            public Flowable<BaseResponse<HashMap<String, Object>>> apply(BaseResponse<Meeting> meetingBaseResponse) throws Throwable {
                Meeting meetInfo = meetingBaseResponse.getData();
                LogHelper.logVerbose("", "创建会议室号" + meetInfo.getMeetingNumber());
                JsonObject body = new JsonObject();
                body.addProperty("meetingId", meetInfo.getMeetingNumber());
                meetingId[0] = meetInfo.getMeetingNumber();
                body.add("members", members);
                body.addProperty("callType", requestType);
                // The body is added to the shared envelope before meetingCall is posted. The
                // doOnNext below reads jsonObject.get("body") to store the same body locally, so
                // this step has to come first.
                jsonObject.add("body", body);
                return messageApi.meetingCall(jsonObject);
            }
        }).compose(RxUtil.rxFlowableHelper())
                .doOnNext(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                        HashMap<String, Object> data = hashMapBaseResponse.getData();
                        String tlk = ObjectConverter.toText(data.get("tlk"), "");
                        long seq = ObjectConverter.toLong(data.get("seq"), -1L);
                        // The local copy is stored only when the server returns a non-empty tlk
                        // and a positive seq. Otherwise the flow still goes on to the meeting
                        // screen, but no 6001 record is written.
                        if (!tlk.isEmpty() && seq > 0) {
                            MessageEntity message = new MessageEntity();
                            message.toUid = from;
                            message.code = 6001;
                            message.body = ObjectConverter.toText(jsonObject.get("body"));
                            message.seq = seq;
                            message.tlk = tlk;
                            message.fromUid = AppState.getInstance().user.getPersonUuid();
                            message.fromDevid = WebSocketManager.getInstance().getDeviceId();
                            message.type = code;
                            message.id = jsonObject.getAsJsonPrimitive("id").getAsString();
                            message.ts = ObjectConverter.toLong(data.get("ts"));
                            message.syncKey = ObjectConverter.toLong(data.get("synckey"));
                            message.ownerId = AppState.getInstance().user.getPersonUuid();
                            LztDB.getInstance()
                                    .groupInfoDao()
                                    .insertMessage(message)
                                    .compose(RxUtil.rxCompletableHelper())
                                    .subscribe();
                            // Records this seq as the conversation's maxReadSeq in the chat
                            // config.
                            ChatConfigLogic.setConfigProp(message.tlk, "maxReadSeq", seq).subscribe();
                            ChatHandleMessageLogic.getInstance().handleMsg6001(message, true);
                            // Passes the stored message to ChatManager as a one-item list with
                            // broad false. When the open conversation matches, it reaches this
                            // presenter's onReceiveMessage.
                            ChatManager.getInstance().onReceiveMessage(Collections.singletonList(message), false);
                        }
                    }
                })
                .flatMap(new Function<BaseResponse<HashMap<String, Object>>, Flowable<List<UserBean>>>() {
                    @Override
                    public Flowable<List<UserBean>> apply(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                        // The uids are resolved only after meetingCall succeeds, and loadUserInfos
                        // merges the lookups, so the list can come back in a different order from
                        // uids.
                        return loadUserInfos(uids);
                    }
                })
                .subscribe(userBeanList -> {
                    gotoMeetingActivity(requestType, code, from, meetingId, userBeanList);
                }, ChatPresenter.this::onMeetingCallError));
    }

    private void onMeetingCallError(Throwable throwable) throws Throwable {
        // lastCallTime was already set, so a failed call still blocks a new attempt for
        // shortTimeout ms.
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    private void gotoMeetingActivity(int requestType, int code, String from, String[] meetingId, List<UserBean> userBeanList) throws Throwable {
        // meetingId[0] is always filled by this point, because this path is reached only after the
        // createMeeting step has run.
        view.gotoMeetingAvtivity(userBeanList, requestType, code, from, meetingId[0]);
    }

    public final Flowable<List<UserBean>> loadUserInfos(List<String> uids) {
        // Emits one list of profiles, one per uid lookup. flatMap merges the lookups, so the list
        // follows completion order, not the order of uids. An empty uids list gives an empty list,
        // and a failed lookup fails the whole list.
        return Flowable.fromIterable(uids)
                .flatMap(new Function<String, Publisher<? extends UserBean>>() {
                    @Override
                    public Publisher<? extends UserBean> apply(String uid) throws Throwable {
                        return ApiProxy.getUserInfoById(uid)
                                .flatMap(new Function<UserBean, Publisher<? extends UserBean>>() {
                                    @Override
                                    public Publisher<? extends UserBean> apply(UserBean userBean) throws Throwable {
                                        return Flowable.just(userBean);
                                    }
                                });
                    }
                })
                .toList()
                .toFlowable();
    }


    @Override
    public void sendCard(int code, String from, String cardMsgJson) {
        LogHelper.logTrace("ChatPresenter", "sendFileMsg");
        // Sends the card JSON through ApiProxy.sendFileMsg. The Boolean result goes to a no-op
        // handler, and errors are only logged.
        ApiProxy.sendFileMsg(code, from, cardMsgJson)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(aBoolean -> {
                    onSendFileSuccess(aBoolean);
                }, ChatPresenter::onSendFileMsgError);
    }


    private void onSendFileSuccess(Boolean aBoolean) throws Throwable {

    }

    private static void onSendFileMsgError(Throwable throwable) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "sendFileMsg error", throwable.getMessage(), throwable);
    }

    @Override
    public void sendEmoji(int code, String from, String emojiJson) {
        LogHelper.logTrace("ChatPresenter", "sendImgMsg");

        // Sends emojiJson through ApiProxy.sendImgMsg. Success is ignored and errors are only
        // logged.
        ApiProxy.sendImgMsg(code, from, emojiJson)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onSendImgSuccess, ChatPresenter::onSendImgError);
    }


    private void onSendImgSuccess(Boolean aBoolean) throws Throwable {

    }

    private static void onSendImgError(Throwable throwable) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "sendImgMsg error", throwable.getMessage(), throwable);
    }

    @Override
    public void sendLink(int code, String from, String linkJson) {
        // Dispatches on the code parsed from linkJson. 5002 with a localPath goes to sendEmoji and
        // 5003 with a localPath goes to sendCard, each with the localPath as the payload. Any
        // other code, or an empty localPath, sends nothing.
        MsgInfo msg = MsgInfo.fromString(linkJson);
        if (msg.code == 5002 && !TextUtils.isEmpty(msg.localPath)) {
            sendEmoji(code, from, msg.localPath);
        }
        if (msg.code == 5003 && !TextUtils.isEmpty(msg.localPath)) {
            sendCard(code, from, msg.localPath);
        }
    }


    @Override
    public void sendVideo(int code, String from, String messageId) {
        // Sends a read receipt. With no logged-in user it returns at once, before any database
        // call that needs the person id.
        if (AppState.getInstance().user == null)
            return;
        // The highest seq stored under messageId for this user decides the receipt.
        // sendReadReceiptForSeq turns a missing or non-positive value into an error, which ends up
        // logged as a warning in onError.
        LztDB.getInstance().groupInfoDao().findMaxSeq(messageId, AppState.getInstance().user.getPersonUuid())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(msgSeq -> sendReadReceiptForSeq(code, from, msgSeq))
                .compose(RxUtil.rxSingleHelper())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull Boolean success) {
                        LogHelper.logVerbose("chat", "sendReadReceipt", success);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogHelper.logWarn("chat", e.getMessage());
                    }
                });

    }

    //序号无效时报错，否则发送已读回执
    public static SingleSource<Boolean> sendReadReceiptForSeq(int code, String from, Long msgSeq) throws Throwable {
        // Example: a seq of null or 0 throws and no request is made. A seq of 42 posts a receipt
        // for 42. Because Single.fromPublisher is used, the publisher must emit exactly one item,
        // or the Single fails.
        if (msgSeq == null || msgSeq <= 0L) {
            throw new Throwable("getTlkMaxSeq error");
        }
        return Single.fromPublisher(ApiProxy.sendReadReceipt(code, from, msgSeq));
    }

    @Override
    public void sendAudio(int code, String from, String audioMsgJson, int length) {
        LogHelper.logTrace("ChatPresenter", "sendSoundMsg");

        // ApiProxy.sendSoundMsg takes the length before the JSON, the reverse of this method's own
        // parameter order.
        ApiProxy.sendSoundMsg(code, from, length, audioMsgJson)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onSendSoundSuccess, ChatPresenter::onSendSoundError);
    }


    private void onSendSoundSuccess(Boolean aBoolean) throws Throwable {

    }

    private static void onSendSoundError(Throwable throwable) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "sendSoundMsg error", throwable.getMessage(), throwable);
    }


    /**
     * Sorts by ts, oldest first. The long difference is reduced to its sign rather than cast to
     * int, so large gaps keep their sign. Example: ts 1000 against 3000 gives -2000, which returns
     * -1.
     */
    public static int compareByTsForReceive(MessageEntity m1, MessageEntity m2) {
        long ts = m1.ts - m2.ts;
        return ts > 0 ? 1 : (ts < 0 ? -1 : 0);
    }

    public final synchronized void notifyReceivedMessages(List<MessageEntity> messages) {
        Flowable.fromIterable(messages)
                .filter(new Predicate<MessageEntity>() {
                    @Override
                    public boolean test(MessageEntity messageEntity) throws Throwable {
                        // Passes only messages for the open conversation with flag 0 and a code
                        // above 3000, excluding 3004, 3005 and the range 4000 to 4999. Example:
                        // 5001 and 3001 pass, while 3005, 4004 and 2000 are dropped.
                        if (messageEntity.tlk.equalsIgnoreCase(currentTlk)
                                && messageEntity.flag == 0
                                && (messageEntity.code > 3000 && messageEntity.code != 3005 && messageEntity.code != 3004)
                                && ((messageEntity.code < 4000 || messageEntity.code > 4999))) {
                            return true;
                        }
                        return false;
                    }
                })
                .sorted((message, t1) -> compareByTsForReceive(message, t1))
                .concatMap(message -> toMsgInfo(message))
                .toList()
                .toFlowable()
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(msgInfos -> {
                    // When every message is filtered out, toList still emits an empty list, so
                    // receiveMessage is called with nothing to add.
                    view.receiveMessage(msgInfos);
                }, this::onReceiveMessageError);
    }

    private void onReceiveMessageError(Throwable throwable) throws Throwable {

    }

    @Override
    public void onReceiveMessage(List<MessageEntity> messages, boolean broad) {
        // The broad flag is not used, and every batch goes through the same conversation filter.
        notifyReceivedMessages(messages);
    }

    //视频会议回执提交失败
    private void onReceiptError(Throwable throwable) throws Throwable {
        // Error handler for sendFile, showing the video-meeting receipt failure message.
        view.showErrorMsg("网络错误，视频会议回执提交失败。");
    }

    //消息撤回
    public final synchronized void notifyRollBackMessage(MessageEntity message) {
        // Turns a rollback notice into the id of the message to remove from the view. A 5004
        // message supplies its body "id", but only when that id is non-empty and a view is
        // attached. A 4004 message whose body "type" is delMsg supplies its "msgId". For any other
        // message, no id reaches the view.
        Flowable.just(message)
                .flatMap(new Function<MessageEntity, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(MessageEntity messageEntity) throws Throwable {
                        String msgId = "";
                        if (messageEntity.code == 5004) {
                            Map<String, Object> map = new Gson().fromJson(messageEntity.body, Map.class);
                            msgId = ObjectConverter.toText(map.get("id"), "");
                            if (!TextUtils.isEmpty(msgId) && view != null) {
                                return Flowable.just(msgId);
                            }
                        }
                        if (messageEntity.code == 4004 && "delMsg".equalsIgnoreCase(ObjectConverter.toText(ObjectConverter.toMap(messageEntity.body).get("type"), ""))) {
                            Map map = ObjectConverter.toMap(messageEntity.body);
                            return Flowable.just(ObjectConverter.toText(map.get("msgId")));
                        }

                        return null;
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(msgId -> {

                    view.receiveRollBackMsg(msgId);
                }, this::onRollBackReceiveError);
    }

    private void onRollBackReceiveError(Throwable throwable) throws Throwable {

    }

    @Override
    public void onReceiveRollBackMessage(MessageEntity message) {
        notifyRollBackMessage(message);
    }

    @Override
    public void sendTextMessageBean(int code, String from, TextMessageBean textMessageBean) {
        LogHelper.logTrace("ChatPresenter", "sendTxtMsg");
        // Sends the text bean through ApiProxy.sendTxtMsg. Success is ignored and errors are only
        // logged.
        ApiProxy.sendTxtMsg(code, from, textMessageBean)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onSendTxtSuccess, ChatPresenter::onSendTxtError);
    }


    private void onSendTxtSuccess(Boolean aBoolean) throws Throwable {

    }

    private static void onSendTxtError(Throwable throwable) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "sendTxtMsg error", throwable.getMessage(), throwable);
    }


    @Override
    public void sendRichMessage(int code, String from, String messageJson, long chatId, String fileDownLoadPath) {
        LogHelper.logTrace("ChatPresenter", "sendUrlFileMsg");
        // Sends the file message, together with chatId and the download path, through
        // ApiProxy.sendUrlFileMsg. Success is ignored and errors are only logged.
        ApiProxy.sendUrlFileMsg(code, from, messageJson, chatId, fileDownLoadPath)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onSendFileUrlSuccess, ChatPresenter::onSendFileUrlError);
    }


    private void onSendFileUrlSuccess(Boolean aBoolean) throws Throwable {

    }

    private static void onSendFileUrlError(Throwable throwable) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "sendFileMsg error", throwable.getMessage(), throwable);
    }


    @Override
    public void sendFile(String receiptJson) {
        // Posts receiptJson unchanged as a UTF-8 JSON body. The reply passes through
        // handleAuthApiResult. The resulting map is not used, and a failure shows the receipt
        // error message.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), receiptJson);
        addSubscribe(videoMeetingApi.receipt(body)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribe(new Consumer<HashMap>() {
                    @Override
                    public void accept(HashMap map) throws Throwable {
                    }
                }, this::onReceiptError));
    }

    @Override
    public void onSending(MessageEntity messageEntity) {
        // Tells the view about a message being sent, once, about 1000 ms after ChatManager reports
        // it.
        Flowable.just(messageEntity)
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(aBoolean -> {
                    view.sendingMessage(messageEntity.id);
                }, ChatPresenter.this::onSendingError);
    }

    private void onSendingError(Throwable throwable) throws Throwable {
    }

    @Override
    public void resendMessage(MsgInfo msgInfo) {
        LogHelper.logTrace("ChatPresenter", "reSendMsg");
        // Resends the message through ApiProxy.reSendMsg. The result is ignored and errors are
        // only logged.
        ApiProxy.reSendMsg(msgInfo)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(success -> {
                    onReSendSuccess(success);
                }, ChatPresenter::onReSendError);
    }

    private void onReSendSuccess(Boolean success) throws Throwable {
    }

    private static void onReSendError(Throwable throwable) throws Throwable {
        LogHelper.logTrace("ChatPresenter", "reSendMsg error", throwable.getMessage(), throwable);
    }

    @Override
    public void sendLocation(int code, String from, String msgId) {
        LogHelper.logTrace("ChatPresenter", "rollBackMsg");
        // Recalls msgId through ApiProxy.rollBackMsg and reports the outcome with
        // view.rollBackMsgFinish. The success flag is passed on as returned, and any error reports
        // false for the same id.
        addSubscribe(ApiProxy.rollBackMsg(code, from, msgId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(aBoolean -> onRollBackFinished(msgId, aBoolean), throwable -> onRollBackError(msgId, throwable)));
    }

    private void onRollBackError(String msgId, Throwable throwable) throws Throwable {
        view.rollBackMsgFinish(msgId, false);
    }

    private void onRollBackFinished(String msgId, Boolean aBoolean) throws Throwable {
        view.rollBackMsgFinish(msgId, aBoolean);
    }


    private void onUserInfoLoaded(UserBean userBean) throws Throwable {
        view.showPerson(userBean);
    }

    /**
     * Time in milliseconds of the last call forwardMessages accepted. Starting at 0 lets the first
     * call through.
     */
    public long lastCallTime = 0;
    /**
     * Highest seq seen by updateMaxReadSeq. It is written on the io scheduler and kept across
     * conversations, because nothing resets it.
     */
    public AtomicLong maxReadSeq = new AtomicLong();

    @Override
    public void cancelUpload(String fileurl) {
        // Fetches the group whose id is passed in and shows it, the same way loadHistory does.
        addSubscribe(ApiProxy.getGroupInfoById(fileurl)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onGroupInfoFetched, this::onNetworkError));
    }

    private void onGroupInfoFetched(GroupInfo groupInfo) throws Throwable {
        view.showGroup(groupInfo);
    }

    //记录本会话最大已读序号，非本设备的消息同步到会话配置
    public final void updateMaxReadSeq(String tlk) {
        // An empty or null tlk does nothing. Otherwise the latest message is observed on io, and
        // every emission is checked against the held maximum.
        if (TextUtils.isEmpty(tlk)) {
            return;
        }
        addSubscribe(LztDB.getInstance().groupInfoDao().observeLatestMessage(tlk, AppState.getInstance().user.getPersonUuid())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MessageEntity>() {
                    @Override
                    public void accept(MessageEntity messageEntity) throws Throwable {
                        // Example: with a maximum of 10, a seq of 12 from another device raises it
                        // to 12 and writes 12 to the chat config. A seq of 12 from this device
                        // raises it but writes nothing. A seq of 8 is ignored.
                        if (maxReadSeq.get() <= messageEntity.seq) {
                            maxReadSeq.set(Math.max(maxReadSeq.intValue(), messageEntity.seq));
                            if (messageEntity.fromDevid.equalsIgnoreCase(WebSocketManager.getInstance().getDeviceId())) {
                                return;
                            }
                            ChatConfigLogic.setConfigProp(tlk, "maxReadSeq", maxReadSeq.get()).subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onComplete() {
                                    LogHelper.logVerbose("chat", "changeTlkConfigProp onComplete");
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    LogHelper.logVerbose("chat", "changeTlkConfigProp onError = " + e.getMessage());
                                }
                            });
                        }
                    }
                }));
    }

    public final Flowable<List<MsgInfo>> loadMsgInfos(List<MessageEntity> messages) {
        // Sorts the page by ts, oldest first, converts the messages one at a time with concatMap
        // to keep that order, drops items whose code is 99999 and emits a single list. An empty
        // page emits an empty list.
        return Flowable.fromIterable(messages)
                .sorted((message, t1) -> compareByTsForHistory(message, t1))
                .concatMap(message -> toMsgInfo(message))
                .filter(new Predicate<MsgInfo>() {
                    @Override
                    public boolean test(MsgInfo msgInfo) throws Throwable {
                        return msgInfo.code != 99999;
                    }
                })
                .toList()
                .toFlowable();
    }

    public final Flowable<MsgInfo> toMsgInfo(MessageEntity message) {
        // Copies the plain fields first. isMe and isSameDevice compare the sender uid and device
        // id with the current user and device, ignoring case.
        MsgInfo msg = new MsgInfo();
        msg.dateTime = DisplayFormatUtil.formatMessageTime(message.ts, false);
        msg.code = message.code;
        msg.ts = message.ts;
        msg.msgId = message.id;
        msg.isMe = message.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid());
        msg.isSameDevice = message.fromDevid.equalsIgnoreCase(WebSocketManager.getInstance().getDeviceId());
        msg.localPath = message.localPath;
        msg.sendState = message.sendState;
        msg.toUid = message.toUid;
        msg.tlk = message.tlk;
        msg.type = message.type;

        // Adds the text built by buildMsgContent. callType and callReplayType are set only when
        // the map has them, that is for 6xxx codes and for 6002, so other messages keep the
        // defaults of MsgInfo.
        return Flowable.just(msg).zipWith(buildMsgContent(message), new BiFunction<MsgInfo, HashMap<String, Object>, MsgInfo>() {
            @Override
            public MsgInfo apply(MsgInfo msgInfo, HashMap<String, Object> msgInfoMap) throws Throwable {
                msgInfo.message = (String) msgInfoMap.get("msg");
                Integer callType = (Integer) msgInfoMap.get("callType");
                if (callType != null) {
                    msgInfo.callType = callType;
                }
                Integer callRepType = (Integer) msgInfoMap.get("callReplayType");
                if (callRepType != null) {
                    msgInfo.callReplayType = callRepType;
                }
                return msgInfo;
            }
        }).zipWith(ApiProxy.getUserInfoById(message.fromUid), new BiFunction<MsgInfo, UserBean, MsgInfo>() {
            @Override
            public MsgInfo apply(MsgInfo msgInfo, UserBean userBean) throws Throwable {
                // A sender name is shown only for type 1 messages. Other types get null, so only
                // the avatar and personId are set.
                msgInfo.userName = message.type == 1 ? DisplayFormatUtil.getRemarkOrDefault(userBean.getPersonUuid(), userBean.getPersonName()) : null;
                msgInfo.personId = message.fromUid;
                msgInfo.picUri = userBean.getProfilePicture();
                return msgInfo;
            }
        }).doOnNext(msgInfo -> fillGroupMemberName(message, msgInfo));
    }


    private void fillGroupMemberName(MessageEntity message,MsgInfo msgInfo) throws Throwable {
        // Only messages from others in type 1 conversations are looked up. The group is fetched by
        // the message's toUid, and MemberNameConsumer may replace userName with the sender's group
        // nickname.
        if (!msgInfo.isMe && message.type == 1) {
            ApiProxy.getGroupInfoById(message.toUid)
                    .doOnNext(new MemberNameConsumer(this, message, msgInfo))
                    .subscribe();
        }
    }

    /**
     * Builds the display text for one message as a map with "msg", plus "callType" for 6xxx codes
     * and "callReplayType" for 6002. Templates hold three placeholders that the zip steps below
     * fill in: %1$s for the sender, _catMemberNames(body) and _catInviterName(body).
     */
    public final Flowable<HashMap<String, Object>> buildMsgContent(MessageEntity message) {
        String msg = "";

        Flowable<String> msgFlo = null;
        // The body is parsed once into a Map and is used both by the cases and by buildMemberNames
        // and buildInviterName.
        Map body = new Gson().fromJson(message.body, Map.class);
        switch (message.code) {
            case 3001:
                // Example: a 3001 message with members [u1, u2] from sender S in a type 1 chat
                // becomes "S:" followed by the invite text with the two member names joined by
                // "、". When the sender is the current user, the prefix becomes "您".
                msg = "%1$s邀请群成员_catMemberNames(body)加入群聊";
                break;
            case 3002:
                msg = "%1$s将群成员_catMemberNames(body)移出群聊";
                break;
            case 3003:

                String groupName = ObjectConverter.toText(body.get("name"));
                String notice = ObjectConverter.toText(body.get("announcement"));
                // A group name change takes priority over an announcement change. When both are
                // empty, the text stays "".
                if (!TextUtils.isEmpty(groupName)) {
                    msg = "%1$s将群名称修改为:" + groupName;
                    break;
                }
                if (!TextUtils.isEmpty(notice)) {
                    msg = "%1$s将群公告修改为:" + notice;
                }
                break;
            // These codes produce empty text.
            case 3004:
            case 4002:
                break;
            case 3005:
                msg = "%1$s退出群聊";
                break;
            case 3006:
                msg = "%1$s解散该群聊";
                break;
            case 3007:
                msg = "%1$s通过_catInviterName(body)的二维码加入群聊";
                break;
            case 5001:
                // The text goes straight into msgFlo, so msg is not used for 5001. A missing
                // "text" field gives "".
                msgFlo = Flowable.just(ObjectConverter.toText(body.get("text"), ""));
                break;
            case 5002:
                // 5002, 5003 and 5005 to 5008 pass the raw body JSON through as the text, or "{}"
                // when the body is null, for the view to parse.
                msg = message.body;
                if (msg == null) {
                    msg = "{}";
                }
                break;
            case 5003:
                msg = message.body;
                if (msg == null) {
                    msg = "{}";
                }
                break;
            case 5004:
                // For a recall, the recalled message is looked up by the body's "id". A
                // RollBackMsgBean is built only when that original was a 5001 text. In every other
                // case msg is the parsed body Map's toString().
                String messageId = ObjectConverter.toText(body.get("id"), "");
                MessageEntity messageEntity = null;
                if (!TextUtils.isEmpty(messageId)) {
                    // This lookup runs on the thread that builds the chain and uses the user's
                    // person id as owner.
                    messageEntity = LztDB.getInstance().groupInfoDao().findMessageById(messageId, AppState.getInstance().user.getPersonUuid());
                }
                RollBackMsgBean rollBackMsgBean = null;
                if (messageEntity != null && messageEntity.code == 5001) {
                    try {
                        rollBackMsgBean = new RollBackMsgBean();
                        rollBackMsgBean.setTargetCode(messageEntity.code);
                        // If the original body fails to parse, the exception is swallowed and the
                        // bean keeps its target code without any text.
                        Map map = new Gson().fromJson(messageEntity.body, Map.class);
                        rollBackMsgBean.setTargetText(ObjectConverter.toText(map.get("text"), ""));
                    } catch (Exception e) {
                    }
                }
                msg = rollBackMsgBean != null ? new Gson().toJson(rollBackMsgBean) : body.toString();
                break;

            case 5005:
                msg = message.body;
                if (msg == null) {
                    msg = "{}";
                }
                break;
            case 5006:
                msg = message.body;
                if (msg == null) {
                    msg = "{}";
                }
                break;
            case 5007:
                msg = message.body;
                if (msg == null) {
                    msg = "{}";
                }
                break;
            case 5008:
                msg = message.body;
                if (msg == null) {
                    msg = "{}";
                }
                break;

            case 6001:
                // Reads callType from the body. 0 selects the voice label and any other value the
                // video label. Both values are stored in the shared fields, which 6003 and 6004
                // read later.
                Map rq = ObjectConverter.toMap(message.body);
                callType = ObjectConverter.toInt(rq.get("callType"));
                callTypeText = callType == 0 ? "语音" : "视频";
                msg = callTypeText + "呼叫";
                break;

            case 6002:
                Map rq2 = ObjectConverter.toMap(message.body);
                // Example replies: 0 gives the connected text, 1 the rejected text, and 2 the
                // cancelled text for the user's own reply or the busy text for the other party's.
                // Any other value gives empty text. The isMe choice compares fromUid with the
                // current user, ignoring case.
                lastReplyType = ObjectConverter.toInt(rq2.get("replyType"));
                boolean isMe = message.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid());
                if (lastReplyType == 0) {
                    msg = isMe ? "已接通" : "对方已接通";
                } else if (lastReplyType == 1) {
                    msg = isMe ? "已拒绝" : "对方已拒绝";
                } else if (lastReplyType == 2) {
                    msg = isMe ? "已取消" : "对方忙";
                } else {
                    //什么都不处理
                    msg = "";
                }
                break;

            case 6003:
                // Uses the label left by the most recent 6001 message built by this presenter.
                // When no 6001 has been built yet, it is "" and only the suffix shows.
                msg = callTypeText + "通话取消";
                break;

            case 6004:
                msg = callTypeText + "通话结束";
                break;

            default:
                // Unknown codes get a fixed unsupported-type text and are logged with the full
                // message.
                msg = "当前版本不支持此消息类型，请升级应用。";
                LogHelper.logVerbose("Chat", "收到了未知类型的消息：" + message);
                break;
        }
        if (msgFlo == null) {
            msgFlo = Flowable.just(msg);
        }
        // The shared fields are copied into finals at build time, so the map carries the values
        // current when this message was built, not when the zip runs. For 6003 and 6004 these are
        // whatever the last 6001 or 6002 left.
        final int msgCallType = callType;
        final int msgReplyType = lastReplyType;

        Flowable<HashMap<String, Object>> flowable = ApiProxy.getUserInfoById(message.fromUid).zipWith(msgFlo, new BiFunction<UserBean, String, String>() {
            @Override
            public String apply(UserBean userBean, String msgText) throws Throwable {
                // For a recall, the text is the bean JSON from the switch. Its formatMsg is set to
                // "您撤回了一条消息" when the current user recalled it, or to the sender name plus a space
                // before the same wording otherwise. If the text does not parse as a
                // RollBackMsgBean, it is passed through unchanged.
                if (message.code == 5004) {
                    LogHelper.logVerbose("test_edit", "Map body 3 ", msgText);
                    String rollPrex = DisplayFormatUtil.getRemarkOrDefault(userBean.getPersonUuid(), userBean.getPersonName()) + " ";
                    String rollMsg = (Objects.equals(userBean.getPersonUuid(), AppState.getInstance().user.getPersonUuid()) ? "您" : rollPrex) + "撤回了一条消息";
                    RollBackMsgBean rollBackMsgBean = null;
                    try {
                        rollBackMsgBean = new Gson().fromJson(msgText, RollBackMsgBean.class);
                        if (rollBackMsgBean != null) {
                            rollBackMsgBean.setFormatMsg(rollMsg);
                        }
                    } catch (Exception e) {
                    }
                    if (rollBackMsgBean != null) {
                        return new Gson().toJson(rollBackMsgBean);
                    } else {
                        return msgText;
                    }
                } else {
                    // Example: type 1 with sender S gives the prefix "S:". Other types give "".
                    // The current user always gives "您". The prefix replaces %1$s only when the
                    // template contains it.
                    String senderName = "";
                    if (message.type == 1) {
                        senderName = DisplayFormatUtil.getRemarkOrDefault(userBean.getPersonUuid(), userBean.getPersonName());
                    }
                    senderName = senderName.isEmpty() ? senderName : senderName + ":";
                    senderName = Objects.equals(userBean.getPersonUuid(), AppState.getInstance().user.getPersonUuid()) ? "您" : senderName;
                    if (msgText.contains("%1$s")) {
                        return msgText.replace("%1$s", senderName);
                    } else {
                        return msgText;
                    }
                }

            }
        }).zipWith(buildMemberNames(body), new BiFunction<String, String, String>() {
            @Override
            public String apply(String msgStr, String memberNames) {
                return msgStr.replace("_catMemberNames(body)", memberNames);
            }
        }).zipWith(buildInviterName(body), new BiFunction<String, String, String>() {
            @Override
            public String apply(String msgStr, String inviterName) throws Throwable {
                return msgStr.replace("_catInviterName(body)", inviterName);
            }

        }).flatMap(new Function<String, Publisher<HashMap<String, Object>>>() {
            @Override
            public Publisher<HashMap<String, Object>> apply(String s) throws Throwable {
                HashMap<String, Object> objectFlo = new HashMap<>();
                objectFlo.put("msg", s);
                // Integer division picks out the 6000 to 6999 range. For example, 6002 / 1000 = 6,
                // while 5001 / 1000 = 5 gets no call fields.
                if (message.code / 1000 == 6) {
                    objectFlo.put("callType", msgCallType);
                    if (message.code == 6002) {
                        objectFlo.put("callReplayType", msgReplyType);
                    }
                }
                return Flowable.just(objectFlo);
            }
        });
        return flowable;
    }

    /**
     * Shared between messages: written only by the 6001 case in buildMsgContent and read by 6003,
     * 6004 and the call fields of every 6xxx message.
     */
    public String callTypeText = "";
    /**
     * Call type from the last 6001 message built. It defaults to 0 until one is built.
     */
    public int callType = 0;

    /**
     * When the body has an "inviter" map, it emits that inviter's personName, looked up by its
     * "uid". Otherwise it emits "", because the buffer is never appended to.
     */
    public final Flowable<String> buildInviterName(Map body) {
        StringBuffer inviterNames = new StringBuffer();
        if (body != null && body.get("inviter") != null) {
            return Flowable.just(body)
                    .flatMap(new Function<Map, Publisher<String>>() {
                        @Override
                        public Publisher<String> apply(Map stringObjectMap) throws Throwable {
                            Map inviterInfo = (Map) stringObjectMap.get("inviter");
                            String uid = ObjectConverter.toText(inviterInfo.get("uid"));
                            return ApiProxy.getUserInfoById(uid).
                                    flatMap(new Function<UserBean, Publisher<? extends String>>() {
                                        @Override
                                        public Publisher<? extends String> apply(UserBean userBean) throws Throwable {
                                            return Flowable.just(userBean.getPersonName());
                                        }
                                    });
                        }
                    });
        }
        return Flowable.just(inviterNames.toString());
    }

    /**
     * Emits "" for a null or empty body or when "members" is not a List. Otherwise it looks up
     * each member's personName and joins them with "、". flatMap merges the lookups in completion
     * order, so members [u1, u2] can give "N1、N2" or "N2、N1". An empty members list gives "".
     */
    public final Flowable<String> buildMemberNames(Map body) {
        StringBuffer memberNames = new StringBuffer();
        if (body == null || body.isEmpty()) {
            return Flowable.just("");
        } else if (!(body.get("members") instanceof List)) {
            return Flowable.just(memberNames.toString());
        }
        return Flowable.fromIterable((List<String>) (body.get("members")))
                .flatMap(new Function<String, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(String userId) throws Throwable {
                        return ApiProxy.getUserInfoById(userId)
                                .flatMap(new Function<UserBean, Publisher<? extends String>>() {
                                    @Override
                                    public Publisher<? extends String> apply(UserBean userBean) throws Throwable {
                                        return Flowable.just(userBean.getPersonName());
                                    }
                                });
                    }
                }).toList()
                .toFlowable()
                .flatMap(new Function<List<String>, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(List<String> list) throws Throwable {
                        return Flowable.just(TextUtils.join("、", list.toArray()));
                    }
                });

    }


    /**
     * Same ordering as compareByTsForReceive, oldest first, used when sorting stored pages in
     * loadMsgInfos.
     */
    public static int compareByTsForHistory(MessageEntity m1, MessageEntity m2) {
        long ts = m1.ts - m2.ts;
        return ts > 0 ? 1 : (ts < 0 ? -1 : 0);
    }

}
