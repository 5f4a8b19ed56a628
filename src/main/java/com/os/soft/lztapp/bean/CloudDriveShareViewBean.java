/*
 * Holds what a view of a shared cloud drive file needs: the file's ids and name, the share link,
 * the owner's id and name, the role, scope and status, and two fields about the current user.
 * Values come in only through setters, and the class does no checks or computing of its own.
 */
package com.os.soft.lztapp.bean;

public class CloudDriveShareViewBean {

    private String drive_id;
    private String file_id;
    private String file_name;
    private String link;
    private String owner_id;
    private String owner_name;
    private String role_id;
    private String scope;
    private String status;
    private String wps_id;
    /**
     * The accessors are getOwner and setOwner, so the bean property is named owner, not isOwner.
     * getOwner returns null when nothing was set.
     */
    private Boolean isOwner;
    /**
     * currentUserPermissionLevel is a primitive int, so it reads 0 when never set, and an unset
     * level cannot be told apart from a level of 0.
     */
    private int currentUserPermissionLevel;
    /**
     * currentUserWpsId sits beside wps_id and owner_id, but the class never compares them, so any
     * ownership check happens elsewhere.
     */
    private String currentUserWpsId;

    public int getCurrentUserPermissionLevel() {
        return currentUserPermissionLevel;
    }

    public String getCurrentUserWpsId() {
        return currentUserWpsId;
    }

    public String getDrive_id() {
        return drive_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getLink() {
        return link;
    }

    public Boolean getOwner() {
        return isOwner;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getScope() {
        return scope;
    }

    public String getStatus() {
        return status;
    }

    public String getWps_id() {
        return wps_id;
    }

    public void setCurrentUserPermissionLevel(int currentUserPermissionLevel) {
        this.currentUserPermissionLevel = currentUserPermissionLevel;
    }

    public void setCurrentUserWpsId(String currentUserWpsId) {
        this.currentUserWpsId = currentUserWpsId;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOwner(Boolean owner) {
        // The assignment needs no this because the parameter is named owner and does not hide the
        // field isOwner.
        isOwner = owner;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWps_id(String wps_id) {
        this.wps_id = wps_id;
    }
}
