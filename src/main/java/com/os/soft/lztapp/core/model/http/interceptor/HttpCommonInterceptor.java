package com.os.soft.lztapp.core.model.http.interceptor;

import androidx.annotation.NonNull;

import app.util2.AppState;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session headers to every request: dlywxt-token (the sign-in token) and token (the
 * message-service token), read when the request goes out, plus any fixed headers of the builder.
 */
public class HttpCommonInterceptor implements Interceptor {
    private final Map<String, String> headers;

    private HttpCommonInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        AppState state = AppState.getInstance();
        if (state.pushToken != null && !state.pushToken.isEmpty()) {
            builder.header("dlywxt-token", state.pushToken);
        }
        if (state.channel != null && !state.channel.isEmpty()) {
            builder.header("token", state.channel);
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeaderParams(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor(headers);
        }
    }
}
