/*
 * The request the module builds to open a screen by router path:
 * new DefaultUriRequest(context, "/xmessage/...").putExtra(..).setIntentFlags(..).start().
 * The extras become the started activity's intent extras.
 */
package com.mellera.router.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.mellera.router.HRouter;
import com.mellera.router.core.OnCompleteListener;
import com.mellera.router.core.UriRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultUriRequest extends UriRequest {
    private int intentFlags;
    private int requestCode = -1;
    private Bundle options;

    public DefaultUriRequest(@NonNull Context context, String uri) {
        super(context, uri);
    }

    public DefaultUriRequest putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, double value) {
        extras.putDouble(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, float value) {
        extras.putFloat(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    public DefaultUriRequest putExtras(Bundle values) {
        if (values != null) {
            extras.putAll(values);
        }
        return this;
    }

    public DefaultUriRequest putIntentStringArrayListExtra(String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    public DefaultUriRequest setIntentFlags(int flags) {
        intentFlags = flags;
        return this;
    }

    public int getIntentFlags() {
        return intentFlags;
    }

    /** The started activity reports back to onActivityResult with this code. */
    public DefaultUriRequest activityRequestCode(int code) {
        requestCode = code;
        return this;
    }

    public DefaultUriRequest setActivityOptionsCompat(ActivityOptionsCompat compat) {
        options = compat == null ? null : compat.toBundle();
        return this;
    }

    public DefaultUriRequest onComplete(OnCompleteListener listener) {
        onCompleteListener = listener;
        return this;
    }

    /** A page build creates a fragment instead of starting an activity. */
    public boolean isPageBuild() {
        return false;
    }

    protected int getRequestCode() {
        return requestCode;
    }

    protected Bundle getOptions() {
        return options;
    }

    /** Starts the target; an activity context with a request code waits for its result. */
    protected void startActivity(Intent intent) {
        Context context = getContext();
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, options);
        } else {
            context.startActivity(intent, options);
        }
    }

    public void start() {
        HRouter.startUri(this);
    }
}
