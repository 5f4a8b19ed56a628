/*
 * Callback surface driven by AbsMainPresenter. It covers the badge and unread counts, dialogs,
 * contact and group refreshes, chat navigation, the alert sound, socket connection state, incoming
 * messages, meeting signalling, and workbench and menu data. The presenter calls these methods as
 * events arrive, so implementations must tolerate calls in any order after setup.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IMainView extends IBaseView {

    /**
     * Takes an int resource id, not a count.
     */
    void showBadge(int resId);

    /**
     * Both counts travel together: contacts first, then messages. Swapping the arguments shows
     * each count in the other's place.
     */
    void updateUnReadCount(int contactCount,int msgCount);

    /**
     * 显示对话框
     */
    void showDialog(String msg);

    /**
     * 更新联系人用户信息
     */
    void updateUser(UserBean user);

    /**
     * 更新联系人群组信息
     */
    void updateGroup(String groupId);

    /**
     * 跳到指定聊天页面
     */
    void goChat(TlkInfo tlkInfo);

    /**
     * 播放提示音
     */
    void playSound();

    /**
     * Carries no reason or user details; the view decides how to react.
     */
    void onKicked();

    /**
     * The first of three separate connection-state callbacks, alongside disconnect and reconnect.
     */
    void onSocketConnected();

    /**
     * socket断开
     */
    void onSocketDisconnected();

    /**
     * socket重连
     */
    void onSocketReconnected();

    /**
     * 收到新消息，更新界面
     */
    void onNewMsg(MessageEntity msg);

    /**
     * Takes no data, so it works only as a completion signal after the presenter's loading steps.
     */
    void onDataLoadFinish();

    /**
     * 其他人发起会议
     *
     * @param groupId 参会群id
     * @param type    参会类型
     * @param fromUid 发起人id
     */
    void onMeetingCallMe(List<String> memberIds, int type, int msgType, String groupId, String fromUid);
    /**
     * Shares onMeetingCallMe's parameter list and order: memberIds, type, msgType, groupId,
     * fromUid.
     */
    void onMeetingJoin(List<String> memberIds, int type, int msgType, String groupId, String fromUid);

    /**
     * 响应会议
     */
    void onMeetingReply(String uid, String meetingId, int reply);

    /**
     * 取消会议
     */
    void onMeetingCancel(String uid);

    /**
     * 结束会议
     */
    void onMeetingOff(String groupId);

    /**
     * Workbench data arrives as a raw String, not a parsed object.
     */
    void loadWorkBench(String data);

    /**
     * Takes no arguments; the presenter only triggers it.
     */
    void initNemo();
    /**
     * Like loadWorkBench, the menu data arrives as an unparsed String.
     */
    void updateMenu(String data);
}
