/*
 * Holds three separate message lists (current, history and unread) as LiveData for screens to
 * observe. Every setter uses postValue, so it can be called from a background thread and observers
 * get the list on the main thread. If several posts happen before that, only the last one is
 * delivered.
 */
package com.os.soft.lztapp.logic.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.os.soft.lztapp.bean.MsgInfo;

import java.util.List;

public class ConversationViewModel extends ViewModel {

    public MutableLiveData<List<MsgInfo>> messages = new MutableLiveData<>();

    public MutableLiveData<List<MsgInfo>> historyMessages = new MutableLiveData<>();

    public MutableLiveData<List<MsgInfo>> unreadMessages = new MutableLiveData<>();


    public MutableLiveData<List<MsgInfo>> getMessages(){
        return messages;
    }

    public MutableLiveData<List<MsgInfo>> getUnreadMessages(){
        return unreadMessages;
    }

    public MutableLiveData<List<MsgInfo>> getHistoryMessages(){
        return historyMessages;
    }

    public void setMessages(List<MsgInfo> list){
        messages.postValue(list);
    }

    public void setHistoryMessages(List<MsgInfo> list){
        historyMessages.postValue(list);
    }

    public void setUnreadMessages(List<MsgInfo> list){
        unreadMessages.postValue(list);
    }
}
