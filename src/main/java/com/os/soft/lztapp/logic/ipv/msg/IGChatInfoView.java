/*
 * Callbacks the group-chat settings presenter uses to update its screen: the member list, group
 * details, config info, the new pin state, and completion signals for a property change,
 * disbanding the group and leaving it.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.TlkConfig;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IGChatInfoView extends IBaseView {

    /**
     * 成员
     *
     * @param members
     */
    void onMembers(List<UserBean> members);

    /**
     * 群信息
     *
     * @param groupInfo
     */
    void onGroupInfo(GroupInfo groupInfo);

    /**
     * 群允许变更时
     */
    void onGroupPropChanged();

    /**
     * 置顶成功
     *
     * @param isTop
     */
    void onTopChanged(boolean isTop);

    /**
     * 配置信息
     *
     * @param tlkConfig
     */
    void onConfigInfo(TlkConfig tlkConfig);

    /**
     * 解散群成功
     */
    void onUnGroupOk();

    /**
     * 退出群成功
     */
    void onLeaveGroupOk();
}
