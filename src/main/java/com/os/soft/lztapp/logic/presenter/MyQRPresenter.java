/*
 * Requests a QR code payload of the given type from the user-info service. It hands the person
 * uuid and expiry from that payload to IMyQRView to render the code, and registers the request
 * disposable with addSubscribe.
 */
package com.os.soft.lztapp.logic.presenter;

import com.os.soft.lztapp.api.DownApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.QRCodeBean;
import com.os.soft.lztapp.core.model.http.response.QRCodeApiBaseResponse;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.logic.ipv.IMyQRPresenter;
import com.os.soft.lztapp.logic.ipv.IMyQRView;
import com.os.soft.lztapp.util.LztLogHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

import org.reactivestreams.Publisher;

public class MyQRPresenter extends RxPresenter<IMyQRView> implements IMyQRPresenter {

    UseInfoApi userApi = HttpUtil.initService("https://10.203.203.1:9010",
            UseInfoApi.class);

    private final DownApi downApi = HttpUtil.initService("https://10.203.203.1:9090", DownApi.class, new boolean[]{
            true});

    @Override
    public void dealIcon(String url) {
    }

    @Override
    public void getQRCode(String qrType) {
        // With no view attached, no request is made at all.
        if (view == null)
            return;

        // The request body is a raw map whose only key is qrType.
        HashMap map = new HashMap();
        map.put("qrType", qrType);

        view.showLoading();

        // The flatMap unwraps the response data. A null data value makes Flowable.just throw
        // inside the mapper, which RxJava routes to the error consumer. On error only the loading
        // state is hidden and no message is shown.
        Disposable userInfoDisp = userApi.getQRCode(map)
                .flatMap((Function<QRCodeApiBaseResponse<QRCodeBean>,
                        Publisher<QRCodeBean>>) qrCodeBeanQRCodeApiBaseResponse -> Flowable.just(qrCodeBeanQRCodeApiBaseResponse.getData()))
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new Consumer<QRCodeBean>() {
                    @Override
                    public void accept(QRCodeBean qrCodeBean) throws Throwable {
                        LztLogHelper.iTag("MyQrCodeActivity", qrCodeBean.getPersonUuid());
                        view.hideLoading();
                        view.createQRCode(qrCodeBean.getPersonUuid(), qrCodeBean.getExpire());
                    }
                }, throwable -> view.hideLoading());

        addSubscribe(userInfoDisp);
    }
}
