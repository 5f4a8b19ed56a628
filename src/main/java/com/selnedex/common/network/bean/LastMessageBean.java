/*
 * The last message of a session with unread messages, as message/unread/get lists it.
 */
package com.selnedex.common.network.bean;

public class LastMessageBean {
    private String msgId;
    private String senderId;
    private String sessionId;
    private String msgType;
    private String time;
    private int sessionSeq;
    private MsgData msgData;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSessionSeq() {
        return sessionSeq;
    }

    public void setSessionSeq(int sessionSeq) {
        this.sessionSeq = sessionSeq;
    }

    public MsgData getMsgData() {
        return msgData;
    }

    public void setMsgData(MsgData msgData) {
        this.msgData = msgData;
    }

    /** The body of the message: text, call record or group rename. */
    public static class MsgData {
        private String content;
        private String callDuration;
        private String callType;
        private String caller;
        private String finishType;
        private String operator;
        private String newName;

        public String getContent() {
            return content;
        }

        public String getCallDuration() {
            return callDuration;
        }

        public String getCallType() {
            return callType;
        }

        public String getCaller() {
            return caller;
        }

        public String getFinishType() {
            return finishType;
        }

        public String getOperator() {
            return operator;
        }

        public String getNewName() {
            return newName;
        }
    }
}
