package com.common.hatom.core;

import com.common.hatom.jsbridge.BridgeHandler;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;

import com.common.mellera.core.MelleraPluginManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * Bridge handler of one plugin. The page sends {"method": name, "params": value}; the plugin
 * method of that name runs with params as text (an object or array as its JSON).
 */
public class PluginHandler implements BridgeHandler {

    private final MelleraWebView webView;
    private final MelleraPlugin plugin;

    public PluginHandler(MelleraWebView webView, MelleraPlugin plugin) {
        this.webView = webView;
        this.plugin = plugin;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        String method;
        String params;
        try {
            JSONObject message = new JSONObject(data);
            method = message.optString("method");
            Object value = message.opt("params");
            params = value == null || value == JSONObject.NULL ? "" : value.toString();
        } catch (Exception e) {
            function.onCallBack("{\"code\":-1,\"data\":\"JSON format invalid\"}");
            return;
        }
        MelleraFragment fragment = webView.getFragment();
        for (Map.Entry<String, MelleraPlugin> entry : MelleraPluginManager.plugins.entrySet()) {
            if (entry.getValue() == plugin) {
                fragment.addPlugin(entry.getKey());
            }
        }
        plugin.exec(fragment, method, params, function);
    }
}
