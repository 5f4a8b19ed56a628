/*
 * Process-wide, lazily created record of active calls, looked up by call id, plus the first call
 * and the previously dialled number.
 */
package com.selnedex.common.livedata;

import java.util.ArrayList;
import java.util.List;

public class ConversationLiveData {

    private static ConversationLiveData INSTANCE;
    private ConversationBean firstCallBean = null;
    private String preCallNumber = "";

   /**
    * Not deduplicated: addConversation appends even when a bean with the same call id is already
    * listed.
    */
   private List<ConversationBean>  list = new ArrayList<>();

    public static synchronized ConversationLiveData getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ConversationLiveData();
        }
        return INSTANCE;
    }

    public void addConversation(ConversationBean conversationBean){
        list.add(conversationBean);
    }

    public void connectCall(String callId){
        for (ConversationBean conversationBean: list) {
            if (conversationBean.getCallId().equals(callId)){
               return;
            }
        }
    }

    public void disconnectCall(String callId){
        // Removes only the first bean with this call id; the break avoids a
        // ConcurrentModificationException from continuing the for-each after removal. A listed
        // bean with a null call id throws NullPointerException here.
        for (ConversationBean conversationBean: list) {
            if (conversationBean.getCallId().equals(callId)){
                list.remove(conversationBean);
                break;
            }
        }
    }

    public ConversationBean getFirstCallBean() {
        return firstCallBean;
    }

    public List<ConversationBean> getList() {
        return list;
    }

    public String getPreCallNumber() {
        return preCallNumber;
    }

    public void setFirstCallBean(ConversationBean firstCallBean) {
        this.firstCallBean = firstCallBean;
    }

    public void setPreCallNumber(String preCallNumber) {
        this.preCallNumber = preCallNumber;
    }
}
