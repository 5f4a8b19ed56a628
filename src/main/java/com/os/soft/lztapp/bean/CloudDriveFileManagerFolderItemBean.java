/*
 * Describes one entry in a cloud drive folder listing. It has the core fields of
 * CloudDriveFileBean plus a hash object, a shared flag and a modified_by entry, but it has no
 * status field. created_by and modified_by both use CloudDriveFileManagerFolderCreateByBean, so
 * the creator and the last editor have the same shape. Every property is an object type that stays
 * null until set, and the class has only getters and setters.
 */
package com.os.soft.lztapp.bean;

public class CloudDriveFileManagerFolderItemBean {
    private CloudDriveFileManagerFolderCreateByBean created_by;
    private Integer ctime;
    private String drive_id;
    /**
     * hash is a nested CloudDriveFileManagerFolderHashBean rather than a plain string, and this
     * class never reads its contents.
     */
    private CloudDriveFileManagerFolderHashBean hash;
    private String id;
    private String link_id;
    private String link_url;
    /**
     * modified_by may differ from created_by, and when it was never set it is null instead of
     * falling back to the creator.
     */
    private CloudDriveFileManagerFolderCreateByBean modified_by;
    /**
     * mtime, like ctime, is an Integer that is null when unset, so check it before comparing
     * times.
     */
    private Integer mtime;
    private String name;
    private String parent_id;
    /**
     * shared is a Boolean with three states; using getShared() directly in a condition throws
     * NullPointerException when it is null, while Boolean.TRUE.equals(getShared()) treats null as
     * false.
     */
    private Boolean shared;
    /**
     * size is an Integer, so it is capped at 2147483647 and is null when unset.
     */
    private Integer size;
    private String type;
    private Integer version;

    public CloudDriveFileManagerFolderCreateByBean getCreated_by() {
        return created_by;
    }

    public Integer getCtime() {
        return ctime;
    }

    public String getDrive_id() {
        return drive_id;
    }

    public CloudDriveFileManagerFolderHashBean getHash() {
        return hash;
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

    public CloudDriveFileManagerFolderCreateByBean getModified_by() {
        return modified_by;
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

    public Boolean getShared() {
        return shared;
    }

    public Integer getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
    }

    public void setCreated_by(CloudDriveFileManagerFolderCreateByBean created_by) {
        this.created_by = created_by;
    }

    public void setCtime(Integer ctime) {
        this.ctime = ctime;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setHash(CloudDriveFileManagerFolderHashBean hash) {
        this.hash = hash;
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

    public void setModified_by(CloudDriveFileManagerFolderCreateByBean modified_by) {
        this.modified_by = modified_by;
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

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }
}
