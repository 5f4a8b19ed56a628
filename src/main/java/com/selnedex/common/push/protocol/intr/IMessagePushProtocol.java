/*
 * Contract for a push-service link: start or stop the connection, set and read an integer status,
 * check whether the WebSocket is up, and send text or binary messages.
 */
package com.selnedex.common.push.protocol.intr;

import okio.ByteString;

/**
 * PushService的推送协议接口 IMessagePushProtocol for Push Service
 *
 */
public interface IMessagePushProtocol {

    /**
     * 开始连接推送服务
     */
    void startConnect();

    /**
     * 关闭连接推送服务
     */
    void stopConnect();

    /**
     * 设置连接的状态
     */
    void setCurrentStatus(int mCurrentStatus);

    /**
     * 获取连接的状态
     */
    int getCurrentStatus();

    /**
     * 是否已经连上 ws 服务
     */
    boolean isWsConnected();

    boolean sendMessage(String message);

    boolean sendMessage(ByteString message);


}
