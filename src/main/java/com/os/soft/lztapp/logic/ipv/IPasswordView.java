/*
 * Reports the password change result as a raw HashMap.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.view.IBaseView;

import java.util.HashMap;

public interface IPasswordView extends IBaseView {
	void onPasswdAction(HashMap data);
}
