/*
 * Changes a password from old, new and repeated values, or resets it with a code.
 */
package ui.mvp;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface PasswordPresenter extends IBasePresenter<PasswordView> {
    void changePassword(String oldpw, String newPw, String rePw);
    void resetPassword(String newPw, String rePw, String code);
}
