/*
 * One router request: the context it starts from, the path it asks for, the extras and fields
 * it carries and the listener told how it ended. A uri may come with a scheme and host
 * ("page://host/x/y") or without the leading slash; the path is what the handlers match.
 */
package com.mellera.router.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class UriRequest {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_ERROR = 500;

    private final Context context;
    private final String uri;
    private final String path;
    private final Map<String, Object> fields = new HashMap<>();
    protected final Bundle extras = new Bundle();
    protected OnCompleteListener onCompleteListener;

    public UriRequest(@NonNull Context context, String uri) {
        this.context = context;
        this.uri = uri == null ? "" : uri;
        this.path = pathOf(this.uri);
    }

    public static String pathOf(String uri) {
        String path = uri;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash < 0 ? "/" : path.substring(slash);
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.startsWith("/") ? path : "/" + path;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public UriRequest putField(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public <T> T getField(Class<T> type, String key) {
        Object value = fields.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void onComplete(int resultCode) {
        if (onCompleteListener == null) {
            return;
        }
        if (resultCode == CODE_SUCCESS) {
            onCompleteListener.onSuccess(this);
        } else {
            onCompleteListener.onError(this, resultCode);
        }
    }

    @Override
    public String toString() {
        return "UriRequest{" + uri + "}";
    }
}
