package com.selnedex.common.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An intercom (push-to-talk) group as the platform returns it: name, number and members.
 */
public class TalkGroupInfo implements Serializable {
    private String resId;
    private String name;
    private String number;
    private List<TalkMember> members = new ArrayList<>();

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

    public List<TalkMember> getMembers() {
        return members;
    }

    public void setMembers(List<TalkMember> members) {
        this.members = members;
    }

    /** A member of the intercom group; connected and checked are screen state, not sent. */
    public static class TalkMember implements Serializable, Parcelable {
        private String resId;
        private String account;
        private String name;
        private String number;
        public transient boolean connected;
        private transient boolean checked;

        public TalkMember() {
        }

        protected TalkMember(Parcel in) {
            resId = in.readString();
            account = in.readString();
            name = in.readString();
            number = in.readString();
        }

        public static final Creator<TalkMember> CREATOR = new Creator<TalkMember>() {
            @Override
            public TalkMember createFromParcel(Parcel in) {
                return new TalkMember(in);
            }

            @Override
            public TalkMember[] newArray(int size) {
                return new TalkMember[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resId);
            dest.writeString(account);
            dest.writeString(name);
            dest.writeString(number);
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name == null ? "" : name;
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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
