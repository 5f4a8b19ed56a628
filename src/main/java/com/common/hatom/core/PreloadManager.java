package com.common.hatom.core;

import android.text.TextUtils;

/**
 * Owns the WebView pool and loads pages into it ahead of time, so the fragment that later shows
 * one of those URLs takes the loaded view.
 */
public class PreloadManager {

    public static WebViewPool webViewPool;
    private static PreloadManager instance;

    public static synchronized PreloadManager getInstance() {
        if (instance == null) {
            instance = new PreloadManager();
        }
        return instance;
    }

    public boolean preload(String url, HatomWebSettings settings, MelleraWebViewClient webViewClient,
                           MelleraWebChromeClient webChromeClient) {
        if (webViewPool == null || TextUtils.isEmpty(url)) {
            return false;
        }
        MelleraWebView webView = webViewPool.createWebView();
        if (settings != null) {
            settings.bindWebView(webView);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        webView.loadUrl(url);
        webViewPool.webViews.addLast(webViewPool.new PoolEntry<>(url, webView));
        return true;
    }
}
