/*
 * Carries the properties of one cloud drive file, with snake_case names kept as they stand, as
 * getters and setters with no other logic. The properties are the owner, the times, the drive,
 * parent and link ids, the name, size, status, type and version. The nested creator is a
 * CloudDriveFileOwnerBean, which the team folder bean also uses. Every property is an object type,
 * so any that was never set reads as null.
 */
package com.os.soft.lztapp.bean;

public class CloudDriveFileBean {
    /**
     * created_by is a nested bean and may be null, so check it before reading the owner's fields
     * through it.
     */
    private CloudDriveFileOwnerBean created_by;
    /**
     * ctime and mtime are boxed Integer values that are null when never set, so unboxing them
     * straight into an int throws NullPointerException.
     */
    private Integer ctime;
    private String drive_id;
    private String id;
    private String link_id;
    private String link_url;
    private Integer mtime;
    private String name;
    private String parent_id;
    /**
     * size is an Integer, so it can hold at most 2147483647 and is null when unset.
     */
    private Integer size;
    /**
     * status and version are boxed as well, and this class gives their numeric codes no meaning.
     */
    private Integer status;
    private String type;
    private Integer version;

    public CloudDriveFileOwnerBean getCreated_by() {
        return created_by;
    }

    public Integer getCtime() {
        return ctime;
    }

    public String getDrive_id() {
        return drive_id;
    }

    public String getId() {
        return id;
    }

    public String getLink_id() {
        return link_id;
    }

    public String getLink_url() {
        return link_url;
    }

    public Integer getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCreated_by(CloudDriveFileOwnerBean created_by) {
        this.created_by = created_by;
    }

    public void setCtime(Integer ctime) {
        this.ctime = ctime;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setMtime(Integer mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
