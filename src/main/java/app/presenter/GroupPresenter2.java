/*
 * Presenter for a group chat's settings screen that turns view actions into RxJava chains over the
 * message and user-info HTTP services, ApiProxy, the local LztDB tables and ChatConfigLogic config
 * properties, and reports back through the inherited view. Three actions post a JSON envelope with
 * a fresh uuid "id", the sender from AppState, "to.uid" set to the group's target id, type 1 and a
 * code: 3003 for group properties, 3004 for the user's own settings, 3006 for dissolving. After a
 * server success the local cache and config are rewritten, and refreshAction posts a UI-update
 * event. Most chains are registered with addSubscribe; a few inner writes are subscribed on their
 * own.
 */
package app.presenter;

import ui.mvp.MainPresenter;
import android.text.TextUtils;

import app.util2.AppState;
import app.util2.EventBus;
import app.util2.AppUtils;
import app.util2.ObjectConverter;
import app.util2.LogHelper;
import app.util2.WebSocketManager;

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
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.ChatActivity;
import com.os.soft.lztapp.ui.fragment.FragmentMessage;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import app.chat.GroupPresenter;
import app.data.db.ChatConfigLogic;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.reactivestreams.Publisher;

public class GroupPresenter2 extends GroupPresenter {

    /**
     * Clients are built once per presenter by HttpUtil.initService against fixed base URLs;
     * messageApi carries the group requests and useInfoApi the report call.
     */
    public MessageApi messageApi = HttpUtil.initService("https://203.0.113.1:8023", MessageApi.class);
    public UseInfoApi useInfoApi = HttpUtil.initService("https://203.0.113.1:9010", UseInfoApi.class);
    /**
     * Completion callback for config writes: it posts FragmentMessage.EvntUpdateUI through
     * notifyUpdateUI, so the message list refreshes once a write has landed.
     */
    public Action refreshAction = () -> notifyUpdateUI();

