package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

/**
 * 登录、注册、验证码的业务逻辑接口
 */
public interface LoginPresenter extends IBasePresenter<LoginView> {
    /**
     * Every account action here takes a company code, except register.
     */
    void login(String account, String password, String companyCode);

    void sendSmsCode(String account, String selectCompanyCode);

    void register(String income, String password, String code);

    void sendResetCode(String account, String companyCode);

    void checkAccount(String account, String companyCode);

    void verifyCode(String regCode, String companyCode);
}
