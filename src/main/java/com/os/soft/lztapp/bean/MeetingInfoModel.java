package com.os.soft.lztapp.bean;

import java.util.List;

/**
 * One agenda item of a meeting being cached, with its parsed attachments.
 */
public class MeetingInfoModel {
    private String id;
    private String issueName;
    private int sort;
    private String reporterName;
    private String attendanceDeptName;
    private String version;
    private long lastModifiedDate;
    private List<MeetingAccessoryBean> issuesAccessoryArray;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<MeetingAccessoryBean> getIssuesAccessoryArray() {
        return issuesAccessoryArray;
    }

    public void setIssuesAccessoryArray(List<MeetingAccessoryBean> issuesAccessoryArray) {
        this.issuesAccessoryArray = issuesAccessoryArray;
    }
}
