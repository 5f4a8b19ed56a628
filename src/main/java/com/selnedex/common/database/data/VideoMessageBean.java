/*
 * The "video" message content sent through XmsgSdk: msgId, msgType and msgData, the same shape the
 * receive side reads (ReceiveMessageBean and its MsgData), serialized with Gson.
 */
package com.selnedex.common.database.data;

public class VideoMessageBean {
    public String msgId;
    public String msgType = "video";
    public MsgData msgData = new MsgData();

    public VideoMessageBean(String msgId, String resId, int duration, String thumbnail, String name) {
        this.msgId = msgId;
        this.msgData.resId = resId;
        this.msgData.duration = duration;
        this.msgData.thumbnail = thumbnail;
        this.msgData.name = name;
    }

    public static class MsgData {
        public String msgType = "video";
        public String resId;
        public int duration;
        public String thumbnail;
        public String name;
    }
}
