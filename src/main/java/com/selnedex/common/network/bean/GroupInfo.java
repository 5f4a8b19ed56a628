/*
 * A chat group (common or talk group) as the server returns it: its id, name, number, type and
 * members.
 */
package com.selnedex.common.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable {
    private String resId;
    private String name;
    private String number;
    private String type;
    private String ownerId;
    private String memberNames;
    private String creator;
    private String displayNumber;
    private ArrayList<Member> members;
    /** 群 id（与 resId 相同），收藏状态 1=已收藏 */
    private String id;
    private int isCollection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public void setMemberNames(String memberNames) {
        this.memberNames = memberNames;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members == null ? null : new ArrayList<>(members);
    }

    /** One member of a group. */
    public static class Member implements Serializable, Parcelable {
        private String resId;
        private String name;
        private String number;
        private String type;
        private String photoUrl;
        private transient boolean checked;

        public Member() {
        }

        protected Member(Parcel in) {
            resId = in.readString();
            name = in.readString();
            number = in.readString();
            type = in.readString();
            photoUrl = in.readString();
        }

        public static final Creator<Member> CREATOR = new Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel in) {
                return new Member(in);
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resId);
            dest.writeString(name);
            dest.writeString(number);
            dest.writeString(type);
            dest.writeString(photoUrl);
        }

        /** Whether the member is ticked in the remove-members list. */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }
}
