/*
 * Uploads one local image as a multipart form part and hands the server's access path to the view.
 * Separately, it relays DyTaskQueryEvent ids from the event bus to the view. The upload reply is
 * reduced to a single string in flatMap, so the subscriber only ever sees a path or an empty
 * string, while transport errors go to the separate error callback. Both streams are registered
 * through addSubscribe.
 */
package app.presenter;

import app.util2.EventBus;
import app.util2.LogHelper;

import com.google.gson.internal.LinkedTreeMap;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.DyTaskQueryEvent;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ui.mvp.MainPresenter;
import ui.mvp.TaskNotifyView;

public class ImageUploadPresenter extends RxPresenter<TaskNotifyView> {
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class, false);

    public void uploadImage(String path) {
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        addSubscribe(useInfoApi.upload(body)
                .flatMap(hashMap -> {
                    try {
                        // Expects a reply shaped like {"data":[{"accessFilePath":"..."}]}, and
                        // Gson keeps nested objects as LinkedTreeMap, hence the casts. A missing
                        // key, an empty list or a null path (Flowable.just rejects null) all land
                        // in the catch and emit "".
                        return Flowable.just((String) ((LinkedTreeMap<String,Object>)((List<Object>)hashMap.get("data")).get(0)).get("accessFilePath"));
                    } catch (Exception e) {
                        LogHelper.logVerbose("devuser", "图片上传失败", e);
                        return Flowable.just("");
                    }
                })
                .subscribe(uploadedPath -> showUploadedImage(uploadedPath), e -> onUploadError(e)));
    }

    private void showUploadedImage(String uploadedPath) throws Throwable {
        LogHelper.logVerbose("devuser", uploadedPath);
        view.upImgAction(uploadedPath);
    }

    private static void onUploadError(Throwable e) throws Throwable {
        LogHelper.logVerbose(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e);
    }


    /**
     * 订阅 DyTaskQueryEvent 事件并通知视图
     */
    public void subscribeDyTaskEvents() {
        // Both subscribeOn and observeOn use the io scheduler, so notifyDyTask is called off the
        // main thread.
        addSubscribe(
                EventBus.getDefault().observeType(DyTaskQueryEvent.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<DyTaskQueryEvent>() {
                            @Override
                            public void accept(DyTaskQueryEvent dyTaskQueryEvent) throws Throwable {
                                view.notifyDyTask(dyTaskQueryEvent.getId());
                            }
                        })
        );
    }
}
