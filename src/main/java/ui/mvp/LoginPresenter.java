/*
 * Login-screen operations whose results go to LoginView: account login with a company code,
 * registration, SMS and reset codes, account and code checks, phone binding and password-change
 * codes.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

/**
 * 登录、注册、验证码的业务逻辑接口
 */
public interface LoginPresenter extends IBasePresenter<LoginView> {
    void login(String account, String password, String companyCode);

    void sendSmsCode(String account, String selectCompanyCode);

    void register(String income, String password, String code);

    void sendResetCode(String account, String companyCode);

    void checkAccount(String account, String companyCode);

    void verifyCode(String regCode, String companyCode);

    /**
     * Root login takes two steps: request a code with the credentials, then verify with the same
     * credentials plus that code.
     */
    void sendRootVerifyCode(String userName, String password);

    void verifyRootLogin(String userName, String password, String verifyCode);

    void sendBindPhoneCode(String userName, String phone);

    void bindPhone(String userName, String phone, String verifyCode);

    void sendChangePswCode(String userName, String phone);

    void sendUpdatePswCode(String userName, String phone);
}
