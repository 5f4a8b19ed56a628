/*
 * Routes incoming system messages to one handler per message code. Each handler parses the JSON
 * body through ObjectConverter or Gson and then does one or more of these: queues RxJava writes to
 * the local database or chat config, posts EventBus events, sends broadcasts, or calls one of
 * three callbacks registered through the setters. The meeting handlers for codes 6001–6004 run a
 * state machine over ChatMeetingBean states: 0 is calling, 1 is in a meeting, 2 is cancelled and 3
 * is closed. That state lives in the single shared AppState meeting and, for group meetings, in
 * meetingList. Code 6001 has to arrive before codes 6002–6004 for a meeting to be tracked at all.
 * preprocessMeetingMsg can run over a batch first, so that start/end pairs that cancel each other
 * out are dropped before dispatch.
 */
package com.os.soft.lztapp.core.util;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import app.util2.AppState;
import app.util2.EventBus;
import app.util2.WebSocketManager;
import app.util2.AppUtils;
import app.util2.ObjectConverter;
import app.util2.LogHelper;

import com.google.gson.Gson;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MeetingCacheApi;
import com.os.soft.lztapp.bean.ChatMeetingBean;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MeetingBean;
import com.os.soft.lztapp.bean.MeetingInviteBean;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TableNewFriends;
import com.os.soft.lztapp.bean.TextMessageBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

import app.data.db.ChatConfigLogic;
import app.data.db.DbManager;

import callback.UploadLogCallback;

/**
 * Singleton that handles system messages by code: 2001–2003 friends, 3002–3007 groups, 4001–4008
 * sync and notices, 5001 mentions, and 6001–6104 meetings, video calls and QR trust. The current
 * meeting lives in AppState, and group meetings are tracked in meetingList.
 */
public class ChatHandleMessageLogic {

    private static final String TAG = "ChatHandleMessageLogic";
    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a half-constructed instance.
     */
    private static volatile ChatHandleMessageLogic mInstance;
    //回调，通知会议消息的处理结果
    private ChatHandleMessageCallBack chatMeetingCallBack;
    //回调，通知处理二维码内容
    private QRTrustCallback mQRTrustCallback;
    //回调，通知处理视频召集入会信息
    private VideoCallMeetingCallback videoCallMeetingCallback;
    /**
     * A service client that only getNeedDownLoadMeeting uses, to fetch the server's meeting list
     * with the push token.
     */
    private MeetingCacheApi meetingCacheApi = HttpUtil.initService("https://10.203.203.1:7070", MeetingCacheApi.class, true);
    /**
     * Holds the group meetings (message type 1) announced by 6001 and advanced by 6002–6004.
     * clearMeetings prunes it at the start of each 6001, and it is only read and written on
     * whatever thread the handlers are called on.
     */
    private List<ChatMeetingBean> meetingList = new ArrayList<>();

    /**
     * Uses the incoming message's timestamp as "now", not the device clock, so expiry follows
     * server time. For example, a meeting in state 0 with ts 1000, checked against a message ts of
     * 62000, has dur 61000, which is over 60000, so it is dropped.
     */
    private void clearMeetings(long ts) {
        if (AppState.getInstance().meeting != null) {
            if (isMeetingDead(AppState.getInstance().meeting, ts)) {
                AppState.getInstance().meeting = null;
            }
        }
        // Surviving meetings are copied into a new list and swapped back in, because removing from
        // meetingList inside a for-each loop would throw ConcurrentModificationException.
        List<ChatMeetingBean> temp = new ArrayList<>();
        for (ChatMeetingBean meetingBean : meetingList) {
            if (!isMeetingDead(meetingBean, ts)) {
                temp.add(meetingBean);
            }
        }
        meetingList.clear();
        meetingList.addAll(temp);
    }

    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * racing threads from each building one.
     */
    public static ChatHandleMessageLogic getInstance() {
        if (mInstance == null) {
            synchronized (ChatHandleMessageLogic.class) {
                if (mInstance == null) {
                    mInstance = new ChatHandleMessageLogic();
                }
            }
        }
        return mInstance;
    }

