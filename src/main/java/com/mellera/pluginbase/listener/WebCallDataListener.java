/*
 * Receives a web plugin call together with its fragment and the bridge callback used to reply.
 */
package com.mellera.pluginbase.listener;

import androidx.fragment.app.Fragment;

import com.common.hatom.jsbridge.CallBackFunction;
import com.mellera.pluginbase.bean.WebPlugin;

public interface WebCallDataListener {

    void onWebData(Fragment fragment, WebPlugin melleraPlugin, CallBackFunction callBackFunction);
}
