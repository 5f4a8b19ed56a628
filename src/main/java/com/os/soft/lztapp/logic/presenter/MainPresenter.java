/*
 * Loads the signed-in user's data at startup and keeps the local message store in step with the
 * server. dealAllData chains requests for the user, push token, friends, groups and organisation
 * tree, storing each result on the App singleton. It then picks a starting sync key, opens the
 * WebSocket once a push token exists, and uploads stored user operations. syncMessages, testSync
 * and doSync share the syncing flag and mesQueue, so only one paged sync runs at a time and
 * requests arriving meanwhile fold into one follow-up run. Sync pages are converted, stored and
 * dispatched by code to chatMeetingLogic, which only initChatUtil sets, so initChatUtil has to run
 * before any page is processed.
 */
package com.os.soft.lztapp.logic.presenter;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.BuildConfig;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.api.OtherApi;
import com.os.soft.lztapp.api.QRCodeApi;
import com.os.soft.lztapp.api.TodoApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.api.VersionApi;
import com.os.soft.lztapp.bean.CreateOperationRequest;
import com.os.soft.lztapp.bean.MessageBean;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.NotificationCountEvent;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TaskChangeEvent;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.TopTlkBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.bean.UserMenuBean;
import com.os.soft.lztapp.bean.UserOperationBean;
import com.os.soft.lztapp.bean.UserOperationsEntity;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.chat.ChatManager;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.model.http.response.MsgApiBaseResponse;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.ChatHandleMessageLogic;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.DBProxy;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.AbsMainPresenter;
import com.os.soft.lztapp.logic.ipv.IMainView;
import com.os.soft.lztapp.ui.activity.MainActivity;
import com.os.soft.lztapp.userdb.LztUserDB;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.AppWebSocketManager;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LocalStorage;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.OrgTreeManager;
import com.os.soft.lztapp.util.RxBus;
import com.os.soft.lztapp.util.StringUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.BooleanSupplier;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * Every view call casts the inherited view to IMainView. Chains passed to addSubscribe are handed
 * to the base presenter. Those subscribed without it, such as getServerTime, loadAllFriends and
 * getTopChatConversationList, are not.
 */
