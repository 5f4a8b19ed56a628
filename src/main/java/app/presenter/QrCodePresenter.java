/*
 * Requests a QR code of a given type from the user info API and passes the returned person uuid
 * and expiry to the view, which draws the code. A loading indicator is shown during the request,
 * and an error only hides it.
 */
package app.presenter;

import app.util2.LogHelper;

import com.os.soft.lztapp.api.DownApi;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.QRCodeBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import ui.mvp.QrCodeView;

public class QrCodePresenter extends RxPresenter<QrCodeView> {
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    public final DownApi downApi = HttpUtil.initService("https://10.203.203.1:9090", DownApi.class, true);

    public QrCodePresenter() {
    }

    /**
     * Does nothing when no view is attached; the request is registered through addSubscribe.
     */
    public void requestQrCode(String qrType) {
        if (this.view != null) {
            HashMap<String, String> map = new HashMap();
            map.put("qrType", qrType);
            ((QrCodeView) this.view).showLoading();
            // The response's data payload is cast to QRCodeBean before it reaches the subscriber.
            this.addSubscribe(this.useInfoApi.getQRCode(map).flatMap((r) -> {
                return Flowable.just((QRCodeBean) r.getData());
            }).compose(RxUtil.rxFlowableHelper()).subscribe((t) -> {
                LogHelper.logVerbose("MyQrCodeActivity", t.getPersonUuid());
                ((QrCodeView) this.view).hideLoading();
                ((QrCodeView) this.view).createQRCode(t.getPersonUuid(), t.getExpire());
            }, this::onQrError));
        }
    }

    /**
     * Hides the loading indicator and shows no message.
     */
    private void onQrError(Object err) throws Throwable {
        ((QrCodeView) this.view).hideLoading();
    }

}
