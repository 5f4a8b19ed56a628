/*
 * Receives a person's details and per-action results: a chat uid, deletion, an invite state, and a
 * remark code.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

public interface IPersonView extends IBaseView {

	void showPerson(UserBean user);

	void doTlkAtion(String uid);

	void doDelAction();

	void doInvitedAction(Integer state);

	/**
	 * 备注成功
	 */
	void doMarkAction(String code);
}
