package com.os.soft.lztapp.bean;

/**
 * One row of the meeting-cache lists: a meeting from the server (alive), from the local cache (cached), or both.
 */
public class MeetingListBean {
    private String id;
    private String meetingName;
    private String meetingAddress;
    private String meetingTime;
    private String meetingEndTime;
    private String participateLeader;
    private String meetingType;
    private long releaseVersion;
    private long cacheTs;
    private boolean cached;
    private boolean alive;
    private boolean needUpdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public String getParticipateLeader() {
        return participateLeader;
    }

    public void setParticipateLeader(String participateLeader) {
        this.participateLeader = participateLeader;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public long getReleaseVersion() {
        return releaseVersion;
    }

    public void setReleaseVersion(long releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public long getCacheTs() {
        return cacheTs;
    }

    public void setCacheTs(long cacheTs) {
        this.cacheTs = cacheTs;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
