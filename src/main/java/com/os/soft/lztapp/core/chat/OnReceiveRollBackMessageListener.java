package com.os.soft.lztapp.core.chat;

import com.os.soft.lztapp.bean.MessageEntity;

/**
 * 撤回消息（5004）的监听
 */
public interface OnReceiveRollBackMessageListener {
    void onReceiveRollBackMessage(MessageEntity message);
}
