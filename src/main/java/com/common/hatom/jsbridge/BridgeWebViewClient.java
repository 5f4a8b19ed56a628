package com.common.hatom.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.hatom.core.MelleraWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The WebViewClient every MelleraWebView starts with: once a page has loaded it injects the page
 * half of the bridge (assets/MelleraJsBridge.js), which defines window.WebViewJavascriptBridge.
 */
public class BridgeWebViewClient extends WebViewClient {

    public static final String BRIDGE_JS = "MelleraJsBridge.js";

    public final MelleraWebView webView;

    public BridgeWebViewClient(MelleraWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try (InputStream in = view.getContext().getAssets().open(BRIDGE_JS)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            view.evaluateJavascript(out.toString("UTF-8"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
