/*
 * Presenter contract for IMyFriendView. It loads friend and member lists, creates groups, loads a
 * chat's members, and removes or invites users.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

public interface IMyFriendlyPresenter extends IBasePresenter<IMyFriendView> {
	/**
	 * 获取我的好友列表
	 */
	void myFriendsMember();

    void loadAllMember();

    /**
     * 获取我的集团列表
     */
    void myFriendsMemberList();

    /**
     * 创建群聊
     */
    void createGroup(List<String> members, boolean isCreateSelf);
    /**
     * Takes a whole TlkInfo rather than an id.
     */
    void getMemberList(TlkInfo tlkInfo);
    /**
     * 删除群组
     */
    void removeGroup(String groupid, List<String> userIds);
    /**
     * 邀请加入群组
     */
    void inviteGroup(String groupid, List<String> userId);
}
