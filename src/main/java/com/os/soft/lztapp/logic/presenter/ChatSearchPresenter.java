/*
 * Runs chat search for a key and shows the matching system helper users, friends and group chats
 * on an IChatSearchView as SearchResultBean rows. Row types are 7 for system users, 1 for friends,
 * 3 for groups and 5 for org-tree users. On the first search the caches myFriends, mGroups and
 * mySystemUser are still empty, so friend profiles and system users are fetched through ApiProxy
 * while group chats are read from LztDB, and these streams fill the caches as a side effect. Later
 * searches filter the caches in memory. The presenter also forwards a message to a chat, with an
 * optional follow-up text. Its helpers build group avatars from a stored talk config, or merge
 * member profile pictures and fall back to a default image.
 */
package com.os.soft.lztapp.logic.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.GroupInfoModel;
import com.os.soft.lztapp.bean.GroupTlkConfig;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.msg.AbsChatSearchPresenter;
import com.os.soft.lztapp.logic.ipv.msg.IChatSearchView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

/**
 * 搜索结果Presenter[Chat model]
 */
public class ChatSearchPresenter extends AbsChatSearchPresenter {
    /**
     * Service proxy for UseInfoApi, created by HttpUtil with a fixed base address once per
     * presenter instance.
     */
    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010",
            UseInfoApi.class);
    //缓存我的好友
    private List<UserBean> myFriends = null;
    /**
     * Group cache. getGroupChat and getGroupContact append to it, getGroups replaces it, and
     * search deduplicates it by uid after a load.
     */
    private List<GroupInfoModel> mGroups = null;
    /**
     * System helper users, appended by getSystemUser. It can stay null, and the cached search path
     * treats null as an empty list.
     */
    private List<UserBean> mySystemUser = null;

    /**
     * @param key 关键字
     */
    @Override
    public void search(String key) {
        // A null or empty key clears the result list and returns without loading or touching the
        // caches.
        if (TextUtils.isEmpty(key)) {
            ((IChatSearchView) view).showSearchResult(new ArrayList<>());
            return;
        }
        List<SearchResultBean> resultList = new ArrayList<>();
        // The in-memory path runs only once both friends and groups are cached. myFriends is set
        // only when at least one friend loaded, so a user with no friends takes the loading path
        // on every search.
        if (myFriends != null && mGroups != null) {
            // System users come first, then friends, then groups. The loading path builds the same
            // order.
            for (UserBean userBean : mySystemUser != null ? mySystemUser : new ArrayList<UserBean>()) {
                // Matching is a case-sensitive substring test on the person name, with no
                // trimming.
                if (userBean.getPersonName().contains(key)) {
                    SearchResultBean resultBean = new SearchResultBean();
                    resultBean.setViewType(7);
                    resultBean.setAvatar(userBean.getProfilePicture());
                    resultBean.setTitle(userBean.getPersonName());
                    resultBean.setSubTitle("");
                    resultBean.setUser(userBean);
                    resultList.add(resultBean);
                }
            }
            // Friend rows use type 1, and their subtitle is built from the organisation and
            // department names.
            for (UserBean userBean : myFriends) {
                if (userBean.getPersonName().contains(key)) {
                    SearchResultBean resultBean = new SearchResultBean();
                    resultBean.setViewType(1);

                    resultBean.setAvatar(userBean.getProfilePicture());
                    resultBean.setTitle(userBean.getPersonName());
                    String orgName = "";
                    if (!TextUtils.isEmpty(userBean.getOrgName())) {
                        orgName = userBean.getOrgName();
                    }
                    String depName = "";
                    if (!TextUtils.isEmpty(userBean.getDepName())) {
                        depName = userBean.getDepName();
                    }
                    // Example: org "Sales", dep "" gives "Sales-", then "Sales". Both present
                    // gives "Sales-Ops".
                    String tv = orgName + "-" + depName;
                    if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(depName)) {
                        tv = orgName + depName;
                    }
                    resultBean.setSubTitle(tv);
                    resultBean.setUser(userBean);
                    resultList.add(resultBean);
                }
            }

            // Groups with an empty name are skipped, so they can never match a key.
            for (GroupInfoModel infoModel : mGroups) {
                if (!TextUtils.isEmpty(infoModel.getName()) && infoModel.getName().contains(key)) {
                    SearchResultBean resultBean = new SearchResultBean();
                    resultBean.setViewType(3);
                    resultBean.setAvatar(infoModel.getAvatar());
                    resultBean.setTitle(infoModel.getName());
                    resultBean.setSubTitle("");
                    resultBean.setGroup(infoModel);
                    resultList.add(resultBean);
                }
            }
            ((IChatSearchView) view).showSearchResult(resultList);
        } else {
            //加载用户数据
            view.showLoading();
            // Friend ids are the keys of App.one().mapFriends, copied into a list so the fetch
            // below iterates a fixed snapshot.
            List<String> pids = new ArrayList<>();
            pids.addAll(App.one().mapFriends.keySet());
            // zip waits for one list from each source, then appends the group results to the
            // friend list. The friend rows therefore stay ahead of the group rows.
            Flowable.zip(this.getUser(pids, key), this.getGroupChat(key), new BiFunction<List<SearchResultBean>, List<SearchResultBean>, List<SearchResultBean>>() {
                @Override
                public List<SearchResultBean> apply(List<SearchResultBean> searchResultBeans, List<SearchResultBean> searchResultBeans2) throws Throwable {
                    searchResultBeans.addAll(searchResultBeans2);
                    return searchResultBeans;
                }
            }).doOnNext(new Consumer<List<SearchResultBean>>() {
                @Override
                public void accept(List<SearchResultBean> list) throws Throwable {
                    // Deduplicates the cache by uid, because getGroupChat appends every config on
                    // each load. The TreeSet keeps the first model seen for each uid and sorts by
                    // uid, for example uids b, a, b give a, b. The list is cleared and refilled in
                    // place so the field keeps the same list object.
                    if (mGroups != null && mGroups.size() > 0) {
                        List<GroupInfoModel> finalList = mGroups.stream()
                                .collect(
                                        Collectors.collectingAndThen(
                                                Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing((GroupInfoModel o) -> o.getUid()))),
                                                ArrayList::new));
                        mGroups.clear();
                        mGroups.addAll(finalList);
                    }

                }
            }).zipWith(this.getSystemUser(key), new BiFunction<List<SearchResultBean>, List<SearchResultBean>, List<SearchResultBean>>() {
                @Override
                public List<SearchResultBean> apply(List<SearchResultBean> list, List<SearchResultBean> list2) throws Throwable {
                    list2.addAll(list);
                    return list2;
                }
            }).doOnNext(new Consumer<List<SearchResultBean>>() {
                @Override
                public void accept(List<SearchResultBean> list) throws Throwable {

                }
            }).compose(RxUtil.<List<SearchResultBean>>rxFlowableHelper())
                    .subscribe(new Consumer<List<SearchResultBean>>() {
                        // The view is updated only after RxUtil.rxFlowableHelper has applied its
                        // schedulers. Both success and error hide the loading indicator first.
                        @Override
                        public void accept(List<SearchResultBean> searchResultBeans) throws Throwable {
                            ((IChatSearchView) view).hideLoading();
                            ((IChatSearchView) view).showSearchResult(searchResultBeans);
                        }
                    }, throwable -> {
                        ((IChatSearchView) view).hideLoading();
                        ((IChatSearchView) view).showErrorMsg("网络异常，请稍后重试");
                    });
        }

    }

    @Override
    public void forwardMsg(int type, String toUid, MsgInfo msgInfo, String msg) {
        // Changes the caller's msgInfo in place. The chat id is derived from the current user's
        // uuid, the target and the chat type, so it matches AppUtil.getChatID elsewhere.
        msgInfo.type = type;
        msgInfo.toUid = toUid;
        msgInfo.tlk = AppUtil.getChatID(App.one().currentUser.getPersonUuid(), toUid, type);
        // With no extra text only the forward is sent. Its result is ignored, and only an error
        // reaches the view, as sendFailed.
        if (TextUtils.isEmpty(msg)) {
            ApiProxy.forwardMsg(msgInfo)
                    .compose(RxUtil.<Boolean>rxFlowableHelper()).subscribe(res -> {
                    }, throwable -> {
                        ((IChatSearchView) view).sendFailed();
                    });
        } else {
            // Thread.sleep blocks whichever thread subscribes to this source for 200 ms. zipWith
            // subscribes to the forward request first, so the text request starts at least 200 ms
            // after the forward request.
            Flowable<Boolean> sendMsg = Flowable.just(0).flatMap(new Function<Integer, Publisher<Boolean>>() {
                @Override
                public Publisher<Boolean> apply(Integer integer) throws Throwable {
                    Thread.sleep(200);
                    return ApiProxy.sendTxtMsg(type, toUid, msg);
                }
            });
            // zipWith emits only when both requests have emitted. An error from either one ends
            // the chain in the sendFailed handler.
            ApiProxy.forwardMsg(msgInfo).zipWith(sendMsg, new BiFunction<Boolean, Boolean, Boolean>() {
                @Override
                public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Throwable {
                    // Reports success only if both the forward and the text succeed. The
                    // subscriber ignores the result; an error is reported as a failed send.
                    return aBoolean && aBoolean2;
                }
            }).compose(RxUtil.<Boolean>rxFlowableHelper())
                    .subscribe(
                            res -> {
                            },
                            throwable -> {
                                ((IChatSearchView) view).sendFailed();
                            });
        }
    }

    /**
     * 从接口获取用户
     *
     * @param key 关键字
     */
    private Flowable<List<SearchResultBean>> getUser(List<String> pids, String key) {
        // A fresh list for each call, so a partial or failed load never replaces the cached
        // friends.
        List<UserBean> loadedFriends = new ArrayList<>();
        // flatMap runs the profile requests concurrently, so friends arrive in response order, not
        // in the order of pids. One failed request errors the whole stream.
        return Flowable.fromIterable(pids).flatMap(new Function<String, Publisher<UserBean>>() {
            @Override
            public Publisher<UserBean> apply(String personUid) throws Throwable {
                return ApiProxy.getUserInfoById(personUid);
            }
        }).doOnNext(new Consumer<UserBean>() {
            @Override
            public void accept(UserBean userBean) throws Throwable {
                // Every fetched friend is collected before the name filter and cached once all have
                // loaded, so the cache holds the full list and later keys can match friends this key did not.
                loadedFriends.add(userBean);
            }
        }).doOnComplete(() -> {
            // An empty result leaves myFriends null, which sends the next search down the loading
            // path again.
            if (!loadedFriends.isEmpty()) {
                myFriends = loadedFriends;
            }
        }).filter(new Predicate<UserBean>() {
            @Override
            public boolean test(UserBean userBean) throws Throwable {
                // The filter sits after the caching steps, so it narrows only the rows emitted for
                // this key.
                return userBean.getPersonName().contains(key);
            }
        }).flatMap(new Function<UserBean, Publisher<SearchResultBean>>() {
            @Override
            public Publisher<SearchResultBean> apply(UserBean userBean) throws Throwable {
                // Only friends that match get imActivation 1. These are the same objects held in
                // the cache, so the change shows there too.
                userBean.setImActivation(1);
                SearchResultBean resultBean = new SearchResultBean();
                resultBean.setViewType(1);
                resultBean.setAvatar(userBean.getProfilePicture());
                resultBean.setTitle(userBean.getPersonName());
                String orgName = "";
                if (!TextUtils.isEmpty(userBean.getOrgName())) {
                    orgName = userBean.getOrgName();
                }
                String depName = "";
                if (!TextUtils.isEmpty(userBean.getDepName())) {
                    depName = userBean.getDepName();
                }
                String tv = orgName + "-" + depName;
                if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(depName)) {
                    tv = orgName + depName;
                }
                resultBean.setSubTitle(tv);
                resultBean.setUser(userBean);
                // Each match becomes a single-item Flowable. toList then gathers them into one
                // list, which is empty when nothing matched.
                return Flowable.just(resultBean);
            }
        }).toList().toFlowable();
    }

    /**
     * 从数据库获取群聊
     *
     * @param key 关键字
     */
    private Flowable<List<SearchResultBean>> getGroups(String key) {
        // Reads every stored group, turns each into a GroupInfoModel with a display name and
        // avatar, then replaces mGroups and returns the groups that match.
        return LztDB.one().groupDao().getAllGroup().flatMap(new Function<List<GroupInfo>, Publisher<List<GroupInfoModel>>>() {
            @Override
            public Publisher<List<GroupInfoModel>> apply(List<GroupInfo> groupInfos) throws Throwable {
                return Flowable.fromIterable(groupInfos).flatMap(new Function<GroupInfo, Publisher<GroupInfoModel>>() {
                    @Override
                    public Publisher<GroupInfoModel> apply(GroupInfo groupInfo) throws Throwable {
                        GroupInfoModel groupInfoModel = new GroupInfoModel();
                        groupInfoModel.setMembers(new ArrayList<>());
                        // members is stored as a JSON array of ids, parsed into a raw List and
                        // used only for avatar generation.
                        List<String> members = new Gson().fromJson(groupInfo.members, List.class);
                        groupInfoModel.setUid(groupInfo.uid);
                        String name = "";
                        if (groupInfo.mprops != null) {
                            Map mprops = new Gson().fromJson(groupInfo.mprops, Map.class);
                            // mprops maps each person's uuid to a property map. The current user's
                            // "remark" there is the group name this user set.
                            name = ConvertUtils.toString(ConvertUtils.toMap(mprops.get(App.one().currentUser.getPersonUuid())).get("remark"));
                        }
                        // With no personal remark, the name falls back to "name" in the shared
                        // props, or to an empty string.
                        if (TextUtils.isEmpty(name) && groupInfo.props != null) {
                            name = ConvertUtils.toString(new Gson().fromJson(groupInfo.props, Map.class).get("name"), "");
                        }

                        //设置groupName
                        groupInfoModel.setName(name);
                        //设置头像
                        String guessTKId = AppUtil.getChatID("", groupInfo.uid, 1);
                        // The avatar comes from the group's stored talk config, or is generated
                        // from member pictures when that config has no picture.
                        return getHeadIcon(guessTKId, members).flatMap(new Function<String, Publisher<GroupInfoModel>>() {
                            @Override
                            public Publisher<GroupInfoModel> apply(String s) throws Throwable {
                                groupInfoModel.setAvatar(s);
                                return Flowable.just(groupInfoModel);
                            }
                        });
                    }
                }).toList().toFlowable();
            }
        }).flatMap(new Function<List<GroupInfoModel>, Publisher<? extends List<SearchResultBean>>>() {
            @Override
            public Publisher<? extends List<SearchResultBean>> apply(List<GroupInfoModel> groupInfoModels) throws Throwable {
                // Replaces the cache with a new list instead of appending, so the groups loaded
                // here are the only ones kept.
                mGroups = new ArrayList<>();
                mGroups.addAll(groupInfoModels);
                List<SearchResultBean> list = new ArrayList<>();
                for (GroupInfoModel groupInfoModel : groupInfoModels) {
                    if (groupInfoModel.getName().contains(key)) {
                        SearchResultBean bean = new SearchResultBean();
                        bean.setTitle(groupInfoModel.getName());
                        bean.setSubTitle("");
                        bean.setAvatar(groupInfoModel.getAvatar());
                        bean.setViewType(3);
                        bean.setGroup(groupInfoModel);
                        list.add(bean);
                    }
                }
                return Flowable.just(list);
            }
        });
    }


    private Flowable<List<SearchResultBean>> getGroupChat(String key) {
        // Reads the current user's group talk configs from the message database. Each one becomes
        // a group model whose name and remark are both the config name.
        return LztDB.one().msgDao().getAllGroupTlkConfig(App.one().currentUser.getPersonUuid()).flatMap(new Function<List<GroupTlkConfig>, Publisher<List<SearchResultBean>>>() {
            @Override
            public Publisher<List<SearchResultBean>> apply(List<GroupTlkConfig> tlkConfigs) throws Throwable {
                List<SearchResultBean> list = new ArrayList<>();
                for (GroupTlkConfig config : tlkConfigs) {
                    GroupInfoModel groupInfoModel = new GroupInfoModel();
                    groupInfoModel.setUid(config.toUid);
                    groupInfoModel.setName(config.name);
                    groupInfoModel.setRemark(config.name);
                    // A config with no picture gets the default header image, so no avatar
                    // generation happens in this path.
                    if (!TextUtils.isEmpty(config.pic)) {
                        groupInfoModel.setAvatar(config.pic);
                    } else {
                        groupInfoModel.setAvatar(ImageUtil.defHeaderImg());
                    }
                    if (mGroups == null) {
                        mGroups = new ArrayList<>();
                    }
                    // Every config is cached, including those that do not match this key, so later
                    // searches can match them. Repeat loads add duplicates, which search removes
                    // by uid.
                    mGroups.add(groupInfoModel);
                    SearchResultBean bean = new SearchResultBean();
                    bean.setTitle(groupInfoModel.getName());
                    bean.setSubTitle("");
                    bean.setAvatar(groupInfoModel.getAvatar());
                    bean.setViewType(3);
                    bean.setGroup(groupInfoModel);
                    // Matching uses the title, which here is the config name, with a non-empty
                    // check first.
                    if (!TextUtils.isEmpty(bean.getTitle()) && bean.getTitle().contains(key)) {
                        list.add(bean);
                    }
                }
                return Flowable.just(list);
            }
        });
    }

    /**
     * 从接口获取群聊
     */
    private Flowable<List<SearchResultBean>> getGroupContact() {
        // Group ids are the keys of App.one().mapGroups, and each group is fetched from the server
        // with its own request.
        List<String> gids = new ArrayList<>(App.one().mapGroups.keySet());
        return Flowable.fromIterable(gids).flatMap(new Function<String, Publisher<GroupInfo>>() {
            @Override
            public Publisher<GroupInfo> apply(String uuid) throws Throwable {
                return ApiProxy.getGroupInfoById(uuid);
            }
        }).flatMap(new Function<GroupInfo, Publisher<GroupInfoModel>>() {
            @Override
            public Publisher<GroupInfoModel> apply(GroupInfo groupInfo) throws Throwable {
                GroupInfoModel groupInfoModel = new GroupInfoModel();
                groupInfoModel.setUid(groupInfo.uid);
                groupInfoModel.setMembers(new ArrayList<>());
                List<String> members = new Gson().fromJson(groupInfo.members, List.class);
                groupInfoModel.setUid(groupInfo.uid);
                if (groupInfo.props != null) {
                    // When props has no "name" the model gets a fixed default label. When props is
                    // null the name is not set at all.
                    String name = ConvertUtils.toString(new Gson().fromJson(groupInfo.props, Map.class).get("name"), "群聊");
                    groupInfoModel.setName(name);
                }

                //设置头像
                String guessTKId = AppUtil.getChatID("", groupInfo.uid, 1);
                // The avatar and remark come from the local talk config, with the avatar generated
                // when the stored picture is empty.
                return getTlkInfo(guessTKId, members).flatMap(new Function<TlkConfig, Publisher<GroupInfoModel>>() {
                    @Override
                    public Publisher<GroupInfoModel> apply(TlkConfig tlkConfig) throws Throwable {
                        groupInfoModel.setAvatar(tlkConfig.pic);
                        groupInfoModel.setRemark(tlkConfig.remark);
                        return Flowable.just(groupInfoModel);
                    }
                });
            }
        }).flatMap(new Function<GroupInfoModel, Publisher<SearchResultBean>>() {
            @Override
            public Publisher<SearchResultBean> apply(GroupInfoModel groupInfoModel) throws Throwable {
                if (mGroups == null) {
                    mGroups = new ArrayList<>();
                }
                // Each fetched group is appended to the cache.
                mGroups.add(groupInfoModel);
                SearchResultBean bean = new SearchResultBean();
                String title = groupInfoModel.getName();
                // A non-empty remark replaces the group name as the row title. This method does
                // not filter by any key and returns a row for every fetched group.
                if (!TextUtils.isEmpty(groupInfoModel.getRemark())) {
                    title = groupInfoModel.getRemark();
                }
                bean.setTitle(title);
                bean.setSubTitle("");
                bean.setAvatar(groupInfoModel.getAvatar());

                bean.setViewType(3);
                bean.setGroup(groupInfoModel);
                return Flowable.just(bean);
            }
        }).toList().toFlowable();
    }

    /**
     * 从本地组织结构缓存中查询用户
     *
     * @param key 关键字
     */
    private List<SearchResultBean> getUserFromOrg(String key) {
        // Searches the org tree cached on App.one(). Each account node whose name contains the key
        // is copied into a new UserBean and returned as a type 5 row.
        List<SearchResultBean> result = new ArrayList<>();
        // The tree is flattened to account nodes first, so matching runs on a flat list.
        List<OrgTree> orgTrees = this.getUserFromOrgTree(App.one().orgTree);
        if (orgTrees.size() > 0) {
            for (OrgTree o : orgTrees) {
                // Only the node name is matched, case-sensitively.
                if (o.getNodeName().contains(key)) {
                    UserBean userBean = new UserBean();
                    userBean.setPersonUuid(o.getPersonUuid());
                    userBean.setProfilePicture(o.getProfilePicture());
                    userBean.setPersonName(o.getNodeName());
                    userBean.setOrgName(o.getOrgName());
                    userBean.setDepName(o.getDepName());
                    userBean.setImActivation(o.getImActivation());

                    SearchResultBean resultBean = new SearchResultBean();
                    resultBean.setViewType(5);
                    resultBean.setAvatar(userBean.getProfilePicture());
                    resultBean.setTitle(userBean.getPersonName());
                    String orgName = "";
                    if (!TextUtils.isEmpty(userBean.getOrgName())) {
                        orgName = userBean.getOrgName();
                    }
                    String depName = "";
                    if (!TextUtils.isEmpty(userBean.getDepName())) {
                        depName = userBean.getDepName();
                    }
                    // One side empty leaves only the other name.
                    String tv = orgName + "-" + depName;
                    if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(depName)) {
                        tv = orgName + depName;
                    }
                    resultBean.setSubTitle(tv);
                    resultBean.setUser(userBean);
                    result.add(resultBean);
                }

            }
        }
        return result;
    }

    /**
     * 从服务端获取机器人用户
     *
     * @param key 关键字
     */
    private Flowable<List<SearchResultBean>> getSystemUser(String key) {
        // The ids come from AppUtil.getSystemHelperList and are fetched concurrently. Every
        // fetched user is appended to mySystemUser before the filter, so the cache holds them all
        // whatever the key.
        return Flowable.fromIterable(AppUtil.getSystemHelperList()).flatMap(new Function<String, Publisher<UserBean>>() {
            @Override
            public Publisher<UserBean> apply(String personUid) throws Throwable {
                return ApiProxy.getUserInfoById(personUid);
            }
        }).doOnNext(new Consumer<UserBean>() {
            @Override
            public void accept(UserBean userBean) throws Throwable {
                if (mySystemUser == null) {
                    mySystemUser = new ArrayList<>();
                }
                mySystemUser.add(userBean);
            }
        }).filter(new Predicate<UserBean>() {
            @Override
            public boolean test(UserBean userBean) throws Throwable {
                // The filter keeps only the users whose name contains the key.
                return userBean.getPersonName().contains(key);
            }
        }).flatMap(new Function<UserBean, Publisher<SearchResultBean>>() {
            @Override
            public Publisher<SearchResultBean> apply(UserBean userBean) throws Throwable {
                SearchResultBean resultBean = new SearchResultBean();
                // The rows have an empty subtitle and type 7, which matches the rows built from
                // the cache in search.
                resultBean.setViewType(7);
                resultBean.setAvatar(userBean.getProfilePicture());
                resultBean.setTitle(userBean.getPersonName());
                resultBean.setSubTitle("");
                resultBean.setUser(userBean);
                return Flowable.just(resultBean);
            }
        }).toList().toFlowable();
    }

    /**
     * 从本地组织机构中获取用户
     */
    private List<OrgTree> getUserFromOrgTree(OrgTree orgTree) {
        // Depth-first walk that collects ACCOUNT nodes, matched case-insensitively, and recurses
        // into every other node. The children of an account node are never visited. For example,
        // root holds dept A, A holds account x and dept B, and B holds account y: the walk gives
        // x, y. A null node or one with no children gives an empty list.
        List<OrgTree> user = new ArrayList<>();
        if (orgTree != null && orgTree.getChildren() != null &&
                orgTree.getChildren().size() > 0) {
            for (OrgTree o : orgTree.getChildren()) {
                if ("ACCOUNT".equalsIgnoreCase(o.getNodeType())) {
                    user.add(o);
                } else {
                    user.addAll(getUserFromOrgTree(o));
                }
            }
        }
        return user;
    }

    private Flowable<TlkConfig> getTlkInfo(String tlkId, List<String> members) {
        // Looks up the talk config for this id and the current user. A failed lookup becomes a
        // blank TlkConfig, whose empty pic then triggers avatar generation instead of an error.
        return LztDB.one().msgDao().getTlkConfigById(tlkId,
                App.one().currentUser.getPersonUuid()).onErrorReturnItem(new TlkConfig()).toFlowable().flatMap(new Function<TlkConfig, Flowable<TlkConfig>>() {
            @Override
            public Flowable<TlkConfig> apply(TlkConfig tlkConfig) throws Throwable {
                String pic = tlkConfig.pic;
                //如果头像地址为空，则生成
                if (TextUtils.isEmpty(pic)) {
                    // Generates a merged picture and writes it into this same config object.
                    return _generalHeadIcon2(tlkConfig, members);
                } else {
                    return Flowable.just(tlkConfig);
                }
            }
        });
    }

    /**
     * 生成合成的头像地址，写入tlkConfig后返回Flowable
     */
    Flowable<TlkConfig> _generalHeadIcon2(TlkConfig tlkConfig, List<String> members) {
        // Fetches each member's profile picture one at a time. concatMap keeps member order, and
        // each request waits 100 ms on RxJava's timer. Three members mean at least 300 ms before
        // the merge. A missing picture becomes an empty string so that its position is kept.
        Flowable<List<String>> flowableUserIds = Flowable.just(members);
        return flowableUserIds.flatMap(new Function<List<String>, Publisher<List<String>>>() {
            @Override
            public Publisher<List<String>> apply(List<String> strings) throws Throwable {
                return Flowable.fromIterable(strings).concatMap(new Function<String, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(String s) throws Throwable {
                        return Flowable.timer(100, TimeUnit.MILLISECONDS).flatMap(t -> ApiProxy.getUserInfoById(s)).flatMap(new Function<UserBean, Publisher<? extends String>>() {
                            @Override
                            public Publisher<? extends String> apply(UserBean userBean) throws Throwable {
                                String url = userBean.getProfilePicture();
                                if (url == null || url.isEmpty()) {
                                    url = "";
                                }
                                return Flowable.just(url);
                            }
                        });
                    }
                }).toList().toFlowable();
            }
        }).flatMap(new Function<List<String>, Publisher<? extends String>>() {
            @Override
            public Publisher<? extends String> apply(List<String> strings) throws Throwable {
                // ImageUtil.mergeImages gets the pictures in member order and emits the merged
                // image address.
                return ImageUtil.mergeImages(strings);
            }
        }).onErrorReturn(error -> {
            // Any failure in the fetches or the merge becomes the default header image, so the
            // config below still gets a picture.
            LztLogHelper.iTag("MsgPresenter", "_generalHeadIcon error = " + error.getMessage());
            return ImageUtil.defHeaderImg();
        }).flatMap(new Function<String, Publisher<TlkConfig>>() {
            @Override
            public Publisher<TlkConfig> apply(String s) throws Throwable {
                // Mutates the caller's TlkConfig, so the caller and the emitted item share the new
                // pic.
                tlkConfig.pic = s;
                return Flowable.just(tlkConfig);
            }
        });
    }

    /**
     * 获取会话头像地址
     *
     * @param tlkId   会话id
     * @param members 群成员id
     */
    Flowable<String> getHeadIcon(String tlkId, List<String> members) {
        // Same lookup as getTlkInfo, but emits only a picture address: the stored pic when it is
        // set, otherwise a generated one. A failed lookup also leads to generation.
        return LztDB.one().msgDao().getTlkConfigById(tlkId,
                App.one().currentUser
                        .getPersonUuid()).onErrorReturnItem(new TlkConfig()).toFlowable().flatMap(new Function<TlkConfig, Flowable<String>>() {

            @Override
            public Flowable<String> apply(TlkConfig tlkConfig) throws Throwable {
                String pic = tlkConfig.pic;
                //如果头像地址为空，则生成
                if (TextUtils.isEmpty(pic)) {
                    return ChatSearchPresenter.this._generalHeadIcon(members);
                } else {
                    return Flowable.just(tlkConfig.pic);
                }
            }
        });
    }

    /**
     * 生成合成的头像地址，返回Flowable
     *
     * @param members 群成员id
     */
    Flowable<String> _generalHeadIcon(List<String> members) {
        // Same sequential picture fetch and merge as _generalHeadIcon2, but it emits the image
        // address directly instead of storing it in a config.
        Flowable<List<String>> flowableUserIds = Flowable.just(members);
        return flowableUserIds.flatMap(new Function<List<String>, Publisher<List<String>>>() {
            @Override
            public Publisher<List<String>> apply(List<String> strings) throws Throwable {
                return Flowable.fromIterable(strings).concatMap(new Function<String, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(String s) throws Throwable {
                        return Flowable.timer(100, TimeUnit.MILLISECONDS)
                                .flatMap(t -> ApiProxy.getUserInfoById(s))
                                .flatMap(new Function<UserBean, Publisher<? extends String>>() {
                                    @Override
                                    public Publisher<? extends String> apply(UserBean userBean) throws Throwable {
                                        String url = userBean.getProfilePicture();
                                        if (url == null || url.isEmpty()) {
                                            url = "";
                                        }
                                        return Flowable.just(url);
                                    }
                                });
                    }
                }).toList().toFlowable();
            }
        })
                .flatMap(new Function<List<String>, Publisher<? extends String>>() {
                    @Override
                    public Publisher<? extends String> apply(List<String> strings) throws Throwable {
                        return ImageUtil.mergeImages(strings);
                    }
                })
                .onErrorReturn(error -> {
                    // Errors are logged and then replaced by the default header image, so
                    // getHeadIcon and getGroups never fail because of avatar generation.
                    LztLogHelper.iTag("MsgPresenter", "_generalHeadIcon error = " + error.getMessage());
                    return ImageUtil.defHeaderImg();
                });
    }
}
