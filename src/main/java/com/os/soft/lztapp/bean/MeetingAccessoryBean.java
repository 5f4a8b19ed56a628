/*
 * Holds one meeting attachment: its id and number, file name and storage path, who uploaded it,
 * upload and expiry times, and a confidentiality flag. fileName, accessFilePath and hqFlag start
 * as empty strings instead of null, while id and no start null.
 */
package com.os.soft.lztapp.bean;

/**
 * 会议附件字段
 */
public class MeetingAccessoryBean {
    private String id;
    private String no;              // 附件编号
    private String fileName = "";        // 附件名称
    private String accessFilePath = "";  // 附件存储路径/URL
    /**
     * hqFlag holds the 0 or 1 code as a String, so compare it with equals on "0" or "1" rather
     * than as a number.
     */
    private String hqFlag = "";          // 0-非会务组上传；1-会务组上传
    /**
     * uploadDate and validityDate are primitive longs that read 0 when never set, and this class
     * does not fix their time unit.
     */
    private long uploadDate;        // 文件上传时间
    private long validityDate;      // 附件有效截止日期
    /**
     * The accessors are isUnShareable and setUnShareable, with a capital S, so the property name
     * differs in case from the field unshareable.
     */
    private boolean unshareable = false; // 0-非机密；1-机密,提交附件时用且不用缓存

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return this.no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAccessFilePath() {
        return this.accessFilePath;
    }

    public void setAccessFilePath(String accessFilePath) {
        this.accessFilePath = accessFilePath;
    }

    public String getHqFlag() {
        return this.hqFlag;
    }

    public void setHqFlag(String hqFlag) {
        this.hqFlag = hqFlag;
    }

    public void setUploadDate(long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public long getUploadDate() {
        return this.uploadDate;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    public long getValidityDate() {
        return this.validityDate;
    }

    public boolean isUnShareable() {
        return this.unshareable;
    }

    public void setUnShareable(boolean unshareable) {
        this.unshareable = unshareable;
    }
}
