/*
 * Declares the group-chat settings presenter bound to IGChatInfoView. Most operations take the
 * TlkInfo of the conversation being managed, while the contact-list add and remove take a
 * GroupInfo and report takes user and chat codes plus a remark. Property changes come in two
 * variants, a general one and one for when the current user is in the group, and each takes a
 * key-value map of the fields to change.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.core.presenter.RxPresenter;

import java.util.Map;

public abstract class AbsGChatInfoPresenter extends RxPresenter<IGChatInfoView> {

    // 加载更多群数据
    abstract public void loadGroupData(TlkInfo tlkInfo);

    // 隐藏聊天
    abstract public void groupTlkDelete(TlkInfo tlkInfo);

    // 删除该组
    abstract public void unGroup(TlkInfo tlkInfo);

    // 退出
    abstract public void quitAndDelete(TlkInfo tlkInfo);

    // 修改置顶属性
    abstract public void changeTopProp(TlkInfo tlkInfo, boolean isTop);

    // 加入到通讯录
    abstract public void addGroupToContact(GroupInfo groupInfo);

    // 从通讯录删除
    abstract public void delGroupFromContact(GroupInfo groupInfo);

    // 修改属性
    abstract public void changeGroupInfo(TlkInfo tlkInfo, Map<String, Object> params);

    // 修改属性，我在组内
    abstract public void changeMyGroupInfo(TlkInfo tlkInfo, Map<String, Object> params);

    // 举报
    abstract public void report(String fromUserCode, String tlkId, String remark);
}
