package com.os.soft.lztapp.bean;

/**
 * A meeting room made by UseInfoApi.createMeeting; its number is what the call messages carry as meetingId.
 */
public class Meeting {
    private String meetingNumber;
    private String meetingName;

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }
}
