/*
 * Requests a phone verification code. sendVerifyCode builds a JSON body, posts it through AuthApi,
 * applies RxUtil's flowable and auth-result transformers, and passes the resulting map to the
 * view.
 */
package app.presenter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.AuthApi;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import java.util.HashMap;

import ui.mvp.VerifyCodeView;

public class VerifyCodePresenter extends RxPresenter<VerifyCodeView> implements ui.mvp.VerifyCodePresenter {


    public final AuthApi authApi;

    public VerifyCodePresenter() {
        this.authApi = HttpUtil.initService("https://10.203.203.1:9009", AuthApi.class,false);
    }

    @Override
    public void sendVerifyCode(String account, String type) {
        JsonObject params = new JsonObject();
        params.addProperty("username", account);
        // The type argument is what gets sent as phoneNumber.
        params.addProperty("phoneNumber", type);
        params.addProperty("isReal", true);
        addSubscribe(authApi.sendVerityPhoneCode(params)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribeWith(new CommonSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap data) {
                        view.onCodeAction(data);
                    }
                }));
    }

}
