/*
 * Shares main-screen state: a loading flag, the signed-in user, three counters, a TlkInfo list and
 * a title. Getters hand out read-only LiveData, while the setters and showLoading/hideLoading
 * publish through postValue. That lets them run on any thread, and observers see each update on
 * the main thread.
 */
package com.os.soft.lztapp.logic.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.os.soft.lztapp.bean.TlkInfo;
import com.os.soft.lztapp.bean.UserBean;

import java.util.List;

public class MainViewModel extends ViewModel {

    /**
     * Has no value until showLoading or hideLoading is first called, so observers get nothing
     * before then.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<UserBean> user = new MutableLiveData<>();

    public MutableLiveData<Integer> msgCount = new MutableLiveData<>();

    public MutableLiveData<Integer> noticeCount = new MutableLiveData<>();

    public MutableLiveData<Integer> tlkCount = new MutableLiveData<>();

    public MutableLiveData<List<TlkInfo>> tlkList = new MutableLiveData<>();

    public MutableLiveData<String> title = new MutableLiveData<>();


    public void showLoading(){
        loading.postValue(true);
    }

    public void hideLoading(){
        loading.postValue(false);
    }

    public LiveData<List<TlkInfo>> getTlkList() {
        return tlkList;
    }

    public LiveData<Integer> getNoticeCount() {
        return noticeCount;
    }

    public LiveData<Integer> getMsgCount() {
        return msgCount;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Integer> getTlkCount() {
        return tlkCount;
    }

    public LiveData<UserBean> getUser() {
        return user;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public void setTlkList(List<TlkInfo> list){
        tlkList.postValue(list);
    }

    /**
     * The int argument is boxed into an Integer for the LiveData and posted as given, with no
     * range check.
     */
    public void setNoticeCount(int noticeCount1){
        noticeCount.postValue(noticeCount1);
    }

    public void setMsgCount(int msgCount1){
        msgCount.postValue(msgCount1);
    }

    public void setTlkCount(int tlkCount1){
        tlkCount.postValue(tlkCount1);
    }

    public void setUser(UserBean user1){
        user.postValue(user1);
    }

    public void setTitle(String title1){
        title.postValue(title1);
    }


}
