/*
 * The "audio" message content sent through XmsgSdk: msgId, msgType and msgData, the same shape the
 * receive side reads (ReceiveMessageBean and its MsgData), serialized with Gson.
 */
package com.selnedex.common.database.data;

public class AudioMessageBean {
    public String msgId;
    public String msgType = "audio";
    public MsgData msgData = new MsgData();

    public AudioMessageBean(String msgId, String resId, int duration, String name) {
        this.msgId = msgId;
        this.msgData.resId = resId;
        this.msgData.duration = duration;
        this.msgData.name = name;
    }

    public static class MsgData {
        public String msgType = "audio";
        public String resId;
        public int duration;
        public String name;
    }
}
