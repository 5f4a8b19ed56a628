/*
 * The "gps" message content sent through XmsgSdk: msgId, msgType and msgData, the same shape the
 * receive side reads (ReceiveMessageBean and its MsgData), serialized with Gson.
 */
package com.selnedex.common.database.data;

public class GpsMessageBean {
    public String msgId;
    public String msgType = "gps";
    public MsgData msgData = new MsgData();

    public GpsMessageBean(String msgId, String content, String thumbnail, String longitude, String latitude) {
        this.msgId = msgId;
        this.msgData.content = content;
        this.msgData.thumbnail = thumbnail;
        this.msgData.longitude = longitude;
        this.msgData.latitude = latitude;
    }

    public static class MsgData {
        public String msgType = "gps";
        public String content;
        public String thumbnail;
        public String longitude;
        public String latitude;
    }
}
