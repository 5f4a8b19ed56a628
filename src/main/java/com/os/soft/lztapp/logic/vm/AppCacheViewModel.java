/*
 * Keeps an app-wide map of string keys to arbitrary values inside a LiveData, so observers hear
 * about each change. putCache and removeCache read the current map, change that same instance and
 * post it back, so setCache must have posted a map first.
 */
package com.os.soft.lztapp.logic.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * 缓存，用于存放键值对。
 */
public class AppCacheViewModel extends AndroidViewModel {

    public MutableLiveData<HashMap<String, Object>> cache = new MutableLiveData<>();

    public AppCacheViewModel(@NonNull Application application) {
        super(application);

    }

    public void putCache(String key, Object data){
        // getValue returns null until a map posted by setCache has been applied on the main
        // thread, because postValue applies its value later.
        HashMap<String, Object> tempMap =  cache.getValue();
        tempMap.put(key, data);
        cache.postValue(tempMap);
    }

    public LiveData<HashMap<String, Object>> getCache(){
        return cache;
    }

    public void removeCache(String key){
        HashMap<String, Object> tempMap = cache.getValue();
        tempMap.remove(key);
        cache.postValue(tempMap);
    }

    public void setCache(HashMap<String, Object> map){
        cache.postValue(map);
    }

}
