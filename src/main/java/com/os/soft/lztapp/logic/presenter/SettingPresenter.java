/*
 * Uploads an image file as the current user's avatar and handles logout for the personal settings
 * screen. doUpload sends the file as multipart and reads the access path the server returns. It
 * stores that path as the current user's profile picture, saves the user locally and then sends
 * the updated user to the profile service. The view is told once that response arrives. The chain
 * is registered with addSubscribe so the presenter can dispose of it.
 */
package com.os.soft.lztapp.logic.presenter;

import com.google.gson.internal.LinkedTreeMap;
import com.os.soft.lztapp.api.DsApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.logic.ipv.IPersonalSetView;
import com.os.soft.lztapp.util.App;
import com.os.soft.lztapp.util.LztLogHelper;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingPresenter extends RxPresenter<IPersonalSetView> {

    DsApi messageApi = HttpUtil.initService("https://10.203.203.1:5117", DsApi.class, new boolean[]{false});
    /**
     * Client for both the upload and the profile-update endpoints; the access path returned by
     * upload is joined to this same base address to form the picture URL.
     */
    UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class, new boolean[]{false});

    public void doUpload(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Disposable apiChain = useInfoApi.upload(body).flatMap(new Function<HashMap<String, Object>, Flowable<BaseResponse<UserBean>>>() {
            @Override
            public Flowable<BaseResponse<UserBean>> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                try {
                    // The upload response should hold a list under "data" whose first map carries
                    // "accessFilePath". A wrong type, an empty list or a null list throws here and
                    // is only logged, so the user keeps the old picture while the save and update
                    // below still run.
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) stringObjectHashMap.get("data");
                    String imgPath = (String) data.get(0).get("accessFilePath");
                    // The path is appended with no separator added, so a returned "/files/a.png"
                    // yields the base address immediately followed by "/files/a.png".
                    App.one().currentUser.setProfilePicture("https://10.203.203.1:9010" + imgPath);
                } catch (Exception e) {
                    LztLogHelper.iTag("marsor", "图片上传失败", e);

                }
                // The local save has its own subscription with empty callbacks, so it neither
                // delays nor affects the chain.
                LztDB.one().userDao().updateUser(App.one().currentUser).subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

                // This response becomes the chain's value; handleResult unwraps it to the UserBean
                // that the success callback reads.
                return useInfoApi.updateInfo(App.one().currentUser);
            }
        }).compose(RxUtil.rxFlowableHelper()).compose(RxUtil.handleResult()).subscribe(
                orl -> {
                    LztLogHelper.iTag("marsor", orl.getProfilePicture());
                    view.uploadAvatar();
                }, e -> LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e));
        addSubscribe(apiChain);

    }

    public void logOut() {
        // The session is cleared before the view is told, so the login screen starts without the
        // old user.
        AppUtil.doLogout();
        view.onLogout();
        view.goLogin();
    }
}
