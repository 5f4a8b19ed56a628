/*
 * Describes one user record. Room stores it in the sys_users table, keyed by personUuid. Every
 * other column is a plain mutable field with a getter and setter, except remark, which is a public
 * field. Equality and hashing use only personUuid, so two beans with the same id are treated as
 * the same user even if every other field differs. BaseActivity also turns the whole bean into
 * Gson JSON in the saved-state bundle and parses it back when the activity is recreated.
 */
package com.os.soft.lztapp.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "sys_users")
public class UserBean {
    @PrimaryKey(autoGenerate = false)@NonNull
    private String personUuid;
    private String personName;
    private String accountName;
    private String accountUuid;
    private String currentOrgUuid;
    private String currentOrgName;
    private String currentDepUuid;
    private String depName;
    private String profilePicture;
    private String phoneNumber;
    private String officeNumber;
    private String emailAddr;
    private String jobName;
    private String orgName;
    /**
     * Unlike the other columns, remark is public and has no accessor, so callers read and write it
     * directly. It is still a column and is included in toString.
     */
    public String remark;
    private String orgUuid;
    private String depUuid;
    private String addAuth;
    private int flag;
    private int imActivation;

    /**
     * Identity is personUuid alone. For example, two beans with personUuid "a" but different
     * personName compare equal. This instance's personUuid must be set before equals is called.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Because this compares getClass(), an instance of a subclass never equals a plain
        // UserBean, even with the same personUuid.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        UserBean userBean = (UserBean) obj;
        return personUuid.equals(userBean.personUuid);
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public String getAddAuth() {
        return addAuth;
    }

    public String getCurrentDepUuid() {
        return currentDepUuid;
    }

    public String getCurrentOrgName() {
        return currentOrgName;
    }

    public String getCurrentOrgUuid() {
        return currentOrgUuid;
    }

    public String getDepName() {
        return depName;
    }

    public String getDepUuid() {
        return depUuid;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public int getFlag() {
        return flag;
    }

    public int getImActivation() {
        return imActivation;
    }

    public String getJobName() {
        return jobName;
    }

    public String getOfficeNumber() {
        return officeNumber;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonUuid() {
        return personUuid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    /**
     * Kept consistent with equals by hashing only personUuid. Objects.hash wraps one value, giving
     * 31 + personUuid.hashCode(), or 31 when it is null.
     */
    @Override
    public int hashCode() {
        return Objects.hash(personUuid);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public void setAddAuth(String addAuth) {
        this.addAuth = addAuth;
    }

    public void setCurrentDepUuid(String currentDepUuid) {
        this.currentDepUuid = currentDepUuid;
    }

    public void setCurrentOrgName(String currentOrgName) {
        this.currentOrgName = currentOrgName;
    }

    public void setCurrentOrgUuid(String currentOrgUuid) {
        this.currentOrgUuid = currentOrgUuid;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setDepUuid(String depUuid) {
        this.depUuid = depUuid;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setImActivation(int imActivation) {
        this.imActivation = imActivation;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setOfficeNumber(String officeNumber) {
        this.officeNumber = officeNumber;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgUuid(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonUuid(String personUuid) {
        this.personUuid = personUuid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    /**
     * Prints only a subset of fields: orgUuid, depUuid, addAuth, flag and imActivation are left
     * out. The Gson JSON written by BaseActivity does not depend on this method.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "personUuid='" + personUuid + '\'' +
                ", personName='" + personName + '\'' +
                ", accountName='" + accountName + '\'' +
                ", accountUuid='" + accountUuid + '\'' +
                ", currentOrgUuid='" + currentOrgUuid + '\'' +
                ", currentOrgName='" + currentOrgName + '\'' +
                ", currentDepUuid='" + currentDepUuid + '\'' +
                ", depName='" + depName + '\'' +
                ", profilePicture='" + profilePicture + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", officeNumber='" + officeNumber + '\'' +
                ", emailAddr='" + emailAddr + '\'' +
                ", jobName='" + jobName + '\'' +
                ", orgName='" + orgName + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
