package com.common.hatom.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.hatom.jsbridge.BridgeHandler;
import com.common.hatom.jsbridge.BridgeWebViewClient;
import com.common.hatom.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebView with the native half of the JS bridge. The page sends JSON messages through the
 * "MelleraJSBridge" interface: {handlerName, data, callbackId} calls a registered handler, and
 * {responseId, responseData} answers a callHandler made from native code. Native messages reach
 * the page through WebViewJavascriptBridge._handleMessageFromNative.
 */
public class MelleraWebView extends WebView {

    public static final String TAG = "MelleraWebView";
    public static final String JS_INTERFACE = "MelleraJSBridge";

    public final Map<String, BridgeHandler> handlers = new HashMap<>();
    public final Map<String, CallBackFunction> responseCallbacks = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId = 0;
    private MelleraFragment fragment;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public MelleraWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this.new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId;
                synchronized (responseCallbacks) {
                    callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                }
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
            dispatchMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFragment(MelleraFragment fragment) {
        this.fragment = fragment;
    }

    public MelleraFragment getFragment() {
        return fragment;
    }

    /**
     * Hands one message to the page, on the main thread.
     */
    private void dispatchMessage(final JSONObject message) {
        final String script = "javascript:window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Handles one message from the page on the main thread.
     */
    void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId");
            if (!responseId.isEmpty()) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(message.optString("responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId");
            CallBackFunction reply = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId.isEmpty()) {
                        return;
                    }
                    try {
                        JSONObject response = new JSONObject();
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                        dispatchMessage(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            BridgeHandler handler = handlers.get(message.optString("handlerName"));
            if (handler != null) {
                handler.handler(message.optString("data"), reply);
            } else {
                reply.onCallBack("{\"code\":-1,\"data\":\"no handler " + message.optString("handlerName") + "\"}");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object the page sees as window.MelleraJSBridge; its calls arrive on the WebView's
     * bridge thread and are moved to the main thread.
     */
    public class JsInterface {

        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(json);
                }
            });
        }
    }
}
