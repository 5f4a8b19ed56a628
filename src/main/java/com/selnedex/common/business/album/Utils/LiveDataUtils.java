package com.selnedex.common.business.album.Utils;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData 赋值：主线程直接 setValue，其它线程 postValue
 */
public class LiveDataUtils {

    public static <T> void postSetValue(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
