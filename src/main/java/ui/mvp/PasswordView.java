/*
 * Single callback after a password action completes.
 */
package ui.mvp;

import com.os.soft.lztapp.core.view.IBaseView;

public interface  PasswordView extends IBaseView{
    /**
     * 修改密码
     */
    void onPasswdAction();

}
