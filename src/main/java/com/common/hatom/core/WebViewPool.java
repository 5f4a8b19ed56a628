package com.common.hatom.core;

import android.content.Context;
import android.content.MutableContextWrapper;

import java.util.LinkedList;

/**
 * WebViews made ahead of time. Each entry remembers the URL it has loaded ("about:blank" for a
 * fresh one); MelleraFragment takes the entry whose URL it needs, or the first one.
 */
public class WebViewPool {

    public final LinkedList<PoolEntry<MelleraWebView>> webViews = new LinkedList<>();
    private final Context context;

    public WebViewPool(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        webViews.add(new PoolEntry<>("about:blank", createWebView()));
    }

    /**
     * Built on a MutableContextWrapper so the view can later be moved onto the fragment's context.
     */
    public MelleraWebView createWebView() {
        return new MelleraWebView(new MutableContextWrapper(context));
    }

    public class PoolEntry<T> {
        public final String url;
        public final T webView;

        public PoolEntry(String url, T webView) {
            this.url = url;
            this.webView = webView;
        }
    }
}
