/*
 * Callbacks the chat presenter uses to push data to the chat screen: the initial and paged message
 * lists, incoming and recalled messages, send progress, group or person avatar data, notification
 * clearing, to-do navigation and meeting launch.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface IChatView extends IBaseView {

    void onChatMsgLoad(List<MsgInfo> msgs);

    /**
     * Delivers a further page of messages, separate from the first load that arrives through
     * onChatMsgLoad above.
     */
    void loadMore(List<MsgInfo> msgs);

    // 接受到消息
    void receiveMessage(List<MsgInfo> msgInfos);

    //接受到撤回消息
    void receiveRollBackMsg(String msgId);

    //正在发送消息
    void sendingMessage(String msgId);

    //文字消息发送后刷新显示
    void onTxtMsgSent(boolean isSuc);

    //展示群头像
    void showGroup(GroupInfo vo);

    //展示人头像
    void showPerson(UserBean vo);

    //消息撤回完成
    void rollBackMsgFinish(String tlk, boolean isSuc);

    /**
     * 清除通知
     */
    void clearNotification(int readCount);

    /**
     * 进入代办
     *
     * @param taskCode 代办id
     */
    void goToDoTask(String taskCode);

    void gotoMeetingAvtivity(List<UserBean> userBeans, int mediaType, int direction, String meetingId, String cId);
}
