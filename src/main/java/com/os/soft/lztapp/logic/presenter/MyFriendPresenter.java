/*
 * Drives contact and group screens: creates groups and adds or removes members through MessageApi,
 * lists the members of a chat, and turns the user's friend ids into OrgTree entries for display.
 * createGroup chains four steps, create, invite, optional save to contacts and a property message
 * naming the group, so a failure at any step lands in its one error handler. Friend lists come
 * either from the server or from the App.one().mapFriends cache, and each person id is resolved to
 * an OrgTree by _convert through userApi. Each chain is registered via addSubscribe and reports
 * through the view's loading, error and result callbacks.
 */
package com.os.soft.lztapp.logic.presenter;

import android.text.TextUtils;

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
import com.os.soft.lztapp.logic.ipv.IMyFriendView;
import com.os.soft.lztapp.logic.ipv.IMyFriendlyPresenter;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.ConvertUtils;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.OrgTreeManager;
import com.os.soft.lztapp.util.PinyinUtil;
import com.os.soft.lztapp.util.StringUtils;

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

import org.reactivestreams.Publisher;

public class MyFriendPresenter extends RxPresenter<IMyFriendView> implements IMyFriendlyPresenter {

    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023",MessageApi.class,true);
    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010",UseInfoApi.class);

    @Override
    public void createGroup(List<String> memberList, boolean needSave) {
        // The matching hideLoading is called in both the success and the error handler of this
        // chain.
        view.showLoading();
        // The create request is sent with an empty JSON body; the response map is unwrapped by
        // handleMessageApiResult.
        Disposable createGroup = msgApi.createGroupInfo(new JsonObject())
                .compose(RxUtil.handleMessageApiResult())
                .flatMap(new Function<HashMap<String, Object>, Publisher<String>>() {

                    @Override
                    public Publisher<String> apply(HashMap<String, Object> s) throws Throwable {
                        // the new group id is returned as "uid"
                        String uid = ConvertUtils.toString(s.get("uid"));
                        // A missing or empty uid becomes an error, which skips the remaining steps
                        // and reaches the error handler below.
                        if (uid != null && !uid.isEmpty()) {
                            return Flowable.just(uid);
                        }
                        return Flowable.error(new Throwable("\u672a\u80fd\u521b\u5efa\u7fa4\u804a\uff01"));
                    }
                }).flatMap(new Function<String, Publisher<HashMap<String, String>>>() {



                    @Override
                    public Publisher<HashMap<String, String>> apply(String gid) throws Throwable {

                        // The invite body carries code 3001 and the chosen members; the new group
                        // id is both the request target and the key for the later steps.
                        JsonObject jsonObject = inviteParams(gid,memberList);
                        return msgApi.inviteGroupInfo(jsonObject).compose(RxUtil.handleMessageApiResult())
                                .flatMap(new Function<HashMap<String, Object>, Publisher<HashMap<String, String>>>() {
                            @Override
                            public Publisher<HashMap<String, String>> apply(HashMap<String, Object> inviteMap) throws Throwable {
                                // The local group row is deleted in a separate subscription that
                                // this chain does not wait for and that is not registered with
                                // addSubscribe.
                                LztDB.one().groupDao().deleteGroup(gid).compose(RxUtil.rxCompletableHelper()).subscribe();
                                // This map carries the group id and the conversation id from the
                                // invite response through the later steps to finishCreate.
                                HashMap<String,String> result = new HashMap<>();
                                result.put("gid",gid);
                                result.put("tlk",ConvertUtils.toString(inviteMap.get("tlk")));
                                return Flowable.just(result);
                            }
                        });
                    }
                }).doOnNext(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> result) throws Throwable {
                        String gid = result.get("gid");
                        // saveGroup runs its own request; its outcome does not change what this
                        // chain emits.
                        if (needSave) {
                            // save the group to the contacts
                            saveGroup(gid);
                        }
                    }
                }).flatMap(new Function<HashMap<String, String>, Publisher<HashMap<String, String>>>() {
                    @Override
                    public Publisher<HashMap<String, String>> apply(HashMap<String, String> result) throws Throwable {
                        // Sends a property message with code 3003 and a fixed name for the new
                        // group; the response content is ignored and the earlier result is passed
                        // on, but an error from propGroup still fails the chain.
                        String gid = result.get("gid");
                        JsonObject json = new JsonObject();
                        json.addProperty("id", StringUtils.uuid());
                        json.add("from", App.one().from());
                        JsonObject to = new JsonObject();
                        to.addProperty("uid",gid);json.add("to", to);
                        json.addProperty("type", 1);
                        json.addProperty("code", 3003);
                        JsonObject prop = new JsonObject();
                        prop.addProperty("name","\u7fa4\u804a");
                        json.add("body",prop);
                        return msgApi.propGroup(json).flatMap(new Function<BaseResponse<HashMap<String, Object>>, Publisher<? extends HashMap<String, String>>>() {
                            @Override
                            public Publisher<? extends HashMap<String, String>> apply(BaseResponse<HashMap<String, Object>> hashMapBaseResponse) throws Throwable {
                                return Flowable.just(result);
                            }
                        });
                    }
                }).compose(RxUtil.rxFlowableHelper())
                .subscribe( result -> {
                    String gid = result.get("gid");
                    String tlk = result.get("tlk");
                    view.hideLoading();
                    // The view receives both the group id and the conversation id returned by the
                    // invite step.
                    view.finishCreate(gid,tlk);
                },e -> {
                    view.hideLoading();
                    view.showErrorMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    LztLogHelper.iTag(MyFriendPresenter.class.getSimpleName(),"createGroup error :" + e.getMessage());
                });
        addSubscribe(createGroup);
    }

    @Override
    public void inviteGroup(final String groupId, List<String> memberList) {
        // Sends the same invite body as createGroup's second step, for an existing group.
        addSubscribe(msgApi.inviteGroupInfo(inviteParams(groupId,memberList))
                .compose(RxUtil.handleMessageApiResult())
                .doOnNext(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        // As in createGroup, the local group row is dropped without waiting for
                        // the delete.
                        LztDB.one().groupDao().deleteGroup(groupId).compose(RxUtil.rxCompletableHelper()).subscribe();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(inviteMap -> {
                    view.hideLoading();
                    // The conversation id comes from the invite response and may be whatever
                    // ConvertUtils.toString gives for a missing key.
                    view.finishCreate(groupId,ConvertUtils.toString(inviteMap.get("tlk")));
                },throwable -> {
                    view.hideLoading();
                    view.showErrorMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }));
    }

    @Override
    public void removeGroup(final String groupId, List<String> memberList) {
        // Removal uses the same body layout with code 3002, and success is reported through the
        // same finishCreate callback as creation.
        addSubscribe(msgApi.removeGroupInfo(inviteRemoveParams(groupId,memberList))
                .compose(RxUtil.handleMessageApiResult())
                .doOnNext(new Consumer<HashMap<String, Object>>() {
                    @Override
                    public void accept(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        LztDB.one().groupDao().deleteGroup(groupId).compose(RxUtil.rxCompletableHelper()).subscribe();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(inviteMap -> {
                    view.hideLoading();
                    view.finishCreate(groupId,ConvertUtils.toString(inviteMap.get("tlk")));
                },throwable -> {
                    view.hideLoading();
                    view.showErrorMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }));
    }

    @Override
    public void getMemberList(TlkInfo tlkInfo) {
        List<String> memberList = new ArrayList<>();
        // chatType 0 builds the two-person list locally from the current user and the target; any
        // other type looks the group up and reads its members.
        if (tlkInfo.chatType == 0) {
            memberList.add(App.one().currentUser.getPersonUuid());memberList.add(tlkInfo.targetId);
            view.showNonMemberList(memberList);
        } else {
            addSubscribe(ApiProxy.getGroupInfoById(tlkInfo.targetId).compose(RxUtil.rxFlowableHelper()).subscribe(new Consumer<GroupInfo>() {
                @Override
                public void accept(GroupInfo groupInfo) throws Throwable {
                    // members is a JSON array string; Gson returns a raw List whose elements
                    // follow the JSON, and it is handed to the view unchecked.
                    List lstMems = new Gson().fromJson(groupInfo.members,List.class);
                    view.showNonMemberList(lstMems);
                }
            }, throwable -> LztLogHelper.iTag(MyFriendPresenter.class.getSimpleName(), "getMemberList error :" + throwable.getMessage())));
        }
    }

    @Override
    public void loadAllMember() {
        view.showLoading();
        // Flowable.just rejects null, so App.one().orgTree must be set before this is called; the
        // function reads App.one().orgTree again instead of its argument and searches it with an
        // empty key.
        addSubscribe(Flowable.just(App.one().orgTree).flatMap(new Function<OrgTree, Publisher<? extends List<OrgTree>>>() {
            @Override
            public Publisher<? extends List<OrgTree>> apply(OrgTree s) throws Throwable {
                return Flowable.just(OrgTreeManager.findPersonListByKey(App.one().orgTree,""));
            }
        }).compose(RxUtil.rxFlowableHelper()).subscribe(list -> {
            view.hideLoading();
            view.showAllOrgMember(list);
        }, e -> {
            // On error only the loading state is cleared; no message is shown, unlike the other
            // loaders.
            e.printStackTrace();
            view.hideLoading();
        }));
    }

    @Override
    public void myFriendsMemberList() {
        view.showLoading();
        Flowable<List<String>> listFlowable;
        // The server is only asked when the cache is missing or empty; otherwise the cached keys
        // are used directly and no request is made.
        if (App.one().mapFriends == null || App.one().mapFriends.size() <= 0) {
            listFlowable = msgApi.loadAllFriends(new JsonObject()).flatMap(new Function<BaseResponse<HashMap<String, String>>, Flowable<List<String>>>() {
                @Override
                public Flowable<List<String>> apply(BaseResponse<HashMap<String, String>> hashMapBaseResponse) throws Throwable {
                    // Replaces the cache contents with the server data and pushes the new map to
                    // the app cache view model before the keys are collected.
                    App.one().mapFriends.clear();App.one().mapFriends.putAll(hashMapBaseResponse.getData());
                    BaseApplication.app.getAppCacheViewModel().updateMyFriends(App.one().mapFriends);
                    List<String> pids = new ArrayList<>();
                    pids.addAll(App.one().mapFriends.keySet());
                    return Flowable.just(pids);
                }
            });
        } else {
            List<String> pids = new ArrayList<>();
            pids.addAll(App.one().mapFriends.keySet());
            listFlowable = Flowable.just(pids);
        }
        Disposable disposable = listFlowable.flatMap(new Function<List<String>, Publisher<List<OrgTree>>>() {
                    @Override
                    public Publisher<List<OrgTree>> apply(List<String> strings) throws Throwable {
                        // flatMap runs the lookups concurrently, so the list follows the order
                        // responses arrive in and is not sorted here; a failed lookup fails the
                        // whole list and shows the error message.
                        return Flowable.fromIterable(strings)
                                .flatMap(uuid -> _convert(uuid))
                                .filter(new Predicate<OrgTree>() {
                                    @Override
                                    public boolean test(OrgTree orgTree) throws Throwable {
                                        // skip users that could not be found
                                        return !TextUtils.isEmpty(orgTree.getPersonUuid());
                                    }
                                })
                                .toList().toFlowable();
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(v -> {
                    view.hideLoading();
                    view.showAllOrgMember(v);
                },e -> {
                    view.hideLoading();
                    view.showErrorMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                });
        addSubscribe(disposable);
    }

    @Override
    public void myFriendsMember() {
        view.showLoading();
        // Unlike myFriendsMemberList, this always reloads friends from the server and refreshes
        // the cache.
        Disposable apiChain = msgApi.loadAllFriends(new JsonObject())
                .flatMap(hashMapBaseResponse -> {
                    App.one().mapFriends.clear();App.one().mapFriends.putAll(hashMapBaseResponse.getData());
                    BaseApplication.app.getAppCacheViewModel().updateMyFriends(App.one().mapFriends);
                    List<String> pids = new ArrayList<>();
                    pids.addAll(App.one().mapFriends.keySet());
                    LztLogHelper.iTag("listsize","size is " + pids.size());
                    // No filter is applied here, so the placeholder entry _convert builds for a
                    // missing user stays in the list; sorted waits for every lookup before
                    // emitting.
                    return Flowable.fromIterable(pids).flatMap(messageEntity -> _convert(messageEntity))
                            .sorted(new Comparator<OrgTree>() {
                                @Override
                                public int compare(OrgTree o1, OrgTree o2) {
                                    // Compares the uppercase first letters with String.compareTo;
                                    // entries with equal letters keep the order their responses
                                    // arrived in, since the list sort is stable.
                                    return o1.firstLetter.compareTo(o2.firstLetter);
                                }
                            })
                            .toList().toFlowable();
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(v -> {
                    view.hideLoading();
                    view.showMyMemberList(v);
                },e -> {
                    view.hideLoading();
                    view.showErrorMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                });
        addSubscribe(apiChain);
    }

    /**
     * One user request is made per id; when the response has no data a placeholder user with a
     * fixed name is used, so a missing user still yields one OrgTree, while a request error
     * propagates to the caller's chain.
     */
    private Flowable<OrgTree> _convert(String uuId) {
        return Flowable.just(uuId).flatMap(new Function<String, Flowable<OrgTree>>() {
            @Override
            public Flowable<OrgTree> apply(String s) throws Throwable {
                return userApi.getInfoById(s).flatMap(new Function<BaseResponse<UserBean>, Flowable<OrgTree>>() {
                    @Override
                    public Flowable<OrgTree> apply(BaseResponse<UserBean> userBeanBaseResponse) throws Throwable {
                        // use a placeholder user when the lookup returned no data
                        if (userBeanBaseResponse.getData() == null) {
                            UserBean noUser = new UserBean();
                            noUser.setPersonName("\u65e0\u6b64\u7528\u6237");
                            userBeanBaseResponse.setData(noUser);
                        }
                        UserBean userBean = userBeanBaseResponse.getData();
                        OrgTree item = new OrgTree();
                        item.setNodeName(userBean.getPersonName());
                        item.setDepName(userBean.getDepName());
                        item.setOrgName(userBean.getOrgName());
                        item.setJobName(userBean.getJobName());
                        item.setPersonUuid(userBean.getPersonUuid());
                        item.setUuid(userBean.getAccountUuid());
                        // Every entry built here is marked as an account node.
                        item.setNodeType("ACCOUNT");
                        item.setImActivation(userBean.getImActivation());
                        // The sort key is the pinyin first letter of the display name; uppercasing
                        // with Locale.ROOT keeps the result the same on any device locale, for
                        // example a lowercase i never becomes a dotted capital.
                        String first = PinyinUtil.getPinyinFirstLetter(item.getNodeName());
                        item.firstLetter = first.toUpperCase(Locale.ROOT);
                        item.setProfilePicture(userBean.getProfilePicture());
                        return Flowable.just(item);
                    }
                });
            }
        });
    }

    // request body for inviting members into a group
    private JsonObject inviteParams(String groupId,List<String> memberList) {
        // Each call gets a fresh message id; members are added in list order with duplicates kept,
        // and an empty list gives an empty members array.
        JsonObject json = new JsonObject();
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid",groupId);json.add("to", to);
        json.addProperty("type", 1);
        json.addProperty("code", 3001);
        JsonObject prop = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (String mem : memberList) {
            jsonArray.add(mem);
        }
        prop.add("members",jsonArray);
        json.add("body",prop);
        return json;
    }

    // request body for removing members from a group
    private JsonObject inviteRemoveParams(String groupId,List<String> memberList) {
        // Same layout as inviteParams except for code 3002.
        JsonObject json = new JsonObject();
        json.addProperty("id", StringUtils.uuid());
        json.add("from", App.one().from());
        JsonObject to = new JsonObject();
        to.addProperty("uid",groupId);json.add("to", to);
        json.addProperty("type", 1);
        json.addProperty("code", 3002);
        JsonObject prop = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (String mem : memberList) {
            jsonArray.add(mem);
        }
        prop.add("members",jsonArray);
        json.add("body",prop);
        return json;
    }

    // adds the group to the contacts and caches it locally on success
    private void saveGroup(String gid) {
        JsonObject json = new JsonObject();
        json.addProperty("gid",gid);
        // The request result is reduced to true only when errCode converts to 200; the
        // subscription is not passed to addSubscribe.
        msgApi.addGroupToContact(json).flatMap(new Function<HashMap<String, Object>, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                if (ConvertUtils.toInt(stringObjectHashMap.get("errCode")) == 200) {
                    return Flowable.just(true);
                }
                return Flowable.just(false);
            }
        }).subscribe(res -> {
            if (res) {
                // Only the key is used by this code; the value is a plain placeholder Object.
                App.one().mapGroups.put(gid,new Object());
                LztLogHelper.iTag("group","addGroupToContact success");
            } else {
                LztLogHelper.iTag("group","addGroupToContact error");
            }
        },throwable -> LztLogHelper.iTag("group","addGroupToContact error = " + throwable.getMessage()));
    }
}
