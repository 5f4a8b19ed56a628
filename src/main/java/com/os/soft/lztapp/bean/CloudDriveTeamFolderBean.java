/*
 * Describes a cloud drive team folder: its id, name, description and status, its company, the
 * entity it is allotted to, who created it, and its creation and modification times. ctime and
 * mtime are Integers that are null when unset. status here is a String, while in
 * CloudDriveFileBean it is an Integer. All fields are plain properties with getters and setters.
 */
package com.os.soft.lztapp.bean;

public class CloudDriveTeamFolderBean {

    /**
     * allotee_id and allotee_type are set and read separately, and nothing here keeps the pair
     * consistent.
     */
    private String allotee_id;
    private String allotee_type;
    private String company_id;
    /**
     * created_by uses CloudDriveFileOwnerBean, the same owner type that CloudDriveFileBean uses.
     */
    private CloudDriveFileOwnerBean created_by;
    private Integer ctime;
    private String description;
    private String id;
    private Integer mtime;
    private String name;
    private String status;

    public String getAllotee_id() {
        return allotee_id;
    }

    public String getAllotee_type() {
        return allotee_type;
    }

    public String getCompany_id() {
        return company_id;
    }

    public CloudDriveFileOwnerBean getCreated_by() {
        return created_by;
    }

    public Integer getCtime() {
        return ctime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Integer getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setAllotee_id(String allotee_id) {
        this.allotee_id = allotee_id;
    }

    public void setAllotee_type(String allotee_type) {
        this.allotee_type = allotee_type;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCreated_by(CloudDriveFileOwnerBean created_by) {
        this.created_by = created_by;
    }

    public void setCtime(Integer ctime) {
        this.ctime = ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMtime(Integer mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
