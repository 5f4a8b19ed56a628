/*
 * Manages collaborators and permissions on one cloud-drive entry, identified by drive, directory
 * and file name. Each public method shows loading, runs a remote chain through the shared
 * threading helper, and hides loading on both success and error. Granting first deletes the
 * existing authorization and only then creates the new one. After a successful grant or delete,
 * the view refreshes its list.
 */
package app.presenter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.CloudDriveApi;
import com.os.soft.lztapp.bean.CloudDriveFIleUserBean;
import com.os.soft.lztapp.bean.CloudDriveFIleUserItemBean;
import com.os.soft.lztapp.core.model.http.response.CloudDriveResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import ui.mvp.CloudDriveFileUserView;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * 云端授权
 */
public class CloudDrivePresenter extends RxPresenter<CloudDriveFileUserView> {
    public CloudDriveApi cloudDriveApi = HttpUtil.initService("https://10.203.203.1:7096", CloudDriveApi.class,true);

    public void loadCooperators(String cloudDrive,String dir,String fileName){
        view.showLoading();
        // Unwraps the response to its item list. An exception thrown while reading data or items
        // inside flatMap is routed to onCooperatorError.
        addSubscribe(
                cloudDriveApi.getCooperatorList(cloudDrive,dir,fileName) // 查询指定条目协作者
                        .flatMap((Function<CloudDriveResponse<CloudDriveFIleUserItemBean>, Publisher<List<CloudDriveFIleUserBean>>>) cloudDriveFIleUserItemBeenResponse ->
                                Flowable.just(cloudDriveFIleUserItemBeenResponse.getData().getItems()))
                        .compose(RxUtil.rxFlowableHelper())
                        .subscribe(items->{
                            view.hideLoading();
                            view.showUserList(items);
                        }, this::onCooperatorError));
    }

    /**
     * Errors only hide the spinner; the list already on screen stays unchanged.
     */
    private void onCooperatorError(Throwable throwable) throws Throwable {
        view.hideLoading();
    }

    public void deleteAuthority(String cloudDrive,String dir,String authId,String fileName){
        view.showLoading();
        // The delete response body is ignored; any emission triggers a refresh so the view reloads
        // its list.
        addSubscribe(
                cloudDriveApi.deleteAuth(cloudDrive,dir,authId,fileName)
                        .compose(RxUtil.rxFlowableHelper())
                                .subscribe((Consumer<HashMap<String, Object>>)hashMapResponse -> {
                                    view.hideLoading();
                                    view.refreshList();// 通知UI刷新界面
                                },this::onDeleteError));
    }

    private void onDeleteError(Throwable throwable) throws Throwable {
        view.hideLoading();
    }

    public void grantAuthority(String cloudDrive, String dir, String authId, String fileName, String subjectId, String roleId, String subjectType){
        view.showLoading();
        // 先删除后和添加
        addSubscribe(
                cloudDriveApi.deleteAuth(cloudDrive,dir,authId,fileName) // 删除已存在权限
                .flatMap((Function<HashMap<String, Object>, Publisher<Boolean>>) hashMapResponse -> {
                      // Runs only after deleteAuth emits, so the new role follows removal of the
                      // one identified by authId; overwrite is always sent as false.
                      JsonObject params = new JsonObject();
                      params.addProperty("overwrite",false);
                      params.addProperty("role_id",roleId);
                      params.addProperty("subject_id",subjectId);
                      params.addProperty("subject_type",subjectType);
                      return cloudDriveApi.createAuthority(cloudDrive,dir,fileName,params).flatMap(new Function<CloudDriveResponse<HashMap<String,Object>>, Publisher<? extends Boolean>>() {
                          @Override
                          public Publisher<? extends Boolean> apply(CloudDriveResponse<HashMap<String, Object>> hashMapCloudDriveResponse) throws Throwable {
                              // Success means response code 0; any other code yields false, which
                              // hides loading without refreshing.
                              return Flowable.just(hashMapCloudDriveResponse.getCode()==0);
                          }
                      });
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(isSuccess->{
                    view.hideLoading();
                    if(isSuccess){
                        // 刷新用户列表
                        view.refreshList();
                    }
                },this::onAuthError));
    }

    /**
     * A failure in either the delete or the create step ends here and only hides loading.
     */
    private void onAuthError(Throwable throwable) throws Throwable {
        view.hideLoading();
    }
}