    /**
     * 下载会议，文件会议通知
     *
     * @param expiresTime
     */
    private void getNeedDownLoadMeeting(long expiresTime) {
        // Pairs the server's meeting list with the local "meeting" table and works out which
        // meetings are new or have a higher release version. It then passes that subset and the
        // caller's expiry time to onFileMeetingNotification.
        LogHelper.logVerbose("meeting_notification", "getNeedDownLoadMeeting");
        // The push token is the first argument of queryMeeting. When it is empty the method
        // returns early, so no query is made and no callback fires.
        if (TextUtils.isEmpty(AppState.getInstance().pushToken)) {
            return;
        }
        // zip waits for one emission from each source and runs the combiner once on that pair:
        // server list first, cached list second.
        Flowable.zip(meetingCacheApi.queryMeeting(AppState.getInstance().pushToken, "")
                        .flatMap(new Function<AuthApiBaseResponse<List<MeetingBean>>, Publisher<List<MeetingListBean>>>() {
                            @Override
                            public Publisher<List<MeetingListBean>> apply(AuthApiBaseResponse<List<MeetingBean>> response) throws Throwable {
                                // A null or empty data payload yields an empty list. The combiner
                                // then rejects that list as "empty net list".
                                List<MeetingListBean> netList = new ArrayList<>();
                                if (response.getData() != null && response.getData().size() > 0) {
                                    for (MeetingBean bean : response.getData()) {
                                        MeetingListBean info = new MeetingListBean();
                                        info.setId(bean.getId());
                                        info.setMeetingName(bean.getMeetingName());
                                        info.setMeetingAddress(bean.getMeetingAddress());
                                        info.setMeetingTime(bean.getMeetingTime());
                                        info.setParticipateLeader(bean.getParticipateLeader());
                                        info.setReleaseVersion(bean.getReleaseVersion());
                                        // Every server entry starts marked alive and not yet
                                        // cached. The combiner sets cached to true when a matching
                                        // row exists locally.
                                        info.setAlive(true);
                                        info.setReleaseVersion(bean.getReleaseVersion());
                                        info.setMeetingType(bean.getMeetingType());
                                        info.setMeetingEndTime(bean.getMeetingEndTime());
                                        netList.add(info);
                                    }
                                }
                                return Flowable.just(netList);
                            }
                        }),
                Flowable.just("").flatMap(new Function<String, Publisher<List<MeetingListBean>>>() {
                            @Override
                            public Publisher<List<MeetingListBean>> apply(String s) throws Throwable {
                                List<MeetingListBean> cacheList = new ArrayList<>();
                                // No selection arguments are given, so every cached meeting row is
                                // read. Each row's columns are copied into a MeetingListBean
                                // flagged as cached.
                                Cursor cursor = DbManager.getInstance().openDatabase().query("meeting", new String[]{"mid", "address", "name", "time", "leader", "releaseVersion", "cacheTs", "meeting_type", "endTime"}, null, null, null, null, null);
                                while (cursor.moveToNext()) {
                                    String id = cursor.getString(cursor.getColumnIndex("mid"));
                                    String address = cursor.getString(cursor.getColumnIndex("address"));
                                    String name = cursor.getString(cursor.getColumnIndex("name"));
                                    String time = cursor.getString(cursor.getColumnIndex("time"));
                                    String leader = cursor.getString(cursor.getColumnIndex("leader"));
                                    long releaseVersion = cursor.getLong(cursor.getColumnIndex("releaseVersion"));
                                    long cacheTs = cursor.getLong(cursor.getColumnIndex("cacheTs"));
                                    String meetingType = cursor.getString(cursor.getColumnIndex("meeting_type"));
                                    String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
                                    MeetingListBean info = new MeetingListBean();
                                    info.setMeetingAddress(address);
                                    info.setId(id);
                                    info.setParticipateLeader(leader);
                                    info.setMeetingTime(time);
                                    info.setMeetingName(name);
                                    info.setCached(true);
                                    info.setReleaseVersion(releaseVersion);
                                    info.setCacheTs(cacheTs);
                                    info.setMeetingType(meetingType);
                                    info.setMeetingEndTime(endTime);
                                    cacheList.add(info);
                                }
                                cursor.close();
                                // The database handle is released only after the cursor has been
                                // fully read and closed.
                                DbManager.getInstance().release();
                                return Flowable.just(cacheList);
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends List<MeetingListBean>>>() {
                            @Override
                            public Publisher<? extends List<MeetingListBean>> apply(Throwable throwable) throws Throwable {
                                List<MeetingListBean> cacheList = new ArrayList<>();
                                LogHelper.logVerbose("meeting_notification", "get from db error", throwable.getMessage(), throwable);
                                return Flowable.just(cacheList);
                            }
                        })
                , new BiFunction<List<MeetingListBean>, List<MeetingListBean>, List<MeetingListBean>>() {
                    @Override
                    public List<MeetingListBean> apply(List<MeetingListBean> meetingListBeans, List<MeetingListBean> meetingListBeans2) throws Throwable {
                        //服务器列表为空，无需下载
                        if (meetingListBeans == null || meetingListBeans.size() == 0) {
                            // Throwing here ends the zipped stream in the empty error consumer, so
                            // an empty server list silently produces no callback.
                            throw new Throwable("empty net list");
                        }
                        //如果缓存为空，则全部需要下载
                        if (meetingListBeans2 == null || meetingListBeans2.size() == 0) {
                            // With nothing cached, the server list is returned as is.
                            return meetingListBeans;
                        }
                        //服务器和本地都存在，若服务器版本号更高，则需要下载
                        List<MeetingListBean> result = new ArrayList<>();
                        // Indexes cached rows by meeting id. Collectors.toMap throws
                        // IllegalStateException on a duplicate id, and that too ends in the silent
                        // error consumer.
                        Map<String, MeetingListBean> map = meetingListBeans2.stream().collect(Collectors.toMap(MeetingListBean::getId, bean -> bean));
                        for (MeetingListBean bean : meetingListBeans) {
                            //本地已缓存
                            MeetingListBean mBean = map.get(bean.getId());
                            if (mBean != null) {
                                bean.setCached(true);
                                LogHelper.logVerbose("meeting_notification", "\u6bd4\u8f83\u7248\u672c", bean.getReleaseVersion(), mBean.getReleaseVersion());
                                // Only a strictly newer server version is queued. For example,
                                // server 5 against cached 3 gives 2 > 0, so it is added; server 3
                                // against cached 3 gives 0, so it is skipped.
                                if (bean.getReleaseVersion() - mBean.getReleaseVersion() > 0) {
                                    result.add(bean);
                                }
                            }
                            //本地未缓存
                            else {
                                // A meeting the server has but the cache lacks is always queued
                                // for download.
                                bean.setAlive(true);
                                result.add(bean);
                            }
                        }
                        //服务器没有的，不删除。
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<MeetingListBean>>() {
                               @Override
                               public void accept(List<MeetingListBean> lists) throws Throwable {
                                   if (chatMeetingCallBack != null) {
                                       // expiresTime is passed through unchanged from the
                                       // notification message that triggered the download check.
                                       chatMeetingCallBack.onFileMeetingNotification(expiresTime, lists);
                                   }
                               }
                           },
                        throwable -> {
                        });

    }

    /**
     * 通知处理
     *
     * @param id 通知id
     */
    private void handleMeetingNotification(String id) {
        // The id only gates this method and is logged; it is not used in the lookup. The expiry
        // that decides whether to download comes from the latest stored sync message of the
        // current session.
        LogHelper.logVerbose("meeting_notification", "handleMeetingNotification", id);
        //查询系统消息中的会议通知，并取最后通知，
        //判断是否有待下载文件。
        if (!TextUtils.isEmpty(id)) {
            // This is a lookup on the local database, so the message handled by handleMsg4008
            // counts only if it was stored before this query runs.
            LztDB.getInstance().groupInfoDao().findLatestSyncMessage(AppState.getInstance().sessionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<MessageEntity>() {
                                   @Override
                                   public void accept(MessageEntity messageEntity) throws Throwable {
                                       Map map = ObjectConverter.toMap(messageEntity.body);
                                       // validityDate is an epoch-millisecond deadline compared
                                       // against System.currentTimeMillis.
                                       long expiresTime = ObjectConverter.toLong(map.get("validityDate"));
                                       LogHelper.logVerbose("meeting_notification", "getLastMeetingNotification", expiresTime);
                                       //未过期
                                       if (expiresTime - System.currentTimeMillis() >= 0) {
                                           getNeedDownLoadMeeting(expiresTime);
                                       }
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Throwable {
                                    // Lookup failures, including finding no sync message, are only
                                    // logged.
                                    LogHelper.logVerbose("meeting_notification", "findLatestSyncMessage error", throwable.getMessage(), throwable);
                                }
                            });
        }
    }

    /**
     * Compares meeting ids ignoring case. It is false whenever there is no current meeting.
     */
    private boolean isCurrentMeeting(String meetingId) {
        return AppState.getInstance().meeting != null && AppState.getInstance().meeting.getMeetingId().equalsIgnoreCase(meetingId);
    }

    /**
     * Only state 0 (calling) and state 1 (in meeting) count as active. States 2 and 3 are
     * finished.
     */
    private boolean isMeetingActive(ChatMeetingBean meeting) {
        return meeting != null && (meeting.getState() == 0 || meeting.getState() == 1);
    }

    /**
     * True only when a different meeting is current and still active, which is when a new invite
     * gets a busy reply. An invite for the current meeting's own id is never busy.
     */
    private boolean isMeetingBusying(String meetingId) {
        return AppState.getInstance().meeting != null && !AppState.getInstance().meeting.getMeetingId().equalsIgnoreCase(meetingId) && isMeetingActive(AppState.getInstance().meeting);
    }

    /**
     * List.contains uses equals, so this membership test is case-sensitive, unlike the meeting-id
     * checks, which ignore case. A null members list is not handled here, so callers check for it
     * first.
     */
    private boolean isMeetingCallMe(List<String> members) {
        return members.contains(AppState.getInstance().user.getPersonUuid());
    }

    /**
     * 检查会议是否过期，
     */
    private boolean isMeetingDead(ChatMeetingBean meetingBean, long currentTs) {
        // currentTs comes from the caller, so this function has no clock of its own. A state-1
        // meeting is dead at 14,400,001 ms old but not at exactly 14,400,000 ms. Any state other
        // than 0–3 is never dead.
        long dur = currentTs - meetingBean.getTs();
        //如果状态还是0，超过1分钟即为过期
        if (meetingBean.getState() == 0 && dur > 60000L) {
            return true;
        }
        //如果状态是会议中，超过4小时即为过期
        else if (meetingBean.getState() == 1 && dur > 14400000L) {
            return true;
        } else if (meetingBean.getState() == 2 || meetingBean.getState() == 3) {
            return true;
        }
        return false;
    }

    private void storeNewFriends(String fromUid, int sType, long ts, String msgID) {
        TableNewFriends newFriends = new TableNewFriends();
        // The row key joins the owner's uuid and the peer uuid with "_". Another event with the
        // same peer writes to the same key.
        newFriends.setSelf_to(AppState.getInstance().user.getPersonUuid() + "_" + fromUid);
        newFriends.setToUid(fromUid);
        // Status values used by the callers: 1 for a request received, 2 for a request this
        // account sent, 3 for a reply with answer 1, and 4 for any other non-negative answer.
        newFriends.setStatus(sType);
        newFriends.setOwnerId(AppState.getInstance().user.getPersonUuid());
        newFriends.setMsgId(msgID);
        newFriends.setTs(ts);
        // The insert is asynchronous and its result is only logged. The caller returns before the
        // row exists.
        LztDB.getInstance().messageDao().insertNewFriend(newFriends).compose(RxUtil.rxCompletableHelper())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogHelper.logVerbose(TAG, "storeNewFriends success");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogHelper.logVerbose(TAG, "storeNewFriends onError = " + e.getMessage());
                    }
                });
    }

    /**
     * When the request was sent by this account (from any of its devices), the peer is the
     * recipient and the status is 2. Otherwise the peer is the sender and the status is 1.
     */
    public void handMsg2001(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handMsg2001", msgBean);
        //处理加好友请求
        if (msgBean.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())) {
            storeNewFriends(msgBean.toUid, 2, msgBean.ts, msgBean.id);
        } else {
            storeNewFriends(msgBean.fromUid, 1, msgBean.ts, msgBean.id);
        }
    }

    public void handMsg2002(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handMsg2002", msgBean);
        //处理加好友回复
        Map map = ObjectConverter.toMap(msgBean.body);
        // Negative answers are ignored. Otherwise answer 1 maps to status 3 and any other value,
        // such as 0, maps to status 4, stored against whichever side is not this account.
        int answer = ObjectConverter.toInt(map.get("answer"));
        if (answer < 0) {
            return;
        }
        int sType = (answer == 1 ? 3 : 4);
        if (msgBean.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())) {
            storeNewFriends(msgBean.toUid, sType, msgBean.ts, msgBean.id);
        } else {
            storeNewFriends(msgBean.fromUid, sType, msgBean.ts, msgBean.id);
        }
    }

