/*
 * Abstract presenter bound to IMainView through RxPresenter. It declares the main screen's
 * operations, such as syncMessages, waitForNewMsg, checkVersion and loadAllFriends, for subclasses
 * to implement. It gives a body only to rollBackMsg, which issues its request directly rather than
 * leaving it to a subclass.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.core.presenter.RxPresenter;
import com.os.soft.lztapp.core.util.RxUtil;

/**
 * Presenter抽象基类
 */
public abstract class AbsMainPresenter extends RxPresenter<IMainView> {



    public abstract void doBanderNum();

    public abstract void initChatUtil();

    public abstract void syncMessages();

    public abstract void watchToDoCount();

    public abstract void dealAllData();

    public abstract void waitForNewMsg();
    public abstract void jiguangRegister(String registerId);
    public abstract void updateChatInfo(String tlkId);
    public abstract void destroy();
    public abstract void getWorkbench();
    public abstract void checkVersion();
    public abstract void loadAllFriends();
    /**
     * 播放提示音
     */
    public abstract void doPlaySound(MessageEntity msg);

    /**
     * Builds the request from the chat type, chat id and message id, applies the shared
     * RxUtil.rxFlowableHelper transformer, and subscribes with no handlers. Nothing reports the
     * outcome to the view.
     */
    public void rollBackMsg(int chatType, String chatId, String messageId){
        // Passing the subscription to addSubscribe lets RxPresenter keep track of it along with
        // the presenter's other subscriptions.
        addSubscribe(ApiProxy.rollBackMsg(chatType, chatId, messageId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe());
    }

    public abstract void goChatByMsgId(String msgId);

}
