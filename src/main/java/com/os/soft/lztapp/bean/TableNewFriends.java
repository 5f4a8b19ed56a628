package com.os.soft.lztapp.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 新朋友申请，每个账号一份（self_to 与 ownerId 共同为主键）
 */
@Entity(tableName = "newFriends", primaryKeys = {"self_to", "ownerId"})
public class TableNewFriends {
    @NonNull
    @ColumnInfo(name = "self_to")
    private String self_to = "";
    @NonNull
    private String ownerId = "";
    private String toUid;
    private int status;
    private long ts;
    private String msgId;

    @NonNull
    public String getSelf_to() {
        return self_to;
    }

    public void setSelf_to(@NonNull String self_to) {
        this.self_to = self_to;
    }

    @NonNull
    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(@NonNull String ownerId) {
        this.ownerId = ownerId;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
