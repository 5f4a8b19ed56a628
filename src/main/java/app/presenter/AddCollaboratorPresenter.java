/*
 * Drives the screen for adding a collaborator to a cloud-drive resource and for listing candidate
 * users. addCollaborator chains a lookup of the person's cloud-drive account to an
 * authority-creation request, then reports success or an error through the view. loadFriends takes
 * friend uuids from the shared AppState cache, or fetches and caches them when the cache is empty,
 * then resolves each uuid through loadUserInfo into a list of CloudDriveUserAddBean. Each public
 * loading call shows loading on the view first, and both its success and error paths hide it
 * again.
 */
package app.presenter;

import app.util2.AppState;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.CloudDriveApi;
import com.os.soft.lztapp.api.MessageApi;
import com.os.soft.lztapp.bean.CloudDriveUserAddBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;
import com.os.soft.lztapp.core.model.http.exception.ApiException;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.model.http.response.CloudDriveResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

import ui.mvp.CloudDriveUserAddView;

public class AddCollaboratorPresenter extends RxPresenter<CloudDriveUserAddView> {


    /**
     * cloudDriveApi serves both the per-user disk lookup and the authority creation; messageApi
     * only serves the friend-list fetch in loadFriends.
     */
    public CloudDriveApi cloudDriveApi = HttpUtil.initService("https://203.0.113.1:7096", CloudDriveApi.class, true);
    public final MessageApi messageApi = HttpUtil.initService("https://203.0.113.1:8023", MessageApi.class, true);




    /**
     * diskUuid identifies the person being added, whose account id the first request returns;
     * uuid, restApi and userName address the resource the authority is created on, and targetUuid
     * is sent as the role id. existingUuid holds account ids that already collaborate, so a match
     * stops the chain before any authority request is made.
     */
    public void addCollaborator(String diskUuid, String uuid, String restApi, String userName, String targetUuid, ArrayList<String> existingUuid) {

        view.showLoading();
        addSubscribe(cloudDriveApi.getDiskPerInfo(diskUuid)
                .flatMap((Function<CloudDriveResponse<HashMap<String, Object>>, Publisher<String>>) userResponse -> {
                    Integer userResponseCode = userResponse.getCode();
                  // A response code of 400000103 becomes an ApiException with code -2, so
                  // onAddCollaboratorError shows that exception's message instead of the generic
                  // failure text.
                  if(userResponseCode == 400000103)
                      throw new ApiException("当前用户尚未启用政务云盘", -2);
                    // The account id is read from the account_id entry of the data map and cast to
                    // String.
                    String userId = (String) userResponse.getData().get("account_id");
                    // Duplicates are rejected with code -1 before anything is written: with
                    // existingUuid [a, b] and a resolved account id b, the chain goes straight to
                    // the error handler.
                    if (existingUuid.contains(userId)) {
                        throw new ApiException("该用户已在协作者列表中，请勿重复添加", -1);
                    }

                    return Flowable.just(userId);
                })
                .flatMap((Function<String, Publisher<Boolean>>) userId -> {
                    // The body sends targetUuid as role_id and the resolved account id as
                    // subject_id, with overwrite false and subject_type user.
                    JsonObject param = new JsonObject();
                    param.addProperty("overwrite", false);
                    param.addProperty("role_id", targetUuid);
                    param.addProperty("subject_id", userId);
                    param.addProperty("subject_type", "user");
                    return cloudDriveApi.createAuthority(restApi, userName, uuid, param)
                            .flatMap((Function<CloudDriveResponse<HashMap<String, Object>>, Publisher<? extends Boolean>>) response ->{
                                Integer responseCode =  response.getCode();
                                // Only code 0 counts as success; any other code reaches the
                                // subscriber as false and shows the generic failure message,
                                // without passing through the error handler.
                                return Flowable.just(responseCode == 0);
                            });
                })
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(ok -> {
                    view.hideLoading();
                    if (ok) {
                        view.addUserSuccess();
                    } else {
                        view.showErrorMsg("添加协作者失败");
                    }
                }, this::onAddCollaboratorError))

        ;
    }




