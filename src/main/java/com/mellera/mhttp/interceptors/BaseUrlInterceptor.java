package com.mellera.mhttp.interceptors;

import com.os.soft.lztapp.core.util.ServerHost;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the host the ServerHost setting names, where the URL names one of the
 * platform's fixed hosts.
 */
public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String rewritten = ServerHost.rewrite(url);
        if (!url.equals(rewritten)) {
            HttpUrl target = HttpUrl.parse(rewritten);
            if (target != null) {
                request = request.newBuilder().url(target).build();
            }
        }
        return chain.proceed(request);
    }
}
