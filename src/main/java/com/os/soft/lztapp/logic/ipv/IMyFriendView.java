/*
 * Receives OrgTree lists for friends, own members and all organisation members, plain string ids
 * of non-members, and the id and name of a created group.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMyFriendView extends IBaseView {
	void showFriendList(List<OrgTree> list);

    void finishCreate(String groupId, String groupname);
    void showMyMemberList(List<OrgTree> list);
    void showAllOrgMember(List<OrgTree> list);
    void showNonMemberList(List<String> list);
}
