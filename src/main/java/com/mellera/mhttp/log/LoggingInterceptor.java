package com.mellera.mhttp.log;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, URL, body) and its answer (code, time, body), when loggable.
 */
public class LoggingInterceptor implements Interceptor {

    private final boolean loggable;
    private final String requestTag;
    private final String responseTag;
    private final Executor executor;

    private LoggingInterceptor(Builder builder) {
        loggable = builder.loggable;
        requestTag = builder.requestTag;
        responseTag = builder.responseTag;
        executor = builder.executor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!loggable) {
            return chain.proceed(request);
        }
        String body = "";
        if (request.body() != null && request.body().contentLength() < 64 * 1024) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        log(requestTag, request.method() + " " + request.url() + " " + body);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1_000_000;
        log(responseTag, response.code() + " " + request.url() + " (" + ms + " ms) " + response.peekBody(64 * 1024).string());
        return response;
    }

    private void log(final String tag, final String line) {
        if (executor == null) {
            Log.i(tag, line);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Log.i(tag, line);
            }
        });
    }

    public static class Builder {
        private boolean loggable;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private Executor executor;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder requestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder responseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder executor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
