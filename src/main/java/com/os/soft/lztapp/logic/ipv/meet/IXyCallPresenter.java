/*
 * Declares the call presenter contract paired with IXyCallView. start initialises; callers then
 * hang up, cancel or reply to a call by chat or message id plus a call type, and look up
 * participants by code.
 */
package com.os.soft.lztapp.logic.ipv.meet;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

public interface IXyCallPresenter extends IBasePresenter<IXyCallView> {
    /**
     * 初始化
     */
    void start();


    /**
     * 挂断通话
     */
    void meetingOff(String chatId, String msgId, int callType);

    /**
     * 会议人查询
     */
    void meetingPerson(List<String> allPersonCode);

    /**
     * 取消呼叫
     */
    void meetingCancel(String chatId, String msgId, int callType);

    /**
     * 接听、取消来电
     */
    void meetingReply(String userId, String msgId, int flag, int callType);
}