    /**
     * Errors from either request arrive here. ApiException codes -1 and -2 show the exception's
     * own message, and any other kind of Throwable shows the generic failure text.
     */
    private void onAddCollaboratorError(Throwable t) throws Throwable {
        view.hideLoading();
        if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            if (apiException.getCode() == -1) {
                view.showErrorMsg((apiException).getMessage());
            }
            if (apiException.getCode() == -2) {
                view.showErrorMsg((apiException).getMessage());
            }
        } else {
            view.showErrorMsg("添加协作者失败");
        }
    }

    /**
     * The key set of the cache serves as the list of friend uuids; a null or empty cache triggers
     * a network load that refills it.
     */
    public void loadFriends() {
        view.showLoading();
        Flowable<List<String>> flowable;
        if (null != AppState.getInstance().cache && AppState.getInstance().cache.size() > 0) {

            List<String> userUuid = new ArrayList<>();
            userUuid.addAll(AppState.getInstance().cache.keySet());
            flowable = Flowable.just(userUuid);
        } else {
            flowable = messageApi.loadAllFriends(new JsonObject())
                    .flatMap((Function<BaseResponse<HashMap<String, Object>>, Publisher<List<String>>>) mapBaseResponse -> {
                        // clear followed by putAll replaces the cache contents with the server
                        // map, and the same map is passed to the app-wide view model so other
                        // observers see the refreshed friends.
                        AppState.getInstance().cache.clear();
                        AppState.getInstance().cache.putAll(mapBaseResponse.getData());
                        BaseApplication.app.getAppCacheViewModel().setCache(AppState.getInstance().cache);
                        List<String> userUuid = new ArrayList<>();
                        userUuid.addAll(AppState.getInstance().cache.keySet());
                        return Flowable.just(userUuid);


                    });
        }
        addSubscribe(
                flowable.flatMap(new Function<List<String>, Publisher<List<CloudDriveUserAddBean>>>() {
                    @Override
                    public Publisher<List<CloudDriveUserAddBean>> apply(List<String> uuids) throws Throwable {
                        // flatMap subscribes to every uuid's lookup without waiting for the
                        // previous one, so the collected list can come out in a different order
                        // from the cache keys; a single failed lookup fails the whole list and
                        // goes to onLoadFriendsError.
                        return Flowable.fromIterable(uuids).flatMap((Function<String, Publisher<CloudDriveUserAddBean>>)
                                        this::loadUser)
                                .toList().toFlowable();
                    }

                    // Forwards to the presenter's loadUserInfo so that it can be used as a method
                    // reference inside this anonymous Function.
                    private Publisher<CloudDriveUserAddBean> loadUser(String uuid) throws Throwable {
                        return loadUserInfo(uuid);
                    }
                }).compose(RxUtil.rxFlowableHelper()).subscribe(this::showUserList, this::onLoadFriendsError));

    }
    private void showUserList(List<CloudDriveUserAddBean> cloudDriveUsers) throws Throwable {
        view.hideLoading();
        view.showUserList(cloudDriveUsers);
    }
    /**
     * Any failure, whether in the friend load or in a single user lookup, shows one fixed network
     * error message.
     */
    private void onLoadFriendsError(Throwable t) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");

    }
    /**
     * Maps the UserBean returned by ApiProxy.getUserInfoById to a bean holding only the avatar,
     * taken from the profile picture, plus the person name and the person uuid.
     */
    public final Flowable<CloudDriveUserAddBean> loadUserInfo(String uuid) {
        return Flowable.just(uuid).flatMap(new Function<String, Flowable<CloudDriveUserAddBean>>() {
            @Override
            public Flowable<CloudDriveUserAddBean> apply(String userUuid) throws Throwable {
                return ApiProxy.getUserInfoById(userUuid).flatMap(new Function<UserBean, Publisher<CloudDriveUserAddBean>>() {
                    @Override
                    public Publisher<CloudDriveUserAddBean> apply(UserBean userBean) throws Throwable {
                        CloudDriveUserAddBean cloudDriveUser = new CloudDriveUserAddBean();
                        cloudDriveUser.setAvatar(userBean.getProfilePicture());

                        cloudDriveUser.setName(userBean.getPersonName());
                        cloudDriveUser.setPersonUuid(userBean.getPersonUuid());
                        return Flowable.just(cloudDriveUser);
                    }
                });
            }

        });

    }
}
