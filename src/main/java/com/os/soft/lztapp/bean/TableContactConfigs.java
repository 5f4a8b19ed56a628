package com.os.soft.lztapp.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 账号级的配置项（sync_key、newFriendMaxTs、设备号……），config_key 与 ownerId 共同为主键
 */
@Entity(tableName = "contact_config", primaryKeys = {"config_key", "ownerId"})
public class TableContactConfigs {
    @NonNull
    @ColumnInfo(name = "config_key")
    private String config_key = "";
    @NonNull
    private String ownerId = "";
    private long value;
    private String valueStr;
    private int flag;

    @NonNull
    public String getConfig_key() {
        return config_key;
    }

    public void setConfig_key(@NonNull String config_key) {
        this.config_key = config_key;
    }

    @NonNull
    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(@NonNull String ownerId) {
        this.ownerId = ownerId;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
