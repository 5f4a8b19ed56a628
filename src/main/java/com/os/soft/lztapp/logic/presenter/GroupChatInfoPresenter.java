/*
 * Backs a group chat's info screen. loadGroupData reads the group from the local database, or from
 * the message server when that lookup errors, and caches the result. It then resolves every member
 * to a UserBean and reconciles the conversation config's member list and its merged avatar. The
 * other methods send group changes (name or announcement as code 3003, per-user settings as 3004,
 * dissolve as 3006), sync pinning, leave or delete the conversation, add or remove the group from
 * contacts, and file a report. Each is an RxJava chain whose Disposable is mostly handed to
 * addSubscribe. Results reach the view cast to IGChatInfoView.
 */
package com.os.soft.lztapp.logic.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.DBProxy;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.msg.AbsGChatInfoPresenter;
import com.os.soft.lztapp.logic.ipv.msg.IGChatInfoView;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.AppWebSocketManager;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.RxBus;
import com.os.soft.lztapp.util.StringUtils;
import com.os.soft.lztapp.util.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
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
import java.util.stream.Stream;

import org.reactivestreams.Publisher;

public class GroupChatInfoPresenter extends AbsGChatInfoPresenter {
    /**
     * Message-server service, built once per presenter by HttpUtil.initService; every group call
     * except report goes through it.
     */
    MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    /**
     * User-info service, used here only by report.
     */
    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    /**
     * Run after a conversation-config property is written, so the message list fragment gets an
     * EvntUpdateUI event through RxBus and redraws.
     */
    private Action configChanged = () -> RxBus.one().post(new FragmentMessage.EvntUpdateUI());

