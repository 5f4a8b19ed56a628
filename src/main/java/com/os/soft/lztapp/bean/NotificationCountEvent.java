package com.os.soft.lztapp.bean;

/**
 * A changed unread count: type 1 = messages.
 */
public class NotificationCountEvent {
    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
