/*
 * Carries one meeting's header data (name, address, start and end times, type, leader, issue count
 * and release version) together with its list of MeetingInfoModel entries. Accessors store and
 * return values as given. Times are kept as strings and are not parsed here.
 */
package com.os.soft.lztapp.bean;

import java.util.List;

public class MeetingModel {

    /**
     * Set on its own through setIssCount, so nothing here keeps it equal to the size of data.
     */
    private int issCount;
    private String meetingName;
    private String meetingAddress;
    private String participateLeader;
    private String meetingEndTime;
    /**
     * Stored as a raw long; no comparison or increment happens in this class.
     */
    private long releaseVersion;
    private String meetingType;
    private String meetingTime;
    private String mid;
    /**
     * Null until setData runs; getData hands back the same list reference that was stored, so
     * changes made through either side are shared.
     */
    private List<MeetingInfoModel> data;

    public List<MeetingInfoModel> getData() {
        return data;
    }

    public int getIssCount() {
        return issCount;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public String getMeetingEndTime() {
        return meetingEndTime;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getMid() {
        return mid;
    }

    public String getParticipateLeader() {
        return participateLeader;
    }

    public long getReleaseVersion() {
        return releaseVersion;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setData(List<MeetingInfoModel> data) {
        this.data = data;
    }

    public void setIssCount(int issCount) {
        this.issCount = issCount;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setParticipateLeader(String participateLeader) {
        this.participateLeader = participateLeader;
    }

    public void setReleaseVersion(long releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

}
