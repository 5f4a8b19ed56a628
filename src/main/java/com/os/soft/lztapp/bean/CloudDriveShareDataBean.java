/*
 * Groups the four strings that identify a shared cloud drive file: the drive id, the file id, the
 * file name and wps_sid. All four are null until set.
 */
package com.os.soft.lztapp.bean;

public class CloudDriveShareDataBean {

    private String drive_id;
    private String file_id;
    private String file_name;
    /**
     * wps_sid is stored and returned as given, and this class neither reads nor checks it.
     */
    private String wps_sid;

    public String getDrive_id() {
        return drive_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getWps_sid() {
        return wps_sid;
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

    public void setWps_sid(String wps_sid) {
        this.wps_sid = wps_sid;
    }
}
