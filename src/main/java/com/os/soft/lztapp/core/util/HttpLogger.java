/*
 * Sends each line from OkHttp's logging interceptor to LogHelper.logTrace under the okhttp tag.
 */
package com.os.soft.lztapp.core.util;

import androidx.annotation.NonNull;

import app.util2.LogHelper;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(@NonNull String message) {
        LogHelper.logTrace("okhttp", message);
    }
}
