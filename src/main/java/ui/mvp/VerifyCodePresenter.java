/*
 * Requests a verification code for a phone; results go to VerifyCodeView.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

/**
 * 验证码相关的逻辑处理
 */
public interface VerifyCodePresenter extends IBasePresenter<VerifyCodeView> {
    void sendVerifyCode(String phone, String code);

}
