package com.os.soft.lztapp.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.util2.ObjectConverter;

import java.util.Map;

@Entity(tableName = "groups")
public class GroupInfo {

    @NonNull
    @PrimaryKey(autoGenerate = false)
    public String uid;

    public String props;

    public String owner;
    public String mprops;
    public String members;
    public int flag;
    public int enable;

    public static GroupInfo fromJson(Map json) {
        GroupInfo groupInfo = new GroupInfo();
        // A null map returns a GroupInfo with every field at its default, including a null uid.
        if (json == null) {
            return groupInfo;
        }

        // Each value goes through ObjectConverter.toText, and props, mprops and members are stored
        // as that text without being parsed into structures.
        groupInfo.uid = ObjectConverter.toText(json.get("uid"));
        groupInfo.props = ObjectConverter.toText(json.get("props"));
        groupInfo.owner = ObjectConverter.toText(json.get("owner"));
        groupInfo.mprops = ObjectConverter.toText(json.get("mprops"));
        groupInfo.members = ObjectConverter.toText(json.get("members"));

        return groupInfo;

    }
}
