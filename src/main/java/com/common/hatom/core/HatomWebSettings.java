package com.common.hatom.core;

import android.webkit.WebView;

/**
 * Settings a web page is shown with; applied to the WebView MelleraFragment takes from the pool.
 */
public interface HatomWebSettings {

    void bindWebView(WebView webView);
}
