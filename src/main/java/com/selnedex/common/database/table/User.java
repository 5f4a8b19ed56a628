/*
 * A user of the address book as the server lists it and the local "user" table keeps it: the
 * resource id (primary key), account, number, department and region, and the call and message
 * permissions the platform grants.
 */
package com.selnedex.common.database.table;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "user")
public class User implements Serializable {
    @PrimaryKey
    @NonNull
    private String resId = "";
    private String account;
    private String deptCode;
    private String deptPath;
    private String employeePost;
    private String loginType;
    private String name;
    private String number;
    private String displayNumber;
    private String phoneNumber;
    private int status;
    private String type;
    private String thumbUrl;
    private String thumbPath;
    private String imgUrl;
    private String imgPath;
    private String personId;
    private String photoUrl;
    private String areaCode;
    private String busy;
    private boolean groupCallAutoHangUp;
    private boolean groupTwoWayCallAutoHangUp;
    private boolean sendMessage;
    private boolean callAudio;
    private boolean callVideo;
    private boolean callTwoWayTalk;
    private boolean callPhone;
    private String orgCode;
    private String orgName;
    private String regionIndexCode;
    private String regionPath;
    private String indexCode;

    @NonNull
    public String getResId() {
        return resId;
    }

    public void setResId(@NonNull String resId) {
        this.resId = resId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptPath() {
        return deptPath;
    }

    public void setDeptPath(String deptPath) {
        this.deptPath = deptPath;
    }

    public String getEmployeePost() {
        return employeePost;
    }

    public void setEmployeePost(String employeePost) {
        this.employeePost = employeePost;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBusy() {
        return busy;
    }

    public void setBusy(String busy) {
        this.busy = busy;
    }

    public boolean isGroupCallAutoHangUp() {
        return groupCallAutoHangUp;
    }

    public void setGroupCallAutoHangUp(boolean groupCallAutoHangUp) {
        this.groupCallAutoHangUp = groupCallAutoHangUp;
    }

    public boolean isGroupTwoWayCallAutoHangUp() {
        return groupTwoWayCallAutoHangUp;
    }

    public void setGroupTwoWayCallAutoHangUp(boolean groupTwoWayCallAutoHangUp) {
        this.groupTwoWayCallAutoHangUp = groupTwoWayCallAutoHangUp;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }

    public boolean isCallAudio() {
        return callAudio;
    }

    public void setCallAudio(boolean callAudio) {
        this.callAudio = callAudio;
    }

    public boolean isCallVideo() {
        return callVideo;
    }

    public void setCallVideo(boolean callVideo) {
        this.callVideo = callVideo;
    }

    public boolean isCallTwoWayTalk() {
        return callTwoWayTalk;
    }

    public void setCallTwoWayTalk(boolean callTwoWayTalk) {
        this.callTwoWayTalk = callTwoWayTalk;
    }

    public boolean isCallPhone() {
        return callPhone;
    }

    public void setCallPhone(boolean callPhone) {
        this.callPhone = callPhone;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public String getRegionPath() {
        return regionPath;
    }

    public void setRegionPath(String regionPath) {
        this.regionPath = regionPath;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }
}
