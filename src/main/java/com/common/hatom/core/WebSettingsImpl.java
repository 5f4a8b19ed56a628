package com.common.hatom.core;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The container's own settings (scripts, DOM storage, local files), followed by the caller's.
 */
public class WebSettingsImpl implements HatomWebSettings {

    private final HatomWebSettings custom;

    public WebSettingsImpl(HatomWebSettings custom) {
        this.custom = custom;
    }

    @Override
    public void bindWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (custom != null) {
            custom.bindWebView(webView);
        }
    }
}
