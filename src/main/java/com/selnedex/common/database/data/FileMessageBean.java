/*
 * The "file" message content sent through XmsgSdk: msgId, msgType and msgData, the same shape the
 * receive side reads (ReceiveMessageBean and its MsgData), serialized with Gson.
 */
package com.selnedex.common.database.data;

public class FileMessageBean {
    public String msgId;
    public String msgType = "file";
    public MsgData msgData = new MsgData();

    public FileMessageBean(String msgId, String resId, long size, String name) {
        this.msgId = msgId;
        this.msgData.resId = resId;
        this.msgData.size = size;
        this.msgData.name = name;
    }

    public static class MsgData {
        public String msgType = "file";
        public String resId;
        public long size;
        public String name;
    }
}
