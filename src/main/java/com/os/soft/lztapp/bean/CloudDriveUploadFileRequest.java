/*
 * Collects the parameters of a cloud drive upload: the target drive and parent folder, the file id
 * and name, the conflict handling, the method, an optional source URL, a parent path list and an
 * ossBean with further upload details. The fields are camelCase, unlike the snake_case response
 * beans. The class only stores values and does not check that they agree with each other.
 */
package com.os.soft.lztapp.bean;

import java.util.List;

public class CloudDriveUploadFileRequest {

    private String driveId;
    private String fileId;
    private String method;
    private String name;
    /**
     * onNameConflict is a free string, and no allowed values are checked here.
     */
    private String onNameConflict;
    /**
     * ossBean holds a nested CloudDriveUploadFileBean that is filled separately, and this class
     * never reads its contents.
     */
    private CloudDriveUploadFileBean ossBean;
    private String parentId;
    private String sourceFileUrl;
    /**
     * setParentPath keeps the caller's list by reference, so later changes to that list show up
     * here, and the field is null until set.
     */
    private List<String> parentPath;

    public String getDriveId() {
        return driveId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getOnNameConflict() {
        return onNameConflict;
    }

    public CloudDriveUploadFileBean getOssBean() {
        return ossBean;
    }

    public String getParentId() {
        return parentId;
    }

    public List<String> getParentPath() {
        return parentPath;
    }

    public String getSourceFileUrl() {
        return sourceFileUrl;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnNameConflict(String onNameConflict) {
        this.onNameConflict = onNameConflict;
    }

    public void setOssBean(CloudDriveUploadFileBean ossBean) {
        this.ossBean = ossBean;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentPath(List<String> parentPath) {
        this.parentPath = parentPath;
    }

    public void setSourceFileUrl(String sourceFileUrl) {
        this.sourceFileUrl = sourceFileUrl;
    }
}
