/*
 * Holds the name and the path of one file to upload, with plain accessors and no checks.
 */
package com.mellera.fileupload.bean;

import androidx.annotation.Keep;

@Keep
public class FileInfo {
    private String uploadFileName;
    /**
     * The setter stores the value as given, with no check on it.
     */
    private String uploadFilePath;//文件路径


    public String getUploadFileName() {
        return uploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }


}
