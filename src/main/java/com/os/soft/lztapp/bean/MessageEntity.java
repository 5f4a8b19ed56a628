/*
 * Room table row for a chat message, keyed by message id together with ownerId, so the same
 * message can be stored once per owning account. fromJson fills it from a parsed JSON map by the
 * same steps as MessageBean.fromJson, minus recall. It leaves localPath, sendState, flag and
 * ownerId at their defaults for the caller to set. Fields marked @Ignore live only in memory and
 * are not written to the table.
 */
package com.os.soft.lztapp.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import app.util2.ObjectConverter;

import java.io.Serializable;
import java.util.Map;

/**
 * Composite primary key: a second row with the same id and ownerId pair collides with the stored
 * one.
 */
@Entity(tableName = "messages", primaryKeys = {"id", "ownerId"})
public class MessageEntity implements Serializable {
    @NonNull
    public String id;
    public int type;
    public long ts;
    public String toUid;

    public String tlk;
    public long syncKey; // 增量key
    public long seq; // 消息序号
    public String fromUid;
    public String fromDevid;
    public int code;
    public String body;
    public int flag;
    public String localPath;
    public int sendState;
    // Part of the key and non-null, yet fromJson never sets it, so callers must assign it before
    // the entity is stored.
    @NonNull
    public String ownerId;

    // Not persisted; the initializer makes it true on every new instance, including ones Room
    // builds when loading rows.
    @Ignore
    public boolean needHandle = true;
    @Ignore
    public String receiptTargetId;

    // Requires nested from and to maps whenever json is non-empty. With null or empty input, id
    // stays null despite its @NonNull mark.
    public static MessageEntity fromJson(Map json) {
        MessageEntity entity = new MessageEntity();
        if (json != null && !json.isEmpty()) {
            entity.id = ObjectConverter.toText(json.get("id"));
            entity.tlk = ObjectConverter.toText(json.get("tlk"));
            entity.seq = ObjectConverter.toLong(json.get("seq"));
            entity.body = ObjectConverter.toText(json.get("body"));
            entity.fromUid = ObjectConverter.toText(((Map) json.get("from")).get("uid"));
            entity.code = ObjectConverter.toInt(json.get("code"));
            entity.fromDevid = ObjectConverter.toText(((Map) json.get("from")).get("devId"));
            entity.syncKey = ObjectConverter.toLong(json.get("synckey"));
            entity.toUid = ObjectConverter.toText(((Map) json.get("to")).get("uid"));
            entity.ts = ObjectConverter.toLong(json.get("ts"));
            entity.type = ObjectConverter.toInt(json.get("type"));
        }
        return entity;
    }

    @Override
    public String toString() {
        return "MessageEntity{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", ts=" + ts +
                ", toUid='" + toUid + '\'' +
                ", tlk='" + tlk + '\'' +
                ", syncKey=" + syncKey +
                ", seq=" + seq +
                ", fromUid='" + fromUid + '\'' +
                ", fromDevid='" + fromDevid + '\'' +
                ", code=" + code +
                ", body='" + body + '\'' +
                '}';
    }
}
