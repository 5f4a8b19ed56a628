/*
 * Presents the create-group screen: it loads lists of people, creates groups, and invites or
 * removes members through the message API. Results go back through the CreateGroupView callbacks.
 * Most actions call showLoading, run an Rx chain composed with rxFlowableHelper, and pass each
 * Disposable to addSubscribe. Every success or error lands in a private handler that hides loading
 * and updates the view. Friend ids are shared through AppState's cache map: loadMyMembers and
 * extractFriendIds refill it, while loadFriendMembers reuses it when it is non-empty. Each user id
 * is turned into an account node by queryUserTree, which makes one profile request per id.
 */
package app.presenter;

import android.text.TextUtils;

import app.util2.AppState;
import app.util2.ObjectConverter;
import app.util2.LogHelper;
import app.util2.OrgTreeUtils;
import app.util2.PinyinUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.util.DisplayFormatUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.reactivestreams.Publisher;

import ui.mvp.CreateGroupPresenter;
import ui.mvp.CreateGroupView;

/**
 * Every action that shows a result goes through the inherited view field, and every chain except
 * addGroupToContact's is handed to addSubscribe.
 */
public class GroupPresenter extends RxPresenter<CreateGroupView> implements CreateGroupPresenter {
    /**
     * Client for group and friend requests. It is built with an extra true argument that the
     * user-info client below does not pass.
     */
    public final MessageApi messageApi = HttpUtil.initService("https://203.0.113.1:8023", MessageApi.class, true);
    /**
     * Used only by queryUserTree, to fetch one user profile per id.
     */
    public UseInfoApi useInfoApi = HttpUtil.initService("https://203.0.113.1:9010", UseInfoApi.class);

    @Override
    public void addMembers(String groupId, List<String> memberList) {

        // The request gets code 3001, and its members array holds every id from memberList. An
        // empty list sends an empty array.
        JsonObject jsonObject = buildInviteJson(groupId, memberList);

        // handleMessageApiResult yields the payload map. On success, the locally stored config for
        // this group is deleted before the view is updated. That delete has its own subscribe(),
        // so its completion is not awaited and its outcome never reaches this chain.
        Disposable d = messageApi.inviteGroupInfo(jsonObject)
                .compose(RxUtil.handleMessageApiResult())
                .doOnNext(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(HashMap<String, Object> map) throws Throwable {
                        LztDB.getInstance().tlkConfigDao().deleteGroup(groupId)
                                .compose(RxUtil.rxCompletableHelper())
                                .subscribe();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    // Reuses the create-success path, so the view finishes with the group id and
                    // the tlk value converted to text.
                    onCreateSuccess(groupId, map);
                }, e -> {
                    // Every failure, from the request or from handleMessageApiResult, shows the
                    // same fixed message.
                    onInviteError(e);
                });

        addSubscribe(d);
    }

    private void onCreateSuccess(String gid,HashMap map) throws Throwable {
        view.hideLoading();
        // The map is raw, so tlk can be any object; ObjectConverter.toText turns it into the
        // string the view expects.
        view.finishCreate(gid, ObjectConverter.toText(map.get("tlk")));
    }

