/*
 * Callbacks that report login and check outcomes as a success flag with an error message, and
 * phone and code results as raw HashMaps.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.view.IBaseView;

import java.util.HashMap;

public interface ICodeView extends IBaseView {

	void onLoginRet(boolean isSuccess, String errMsg);

	void onPhoneAction(HashMap data);

	void onCodeAction(HashMap data);

	void onCheckRet(boolean isSuccess, String errMsg);
}
