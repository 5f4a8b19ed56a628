/*
 * Creates Retrofit service proxies with Gson parsing and RxJava 3 call adapters, each backed by a
 * newly built OkHttp client. The two short initService overloads fill in BODY logging and a
 * 10-second timeout, then delegate to the full version. initUploadService builds its own client
 * with BASIC logging and ten-minute timeouts. Both add the common interceptor before the logging
 * one and take the socket factory, trust manager and hostname verifier from SSLUtils.
 */
package com.os.soft.lztapp.core.util;

import com.os.soft.lztapp.core.model.http.interceptor.HttpCommonInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtil {

    public static <T> T initService(String baseUrl, Class<T> clazz, boolean... interceptorFirst) {
        return initService(baseUrl, clazz, HttpLoggingInterceptor.Level.BODY, 10L, interceptorFirst);
    }

    public static <T> T initService(String baseUrl, Class<T> clazz, long timeout, boolean... interceptorFirst) {
        return initService(baseUrl, clazz, HttpLoggingInterceptor.Level.BODY, timeout, interceptorFirst);
    }

    public static <T> T initService(String baseUrl, Class<T> clazz, HttpLoggingInterceptor.Level level, long timeout, boolean... interceptorFirst) {
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        //日志显示级别
        loggingInterceptor.setLevel(level);

        //OKhttp初始化
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // Application interceptors run in the order added, so the logger records requests after
        // the common interceptor has changed them.
        clientBuilder.addInterceptor(new HttpCommonInterceptor.Builder().build());
        clientBuilder.addInterceptor(loggingInterceptor);
        // One value, in seconds, applies to write, connect and read separately; for example,
        // timeout 30 allows 30 s for each phase.
        clientBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeout, TimeUnit.SECONDS);

        clientBuilder.sslSocketFactory(SSLUtils.getSSLSocketFactory(), SSLUtils.getX509TrustManager())
                .hostnameVerifier(SSLUtils.getHostnameVerifier());

        // Only the first flag is read, and it sets whether redirects are followed; with none
        // given, OkHttp's default of following them stays.
        if (interceptorFirst != null && interceptorFirst.length > 0) {
            clientBuilder.followRedirects(interceptorFirst[0]);
        }

        OkHttpClient client = clientBuilder.build();

        // The base URL goes through ServerHost.rewrite first; Retrofit rejects a result whose path
        // does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(ServerHost.rewrite(baseUrl))// 设置网络请求的Url地址
                .addConverterFactory(GsonConverterFactory.create())// 设置数据解析器
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build().create(clazz);
    }


    public static <T> T initUploadService(String baseUrl, Class<T> clazz) {
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        //日志显示级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        //OKhttp初始化
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.addInterceptor(new HttpCommonInterceptor.Builder().build());
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.sslSocketFactory(SSLUtils.getSSLSocketFactory(), SSLUtils.getX509TrustManager())
                .hostnameVerifier(SSLUtils.getHostnameVerifier());
        // Ten-minute limit for each phase; this method takes no redirect flag, so OkHttp's default
        // applies.
        clientBuilder.writeTimeout(10, TimeUnit.MINUTES);
        clientBuilder.connectTimeout(10, TimeUnit.MINUTES);
        clientBuilder.readTimeout(10, TimeUnit.MINUTES);
        OkHttpClient client = clientBuilder.build();

        return new Retrofit.Builder()
                .baseUrl(ServerHost.rewrite(baseUrl))// 设置网络请求的Url地址
                .addConverterFactory(GsonConverterFactory.create())// 设置数据解析器
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build().create(clazz);
    }

}
