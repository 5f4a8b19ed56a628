/*
 * Loads the organisation tree once the current user and push token are available, and builds an
 * alphabetically sorted contact list from the user's friends. getOrgList polls the shared App
 * state until both values are set, then calls doGetOrgList, which stores the root node in App and
 * passes it to OrgTreeManager and the view. myFriendsMember takes friend ids from the cached
 * App.one().mapFriends map, or else from the message service. It turns each id into an OrgTree
 * node through _convert. Every chain is registered with addSubscribe and reports results or errors
 * to the view.
 */
package com.os.soft.lztapp.logic.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.logic.ipv.AbsContractsPresenter;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.LztLogHelper;
import com.os.soft.lztapp.util.OrgTreeManager;
import com.os.soft.lztapp.util.PinyinUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BooleanSupplier;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

public class ContractsPresenter extends AbsContractsPresenter {

     OrgTreeApi orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);
    MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    /**
     * Built with the three-argument initService overload and the true flag; this client, not
     * messageApi, is the one that myFriendsMember uses to load friends.
     */
    private final MessageApi msgApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class, true);

    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);

    @SuppressLint("CheckResult")
    @Override
    public void getOrgList() {

        // poll until the user and push token are available, then load the tree
        AtomicBoolean ready = new AtomicBoolean(false);
        // Flowable.timer emits one value after 100 ms and then completes, so repeatUntil
        // resubscribes and the readiness check runs roughly every 100 ms until ready is true.
        Disposable apiChain =
                Flowable.timer(100L, TimeUnit.MILLISECONDS)
                        .map(t -> {
                            // Ready requires both a non-null currentUser and a non-empty
                            // pushToken; a user with an empty token gives false and another tick.
                            boolean r = !(App.one().currentUser == null || TextUtils.isEmpty(App.one().pushToken));
                            // The result goes into an AtomicBoolean because the map lambda writes
                            // it and the separate BooleanSupplier reads it, and a captured local
                            // must be effectively final.
                            ready.set(r);
                            return r;
                        })
                        .repeatUntil(new BooleanSupplier() {
                            @Override
                            public boolean getAsBoolean() throws Throwable {
                                return ready.get();

                            }
                        })
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) throws Throwable {
                                // Every tick reaches this consumer, including ticks from before
                                // the state was ready. Each tick carries the state read once for
                                // that tick, so the tree is loaded only on the tick that ends the loop.
                                if (b) {
                                    doGetOrgList();
                                }
                            }
                        });
        addSubscribe(apiChain);

    }

    @SuppressLint("CheckResult")
    @Override
    public void myFriendsMember() {

        Flowable<List<String>> listFlowable = null;
        // A cache with at least one entry is used as it is, with no network call; an empty or null
        // map falls through to a server load.
        if (App.one().mapFriends != null && App.one().mapFriends.size() > 0) {
            List<String> pids = new ArrayList<>();
            pids.addAll(App.one().mapFriends.keySet());
            listFlowable = Flowable.just(pids);
        } else {
            // Without a push token listFlowable stays null and the method returns below without
            // touching the view.
            if (!TextUtils.isEmpty(App.one().pushToken)) {
                listFlowable = msgApi.loadAllFriends(new JsonObject())
                        .flatMap(hashMapBaseResponse -> {
                            if (hashMapBaseResponse != null && hashMapBaseResponse.getData() != null) {
                                // The cache is replaced wholesale by the server's map; a null
                                // response or null data gives an empty id list, which shows an
                                // empty member list.
                                App.one().mapFriends.clear();
                                App.one().mapFriends.putAll(hashMapBaseResponse.getData());
                                List<String> pids = new ArrayList<>();
                                pids.addAll(App.one().mapFriends.keySet());
                                return Flowable.just(pids);
                            }
                            return Flowable.just(new ArrayList<>());
                        });

            }
        }
        if (listFlowable == null)
            return;
        Disposable apiChain = listFlowable.flatMap(
                        new Function<List<String>, Publisher<List<OrgTree>>>() {
                            @Override
                            public Publisher<List<OrgTree>> apply(List<String> strings) throws Throwable {
                                // flatMap resolves all ids concurrently, so results arrive in
                                // completion order; toList emits once after every lookup finishes,
                                // and a single failed lookup sends the whole chain to the error
                                // handler.
                                return Flowable.fromIterable(strings)
                                        .flatMap(uuid -> {
                                            return _convert(uuid);
                                        })
                                        .filter(new Predicate<OrgTree>() {
                                            @Override
                                            public boolean test(OrgTree orgTree) throws Throwable {
                                                // Nodes whose person uuid is null or empty are
                                                // dropped from the list.
                                                return !TextUtils.isEmpty(orgTree.getPersonUuid());
                                            }
                                        })
                                        .toList()
                                        .toFlowable()
                                        ;
                            }
                        })
                .flatMap(new Function<List<OrgTree>, Publisher<List<OrgTree>>>() {
                    @Override
                    public Publisher<List<OrgTree>> apply(List<OrgTree> orgTrees) throws Throwable {
                        // Sorted by the upper-cased pinyin initial and then by name with natural
                        // String order, so two friends under "L" are ordered by their full names.
                        List<OrgTree> collect = orgTrees.stream().sorted(Comparator.comparing(OrgTree::getFirstLetter).thenComparing(OrgTree::getNodeName)).collect(Collectors.toList());
                        return Flowable.just(collect);

                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(v -> {
                    view.showMyMemberList(v);
                }, e -> {
                    LztLogHelper.printLog("FragmentContact", "get Friends error", e.getMessage(), e);
                    view.showErrorMsg("网络异常，请稍后重试");
                });
        addSubscribe(apiChain);

    }

    private void doGetOrgList() {
        // currentUser must be non-null here; getOrgList calls this only on the tick where the
        // readiness check passed.
        addSubscribe(orgTreeApi.getOrgList(App.one().currentUser.getCurrentOrgUuid())

                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrgTree>>(view) {
                    @Override
                    public void onNext(List<OrgTree> orgTrees) {
                        // RxUtil.handleResult yields the unwrapped list, and its first entry is
                        // treated as the tree root: it is cached in App and processed by
                        // OrgTreeManager before the view shows it.
                        App.one().orgTree = orgTrees.get(0);
                        OrgTreeManager.dealOrgTree(App.one().orgTree);
                        view.showTree(orgTrees.get(0));
                    }
                }));
    }

    @Override
    public void getNormalFriendList() {
    }

    @Override
    public void getMyFriendList() {
    }

    /**
     * Fetches one user by id through ApiProxy and maps the record to an "ACCOUNT" node, with uuid
     * taken from the account uuid and personUuid from the person uuid.
     */
    private Flowable<OrgTree> _convert(String uuId) {

        return Flowable.just(uuId)
                .flatMap(new Function<String, Flowable<OrgTree>>() {
                    @Override
                    public Flowable<OrgTree> apply(String s) throws Throwable {
                        return ApiProxy.getUserInfoById(s)
                                .flatMap(new Function<UserBean, Publisher<? extends OrgTree>>() {
                                    @Override
                                    public Publisher<? extends OrgTree> apply(UserBean userBean) throws Throwable {
                                        OrgTree item = new OrgTree();
                                        item.setNodeName(userBean.getPersonName());
                                        item.setDepName(userBean.getDepName());
                                        item.setOrgName(userBean.getOrgName());
                                        item.setJobName(userBean.getJobName());
                                        item.setPersonUuid(userBean.getPersonUuid());
                                        item.setUuid(userBean.getAccountUuid());
                                        item.setNodeType("ACCOUNT");
                                        item.setImActivation(userBean.getImActivation());
                                        String first = PinyinUtil.getPinyinFirstLetter(item.getNodeName());
                                        // Locale.ROOT keeps the upper-casing independent of the
                                        // device locale, so for example "i" always becomes "I";
                                        // this letter is the primary sort key in myFriendsMember.
                                        item.firstLetter = first.toUpperCase(Locale.ROOT);
                                        item.setProfilePicture(userBean.getProfilePicture());
                                        return Flowable.just(item);
                                    }
                                });

                    }
                });
    }
}
