/*
 * A session with unread messages: how many (num) and the last one.
 */
package com.selnedex.common.network.bean;

public class OfflineMessageBean {
    private String sessionId;
    private int num;
    private LastMessageBean lastMessage;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public LastMessageBean getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(LastMessageBean lastMessage) {
        this.lastMessage = lastMessage;
    }
}
