/*
 * Two argument-less hooks that trigger avatar upload and logout handling.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.view.IBaseView;

public interface IPersonalSetView extends IBaseView {

	void uploadAvatar();

	/**
	 * 登出
	 */
	void onLogout();
}
