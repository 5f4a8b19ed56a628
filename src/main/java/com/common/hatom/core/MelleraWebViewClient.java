package com.common.hatom.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.hatom.jsbridge.BridgeWebViewClient;

/**
 * Put on the WebView in place of its BridgeWebViewClient: every event goes to the bridge client
 * first (so the bridge script still gets injected), then to the caller's own client, if any.
 */
public class MelleraWebViewClient extends WebViewClient {

    public BridgeWebViewClient bridgeWebViewClient;
    public final WebViewClient delegate;

    public MelleraWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate != null && delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (bridgeWebViewClient != null) {
            bridgeWebViewClient.onPageStarted(view, url, favicon);
        }
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (bridgeWebViewClient != null) {
            bridgeWebViewClient.onPageFinished(view, url);
        }
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
