/*
 * Shows meeting members and relays another party's int reply code and the end of the meeting to
 * the screen.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMeetingView extends IBaseView {
	void showPerson(List<UserBean> user);

	/**
	 * 响应会议
	 */
	void meetingReply(int reply);

	/**
	 * 结束会议
	 */
	void meetingOff();
}