    public void handMsg2003(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handMsg2003", msgBean);
        //处理删除好友
        String fromUid = "";
        if (msgBean.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())) {
            fromUid = msgBean.toUid;
        } else {
            fromUid = msgBean.fromUid;
        }
        // The peer is dropped from both the AppState cache and the application's cache view model
        // before the database update is queued.
        AppState.getInstance().cache.remove(fromUid);
        BaseApplication.app.getAppCacheViewModel().removeCache(fromUid);
        // Marks the peer's conversation read for this account rather than deleting it; the log
        // text describes a deletion.
        LztDB.getInstance().groupInfoDao().markPersonMessagesRead(fromUid, AppState.getInstance().user.getPersonUuid())
                .compose(RxUtil.rxCompletableHelper())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogHelper.logTrace(TAG, "handMsg2003 deleteAllPrivateTlkSessionByPersonId success");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogHelper.logTrace(TAG, "handMsg2003 deleteAllPrivateTlkSessionByPersonId e = " + e.getMessage());
                    }
                });
    }

    public void handleMsg3002(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg3002", msgBean);
        // An empty body, or a body with no members, does nothing.
        if (TextUtils.isEmpty(msgBean.body)) {
            return;
        }
        Gson gson = new Gson();
        Map<String, Object> bodyMap = gson.fromJson(msgBean.body, Map.class);
        List<String> members = ObjectConverter.toList(bodyMap.get("members"));
        if (members == null || members.size() <= 0) {
            return;
        }
        String groupId = msgBean.toUid;
        // When this account is among the listed members, open chat screens for the tlk are told to
        // quit and the group's messages are marked read. Otherwise the group is still valid for
        // this account, so its local record is rebuilt.
        if (members.contains(AppState.getInstance().user.getPersonUuid())) {
            ChatActivity.QuitEvent myEvent = new ChatActivity.QuitEvent();
            myEvent.setTlkId(msgBean.tlk);
            EventBus.getDefault().post(myEvent);
            LztDB.getInstance().groupInfoDao().markPersonMessagesRead(msgBean.toUid, AppState.getInstance().user.getPersonUuid())
                    .compose(RxUtil.rxCompletableHelper())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            LogHelper.logVerbose(TAG, "handleMsg3002 deleteAllPrivateTlkSessionByPersonId success");
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogHelper.logVerbose(TAG, "handleMsg3002 deleteAllPrivateTlkSessionByPersonId e = " + e.getMessage());
                        }
                    });
        } else {
            // andThen starts the server fetch only after the local group row is deleted. The
            // fetched GroupInfo is not used here, and errors are dropped.
            LztDB.getInstance().tlkConfigDao().deleteGroup(groupId).andThen(ApiProxy.getGroupInfoById(groupId))
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(groupInfo -> {

                    }, throwable -> {

                    });
        }
    }

    public void handleMsg3003(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg3003");
        // The UI-refresh action is created up front. It only runs once a config write triggered
        // below completes.
        Action action = new Action() {
            @Override
            public void run() throws Throwable {
                EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
            }
        };
        if (TextUtils.isEmpty(msgBean.body)) {
            return;
        }
        Gson gson = new Gson();
        Map<String, Object> bodyMap = gson.fromJson(msgBean.body, Map.class);
        String name = ObjectConverter.toText(bodyMap.get("name"));
        String groupId = msgBean.toUid;
        // The group row is deleted and fetched again. Then, in doOnNext, which runs once the fetch
        // emits, the new name from the body is written to the chat config of msgBean.tlk.
        LztDB.getInstance().tlkConfigDao().deleteGroup(groupId).andThen(ApiProxy.getGroupInfoById(groupId))
                .doOnNext(new Consumer<GroupInfo>() {
                    @Override
                    public void accept(GroupInfo groupInfo) throws Throwable {
                        // An empty name still rebuilds the group but leaves the chat config and
                        // the UI untouched.
                        if (!TextUtils.isEmpty(name)) {
                            ChatConfigLogic.setConfigProp(msgBean.tlk, "name", name).subscribe(action);
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(groupInfo -> {

                }, throwable -> {

                });
    }

    public void handleMsg3004(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg3004");
        Action action = new Action() {
            @Override
            public void run() throws Throwable {
                EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
            }
        };
        if (TextUtils.isEmpty(msgBean.body)) {
            return;
        }
        Gson gson = new Gson();
        Map<String, Object> bodyMap = gson.fromJson(msgBean.body, Map.class);
        // The remark in the body only decides whether to act. The stored value is read from the
        // freshly fetched group's member properties.
        String remark = ObjectConverter.toText(bodyMap.get("remark"));
        String groupId = msgBean.toUid;
        LztDB.getInstance().tlkConfigDao().deleteGroup(groupId).andThen(ApiProxy.getGroupInfoById(groupId))
                .doOnNext(new Consumer<GroupInfo>() {
                    @Override
                    public void accept(GroupInfo groupInfo) throws Throwable {
                        if (!TextUtils.isEmpty(remark)) {
                            // mprops is a JSON object keyed by member uuid. For example, {"<own
                            // uuid>":{"remark":"x"}} makes properties2 {"remark":"x"}, and "x" is
                            // then written to the chat config.
                            Map<String, Object> properties = gson.fromJson(groupInfo.mprops, HashMap.class);
                            Map<String, Object> properties2 = ObjectConverter.toMap(properties.get(AppState.getInstance().user.getPersonUuid()));
                            // If this account has no entry in mprops, or its entry has no remark
                            // key, nothing is written and no UI event is posted.
                            if (properties2 != null && properties2.containsKey("remark")) {
                                String remark2 = ObjectConverter.toText(properties2.get("remark"), "");
                                ChatConfigLogic.setConfigProp(msgBean.tlk, "remark", remark2).subscribe(action);
                            }
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(groupInfo -> {

                }, throwable -> {

                });
    }

    public void handleMsg3005(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg3005");
        // A removal sent by this account closes its chat screens and marks the group's messages
        // read. A removal sent by anyone else only rebuilds the local group record.
        if (msgBean.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())) {
            //发送事件，告诉ChatActivity，退出群聊天界面
            ChatActivity.QuitEvent myEvent = new ChatActivity.QuitEvent();
            myEvent.setTlkId(msgBean.tlk);
            EventBus.getDefault().post(myEvent);
            LztDB.getInstance().groupInfoDao().markPersonMessagesRead(msgBean.toUid, AppState.getInstance().user.getPersonUuid())
                    .compose(RxUtil.rxCompletableHelper())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            LogHelper.logVerbose(TAG, "handleMsg3005 deleteAllPrivateTlkSessionByPersonId success");
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogHelper.logVerbose(TAG, "handleMsg3005 deleteAllPrivateTlkSessionByPersonId e = " + e.getMessage());
                        }
                    });
        } else {
            String groupChatId = msgBean.toUid;
            LztDB.getInstance().tlkConfigDao().deleteGroup(groupChatId).andThen(ApiProxy.getGroupInfoById(groupChatId))
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(groupInfo -> {

                    }, throwable -> {
                    });
        }
    }

    public void handleMsg3006(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg3006");
        String groupId = msgBean.toUid;
        // Deletes only the local group row and fetches nothing. Observing on the main thread makes
        // both EventBus posts below happen on the UI thread.
        LztDB.getInstance().tlkConfigDao().deleteGroup(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogHelper.logVerbose(TAG, "handleMsg3006 onComplete");
                        EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
                        // The "group" action, with the tlk id, lets an open ChatActivity for that
                        // conversation refresh its group display.
                        ChatActivity.EventUpdateUI event = new ChatActivity.EventUpdateUI();
                        event.setAction("group");
                        event.setTlkId(msgBean.tlk);
                        EventBus.getDefault().post(event);
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogHelper.logVerbose(TAG, "handleMsg3006 onError = " + e.getMessage());
                    }
                });
    }

    public void handleMsg3007(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg3007");
        // A change sent by this same device is skipped, since this device already holds the
        // change. Changes from any other device trigger a server refresh of the group.
        if (msgBean.fromDevid.equalsIgnoreCase(WebSocketManager.getInstance().getDeviceId())) {
            return;
        }
        String groupId = msgBean.toUid;
        ApiProxy.updateGroupInfo(groupId).compose(RxUtil.rxFlowableHelper())
                .subscribe(groupInfo -> {

                }, throwable -> {

                });
    }

    public void handleMsg4001(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg4001 " + new Gson().toJson(msgBean));
        // Read-position sync only applies when this account sent the message from another device.
        // Any other combination is logged and ignored.
        if (msgBean.fromUid.equalsIgnoreCase(AppState.getInstance().user.getPersonUuid())) {
            if (!WebSocketManager.getInstance().getDeviceId().equalsIgnoreCase(msgBean.fromDevid)) {
                Map map = ObjectConverter.toMap(msgBean.body);
                // Defaults: a missing seq becomes 0, to becomes "", and type becomes -1. The next
                // check then rejects a missing to or type, but lets seq 0 through.
                long maxseq = ObjectConverter.toLong(map.get("seq"), 0L);//maxseq
                String to = ObjectConverter.toText(map.get("to"), "");//to
                int type = ObjectConverter.toInt(map.get("type"), -1);//type
                if (TextUtils.isEmpty(to) || type < 0) {
                    return;
                }
                // The chat id is built from this account, the peer or group in "to", and the chat
                // type, so it matches the id used by local chat config.
                String chatId = AppUtil.getChatID(msgBean.fromUid, to, type);
                LogHelper.logTrace(TAG, "handleMsg4001 maxseq" + maxseq);
                ChatConfigLogic.markMaxReadSeq(chatId, maxseq).subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogHelper.logTrace(TAG, "handleMsg4001 onComplete");
                        // The conversation list refresh is posted only after the new max read
                        // sequence has been stored.
                        EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());//更新会话列表
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogHelper.logTrace(TAG, "handleMsg4001 onError", e.getMessage());
                    }
                });
            } else {
                LogHelper.logTrace(TAG, "handleMsg4001 same user same device");
            }
        } else {
            LogHelper.logTrace(TAG, "handleMsg4001 not same user");
        }
    }

    public void handleMsg4002(MessageEntity msgBean) {
        LogHelper.logVerbose(TAG, "handleMsg4002");
        // The body is parsed again for each field, and nothing checks the sender or device. Every
        // 4002 received from any device applies the change locally.
        int i_type = ObjectConverter.toInt(ObjectConverter.toMap(msgBean.body).get("type"));
        String sessionId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("to"));
        String chatId = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), sessionId, i_type);
        int opcode = ObjectConverter.toInt(ObjectConverter.toMap(msgBean.body).get("opcode"));

        // top
        String propName = "isTop";
        // opcode 1 pins the chat, opcodes 2 and 3 unpin it, and any other value does nothing.
        if (opcode == 1) {
            //置顶
            ChatConfigLogic.setConfigProp(chatId, propName, true).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onComplete() {
                    // After pinning, a system message for the session is inserted. The pin path
                    // posts no EvntUpdateUI itself.
                    ChatConfigLogic.insertSystemMessage(sessionId,i_type).compose(RxUtil.rxCompletableHelper()).subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                    });
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });

        } else if (opcode == 2 || opcode == 3) {
            //取消置顶
            ChatConfigLogic.setConfigPropOptional(chatId, propName, false, false).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }
    }

    public void handleMsg4004(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg4004", msgBean);
        // Wrapping the message in a Flowable lets one Completable be chosen per body "type". The
        // whole chain then runs on the io scheduler, including the synchronous lookups inside
        // apply.
        Flowable.just(msgBean)
                .flatMapCompletable(new Function<MessageEntity, CompletableSource>() {
                    @Override
                    public CompletableSource apply(MessageEntity messageEntity) throws Throwable {
                        String type = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("type"), "");
                        // delMsg notifies ChatManager so a loaded conversation can drop the
                        // retracted message, then marks that message id read for this account.
                        if ("delMsg".equalsIgnoreCase(type)) {
                            //消息撤回
                            String msgId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("msgId"));
                            ChatManager.getInstance().onReceiveRollBackMessage(messageEntity);
                            return LztDB.getInstance().groupInfoDao().markMessageRead(msgId, AppState.getInstance().user.getPersonUuid());
                        } else if ("delHistory".equalsIgnoreCase(type)) {
                            //清空历史记录
                            String tlkId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("tlkId"));
                            // delHistory removes the whole chat with the given tlkId for this
                            // account.
                            return ChatConfigLogic.deleteChat(tlkId, AppState.getInstance().user.getPersonUuid());
                        } else if ("meetingCardChangeMsg".equalsIgnoreCase(type)) {
                            String msgId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("msgId"));
                            String meetingCardStatus = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingCardStatus"));
                            //卡片消息: 视频会议
                            return Flowable.just(LztDB.getInstance().groupInfoDao().findMessageById(msgId, AppState.getInstance().user.getPersonUuid()))
                                    .flatMap(new Function<MessageEntity, Publisher<MessageEntity>>() {
                                        @Override
                                        public Publisher<MessageEntity> apply(MessageEntity messageEntity) throws Throwable {
                                            // The body is parsed as a MeetingInviteBean, given the
                                            // new card status, and written back as JSON. Gson
                                            // drops any field the bean does not declare, so the
                                            // stored body only keeps the fields the bean defines.
                                            MeetingInviteBean meeting = new Gson().fromJson(messageEntity.body, MeetingInviteBean.class);
                                            meeting.setMeetingCardStatus(meetingCardStatus);
                                            messageEntity.body = new Gson().toJson(meeting);
                                            return Flowable.just(messageEntity);
                                        }
                                    })
                                    .flatMapCompletable(new Function<MessageEntity, CompletableSource>() {
                                        @Override
                                        public CompletableSource apply(MessageEntity messageEntity) throws Throwable {
                                            // The edited entity goes back through insertMessage
                                            // under the same id, which is how the stored card
                                            // picks up the status change.
                                            return LztDB.getInstance().groupInfoDao().insertMessage(messageEntity);
                                        }
                                    });

                        } else if ("newMeeting".equalsIgnoreCase(type)) {
                            // 无需处理
                        }
                        // Types that match no branch, including newMeeting, fall through to a
                        // Completable that finishes at once, so onComplete still fires.
                        return Single.just(false).ignoreElement();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogHelper.logTrace("test_meeting", "insert Complete");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogHelper.logTrace("test_meeting", "insert onError");
                    }
                });
    }

    public void handleMsg4005(MessageEntity msgBean) {
        // The message body is ignored. Any 4005 starts a log upload with callbacks that do
        // nothing, so neither the outcome nor progress is reported.
        AppUtil.uploadLog(BaseApplication.app, new UploadLogCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {

            }

            public void onProgress(int cur, int total) {

            }
        });
    }

    public void handleMsg4008(MessageEntity msgBean) {
        LogHelper.logTrace("meeting_notification", "handleMsg4008", msgBean);
        // Only tablets act on meeting notices. On phones the message is logged and dropped.
        if (!AppUtils.isTablet(AppState.getInstance().context)) {
            return;
        }
        // validityDate is compared in epoch milliseconds. A deadline equal to the current time
        // still counts as valid.
        long expiresTime = ObjectConverter.toLong(ObjectConverter.toMap(msgBean.body).get("validityDate"));
        //比较当前时间与过期时间，未过期则生效。
        if (expiresTime - System.currentTimeMillis() >= 0) {
            //生效中,更新MMKV中当前会议通知id
            MMKV.mmkvWithID(AppState.getInstance().sessionId).putString("meeting_notification", msgBean.id);
            LogHelper.logVerbose("meeting_notification", "\u65b0\u7684\u4f1a\u8bae\u901a\u77e5\uff0c\u672a\u8fc7\u671f\u6709\u6548\u3002");
            // The download check reads the latest stored sync message rather than this message's
            // body, so this message must already be in the database to count.
            handleMeetingNotification(msgBean.id);
        }
    }

    public void handleMsg5001(MessageEntity msgBean) {
        // filter drops the message unless this account's uuid is among the @-mentioned uids,
        // ignoring case. A dropped message completes with no config write.
        Flowable.just(msgBean)
                .filter(messageEntity -> {
                    // A body that Gson maps to null, or one with no or empty atMembers, means "not
                    // mentioned".
                    TextMessageBean bean = new Gson().fromJson(msgBean.body, TextMessageBean.class);
                    if (bean != null && bean.getAtMembers() != null && bean.getAtMembers().size() > 0) {
                        return bean.getAtMembers().stream().anyMatch(atMember -> atMember.getUid().equalsIgnoreCase(AppState.getInstance().user.getPersonUuid()));
                    }
                    return false;
                })
                .flatMapCompletable(new Function<MessageEntity, CompletableSource>() {
                    @Override
                    public CompletableSource apply(MessageEntity messageEntity) throws Throwable {
                        // Stores this message's seq as the conversation's atReadSeq, so the chat
                        // config records the position of the latest mention of this account.
                        return ChatConfigLogic.setConfigProp(msgBean.tlk, "atReadSeq", msgBean.seq);
                    }
                })
                .compose(RxUtil.rxCompletableHelper())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * These one-argument forms pass giveup=false, so the handler both updates meeting state and
     * fires the callbacks. Passing true to the two-argument forms keeps the state changes and
     * suppresses the callbacks.
     */
    public void handleMsg6001(MessageEntity msgBean) {
        handleMsg6001(msgBean, false);
    }

    public void handleMsg6002(MessageEntity msgBean) {
        handleMsg6002(msgBean, false);
    }

    public void handleMsg6003(MessageEntity msgBean) {
        handleMsg6003(msgBean, false);
    }

    public void handleMsg6004(MessageEntity msgBean) {
        handleMsg6004(msgBean, false);
    }

    public void handleMsg6100(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg6100");
        // The code check means a message sent to the wrong handler is ignored.
        if (msgBean.code == 6100) {
            String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
            String callerName = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("callerName"));
            String inviteTc = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("inviteTc"));
            String subTitle = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("subTitle"));
            boolean canInvite = ObjectConverter.toBoolean(ObjectConverter.toMap(msgBean.body).get("canInvite"));
            String requestUrl = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("requestUrl"));
            String founder = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("founder"));

            //消息产生30秒内有效
            long dur = AppUtil.getCurrentServerTime() - msgBean.ts;
            // An invite is also dropped while a meeting screen is already running.
            // videoCallMeetingCallback is not checked, so setVideoCallMeetingCallback must be
            // called before such messages arrive.
            if (dur <= 30000 && !VoipUtil.getInstance().checkMeetingActivityAlive()) {
                videoCallMeetingCallback.inviteMe(meetingId, callerName, inviteTc, subTitle, canInvite, requestUrl, founder);
            }
        }
    }

    public void handleMsg6101(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg6101");
        // Only an end-of-call sent from another device acts. The broadcast carries the meeting id
        // so receivers can close the matching call screen, and VoipUtil's ringing media and
        // pending call are cleared.
        if (msgBean.code == 6101 && !msgBean.fromDevid.equalsIgnoreCase(WebSocketManager.getInstance().getDeviceId())) {//不是本设备发送的才做处理
            String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
            Intent intent = new Intent("close_video_meeting_call");
            intent.putExtra("meetingId", meetingId);
            AppState.getInstance().context.sendBroadcast(intent);
            VoipUtil.getInstance().stopMedia();
            VoipUtil.getInstance().clearStartUpCalling();
        }
    }

    public void handleMsg6103(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg6103");
        if (msgBean.code == 6103) {
            //消息产生5分钟内有效
            long dur = AppUtil.getCurrentServerTime() - msgBean.ts;
            // QR trust requests expire 300000 ms (5 minutes) after creation by server time.
            // mQRTrustCallback is used without a check, so setQRTrustCallback must run first.
            if (dur <= 300000) {
                String qrTrust = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("qrTrust"));
                mQRTrustCallback.start(qrTrust);
            }
        }
    }

    public void handleMsg6104(MessageEntity msgBean) {
        LogHelper.logTrace(TAG, "handleMsg6104");
        // Completion from another device is broadcast with its qrTrust value, and QRAuthHelper is
        // told that authorization is finished.
        if (msgBean.code == 6104 && !msgBean.fromDevid.equalsIgnoreCase(WebSocketManager.getInstance().getDeviceId())) { // 不是本设备发送的才做处理
            String qrTrust = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("qrTrust"));
            Intent intent = new Intent("qr_auth_finish");
            intent.putExtra("qrTrust", qrTrust);
            AppState.getInstance().context.sendBroadcast(intent);
            QRAuthHelper.getInstance().qrAuthFinish();
        }
    }

    /**
     * Removes start/end pairs that both appear in one batch, so a call that has already ended is
     * never shown: 6001 with a later 6003 or 6004 for the same meetingId, 6100 with 6101, and 6103
     * with 6104 for the same qrTrust. A list of one is returned unchanged. An empty list skips the
     * loops and is also returned unchanged.
     */
    public List<MessageEntity> preprocessMeetingMsg(List<MessageEntity> msgList) {
        if (msgList.size() == 1) {
            return msgList;
        }
        //会议召集和结束
        Map<String, String> tempV = new HashMap<>();
        List<String> invalidIds = new ArrayList<>();
        //视频召集
        Map<String, String> tempVideo = new HashMap<>();
        List<String> invalidIdsV = new ArrayList<>();
        //二维码信任
        Map<String, String> tempQRTrust = new HashMap<>();
        List<String> invalidIdsQR = new ArrayList<>();

        // Order matters: a start is recorded when it is reached, so an end that comes before its
        // start in the list is not paired and both stay. If a key is started twice, put keeps only
        // the later start's id.
        for (MessageEntity msgBean : msgList) {
            if (msgBean.code == 6001) {
                String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
                tempV.put(meetingId, msgBean.id);
            }
            // Example: [6001 m1 id a, 6002 m1 id b, 6004 m1 id c] marks a and c invalid and keeps
            // b. Replies such as 6002 are never removed.
            if (msgBean.code == 6003 || msgBean.code == 6004) {
                String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
                if (tempV.containsKey(meetingId)) {
                    invalidIds.add(tempV.get(meetingId));
                    invalidIds.add(msgBean.id);
                }
            }

            if (msgBean.code == 6100) {
                String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
                tempVideo.put(meetingId, msgBean.id);
            }
            if (msgBean.code == 6101) {
                String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
                if (tempVideo.containsKey(meetingId)) {
                    invalidIdsV.add(tempVideo.get(meetingId));
                    invalidIdsV.add(msgBean.id);
                }
            }

            if (msgBean.code == 6103) {
                String qrTrust = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("qrTrust"));
                tempQRTrust.put(qrTrust, msgBean.id);
            }
            if (msgBean.code == 6104) {
                String qrTrust = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("qrTrust"));
                if (tempQRTrust.containsKey(qrTrust)) {
                    invalidIdsQR.add(tempQRTrust.get(qrTrust));
                    invalidIdsQR.add(msgBean.id);
                }
            }
        }
        List<MessageEntity> validList = new ArrayList<>();
        // With nothing to remove, the caller gets back the very same list object. Otherwise a new
        // list is returned in the original order.
        if (invalidIds.size() == 0 && invalidIdsV.size() == 0 && invalidIdsQR.size() == 0) {
            return msgList;
        }
        for (MessageEntity msgBean : msgList) {
            if (!invalidIds.contains(msgBean.id)
                    && !invalidIdsV.contains(msgBean.id)
                    && !invalidIdsQR.contains(msgBean.id)) {
                validList.add(msgBean);
            } else {
                LogHelper.logVerbose(TAG, "preprocessMeetingMsg id = " + msgBean.id);
            }
        }
        return validList;
    }

    public void init() {

    }

    /**
     * Implemented by the meeting UI layer. Note the different parameter order: onMeetingCallMe
     * takes meetingId before the peer, and onMeetingJoin takes the peer before meetingId. Callers
     * pass callType as the audio argument, and the message type as type.
     */
    public interface ChatHandleMessageCallBack {
        //收到会议呼叫我
        void onMeetingCallMe(List<String> members, int audio, int type, String meetingId, String to);

        //收到邀请加入会议
        void onMeetingJoin(List<String> members, int audio, int type, String to, String meetingId);

        //取消，超时
        void onMeetingCancel(String fromUid);

        //会议关闭
        void onMeetingClose(String fromUid);

        //回复，忙，拒绝，同意
        void onMeetingReply(String fromUid, String fromDevId, int type);

        //其它设备忙，拒绝
        void onMeetingReplyByOtheDevice(String fromUid, String fromDevId);

        //当正处于会议时，收到会议申请时回复会议忙
        void replyMeetingMessage(String fromUid, String meetingId, int type, int reply);

        //文件消息通知，是否需要下载
        void onFileMeetingNotification(long expiresDate, List<MeetingListBean> list);
    }

    /**
     * A later call replaces the earlier callback. 6001 uses it in several branches without a null
     * check, so it must be set before meeting invites arrive.
     */
    public void setChatHandleMessageCallBack(ChatHandleMessageCallBack chatMeetingCallBack) {
        this.chatMeetingCallBack = chatMeetingCallBack;
    }

    /**
     * Receives the qrTrust text from a 6103 message that is still fresh.
     */
    public interface QRTrustCallback {
        void start(String url);
    }

    public void setQRTrustCallback(QRTrustCallback qrTrustCallback) {
        this.mQRTrustCallback = qrTrustCallback;
    }

    /**
     * Receives the fields of a fresh 6100 video-call invite, as read from its body.
     */
    public interface VideoCallMeetingCallback {
        //视频召集会议
        void inviteMe(String meetingId, String callerName, String inviteTc, String subTitle, boolean canInvite, String requestUrl, String founder);
    }

    public void setVideoCallMeetingCallback(VideoCallMeetingCallback videoCallMeetingCallback) {
        this.videoCallMeetingCallback = videoCallMeetingCallback;
    }

    /**
     * 会议邀请
     */
    public void handleMsg6001(MessageEntity msgBean, boolean giveup) {
        LogHelper.logTrace(TAG, "handleMsg6001");
        if (msgBean.code == 6001) {
            // Expired meetings are pruned first, so a stale current meeting cannot make this
            // invite look current or busy.
            clearMeetings(msgBean.ts);
            String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
            int callType = ObjectConverter.toInt(ObjectConverter.toMap(msgBean.body).get("callType"));
            List<String> members = ObjectConverter.toList(ObjectConverter.toMap(msgBean.body).get("members"));
            // The members list is copied, so the removals and additions below never change the
            // list parsed from the body.
            if (members != null) {
                members = new ArrayList<>(members);
            }

            ChatMeetingBean meetingBean = new ChatMeetingBean();
            meetingBean.setMeetingId(meetingId);
            meetingBean.setFrom(msgBean.fromUid);
            meetingBean.setTo(msgBean.toUid);
            meetingBean.setType(msgBean.type);
            meetingBean.setTs(msgBean.ts);
            meetingBean.setCallType(callType);
            meetingBean.setMuteAudio(false);
            // callType 0 starts with video muted. Any other value starts with video on. Audio
            // always starts unmuted.
            meetingBean.setMuteVideo(callType == 0 ? true : false);
            meetingBean.setMembers(members);
            meetingBean.setState(0);
            meetingBean.setSelf(AppState.getInstance().user.getPersonUuid());
            meetingBean.setName(AppState.getInstance().user.getAccountName());

            // For an invite to the meeting already current, the new bean is not installed. It only
            // copies the live state for the group bookkeeping below, and an inactive current
            // meeting is left alone.
            if (isCurrentMeeting(meetingId)) {//是否是当前会议
                LogHelper.logTrace(TAG, "Meeting is Current");
                if (isMeetingActive(AppState.getInstance().meeting)) {//当前处于呼叫中或会议中
                    LogHelper.logTrace(TAG, "Meeting is Active");
                    meetingBean.setState(AppState.getInstance().meeting.getState());
                    if (msgBean.fromUid.equals(AppState.getInstance().user.getPersonUuid())) {//消息发送者为自己
                        if (WebSocketManager.getInstance().getDeviceId().equalsIgnoreCase(msgBean.fromDevid)) {//是否是本设备
                            LogHelper.logTrace(TAG, "Meeting is same");
                            if (!giveup) {
                                // For a group (type 1) the peer is the group id in toUid. For
                                // other types it is the sender.
                                String peerId = msgBean.type == 1 ? msgBean.toUid : msgBean.fromUid;
                                List<String> joinMembers = new ArrayList<>();
                                // Copying, removing and re-adding puts this account's uuid last.
                                // For example, [me, b, c] becomes [b, c, me]; if the uuid is
                                // absent it is simply appended.
                                joinMembers.addAll(members);
                                joinMembers.remove(AppState.getInstance().user.getPersonUuid());
                                joinMembers.add(AppState.getInstance().user.getPersonUuid());
                                LogHelper.logTrace(TAG, "onMeetingJoin");
                                chatMeetingCallBack.onMeetingJoin(joinMembers, callType, msgBean.type, peerId, meetingId);
                            }
                        } else {//其它设备呼叫
                            LogHelper.logTrace(TAG, "Meeting is same user different device");
                        }
                    } else {//其它人呼叫
                        LogHelper.logTrace(TAG, "Meeting is same");
                        if (!giveup) {
                            String peerId = msgBean.type == 1 ? msgBean.toUid : msgBean.fromUid;
                            List<String> joinMembers = new ArrayList<>();
                            joinMembers.addAll(members);
                            joinMembers.remove(AppState.getInstance().user.getPersonUuid());
                            joinMembers.add(AppState.getInstance().user.getPersonUuid());
                            LogHelper.logTrace(TAG, "onMeetingJoin");
                            chatMeetingCallBack.onMeetingJoin(joinMembers, callType, msgBean.type, peerId, meetingId);
                        }
                    }
                }
            } else {//非当前会议
                LogHelper.logTrace(TAG, "Meeting is not current");
                // A different meeting is active: an invite started by this account is ignored, and
                // anyone else's invite gets reply code 2 unless giveup is set.
                if (isMeetingBusying(meetingId)) {//判断是否处于忙线
                    LogHelper.logTrace(TAG, "Meeting is busy");
                    if (msgBean.fromUid.equals(AppState.getInstance().user.getPersonUuid())) {//消息发送者为自己
                        LogHelper.logTrace(TAG, "is calling but create new");

                    } else {//不是自己,回复忙
                        if (chatMeetingCallBack != null && !giveup) {
                            LogHelper.logTrace(TAG, "Meeting is busy replay 2");
                            chatMeetingCallBack.replyMeetingMessage(msgBean.fromUid, meetingId, msgBean.type, 2);
                        }
                    }
                } else {//非忙线
                    LogHelper.logTrace(TAG, "Meeting is normal");
                    // Not busy and this account is invited, so the new bean becomes the current
                    // meeting even if an inactive one was current. A group invite that leaves this
                    // account out only updates meetingList.
                    if (members != null && members.size() > 0 && isMeetingCallMe(members)) {//接收人员存在自己, 呼叫我的会议
                        //设置当前会议信息
                        AppState.getInstance().meeting = meetingBean;
                        LogHelper.logTrace(TAG, "Meeting set current");
                        if (msgBean.fromUid.equals(AppState.getInstance().user.getPersonUuid())) {//消息发送者为自己
                            LogHelper.logTrace(TAG, "Meeting is from me");
                            // The invite was started by this account. Only the device that created
                            // it joins the call, and other devices of this account stay quiet.
                            if (WebSocketManager.getInstance().getDeviceId().equalsIgnoreCase(msgBean.fromDevid)) {//是否是本设备
                                LogHelper.logTrace(TAG, "Meeting is from me go call Activity");
                                if (!giveup) {
                                    String peerId = msgBean.type == 1 ? msgBean.toUid : msgBean.fromUid;
                                    List<String> joinMembers = new ArrayList<>();
                                    joinMembers.addAll(members);
                                    joinMembers.remove(AppState.getInstance().user.getPersonUuid());
                                    joinMembers.add(AppState.getInstance().user.getPersonUuid());
                                    LogHelper.logTrace(TAG, "onMeetingJoin");
                                    chatMeetingCallBack.onMeetingJoin(joinMembers, callType, msgBean.type, peerId, meetingId);
                                }
                            } else {//其它设备发起

                                LogHelper.logTrace(TAG, "Meeting is from other device");
                            }
                        } else {//对方呼叫我
                            LogHelper.logTrace(TAG, "Meeting is from others");
                            // Incoming calls use server time with a 60 s limit. For example, ts 0
                            // with server time 60001 is timed out: no ring, but it still stays the
                            // current meeting until pruned.
                            long dur = AppUtil.getCurrentServerTime() - msgBean.ts;
                            if (dur > 60000L) {//消息过期
                                LogHelper.logTrace(TAG, "Meeting is time out");
                            } else if (!giveup) {
                                String peerId = msgBean.type == 1 ? msgBean.toUid : msgBean.fromUid;
                                List<String> callMembers = new ArrayList<>();
                                callMembers.addAll(members);
                                callMembers.remove(AppState.getInstance().user.getPersonUuid());
                                callMembers.add(AppState.getInstance().user.getPersonUuid());
                                LogHelper.logVerbose(TAG, "onMeetingCallMe");
                                chatMeetingCallBack.onMeetingCallMe(callMembers, callType, msgBean.type, meetingId, peerId);
                            }
                        }
                    } else {
                        LogHelper.logVerbose(TAG, "meeting is group but not inclue me");
                    }
                }
            }
            // Group invites are tracked whether or not this account was invited.
            if (msgBean.type == 1) {//群组
                int index = -1;
                // The loop does not stop early, so with duplicate ids the last match wins.
                for (int i = 0; i < meetingList.size(); i++) {
                    if (meetingList.get(i).getMeetingId().equalsIgnoreCase(meetingId)) {
                        index = i;
                    }
                }
                if (index > -1) {
                    ChatMeetingBean tm = meetingList.get(index);
                    // After clearMeetings, entries in states 2 and 3 are gone, so this only skips
                    // entries with a state outside 0–3. An active entry gets the new timestamp and
                    // the new members appended to its list.
                    if (isMeetingActive(tm)) {
                        tm.setTs(meetingBean.getTs());
                        List<String> sm = new ArrayList<>();
                        if (tm.getMembers() != null && tm.getMembers().size() > 0) {
                            sm.addAll(tm.getMembers());
                        }
                        if (meetingBean.getMembers() != null && meetingBean.getMembers().size() > 0) {
                            sm.addAll(meetingBean.getMembers());
                        }
                        tm.setMembers(sm);
                    }
                } else {
                    meetingList.add(meetingBean);
                }
            }
        }
    }

    /**
     * 呼叫回复
     */
    public void handleMsg6002(MessageEntity msgBean, boolean giveup) {
        // Handles a call reply: replyType 0 accepts, and other values reject. Only a current
        // meeting still in state 0 reacts, so replies that arrive after acceptance or cancellation
        // are ignored.
        LogHelper.logTrace(TAG, "handleMsg6002");
        String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
        int replyType = ObjectConverter.toInt(ObjectConverter.toMap(msgBean.body).get("replyType"));
        if (isCurrentMeeting(meetingId)) {
            LogHelper.logTrace(TAG, "meeting is current");
            if (AppState.getInstance().meeting.getState() == 0) {
                LogHelper.logTrace(TAG, "meeting is calling");
                if (replyType == 0) {//接听
                    LogHelper.logTrace(TAG, "meeting on call");
                    // Accepting moves the meeting to state 1, so isMeetingDead then uses the
                    // 4-hour limit instead of the 1-minute calling limit.
                    AppState.getInstance().meeting.setState(1);
                    if (chatMeetingCallBack != null && !giveup) {
                        LogHelper.logTrace(TAG, "onMeetingReply = " + replyType);
                        chatMeetingCallBack.onMeetingReply(msgBean.fromUid, msgBean.fromDevid, replyType);
                    }
                } else {
                    LogHelper.logVerbose(TAG, "meeting call is  rejected");
                    // A rejection sent by this account clears the current meeting, so this account
                    // can take a new call at once. A rejection from another person keeps it, which
                    // lets the caller still ring other members.
                    if (msgBean.fromUid.equals(AppState.getInstance().user.getPersonUuid())) {//消息发送者为自己
                        LogHelper.logTrace(TAG, "6002 rejected from me set null");
                        //如果是自己拒绝，将当前会议重置为空
                        AppState.getInstance().meeting = null;
                    } else {//不是自己
                        LogHelper.logTrace(TAG, "6002 rejected from other not set null");
                    }
                    if (chatMeetingCallBack != null && !giveup) {
                        LogHelper.logTrace(TAG, "onMeetingReply = " + replyType);
                        chatMeetingCallBack.onMeetingReply(msgBean.fromUid, msgBean.fromDevid, replyType);
                    }
                }
                // A reply this account made on another device also triggers
                // onMeetingReplyByOtheDevice, after the normal onMeetingReply.
                if (msgBean.fromUid.equals(AppState.getInstance().user.getPersonUuid())) {//处理自己发送的系统消息给自己,6002
                    if (!WebSocketManager.getInstance().getDeviceId().equalsIgnoreCase(msgBean.fromDevid)) {//不是本设备
                        if (chatMeetingCallBack != null && !giveup) {
                            chatMeetingCallBack.onMeetingReplyByOtheDevice(msgBean.fromUid, msgBean.fromDevid);
                        }
                    }
                }
            }
        } else {
            LogHelper.logTrace(TAG, "meeting is not current");
            // For group meetings that are not current, any reply moves a calling entry to state 1.
            // replyType is not checked on this path.
            if (msgBean.type == 1) {
                int index = -1;
                for (int i = 0; i < meetingList.size(); i++) {
                    if (meetingList.get(i).getMeetingId().equalsIgnoreCase(meetingId)) {
                        index = i;
                    }
                }
                if (index > -1) {
                    ChatMeetingBean tm = meetingList.get(index);
                    if (tm.getState() == 0) {
                        tm.setState(1);
                    }
                }
            }
        }
    }

    /**
     * 会议取消，超时 , 不回复
     */
    public void handleMsg6003(MessageEntity msgBean, boolean giveup) {
        // Handles cancellation or timeout. A current meeting still in state 0 moves to state 2, so
        // it is dropped at the next clearMeetings, and the UI is told who cancelled.
        String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
        LogHelper.logTrace(TAG, "handleMsg6003 id = " + meetingId);
        if (isCurrentMeeting(meetingId)) {
            LogHelper.logTrace(TAG, "handleMsg6003 is Current meeting");
            if (AppState.getInstance().meeting.getState() == 0) {
                LogHelper.logTrace(TAG, "handleMsg6003 current meeting state = 0");
                AppState.getInstance().meeting.setState(2);
                if (chatMeetingCallBack != null && !giveup) {
                    LogHelper.logTrace(TAG, "handleMsg6003 onMeetingCancel");
                    chatMeetingCallBack.onMeetingCancel(msgBean.fromUid);
                }
            } else {
                if (AppState.getInstance().meeting != null) {
                    LogHelper.logTrace(TAG, "handleMsg6003 current meeting state = " + AppState.getInstance().meeting.getState());
                } else {
                    LogHelper.logTrace(TAG, "handleMsg6003 current meeting is null");
                }
            }
        } else {
            // Unlike 6002 and 6004, this path does not check for a group message type before
            // searching meetingList.
            LogHelper.logTrace(TAG, "handleMsg6003 is not Current meeting");
            int index = -1;
            for (int i = 0; i < meetingList.size(); i++) {
                if (meetingList.get(i).getMeetingId().equalsIgnoreCase(meetingId)) {
                    index = i;
                }
            }
            if (index > -1) {
                ChatMeetingBean tm = meetingList.get(index);
                // Only calling entries are marked cancelled. Entries already in a meeting keep
                // state 1 until the 4-hour expiry removes them.
                if (tm.getState() == 0) {
                    tm.setState(2);
                }
            }
        }
    }

    /**
     * 会议主动关闭
     */
    public void handleMsg6004(MessageEntity msgBean, boolean giveup) {
        // Handles an explicit close. Only a current meeting in state 1 moves to state 3 and
        // notifies the UI. A current meeting still calling is not changed by this message.
        String meetingId = ObjectConverter.toText(ObjectConverter.toMap(msgBean.body).get("meetingId"));
        LogHelper.logTrace(TAG, "handleMsg6004 id = " + meetingId);
        if (isCurrentMeeting(meetingId)) {
            LogHelper.logTrace(TAG, "handleMsg6004 is Current meeting");
            if (AppState.getInstance().meeting.getState() == 1) {
                LogHelper.logTrace(TAG, "handleMsg6004 current meeting state = 1");
                AppState.getInstance().meeting.setState(3);
                if (chatMeetingCallBack != null && !giveup) {
                    LogHelper.logTrace(TAG, "handleMsg6004 onMeetingClose");
                    chatMeetingCallBack.onMeetingClose(msgBean.fromUid);
                }
            }
        } else {
            LogHelper.logTrace(TAG, "handleMsg6004 is not Current meeting");
            if (msgBean.type == 1) {
                int index = -1;
                for (int i = 0; i < meetingList.size(); i++) {
                    if (meetingList.get(i).getMeetingId().equalsIgnoreCase(meetingId)) {
                        index = i;
                    }
                }
                if (index > -1) {
                    ChatMeetingBean tm = meetingList.get(index);
                    // For a non-current group meeting, only an entry still in state 0 is set to
                    // closed. An entry in state 1 is left to expire after 4 hours.
                    if (tm.getState() == 0) {
                        tm.setState(3);
                    }
                }
            }
        }
    }
}
