/*
 * Lets web pages register a JS handler name for push messages and forwards each pushed message to
 * every registered page. startMessagePush and stopMessagePush read the handler name from the
 * "message" field of the JSON argument and add or remove it in one static map shared by all plugin
 * instances, replying with a serialized Result (0 on success, -1 on failure). handleMessagePush
 * walks that map on the main thread and invokes the named handler on each page's MelleraFragment.
 */
package com.selnedex.common.hatom.plugin;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.common.hatom.bean.Result;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.LogUtils;
import com.mellera.pluginbase.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

@PluginName(name = "XMPushMessagePlugin")
public class XMPushMessagePlugin extends MelleraPlugin {

    private static final String TAG = "PushMessagePlugin";
    /**
     * Keyed by the registered handler name, not by page, so one name maps to at most one fragment;
     * values are cast to MelleraFragment when used.
     */
    private static final Map<String, Fragment> messageCallBackMap = new HashMap<>();

    @UiThread
    public static void handleMessagePush(String message) {
        // Off the main thread the message is dropped, not posted, so callers must switch threads
        // first.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Log.e(TAG, "handleMessagePush should run in main looper.");
            return;
        }
        Log.e(TAG, "handleMessagePush . " + message);
        Log.e(TAG, "handleMessagePush .size " + messageCallBackMap.size());
        for (Map.Entry<String, Fragment> entry : messageCallBackMap.entrySet()) {
            String jsMethod = entry.getKey();
            MelleraFragment fragment = (MelleraFragment) entry.getValue();
            Log.e(TAG, "jsMethod . " + jsMethod);
            // A key such as "push.onMessage" splits into two parts and the fragment's "onMessage"
            // handler is called; any other shape is called with the whole key and the loop moves
            // on to the next entry.
            String[] split = jsMethod.split("\\.");
            if (split.length != 2) {
                fragment.callHandler(jsMethod, message, null);
                LogUtils.e(TAG, "functionInJs is error.");
                continue;
            }
            String functionInJs = split[1];
            fragment.callHandler(functionInJs, message, null);
        }
    }

    private boolean alreadyStarted(String application) {
        for (Map.Entry<String, Fragment> entry : messageCallBackMap.entrySet()) {
            String key = entry.getKey();
            MelleraFragment melleraFragment = (MelleraFragment) entry.getValue();
            if (application.equals(key)) {
                return true;
            }
        }
        return false;
    }

    public void startMessagePush(Fragment fragment, String params, CallBackFunction callBack) {
        JSONObject jsonObject = JsonHelper.parseObject(params);

        String message = null;
        if (jsonObject.containsKey("message")) {
            message = jsonObject.getString("message");
        }

        if (TextUtils.isEmpty(message)) {
            callBack.onCallBack(JsonUtil.serialize(new Result(-1, "开启消息失败，message为空.")));
            return;
        }

        // Refuses a name that is already registered, even by another page; the first page keeps it
        // until stopMessagePush.
        if (alreadyStarted(message)) {
            callBack.onCallBack(JsonUtil.serialize(new Result(-1, "当前页面已注册消息接收.")));
            return;
        }

        messageCallBackMap.put(message, fragment);
        callBack.onCallBack(JsonUtil.serialize(new Result(0, "注册消息接收成功.")));
    }

    public void stopMessagePush(Fragment fragment, String params, CallBackFunction callBack) {
        JSONObject jsonObject = JsonHelper.parseObject(params);

        String message = null;
        if (jsonObject.containsKey("message")) {
            message = jsonObject.getString("message");
        }

        if (TextUtils.isEmpty(message)) {
            callBack.onCallBack(JsonUtil.serialize(new Result(-1, "关闭消息失败，message为空.")));
            return;
        }

        // Removes by name whichever page registered it, and reports success even when the name was
        // not registered.
        messageCallBackMap.remove(message);
        callBack.onCallBack(JsonUtil.serialize(new Result(0, "停止消息接收.")));
    }
}
