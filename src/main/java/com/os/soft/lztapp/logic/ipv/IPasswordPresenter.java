/*
 * Single presenter call that changes the password using the old password, the new one and a code.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface IPasswordPresenter extends IBasePresenter<IPasswordView> {
	void updatePasswd(String oldPasswd, String newPasswd, String code);
}
