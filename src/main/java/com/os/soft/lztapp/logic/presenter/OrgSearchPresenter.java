/*
 * Drives an organization search screen. Each of its two entry points does the same four things: it
 * shows the view's loading indicator, calls the org-tree service with the caller's query map, and
 * passes the result through RxUtil.rxFlowableHelper and RxUtil.handleResult. The list that comes
 * back goes to a CommonSubscriber bound to the view, and the subscription is registered through
 * the inherited addSubscribe.
 */
package com.os.soft.lztapp.logic.presenter;

import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.logic.ipv.IOrgSearchPresenter;
import com.os.soft.lztapp.logic.ipv.IOrgSearchView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class OrgSearchPresenter extends RxPresenter<IOrgSearchView> implements IOrgSearchPresenter {
    /**
     * The service proxy is built once, when the presenter is constructed, and both methods share
     * it.
     */
    OrgTreeApi orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);

    @Override
    public void searchOrg(Map<String, String> params) {
        view.showLoading();
        // The subscriber is typed on List<UserBean>, so handleResult must yield the unwrapped
        // payload rather than a response wrapper.
        Disposable disposable = orgTreeApi.findPersonIM(params)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<UserBean>>(view) {
                    @Override
                    public void onNext(List<UserBean> orgTrees) {
                        // Loading is hidden only in onNext; error handling is left to
                        // CommonSubscriber, which receives the view.
                        view.hideLoading();
                        view.showResult(orgTrees);
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void findPersonTreeIM(Map<String, String> params) {
        view.showLoading();
        // Same flow as searchOrg, except that the results are OrgTree nodes and they go to
        // showOrgResult instead of showResult.
        Disposable disposable = orgTreeApi.findPersonTreeIM(params)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrgTree>>(view) {
                    @Override
                    public void onNext(List<OrgTree> orgTrees) {
                        view.hideLoading();
                        view.showOrgResult(orgTrees);
                    }
                });
        addSubscribe(disposable);
    }
}
