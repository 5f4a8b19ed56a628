package com.os.soft.lztapp.bean;

/**
 * One agenda item (issue) of a meeting with its attachments; issuesAccessory holds the attachment list as a JSON string of MeetingAccessoryBean.
 */
public class MeetingInfoBean {
    private String id;
    private String meetingId;
    private String issueName;
    private int sort;
    private String reporterName;
    private String attendanceDeptName;
    private String version;
    private long lastModifiedDate;
    private String issuesAccessory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getAttendanceDeptName() {
        return attendanceDeptName;
    }

    public void setAttendanceDeptName(String attendanceDeptName) {
        this.attendanceDeptName = attendanceDeptName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getIssuesAccessory() {
        return issuesAccessory;
    }

    public void setIssuesAccessory(String issuesAccessory) {
        this.issuesAccessory = issuesAccessory;
    }
}
