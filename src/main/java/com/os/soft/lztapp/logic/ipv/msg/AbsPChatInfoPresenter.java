/*
 * Declares the one-to-one chat settings presenter for IPChatInfoView: clearing history, toggling
 * the pinned and do-not-disturb flags for a user and chat, and filing a report.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.core.presenter.RxPresenter;

public abstract class AbsPChatInfoPresenter extends RxPresenter<IPChatInfoView> {

    // 清除聊天记录
    abstract public void clearRecord(String chatId);

    // 修改置顶属性
    abstract public void youAreTopOnes(String userId, String chatId, boolean isTop);

    // 修改勿扰属性
    abstract public void youDoNotDisturbMe(String userId, String chatId, Boolean isDoNotDisturbMe);

    // 举报
    abstract public void report(String fromUserCode, String tlkId, String remark);

}