    @Override
    public void loadGroupData(TlkInfo tlkInfo) {
        // targetId is the group uid and keys the group table and server calls; tlkInfo.tlkId keys
        // the conversation config and messages.
        String gid = tlkInfo.targetId;

        JsonObject jsonParams = new JsonObject();
        // The server expects the group id under "uid".
        jsonParams.addProperty("uid", gid);

        // When the local lookup fails, load the group from the server and cache it
        Disposable disposable = LztDB.one().groupDao().getGroupInfoByIdFlowable(gid)
                .onErrorResumeWith(msgApi.loadGroupInfo(jsonParams)
                        .onErrorComplete()
                        .flatMap(new Function<BaseResponse<HashMap>, Flowable<? extends GroupInfo>>() {
                            @Override
                            public Flowable<? extends GroupInfo> apply(BaseResponse<HashMap> apiGroupInfo) throws Throwable {
                                // The fallback only runs when the local Flowable errors;
                                // onErrorComplete makes a failed server call end the stream empty,
                                // so no view callback fires and no error reaches the final
                                // subscriber.
                                LztLogHelper.iTag("", "empgroup is " + apiGroupInfo.getData());
                                // groupInfo.uid is overwritten with the requested id, so the
                                // cached row is keyed the same way the local lookup searches.
                                GroupInfo groupInfo = GroupInfo.fromJson(apiGroupInfo.getData());
                                groupInfo.uid = gid;
                                // enable is forced to 1 when members is null, an empty string, or
                                // parses to an empty or null list; otherwise it keeps what
                                // fromJson produced.
                                if (groupInfo.members == null || groupInfo.members.length() == 0) {
                                    groupInfo.enable = 1;
                                } else {
                                    // ConvertUtils.toList may return null, which is handled like
                                    // an empty list.
                                    List<String> mem = ConvertUtils.toList(groupInfo.members);
                                    if (mem == null || mem.size() == 0) {
                                        groupInfo.enable = 1;
                                    }
                                }
                                return Flowable.just(groupInfo);
                            }
                        })
                        .doOnNext(new Consumer<GroupInfo>() {
                            @Override
                            public void accept(GroupInfo grpInfo) throws Throwable {
                                // Caching is fire-and-forget: its subscription is not tracked and
                                // the group is emitted downstream without waiting for the insert.
                                LztDB.one().groupDao()
                                        .insertGroup(grpInfo)
                                        .compose(RxUtil.rxCompletableHelper())
                                        .subscribe();
                            }
                        })
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<GroupInfo>() {
                    // The view gets the group on the main thread before members are resolved, so
                    // the header can draw while user lookups run.
                    @Override
                    public void accept(GroupInfo groupInfo) throws Throwable {
                        ((IGChatInfoView) view).onGroupInfo(groupInfo);
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<GroupInfo, Flowable<? extends List<UserBean>>>() {
                    @Override
                    public Flowable<? extends List<UserBean>> apply(GroupInfo groupInfo) throws Throwable {
                        // Parses the members JSON array into a raw List; a null members string
                        // yields null and becomes an empty list.
                        List<String> members = new Gson().fromJson(groupInfo.members, List.class);
                        if (members == null) {
                            members = new ArrayList<>();
                        }

                        // With no members, fromIterable is empty and toList still emits an empty
                        // list, so onMembers receives []. flatMap may merge users in completion
                        // order, not stored order, and one failed lookup errors the whole chain.
                        return Flowable.fromIterable(members)
                                .flatMap(new Function<String, Flowable<UserBean>>() {
                                    @Override
                                    public Flowable<UserBean> apply(String uid) throws Throwable {
                                        return ApiProxy.getUserInfoById(uid);
                                    }
                                })
                                .toList()
                                .toFlowable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<UserBean>>() {
                    // Switches back to the main thread for the member list, then to io for the
                    // config comparison below.
                    @Override
                    public void accept(List<UserBean> userList) throws Throwable {
                        ((IGChatInfoView) view).onMembers(userList);
                    }
                })
                .observeOn(Schedulers.io())
                .zipWith(LztDB.one().msgDao().getFlowableTlkConfigById(tlkInfo.tlkId, App.one().currentUser.getPersonUuid()), new BiFunction<List<UserBean>, TlkConfig, TlkConfig>() {

                    // zipWith pairs each members list with the next config emission from the
                    // message DAO, so the first list meets the first config.
                    @Override
                    public TlkConfig apply(List<UserBean> list, TlkConfig tlkConfig) throws Throwable {
                        // Reduces the resolved users to their personUuid values for comparison
                        // with the stored member list.
                        List<String> groupMembers = list.stream().flatMap(new java.util.function.Function<UserBean, Stream<String>>() {
                            @Override
                            public Stream<String> apply(UserBean userBean) {
                                return Stream.of(userBean.getPersonUuid());
                            }
                        }).collect(Collectors.toList());

                        // tlkConfig.members is the member list last saved for this conversation,
                        // as a JSON array string.
                        List<String> members = new Gson().fromJson(tlkConfig.members, List.class);
                        // Nothing is written when no member resolved, so an empty lookup never
                        // wipes the stored list.
                        if (groupMembers.size() > 0) {
                            // First time a list is stored: it is saved as-is and no avatar is
                            // generated.
                            if (members == null) {
                                String membersProp = new Gson().toJson(groupMembers);
                                DBProxy.changeTlkConfigProp(tlkInfo.tlkId, "members", membersProp)
                                        .subscribe(() -> { }, e -> LztLogHelper.iTag(GroupChatInfoPresenter.class.getSimpleName(), "更新成员失败：" + e.getMessage(), e));
                            } else {
                                // A stored non-empty list that Utils.isSameStringArray reports as
                                // different triggers a new merged avatar, e.g. stored [a,b]
                                // against resolved [a,b,c]. generalHeadIcon saves the new list
                                // only after the icon update succeeds. A stored empty list is left
                                // alone.
                                if (members.size() > 0 && !Utils.isSameStringArray(groupMembers, members)) {
                                    String membersProp = new Gson().toJson(groupMembers);
                                    generalHeadIcon(tlkInfo.tlkId, list, membersProp);
                                }
                            }
                        }
                        // The config is returned as read, before any of the writes above land, and
                        // passed to onConfigInfo.
                        return tlkConfig;
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(tlkConfig -> ((IGChatInfoView) view).onConfigInfo(tlkConfig), e -> LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e));


        // Registers the chain with the base presenter.
        addSubscribe(disposable);
    }

    @Override
    public void changeGroupInfo(TlkInfo tlkInfo, Map<String, Object> map) {
        // Loading is hidden only in the error branch; success reports through onGroupPropChanged
        // instead.
        view.showLoading();
        JsonObject json = new JsonObject();
        // The same generated id is reused as the locally stored message's id, so the local copy
        // matches the sent message.
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());

        JsonObject to = new JsonObject();
        to.addProperty("uid", tlkInfo.targetId);
        json.add("to", to);
        // type 1 with code 3003 marks this message as a group property change.
        json.addProperty("type", 1);
        json.addProperty("code", 3003);

        JsonObject prop = new JsonObject();
        // Only keys present in the map go into the body; absent keys are not sent at all.
        if (map.containsKey("name")) {
            prop.addProperty("name", ConvertUtils.toString(map.get("name")));
        }
        if (map.containsKey("announcement")) {
            prop.addProperty("announcement", ConvertUtils.toString(map.get("announcement")));
        }
        json.add("body", prop);

        // Steps in order: send the change, delete the cached group row, refetch it through
        // ApiProxy, optionally store a local 3003 message, then mirror a new name into the
        // conversation config.
        Disposable apiChain = msgApi.propGroup(json)
                .flatMap(new Function<BaseResponse<HashMap<String, Object>>, Publisher<GroupInfo>>() {
                    @Override
                    public Publisher<GroupInfo> apply(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                        // andThen makes the refetch wait until the cached row is deleted.
                        return LztDB.one()
                                .groupDao()
                                .deleteGroup(tlkInfo.targetId)
                                .andThen(ApiProxy.getGroupInfoById(tlkInfo.targetId))
                                .flatMap(new Function<GroupInfo, Publisher<? extends GroupInfo>>() {
                                    @Override
                                    public Publisher<? extends GroupInfo> apply(GroupInfo groupInfo) throws Throwable {
                                        // The server reply supplies tlk, seq, ts and synckey for
                                        // the message stored below.
                                        HashMap mapData = hashMapBaseResponse.getData();
                                        String tlk = ConvertUtils.toString(mapData.get("tlk"), "");
                                        long seq = ConvertUtils.toLong(mapData.get("seq"), -1L);
                                        // A message is stored only with a non-empty tlk and a
                                        // positive seq; a missing seq defaults to -1, so the group
                                        // is emitted with no local message.
                                        if (!tlk.isEmpty() && seq > 0) {
                                            MessageEntity msg = new MessageEntity();
                                            msg.toUid = tlkInfo.targetId;
                                            msg.code = 3003;
                                            // The stored body is the same property JSON that was
                                            // sent.
                                            msg.body = prop.toString();
                                            msg.seq = seq;
                                            msg.tlk = tlk;
                                            msg.fromUid = App.one().currentUser.getPersonUuid();
                                            msg.fromDevid = AppWebSocketManager.getInstance().devId();
                                            msg.type = 1;
                                            msg.id = json.getAsJsonPrimitive("id").getAsString();
                                            msg.ts = ConvertUtils.toLong(mapData.get("ts"));
                                            msg.syncKey = ConvertUtils.toLong(mapData.get("synckey"));
                                            msg.ownerId = App.one().currentUser.getPersonUuid();

                                            // Moves the conversation's maxReadSeq to this
                                            // message's seq, keyed by the server's tlk rather than
                                            // tlkInfo.tlkId; not waited on and not tracked.
                                            DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", seq).subscribe();
                                            // The group is emitted only after the insert
                                            // completes.
                                            return LztDB.one().msgDao()
                                                    .insertMessage(msg)
                                                    .subscribeOn(Schedulers.io())
                                                    .andThen(
                                                            Flowable.just(groupInfo)
                                                    );
                                        } else {
                                            return Flowable.just(groupInfo);
                                        }
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<GroupInfo>() {
                    @Override
                    public void accept(GroupInfo groupInfo) throws Throwable {
                        // Only the name is copied into the conversation config; an announcement
                        // change is not, and an empty name is skipped.
                        if (map.containsKey("name")) {
                            String nameChanged = ConvertUtils.toString(map.get("name"));
                            if (!TextUtils.isEmpty(nameChanged)) {
                                DBProxy.changeTlkConfigProp(tlkInfo.tlkId, "name", nameChanged)
                                        .subscribe(configChanged);
                            }
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        orl -> ((IGChatInfoView) view).onGroupPropChanged(),
                        e -> {
                            ((IGChatInfoView) view).hideLoading();
                            ((IGChatInfoView) view).showErrorMsg("网络异常，请稍后重试");
                            // Any failure in the chain, including the DB steps, shows the generic
                            // network error.
                            LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                        }
                );
        // Registers the chain with the base presenter.
        addSubscribe(apiChain);
    }

    @Override
    public void changeMyGroupInfo(TlkInfo tlkInfo, Map<String, Object> map) {
        view.showLoading();
        JsonObject json = new JsonObject();
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());

        JsonObject to = new JsonObject();
        to.addProperty("uid", tlkInfo.targetId);
        json.add("to", to);
        json.addProperty("type", 1);
        // Code 3004 carries the current user's own settings for this group: nickname,
        // do-not-disturb and remark.
        json.addProperty("code", 3004);

        JsonObject prop = new JsonObject();
        if (map.containsKey("nickName")) {
            prop.addProperty("nickName", ConvertUtils.toString(map.get("nickName")));
        }
        if (map.containsKey("doNotDisturb")) {
            // doNotDisturb goes out as an int, defaulting to 0 when the value can't be converted.
            prop.addProperty("doNotDisturb", ConvertUtils.toInt(map.get("doNotDisturb"), 0));
        }
        if (map.containsKey("remark")) {
            prop.addProperty("remark", ConvertUtils.toString(map.get("remark")));
        }
        json.add("body", prop);

        // This endpoint yields the data map directly; its contents are not read, so any emission
        // counts as success.
        Disposable apiChain = msgApi.mpropGroup(json)
                .flatMap(new Function<HashMap<String, Object>, Flowable<GroupInfo>>() {
                    @Override
                    public Flowable<GroupInfo> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        // A missing or empty remark becomes "", so sending an empty remark clears
                        // it locally.
                        String remark = ConvertUtils.toString(map.get("remark"));
                        if (TextUtils.isEmpty(remark)) {
                            remark = "";
                        }
                        LztLogHelper.iTag("------", "updateRemark updateRemark "+remark+"  "+tlkInfo.targetId);
                        // The local remark is written only when the caller asked to change it;
                        // otherwise an immediate complete keeps the chain going.
                        Completable remarkUpdate = map.containsKey("remark")
                                ? LztDB.one().msgDao().updateRemark(remark, tlkInfo.tlkId)
                                : Completable.complete();
                        // Order: remark update, then delete the cached group, then refetch it;
                        // each step waits for the one before.
                        return remarkUpdate
                                .andThen(
                                        LztDB.one().groupDao().deleteGroup(tlkInfo.targetId).andThen(
                                                ApiProxy.getGroupInfoById(tlkInfo.targetId)
                                        )
                                );

                    }
                })
                .doOnNext(new Consumer<GroupInfo>() {
                    @Override
                    public void accept(GroupInfo groupInfo) throws Throwable {
                        if (map.containsKey("doNotDisturb")) {
                            // isMute is true only when doNotDisturb converts to exactly 1; 0,
                            // other numbers or unconvertible values give false.
                            DBProxy.changeTlkConfigProp(tlkInfo.tlkId, "isMute", ConvertUtils.toInt(map.get("doNotDisturb"), 0) == 1).subscribe(configChanged);
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        orl -> ((IGChatInfoView) view).hideLoading(),
                        e -> {
                            ((IGChatInfoView) view).hideLoading();
                            ((IGChatInfoView) view).showErrorMsg("网络异常，请稍后重试");
                            LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                        }
                );
        // Registers the chain with the base presenter.
        addSubscribe(apiChain);
    }

    @Override
    public void changeTopProp(TlkInfo tlkInfo, boolean isTop) {
        view.showLoading();
        int opCode;
        // opCode 1 is sent to pin the conversation and 2 to unpin it.
        if (isTop) {
            opCode = 1;
        } else {
            opCode = 2;
        }
        addSubscribe(ApiProxy.tlkTopSync(opCode, 1, App.one().currentUser.getPersonUuid(), tlkInfo.targetId)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        // The local isTop flag changes and onTopChanged fires only when the server
                        // reports true; false or an error just hides loading.
                        if (aBoolean) {
                            ((IGChatInfoView) view).hideLoading();
                            // This inner write is registered too, so it is disposed with the rest.
                            addSubscribe(DBProxy.changeTlkConfigProp(tlkInfo.tlkId, "isTop", isTop)
                                    .subscribe(() -> ((IGChatInfoView) view).onTopChanged(isTop)));
                        } else {
                            ((IGChatInfoView) view).hideLoading();
                        }
                    }
                }, throwable -> ((IGChatInfoView) view).hideLoading()));
    }


    @Override
    public void quitAndDelete(TlkInfo tlkInfo) {
        // onLeaveGroupOk fires on success and on error, so the screen always moves on even if the
        // server call failed.
        addSubscribe(
                ApiProxy.leaveGroup(tlkInfo)
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(
                                v -> ((IGChatInfoView) view).onLeaveGroupOk(),
                                e -> {
                                    ((IGChatInfoView) view).onLeaveGroupOk();
                                    // The failure is only logged.
                                    LztLogHelper.iTag(GroupChatInfoPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
                                }
                        )
        );
    }

    @Override
    public void groupTlkDelete(TlkInfo tlkInfo) {
        // Deletes the current user's local conversation. The disposable from onSubscribe is
        // dropped, so this call is not registered with addSubscribe.
        DBProxy.deleteTlk(tlkInfo.tlkId, App.one().currentUser.getPersonUuid()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                ((IGChatInfoView) view).onLeaveGroupOk();

            }

            @Override
            public void onError(Throwable e) {
                ((IGChatInfoView) view).onLeaveGroupOk();
            }
        });
    }

    @Override
    public void addGroupToContact(GroupInfo groupInfo) {
        JsonObject json = new JsonObject();
        // Both contact calls send only the group uid, under "gid".
        json.addProperty("gid", groupInfo.uid);

        Disposable disposable = msgApi.addGroupToContact(json)
                .flatMap(new Function<HashMap<String, Object>, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        // Only an errCode that converts to 200 counts as success; anything else
                        // gives false.
                        if (ConvertUtils.toInt(stringObjectHashMap.get("errCode")) == 200) {
                            return Flowable.just(true);
                        }
                        return Flowable.just(false);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(res -> {
                    if(res){
                        // mapGroups records that the group is in contacts; only the key matters,
                        // so a bare Object fills the value.
                        App.one().mapGroups.put(groupInfo.uid,new Object());
                        LztLogHelper.iTag("group","addGroupToContact success");
                    }else{
                        LztLogHelper.iTag("group","addGroupToContact error");
                    }
                }, throwable -> {
                    LztLogHelper.iTag("group", "addGroupToContact error = " + throwable.getMessage());
                });
        addSubscribe(disposable);
    }

    @Override
    public void delGroupFromContact(GroupInfo groupInfo) {
        JsonObject json = new JsonObject();
        json.addProperty("gid", groupInfo.uid);

        // Mirrors addGroupToContact with the opposite endpoint and local update.
        Disposable disposable = msgApi.delGroupFromContact(json)
                .flatMap(new Function<HashMap<String, Object>, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        // Same success rule: errCode 200 means the removal went through.
                        if (ConvertUtils.toInt(stringObjectHashMap.get("errCode")) == 200) {
                            return Flowable.just(true);
                        }
                        return Flowable.just(false);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(res -> {
                    if(res){
                        // Drops the group from the app-wide contact-group map only after server
                        // success.
                        App.one().mapGroups.remove(groupInfo.uid);
                        LztLogHelper.iTag("group","delGroupFromContact success");
                    }else{
                        LztLogHelper.iTag("group","delGroupFromContact error");
                    }
                }, throwable -> {
                    LztLogHelper.iTag("group", "delGroupFromContact error = " + throwable.getMessage());
                });
        addSubscribe(disposable);
    }

    @Override
    public void report(String tlkId, String content, String type) {
        JsonObject jsonObject = new JsonObject();
        // The conversation id is sent as chatId along with the free-text content.
        jsonObject.addProperty("chatId", tlkId);
        jsonObject.addProperty("content", content);
        // handleAuthApiResult unwraps the response before the subscriber sees it; success only
        // shows a confirmation.
        Disposable disposable = userApi.report(jsonObject)
                .compose(RxUtil.handleAuthApiResult())
                .compose(RxUtil.rxFlowableHelper())
                .subscribeWith(new CommonSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap hashMap) {
                        ((IGChatInfoView) view).showSuccessMsg("已投诉");
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void unGroup(TlkInfo tlkInfo) {
        view.showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", StringUtils.uuid());
        jsonObject.add("from", App.one().from());

        JsonObject toObj = new JsonObject();
        toObj.addProperty("uid", tlkInfo.targetId);
        jsonObject.add("to", toObj);
        jsonObject.addProperty("type", 1);
        // Code 3006 is the dissolve-group message.
        jsonObject.addProperty("code", 3006);


        // handleMessageApiResult unwraps the response to its data map before the flatMap below.
        Flowable<Boolean> flowable = msgApi.ungroup(jsonObject)
                .compose(RxUtil.handleMessageApiResult())
                .flatMap(new Function<HashMap<String, Object>, Publisher<? extends Boolean>>() {
                    @Override
                    public Publisher<? extends Boolean> apply(HashMap<String, Object> mapData) throws Throwable {
                        String tlk = ConvertUtils.toString(mapData.get("tlk"), "");
                        long seq = ConvertUtils.toLong(mapData.get("seq"), -1L);
                        // Without a non-empty tlk and a positive seq, the chain emits false and
                        // the view shows the failure message.
                        if (!tlk.isEmpty() && seq > 0) {
                            MessageEntity msg = new MessageEntity();
                            msg.toUid = tlkInfo.targetId;
                            msg.code = 3006;
                            msg.seq = seq;
                            msg.tlk = tlk;
                            msg.fromUid = App.one().currentUser.getPersonUuid();
                            msg.fromDevid = AppWebSocketManager.getInstance().devId();
                            msg.type = 1;
                            msg.id = jsonObject.getAsJsonPrimitive("id").getAsString();
                            msg.ts = ConvertUtils.toLong(mapData.get("ts"));
                            msg.syncKey = ConvertUtils.toLong(mapData.get("synckey"));
                            msg.ownerId = App.one().currentUser.getPersonUuid();
                            // Marks the cached group as disabled. This is not waited on, not
                            // registered, and its errors are ignored.
                            LztDB.one().groupDao().setGroupUnEnable(tlkInfo.targetId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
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
                            // Insert the 3006 message, then advance maxReadSeq, then emit true;
                            // unlike changeGroupInfo the config write is in the chain, so its
                            // failure reaches the error handler.
                            return LztDB.one().msgDao().insertMessage(msg)
                                    .andThen(
                                            DBProxy.changeTlkConfigProp(tlk, "maxReadSeq", seq)
                                    )
                                    .andThen(Flowable.just(true));
                        } else {
                            return Flowable.just(false);
                        }
                    }
                });

        Disposable disposable = flowable.compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        ((IGChatInfoView) view).hideLoading();
                        // true means the dissolve message was stored; false means the reply lacked
                        // tlk or seq.
                        if (aBoolean) {
                            ((IGChatInfoView) view).onUnGroupOk();
                        } else {
                            ((IGChatInfoView) view).showErrorMsg("解散群聊失败");
                        }
                    }
                }, throwable -> {
                    ((IGChatInfoView) view).hideLoading();
                    ((IGChatInfoView) view).showErrorMsg("解散群聊失败");
                });
        addSubscribe(disposable);
    }

    /**
     * Builds a merged avatar from the members' pictures, stores it as the conversation icon, then
     * saves memberUids and posts UI refresh events. Nothing is saved if any step errors, so the
     * next loadGroupData still sees a different list and tries again.
     */
    private void generalHeadIcon(String tlkId, List<UserBean> members, String memberUids) {
        Flowable.just(members)
                .flatMap(new Function<List<UserBean>, Publisher<List<String>>>() {
                    @Override
                    public Publisher<List<String>> apply(List<UserBean> list) throws Throwable {
                        // Produces one picture URL per member; flatMap may emit them in completion
                        // order, not list order.
                        return Flowable.fromIterable(list)
                                .flatMap(new Function<UserBean, Publisher<String>>() {
                                    @Override
                                    public Publisher<String> apply(UserBean userBean) throws Throwable {
                                        String pic = userBean.getProfilePicture();
                                        if (TextUtils.isEmpty(pic)) {
                                            // Members without a profile picture use the default
                                            // header image so every member gets a tile.
                                            pic = ImageUtil.defHeaderImg();
                                        }
                                        return Flowable.just(pic);
                                    }
                                }).toList().toFlowable();
                    }
                })
                .flatMap(new Function<List<String>, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(List<String> strings) throws Throwable {
                        // ImageUtil.mergeImages turns the URL list into the merged image's URL;
                        // each URL it emits updates the icon.
                        return ImageUtil.mergeImages(strings);
                    }
                })
                .flatMapCompletable(new Function<String, CompletableSource>() {
                    @Override
                    public CompletableSource apply(String url) throws Throwable {
                        // The icon is written for this conversation and the current user.
                        return LztDB.one().msgDao().updateIcon(url, tlkId, App.one().currentUser.getPersonUuid());
                    }
                }).compose(RxUtil.rxCompletableHelper())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // The member list is saved only after the icon update completes, so the
                        // stored list and the avatar change together.
                        DBProxy.changeTlkConfigProp(tlkId, "members", memberUids).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                // Refreshes the message list and sends ChatActivity an "avatar"
                                // update tagged with this tlkId.
                                RxBus.one().post(new FragmentMessage.EvntUpdateUI());
                                ChatActivity.EventUpdateUI eventUpdateUI = new ChatActivity.EventUpdateUI();
                                eventUpdateUI.setAction("avatar");
                                eventUpdateUI.setTlkId(tlkId);
                                RxBus.one().post(eventUpdateUI);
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
