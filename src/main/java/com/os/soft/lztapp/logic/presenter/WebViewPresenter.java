/*
 * Uploads an image file for a web page and passes the server access path to the view. The response
 * is reduced to the first entry's accessFilePath, and the view's upImgAction receives that value.
 */
package com.os.soft.lztapp.logic.presenter;

import com.google.gson.internal.LinkedTreeMap;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.logic.ipv.IWebView;
import com.os.soft.lztapp.util.LztLogHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WebViewPresenter extends RxPresenter<IWebView> {

    UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class, new boolean[]{false});

    public void doUpload(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Disposable apiChain = useInfoApi.upload(body).flatMap(stringObjectHashMap -> {
            try {
                List<LinkedTreeMap> data = (List<LinkedTreeMap>) stringObjectHashMap.get("data");
                // AssertionError is an Error rather than an Exception, so the catch below skips
                // it. It fails the stream and reaches the error callback, and the view is not
                // called.
                if (data == null) throw new AssertionError();
                String imgPath = (String) data.get(0).get("accessFilePath");
                if (imgPath == null) throw new AssertionError();
                return Flowable.just(imgPath);
            } catch (Exception e) {
                LztLogHelper.iTag("marsor", "图片上传失败", e);
            }
            // Reached when an Exception was caught, such as an empty list or a wrong type; the
            // view then gets "" instead of a path.
            return Flowable.just("");
        }).subscribe(
                orl -> {
                    LztLogHelper.iTag("marsor", orl);
                    view.upImgAction(orl);
                }, e -> LztLogHelper.iTag(MainPresenter.class.getSimpleName(), "网络失败，异常信息：" + e.getMessage(), e));
        addSubscribe(apiChain);

    }
}
