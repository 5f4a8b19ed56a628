package com.os.soft.lztapp.core.chat;

import com.os.soft.lztapp.bean.MessageEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息分发：收到的消息、撤回与发送中的消息交给当前注册的监听（聊天页面的 Presenter）
 */
public class ChatManager {
    private static volatile ChatManager instance;

    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<OnReceiveRollBackMessageListener> rollBackListeners = new CopyOnWriteArrayList<>();
    private volatile SendMessageListener sendMessageListener;

    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    public void addOnReceiveRollBackMessageListener(OnReceiveRollBackMessageListener listener) {
        if (listener != null && !rollBackListeners.contains(listener)) {
            rollBackListeners.add(listener);
        }
    }

    public void removeOnReceiveRollBackMessageListener(OnReceiveRollBackMessageListener listener) {
        rollBackListeners.remove(listener);
    }

    public void setSendMessageListener(SendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void onReceiveMessage(List<MessageEntity> messages, boolean broad) {
        for (OnReceiveMessageListener listener : receiveListeners) {
            listener.onReceiveMessage(messages, broad);
        }
    }

    public void onReceiveRollBackMessage(MessageEntity message) {
        for (OnReceiveRollBackMessageListener listener : rollBackListeners) {
            listener.onReceiveRollBackMessage(message);
        }
    }

    public void sendingMessage(MessageEntity message) {
        SendMessageListener listener = sendMessageListener;
        if (listener != null) {
            listener.onSending(message);
        }
    }
}
