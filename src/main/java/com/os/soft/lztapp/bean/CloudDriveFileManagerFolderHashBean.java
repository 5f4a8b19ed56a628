package com.os.soft.lztapp.bean;

/**
 * 云盘文件摘要
 */
public class CloudDriveFileManagerFolderHashBean {
    private String sum;
    private String type;

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
