/*
 * Who has and who has not read a group message (message/read/info).
 */
package com.selnedex.common.network.rsp;

import java.util.List;

public class XMsgReadStatusBean {
    private List<ReadStatus> readList;
    private List<ReadStatus> unreadList;

    public List<ReadStatus> getReadList() {
        return readList;
    }

    public void setReadList(List<ReadStatus> readList) {
        this.readList = readList;
    }

    public List<ReadStatus> getUnreadList() {
        return unreadList;
    }

    public void setUnreadList(List<ReadStatus> unreadList) {
        this.unreadList = unreadList;
    }

    /** A member and when they read the message. */
    public static class ReadStatus {
        private String resId;
        private String name;
        private String readTime;

        public String getResId() {
            return resId;
        }

        public String getName() {
            return name;
        }

        public String getReadTime() {
            return readTime;
        }
    }
}
