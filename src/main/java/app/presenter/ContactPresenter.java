/*
 * Loads the contact list for a MemberListView. Friend ids come from the shared AppState.cache map,
 * or from a friend request whose map response first refills that cache. Each id is then resolved
 * to user details and turned into an OrgTree account entry. Entries without a person uuid are
 * dropped, and the rest are sorted by pinyin and then by name before reaching showMembers. A fresh
 * session therefore needs cacheFriendUids to fill the cache before later calls can skip the
 * request, and any failure along the chain is logged and shown as a fixed network error.
 */
package app.presenter;

import android.text.TextUtils;

import app.util2.AppState;
import app.util2.LogHelper;
import app.util2.PinyinUtil;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.reactivestreams.Publisher;

import ui.mvp.MemberListPresenter;
import ui.mvp.MemberListView;

public class ContactPresenter extends MemberListPresenter {
    /**
     * Service handles are built once per presenter instance. messageApiRaw passes an extra true
     * flag to initService, and it is the handle loadData uses for the friend request.
     */
    public OrgTreeApi orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);
    public MessageApi messageApi = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class);
    public final MessageApi messageApiRaw = HttpUtil.initService("https://10.203.203.1:8023", MessageApi.class, true);
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);

    /**
     * Replaces the shared cache with the response data map and emits its keys as the friend id
     * list. A null response or null data leaves the cache untouched and emits an empty list, so
     * the view then receives an empty member list.
     */
    private Flowable<List<String>> cacheFriendUids(BaseResponse resp) throws Throwable {
        if (null != resp && null != resp.getData()) {
            AppState.getInstance().cache.clear();
            // The raw cast expects getData() to be a Map keyed by friend id. The cache is already
            // cleared at this point, so a ClassCastException leaves it empty and reaches
            // onLoadFriendsError.
            AppState.getInstance().cache.putAll((Map) resp.getData());

            List<String> perIds = new ArrayList<>();
            // The keys are copied into a new list, so later changes to the cache do not alter what
            // this call emitted.
            perIds.addAll(AppState.getInstance().cache.keySet());
            return Flowable.just(perIds);
        } else {
            return Flowable.just(new ArrayList<String>());
        }
    }

    private void showMembers(List<OrgTree> members) throws Throwable {
        ((MemberListView)view).showMyMemberList(members);
    }

    /**
     * Logs the error with its trace and shows a fixed message, with no retry.
     */
    private void onLoadFriendsError(Throwable error) throws Throwable {
        LogHelper.logTrace("FragmentContact", "get Friends error", error.getMessage(), error);
        view.showErrorMsg("网络异常，请稍后重试");
    }

    @Override
    public void loadData() {
        Flowable<List<String>> fl = null;
        // use the cached friend ids if present, otherwise fetch them
        if (AppState.getInstance().cache != null && AppState.getInstance().cache.size() > 0) {
            List<String> adrUid = new ArrayList<>();
            adrUid.addAll(AppState.getInstance().cache.keySet());
            fl = Flowable.just(adrUid);
        } else if (!TextUtils.isEmpty(AppState.getInstance().channel)) {
            fl = messageApiRaw.loadAllFriends(new JsonObject())
                    .flatMap(this::cacheFriendUids);
        }

        // fl stays null when the cache is empty and AppState.channel is empty, and then nothing is
        // requested and the view is not updated.
        if (null == fl) {
            return;
        }

        // The first flatMap expands ids into entries and the second sorts them. rxFlowableHelper
        // is applied once to the whole chain, and addSubscribe registers the resulting
        // subscription with the presenter.
        addSubscribe(fl.flatMap(new Function<List<String>, Publisher<List<OrgTree>>>() {
            @Override
            public Publisher<List<OrgTree>> apply(List<String> friends) throws Throwable {
                // flatMap looks up every id concurrently, so entries arrive in completion order.
                // toList waits for all of them, and an error in any single lookup fails the whole
                // load.
                return Flowable.fromIterable(friends)
                        .flatMap(ContactPresenter.this::buildOrgTree)
                        .filter(new Predicate<OrgTree>() {
                            @Override
                            public boolean test(OrgTree orgTree) throws Throwable {
                                // Drops entries whose looked-up user has no person uuid.
                                return !TextUtils.isEmpty(orgTree.getPersonUuid());
                            }
                        })
                        .toList().toFlowable();
            }
        }).flatMap(new Function<List<OrgTree>, Publisher<List<OrgTree>>>() {
            @Override
            public Publisher<List<OrgTree>> apply(List<OrgTree> orgTrees) throws Throwable {
                // The primary key is firstLetter, which holds the upper-cased pinyin of the whole
                // name, with the node name breaking ties. For example, "LI" sorts before "WANG". A
                // null in either key makes the natural-order comparator throw.
                List<OrgTree> people = orgTrees.stream().sorted(Comparator.comparing(OrgTree::getFirstLetter).thenComparing(OrgTree::getNodeName)).collect(Collectors.toList());
                return Flowable.just(people);
            }
        }).compose(RxUtil.rxFlowableHelper())
                .subscribe(this::showMembers, this::onLoadFriendsError));
    }

    /**
     * Resolves one user id through ApiProxy.getUserInfoById and maps the returned UserBean field
     * by field onto a new OrgTree.
     */
    public final Flowable<OrgTree> buildOrgTree(String id) {
        return Flowable.just(id).flatMap(new Function<String, Flowable<OrgTree>>() {
            @Override
            public Flowable<OrgTree> apply(String id) throws Throwable {
                return ApiProxy.getUserInfoById(id).flatMap(new Function<UserBean, Publisher<? extends OrgTree>>() {
                    @Override
                    public Publisher<? extends OrgTree> apply(UserBean userBean) throws Throwable {
                        final OrgTree orgTree = new OrgTree();
                        orgTree.setNodeName(userBean.getPersonName());
                        orgTree.setDepName(userBean.getDepName());
                        orgTree.setOrgName(userBean.getOrgName());
                        orgTree.setJobName(userBean.getJobName());
                        orgTree.setPersonUuid(userBean.getPersonUuid());
                        orgTree.setUuid(userBean.getAccountUuid());
                        // Every entry built here is typed as an account node.
                        orgTree.setNodeType("ACCOUNT");
                        orgTree.setImActivation(userBean.getImActivation());
                        // If toPinyin returns "zhangsan", firstLetter stores "ZHANGSAN", the whole
                        // string and not a single letter.
                        orgTree.firstLetter = PinyinUtil.toPinyin(orgTree.getNodeName()).toUpperCase(Locale.ROOT);
                        orgTree.setProfilePicture(userBean.getProfilePicture());
                        return Flowable.just(orgTree);
                    }
                });
            }
        });
    }
}
