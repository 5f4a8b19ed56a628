/*
 * Adjusts AgentWeb's default web UI controller. Binding the web parent layout also paints it with
 * the app's normal background colour. A main-frame load error is passed to the supplied callback,
 * and the base class's error handling is not run.
 */
package com.os.soft.lztapp.ui.view;

import android.app.Activity;
import android.webkit.WebView;

import com.just.agentweb.core.web.AgentWebUIControllerImplBase;
import com.just.agentweb.widget.WebParentLayout;
import com.os.soft.lztapp.R;

import com.os.soft.lztapp.logic.impl.WebLoadErrorCallback;

public class WebViewUIController extends AgentWebUIControllerImplBase {

    private WebLoadErrorCallback callBack;

    public WebViewUIController(WebLoadErrorCallback callBack){
        this.callBack = callBack;
    }

    @Override
    public void bindSupportWebParent(WebParentLayout webParentLayout, Activity activity) {
        super.bindSupportWebParent(webParentLayout, activity);
        webParentLayout.setBackgroundColor(activity.getColor(R.color.app_normal_background));
    }

    @Override
    public void onMainFrameError(WebView view, int errorCode, String description, String
            failingUrl) {
        // If the callback is null, the error is dropped. The error code, description and failing
        // URL are never passed on.
        if(callBack != null)
            callBack.onError();
    }

}
