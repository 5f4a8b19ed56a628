/*
 * Lets the page report lifecycle milestones. Only the message "firstPageFinished" is acted on, by
 * notifying the fragment's PageFinishedListener.
 */
package com.common.hatom.plugin;

import com.alibaba.fastjson.JSONObject;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.core.PageFinishedListener;
import com.common.hatom.jsbridge.CallBackFunction;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

/**
 * 页面生命周期插件
 */
@PluginName(name = "PageLifecyclePlugin")
public class PageLifecyclePlugin extends MelleraPlugin {

    public void onCall(MelleraFragment fragment, String data, CallBackFunction function) {
        JSONObject jsonObject = JsonHelper.parseObject(data);
        String message = jsonObject.getString("message");
        // Other messages, or a missing listener, get no callback at all. Success is reported only
        // after the listener has run.
        if ("firstPageFinished".equals(message)) {
            PageFinishedListener listener = fragment.pageFinishedListener;
            if (null != listener) {
                listener.onFirstPageFinished();
                function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
            }
        }
    }
}
