package com.os.soft.lztapp.bean;

import java.util.List;

/**
 * A call or meeting seen in the message stream: who started it (from), to whom (to, a user or a
 * group by type), its members, its kind (callType 0 = voice, 1 = video) and state (0 ringing,
 * 1 joined, 2 ended, 3 refused), plus this user's own id, name and mute settings.
 */
public class ChatMeetingBean {
    private String meetingId;
    private String from;
    private String to;
    private int type;
    private long ts;
    private int callType;
    private boolean muteAudio;
    private boolean muteVideo;
    private List<String> members;
    private int state;
    private String self;
    private String name;

    public String getMeetingId() { return meetingId; }
    public void setMeetingId(String meetingId) { this.meetingId = meetingId; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getTs() { return ts; }
    public void setTs(long ts) { this.ts = ts; }
    public int getCallType() { return callType; }
    public void setCallType(int callType) { this.callType = callType; }
    public boolean isMuteAudio() { return muteAudio; }
    public void setMuteAudio(boolean muteAudio) { this.muteAudio = muteAudio; }
    public boolean isMuteVideo() { return muteVideo; }
    public void setMuteVideo(boolean muteVideo) { this.muteVideo = muteVideo; }
    public List<String> getMembers() { return members; }
    public void setMembers(List<String> members) { this.members = members; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getSelf() { return self; }
    public void setSelf(String self) { this.self = self; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
