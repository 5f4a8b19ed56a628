/*
 * Runs two directory searches for the user-search screen by the same pattern: show loading, call
 * OrgTreeApi with the caller's parameter map, unwrap the response through RxUtil.handleResult,
 * then hide loading and pass the list to the view. Error handling is left to CommonSubscriber,
 * which is given the view.
 */
package app.presenter;

import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import java.util.List;
import java.util.Map;

import ui.mvp.UserSearchPresenter;
import ui.mvp.UserSearchView;

public class PersonSearchPresenter extends RxPresenter<UserSearchView> implements UserSearchPresenter {

    public OrgTreeApi orgTreeApi;

    public PersonSearchPresenter() {
        orgTreeApi = HttpUtil.initService("https://10.203.203.1:7060", OrgTreeApi.class);

    }

    @Override
    public void searchUsers(Map<String, String> paramMap) {
        view.showLoading();
        addSubscribe(orgTreeApi.findPersonIM(paramMap).compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<UserBean>>(view) {
            @Override
            public void onNext(List<UserBean> users) {
                view.hideLoading();
                view.showResult(users);
            }
        }));
    }

    @Override
    public void findPersonTreeIM(Map<String, String> paramMap) {
        view.showLoading();
        addSubscribe(orgTreeApi.findPersonTreeIM(paramMap).compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrgTree>>(view) {
                    @Override
                    public void onNext(List<OrgTree> orgTreeList) {
                        view.hideLoading();
                        view.showOrgResult(orgTreeList);
                    }
                }));
    }
}
