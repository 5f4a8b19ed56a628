package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.TextMessageBean;
import com.os.soft.lztapp.core.presenter.RxPresenter;

import java.util.List;

/**
 * Base presenter for one chat screen; its results go back through IChatView. Send methods take the
 * chat type apart from the chat id, so the same id form serves person and group chats. Text uses
 * msgType instead. loadMore pages from lid, the first message of the current page, asking for size
 * more. sendOtherMessage takes an already built JSON string, so the caller owns its format.
 */
abstract public class AbsChatPresenter extends RxPresenter<IChatView> {


    /**
     * 获取聊天信息
     *
     * @param chatId            chatId
     * @param lastReadMessageId 最后一条消息id
     */
    abstract public void loadChatMessages(String chatId, String lastReadMessageId);

    /**
     * 加载更多
     *
     * @param lid 每页的第一个
     */
    abstract public void loadMore(String lid, long size);

    /**
     * 构建本地消息并发送
     */
    abstract public void sendTxtMsg(int msgType, String chatId, TextMessageBean message);

    /**
     * 删除已发送的消息
     */
    public abstract void delMsg(String msgId);

    /**
     * 重新发送已发送的消息
     */
    public abstract void reSendMsg(MsgInfo msgInfo);

    /**
     * 发送音频
     *
     * @param chatId
     * @param surPath
     */
    public abstract void sendSoundMsg(int chatType, String chatId, String surPath, int duration);

    /**
     * 发送文件
     *
     * @param oid     会话id
     * @param sur     源文件
     * @param msgType 发送类型
     */
    public abstract void sendFileMsg(int msgType, String oid, String sur);

    /**
     * 已读消息回执
     *
     * @param chatid chatid
     * @param lid    最后一条消息id
     */
    public abstract void sendReadReceipt(int chatType, String chatid, String lid);

    /**
     * 根据msgId获取消息内容
     *
     * @param msgId 消息id
     */
    public abstract void getPerson(String msgId);

    /**
     * 获取群组详情
     *
     * @param groupId
     */
    public abstract void getGroupInfo(String groupId);

    /**
     * 强制更新群组信息
     *
     * @param groupId
     */
    public abstract void forceUpdateGroupInfo(String groupId);

    /**
     * 消息撤回
     *
     * @param msgId
     * @param chatId
     */
    public abstract void rollBackMsg(int chatType, String chatId, String msgId);

    /**
     * 发送图片
     *
     * @param chatId
     * @param surPath
     */
    public abstract void sendImgMsg(int chatType, String chatId, String surPath);

    /**
     * 代办跳转页面
     */
    public abstract void checkToDoTaskState(String taskId, String cId);

    /**
     * 清除通知
     *
     * @param chatId
     */
    public abstract void clearNotification(String chatId);

    /**
     * 视频信号回执
     *
     * @param msgId
     */
    public abstract void onVideoMeetingReceipt(String msgId);


    /**
     * 发起呼叫
     *
     * @param participants 与会人员
     * @param mediaType    媒体类型
     * @param callType     呼叫类型
     * @param operateId    操作ID
     */
    public abstract void meetingCall(List<String> participants, int mediaType, String callType, int operateId);

    /**
     * 一次调用获取两种tlk的数据
     *
     * @param chatId
     */
    public abstract void updateChatInfo(String chatId);

    /**
     * 发送除文本、图片、文件、录音等之外的消息
     * @param chatType
     * @param chatId
     * @param messageJsonStr
     */
    public abstract void sendOtherMessage(final int chatType, String chatId, String messageJsonStr);
}
