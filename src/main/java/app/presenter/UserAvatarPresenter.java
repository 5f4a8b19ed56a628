package app.presenter;

import ui.mvp.MainPresenter;
import app.util2.AppState;
import app.util2.LogHelper;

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

import io.reactivex.rxjava3.annotations.NonNull;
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

import ui.mvp.ProfileView;

/**
 * Uploads a new avatar, then stores the resulting picture URL on the shared user, in the local DB
 * and on the server.
 */
public class UserAvatarPresenter extends RxPresenter<ProfileView> {

    public DsApi dsApi = HttpUtil.initService("https://203.0.113.1:5117", DsApi.class, false);
    public UseInfoApi useInfoApi = HttpUtil.initService("https://203.0.113.1:9010", UseInfoApi.class, false);

    private void onAvatarUploaded(UserBean user) throws Throwable {
        LogHelper.logVerbose("uploader", user.getProfilePicture());
        view.uploadAvatar();
    }

    public static void onUploadError(Throwable e) throws Throwable {
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
    }

    public void uploadAvatar(String filepath) {
            File file = new File(filepath);
            // 这里，我们上传一个文件
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                    file);

        // 这里requestFile是文件内容，file.getName()是文件名
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Order matters: upload the file, set the picture URL, write the user locally, then send
        // it to updateInfo. Only after handleResult does onAvatarUploaded update the view.
        addSubscribe(useInfoApi.upload(part)
                .flatMap(new Function<HashMap<String, Object>, Flowable<BaseResponse<UserBean>>>() {
                    @Override
                    public Flowable<BaseResponse<UserBean>> apply(HashMap<String, Object> stringObjectHashMap) throws Throwable {
                        // A missing or empty "data" list, or a bad cast, is logged here and ends
                        // the chain with an error, so the DB write and updateInfo do not run.
                        try {
                            List<LinkedTreeMap> imgs = (List<LinkedTreeMap>) stringObjectHashMap.get("data");
                            String accessFilePath = (String) imgs.get(0).get("accessFilePath");
                            // The URL is the useInfoApi base address plus the returned path. A
                            // path "/a/b.png" becomes that base followed by "/a/b.png".
                            AppState.getInstance().user.setProfilePicture("https://203.0.113.1:9010" + accessFilePath);
                        } catch (Exception e) {
                            LogHelper.logVerbose("uploader", "图片上传失败", e);
                            return Flowable.error(e);
                        }

                        // The local update runs on its own. updateInfo does not wait for it, and
                        // its outcome is not used.
                        LztDB.getInstance().newFriendsDao().updateUser(AppState.getInstance().user).subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }
                        });
                        // The whole current user is sent, not only the picture field.
                        return useInfoApi.updateInfo(AppState.getInstance().user);
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleResult())
                .subscribe(UserAvatarPresenter.this::onAvatarUploaded, UserAvatarPresenter::onUploadError)
        );
    }

    /**
     * Logout state is cleared before the view is told, so the login screen opens after logout.
     */
    public void logout() {
        AppUtil.doLogout();
        view.onLogout();
        view.goLogin();
    }
}
