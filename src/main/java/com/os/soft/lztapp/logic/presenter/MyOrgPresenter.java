/*
 * Loads organisation data for IMyOrgView. getOrgList fetches the tree for the current user's
 * current org, stores the first root in App.one().orgTree, runs OrgTreeManager.dealOrgTree on it,
 * and shows it. getCityOrgList fetches city-level nodes. Both calls pass through
 * RxUtil.handleResult and a CommonSubscriber bound to the view, and both disposables go to
 * addSubscribe.
 */
package com.os.soft.lztapp.logic.presenter;

import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.logic.ipv.IMyOrgPresenter;
import com.os.soft.lztapp.logic.ipv.IMyOrgView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.OrgTreeManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class MyOrgPresenter extends RxPresenter<IMyOrgView> implements IMyOrgPresenter {

    OrgTreeApi orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);

    /**
     * Same API type and base as orgTreeApi, but a separate instance; only getCityOrgList uses it.
     */
    OrgTreeApi mailGroupApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);

    @Override
    public void getOrgList() {
        view.showLoading();
        Disposable orgDisp = orgTreeApi.getOrgList(App.one().currentUser.getCurrentOrgUuid())
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrgTree>>(view) {
                    @Override
                    public void onNext(List<OrgTree> orgTrees) {
                        view.hideLoading();
                        // At least one tree is expected, because an empty list throws at get(0).
                        // The shared copy is stored before dealOrgTree runs, so later readers of
                        // App.one().orgTree see the processed tree.
                        App.one().orgTree = orgTrees.get(0);
                        OrgTreeManager.dealOrgTree(App.one().orgTree);
                        view.showTree(orgTrees.get(0));
                    }
                });

        addSubscribe(orgDisp);
    }

    @Override
    public void getNextPageData(OrgTree parent) {

    }

    @Override
    public void getCityOrgList() {
        // Unlike getOrgList, no showLoading is called here, yet a result still calls hideLoading.
        Disposable cityDisp = mailGroupApi.findNodeCity()
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrgTree>>(view) {
                    @Override
                    public void onNext(List<OrgTree> orgTrees) {
                        view.hideLoading();
                        view.showCityOrgTree(orgTrees);
                    }
                });

        addSubscribe(cityDisp);
    }
}
