package com.os.soft.lztapp.core.chat;

import com.os.soft.lztapp.bean.MessageEntity;

/**
 * 消息开始发送（已生成本地消息，等待服务器回执）的监听
 */
public interface SendMessageListener {
    void onSending(MessageEntity messageEntity);
}
