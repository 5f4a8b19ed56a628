/*
 * Models a text message with optional mentions: the text plus a list of AtMsgMemberBean entries
 * and an atType code. The constructor sets only text, so atMembers stays null and atType 0 until
 * their setters run.
 */
package com.os.soft.lztapp.bean;

import java.util.List;

public class TextMessageBean {

    private List<AtMsgMemberBean> atMembers;
    private int atType;
    private String text;
    public TextMessageBean(String text) {
        this.text = text;
    }

    public List<AtMsgMemberBean> getAtMembers() {
        return atMembers;
    }

    public int getAtType() {
        return atType;
    }

    public String getText() {
        return text;
    }

    public void setAtMembers(List<AtMsgMemberBean> atMembers) {
        this.atMembers = atMembers;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    public void setText(String text) {
        this.text = text;
    }

}
