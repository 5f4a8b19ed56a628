/*
 * Sends password changes and resets to the auth service, RSA-encrypting the new password with a
 * fixed public key before building a JSON body. changePassword posts through the VPN manager and
 * turns the raw response into a map that handlePasswordResponse checks. resetPassword goes through
 * passwordApi and reacts to the emitted result. Both report outcomes to the attached view, either
 * through onPasswdAction or through an error message.
 */
package app.presenter;

import android.text.TextUtils;

import app.util2.ResultCallback2;
import app.util2.RsaEncryptor;
import app.util2.VpnManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.os.soft.lztapp.api.AuthApi;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.CommonSubscriber;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import ui.mvp.PasswordPresenter;
import ui.mvp.PasswordView;

public class ResetPasswordPresenter extends RxPresenter<PasswordView> implements PasswordPresenter {

    public final AuthApi authApi = HttpUtil.initService("https://10.203.203.1:9009", AuthApi.class, false);
    public final AuthApi passwordApi = HttpUtil.initService("https://10.203.203.1:9009", AuthApi.class, false);

    @Override
    public void changePassword(String username, String verifyCode, String newPwd) {
        JsonObject object = new JsonObject();
        object.addProperty("username", username);
        object.addProperty("verifyCode", verifyCode);

        String newpwdrsa = null;
        try {
            newpwdrsa = RsaEncryptor.encryptWithPublicKey(newPwd, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi/rEkYgLIatC2PxmRAJLfXmOPOpZtQ6V2wkVrkUZlqUCmaTJuOvESzSi8+q5ERdw6P32EVNLhihLB5qmoD2VSORuk8tUGCSnJ7EHqF/9gsnEe19k6oLR6LqadwCciAX0smnkRNA34qwU5q3WAG0JPtG8FjIx4NCLsNCDH8ukefQIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }

        object.addProperty("newPassword", newpwdrsa);
        // The same ciphertext fills both fields, since the caller supplies only one password.
        object.addProperty("validPassword", newpwdrsa);


        VpnManager.getInstance().sendHttpsRequest("https://203.0.113.10", username, "czmm", object.toString(),
            new ResultCallback2() {

                @Override
                public void onFailed(long errorCode, String errorMsg) {
                    // A failure with no message text falls back to the generic network-error
                    // message.
                    if (!TextUtils.isEmpty(errorMsg))
                        view.showErrorMsgOnUIThread(errorMsg);
                    else
                        view.showErrorMsgOnUIThread("网络异常，请稍后重试");

                }

                @Override
                public void onSuccess(String responseData) {
                    try {
                        // Gson maps the body into a raw HashMap; malformed JSON throws here and is
                        // reported with the generic message.
                        HashMap hashMap = new Gson().fromJson(responseData, HashMap.class);
                        handlePasswordResponse(hashMap);
                    } catch (Exception e) {
                        view.showErrorMsgOnUIThread("网络异常，请稍后重试");
                    }
                }
            });

        }


    @Override
    public void resetPassword(String username, String verifyCode, String newPwd) {
        JsonObject object = new JsonObject();
        object.addProperty("username", username);
        object.addProperty("verifyCode", verifyCode);

        String newpwdrsa = null;
        try {
            newpwdrsa = RsaEncryptor.encryptWithPublicKey(newPwd, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi/rEkYgLIatC2PxmRAJLfXmOPOpZtQ6V2wkVrkUZlqUCmaTJuOvESzSi8+q5ERdw6P32EVNLhihLB5qmoD2VSORuk8tUGCSnJ7EHqF/9gsnEe19k6oLR6LqadwCciAX0smnkRNA34qwU5q3WAG0JPtG8FjIx4NCLsNCDH8ukefQIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }

        object.addProperty("newPassword", newpwdrsa);
        object.addProperty("validPassword", newpwdrsa);
        // Only an item reaching onNext counts as success; error handling is left to
        // CommonSubscriber.
        addSubscribe(passwordApi.updatePassword(object)
                .compose(RxUtil.rxFlowableHelper())
                .compose(RxUtil.handleAuthApiResult())
                .subscribeWith(new CommonSubscriber<HashMap>(view) {
                    @Override
                    public void onNext(HashMap object) {
                        (view).onPasswdAction();
                    }
                }));
    }

    public final void handlePasswordResponse(HashMap hashMap) {
        // Routed through a Flowable so the checks run on whatever schedulers rxFlowableHelper
        // applies, and any exception in the success lambda reaches the error consumer.
        addSubscribe(Flowable.just(hashMap)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(json -> {
                    // A missing, null or literal "null" code counts as success; e.g. {} calls
                    // onPasswdAction, while {"code":"500","msg":"bad"} shows "bad".
                    String code = "200";
                    if(json.containsKey("code")){
                        // Gson yields numbers as Double, so a numeric code fails this cast and
                        // ends in the error consumer.
                        code = (String)json.get("code");
                        if("null".equals(code) || code==null)code="200";
                    }if("200".equals(code)){
                        view.onPasswdAction();
                    }else{
                        // Without a msg entry, a non-200 code shows the generic message.
                        if (json.containsKey("msg")) {
                            String msg = (String) json.get("msg");
                            view.showErrorMsgOnUIThread(msg);
                        } else {
                            view.showErrorMsgOnUIThread("网络异常，请稍后重试");
                        }
                    }
                }, t -> {
                    handleError(t);
                    view.showErrorMsgOnUIThread("网络异常，请稍后重试");
                }));
    }

    /**
     * This does nothing; handlePasswordResponse also shows the generic message for such errors.
     */
    public static void handleError(Throwable t) throws Throwable {
    }

}
