/*
 * The "pic" message content sent through XmsgSdk: msgId, msgType and msgData, the same shape the
 * receive side reads (ReceiveMessageBean and its MsgData), serialized with Gson.
 */
package com.selnedex.common.database.data;

public class ImageMessageBean {
    public String msgId;
    public String msgType = "pic";
    public MsgData msgData = new MsgData();

    public ImageMessageBean(String msgId, String resId, String thumbnail, String name) {
        this.msgId = msgId;
        this.msgData.resId = resId;
        this.msgData.thumbnail = thumbnail;
        this.msgData.name = name;
    }

    public static class MsgData {
        public String msgType = "pic";
        public String resId;
        public String thumbnail;
        public String name;
    }
}
