/*
 * Serializable message record built from a parsed JSON map. fromJson copies the top-level keys and
 * the nested from and to maps into public fields through ObjectConverter, and toString renders
 * most fields as text for logging.
 */
package com.os.soft.lztapp.bean;

import app.util2.ObjectConverter;

import java.io.Serializable;
import java.util.Map;

public class MessageBean implements Serializable {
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
    public int recall;

    /**
     * Returns an object with default field values when json is null or empty. Otherwise the "from"
     * and "to" keys must hold maps: if either is absent, calling get on the null cast result
     * throws NullPointerException, and a non-map value throws ClassCastException. The sync key
     * comes from the lower-case key "synckey", and flag is never read here.
     */
    public static MessageBean fromJson(Map json) {
        MessageBean entity = new MessageBean();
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
            entity.recall = ObjectConverter.toInt(json.get("recall"));
        }
        return entity;
    }

    @Override
    public String toString() {
        // flag and recall do not appear in this text.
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
