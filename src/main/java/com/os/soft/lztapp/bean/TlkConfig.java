/*
 * Room row holding per-conversation settings for one account, keyed by tlkId plus ownerId. Each
 * row holds pin and mute flags, a draft message, member and remark text, and the read sequence
 * positions.
 */
package com.os.soft.lztapp.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 每个通信组配置信息
 */
@Entity(tableName = "tlk_config", primaryKeys = {"tlkId", "ownerId"})
public class TlkConfig {

    @NonNull
    public String tlkId;
    public String name;
    /**
     * 置顶
     */
    public boolean isTop = false;
    /**
     * 免打扰
     */
    public boolean isMute = false;

    public int flag;
    public String work;
    /**
     * 用户账号id
     */
    @NonNull
    public String ownerId;
    public Integer chatType;

    public String pic;
    public String others;
    public String members;
    public String remark;

    public String draftMsg;
    public long maxReadSeq;

    // The SQL default of 0 applies to rows inserted without this column, and the Java initializer
    // gives new objects the same 0.
    @ColumnInfo(defaultValue = "0")
    public long atReadSeq = 0;

    // Leaves out ownerId, chatType, flag, members, remark, draftMsg and atReadSeq.
    @Override
    public String toString() {
        return "TlkConfig{" +
                "tlkId='" + tlkId + '\'' +
                ", isTop=" + isTop +
                ", maxReadSeq=" + maxReadSeq +
                ", name='" + name + '\'' +
                ", work='" + work + '\'' +
                ", isMute=" + isMute +
                ", pic='" + pic + '\'' +
                ", others='" + others + '\'' +
                '}';
    }
}
