package com.os.soft.lztapp.bean;

/**
 * 保存到云盘的聊天文件
 */
public class CloudDriveUploadFileBean {
    private String fileName;
    private long fileSize;
    private String url;
    private String fileFormatName;
    private String fileFormatExt;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileFormatName() {
        return fileFormatName;
    }

    public void setFileFormatName(String fileFormatName) {
        this.fileFormatName = fileFormatName;
    }

    public String getFileFormatExt() {
        return fileFormatExt;
    }

    public void setFileFormatExt(String fileFormatExt) {
        this.fileFormatExt = fileFormatExt;
    }
}
