/*
 * Presenter contract for IPersonView that loads a person or chat info by uid, adds, remarks or
 * removes a friend, and invites a person.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

public interface IPersonPresenter extends IBasePresenter<IPersonView> {
	void getPerson(String uid);
    void getTlkinfor(String uid);

	void makeFriends(String uid);

	void remarkFriend(String userId, String remark);
	/**
	 * 移除好友关系
	 */
    void rmFriend(String userId);

	void invitePerson(String uid);
}
