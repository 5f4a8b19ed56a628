/*
 * Loads organisation trees for the city org-tree view. loadCityTree fetches the org list for the
 * current user's organisation, stores its first element in AppState.orgTree, groups that tree's
 * children and shows it. loadOrgTree first asks whether out-of-area organisations may be viewed
 * and fetches the city node list only when they may; otherwise, or on any error, it shows an empty
 * list. Results reach the view through showTree or showCityOrgTree.
 */
package app.presenter;

import app.util2.AppState;
import app.util2.OrgTreeUtils;

import com.os.soft.lztapp.api.MessageCenterApi;
import com.os.soft.lztapp.api.OrgTreeApi;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import ui.mvp.CityOrgTreePresenter;
import ui.mvp.CityOrgTreeView;

public class OrgTreePresenter extends RxPresenter<CityOrgTreeView> implements CityOrgTreePresenter {


    /**
     * orgTreeApi and cityOrgTreeApi are built the same way; loadCityTree uses the first and
     * loadOrgTree uses the second.
     */
    public OrgTreeApi orgTreeApi = HttpUtil.initService("https://203.0.113.1:7060", OrgTreeApi.class);

    public OrgTreeApi cityOrgTreeApi = HttpUtil.initService("https://203.0.113.1:7060", OrgTreeApi.class);

/**
 * Only used for the permission check in loadOrgTree.
 */
public MessageCenterApi messageCenterApi = HttpUtil.initService("https://203.0.113.1:7450", MessageCenterApi.class);


    @Override
    public void loadCityTree() {
        view.showLoading();
        // handleResult yields the List<OrgTree> that onNext receives, and errors are left to
        // CommonSubscriber, which is given the view.
        addSubscribe(orgTreeApi.getOrgList(AppState.getInstance().user.getCurrentOrgUuid())
                .compose(RxUtil.rxFlowableHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<List<OrgTree>>(view) {
                    @Override
                    public void onNext(List<OrgTree> mBeanList) {
                        OrgTreePresenter.this.view.hideLoading();
                        // Only the first tree is used. It is stored in AppState before grouping,
                        // so groupChildren works on the shared instance and the view is shown that
                        // same grouped object.
                        AppState.getInstance().orgTree =  mBeanList.get(0);


                        OrgTreeUtils.groupChildren( AppState.getInstance().orgTree );
                        OrgTreePresenter.this.view.showTree(mBeanList.get(0));

                    }
                }));
    }

    @Override
    public void loadOrgTree() {
//外地可见政务机构


        addSubscribe(messageCenterApi.isCanViewOutOrg().flatMap(new Function<AuthApiBaseResponse<String>, Publisher<List<OrgTree>>>() {
            @Override
            public Publisher<List<OrgTree>> apply(AuthApiBaseResponse<String> stringAuthApiBaseResponse) throws Throwable {
                // A null response or null data counts as not permitted, so only the exact string 1
                // leads to the city request.
                String result =null != stringAuthApiBaseResponse &&
                        null != stringAuthApiBaseResponse.getData()
                        ? stringAuthApiBaseResponse.getData() : null;
                if("1".equals(result)){
                    return cityOrgTreeApi.findNodeCity().flatMap(new Function<BaseResponse<List<OrgTree>>, Publisher<? extends List<OrgTree>>>() {
                        @Override
                        public Publisher<? extends List<OrgTree>> apply(BaseResponse<List<OrgTree>> listBaseResponse) throws Throwable {
                            List<OrgTree> list =new ArrayList<>();
                            // A null response, null data or an empty list all produce an empty
                            // list, so the view always receives a non-null list.
                            if(null != listBaseResponse && null != listBaseResponse.getData() && listBaseResponse.getData().size() >0){
                                list.addAll(listBaseResponse.getData());
                            }

                            return Flowable.just(list);
                        }
                    });
                }
                else
                {
                    // Without permission no city request is made and the view receives an empty
                    // list.
                    return Flowable.just(new ArrayList<>());
                }
            }
        }).compose(RxUtil.rxFlowableHelper()).subscribe(this::onLoadData,this::onCityTreeError));
    }

    private void onLoadData(List<OrgTree> response) throws Throwable {
        view.hideLoading();
        view.showCityOrgTree(response);
    }
    /**
     * A failure in either request is shown as an empty tree rather than as an error message.
     */
    private void onCityTreeError(Throwable t) throws Throwable {
        view.hideLoading();
        view.showCityOrgTree(new ArrayList<>());
    }
}
