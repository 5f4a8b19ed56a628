package com.os.soft.lztapp.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * 收藏/最近使用的表情，code 与 ownerId 共同为主键
 */
@Entity(tableName = "favoriteEmoji", primaryKeys = {"code", "ownerId"})
public class TableFavoriteEmoji {
    @NonNull
    private String code = "";
    @NonNull
    private String ownerId = "";
    private String pic;
    private String name;
    private long ts;

    @NonNull
    public String getCode() {
        return code;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    @NonNull
    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(@NonNull String ownerId) {
        this.ownerId = ownerId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
