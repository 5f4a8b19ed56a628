/*
 * Loads an organisation's child units or its people through OrgTreeApi and shows them on
 * ICityOrgView either as a flat person list or as a tree, then filters that same data for search.
 * For an org node, the sub-unit request runs first; when it returns, a second request fetches the
 * people attached directly to the org, and the two results are zipped. The people are wrapped in a
 * synthetic node whose uuid ends in _div, and that node is placed first. showData and showType
 * hold the last successful result, so search has effect only after a getOrgList call has
 * succeeded.
 */
package com.os.soft.lztapp.logic.presenter;

import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.logic.ipv.ICItyOrgPresenter;
import com.os.soft.lztapp.logic.ipv.ICityOrgView;
import com.os.soft.lztapp.util.OrgTreeManager;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

public class CityOrgPresenter extends RxPresenter<ICityOrgView> implements ICItyOrgPresenter {

    /**
     * Last list handed to the view. Each successful load clears and refills it, and search reads
     * it as its filter source.
     */
    List<OrgTree> showData = new ArrayList<>();
    /**
     * Form in which showData was last shown: 0 before any successful load, 1 for a person list, 2
     * for an org tree.
     */
    int showType = 0;

    /**
     * Service client built once per presenter instance against a fixed base URL; both the org
     * request and the person requests go through it.
     */
    OrgTreeApi mailGroupApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);

    /**
     * nodeType chooses the request. "org", in any letter case, queries sub-units plus attached
     * people; any other value, null included, queries the people under the department uuid.
     */
    @Override
    public void getOrgList(String uuid, String nodeType, String nodeName) {
        // Both the success consumer and the error consumer call hideLoading to close this.
        view.showLoading();
        if ("org".equalsIgnoreCase(nodeType)) {//查询组织
            //获取单位下面所有的组织和人员
            Disposable disposable = mailGroupApi.findNodeCity(uuid)
                    .flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<List<OrgTree>>>() {
                        @Override
                        public Publisher<List<OrgTree>> apply(BaseResponse<List<OrgTree>> listBaseResponse) throws Throwable {
                            // A null data field is replaced by an empty list, so the zip always
                            // has a left-hand item to pair with the people node.
                            return Flowable.just(listBaseResponse.getData() != null ? listBaseResponse.getData() : new ArrayList<OrgTree>())
                                    .zipWith(convertUserToOrg(uuid, nodeName),
                                            new BiFunction<List<OrgTree>, OrgTree, List<OrgTree>>() {
                                                @Override
                                                public List<OrgTree> apply(List<OrgTree> orgTrees, OrgTree orgTree) throws Throwable {
                                                    // The people node is prepended only when it holds at
                                                    // least one person. For example, sub-units [A, B]
                                                    // plus 2 people give [_div, A, B], while 0 people
                                                    // leave [A, B].
                                                    if (orgTree != null && orgTree.getChildren() != null && orgTree.getChildren().size() > 0) {
                                                        orgTrees.add(0, orgTree);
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
                            showData.clear();
                            // A result that is only the people node (no sub-units, at least one
                            // person) is flattened to its people and shown as a list. For example,
                            // [_div with 3 people] shows a 3-person list.
                            if (orgTrees.size() == 1 && orgTrees.get(0).getUuid().endsWith("_div")) {
                                showData.addAll(orgTrees.get(0).getChildren());
                                showType = 1;
                                view.showPersonList(showData);
                            } else {
                                // Any other result, a single sub-org included, is shown as a tree. An empty list also
                                // lands here and shows an empty tree.
                                showData.addAll(orgTrees);
                                showType = 2;
                                view.showOrgTree(showData);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            // No message reaches the view on error, and showData and showType keep
                            // the previous load's values, so search still filters the earlier
                            // result.
                            view.hideLoading();
                        }
                    });
            addSubscribe(disposable);
        } else { // 查询组织下的人员
            // People under a department are queried by depUuid, while convertUserToOrg queries by
            // orgUuid. Both requests set mainAccount to true.
            Map<String, Object> request = new HashMap<>();
            request.put("mainAccount", true);
            request.put("depUuid", uuid);
            Disposable disposable = mailGroupApi.findPersonCity(request)
                    .flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<List<OrgTree>>>() {
                        @Override
                        public Publisher<List<OrgTree>> apply(BaseResponse<List<OrgTree>> listBaseResponse) throws Throwable {
                            // Null data becomes an empty list, so the view gets an empty person
                            // list rather than the error path.
                            return Flowable.just(listBaseResponse.getData() != null ? listBaseResponse.getData() : new ArrayList<OrgTree>());
                        }
                    }).compose(RxUtil.rxFlowableHelper())
                    .subscribe(new Consumer<List<OrgTree>>() {
                        @Override
                        public void accept(List<OrgTree> orgTrees) throws Throwable {
                            view.hideLoading();
                            showData.clear();
                            showData.addAll(orgTrees);
                            // Results from this branch are always shown as a list, so a later
                            // search filters them as a list too.
                            showType = 1;
                            view.showPersonList(showData);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            view.hideLoading();
                        }
                    });
            addSubscribe(disposable);
        }

    }

    @Override
    public void search(String key) {
        // Filters the cached showData without a new request, and showType picks the matching view
        // method. With showType 0, before anything has loaded, the call does nothing.
        if (showType == 1) {
            view.showPersonList(OrgTreeManager.findListByKey(showData, key));
        } else if (showType == 2) {
            view.showOrgTree(OrgTreeManager.findListByKey(showData, key));
        }
    }

    // 获取组织下的人员构造一个虚拟组织节点
    private Flowable<OrgTree> convertUserToOrg(String uuid, String nodeName) {
        Map<String, Object> request = new HashMap<>();
        request.put("mainAccount", true);
        request.put("orgUuid", uuid);
        return mailGroupApi.findPersonCity(request)
                .flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<? extends OrgTree>>() {
                    @Override
                    public Publisher<? extends OrgTree> apply(BaseResponse<List<OrgTree>> listBaseResponse) throws Throwable {
                        // The synthetic uuid is the org uuid plus _div, which is the suffix the
                        // success check in getOrgList looks for. The title is the node name plus a
                        // fixed suffix.
                        OrgTree nChild = new OrgTree(uuid + "_div", nodeName + "领导");
                        nChild.setChildType("ACCOUNT");
                        nChild.setNodeType("ORG");
                        List<OrgTree> tempChildList = new ArrayList<>();
                        // A null response or null data yields a node with an empty child list, and
                        // getOrgList then leaves that node out of the result.
                        if (listBaseResponse != null && listBaseResponse.getData() != null) {
                            tempChildList.addAll(listBaseResponse.getData());
                        }
                        nChild.setChildren(tempChildList);
                        return Flowable.just(nChild);
                    }
                });
    }
}
