/*
 * Receives member lists and group info, opens the meeting screen with the meeting id returned by
 * creation, and closes itself via finishView.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IGroupSelectView extends IBaseView {
	void showMemberList(List<UserBean> users);

	void showGroup(GroupInfo tlkInfo);

	void gotoMeetingAvtivity(String meetingId);
	void finishView();
}
