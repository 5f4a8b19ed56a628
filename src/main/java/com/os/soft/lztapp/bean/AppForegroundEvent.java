package com.os.soft.lztapp.bean;

/**
 * The app came to the foreground (type 1) or went to the background (type 2).
 */
public class AppForegroundEvent {
    private final int type;

    public AppForegroundEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
