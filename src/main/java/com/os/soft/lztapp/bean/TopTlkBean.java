package com.os.soft.lztapp.bean;

/**
 * A conversation's pin state on the IM server: the chat partner or group (to), the kind of chat
 * (type 0 private, 1 group) and isTop (1 = pinned).
 */
public class TopTlkBean {
    private String to;
    private int type;
    private int isTop;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
}
