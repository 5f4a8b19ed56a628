/*
 * Shares WebPlugin values through LiveData owned by a ViewModel.
 */
package com.mellera.pluginbase.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mellera.pluginbase.bean.WebPlugin;

public class WebPluginViewModel extends ViewModel {

    private MutableLiveData<WebPlugin> currentName;

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so all
     * observers share it.
     */
    public MutableLiveData<WebPlugin> getModel() {
        if (currentName == null) {
            currentName = new MutableLiveData<>();
        }
        return currentName;
    }
}
