/*
 * Shares WebPlugin values through LiveData owned by a ViewModel.
 */
package com.mellera.pluginbase.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mellera.pluginbase.bean.WebPlugin;

public class WebPluginViewModel extends ViewModel {

    private MutableLiveData<WebPlugin> model;

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so all
     * observers share it.
     */
    public MutableLiveData<WebPlugin> getModel() {
        if (model == null) {
            model = new MutableLiveData<>();
        }
        return model;
    }
}
