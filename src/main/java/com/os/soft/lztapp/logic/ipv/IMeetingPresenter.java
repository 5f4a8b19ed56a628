/*
 * Presenter contract for IMeetingView. It sends a meeting reply code, loads member details for
 * user ids, and ends a meeting identified by a group id and an int type.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.core.presenter.IBasePresenter;

import java.util.List;

public interface IMeetingPresenter extends IBasePresenter<IMeetingView> {
    /**
     * 响应会议
     */
    void meetingReply(String groupId, String uid, int mtReply, int type);
    /**
     * 返回会议成员信息
     */
    void meetingPerson(List<String> userIds);
    /**
     * 结束会议
     */
    void meetingOff(String sUid, String groupId, int type);
}
