/*
 * Presenter contract for IGroupSelectView that resolves user ids to members, fetches group
 * information by id, and creates a meeting.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

public interface IGroupSelectPresenter extends IBasePresenter<IGroupSelectView> {
	void getMemberList(List<String> userIds);

	/**
	 * 根据群聊id获取群信息
	 */
	void getGroupInfo(String tlkId);

	/**
	 * Takes the selected user ids, a uid and an int meeting type.
	 */
	void createMeeting(List<String> userIds, String uid, int type);
}
