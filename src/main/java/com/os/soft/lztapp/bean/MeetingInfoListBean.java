/*
 * Holds one entry of a meeting file list: the remote file address and local cached path, the
 * meeting and issue it belongs to, display and share flags, a sort position and time values. Every
 * field is private and reached through a getter and setter pair that stores or returns the value
 * unchanged, with no checks or conversions. Only reporterName and attendanceDeptName start
 * non-null, as empty strings. Other object fields stay null and numeric fields stay zero until
 * their setters run.
 */
package com.os.soft.lztapp.bean;

public class MeetingInfoListBean {

    private String child_id;
    private long dbId; // 本地数据库存储的id
    //文件url
    private String file_url;
    //文件名称
    private String file_name;
    // 视图类型
    private int view_type;
    // 分享标识
    private int shareFlag;
    private int hqFlag;

    private int type;
    // 会议id
    private String mid;
    //本地缓存的路径
    private String file_path;
    /**
     * Plain long with no unit fixed here; setValidityDate stores whatever the caller passes, and
     * nothing in this class compares it against a clock.
     */
    private long validityDate;

    //议题id
    private String issuesAccessoryId;

    // 消息id
    private String info_id;
    //议题名称
    private String issueName;
    //汇报人名称
    private String reporterName = "";
    // 列表排序
    private int sort;
    /**
     * Like validityDate, a raw long; no unit or time zone is applied in this class.
     */
    private long uploadTime;
    /**
     * Starts as an empty string, as reporterName does, so its getter returns non-null unless a
     * caller explicitly sets null.
     */
    private String attendanceDeptName = "";

    public String getAttendanceDeptName() {
        return  attendanceDeptName;
    }

    public String getChild_id() {
        return child_id;
    }

    public long getDbId() {
        return dbId;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_url() {
        return file_url;
    }

    public int getHqFlag() {
        return hqFlag;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getIssuesAccessoryId() {
        return issuesAccessoryId;
    }

    public String getMid() {
        return mid;
    }

    public String getReporterName() {
        return reporterName;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public long getValidityDate() {
        return validityDate;
    }

    public int getView_type() {
        return view_type;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setAttendanceDeptName(String attendanceDeptName) {
        this.attendanceDeptName = attendanceDeptName;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setHqFlag(int hqFlag) {
        this.hqFlag = hqFlag;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setIssuesAccessoryId(String issuesAccessoryId) {
        this.issuesAccessoryId = issuesAccessoryId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    /**
     * No range check; any int, including negatives and duplicates of other entries, is stored as
     * is.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
