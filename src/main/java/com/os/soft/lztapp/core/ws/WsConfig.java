package com.os.soft.lztapp.core.ws;

import okhttp3.OkHttpClient;

/**
 * Settings of RxWebSocket: the OkHttp client, logging, and how often a lost connection is retried.
 */
public class WsConfig {
    final OkHttpClient client;
    final boolean showLog;
    final String logTag;
    final int maxRetryCount;
    final long retryDelayMillis;

    private WsConfig(Builder b) {
        client = b.client != null ? b.client : new OkHttpClient();
        showLog = b.showLog;
        logTag = b.logTag;
        maxRetryCount = b.maxRetryCount;
        retryDelayMillis = b.retryDelayMillis;
    }

    public static class Builder {
        private OkHttpClient client;
        private boolean showLog;
        private String logTag = "RxWebSocket";
        private int maxRetryCount = 10;
        private long retryDelayMillis = 2000;

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder setShowLog(boolean showLog, String logTag) {
            this.showLog = showLog;
            this.logTag = logTag;
            return this;
        }

        public Builder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setRetryDelay(long millis) {
            this.retryDelayMillis = millis;
            return this;
        }

        public WsConfig build() {
            return new WsConfig(this);
        }
    }
}
