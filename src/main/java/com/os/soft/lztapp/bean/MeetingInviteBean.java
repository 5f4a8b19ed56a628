package com.os.soft.lztapp.bean;

/**
 * 聊天里的视频会议邀请卡片：会议信息、是否需要回执与卡片状态（conferenceReceive/Accept/Refuse/Forbid）
 */
public class MeetingInviteBean {
    private String meetingId;
    private String meetingName;
    private String meetingNumber;
    private String creatorName;
    private long startTime;
    private long endTime;
    private int state;
    private boolean notReceipt;
    private String receiptType;
    private String meetingCardStatus;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getNotReceipt() {
        return notReceipt;
    }

    public void setNotReceipt(boolean notReceipt) {
        this.notReceipt = notReceipt;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public String getMeetingCardStatus() {
        return meetingCardStatus;
    }

    public void setMeetingCardStatus(String meetingCardStatus) {
        this.meetingCardStatus = meetingCardStatus;
    }
}
