/*
 * Searches contacts by name for the chat screen and merges two sources. The user's own friends are
 * fetched one by one from the ids in App.one().mapFriends and filtered locally by the key. The
 * organisation directory is searched server-side through findPersonToOegIM. Both sources produce
 * SearchResultBean lists, tagged with view type 1 and 2 respectively, which Flowable.zip joins
 * friends-first before the view shows them. An empty key skips the requests, and forwardMsg has an
 * empty body.
 */
package com.os.soft.lztapp.logic.presenter;

import android.text.TextUtils;

import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.GroupInfoModel;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.logic.ipv.msg.AbsChatSearchPresenter;
import com.os.soft.lztapp.logic.ipv.msg.IChatSearchView;
import com.os.soft.lztapp.util.App;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * 聊天页面的搜索
 */
public class ContactSearchPresenter extends AbsChatSearchPresenter {

    OrgTreeApi orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);

    /**
     * Starts null and is created on first use; getUser adds every fetched friend to it before the
     * name filter is applied.
     */
    private List<UserBean> myFriends = null;
    private List<GroupInfoModel> mGroups = null;

    @Override
    public void forwardMsg(int mTargetType, String friendChatUid, MsgInfo messageInfo, String comment) {


    }

    @Override
    public void search(String key) {
        // A null or empty key shows an empty list right away, without showing loading or making
        // any request.
        if (TextUtils.isEmpty(key)) {
            view.showSearchResult(new ArrayList<SearchResultBean>());
        } else {
            //1:搜最近联系人,
            //2:搜联系人通讯录
            List<String> pids = new ArrayList<>();
            // The friend ids are copied out of mapFriends' key set before the requests start.
            pids.addAll(App.one().mapFriends.keySet());
            view.showLoading();
            // zip waits for one list from each source and emits once. If either source fails, the
            // error handler hides loading and shows the network message, so a directory failure
            // also drops the friend results.
            Flowable.zip(getUser(pids, key),
                    findPersonToOegIM(key),
                    new BiFunction<List<SearchResultBean>, List<SearchResultBean>, List<SearchResultBean>>() {
                        @Override
                        public List<SearchResultBean> apply(List<SearchResultBean> searchResultBeans, List<SearchResultBean> searchResultBeans2) throws Throwable {
                            //合并数据
                            searchResultBeans.addAll(searchResultBeans2);
                            // The friends list is extended in place and returned, so friend rows
                            // come before directory rows.
                            return searchResultBeans;
                        }
                    })
                    .compose(RxUtil.<List<SearchResultBean>>rxFlowableHelper())
                    .subscribe(new Consumer<List<SearchResultBean>>() {
                        @Override
                        public void accept(List<SearchResultBean> searchResultBeans) throws Throwable {
                            view.hideLoading();
                            view.showSearchResult(searchResultBeans);
                        }
                    }, throwable -> {
                        view.hideLoading();
                        view.showErrorMsg("网络异常，请稍后重试");
                    });
        }

    }

    /**
     * 获取自己的好友列表
     *
     */
    private Flowable<List<SearchResultBean>> getUser(List<String> userNames,String key) {
        // flatMap runs the per-id lookups concurrently, so rows follow response order, not id
        // order. toList gathers all matches into one list, and an empty id list yields an empty
        // list rather than an error.
        return Flowable.fromIterable(userNames)
                .flatMap(new Function<String, Publisher<UserBean>>() {
                    @Override
                    public Publisher<UserBean> apply(String personUid) throws Throwable {
                        return ApiProxy.getUserInfoById(personUid);
                    }
                }).doOnNext(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Throwable {
                        if (null == myFriends) {
                            myFriends = new ArrayList<>();
                        }
                        myFriends.add(userBean);
                    }
                }).filter(new Predicate<UserBean>() {
                    @Override
                    public boolean test(UserBean userBean) throws Throwable {
                        // Case-sensitive substring match, e.g. key "Ann" matches "Anna" but not
                        // "anna"; getPersonName must not return null.
                        return userBean.getPersonName().contains(key);
                    }
                })
                .flatMap(new Function<UserBean, Publisher<SearchResultBean>>() {
                    @Override
                    public Publisher<SearchResultBean> apply(UserBean userBean) throws Throwable {
                        // The flag is set on the shared UserBean itself, the same object attached
                        // to the result row below.
                        userBean.setImActivation(1);

                        SearchResultBean searchResultBean = new SearchResultBean();
                        searchResultBean.setViewType(1);
                        searchResultBean.setAvatar(userBean.getProfilePicture());
                        searchResultBean.setTitle(userBean.getPersonName());

                        String orgName = "";
                        if (!TextUtils.isEmpty(userBean.getOrgName())) {
                            orgName = userBean.getOrgName();
                        }

                        String depName = "";
                        if (!TextUtils.isEmpty(userBean.getDepName())) {
                            depName = userBean.getDepName();
                        }

                        // Both parts present give "Org-Dept"; with only one, the dash is dropped,
                        // e.g. "Org"; with neither, the subtitle is "".
                        String orgDep = orgName + "-" + depName;
                        if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(depName)) {
                            orgDep = orgName + depName;
                        }

                        searchResultBean.setSubTitle(orgDep);

                        searchResultBean.setUser(userBean);
                        // Each matching friend becomes exactly one result row.
                        return Flowable.just(searchResultBean);
                    }

                })
                .toList().toFlowable();
    }

    /**
     * 请求联系人通讯录
     */
    private Flowable<List<SearchResultBean>> findPersonToOegIM(String key) {
        HashMap<String, String> map = new HashMap<>();
        // The key goes to the server as personName, so matching rules for directory hits are
        // decided there, not by the local filter used in getUser.
        map.put("personName", key);
        return orgTreeApi.findPersonToOegIM(map)
                .flatMap(new Function<BaseResponse<List<UserBean>>, Publisher<? extends List<SearchResultBean>>>() {
                    @Override
                    public Publisher<? extends List<SearchResultBean>> apply(BaseResponse<List<UserBean>> listBaseResponse) throws Throwable {
                        // Only getData is read from the response. Each UserBean becomes a view
                        // type 2 row, built the same way as the friend rows, and an empty data
                        // list gives an empty result.
                        return Flowable.just(listBaseResponse.getData())
                                .flatMap(new Function<List<UserBean>, Publisher<? extends List<SearchResultBean>>>() {
                                    @Override
                                    public Publisher<? extends List<SearchResultBean>> apply(List<UserBean> userBeans) throws Throwable {

                                        List<SearchResultBean> contactBeanList = new ArrayList<>();
                                        for (UserBean userBean : userBeans) {

                                            SearchResultBean searchResultBean = new SearchResultBean();
                                            searchResultBean.setViewType(2);
                                            searchResultBean.setAvatar(userBean.getProfilePicture());
                                            searchResultBean.setTitle(userBean.getPersonName());

                                            String orgName = "";
                                            if (!TextUtils.isEmpty(userBean.getOrgName())) {
                                                orgName = userBean.getOrgName();
                                            }

                                            String depName = "";
                                            if (!TextUtils.isEmpty(userBean.getDepName())) {
                                                depName = userBean.getDepName();
                                            }

                                            String orgDep = orgName + "-" + depName;
                                            if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(depName)) {
                                                orgDep = orgName + depName;
                                            }

                                            searchResultBean.setSubTitle(orgDep);

                                            searchResultBean.setUser(userBean);

                                            contactBeanList.add(searchResultBean);
                                        }
                                        return Flowable.just(contactBeanList);
                                    }
                                });
                    }
                });
    }


}