    private void onInviteError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
    }

    @Override
    public void loadMyMembers() {
        view.showLoading();
        // Always fetches from the server and rebuilds the cache, even if the cache is already
        // filled. loadFriendMembers reuses a non-empty cache instead.
        Disposable d = messageApi.loadAllFriends(new JsonObject())
                .flatMap(this::buildSortedFriendList)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(list -> {
                            onMyMembersLoaded(list);

                        }, e -> {
                            onMyMembersError(e);
                        }
                );
        addSubscribe(d);
    }

    // Refreshes the cached friend map and emits the friends sorted by first letter.
    private Flowable<List<OrgTree>> buildSortedFriendList(BaseResponse response) throws Throwable {
        // Clearing before putAll drops ids that are no longer in the response. The data is cast to
        // Map and its keys become friend ids. A payload that is not a map throws here, and the
        // exception reaches onMyMembersError.
        AppState.getInstance().cache.clear();
        Map data = (Map) response.getData();
        AppState.getInstance().cache.putAll(data);
        // Hands the refreshed map to the application's cache view model, so the app-level cache
        // follows this response.
        BaseApplication.app.getAppCacheViewModel().setCache(AppState.getInstance().cache);
        List<String> ids = new ArrayList<>();
        ids.addAll(AppState.getInstance().cache.keySet());
        LogHelper.logVerbose("listsize", "size is " + ids.size());
        // flatMap resolves the ids concurrently, so nodes can arrive in any order. sorted waits
        // for all of them and orders them with FirstLetterComparator, and toList emits one list.
        // For example, keys "LI" and "WANG" come out with LI first. Since queryUserTree
        // substitutes a placeholder for unknown users, each id yields a node. A failed profile
        // request fails the whole list.
        return Flowable.fromIterable(ids).flatMap(s -> fetchUserTreeNode(s))
                .sorted(new FirstLetterComparator()).toList().toFlowable();
    }
    private Publisher<OrgTree> fetchUserTreeNode( String userId) throws Throwable {
        // Delegates to queryUserTree so buildSortedFriendList can pass a single method call to
        // flatMap.
        return queryUserTree(userId);
    }
    private void onMyMembersLoaded(List list) throws Throwable {
        view.hideLoading();
        // Unchecked cast; the list holds only OrgTree nodes built by queryUserTree.
        view.showMyMemberList((List<OrgTree>) list);
    }

    private void onMyMembersError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
    }
    // Refreshes the cached friend map and emits its ids.
    public static Flowable extractFriendIds(BaseResponse response) throws Throwable {
        AppState.getInstance().cache.clear();
        Map data = (Map) response.getData();
        AppState.getInstance().cache.putAll(data);
        BaseApplication.app.getAppCacheViewModel().setCache(AppState.getInstance().cache);
        List<String> ids = new ArrayList<>();
        ids.addAll(AppState.getInstance().cache.keySet());
        return Flowable.just(ids);
    }

    private void onFriendTreeLoaded(List list) throws Throwable {
        view.hideLoading();
        view.showAllOrgMember(list);
    }

    private void onFriendsError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
    }
    @Override
    public void loadFriendMembers() {
        view.showLoading();
        Flowable<List<String>> idSource;
        // A non-empty cache skips the network, and its keys become the ids. A null or empty cache
        // falls back to loadAllFriends, which refills the cache through extractFriendIds. Friends
        // added on the server after the cache was filled appear only once some call refreshes it.
        if (AppState.getInstance().cache != null && AppState.getInstance().cache.size() > 0) {
            List<String> cacheIds = new ArrayList<>();
            cacheIds.addAll(AppState.getInstance().cache.keySet());
            idSource = Flowable.just(cacheIds);
        } else {
            idSource = messageApi.loadAllFriends(new JsonObject())
                    .flatMap(GroupPresenter::extractFriendIds);
        }

        Disposable d = idSource.flatMap(new Function<List<String>, Publisher<List<OrgTree>>>() {
                    @Override
                    public Publisher<List<OrgTree>> apply(List<String> ids) throws Throwable {
                        // Each id is resolved to a node, and nodes with a null or empty personUuid
                        // are dropped. Unlike loadMyMembers there is no sorting, so list order
                        // follows the order in which the profile requests complete.
                        return Flowable.fromIterable(ids)
                                .flatMap(s -> queryUserTree(s)
                                ).filter(new Predicate<OrgTree>() {
                                    @Override
                                    public boolean test(OrgTree organTree) throws Throwable {
                                        return !TextUtils.isEmpty(organTree.getPersonUuid());
                                    }
                                }).toList().toFlowable();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(list -> {
                            onFriendTreeLoaded(list);

                        }, e -> {
                            onFriendsError(e);
                        }
                );
        addSubscribe(d);
    }

    @Override
    public void loadAllOrgMembers() {
        view.showLoading();
        // Nothing is fetched here. The org tree already held in AppState is walked for account
        // nodes. Flowable.just captures the tree reference when the chain is assembled.
        Disposable d = Flowable.just(AppState.getInstance().orgTree)
                .flatMap(new Function<OrgTree, Publisher<? extends List<OrgTree>>>() {
                    @Override
                    public Publisher<? extends List<OrgTree>> apply(OrgTree organTree) throws Throwable {
                        // Reads AppState's orgTree again rather than the emitted organTree. Both
                        // are the same reference unless the field is replaced between assembly and
                        // this call.
                        List<OrgTree> accounts = OrgTreeUtils.collectAccountsByName(
                                AppState.getInstance().orgTree,
                                ""
                        );
                        return Flowable.just(accounts);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(list -> {
                            onOrgTreeLoaded(list);

                        }, e -> {
                            onOrgTreeError(e);
                        }
                );
        addSubscribe(d);
    }

    private void onOrgTreeLoaded(List list) throws Throwable {
        view.hideLoading();
        view.showAllOrgMember(list);
    }

    private void onOrgTreeError(Throwable e) throws Throwable {
        // Unlike the other error handlers, this one shows no message. It only prints the stack
        // trace and hides loading.
        e.printStackTrace();
        view.hideLoading();
    }

    @Override
    public void removeMembers(String groupId, List<String> memberList) {
        // Builds the code 3002 request, with the ids to remove in the body's members array.
        JsonObject jsonObject = buildRemoveRequest(groupId, memberList);
        // Same pattern as addMembers. A successful removal also deletes the stored config for the
        // group, without waiting for the delete to finish, before the view is updated.
        Disposable d = messageApi.removeGroupInfo(jsonObject)
                .compose(RxUtil.handleMessageApiResult())
                .doOnNext(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(HashMap<String, Object> map) throws Throwable {
                        LztDB.getInstance().tlkConfigDao().deleteGroup(groupId)
                                .compose(RxUtil.rxCompletableHelper())
                                .subscribe();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    onMemberRemoved(groupId, map);
                }, e -> {
                    onRemoveMemberError(e);
                });

        addSubscribe(d);
    }

    private void onMemberRemoved(String groupId,HashMap map) throws Throwable {
        view.hideLoading();
        // Removal ends through the same finishCreate callback as creation, passing the group id
        // and the tlk text.
        view.finishCreate(groupId, ObjectConverter.toText(map.get("tlk")));
    }

    private void onRemoveMemberError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
    }

    // Loads a user's profile and maps it to an account node; unknown users get a placeholder name.
    public final Flowable<OrgTree> queryUserTree(String userId) {
        // The profile request is made inside flatMap, so it is sent only when the chain is
        // subscribed, once per subscription.
        return Flowable.just(userId)
                .flatMap(new Function<String, Flowable<OrgTree>>() {
                    @Override
                    public Flowable<OrgTree> apply(String id) throws Throwable {
                        return useInfoApi.getInfoById(id).flatMap(new Function<BaseResponse<UserBean>, Flowable<OrgTree>>() {
                            @Override
                            public Flowable<OrgTree> apply(BaseResponse<UserBean> response) throws Throwable {
                                // A null payload is replaced in the response with a UserBean that
                                // carries only a fixed placeholder name, so the mapping below
                                // never reads from a null bean. The placeholder's other fields
                                // keep whatever UserBean defaults to.
                                if (response.getData() == null) {
                                    UserBean unknownUser = new UserBean();
                                    unknownUser.setPersonName("无此用户");
                                    response.setData(unknownUser);
                                }
                                UserBean user = response.getData();
                                OrgTree tree = new OrgTree();
                                tree.setNodeName(user.getPersonName());
                                tree.setDepName(user.getDepName());
                                tree.setOrgName(user.getOrgName());
                                tree.setJobName(user.getJobName());
                                tree.setPersonUuid(user.getPersonUuid());
                                // personUuid and the account uuid come from different bean fields.
                                // loadFriendMembers filters on personUuid alone.
                                tree.setUuid(user.getAccountUuid());
                                tree.setNodeType("ACCOUNT");
                                tree.setImActivation(user.getImActivation());
                                // firstLetter holds the whole upper-cased result of toPinyin, not
                                // one character. For example, "li" becomes "LI", so sorting
                                // compares full strings. Locale.ROOT keeps upper-casing the same
                                // whatever the device locale.
                                String pinyin = PinyinUtil.toPinyin(tree.getNodeName());
                                String letter = pinyin.toUpperCase(Locale.ROOT);
                                tree.firstLetter = letter;
                                tree.setProfilePicture(user.getProfilePicture());
                                return Flowable.just(tree);
                            }
                        });
                    }
                });
    }

    // Creates a group, invites the members, optionally adds the group to contacts, then names it.
    @Override
    public void createGroup(List<String> memberList, boolean addToContact) {
        // Four steps run in sequence: create the group, invite the members, optionally add the
        // group to contacts, then name it. A failure in any step skips the rest and lands in
        // onCreateGroupError. The creation request is an empty JSON object.
        view.showLoading();

        Disposable d = messageApi.createGroupInfo(new JsonObject())
                .compose(RxUtil.handleMessageApiResult())
                .flatMap(new Function<HashMap<String, Object>, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(HashMap<String, Object> map) throws Throwable {
                        // A missing or empty uid becomes an error, so no invite is sent for a
                        // group without an id.
                        String gid = ObjectConverter.toText(map.get("uid"));
                        if (gid == null || gid.isEmpty()) {
                            return Flowable.error(new Throwable("未能创建群聊！"));
                        }
                        return Flowable.just(gid);
                    }
                })
                .flatMap(new Function<String, Publisher<HashMap<String, String>>>() {
                    @Override
                    public Publisher<HashMap<String, String>> apply(String gid) throws Throwable {
                        JsonObject json = buildInviteJson(gid, memberList);
                        // The invite result is repackaged as a string map with gid and tlk, so the
                        // later steps carry both values without the raw server map.
                        return messageApi.inviteGroupInfo(json)
                                .compose(RxUtil.handleMessageApiResult())
                                .flatMap(new Function<HashMap<String, Object>, Publisher<HashMap<String, String>>>() {
                                    @Override
                                    public Publisher<HashMap<String, String>> apply(HashMap<String, Object> map) throws Throwable {
                                        // Same untracked delete of the group's stored config as in
                                        // addMembers; it is not awaited.
                                        LztDB.getInstance().tlkConfigDao().deleteGroup(gid)
                                                .compose(RxUtil.rxCompletableHelper())
                                                .subscribe();
                                        HashMap<String, String> res = new HashMap<>();
                                        res.put("gid", gid);
                                        res.put("tlk", ObjectConverter.toText(map.get("tlk")));
                                        return Flowable.just(res);
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> map) throws Throwable {
                        String gid = map.get("gid");
                        // addGroupToContact starts its own subscription, outside this chain.
                        // Naming proceeds without waiting for it, and its failure is only logged.
                        if (addToContact) {
                            addGroupToContact(gid);
                        }
                    }
                })
                .flatMap(new Function<HashMap<String, String>, Publisher<HashMap<String, String>>>() {
                    @Override
                    public Publisher<HashMap<String, String>> apply(HashMap<String, String> map) throws Throwable {
                        String gid = map.get("gid");
                        // Code 3003 sets the group's name
                        JsonObject json = new JsonObject();
                        json.addProperty("id", DisplayFormatUtil.generateUuid());
                        json.add("from", AppState.getInstance().buildRequestParams());

                        JsonObject toObj = new JsonObject();
                        toObj.addProperty("uid", gid);
                        json.add("to", toObj);
                        json.addProperty("type", 1);
                        json.addProperty("code", 3003);
                        JsonObject body = new JsonObject();
                        // The name is a fixed literal, the same for every group and not derived
                        // from the members.
                        body.addProperty("name", "群聊");
                        json.add("body", body);
                        // The propGroup response body is ignored and the gid/tlk map from the
                        // invite step is passed on. Only an error signalled by the propGroup
                        // Flowable itself fails the chain.
                        return messageApi.propGroup(json).flatMap(new Function<BaseResponse<HashMap<String, Object>>, Publisher<? extends HashMap<String, String>>>() {
                            @Override
                            public Publisher<? extends HashMap<String, String>> apply(BaseResponse<HashMap<String, Object>> response) throws Throwable {
                                return Flowable.just(map);
                            }
                        });
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(map -> {
                    onGroupCreated(map);
                }, e -> {
                    onCreateGroupError(e);
                });
        addSubscribe(d);
    }

    // Code 3001 invites the members into the group.
    public final JsonObject buildInviteJson(String gid, List<String> members) {
        JsonObject json = new JsonObject();
        // Each request gets a fresh id from generateUuid and a sender block from AppState, and
        // to.uid addresses the group. All three group requests in this class use type 1.
        json.addProperty("id", DisplayFormatUtil.generateUuid());
        json.add("from", AppState.getInstance().buildRequestParams());

        JsonObject toObj = new JsonObject();
        toObj.addProperty("uid", gid);
        json.add("to", toObj);
        json.addProperty("type", 1);
        json.addProperty("code", 3001);
        JsonObject body = new JsonObject();
        JsonArray arr = new JsonArray();

        // Ids are copied in list order. Duplicates are kept.
        for (String m : members
        ) {
            arr.add(m);
        }
        body.add("members", arr);
        json.add("body", body);
        return json;
    }

    private void onCreateGroupError(Throwable e) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
        // The error message is logged after the view has been updated.
        LogHelper.logVerbose(GroupPresenter.class.getSimpleName(), "createGroup error :" + e.getMessage());
    }

    private void onGroupCreated(HashMap map) throws Throwable {
        // Both values are Strings because the invite step put them into a HashMap<String, String>.
        String gid = (String) map.get("gid");
        String tlk = (String) map.get("tlk");
        view.hideLoading();
        view.finishCreate(gid, tlk);
    }

    /**
     * Posts only the group id. The resulting Disposable is discarded rather than passed to
     * addSubscribe, and no scheduler helper is composed in.
     */
    public final void addGroupToContact(String gid) {

        JsonObject json = new JsonObject();
        json.addProperty("gid", gid);

        messageApi.addGroupToContact(json)
                .flatMap(new Function<HashMap<String, Object>, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(HashMap<String, Object> result) throws Throwable {
                        // Only errCode 200 maps to true. Any other value maps to false instead of
                        // an error, so the error consumer sees only failed requests or exceptions
                        // thrown during conversion.
                        int code = ObjectConverter.toInt(result.get("errCode"));
                        if (code == 200) {
                            return Flowable.just(true);
                        } else {
                            return Flowable.just(false);
                        }
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Throwable {
                        onGroupAddedToContacts(gid, isSuccess);

                    }
                }, e -> onAddContactError(e));
    }

    // Code 3002 removes the members from the group.
    public final JsonObject buildRemoveRequest(String groupId, List<String> memberList) {
        JsonObject json = new JsonObject();
        json.addProperty("id", DisplayFormatUtil.generateUuid());
        json.add("from", AppState.getInstance().buildRequestParams());
        JsonObject to = new JsonObject();
        to.addProperty("uid", groupId);
        json.add("to", to);
        json.addProperty("type", 1);
        json.addProperty("code", 3002);
        JsonObject body = new JsonObject();
        JsonArray arr = new JsonArray();
        // Ids are copied in list order; duplicates are kept, as in buildInviteJson.
        for (String uid : memberList
        ) {
            arr.add(uid);
        }
        body.add("members", arr);
        json.add("body", body);
        return json;
    }

    public static void onAddContactError(Throwable e) throws Throwable {
        // Failures here are only logged; the view is never told.
        LogHelper.logVerbose("group", "addGroupToContact error = " + e.getMessage());
    }

    public static void onGroupAddedToContacts(String gid, Boolean isSuccess) throws Throwable {
        // On success, gid is stored in AppState's tempData with a placeholder Object value, so
        // only the key's presence carries meaning. isSuccess is always non-null, because the
        // flatMap emits only true or false.
        if (isSuccess) {
            AppState.getInstance().tempData.put(gid, new Object());
            LogHelper.logVerbose("group", "addGroupToContact success");
        } else {
            LogHelper.logVerbose("group", "addGroupToContact error");
        }
    }

    // A private chat's members are both parties; a group's members come from its group info.
    @Override
    public void loadNonMembers( TlkInfo defaultInfo) {
        List<String> memberIds = new ArrayList<>();
        // For chatType 0 no request is made. The list is the current user plus the chat target,
        // and it is shown immediately.
        if (defaultInfo.chatType == 0) {
            memberIds.add(AppState.getInstance().user.getPersonUuid());
            memberIds.add(defaultInfo.targetId);
            view.showNonMemberList(memberIds);
        } else {
            // Any other chatType loads the group info and shows its members. There is no loading
            // indicator, and errors are only printed.
            Disposable d = ApiProxy.getGroupInfoById(defaultInfo.targetId)
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(new Consumer<GroupInfo>() {
                        @Override
                        public void accept(GroupInfo groupInfo) throws Throwable {
                            // members holds a JSON array string, which Gson parses into a raw List
                            // with default element types, so string ids arrive as String.
                            List members = new Gson().fromJson(groupInfo.members, List.class);
                            view.showNonMemberList(members);
                        }
                    }, e -> e.printStackTrace());
            addSubscribe(d);
        }


    }

    /**
     * Orders nodes by String.compareTo on firstLetter. This is used only by buildSortedFriendList;
     * for example, "LI" sorts before "LIU", and "LIU" before "WANG".
     */
    public class FirstLetterComparator implements Comparator<OrgTree> {

        @Override
        public int compare(OrgTree org1, OrgTree org2) {
            return org1.firstLetter.compareTo(org2.firstLetter);
        }
    }

}
