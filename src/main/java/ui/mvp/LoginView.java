/*
 * Login-page callbacks: a raw HashMap after a code or account check, a success flag with a string
 * after login, and a phone action.
 */
package ui.mvp;

import com.os.soft.lztapp.core.view.IBaseView;

import java.util.HashMap;

/**
 * 登录页的视图接口
 */
public interface LoginView extends IBaseView {
    /**
     * 校验用户输入的账号
     */
    void onCodeAction(HashMap resultMap);

    /**
     * 登录结果回调
     *
     * @param isTrue
     * @param param
     */
    void onLoginRet(boolean isTrue, String param);

    void onPhoneAction();
}
