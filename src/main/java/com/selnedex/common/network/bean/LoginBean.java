/*
 * The logged-in user and session the server returns from a login: who (resId, account, name,
 * number, department), the session (token, ctgt, ssoId, multiRouteId), the SIP endpoint per
 * transport with its registration code, and the push (MPS) addresses.
 */
package com.selnedex.common.network.bean;

import java.util.List;

public class LoginBean {
    private String resId;
    private String account;
    private String name;
    private String number;
    private String displayNumber;
    private String phoneNumber;
    private String deptCode;
    private String deptPath;
    private String employeePost;
    private String photoUrl;
    private String token;
    private String ctgt;
    private String ssoId;
    private int multiRouteId;
    private String registCode;
    private String sipTransProtocol;
    private SipAddress rcsSipAddress;
    private SipAddress rcsSipTcpAddress;
    private SipAddress rcsSipTlsAddress;
    private List<MPSAddress> mpsAddressList;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCtgt() {
        return ctgt;
    }

    public void setCtgt(String ctgt) {
        this.ctgt = ctgt;
    }

    public String getSsoId() {
        return ssoId;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public int getMultiRouteId() {
        return multiRouteId;
    }

    public void setMultiRouteId(int multiRouteId) {
        this.multiRouteId = multiRouteId;
    }

    public String getRegistCode() {
        return registCode;
    }

    public void setRegistCode(String registCode) {
        this.registCode = registCode;
    }

    public String getSipTransProtocol() {
        return sipTransProtocol;
    }

    public void setSipTransProtocol(String sipTransProtocol) {
        this.sipTransProtocol = sipTransProtocol;
    }

    public SipAddress getRcsSipAddress() {
        return rcsSipAddress;
    }

    public void setRcsSipAddress(SipAddress rcsSipAddress) {
        this.rcsSipAddress = rcsSipAddress;
    }

    public SipAddress getRcsSipTcpAddress() {
        return rcsSipTcpAddress;
    }

    public void setRcsSipTcpAddress(SipAddress rcsSipTcpAddress) {
        this.rcsSipTcpAddress = rcsSipTcpAddress;
    }

    public SipAddress getRcsSipTlsAddress() {
        return rcsSipTlsAddress;
    }

    public void setRcsSipTlsAddress(SipAddress rcsSipTlsAddress) {
        this.rcsSipTlsAddress = rcsSipTlsAddress;
    }

    public List<MPSAddress> getMpsAddressList() {
        return mpsAddressList;
    }

    public void setMpsAddressList(List<MPSAddress> mpsAddressList) {
        this.mpsAddressList = mpsAddressList;
    }

    /** A SIP server endpoint. */
    public static class SipAddress {
        private String ip;
        private int port;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }
    }

    /** A push server address; websocket entries order first. */
    public static class MPSAddress implements Comparable<MPSAddress> {
        private String key;
        private String netprotocol;
        private String ip;
        private int port;

        public String getKey() {
            return key;
        }

        public String getNetprotocol() {
            return netprotocol;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        @Override
        public int compareTo(MPSAddress other) {
            return Boolean.compare(!"websocketPort".equals(key), !"websocketPort".equals(other.key));
        }
    }
}
