/*
 * Public fields only, with no methods; isTop and isMute start false and every other field starts
 * at its Java default.
 */
package com.os.soft.lztapp.bean;

public class GroupTlkConfig {

    public int flag;
    public String name;
    public String pic;


    public String tlkId;
    public int maxReadSeq;

    public String ownerId;
    public String toUid;


    public String remark;
    public String work;
    public String others;

    public boolean isTop = false;
    public boolean isMute = false;

}
