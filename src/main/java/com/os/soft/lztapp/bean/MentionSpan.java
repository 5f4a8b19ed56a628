package com.os.soft.lztapp.bean;

import android.text.style.ForegroundColorSpan;

/**
 * 输入框里“@某人”那段文字的标记：记下被 @ 的人，或是 @所有人
 */
public class MentionSpan extends ForegroundColorSpan {
    private static final int MENTION_COLOR = 0xFF1E88E5;
    private final String uid;
    private final boolean mentionAll;

    public MentionSpan(String uid) {
        super(MENTION_COLOR);
        this.uid = uid;
        this.mentionAll = false;
    }

    public MentionSpan(boolean mentionAll) {
        super(MENTION_COLOR);
        this.uid = null;
        this.mentionAll = mentionAll;
    }

    public String getUid() {
        return uid;
    }

    public boolean isMentionAll() {
        return mentionAll;
    }
}
