/*
 * Declares the conversation-list presenter for IMsgView: loading the session list, removing a
 * session by chat id, and toggling a session's pinned flag by id and type.
 */
package com.os.soft.lztapp.logic.ipv.msg;

import com.os.soft.lztapp.core.presenter.RxPresenter;

abstract public class AbsMsgPresenter extends RxPresenter<IMsgView> {


    // 创建会话列表
    abstract public void loadTlkSessions(boolean isQuit);

    // 删除会话
    abstract public void removeTlkSession(String chatId);

    // 更改会话置顶属性
    abstract public void changeTlkSessionTop(String tid, String type, boolean isTop);
}
