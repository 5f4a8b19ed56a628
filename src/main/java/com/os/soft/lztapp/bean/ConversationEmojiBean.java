package com.os.soft.lztapp.bean;

/**
 * 表情面板的一格：type 0 为表情，其它为分组标题
 */
public class ConversationEmojiBean {
    private int type;
    private String title;
    private LztEmoji emoji;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LztEmoji getEmoji() {
        return emoji;
    }

    public void setEmoji(LztEmoji emoji) {
        this.emoji = emoji;
    }
}
