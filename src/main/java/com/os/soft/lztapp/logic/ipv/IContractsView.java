/*
 * Display targets for AbsContractsPresenter: a UserBean list for normal friends, an OrgTree list
 * for members, and a single OrgTree root.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IContractsView extends IBaseView {
    void showNormalFriendList(List<UserBean> normalList);

    void showMyMemberList(List<OrgTree> memberList);

    void showTree(OrgTree orgTree);
}