public class MainPresenter extends AbsMainPresenter {
    /**
     * Client for the messaging endpoints: message token, friend and group lists, initial sync key,
     * paged sync, meeting replies and the pinned-conversation list. It shares its base address
     * with otherApi.
     */
    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class,
            new boolean[]{true});
    /**
     * Client for the user endpoints that dealAllData, getUserMenu and jiguangRegister use.
     */
    private final UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class,
            new boolean[]{true});

    private final OrgTreeApi orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class,
            new boolean[]{true});

    private final VersionApi versionApi = HttpUtil.initService("https://203.0.113.10:6800/", VersionApi.class,
            new boolean[]{true});

    /**
     * Only doBanderNum uses this client, to read the total count of to-do items.
     */
    private final TodoApi todoApi = HttpUtil.initService("https://10.203.203.1:7000", TodoApi.class,
            new boolean[]{true});

         /**
          * Only getServerTime uses this client.
          */
         private final OtherApi otherApi = HttpUtil.initService("https://10.203.203.1:8023", OtherApi.class,
            new boolean[]{true});

       /**
        * Only handleUserOperations uses this client, to upload stored user operations. It shares
        * its base address with userApi.
        */
       private QRCodeApi qrCodeApi = HttpUtil.initService("https://10.203.203.1:9010", QRCodeApi.class,
            new boolean[]{true});

    /**
     * True from the moment doSync starts until testSync finds the queue empty. syncMessages reads
     * it to decide whether to run now or to queue the request.
     */
    private AtomicBoolean syncing = new AtomicBoolean(false);

    /**
     * Holds "newMsg" markers for sync requests that arrive while a run is active. Only whether it
     * is empty matters. doSync clears it when it starts, so three requests during one run leave
     * three markers, testSync polls one, and doSync drops the other two, giving a single follow-up
     * run. At the 10000 capacity offer just returns false, which loses nothing because one marker
     * is enough.
     */
    private Queue<String> mesQueue = new LinkedBlockingQueue<>(10000);

    /**
     * Set only by initChatUtil. doSync's page processing and handleMessage call it without a null
     * check.
     */
    ChatHandleMessageLogic chatMeetingLogic;

    @Override
    public void dealAllData() {
        // With no view attached the method returns before showLoading, so nothing is loaded and no
        // sync or socket is started.
        if (view == null) {
            return;
        }

        view.showLoading();
        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "dealAllData");
        // Each flatMap waits for the previous response, so the steps run strictly in order. An
        // error at any step skips the rest and goes to the error handler. App fields set by
        // earlier steps keep their new values.
        Disposable apiChain = userApi.getMyInfo()
                .flatMap(new Function<BaseResponse<UserBean>, Publisher<UserBean>>() {
                    @Override
                    public Publisher<UserBean> apply(BaseResponse<UserBean> userBeanBaseResponse) throws Throwable {
                        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "getMyInfo");
                        // Unwraps the user so the next step can read its fields directly.
                        return Flowable.just(userBeanBaseResponse.getData());
                    }
                })
                .flatMap(new Function<UserBean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(UserBean userBean) throws Throwable {
                        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "getMyInfo success");

                        // Starts its own independent request. Its result is not awaited, and
                        // because its errors are swallowed it cannot stop the loading chain.
                        getUserMenu(userBean.getPersonUuid());

                        // These are set before the token, org-tree and sync-key steps, all of
                        // which read App.one().currentUser.
                        App.one().currentUser = userBean;
                        App.one().currentUserId = userBean.getPersonUuid();

                        // Persists the id under this literal key in the default MMKV instance.
                        MMKV.defaultMMKV().putString("App.one().currentUserId", App.one().currentUserId);

                        // The previous owner is read before the new id is written, so the
                        // comparison sees the last login. The "" default makes a first login
                        // compare unequal.
                        String lastOwner = LocalStorage.one().getData("User_Id_Only_One", "");
                        LocalStorage.one().put("User_Id_Only_One", userBean.getPersonUuid());

                        // Fire-and-forget: the chain does not wait for the insert, and a failed
                        // insert does not stop loading.
                        LztDB.one().userDao().insertUser(userBean)
                                .compose(RxUtil.rxCompletableHelper())
                                .subscribe();

                        String deviceID = AppWebSocketManager.getInstance().devId();
                        LztLogHelper.iTag(
                                MainPresenter.class.getSimpleName(),
                                "deviceID is " + deviceID);

                        // The ids are compared ignoring case.
                        return Flowable.just(lastOwner.equalsIgnoreCase(userBean.getPersonUuid()));
                    }
                })
                .flatMap(new Function<Boolean, Flowable<Integer>>() {
                    @Override
                    public Flowable<Integer> apply(Boolean sameUser) throws Throwable {
                        return Flowable.just(1);
                    }
                })
                .flatMap(new Function<Integer, Publisher<BaseResponse<String>>>() {
                    @Override
                    public Publisher<BaseResponse<String>> apply(Integer integer) throws Throwable {
                        // The token request body is {"uid": <current user's personUuid>}.
                        JsonObject params = new JsonObject();
                        String uid = App.one().currentUser.getPersonUuid();
                        params.addProperty("uid", uid);

                        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "getMsgToken");
                        return msgApi.getMsgToken(params);
                    }
                })
                .flatMap(s -> {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "根据用户推送用的Token获取用户的好友列表");
                    // Both waitForNewMsg and goChatByMsgId poll until this token is non-empty.
                    App.one().pushToken = s.getData();

                    return msgApi.loadAllFriends(new JsonObject());
                })
                .flatMap(hashMapBaseResponse -> {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "好友列表获取完成，开始获取我的群组");

                    // Clearing first makes the server list replace the old map instead of merging
                    // with it. If the data map is null, putAll throws and the error handler runs.
                    App.one().mapFriends.clear();
                    App.one().mapFriends.putAll(hashMapBaseResponse.getData());

                    // Publishes the refreshed friend map to the app-wide cache view model.
                    BaseApplication.app.getAppCacheViewModel().updateMyFriends(App.one().mapFriends);

                    return msgApi.getContactGroup(new JsonObject());
                })
                .flatMap(hashMap -> {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "我的群组获取完成，开始获取机构树");
                    // Groups are replaced the same way as friends. The org-tree request that
                    // follows is keyed by the current user's personUuid.
                    App.one().mapGroups.clear();
                    App.one().mapGroups.putAll(hashMap.getData());
                    return orgTreeApi.getOrgList(App.one().currentUser.getPersonUuid());
                })
                .doOnNext(new Consumer<BaseResponse<List<OrgTree>>>() {
                    @Override
                    public void accept(BaseResponse<List<OrgTree>> listBaseResponse) throws Throwable {
                        LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "获取SyncKey。");
                        // Reads the stored sync keys and starts either a fresh key fetch or an
                        // immediate sync. That work is scheduled on io and is not tied to this
                        // chain.
                        checkMaxSyncKey();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribe(orl -> {
                    LztLogHelper.printLog(
                            MainPresenter.class.getSimpleName(),
                            "初始化完毕，用户数据全部加载成功。");

                    // The first element of the list is used as the root. A null or empty list gets
                    // a placeholder tree with id "noId".
                    if (orl != null && !orl.isEmpty()) {
                        App.one().orgTree = orl.get(0);
                        OrgTreeManager.dealOrgTree(App.one().orgTree);
                    } else {
                        App.one().orgTree = new OrgTree("noId", "没有找到数据");
                    }

                    // 获取服务器端时间
                    getServerTime();

                    // The push token was set earlier in this chain, so the wait normally ends
                    // after its first 100 ms tick.
                    waitForNewMsg();

                    ((IMainView) view).initNemo();

                    ((IMainView) view).hideLoading();
                    ((IMainView) view).updateUser(App.one().currentUser);
                    ((IMainView) view).onDataLoadFinish();

                    // Runs after the view has been told the data is loaded.
                    handleUserOperations();
                }, e -> {
                    ((IMainView) view).stateError();
                    ((IMainView) view).hideLoading();
                    // Reached when any step fails. The view shows its error state, and no sync or
                    // socket is started from this chain.
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(),
                            "加载用户数据失败，异常信息：" + e.getMessage(), e);
                });
        // Hands the chain to the base presenter.
        addSubscribe(apiChain);
    }

    @Override
    public void initChatUtil() {
        // Uses the shared singleton instance and initialises it before the callback is attached.
        chatMeetingLogic = ChatHandleMessageLogic.getInstance();
        chatMeetingLogic.init();

        // Routes meeting events from the shared message logic to the view. Only
        // replyMeetingMessage does its own network work.
        chatMeetingLogic.setChatHandleMessageCallBack(new ChatHandleMessageLogic.ChatHandleMessageCallBack() {

            @Override
            public void onMeetingJoin(List<String> memberListID, int callType, int type, String toUid, String meetingId) {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "onMeetingJoin");
                ((IMainView) view).onMeetingJoin(memberListID, callType, type, toUid, meetingId);
            }

            @Override
            public void replyMeetingMessage(String toUid, String meetingId, int type, int replyType) {
                // Builds and sends a code 6002 reply. If the server assigns it a position, the
                // reply is also stored locally as the user's own message.
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "replyMeetingMessage", replyType);
                // Message shape: id is a fresh uuid, from is the current sender, to.uid is the
                // target, type is the caller's value, code is 6002, and body holds meetingId and
                // replyType.
                JsonObject json = new JsonObject();
                json.addProperty("id", StringUtils.uuid());
                json.add("from", App.one().from());
                JsonObject to = new JsonObject();
                to.addProperty("uid", toUid);
                json.add("to", to);
                json.addProperty("type", type);
                json.addProperty("code", 6002);
                JsonObject prop = new JsonObject();
                prop.addProperty("meetingId", meetingId);

                // A replyType of 3 is sent as 2. Every other value passes through, for example 1
                // stays 1.
                if (replyType == 3) {
                    prop.addProperty("replyType", 2);
                } else {
                    prop.addProperty("replyType", replyType);
                }

                json.add("body", prop);
                Disposable apiChain = msgApi.meetingReply(json)
                        .compose(RxUtil.rxFlowableHelper())
                        .doOnNext(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                            @Override
                            public void accept(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                                HashMap<String, Object> mapData = hashMapBaseResponse.getData();
                                // The reply is stored only when the response carries a non-empty
                                // tlk and a positive seq. A missing seq defaults to -1 and is
                                // skipped.
                                String tlk = ConvertUtils.toString(mapData.get("tlk"), "");
                                long seq = ConvertUtils.toLong(mapData.get("seq"), -1L);
                                if (!tlk.isEmpty() && seq > 0) {
                                    MessageEntity msg = new MessageEntity();
                                    msg.toUid = toUid;
                                    msg.code = 6002;
                                    // Stores the body object that was sent, including the adjusted
                                    // replyType.
                                    msg.body = prop.toString();
                                    msg.seq = seq;
                                    msg.tlk = tlk;
                                    msg.fromUid = App.one().currentUser.getPersonUuid();
                                    msg.fromDevid = AppWebSocketManager.getInstance().devId();
                                    msg.type = type;
                                    // Reuses the uuid that was sent, so the local copy has the
                                    // same id as the server's message.
                                    msg.id = json.getAsJsonPrimitive("id").getAsString();
                                    msg.ts = ConvertUtils.toLong(mapData.get("ts"));
                                    msg.syncKey = ConvertUtils.toLong(mapData.get("synckey"));
                                    msg.ownerId = App.one().currentUser.getPersonUuid();
                                    LztDB.one().msgDao().insertMessage(msg)
                                            .compose(RxUtil.rxCompletableHelper())
                                            .subscribe();
                                    // Records this reply's seq as the conversation's maxReadSeq.
                                    DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", seq).subscribe();
                                    // Passes true as the second argument. handleMessage calls the
                                    // one-argument form for synced 6002 messages.
                                    ChatHandleMessageLogic.getInstance().handleMsg6002(msg, true);
                                }
                            }
                        })
                        .subscribe(orl -> {
                        }, e -> {
                            // A failed reply is only logged. Nothing is stored and the view is not
                            // told.
                            LztLogHelper.iTag(
                                    MainPresenter.class.getSimpleName(),
                                    "网络失败，异常信息：" + e.getMessage(), e);
                        });
                addSubscribe(apiChain);
            }

            @Override
            public void onMeetingCallMe(List<String> toUserListID, int callType, int type, String meetingId, String targetUUId) {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "onMeetingCallMe");
                ((IMainView) view).onMeetingCallMe(toUserListID, callType, type, meetingId, targetUUId);
            }

            @Override
            public void onMeetingReply(String from, String fromDevid, int replyType) {
                // Forwards the reply type from the message logic to the view unchanged.
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "onMeetingReply", replyType);
                ((IMainView) view).onMeetingReply(from, fromDevid, replyType);
            }

            @Override
            public void onMeetingReplyByOtheDevice(String from, String fromDevid) {
                // A reply from another device reaches the view as onMeetingReply with replyType
                // -1.
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "onMeetingReplyByOtheDevice");
                ((IMainView) view).onMeetingReply(from, fromDevid, -1);
            }

            @Override
            public void onMeetingCancel(String fromUid) {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "onMeetingCancel");
                ((IMainView) view).onMeetingCancel(fromUid);
            }

            @Override
            public void onMeetingClose(String fromUid) {
                // A meeting close is forwarded to the view as onMeetingOff.
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "onMeetingClose");
                ((IMainView) view).onMeetingOff(fromUid);
            }
        });
    }

    /**
     * Combines the sync key stored in the contact configs with the largest sync key in the message
     * table. A failed read of either counts as 0.
     */
    private void checkMaxSyncKey() {
        Single<Long> single1 = LztDB.one().contactConfigsDao().getSyncKey(App.one().currentUser.getPersonUuid());
        single1
                .onErrorReturnItem(0L)
                .zipWith(
                        LztDB.one().msgDao().getMaxSyncKey(App.one().currentUser.getPersonUuid())
                                .onErrorReturnItem(0L),
                        new BiFunction<Long, Long, Long>() {
                            @Override
                            public Long apply(Long integer, Long integer2) throws Throwable {
                                LztLogHelper.printLog(
                                        MainPresenter.class.getSimpleName(),
                                        "存的syncKey和消息表中的syncKey",
                                        integer, integer2);
                                // A stored key of 0 or null forces 0, whatever the message table
                                // holds. For example, stored 120 with a table max of 150 gives
                                // 150, but stored 0 with 150 gives 0, which starts a fresh fetch
                                // from the server.
                                if (integer == null || integer == 0) {
                                    return 0L;
                                }

                                Long temp = integer2;
                                if (integer2 == 0) {
                                    temp = 0L;
                                }

                                return Math.max(integer, temp);
                            }
                        })
                .doOnSuccess(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Throwable {
                        if (integer == null) {
                            integer = 0L;
                        }
                        // With 0, the key comes from the server and the pinned conversations are
                        // rebuilt. With a non-zero key, the sync starts at once from that key.
                        if (integer == 0) {
                            getMaxSyncKey();

                            // 获取置顶会话列表
                            getTopChatConversationList();
                        } else {
                            // The key is set before syncMessages, because doSync's key check fails
                            // a run when the key is negative.
                            App.one().localSyncKey.set(integer);
                            syncMessages();
                            watchUnreadCnt();
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Fetches a starting key from the server, with a missing synckey read as 0. It sets the key in
     * memory, then syncs and starts the unread watchers once the save finishes. If the save fails,
     * both still start from the key in memory. If the request fails, only the watchers start.
     */
    private void getMaxSyncKey() {
        // The initial key request sends an empty JSON body.
        JsonObject jsonObject = new JsonObject();
        Disposable apiChain = msgApi.initialSyncKey(jsonObject)
                .subscribe(map -> {
                            long iniKey = ConvertUtils.toLong(map.getData().get("synckey"), 0L);
                            LztLogHelper.printLog(MainPresenter.class.getSimpleName(),
                                    "getMaxSyncKey from server", iniKey);
                            App.one().localSyncKey.set(iniKey);
                            DBProxy.saveSyncKey(iniKey)
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            syncMessages();
                                            watchUnreadCnt();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            LztLogHelper.printLog(MainPresenter.class.getSimpleName(),
                                                    "save sync key error", e);
                                            syncMessages();
                                            watchUnreadCnt();
                                        }
                                    });
                        },
                        e -> {
                            LztLogHelper.printLog(MainPresenter.class.getSimpleName(),
                                    "getMaxSyncKey error", e);
                            watchUnreadCnt();
                        });
        addSubscribe(apiChain);
    }

    /**
     * Runs only when no stored sync key exists. It rebuilds the local pinned flags and
     * conversations from the server's list.
     */
    private void getTopChatConversationList() {
        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "getTopChatConversationList");
        msgApi.topList(new JsonObject())
                .flatMap(new Function<MsgApiBaseResponse<List<TopTlkBean>>, Publisher<List<TopTlkBean>>>() {
                    @Override
                    public Publisher<List<TopTlkBean>> apply(MsgApiBaseResponse<List<TopTlkBean>> listMsgApiBaseResponse) throws Throwable {
                        List<TopTlkBean> result = new ArrayList<>();
                        List<String> tos = new ArrayList<>();
                        List<String> systemHelper = AppUtil.getSystemHelperList();
                        // The server list is used only when errorCode is 200 and the data is
                        // non-empty. Otherwise the result starts empty and holds only the
                        // system-helper entries added below.
                        if (listMsgApiBaseResponse.getErrorCode() == 200 &&
                                listMsgApiBaseResponse.getData() != null &&
                                listMsgApiBaseResponse.getData().size() > 0) {
                            for (TopTlkBean topTlkBean : listMsgApiBaseResponse.getData()) {
                                // An entry is kept if it is pinned or its target is a system
                                // helper. tos records the kept targets so helpers are not added
                                // twice.
                                if (topTlkBean.getIsTop() == 1 || systemHelper.contains(topTlkBean.getTo())) {
                                    result.add(topTlkBean);
                                    tos.add(topTlkBean.getTo());
                                }
                            }
                        }

                        // 系统助手会话始终保留
                        for (String sysId : systemHelper) {
                            // Each helper missing from the server's list gets an unpinned entry of
                            // type 0. For example, server [A pinned, B unpinned] and helpers [H]
                            // give [A, H with isTop 0].
                            if (!tos.contains(sysId)) {
                                TopTlkBean topTlkBean = new TopTlkBean();
                                topTlkBean.setIsTop(0);
                                topTlkBean.setTo(sysId);
                                topTlkBean.setType(0);
                                result.add(topTlkBean);
                            }
                        }

                        return Flowable.just(result);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<List<TopTlkBean>>() {
                    @Override
                    public void accept(List<TopTlkBean> topTlkBeans) throws Throwable {
                        // The local conversation id is derived from the current user, the target
                        // and the type. For a group, it is derived the same way as in
                        // goChatByMsgId.
                        for (TopTlkBean topTlkBean : topTlkBeans) {
                            String realTlk = AppUtil.getChatID(App.one().currentUser.getPersonUuid(),
                                    topTlkBean.getTo(),
                                    topTlkBean.getType());
                            // The conversation is created only after the isTop write completes. If
                            // that write fails, no conversation is created, and both errors are
                            // silent.
                            DBProxy.changeTlkConfigProp(
                                    realTlk,
                                    "isTop", topTlkBean.getIsTop() == 1)
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            // 创建会话
                                            DBProxy.createChatConversation(topTlkBean.getTo(), topTlkBean.getType())
                                                    .compose(RxUtil.rxCompletableHelper())
                                                    .subscribe(new CompletableObserver() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {

                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Two independent database watchers. Message unread counts reach the view under key 1,
     * contact-config counts under key 2, and watchToDoCount uses key 3. Each update is skipped
     * while the view is null.
     */
    private void watchUnreadCnt() {
        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "watchUnreadCnt");
        Disposable disposable = LztDB.one().msgDao().watchUnreadCnt(App.one().currentUser.getPersonUuid())
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(count -> {
                    if (count != null && view != null) {
                        ((IMainView) view).updateUnReadCount(1, count);
                    }
                });
        addSubscribe(disposable);

        Disposable disposable1 = LztDB.one().contactConfigsDao().watchUnreadCnt(App.one().currentUser.getPersonUuid())
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(count -> {
                    if (count != null && view != null) {
                        ((IMainView) view).updateUnReadCount(2, count);
                    }
                });
        addSubscribe(disposable1);
    }

    /**
     * Builds the sync request body. For example, limit 100 and syncKey 500 give
     * {"synckey":500,"limit":100}.
     */
    private JsonObject _syncParams(int limit, long syncKey) {
        JsonObject msgParam = new JsonObject();
        msgParam.addProperty("synckey", syncKey);
        msgParam.addProperty("limit", limit);
        return msgParam;
    }

    /**
     * Synchronized together with testSync, so the check-then-queue here cannot interleave with
     * testSync's poll-then-run or clear-flag. doSync is called only from these two methods.
     */
    @Override
    public synchronized void syncMessages() {
        LztLogHelper.printLog("SyncMessage", "收到同步动作");
        // Either a running sync or pending markers sends the request to the queue. A run in
        // progress will pick it up through testSync.
        if (syncing.get() || !mesQueue.isEmpty()) {
            LztLogHelper.printLog("SyncMessage", "正在执行同步或者队列不为空，将同步动作插入队列");
            // The marker is not tied to a caller. Any number of queued markers leads to at most
            // one extra run.
            mesQueue.offer("newMsg");
        } else {
            LztLogHelper.printLog("SyncMessage", "队列为空，开始同步");
            doSync();
        }
    }

    /**
     * Called after the last page is processed and after a failed run. One queued marker starts another
     * full run; an empty queue clears the syncing flag so the next request runs directly.
     */
    private synchronized void testSync() {
        LztLogHelper.printLog("SyncMessage", "尝试同步");
        String newMsgFlag = mesQueue.poll();
        // poll returns null on an empty queue, and TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(newMsgFlag)) {
            LztLogHelper.printLog("SyncMessage", "队列中有缓存，进行同步");
            doSync();
        } else {
            LztLogHelper.printLog("SyncMessage", "队列中无缓存，同步结束");
            syncing.set(false);
        }
    }

    /**
     * One sync run: it fetches pages of at most 100 messages from the current key until the server
     * reports fewer than 100 remaining, then processes each page in its own subscription.
     */
    private void doSync() {
        LztLogHelper.printLog("SyncMessage", "进入同步方法，开始同步");
        // Pending markers are dropped because this run starts from the latest key and covers what
        // they asked for.
        syncing.set(true);
        mesQueue.clear();

        // lastListCnt holds the remainCount of the latest response. The outer repeat and the
        // lastPage test both read it.
        final int limit = 100;
        AtomicInteger lastListCnt = new AtomicInteger(0);

        // Emits a tick after 100 ms and repeats until the local key is non-negative. Each tick is
        // passed on to the request step below.
        Disposable processor = Flowable.timer(100, TimeUnit.MILLISECONDS)
                .repeatUntil(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() throws Throwable {
                        return App.one().localSyncKey.longValue() >= 0;
                    }
                })
                .flatMap(new Function<Long, Flowable<BaseResponse<HashMap<String, Object>>>>() {
                    @Override
                    public Flowable<BaseResponse<HashMap<String, Object>>> apply(Long integer) throws Throwable {
                        // A negative key fails the run. The error handler then calls testSync,
                        // which either runs again from the queue or clears the syncing flag.
                        if (App.one().localSyncKey.longValue() < 0) {
                            throw new Throwable("sync key not ready");
                        }
                        // BuildConfig.miniSyncKey acts as a floor: a local key below it is
                        // replaced by the floor, and a larger local key is sent as is.
                        long syncKey = Math.max(BuildConfig.miniSyncKey.longValue(), App.one().localSyncKey.longValue());
                        LztLogHelper.printLog("SyncMessage", "同步消息Key", syncKey);
                        return msgApi.syncMessage(_syncParams(limit, syncKey));
                    }
                })
                .flatMap(new Function<BaseResponse<HashMap<String, Object>>,
                        Flowable<List<MessageBean>>>() {
                    @Override
                    public Flowable<List<MessageBean>> apply(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                        // A missing remainCount reads as 0, which makes this page the last.
                        int remainCnt = ConvertUtils.toInt(
                                hashMapBaseResponse.getData().get("remainCount"),
                                0);
                        LztLogHelper.printLog("SyncMessage", "同步消息remainCnt", remainCnt);
                        // Stored before the page is emitted, so the outer repeatUntil and the
                        // lastPage test see this page's value.
                        lastListCnt.set(remainCnt);
                        Object objList = hashMapBaseResponse.getData().get("msgList");
                        if (objList instanceof List) {
                            List<MessageBean> lstResult = new ArrayList<>();
                            // A negative key is reset to 0 before the per-message maximum is
                            // taken.
                            if (App.one().localSyncKey.get() < 0) {
                                App.one().localSyncKey.set(0L);
                            }
                           LztLogHelper.printLog("SyncMessage", "同步消息 count", ((List<?>) objList).size());
                            for (Object obj : (List<?>) objList) {
                                if (obj instanceof Map) {
                                   @SuppressWarnings("unchecked")
                                   Map<String, Object> mpObj = (Map<String, Object>) obj;

                                    MessageBean message = MessageBean.fromJson(mpObj);

                                    long maxKey = ConvertUtils.toLong(mpObj.get("synckey"), 0L);

                                    // The key advances to the largest synckey on the page,
                                    // including messages skipped below, so a later page or run
                                    // does not fetch them again.
                                    App.one().localSyncKey.set(Math.max(App.one().localSyncKey.get(), maxKey));

                                    // 跳过自己发出的 3005 消息
                                    if ((message.code == 3005) &&
                                            message.fromUid
                                                    .equalsIgnoreCase(App.one().currentUser.getPersonUuid())) {
                                        continue;
                                    }

                                    // Also drops 3007 messages sent by this user from this same
                                    // device. A 3007 from the user's other devices is kept.
                                    if (message.code == 3007 &&
                                            message.fromUid
                                                    .equalsIgnoreCase(App.one().currentUser.getPersonUuid()) &&
                                            message.fromDevid
                                                    .equalsIgnoreCase(AppWebSocketManager.getInstance().devId())) {
                                        continue;
                                    }

                                    // A 5001 whose body code is 5006 is relabelled 5006, so the
                                    // 5001 handling below does not see it.
                                    if (message.code == 5001) {
                                        int realCode = ConvertUtils.toInt(ConvertUtils.toMap(message.body).get("code"));
                                        if (realCode == 5006) {
                                            message.code = 5006;
                                        }
                                    }

                                    lstResult.add(message);
                                }
                            }

                            // The key is saved only when the page kept at least one message. If
                            // every message was filtered out, the in-memory key still advances but
                            // nothing is saved.
                            if (lstResult.size() > 0) {
                                LztLogHelper.printLog("SyncMessage", "更新同步Key", App.one().localSyncKey.get());
                                // Fire-and-forget on io: save errors are ignored and the page is
                                // emitted without waiting.
                                DBProxy.saveSyncKey(App.one().localSyncKey.get())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new CompletableObserver() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });
                            }

                            return Flowable.just(lstResult);
                        } else {
                            // A missing or non-list msgList fails the whole run and goes to
                            // testSync through the error handler.
                            return Flowable.error(new Throwable("结果列表为空，或者消息不是一个List"));
                        }
                    }
                })
                .repeatUntil(() -> lastListCnt.intValue() < limit)
                .doOnNext(messageBeans -> {
                    // Each page is converted and stored in its own subscription. The last
                    // page's subscription, not the outer stream, calls testSync.
                    LztLogHelper.printLog("SyncMessage", "开始转化消息对象", messageBeans.size());
                    // Captured now because the outer stream may fetch the next page and overwrite
                    // lastListCnt before this page's inner subscription finishes.
                    final boolean lastPage = lastListCnt.intValue() < limit;
                    Flowable.fromIterable(messageBeans)
                            .flatMap(new Function<MessageBean, Publisher<MessageEntity>>() {
                                @Override
                                public Publisher<MessageEntity> apply(MessageBean messageBean) throws Throwable {
                                    // Copies every wire field onto a new entity and stamps it with
                                    // the current user as owner.
                                    MessageEntity entity = new MessageEntity();
                                    entity.id = messageBean.id;
                                    entity.type = messageBean.type;
                                    entity.ts = messageBean.ts;
                                    entity.toUid = messageBean.toUid;
                                    entity.tlk = messageBean.tlk;
                                    entity.syncKey = messageBean.syncKey;
                                    entity.seq = messageBean.seq;
                                    entity.fromUid = messageBean.fromUid;
                                    entity.fromDevid = messageBean.fromDevid;
                                    entity.code = messageBean.code;
                                    entity.body = messageBean.body;
                                    entity.ownerId = App.one().currentUser.getPersonUuid();

                                    // flag is 1 when the server marks the message recalled or its
                                    // code is 4004, otherwise 0.
                                    if (messageBean.recall == 1 || messageBean.code == 4004) {
                                        // flag 取值为 0 或者 1，1 为撤回消息
                                        entity.flag = 1;
                                    } else {
                                        entity.flag = 0;
                                    }

                                    // For these codes, a message already stored for this user is
                                    // kept but has needHandle set false. It is still inserted and
                                    // passed on, but handleMessage skips its dispatch. The
                                    // existence check runs synchronously for each message.
                                    if ((messageBean.code == 6001 ||
                                            messageBean.code == 6002 ||
                                            messageBean.code == 6003 ||
                                            messageBean.code == 6004 ||
                                            messageBean.code == 2002) &&
                                            DBProxy.isMsgExist(messageBean.id, App.one().currentUser.getPersonUuid())) {
                                        entity.needHandle = false;
                                    }
                                    return Flowable.just(entity);
                                }
                            })
                            .toList()
                            .toFlowable()
                            .flatMap(new Function<List<MessageEntity>, Publisher<List<MessageEntity>>>() {
                                @Override
                                public Publisher<List<MessageEntity>> apply(List<MessageEntity> messageEntities) throws Throwable {
                                    // Two passes. The first records the last 4001 message per
                                    // target and runs the 5001 and 4005 handlers in list order.
                                    // The second builds the list to store and dispatch.
                                    List<MessageEntity> result = new ArrayList<>();
                                    HashMap<String, String> rrMsg = new HashMap<>();
                                    for (MessageEntity message : messageEntities) {
                                        if (message.code == 4001) {
                                            // 需要处理该消息
                                            // 获取body中的to
                                            // 建立(toId, id) 的映射
                                            try {
                                                // The body's "to" value becomes the receipt target.
                                                // A later 4001 for the same target overwrites the
                                                // map entry. For example, m1 to X, m2 to X and m3 to
                                                // Y give {X: m2, Y: m3}.
                                                String realTo = ConvertUtils.toString(
                                                        ConvertUtils.toMap(message.body).get("to"),
                                                        "");
                                                message.receiptTargetId = realTo;
                                                rrMsg.put(realTo, message.id);
                                            } catch (Exception ex) {
                                                // A body that fails to parse leaves receiptTargetId
                                                // unset, so the second pass never handles that 4001.
                                                LztLogHelper.printLog(
                                                        MainPresenter.class.getSimpleName(),
                                                        "parse 4001 error",
                                                        ex);
                                            }
                                        }
                                        // A 5001 is handled here and still stays in the result, so
                                        // it is also stored and passed to handleMessage.
                                        if (message.code == 5001) {
                                            // 需要处理该消息
                                            chatMeetingLogic.handleMsg5001(message);
                                        }
                                        if (message.code == 4005) {
                                            // 需要处理该消息
                                            chatMeetingLogic.handleMsg4005(message);
                                        }
                                    }

                                    for (MessageEntity message : messageEntities) {
                                        // 4001 messages never enter the result. Only the entry
                                        // recorded for each target is handled, so m1 in the X
                                        // example above is dropped unhandled.
                                        if (message.code == 4001) {
                                            // 只处理每个目标最后一条 4001 消息
                                            if (!TextUtils.isEmpty(message.receiptTargetId) &&
                                                    rrMsg.containsKey(message.receiptTargetId)) {
                                                String msgId = rrMsg.get(message.receiptTargetId);
                                                if (!TextUtils.isEmpty(msgId) && msgId.equalsIgnoreCase(message.id)) {
                                                    chatMeetingLogic.handleMsg4001(message);
                                                }
                                            }
                                        } else if (message.code == 4005) {
                                            // 4005 messages are handled only in the first pass and
                                            // are neither stored nor dispatched.
                                            continue;
                                        } else {
                                            result.add(message);
                                        }
                                    }

                                    return Flowable.just(result);
                                }
                            })
                            .doOnNext(new Consumer<List<MessageEntity>>() {
                                @Override
                                public void accept(List<MessageEntity> list) throws Throwable {
                                    LztLogHelper.printLog("SyncMessage", "消息插入数据库", list.size());
                                    // A 4004 is kept out of the insert but stays in the list given
                                    // to ChatManager and to handleMessage, which dispatches it to
                                    // handleMsg4004.
                                    List<MessageEntity> insetList = list
                                            .stream()
                                            .filter(new Predicate<MessageEntity>() {
                                                @Override
                                                public boolean test(MessageEntity messageEntity) {
                                                    return messageEntity.code != 4004;
                                                }
                                            })
                                            .collect(Collectors.toList());

                                    // The insert is fire-and-forget and runs before ChatManager is
                                    // notified.
                                    LztDB.one().msgDao().insertMsgList(insetList).subscribe();

                                    // The second argument reads the shared counter when this runs,
                                    // not the lastPage value captured for this page.
                                    ChatManager
                                            .getInstance()
                                            .onReceiveMessage(list, lastListCnt.intValue() < limit);
                                }
                            })
                            .compose(RxUtil.rxFlowableHelper())
                            .subscribe(new Consumer<List<MessageEntity>>() {
                                @Override
                                public void accept(List<MessageEntity> list) throws Throwable {
                                    LztLogHelper.printLog("SyncMessage", "消息同步结束", list.size());
                                    // After the last page, the next queued sync is released before
                                    // its messages are dispatched.
                                    if (lastPage) {
                                        testSync();
                                    }
                                    handleMessage(list);
                                }
                            });
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(s -> {
                }, e -> {
                    // Calling testSync here releases the syncing flag or starts a queued run.
                    // Without it, every later sync request would only be queued.
                    LztLogHelper.printLog("SyncMessage", "消息同步失败", e.getMessage(), e);
                    testSync();
                    e.printStackTrace();
                });
        // Only the outer fetch stream goes to the base presenter. Each page's inner subscription
        // is created in doOnNext and is not added.
        addSubscribe(processor);
    }

    @Override
    public void waitForNewMsg() {
        // Polls every 100 ms until a push token exists, then opens the WebSocket. Ticks and errors
        // are ignored, and the socket is opened in onComplete.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .repeatUntil(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() throws Throwable {
                        return App.one().pushToken != null && !App.one().pushToken.isEmpty();
                    }
                })
                .compose(RxUtil.rxObservableHelper())
                .subscribe(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        try {
                            LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "开始初始化WebSocket");
                            // An exception while setting up the socket is logged and not retried.
                            initSocket(App.one().isTablet);
                        } catch (Exception e) {
                            LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "初始化WebSocket连接时出错，请检查WebSocket服务器。", e);
                        }
                    }
                });
    }

    @Override
    public void doPlaySound(MessageEntity message) {
        // Plays a sound for a message whose code lies in 5000–5999, which was not sent by the
        // current user, and whose conversation is not muted. If the config read fails, a default
        // TlkConfig is used.
        LztDB.one().msgDao().getTlkConfigById(message.tlk, App.one().currentUser.getPersonUuid())
                .onErrorReturnItem(new TlkConfig())
                .toFlowable()
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        orl -> {
                            // Integer division selects the range. For example, 5001 / 1000 gives 5
                            // and passes, while 4999 gives 4 and 6000 gives 6, which both fail.
                            if (
                                    (message.code / 1000 == 5) &&
                                            (!message.fromUid.equals(App.one().currentUser.getPersonUuid())) &&
                                            !orl.isMute
                            ) {
                                ((IMainView) view).playSound();
                            }
                        },
                        e -> {
                            LztLogHelper.iTag(
                                    PrivateChatInfoPresenter.class.getSimpleName(),
                                    "网络失败，异常信息：" + e.getMessage(), e);
                        });
    }

    /**
     * 极光推送的注册ID绑定
     */
    @Override
    public void jiguangRegister(String registrationID) {
        // Sends the registration id as clientId. The response is only logged.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientId", registrationID);
        addSubscribe(userApi.bindingClient(jsonObject)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap res) {
                        // Only the number of keys in the response is logged.
                        LztLogHelper.iTag("", "mykeyset is " + res.keySet().size());
                    }
                }));
    }

    @Override
    public void checkVersion() {
    }


    /**
     * 查询待办数量
     */
    @Override
    public void doBanderNum() {
        // Requests page 1 with size 1, since only pageable.totalElements is needed.
        HashMap<String, String> jsonObject = new HashMap<>();
        jsonObject.put("page", "1");
        jsonObject.put("size", "1"); //默认为第一页数据
        addSubscribe(todoApi.queryAllTodoForList(jsonObject).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody unReadCount) throws Throwable {
                try {
                    byte[] bytes = new byte[unReadCount.byteStream().available()];
                    unReadCount.byteStream().read(bytes);
                    String str = new String(bytes);
                    JSONObject jsonStart = new JSONObject(str);
                    // totalElements is cast to String. If it is not a string, the cast throws and
                    // the catch below logs it, and no badge is shown.
                    String totalStr = (String) jsonStart.getJSONObject("pageable").get("totalElements");

                    Integer total = Integer.parseInt(totalStr);
                    ((IMainView) view).showBadge(total);
                } catch (Exception ex) {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "doBanderNum parse error", ex);
                }
            }
        }, throwable -> {
            LztLogHelper.iTag(MainPresenter.class.getSimpleName(),
                    "doBanderNum error = " + throwable.getMessage(), throwable);
        }));
    }

    /**
     * 更新群组
     */
    @Override
    public void updateChatInfo(String groupId) {
        // Deletes the local group row and then tells the view to reload that group. A failed
        // delete is only logged.
        Disposable disposable = LztDB.one().groupDao().deleteGroup(groupId)
                .compose(RxUtil.rxCompletableHelper())
                .subscribe(() -> ((IMainView) view).updateGroup(groupId),
                        e -> LztLogHelper.iTag(MainPresenter.class.getSimpleName(),
                                "delete group error = " + e.getMessage(), e));
        addSubscribe(disposable);
    }

    private void doLog(String msg) {
        LztLogHelper.iTag(MainPresenter.class.getSimpleName(), msg);
    }

    /**
     * Connects the shared socket manager and forwards its connection events to the view whenever a
     * view is attached.
     */
    private synchronized void initSocket(boolean isTablet) {
        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "initSocket isTablet", isTablet);
        AppWebSocketManager.getInstance().init(isTablet, new AppWebSocketManager.AppWebSocketManagerListener() {
            @Override
            public void onConnected() {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket onConnected");
                if (view != null) {
                    ((IMainView) view).onSocketConnected();
                }
            }

            @Override
            public void onDisconnect() {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket onDisconnect");
                if (view != null) {
                    ((IMainView) view).onSocketDisconnected();
                }
            }

            @Override
            public void onReconnected() {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket onReconnected");
                if (view != null) {
                    ((IMainView) view).onSocketReconnected();
                }
            }

            @Override
            public void onKicked() {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket onKicked");
                if (view != null) {
                    ((IMainView) view).onKicked();
                }
            }

            @Override
            public void onMessage(String message) {
                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket onMessage");
                // Parses the frame with Gson into a HashMap and then into an entity. A parse
                // failure leaves it null, and the frame is dropped.
                MessageEntity msgBean = null;
                try {
                    msgBean = MessageEntity.fromJson(new Gson().fromJson(message, HashMap.class));
                } catch (Exception e) {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket onMessage parse error");
                }

                if (msgBean == null) {
                    return;
                }

                // A 4003 frame is only inspected for to-do changes. It is not stored and triggers
                // no sync.
                if (msgBean.code == 4003) {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket handle 4003");
                    handleSocketMessage(msgBean);
                    return;
                }

                // A 3007 frame is stored and dispatched straight away and reaches ChatManager with
                // false as the second argument. It returns without starting a sync.
                if (msgBean.code == 3007) {
                    // Stamped with the current user as owner before it is stored.
                    msgBean.ownerId = App.one().currentUser.getPersonUuid();
                    LztDB.one().msgDao().insertMessage(msgBean)
                            .compose(RxUtil.rxCompletableHelper())
                            .subscribe();
                    ChatHandleMessageLogic.getInstance().handleMsg3007(msgBean);
                    ChatManager.getInstance().onReceiveMessage(Collections.singletonList(msgBean), false);
                    return;
                }

                // The frame reaches the view when one is attached. If not, and a context exists,
                // it is broadcast with the entity as the "msg" extra. With neither, only the sync
                // below runs.
                if (view != null) {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket view onNewMsg");
                    ((IMainView) view).onNewMsg(msgBean);
                } else if (App.one().context != null) {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket BORCADCAST onNewMsg");
                    Intent intent = new Intent(MainActivity.BORCADCAST_NEW_MSG);
                    intent.putExtra("msg", msgBean);
                    App.one().context.sendBroadcast(intent);
                }

                LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "WebSocket Go syncMessages");
                // Every frame not returned above triggers a sync, which fetches and stores the
                // messages from the server.
                syncMessages();
            }
        });
    }

    /**
     * Only the WebSocket is shut down here.
     */
    @Override
    public void destroy() {
        //终止webscoket
        AppWebSocketManager.getInstance().destroy();
    }

    /**
     * 加载所有好友列表
     */
    @Override
    public void loadAllFriends() {
        // Refreshes the friend map the same way dealAllData does. Errors are swallowed and leave
        // the old map in place.
        msgApi.loadAllFriends(new JsonObject())
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<BaseResponse<HashMap<String, Object>>>() {
                    @Override
                    public void accept(BaseResponse<HashMap<String, Object>> hashMap) throws Throwable {
                        App.one().mapFriends.clear();
                        App.one().mapFriends.putAll(hashMap.getData());
                        BaseApplication.app.getAppCacheViewModel().updateMyFriends(App.one().mapFriends);
                    }
                }, throwable -> {
                });
    }

    @Override
    public void watchToDoCount() {
        // Listens on the bus for count events. Only type 2 counts reach the view, under unread key
        // 3, and only while a view is attached.
        addSubscribe(RxBus.one().toObservable(NotificationCountEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NotificationCountEvent>() {
                    @Override
                    public void accept(NotificationCountEvent notificationEvent) throws Throwable {
                        if (notificationEvent.getType() == 2) {
                            int taskCount = notificationEvent.getCount();
                            doLog("watchToDoCount = " + taskCount);
                            if (view != null) {
                                ((IMainView) view).updateUnReadCount(3, taskCount);
                            }
                        }
                    }
                }));
    }

    @Override
    public void goChatByMsgId(final String msgId) {
        // Waits until dealAllData has set the user and push token, reads the message, works out
        // which conversation it belongs to, and opens that chat in the view.
        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "goChatByMsgId", msgId);
        Disposable disposable = Flowable
                .timer(100, TimeUnit.MILLISECONDS)
                .repeatUntil(new BooleanSupplier() {
                    @Override
                    public boolean getAsBoolean() throws Throwable {
                        // Polls every 100 ms. Both the user and a non-empty token are needed
                        // before the message lookup can use the user's id.
                        return App.one().currentUser != null &&
                                !TextUtils.isEmpty(App.one().pushToken);
                    }
                })
                .flatMap(new Function<Long, Publisher<TlkInfo>>() {
                    @Override
                    public Publisher<TlkInfo> apply(Long aLong) throws Throwable {
                        return LztDB.one().msgDao().getMessageById(msgId, App.one().currentUser.getPersonUuid())
                                .flatMap(new Function<MessageEntity, Publisher<TlkInfo>>() {
                                    @Override
                                    public Publisher<TlkInfo> apply(MessageEntity message) throws Throwable {
                                        String tlkId = AppUtil.getChatID(
                                                message.fromUid,
                                                message.toUid,
                                                message.type);

                                        TlkInfo tlkInfo = new TlkInfo();
                                        // For type 1 the target is always toUid and the chat type
                                        // is 1. For any other type, the target is the other party
                                        // and the chat type is 0. For example, a message from the
                                        // user to B targets B, and one from B to the user also
                                        // targets B.
                                        if (message.type == 1) {
                                            String targetId = message.toUid;
                                            tlkInfo.tlkId = tlkId;
                                            tlkInfo.chatType = 1;
                                            tlkInfo.targetId = targetId;
                                        } else {
                                            String targetId;
                                            if (message.fromUid.equalsIgnoreCase(
                                                    App.one().currentUser.getPersonUuid())) {
                                                targetId = message.toUid;
                                            } else {
                                                targetId = message.fromUid;
                                            }

                                            tlkInfo.chatType = 0;
                                            tlkInfo.tlkId = tlkId;
                                            tlkInfo.targetId = targetId;
                                        }

                                        return Flowable.just(tlkInfo);
                                    }
                                })
                                .flatMap(new Function<TlkInfo, Publisher<TlkInfo>>() {
                                    @Override
                                    public Publisher<TlkInfo> apply(TlkInfo tlkInfo) throws Throwable {
                                        // If the conversation config cannot be read, an empty
                                        // TlkConfig is used, which takes the create branch below.
                                        return LztDB.one().msgDao()
                                                .getTlkConfigById(tlkInfo.tlkId, App.one().currentUser.getPersonUuid())
                                                .toFlowable()
                                                .onErrorResumeWith(Flowable.just(new TlkConfig()))
                                                .flatMap(new Function<TlkConfig, Publisher<? extends TlkInfo>>() {
                                                    @Override
                                                    public Publisher<? extends TlkInfo> apply(TlkConfig tlkConfig) throws Throwable {
                                                        // With no stored id or name, the conversation is
                                                        // created in the background, and the TlkInfo is
                                                        // emitted without name or picture. Otherwise the
                                                        // picture list holds at most one entry and the name
                                                        // is copied.
                                                        if (
                                                                TextUtils.isEmpty(tlkConfig.tlkId) ||
                                                                        TextUtils.isEmpty(tlkConfig.name)
                                                        ) {
                                                            DBProxy.createChatConversation(tlkInfo.targetId, tlkInfo.chatType)
                                                                    .subscribeOn(Schedulers.io())
                                                                    .observeOn(Schedulers.io())
                                                                    .subscribe(new CompletableObserver() {
                                                                        @Override
                                                                        public void onSubscribe(Disposable d) {

                                                                        }

                                                                        @Override
                                                                        public void onComplete() {

                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable e) {

                                                                        }
                                                                    });
                                                        } else {
                                                            tlkInfo.pic = new ArrayList<>();
                                                            if (!TextUtils.isEmpty(tlkConfig.pic)) {
                                                                tlkInfo.pic.add(tlkConfig.pic);
                                                            }

                                                            tlkInfo.name = tlkConfig.name;
                                                        }

                                                        return Flowable.just(tlkInfo);
                                                    }
                                                });

                                    }
                                });
                    }
                })
                .take(1)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<TlkInfo>() {
                    @Override
                    public void accept(TlkInfo tlkInfo) throws Throwable {
                        ((IMainView) view).goChat(tlkInfo);
                    }
                }, throwable -> {
                    LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "goChatByMsgId error", throwable.getMessage(), throwable);
                });

        addSubscribe(disposable);
    }

    @Override
    public void getWorkbench() {
        LztLogHelper.printLog(MainPresenter.class.getSimpleName(), "getWorkbench");
        return;
    }

    /**
     * 获取服务器端时间
     */
    private void getServerTime() {
        // Records the offset between server time and this device's uptime clock, so that server
        // time now equals mobileStartTime plus SystemClock.elapsedRealtime().
        JsonObject jsonObject = new JsonObject();
        otherApi.getServerTime(jsonObject)
                .flatMap(new Function<BaseResponse<HashMap<String, Object>>, Publisher<Long>>() {
                    @Override
                    public Publisher<Long> apply(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                        // A missing ts reads as 0.
                        long ts = ConvertUtils.toLong(hashMapBaseResponse.getData().get("ts"), 0L);
                        return Flowable.just(ts);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long ts) throws Throwable {
                        long serverTime = ts;
                        // For example, ts 1,000,000 with 40,000 ms of uptime gives 960,000. A ts
                        // of 0 gives a negative offset.
                        App.one().mobileStartTime = serverTime - SystemClock.elapsedRealtime();
                        LztLogHelper.iTag(
                                MainPresenter.class.getSimpleName(),
                                "mobile start time = " + App.one().mobileStartTime);
                    }
                }, e -> {
                    LztLogHelper.iTag(
                            MainPresenter.class.getSimpleName(),
                            "get server time error = " + e.getMessage());
                });
    }

    /**
     * Dispatches stored sync messages by code after the meeting preprocessing. Messages marked
     * needHandle false are skipped, and codes not listed, such as 5001 (handled during sync), get
     * no dispatch here.
     */
    private void handleMessage(List<MessageEntity> messages) {
        // The loop uses the list that preprocessMeetingMsg returns, not the list passed in.
        List<MessageEntity> data = chatMeetingLogic.preprocessMeetingMsg(messages);
        for (MessageEntity msgBean : data) {
            // Each message is logged in full as JSON before dispatch.
            doLog(new Gson().toJson(msgBean));

            if (!msgBean.needHandle) {
                continue;
            }

            switch (msgBean.code) {
                case 2001: {
                    chatMeetingLogic.handMsg2001(msgBean);
                }
                break;

                case 2002: {
                    chatMeetingLogic.handMsg2002(msgBean);
                }
                break;

                case 2003: {
                    chatMeetingLogic.handMsg2003(msgBean);
                }
                break;

                case 3002: {
                    chatMeetingLogic.handleMsg3002(msgBean);
                }
                break;

                case 3003: {
                    chatMeetingLogic.handleMsg3003(msgBean);
                }
                break;

                case 3004: {
                    chatMeetingLogic.handleMsg3004(msgBean);
                }
                break;

                case 3005: {
                    chatMeetingLogic.handleMsg3005(msgBean);
                }
                break;

                case 3006: {
                    chatMeetingLogic.handleMsg3006(msgBean);
                }
                break;

                case 3007: {
                    chatMeetingLogic.handleMsg3007(msgBean);
                }
                break;

                case 4004: {
                    chatMeetingLogic.handleMsg4004(msgBean);
                }
                break;

                case 6001: {
                    chatMeetingLogic.handleMsg6001(msgBean);
                }
                break;

                case 6002: {
                    chatMeetingLogic.handleMsg6002(msgBean);
                }
                break;

                case 6003: {
                    chatMeetingLogic.handleMsg6003(msgBean);
                }
                break;

                case 6004: {
                    chatMeetingLogic.handleMsg6004(msgBean);
                }
                break;

                default:
                    break;

            }
        }
    }

    private void handleSocketMessage(MessageEntity msgBean) {
        LztLogHelper.iTag("handleSocketMessage", new Gson().toJson(msgBean));
        String opType = ConvertUtils.toString(
                ConvertUtils.toMap(msgBean.body).get("type"),
                ""
        );

        if ("todo".equalsIgnoreCase(opType)) {
            RxBus.one().post(new TaskChangeEvent());
        }
    }

    /**
     * Stores the user's button string under "user_menu" in the MMKV instance for that user id, and
     * passes it to the view. An empty id skips the request, and errors are swallowed.
     */
    private void getUserMenu(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        userApi.getUserMenu()
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribe(new Consumer<UserMenuBean>() {
                    @Override
                    public void accept(UserMenuBean userMenuBean) throws Throwable {
                        String menus = userMenuBean.getButtons();
                        // A null buttons value is stored and shown as "".
                        if (menus == null) {
                            menus = "";
                        }

                        MMKV.mmkvWithID(userId).putString("user_menu", menus);

                        if (view != null) {
                            ((IMainView) view).updateMenu(menus);
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Uploads up to 500 stored operations in one request. After a successful upload, it passes the
     * largest id in the batch to deleteOperations. When the user database is unavailable, it does
     * nothing.
     */
    private void handleUserOperations() {
        if (LztUserDB.one() != null) {
            LztUserDB.one().userOperationDao().getOperations(500).toFlowable()
                    .flatMap(new Function<List<UserOperationsEntity>, Publisher<Long>>() {
                        @Override
                        public Publisher<Long> apply(List<UserOperationsEntity> userOperationsEntities) throws Throwable {
                            if (userOperationsEntities == null || userOperationsEntities.size() == 0) {
                                // An empty batch ends the chain through onError, which prints the
                                // stack, and nothing is uploaded.
                                throw new Throwable("no operation");
                            }

                            List<UserOperationBean> list = new ArrayList<>();
                            long lastId = 0;
                            for (int i = 0; i < userOperationsEntities.size(); i++) {
                                UserOperationsEntity entity = userOperationsEntities.get(i);
                                // Tracks the largest id. For example, ids 7, 12 and 9 give lastId
                                // 12.
                                if (entity.getId() >= lastId) {
                                    lastId = entity.getId();
                                }
                                // Each stored operation becomes one upload item. The user fields
                                // come from the current user, the labels are fixed, and only the
                                // operation and its date come from the stored row.
                                UserOperationBean bean = new UserOperationBean();
                                bean.setAccountUuid(App.one().currentUser.getAccountUuid());
                                bean.setBusinessType("登录");
                                bean.setServiceName("数据统计");
                                bean.setSystemName("连政通");
                                bean.setClientName("安卓-连政通");
                                bean.setClientVersion("1.2.0");
                                bean.setClintType("Android");
                                bean.setDepUuid(App.one().currentUser.getDepUuid());
                                bean.setIp("");
                                // The device is identified by DeviceUtils' unique device id, and
                                // the ip field is sent empty.
                                bean.setMac(DeviceUtils.getUniqueDeviceId());
                                bean.setOperation(entity.getOperation());
                                bean.setOperateDate(entity.getOperateDate());
                                bean.setOrgUuid(App.one().currentUser.getOrgUuid());
                                bean.setPersonName(App.one().currentUser.getPersonName());
                                bean.setPersonUuid(App.one().currentUser.getPersonUuid());
                                list.add(bean);
                            }

                            CreateOperationRequest request = new CreateOperationRequest();
                            request.setOperations(list);

                            // Copied to a final local so the upload's success step can return it.
                            final long lastOpId = lastId;

                            // Only when the upload succeeds does the captured id flow on to the
                            // delete step. If the upload fails, the rows stay stored.
                            return qrCodeApi.createOperation(request)
                                    .compose(RxUtil.handleAuthApiResult())
                                    .flatMap(new Function<HashMap, Publisher<? extends Long>>() {
                                        @Override
                                        public Publisher<? extends Long> apply(HashMap hashMap) throws Throwable {
                                            return Flowable.just(lastOpId);
                                        }
                                    });
                        }
                    })
                    .flatMapCompletable(new Function<Long, CompletableSource>() {
                        @Override
                        public CompletableSource apply(Long aLong) throws Throwable {
                            // Receives the batch's largest id.
                            return LztUserDB.one().userOperationDao().deleteOperations(aLong);
                        }
                    })
                    .compose(RxUtil.rxCompletableHelper())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures, including the empty-batch case, are only printed.
                            e.printStackTrace();
                        }
                    });
        }
    }

}
