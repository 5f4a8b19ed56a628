/*
 * Declares the chat-search presenter contract for IChatSearchView: a text search, and forwarding
 * one message from a source chat to a target chat.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.presenter.RxPresenter;

abstract public class AbsChatSearchPresenter extends RxPresenter<IChatSearchView> {

    // 查询文本数据
    abstract public void search(String queryStr);

    // 转发消息
    abstract public void forwardMsg(int chatType, String sourceChatId, MsgInfo msg, String targetChatId);
}
