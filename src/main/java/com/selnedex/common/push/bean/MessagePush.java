/*
 * Data holder for one push event, filled by Gson from the Message field of ReceiveMessage.
 * PushService uses eventId to drop duplicates and eventType to choose a case, and it reads the
 * details from ext.
 */
package com.selnedex.common.push.bean;

import com.selnedex.common.database.table.User;

import java.util.List;

public class MessagePush {


    public String eventId;
    public String[] clients;
    public int eventType;
    public int eventLvl;
    public String happenTime;
    public String stopTime;
    public String eventName;
    public int status;
    /**
     * A null ext makes PushService drop the whole message. Its fields mean different things per
     * event type: addtionDesc becomes the new chairman in one case and the terminal to delete in
     * another.
     */
    public Ext ext;

    public static class Ext {
        public List<User> userList;
        public String addtionDesc;
        public String conferenceId;
        public String componentId;
        public String status;
        public String taskId;
        public String taskName;
        public String operate;
        public List<MsgReadBean> data;
        public String msgId;
        public String terminalId;
        public String ssoId;


        public String connectedStatus;
        public boolean audioInputDisabled;
        public boolean videoInputDisabled;
        public boolean speakEnabled;
        public boolean muteEnabled;

        public String eventTitle;
        public String description;
        public String eventDetail;

    }

    public static class MsgReadBean {
        public String resId;
        public String sessionId;
        public String msgId;


    }
}
