package app.presenter;

import app.util2.OrgTreeUtils;

import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

import ui.mvp.OrgTreeView;
import ui.mvp.PersonListPresenter;

/**
 * Loads the people of a department, or the sub-units of an org plus a leaders node, into treeList
 * for display and search.
 */
public class OrgTreePresenter2 extends RxPresenter<OrgTreeView> implements PersonListPresenter {
    public OrgTreeApi orgTreeApi;

    /**
     * addPerson only appends here. Calling it again adds to the earlier results.
     */
    public List<OrgTree> treeList = new ArrayList<>();
    /**
     * 0 means nothing loaded, 1 a flat person list, 2 an org tree. searchPerson picks the view
     * from it and does nothing in mode 0.
     */
    public int viewMode = 0;

    public OrgTreePresenter2() {
        orgTreeApi = HttpUtil.initService("https://203.0.113.1:7060", OrgTreeApi.class);
    }

    @Override
    public void searchPerson(String keyword) {
        if (viewMode == 1) {
            view.showPersonList(OrgTreeUtils.filterByName(treeList, keyword));
        } else if (viewMode == 2) {
            view.showOrgTree(OrgTreeUtils.filterByName(treeList, keyword));
        }
    }

    /**
     * carryType "org" (any case) loads sub-units and leaders. Any other value loads the people of
     * department carryUuid.
     */
    @Override
    public void addPerson(String carryUuid, String carryType, String initName) {
        view.showLoading();
        if ("org".equalsIgnoreCase(carryType)) {
            addSubscribe(orgTreeApi.findNodeCity(carryUuid)
                    .flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<List<OrgTree>>>() {
                        @Override
                        public Publisher<List<OrgTree>> apply(BaseResponse<List<OrgTree>> orgTreeBaseResponse) throws Throwable {
                            return Flowable.just(orgTreeBaseResponse.getData() == null ? new ArrayList<OrgTree>() : orgTreeBaseResponse.getData())
                                    .zipWith(buildOrgTree(carryUuid, initName), new BiFunction<List<OrgTree>, OrgTree, List<OrgTree>>() {
                                @Override
                                public List<OrgTree> apply(List<OrgTree> orgTrees, OrgTree tree) throws Throwable {
                                    // The leaders node goes first, and only when it holds at least
                                    // one person.
                                    if (tree != null && tree.getChildren() != null && tree.getChildren().size() > 0) {
                                        orgTrees.add(0, tree);
                                    }
                                    return orgTrees;
                                }
                            });
                        }
                    })
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(new Consumer<List<OrgTree>>() {
                        @Override
                        public void accept(List<OrgTree> orgTrees) throws Throwable {
                            view.hideLoading();
                            // A single entry ending in "_div" is the leaders node, and its people
                            // are shown as a flat list. Anything else, a single sub-unit without
                            // leaders too, is shown as the org tree.
                            if (orgTrees.size() == 1 && orgTrees.get(0).getUuid().endsWith("_div")) {
                                treeList.addAll(orgTrees.get(0).getChildren());
                                viewMode = 1;
                                view.showPersonList(treeList);
                            } else {
                                treeList.addAll(orgTrees);
                                viewMode = 2;
                                view.showOrgTree(treeList);
                            }
                        }
                    }, this::onLoadError));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("mainAccount", true);
            params.put("depUuid", carryUuid);
            addSubscribe(orgTreeApi.findPersonCity(params)
                    .flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<List<OrgTree>>>() {
                        @Override
                        public Publisher<List<OrgTree>> apply(BaseResponse<List<OrgTree>> orgTreeBaseResponse) throws Throwable {
                            return Flowable.just(orgTreeBaseResponse.getData() == null ? new ArrayList<OrgTree>() : orgTreeBaseResponse.getData());
                        }
                    })
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(new Consumer<List<OrgTree>>() {
                        @Override
                        public void accept(List<OrgTree> orgTrees) throws Throwable {
                            view.hideLoading();
                            treeList.addAll(orgTrees);
                            viewMode = 1;
                            view.showPersonList(treeList);
                        }
                    }, this::onLoadError));
        }
    }

    /**
     * A failed load (network or server error) hides the loading indicator and says so.
     */
    private void onLoadError(Throwable throwable) {
        view.hideLoading();
        view.showErrorMsg("网络请求异常，请稍后重试");
    }


    public final Flowable<OrgTree> buildOrgTree(String uuid, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("mainAccount", true);
        params.put("orgUuid", uuid);
        return orgTreeApi.findPersonCity(params)
                .flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<? extends OrgTree>>() {
                    @Override
                    public Publisher<? extends OrgTree> apply(BaseResponse<List<OrgTree>> orgTreeBaseResponse) throws Throwable {
                        // The "_div" suffix marks this built node, and addPerson checks for it.
                        // The name is the given name plus "领导": "Sales" becomes "Sales领导".
                        OrgTree tree = new OrgTree(uuid + "_div", name + "领导");
                        tree.setChildType("ACCOUNT");
                        tree.setNodeType("ORG");
                        List<OrgTree> temp = new ArrayList<>();
                        // A null response or null data leaves children empty, and addPerson then
                        // leaves the node out.
                        if (orgTreeBaseResponse != null && orgTreeBaseResponse.getData() != null) {
                            temp.addAll(orgTreeBaseResponse.getData());
                        }
                        tree.setChildren(temp);
                        return Flowable.just(tree);
                    }
                });
    }
}
