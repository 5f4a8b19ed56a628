/*
 * Shows one UserBean and signals a page switch through doChangePage, which takes no arguments.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

public interface IPersonSettingView extends IBaseView {
	void showPerson(UserBean user);

	/**
	 * 切换页面
	 */
	void doChangePage();
}
