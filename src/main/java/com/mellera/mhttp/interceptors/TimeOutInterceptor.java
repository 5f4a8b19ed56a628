package com.mellera.mhttp.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Per-request timeouts: headers "connectTimeout", "readTimeout" and "writeTimeout" (milliseconds)
 * override the client's for that request and are not sent.
 */
public class TimeOutInterceptor implements Interceptor {

    public static final String CONNECT_TIMEOUT = "connectTimeout";
    public static final String READ_TIMEOUT = "readTimeout";
    public static final String WRITE_TIMEOUT = "writeTimeout";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Chain c = chain;
        String connect = request.header(CONNECT_TIMEOUT);
        String read = request.header(READ_TIMEOUT);
        String write = request.header(WRITE_TIMEOUT);
        if (connect != null) {
            c = c.withConnectTimeout(Integer.parseInt(connect), TimeUnit.MILLISECONDS);
        }
        if (read != null) {
            c = c.withReadTimeout(Integer.parseInt(read), TimeUnit.MILLISECONDS);
        }
        if (write != null) {
            c = c.withWriteTimeout(Integer.parseInt(write), TimeUnit.MILLISECONDS);
        }
        Request stripped = request.newBuilder().removeHeader(CONNECT_TIMEOUT).removeHeader(READ_TIMEOUT)
                .removeHeader(WRITE_TIMEOUT).build();
        return c.proceed(stripped);
    }
}
