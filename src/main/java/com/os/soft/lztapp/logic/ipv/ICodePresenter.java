/*
 * Presenter contract for ICodeView that covers login with phone, code and password, sending codes
 * for three separate purposes, and changing a phone number.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface ICodePresenter extends IBasePresenter<ICodeView> {
	/**
	 * Takes both a verification code and a password, so callers supply whichever the login path
	 * uses.
	 */
	void doLogin(String phone, String code, String password);

	void sendCode(String phone, String code);

	void sendRootCode(String phone, String code);
	/**
	 * 发送验证码（修改手机号）
	 */
	void sendUpdateCode(String phone, String code);

    void updatePhone(String oldPhone, String newPhone, String code);
}