    // 将群添加到通讯录
    @Override
    public void updateGroup(final GroupInfo groupInfo) {
        // Adds the group to the user's contacts on the server. The reply's errCode becomes a
        // boolean: 200 gives true and any other value, for example 500, gives false.
        // onAddGroupResult records a true result in AppState.tempData.
        JsonObject o = new JsonObject();
        o.addProperty("gid", groupInfo.uid);

        addSubscribe(messageApi.addGroupToContact(o)
                .flatMap((Function<HashMap<String, Object>, Publisher<Boolean>>) stringObjectHashMap -> {
                    int errCode = ObjectConverter.toInt(stringObjectHashMap.get("errCode"));
                    if (errCode == 200) {
                        return Flowable.just(true);
                    } else {
                        return Flowable.just(false);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        aBoolean -> onAddGroupResult(groupInfo, aBoolean),
                        GroupPresenter2::onAddGroupError));

    }

    /**
     * Changes group-wide properties (code 3003) and then refreshes the cached group. The reply
     * goes to GroupInfoLoader, which deletes and refetches the group, and then to GroupInfoSaver,
     * which stores the change as a local message. Only keys present in data are sent, so
     * {name:"A"} yields body {"name":"A"} with no announcement. Success calls
     * view.onGroupPropChanged; the error path only logs.
     */
    @Override
    public void updateConfig(final TlkInfo info, final Map<String, Object> data) {
        view.showLoading();
        JsonObject requestData = new JsonObject();
        requestData.addProperty("id", DisplayFormatUtil.generateUuid());
        requestData.add("from", AppState.getInstance().buildRequestParams());

        JsonObject to = new JsonObject();
        to.addProperty("uid", info.targetId);
        requestData.add("to", to);
        requestData.addProperty("type", 1);
        requestData.addProperty("code", 3003);

        JsonObject body = new JsonObject();

        if (data.containsKey("name")) {
            body.addProperty("name", ObjectConverter.toText(data.get("name")));
        }
        if(data.containsKey("announcement")) {
            body.addProperty("announcement", ObjectConverter.toText(data.get("announcement")));
        }

        // The same body and requestData objects are handed to GroupInfoLoader, so the stored
        // message carries this exact body text and request id.
        requestData.add("body", body);

        addSubscribe(messageApi.propGroup(requestData)
                .flatMap(new GroupInfoLoader(this, info, body, requestData))
                .doOnNext(new Consumer<GroupInfo>() {
                    @Override
                    public void accept(GroupInfo groupInfo) throws Throwable {
                        // Once the fresh group arrives, a non-empty new name is copied into the
                        // conversation config and refreshAction fires; an empty name leaves the
                        // stored name as it was.
                        if (data.containsKey("name")) {
                            String groupName = ObjectConverter.toText(data.get("name"));
                            if (!TextUtils.isEmpty(groupName)) {
                                ChatConfigLogic.setConfigProp(info.tlkId, "name", groupName)
                                        .subscribe(refreshAction);
                            }
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        GroupPresenter2.this::handlePropChanged,
                        GroupPresenter2::logNetworkError));
    }

    /**
     * Saves the current user's own settings for the group (code 3004): nickname, do-not-disturb as
     * an int defaulting to 0, and remark, each sent only when its key is in data. On success the
     * remark is written locally, the cached group is deleted and refetched, and the mute flag is
     * mirrored into config. Success hides loading; failure also shows a network error message.
     */
    @Override
    public void saveConfig(final TlkInfo info, final Map<String, Object> data) {
        view.showLoading();

        JsonObject requestData = new JsonObject();
        requestData.addProperty("id", DisplayFormatUtil.generateUuid());
        requestData.add("from", AppState.getInstance().buildRequestParams());

        JsonObject to = new JsonObject();
        to.addProperty("uid", info.targetId);
        requestData.add("to", to);
        requestData.addProperty("type", 1);
        requestData.addProperty("code", 3004);

        JsonObject body = new JsonObject();

        if (data.containsKey("nickName")) {
            body.addProperty("nickName", ObjectConverter.toText(data.get("nickName")));
        }
        if (data.containsKey("doNotDisturb")) {
            body.addProperty("doNotDisturb", ObjectConverter.toInt(data.get("doNotDisturb"), 0));
        }
        if (data.containsKey("remark")) {
            body.addProperty("remark", ObjectConverter.toText(data.get("remark")));
        }
        requestData.add("body", body);

        addSubscribe(messageApi.mpropGroup(requestData)
                .flatMap((Function<HashMap<String, Object>, Flowable<GroupInfo>>) stringObjectHashMap -> {
                    // A null or empty remark is normalised to "", which is the value updateRemark
                    // then stores.
                    String remark = ObjectConverter.toText(data.get("remark"));
                    if (TextUtils.isEmpty(remark)) {
                        remark = "";
                    }
                    LogHelper.logVerbose("------", "updateRemark updateRemark " + remark + "  " + info.targetId);
                    // The remark row is written only when the key was sent; otherwise the chain
                    // goes straight to delete-and-refetch, where a failed delete skips the fetch
                    // and errors the chain.
                    Completable remarkUpdate = data.containsKey("remark")
                            ? LztDB.getInstance().groupInfoDao().updateRemark(remark, info.tlkId)
                            : Completable.complete();
                    return remarkUpdate
                            .andThen(
                                    LztDB.getInstance().tlkConfigDao().deleteGroup(info.targetId)
                                            .andThen(ApiProxy.getGroupInfoById(info.targetId))
                            );
                })
                .doOnNext(new Consumer<GroupInfo>() {
                    @Override
                    public void accept(GroupInfo groupInfo) throws Throwable {
                        // doNotDisturb maps to isMute: 1 gives true, and any other value gives
                        // false, including one that fails to convert and falls back to 0.
                        if (data.containsKey("doNotDisturb")) {
                            ChatConfigLogic.setConfigProp(info.tlkId, "isMute", ObjectConverter.toInt(data.get("doNotDisturb"), 0) == 1)
                                    .subscribe(refreshAction);
                        }
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(this::onSettingsSaved, this::onSettingsError));
    }

    /**
     * Pins or unpins the conversation: tlkTopSync gets 1 to pin or 2 to unpin, then 1, the user's
     * uuid and the target id. On a true reply the isTop config is written and only then is
     * view.onTopChanged called. A false reply only hides loading and leaves the view's pinned
     * state as it was, and an error does the same.
     */
    @Override
    public void setGroupTop(TlkInfo info, final boolean value) {
        view.showLoading();
        addSubscribe(ApiProxy.tlkTopSync(value ? 1 : 2, 1, AppState.getInstance().user.getPersonUuid(), info.targetId)
                .subscribe(new Consumer<Boolean>() {
                               private void applyTopChanged(boolean isTop) throws Throwable {
                                   GroupPresenter2.this.view.onTopChanged(isTop);
                               }
                               @Override
                               public void accept(Boolean aBoolean) throws Throwable {
                                   if (aBoolean) {
                                       // Loading is hidden as soon as the server answers, before
                                       // the config write starts.
                                       GroupPresenter2.this.view.hideLoading();
                                       addSubscribe(ChatConfigLogic.setConfigProp(info.tlkId, "isTop", value)
                                               .subscribe(() -> {
                                                   applyTopChanged(value);
                                               }));
                                   } else {
                                       GroupPresenter2.this.view.hideLoading();
                                   }
                               }
                           },
                        this::onTopError));
    }

    // 将群从通讯录移除
    @Override
    public void quitGroup(GroupInfo mGroupInfo) {
        // Mirror of updateGroup against delGroupFromContact: errCode 200 gives true, and
        // onDelGroupResult then drops the group's uid from AppState.tempData.
        JsonObject o = new JsonObject();
        o.addProperty("gid", mGroupInfo.uid);

        addSubscribe(messageApi.delGroupFromContact(o)
                .flatMap((Function<HashMap<String, Object>, Publisher<Boolean>>) stringObjectHashMap -> {
                    int errCode = ObjectConverter.toInt(stringObjectHashMap.get("errCode"));
                    if (errCode == 200) {
                        return Flowable.just(true);
                    } else {
                        return Flowable.just(false);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        aBoolean -> onDelGroupResult(mGroupInfo, aBoolean),
                        GroupPresenter2::onDelGroupError));
    }

    /**
     * Deletes the current user's local messages for this conversation and then tells the view the
     * group was left. No server call is made, and this subscription is not registered with
     * addSubscribe.
     */
    @Override
    public void dissolveGroup(TlkInfo tlkInfo) {
        ChatConfigLogic
                .deleteChatMessages(tlkInfo.tlkId, AppState.getInstance().user.getPersonUuid())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        view.onLeaveGroupOk();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // 失败时也按成功处理
                        view.onLeaveGroupOk();
                    }
                });
    }

    // 加载群信息、群成员及会话配置
    @Override
    public void clearGroupHistory(TlkInfo info) {
        // Loads the group, its members and the conversation config in one chain. The group comes
        // from the local tlkConfigDao first and is requested from the server only if that lookup
        // signals an error. A server failure is swallowed by onErrorComplete, so nothing is
        // emitted downstream and no view callback runs.
        final String targetId = info.targetId;
        final String tlkId = info.tlkId;

        JsonObject jo = new JsonObject();
        jo.addProperty("uid", targetId);

        // Note: 这里优先使用本地配置
        Flowable<? extends GroupInfo> loadFlow = LztDB.getInstance().tlkConfigDao().getGroup(targetId).toFlowable()
                .onErrorResumeWith(messageApi.loadGroupInfo(jo).onErrorComplete()
                        .flatMap(new Function<BaseResponse<HashMap>, Flowable<? extends GroupInfo>>() {
                                     @Override
                                     public Flowable<? extends GroupInfo> apply(BaseResponse<HashMap> hashMapBaseResponse) throws Throwable {
                                         LogHelper.logVerbose("", "empgroup is " + String.valueOf(hashMapBaseResponse.getData()));
                                         // A group whose members text is null or empty, or parses
                                         // to no list or an empty list, is flagged enable = 1; for
                                         // example, "[]" has length 2 but yields an empty list, so
                                         // it is flagged too.
                                         GroupInfo info = GroupInfo.fromJson(hashMapBaseResponse.getData());
                                         info.uid = targetId;
                                         if (null == info.members || info.members.length() == 0) {
                                             info.enable = 1;

                                         } else {
                                             // 判断群成员是否为空
                                             List list = ObjectConverter.toList(info.members);
                                             if (list == null || list.size() == 0) {
                                                 info.enable = 1;
                                             }
                                         }
                                         return Flowable.just(info);
                                     }
                                 }
                        ).doOnNext(
                                new Consumer<GroupInfo>() {
                                    @Override
                                    public void accept(GroupInfo groupInfo) throws Throwable {
                                        // The fetched group is written to tlkConfigDao in a
                                        // separate subscription, so the next load finds it
                                        // locally; the insert does not hold back the emission.
                                        LztDB.getInstance().tlkConfigDao().insertGroup(groupInfo).compose(RxUtil.rxCompletableHelper()).subscribe();
                                    }
                                }
                        ));

        // The chain switches threads: loading runs on io, view.onGroupInfo on the main thread,
        // member lookups on io, view.onMembers on main, then the config zip on io before
        // rxFlowableHelper.
        addSubscribe(loadFlow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new Consumer<GroupInfo>() {
                            @Override
                            public void accept(GroupInfo groupInfo) throws Throwable {
                                view.onGroupInfo(groupInfo);
                            }
                        })
                .observeOn(Schedulers.io())
                .flatMap(new Function<GroupInfo, Flowable<? extends List<UserBean>>>() {
                    @Override
                    public Flowable<? extends List<UserBean>> apply(GroupInfo groupInfo) throws Throwable {
                        // members holds JSON text of uuids; a null parse becomes an empty list,
                        // which still emits one empty member list, so the steps below still run.
                        List<String> uuids = new Gson().fromJson(groupInfo.members, List.class);
                        if (uuids == null) {
                            uuids = new ArrayList<>();
                        }
                        // In the group's member order: onMembers takes the first entry as the leader.
                        return Flowable.fromIterable(uuids)
                                .concatMap(new Function<String, Flowable<UserBean>>() {
                                    @Override
                                    public Flowable<UserBean> apply(String uuid) throws Throwable {
                                        return ApiProxy.getUserInfoById(uuid);
                                    }
                                })
                                .filter(new Predicate<UserBean>() {
                                    @Override
                                    public boolean test(UserBean userBean) throws Throwable {
                                        // Users returned without a uuid are dropped, so the list
                                        // can be shorter than the members text.
                                        return !TextUtils.isEmpty(userBean.getPersonUuid());
                                    }
                                })
                                .toList().toFlowable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<UserBean>>() {
                              @Override
                              public void accept(List<UserBean> usersBean) throws Throwable {
                                  view.onMembers(usersBean);
                              }
                          }
                )

                .observeOn(Schedulers.io())
                .zipWith(
                        LztDB.getInstance().groupInfoDao().observeTlkConfig(tlkId, AppState.getInstance().user.getPersonUuid()),
                        new BiFunction<List<UserBean>, TlkConfig, TlkConfig>() {
                            // zipWith pairs each member list with one emission of
                            // observeTlkConfig, in order, so configs are emitted only as many
                            // times as member lists arrive.
                            @Override
                            public TlkConfig apply(List<UserBean> membersBeans,
                                                   TlkConfig groupInfo) throws Throwable {
                                // Loaded member uuids are compared with those stored in the
                                // config. Nothing happens when no member was loaded or the stored
                                // list is empty. A missing stored list is filled in directly. A
                                // stored list that AppUtils.sameElements finds different triggers
                                // updateGroupAvatar, which saves the new list after rebuilding the
                                // picture; for example, loaded [a,b,c] against stored [a,b]
                                // rebuilds the avatar.
                                List<String> memberUuids = membersBeans.stream()
                                        .flatMap(new java.util.function.Function<UserBean, Stream<String>>() {
                                            @Override
                                            public Stream<String> apply(UserBean userBean) {
                                                return Stream.of(userBean.getPersonUuid());
                                            }
                                        }).collect(Collectors.toList());
                                List<String> memberUuidDbs = new Gson().fromJson(groupInfo.members, List.class);
                                if (memberUuids.size() > 0) {
                                    if (memberUuidDbs == null) {
                                        String json = new Gson().toJson(memberUuids);
                                        ChatConfigLogic.setConfigProp(info.tlkId, "members", json)
                                                .subscribe(refreshAction, GroupPresenter2::logConfigError);
                                    } else if (memberUuidDbs.size() > 0) {
                                        if (!AppUtils.sameElements(memberUuids, memberUuidDbs)) {
                                            String json = new Gson().toJson(memberUuids);
                                            updateGroupAvatar(info.tlkId, membersBeans, json);
                                        }
                                    }
                                }
                                // The config object is passed on as read; the member writes above
                                // run in their own subscriptions and are not awaited.
                                return groupInfo;
                            }
                        })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        tlkConfig -> onConfigLoaded(tlkConfig),
                        GroupPresenter2::logConfigError));
    }

    /**
     * 更新群头像
     */
    public final void updateGroupAvatar(final String tlkId, List<UserBean> membersInfo, String membersJson) {
        // Rebuilds the group picture from member avatars. Each member contributes its profile
        // picture, or ImageUtil.defHeaderImg when it has none, and the list goes to
        // ImageUtil.mergeImages. Each resulting string is stored as the conversation picture for
        // the current user.
        Flowable.just(membersInfo)
                .flatMap(new Function<List<UserBean>, Publisher<List<String>>>() {
                    @Override
                    public Publisher<List<String>> apply(List<UserBean> userBeans) throws Throwable {
                        return Flowable.fromIterable(userBeans)
                                .flatMap(new Function<UserBean, Publisher<String>>() {
                                    @Override
                                    public Publisher<String> apply(UserBean userBean) throws Throwable {
                                        String profilePicture = userBean.getProfilePicture();
                                        profilePicture = TextUtils.isEmpty(profilePicture) ? ImageUtil.defHeaderImg() : profilePicture;
                                        return Flowable.just(profilePicture);
                                    }
                                })
                                .toList().toFlowable();
                    }
                })
                .flatMap(new Function<List<String>, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(List<String> profilePictures) throws Throwable {
                        return ImageUtil.mergeImages(profilePictures);
                    }
                })
                .flatMapCompletable(new Function<String, CompletableSource>() {
                    @Override
                    public CompletableSource apply(String s) throws Throwable {
                        return LztDB.getInstance()
                                .groupInfoDao()
                                .updateTlkPic(s, tlkId,
                                        AppState.getInstance().user.getPersonUuid());
                    }
                })
                .compose(RxUtil.rxCompletableHelper())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                        // The members JSON is saved only after the picture update completes. If
                        // merging or storing fails, the error handlers do nothing and the old list
                        // stays, so a later load still sees a difference and tries again.
                        ChatConfigLogic
                                .setConfigProp(tlkId, "members", membersJson)
                                .subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // Two events follow: a general list refresh, and a
                                        // ChatActivity update with action "avatar" for this tlkId.
                                        EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
                                        ChatActivity.EventUpdateUI event = new ChatActivity.EventUpdateUI();
                                        event.setAction("avatar");
                                        event.setTlkId(tlkId);
                                        EventBus.getDefault().post(event);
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

    }

    // 退出群聊
    @Override
    public void loadMembers(TlkInfo info) {
        // Leaves the group through ApiProxy.leaveGroup. The view gets onLeaveGroupOk on success
        // whatever the boolean is, and also on failure, where the error is logged as well.
        addSubscribe(ApiProxy.leaveGroup(info).compose(RxUtil.rxFlowableHelper())
                .subscribe(
                        aBoolean -> onLeaveSuccess(aBoolean),
                        throwable -> onLeaveError(throwable)
                ));
    }

    // 投诉
    @Override
    public void modifyGroupName(String tlkId, String name, String message) {
        // Files a complaint: the report carries the conversation id as chatId and the name
        // argument as content and passes through handleAuthApiResult. A delivered item shows
        // "已投诉"; other outcomes are left to CommonSubscriber.
        JsonObject jo = new JsonObject();
        jo.addProperty("chatId", tlkId);
        jo.addProperty("content", name);

        addSubscribe(useInfoApi.report(jo).compose(RxUtil.handleAuthApiResult())
                .compose(RxUtil.rxFlowableHelper())
                .subscribeWith(new CommonSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap hashMap) {
                        GroupPresenter2.this.view.showSuccessMsg("已投诉");
                    }
                }));
    }

    /**
     * 解散群聊
     */
    @Override
    public void fetchGroupInfo(TlkInfo info) {

        // Dissolves the group with a code 3006 request. A reply without "tlk", or with a seq that
        // is missing or not positive, yields false and the view shows a failure message. Otherwise
        // a local 3006 message with no body is stored, the read mark moves to seq, and a true
        // result leads to view.onUnGroupOk.
        final TlkInfo tlkInfo = info;

        view.showLoading();

        JsonObject requestData = new JsonObject();
        requestData.addProperty("id", DisplayFormatUtil.generateUuid());
        requestData.add("from", AppState.getInstance().buildRequestParams());

        JsonObject to = new JsonObject();
        to.addProperty("uid", info.targetId);
        requestData.add("to", to);
        requestData.addProperty("type", 1);
        requestData.addProperty("code", 3006);

        addSubscribe(messageApi.ungroup(requestData)
                .compose(RxUtil.handleMessageApiResult())
                .flatMap(new Function<HashMap<String, Object>, Publisher<? extends Boolean>>() {
                    @Override
                    public Publisher<? extends Boolean> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        String tlkId = ObjectConverter.toText(stringObjectHashMap.get("tlk"), "");
                        long seq = ObjectConverter.toLong(stringObjectHashMap.get("seq"), -1);
                        if (tlkId.isEmpty() || seq <= 0) {
                            return Flowable.just(false);
                        }

                        MessageEntity message = new MessageEntity();
                        message.toUid = tlkInfo.targetId;
                        message.code = 3006;
                        message.seq = seq;
                        message.tlk = tlkId;
                        message.fromUid = AppState.getInstance().user.getPersonUuid();
                        message.fromDevid = WebSocketManager.getInstance().getDeviceId();
                        message.type = 1;
                        message.id = requestData.getAsJsonPrimitive("id").getAsString();
                        message.ts = ObjectConverter.toLong(stringObjectHashMap.get("ts"));
                        message.syncKey = ObjectConverter.toLong(stringObjectHashMap.get("synckey"));
                        message.ownerId = AppState.getInstance().user.getPersonUuid();

                        // The cached group is deleted in a separate, untracked subscription; the
                        // message insert below does not wait for it, and its outcome does not
                        // change the result.
                        LztDB.getInstance().tlkConfigDao().deleteGroup(tlkInfo.targetId)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // The insert, the read mark and the true result run in that order; a
                        // failure in either write goes to onUngroupError instead.
                        return LztDB.getInstance().groupInfoDao()
                                .insertMessage(message)
                                .andThen(ChatConfigLogic.setConfigProp(tlkId, "maxReadSeq", seq))
                                .andThen(Flowable.just(true));
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) throws Throwable {
                                   view.hideLoading();
                                   if (aBoolean == true) {
                                       view.onUnGroupOk();
                                   } else {
                                       view.showErrorMsg("解散群聊失败");
                                   }
                               }
                           },
                        throwable -> onUngroupError(throwable)
                ));
    }

    /**
     * A true result stores a placeholder under the group uid in AppState.tempData;
     * onDelGroupResult removes that entry.
     */
    private static void onAddGroupResult(GroupInfo mGroupInfo, Boolean aBoolean) throws Throwable {
        if(aBoolean) {
            AppState.getInstance().tempData.put(mGroupInfo.uid, new Object());
            LogHelper.logVerbose("group", "addGroupToContact success");
        } else {
            LogHelper.logVerbose("group", "addGroupToContact error");
        }
    }

    private static void onAddGroupError(Throwable throwable) throws Throwable {
        LogHelper.logVerbose("group", "addGroupToContact error = " + throwable.getMessage());
    }

    private void handlePropChanged(GroupInfo groupInfo) throws Throwable {
        GroupPresenter2.this.view.onGroupPropChanged();
    }

    private static void logNetworkError(Throwable throwable) throws Throwable {
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    private void onSettingsSaved(GroupInfo o) throws Throwable {
        view.hideLoading();
    }

    private void onSettingsError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    /**
     * A failed pin change only hides loading; no message is shown.
     */
    private void onTopError(Throwable throwable) throws Throwable {
        view.hideLoading();
    }

    private static void onDelGroupResult(GroupInfo mGroupInfo, Boolean aBoolean) throws Throwable {
        if(aBoolean) {
            AppState.getInstance().tempData.remove(mGroupInfo.uid);
            LogHelper.logVerbose("group", "delGroupFromContact success");
        } else {
            LogHelper.logVerbose("group", "delGroupFromContact error");
        }
    }

    private static void onDelGroupError(Throwable throwable) throws Throwable {
        LogHelper.logVerbose("group", "delGroupFromContact error = " + throwable.getMessage());
    }

    private void onConfigLoaded(TlkConfig tlkConfig) throws Throwable {
        view.onConfigInfo(tlkConfig);
    }

    private static void logConfigError(Throwable throwable) throws Throwable {
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    private static void notifyUpdateUI() throws Throwable {
        EventBus.getDefault().post(new FragmentMessage.EvntUpdateUI());
    }

    private void onLeaveSuccess(Boolean aBoolean) throws Throwable {
        view.onLeaveGroupOk();
    }

    /**
     * A failed leave is reported to the view the same way as a successful one, then logged.
     */
    private void onLeaveError(Throwable throwable) throws Throwable {
        view.onLeaveGroupOk();

        LogHelper.logVerbose(GroupPresenter2.class.getSimpleName(), "网络失败，异常信息：" + throwable.getMessage(), throwable);
    }

    /**
     * Shows the same failure text as a false result from the dissolve flatMap.
     */
    private void onUngroupError(Throwable throwable) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("解散群聊失败");
    }
}
