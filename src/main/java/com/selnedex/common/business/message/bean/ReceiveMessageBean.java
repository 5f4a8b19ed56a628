/*
 * Holds one incoming message or event as a plain data object. It has flat string fields for
 * sender, session, broadcast and user identity, two long sequence numbers, a nested MsgData with
 * the payload, and an optional list of GroupCallMember entries. Only GroupCallMember is
 * Parcelable; it writes and reads its five fields in one fixed order. The outer class and MsgData
 * are not Parcelable. Fields are exposed through plain getters and setters with no validation, so
 * values come back exactly as they were set.
 */
package com.selnedex.common.business.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReceiveMessageBean {
    /**
     * String fields stay null until set; only msgData and withdraw have explicit starting values.
     */
    private String callType;
    private String eventType;
    private String type;
    private String broadcastType;
    private String broadcastId;
    private String sessionNumber;
    private String broadcastNumber;
    private String senderNumber;
    private String senderName;
    private String senderPhotoUrl;
    private String time;
    /**
     * Separate from MsgData.msgType; the two are set independently and can hold different values.
     */
    private String msgType;
    private String broadcastTitle;

    private String sessionId;
    private String userId;
    private String userNumber;
    private String ownerId;
    private String senderId;
    private String members;
    private String broadcastPublisher;
    private String floorUserId;

    /**
     * Sequence numbers are longs and read as 0 when never set.
     */
    private long sessionSeq;
    private long msgSeq;
    private String msgId;
    /**
     * Held as a string, not a number, so any arithmetic needs parsing first.
     */
    private String unreadNum;
    
    /**
     * Starts as an empty MsgData, so getMsgData returns non-null unless setMsgData is given null.
     */
    private MsgData msgData = new MsgData();
    private String fromUserId;
    private String toUserId;
    private String groupId;
    /**
     * Null until set; no empty list is created.
     */
    private List<GroupCallMember> memberList;
    private String error;

    private String favouriteTime;
    
    /**
     * Starts at 0 and changes only through setWithdraw.
     */
    private int withdraw = 0;



    /**
     * One participant of a group call, Parcelable so that members can be passed between Android
     * components; mute and deaf are booleans stored as single bytes in the parcel.
     */
    public static class GroupCallMember implements Parcelable {
        private String id;
        private String number;
        private String status;
        private boolean mute;
        private boolean deaf;

        /**
         * Reads in exactly the order writeToParcel writes: id, number, status, then mute and deaf,
         * where any byte other than 0 reads as true. Changing the order in one method without the
         * other shifts every later field.
         */
        public GroupCallMember(Parcel in) {
            id = in.readString();
            number = in.readString();
            status = in.readString();
            mute = in.readByte() != 0;
            deaf = in.readByte() != 0;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getStatus() {
            return status;
        }

        public boolean isDeaf() {
            return deaf;
        }

        public boolean isMute() {
            return mute;
        }

        public void setDeaf(boolean deaf) {
            this.deaf = deaf;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns 0 because a member holds only strings and booleans, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(number);
            dest.writeString(status);
            dest.writeByte((byte) (mute ? 1 : 0));
            dest.writeByte((byte) (deaf ? 1 : 0));
        }

        /**
         * Android looks up this field by the name CREATOR to rebuild members from a parcel, so it
         * must stay public, static and named this way.
         */
        public static final Parcelable.Creator<GroupCallMember> CREATOR = new Parcelable.Creator<GroupCallMember>() {
            public GroupCallMember createFromParcel(Parcel in) {
                return new GroupCallMember(in);
            }

            // Returns an array of the requested size with every slot null.
            public GroupCallMember[] newArray(int size) {
                return new GroupCallMember[size];
            }
        };
    }

    /**
     * Payload carried inside a message, made of strings plus two numbers; every field is a plain
     * value with a getter and setter and no checks.
     */
    public static class MsgData {
        private String resId;
        private String content;
        private String thumbnail;
        /**
         * size is a long and duration an int, and both are 0 when not set, unlike the string
         * fields, which are null.
         */
        private long size;
        private int duration;
        /**
         * Coordinates are held as strings, so they must be parsed before any numeric use.
         */
        private String longitude;
        private String latitude;
        private String msgType;
        private String member;
        private String newMember;
        private String delMember;
        private String name;
        private String cameraName;
        private String operator;
        private String newName;
        private String callDuration;
        /**
         * Separate from the outer class's callType; each is set independently.
         */
        private String callType;
        private String caller;
        private String finishType;
        private String jqwz;
        private String bjsj;
        private String bjxl;
        private String shlx;
        private String lxr;
        private String lxdh;

        public String getBjsj() {
            return bjsj;
        }

        public String getBjxl() {
            return bjxl;
        }

        public String getCallDuration() {
            return callDuration;
        }

        public String getCallType() {
            return callType;
        }

        public String getCaller() {
            return caller;
        }

        public String getCameraName() {
            return cameraName;
        }

        public String getContent() {
            return content;
        }

        public String getDelMember() {
            return delMember;
        }

        /**
         * Returns 0 when never set.
         */
        public int getDuration() {
            return duration;
        }

        public String getFinishType() {
            return finishType;
        }

        public String getJqwz() {
            return jqwz;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLxdh() {
            return lxdh;
        }

        public String getLxr() {
            return lxr;
        }

        public String getMember() {
            return member;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getName() {
            return name;
        }

        public String getNewMember() {
            return newMember;
        }

        public String getNewName() {
            return newName;
        }

        public String getOperator() {
            return operator;
        }

        public String getResId() {
            return resId;
        }

        public String getShlx() {
            return shlx;
        }

        /**
         * A long, so values above Integer.MAX_VALUE (2147483647) fit.
         */
        public long getSize() {
            return size;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setBjsj(String bjsj) {
            this.bjsj = bjsj;
        }

        public void setBjxl(String bjxl) {
            this.bjxl = bjxl;
        }

        public void setCallDuration(String callDuration) {
            this.callDuration = callDuration;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public void setCaller(String caller) {
            this.caller = caller;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDelMember(String delMember) {
            this.delMember = delMember;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFinishType(String finishType) {
            this.finishType = finishType;
        }

        public void setJqwz(String jqwz) {
            this.jqwz = jqwz;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public void setLxr(String lxr) {
            this.lxr = lxr;
        }

        public void setMember(String member) {
            this.member = member;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewMember(String newMember) {
            this.newMember = newMember;
        }

        public void setNewName(String newName) {
            this.newName = newName;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public void setShlx(String shlx) {
            this.shlx = shlx;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

    }

    /**
     * The getters and setters below return and store fields as they are, with no copying or
     * conversion.
     */
    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastNumber() {
        return broadcastNumber;
    }

    public String getBroadcastPublisher() {
        return broadcastPublisher;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getBroadcastType() {
        return broadcastType;
    }

    /**
     * Returns the outer callType, not the one in MsgData.
     */
    public String getCallType() {
        return callType;
    }

    public String getError() {
        return error;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFavouriteTime() {
        return favouriteTime;
    }

    public String getFloorUserId() {
        return floorUserId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns null when no list was set; otherwise callers get the stored list itself.
     */
    public List<GroupCallMember> getMemberList() {
        return memberList;
    }

    public String getMembers() {
        return members;
    }

    /**
     * Non-null unless setMsgData was called with null, since the field starts with an empty
     * MsgData.
     */
    public MsgData getMsgData() {
        return msgData;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * Returns 0 when never set.
     */
    public long getMsgSeq() {
        return msgSeq;
    }

    /**
     * Returns the outer msgType, not the one inside MsgData.
     */
    public String getMsgType() {
        return msgType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderNumber() {
        return senderNumber;
    }

    public String getSenderPhotoUrl() {
        return senderPhotoUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionNumber() {
        return sessionNumber;
    }

    public long getSessionSeq() {
        return sessionSeq;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the raw string as set, or null when never set.
     */
    public String getUnreadNum() {
        return unreadNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    /**
     * Returns 0 unless setWithdraw was called.
     */
    public int getWithdraw() { return withdraw; }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastNumber(String broadcastNumber) {
        this.broadcastNumber = broadcastNumber;
    }

    public void setBroadcastPublisher(String broadcastPublisher) {
        this.broadcastPublisher = broadcastPublisher;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public void setBroadcastType(String broadcastType) {
        this.broadcastType = broadcastType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFavouriteTime(String favouriteTime) {
        this.favouriteTime = favouriteTime;
    }

    public void setFloorUserId(String floorUserId) {
        this.floorUserId = floorUserId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getMemberList.
     */
    public void setMemberList(List<GroupCallMember> memberList) {
        this.memberList = memberList;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    /**
     * Passing null here makes getMsgData return null.
     */
    public void setMsgData(MsgData msgData) {
        this.msgData = msgData;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderNumber(String senderNumber) {
        this.senderNumber = senderNumber;
    }

    public void setSenderPhotoUrl(String senderPhotoUrl) {
        this.senderPhotoUrl = senderPhotoUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    /**
     * Any long is accepted, including negative values.
     */
    public void setSessionSeq(long sessionSeq) {
        this.sessionSeq = sessionSeq;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * Any int is accepted; nothing checks the value.
     */
    public void setWithdraw(int withdraw) { this.withdraw = withdraw; }
}
