/*
 * The "txt" message content sent through XmsgSdk: msgId, msgType and msgData, the same shape the
 * receive side reads (ReceiveMessageBean and its MsgData), serialized with Gson.
 */
package com.selnedex.common.database.data;

public class TextMessageBean {
    public String msgId;
    public String msgType = "txt";
    public MsgData msgData = new MsgData();

    public TextMessageBean(String msgId, String content) {
        this.msgId = msgId;
        this.msgData.content = content;
    }

    public static class MsgData {
        public String msgType = "txt";
        public String content;
    }
}
