package com.os.soft.lztapp.core.chat;

import com.os.soft.lztapp.bean.MessageEntity;

import java.util.List;

/**
 * 收到（或本地新生成）消息的监听；broad 为 true 时表示这批消息来自同步，后面可能还有
 */
public interface OnReceiveMessageListener {
    void onReceiveMessage(List<MessageEntity> messages, boolean broad);
}
