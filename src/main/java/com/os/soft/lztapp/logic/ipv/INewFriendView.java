/*
 * Shows the request list as OrgTree items and reports each answer as a user id with an int state.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface INewFriendView extends IBaseView {
	void showMyNewFriendList(List<OrgTree> newFriendList);

    void answerShow(String userId, int state);
}
