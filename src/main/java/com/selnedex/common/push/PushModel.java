/*
 * Builds the authentication request that is sent over the push websocket, and keeps a small map of
 * received pushes keyed by action string. getSendMessage fills a SendMessage with the given action
 * as Type, the given sequence number and a fixed Version of 1. It adds a Client block marked
 * "android" and "websocket" and a Security block built from the access token. One shared instance
 * is used across the process.
 */
package com.selnedex.common.push;

import com.selnedex.common.push.bean.MessagePush;
import com.selnedex.common.push.bean.SendMessage;

import java.util.HashMap;
import java.util.Map;

public class PushModel {
    /**
     * Keyed by action; putting a second message under the same key replaces the first.
     */
    private volatile Map<String, MessagePush> mMessageCache = new HashMap<>(3);

    private PushModel() {
    }

    private static volatile PushModel mInstance;

    /**
     * Double-checked locking; the volatile field ensures other threads never see a half-built
     * instance.
     */
    public static PushModel getInstance() {
        if (mInstance == null) {
            synchronized (PushModel.class) {
                if (mInstance == null) {
                    mInstance = new PushModel();
                }
            }
        }
        return mInstance;
    }

    public SendMessage getSendMessage(int action, int seq, String userId, String[] componentId, String accessToken) {
        SendMessage sendMessage = new SendMessage();
        sendMessage.Type = action;
        sendMessage.Seq = seq;
        sendMessage.Version = 1;

        SendMessage.Client client = new SendMessage.Client();
        client.agent = "android";
        client.user = userId;
        client.way = "websocket";
        client.componentSet = componentId;
        sendMessage.Client = client;

        SendMessage.Security security = new SendMessage.Security(accessToken);
        sendMessage.Security = security;
        return sendMessage;
    }


    public void putMessage(String action, MessagePush messagePush) {
        mMessageCache.put(action, messagePush);
    }
}
