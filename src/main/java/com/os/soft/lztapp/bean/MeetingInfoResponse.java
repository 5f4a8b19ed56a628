package com.os.soft.lztapp.bean;

import java.util.List;

/**
 * Reply of GET /dlxt/mt/bn/sz/getMeetingAccessory/{id} as read with Gson; status is "success" when it worked.
 */
public class MeetingInfoResponse {
    private String status;
    private String message;
    private List<MeetingInfoBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MeetingInfoBean> getData() {
        return data;
    }

    public void setData(List<MeetingInfoBean> data) {
        this.data = data;
    }
}
