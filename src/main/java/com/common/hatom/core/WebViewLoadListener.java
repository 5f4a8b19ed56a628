package com.common.hatom.core;

import android.webkit.WebView;

/**
 * Told when MelleraFragment has its WebView ready, just before the URL is loaded.
 */
public interface WebViewLoadListener {

    void onWebViewLoadSuccess(WebView webView, String url);
}
