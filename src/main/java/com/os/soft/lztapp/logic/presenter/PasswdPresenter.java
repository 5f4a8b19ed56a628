/*
 * Submits a password change. It builds a JSON body with the user name, the verification code and
 * the new password encrypted with an embedded RSA public key. It posts the body through the auth
 * service and forwards the response map to the view. The call passes through rxFlowableHelper and
 * then handleAuthApiResult, and the disposable is registered through addSubscribe.
 */
package com.os.soft.lztapp.logic.presenter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.AuthApi;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.core.view.IBaseView;
import com.os.soft.lztapp.logic.ipv.IPasswordPresenter;
import com.os.soft.lztapp.logic.ipv.IPasswordView;
import com.os.soft.lztapp.util.RSAEncrypt;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

public class PasswdPresenter extends RxPresenter<IPasswordView> implements IPasswordPresenter {
    private final AuthApi authApi = HttpUtil.initService("https://10.203.203.1:9009", AuthApi.class,
            new boolean[]{false});
    /**
     * updatePasswd sends its request through this proxy.
     */
    private final AuthApi whiteApi = HttpUtil.initService("https://10.203.203.1:9009", AuthApi.class,
            new boolean[]{false});

    @Override
    public void updatePasswd(String userName, String code, String passwd) {
        JsonObject passwdDto = new JsonObject();
        passwdDto.addProperty("username", userName);
        passwdDto.addProperty("verifyCode", code);
        String newAes = null;
        // An encryption exception is only printed; execution goes on with newAes still null.
        try {
            newAes = RSAEncrypt.encryptByPublicKey(
                    passwd,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi/rEkYgLIatC2PxmRAJLfXmOPOpZtQ6V2wkVrkUZlqUCmaTJuOvESzSi8+q5ERdw6P32EVNLhihLB5qmoD2VSORuk8tUGCSnJ7EHqF/9gsnEe19k6oLR6LqadwCciAX0smnkRNA34qwU5q3WAG0JPtG8FjIx4NCLsNCDH8ukefQIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same ciphertext fills both newPassword and validPassword, so the two fields always
        // match in the request.
        passwdDto.addProperty("newPassword", newAes);
        passwdDto.addProperty("validPassword", newAes);

        // A local class, so that onNext can reach the enclosing presenter's view through
        // PasswdPresenter.this; it is typed on a raw HashMap because handleAuthApiResult emits
        // that.
        class PasswdSubscriber extends CommonSubscriber<HashMap> {

            PasswdSubscriber(IBaseView view) {
                super(view);
            }

            @Override
            public void onNext(HashMap hashMap) {
                PasswdPresenter.this.view.onPasswdAction(hashMap);
            }
        }

        // handleAuthApiResult is applied after the threading helper, so the subscriber only ever
        // sees its output.
        Disposable apiChain = whiteApi.updatePassword(passwdDto)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribeWith(new PasswdSubscriber(view));

        addSubscribe(apiChain);
    }
}
