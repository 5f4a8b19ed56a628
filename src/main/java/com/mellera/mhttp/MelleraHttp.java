package com.mellera.mhttp;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.os.soft.lztapp.core.util.ServerHost;
import com.mellera.mhttp.converter.GsonConverterFactory;
import com.mellera.mhttp.converter.HikGsonConverterFactory;
import com.mellera.mhttp.interceptors.BaseUrlInterceptor;
import com.mellera.mhttp.interceptors.TimeOutInterceptor;
import com.mellera.mhttp.log.LoggingInterceptor;
import com.common.mellera.core.ssl.SSLSocketFactoryCompat;
import com.mellera.mhttp.utils.TrustAllCertManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class MelleraHttp {

    /**
     * volatile so a singleton written by config() on one thread is seen by getInstance on another.
     */
    private static volatile MelleraHttp sInstance = null;
    private HttpUrl baseUrl;
    private Gson gson;

    private Retrofit retrofit;


    /**
     * Reading MelleraHttpHolder.instance triggers the holder's class initialization. That runs
     * config(), which sets sInstance itself; the assignment below then stores the same object.
     */
    public static MelleraHttp getInstance() {

        if (sInstance == null) {

            ToastUtils.showLong("请先初始化HatomHttp");
            sInstance = MelleraHttpHolder.instance;

        }

        return sInstance;
    }

    /**
     * JSONObject wraps the map, including nested maps and collections, and the result is sent as a
     * UTF-8 JSON body.
     */
    public static RequestBody getRequestBody(Map<String, Object> params) {
        JSONObject jo = new JSONObject(params);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jo.toString());
    }

    /**
     * Returns a Retrofit proxy for the service interface; each call builds a new proxy.
     */
    public <T> T create(Class<T> service) {

        if (null == retrofit) {

            throw new IllegalStateException("请先初始化HatomHttp");

        }

        return retrofit.create(service);
    }

    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    /**
     * gson is set only when no converter factory was supplied; otherwise this returns null.
     */
    public Gson getGson() {
        return gson;
    }

    /**
     * The lists are Config's own, so the factories added here go into Config's lists too. Another
     * config() on the same Config would add them again.
     */
    private MelleraHttp(okhttp3.Call.Factory callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories, List<CallAdapter.Factory> adapterFactories, Executor callbackExecutor, boolean validateEagerly) {

        this.baseUrl = baseUrl;
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.callFactory(callFactory);
        // Added after the caller's factories, so Retrofit asks those first.
        adapterFactories.add(CallAdapterFactory.INSTANCE);
        for (CallAdapter.Factory adapterFactory : adapterFactories) {
            builder.addCallAdapterFactory(adapterFactory);
        }
        // The default Gson converter is installed only when the caller supplied none.
        if (converterFactories.isEmpty()) {
            if (gson == null) {
                gson = new GsonBuilder().setDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'")
                        .setLenient()
                        .create();
            }
            converterFactories.add(GsonConverterFactory.create(gson));
        }
        for (Converter.Factory converterFactory : converterFactories) {
            builder.addConverterFactory(converterFactory);
        }

        // Without an executor, Retrofit uses its platform default.
        if (callbackExecutor != null) {
            builder.callbackExecutor(callbackExecutor);
        }

        // With validateEagerly true, Retrofit checks every service method when create is called
        // rather than on first use.
        retrofit = builder.validateEagerly(validateEagerly)
                .build();

    }


    /**
     * Setters reject null and return this for chaining. baseUrl must be set before config(), which
     * is called last.
     */
    public static final class Config {
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<Interceptor>();
        private final List<Interceptor> networkInterceptors = new ArrayList<Interceptor>();

        public Config addCallAdapterFactory(CallAdapter.Factory factory) {
            callAdapterFactories.add(Objects.requireNonNull(factory, "factory == null"));
            return this;
        }


        public Config addConverterFactory(Converter.Factory factory) {
            converterFactories.add(Objects.requireNonNull(factory, "factory == null"));
            return this;
        }

        public Config addInterceptor(Interceptor interceptor) {
            Objects.requireNonNull(interceptor, "interceptor == null");
            interceptors.add(interceptor);
            return this;
        }

        public Config addNetworkInterceptor(Interceptor interceptor) {
            Objects.requireNonNull(interceptor, "interceptor == null");
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Goes through the HttpUrl overload directly, so unlike the String overload it skips
         * ServerHost.rewrite.
         */
        public Config baseUrl(URL baseUrl) {
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            return baseUrl(HttpUrl.get(baseUrl.toString()));
        }

        /**
         * Returns the live list; changes affect the next config().
         */
        public List<CallAdapter.Factory> callAdapterFactories() {
            return callAdapterFactories;
        }


        @Nullable
        private okhttp3.Call.Factory callFactory;
        private boolean validateEagerly;
        @Nullable
        private HttpUrl baseUrl;
        @Nullable
        private Executor callbackExecutor;
        private X509TrustManager trustAllCert;
        private SSLSocketFactory sslSocketFactory;

        public Config callFactory(okhttp3.Call.Factory factory) {
            this.callFactory = Objects.requireNonNull(factory, "factory == null");
            return this;
        }

        public Config callbackExecutor(Executor executor) {
            this.callbackExecutor = Objects.requireNonNull(executor, "executor == null");
            return this;
        }

        public Config client(OkHttpClient client) {
            return callFactory(Objects.requireNonNull(client, "client == null"));
        }


        /**
         * Throws if no base URL is set. When a call factory or client was supplied, the whole
         * default client setup below is skipped, including the interceptors and socket settings
         * stored here.
         */
        @SuppressLint("NewApi")
        public MelleraHttp config() {


            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            okhttp3.Call.Factory callFactory = this.callFactory;
            if (callFactory == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // 支持https
                if (baseUrl.toString().startsWith("https://")) {
                    builder.hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return true;
                        }
                    });
                    // Values given through sslSocketFactory() are used when set; each missing one
                    // gets a default.
                    if (trustAllCert == null) {
                        trustAllCert = new TrustAllCertManager();
                    }
                    if (sslSocketFactory == null) {
                        sslSocketFactory = new SSLSocketFactoryCompat(trustAllCert);
                    }
                    builder.sslSocketFactory(sslSocketFactory, trustAllCert);
                }

                // Logging is on only in debug builds and is written on a fixed pool of 3 threads.
                LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                        .loggable(AppUtils.isAppDebug()) // 控制Log开关
                        .requestTag("MelleraHttp")
                        .responseTag("MelleraHttp")
                        .executor(ThreadUtils.getFixedPool(3))
                        .build();


                // Connect and read timeouts are 10000 ms; the write timeout stays at OkHttp's
                // default.
                builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
                builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
                // Application interceptors run in the order added: BaseUrlInterceptor, logging,
                // TimeOutInterceptor, then the caller's. The caller's interceptors therefore see
                // the request after the built-in ones.
                builder.addInterceptor(new BaseUrlInterceptor());

                builder.addInterceptor(loggingInterceptor);
                builder.addInterceptor(new TimeOutInterceptor());

                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
                for (Interceptor interceptor : networkInterceptors) {
                    builder.addNetworkInterceptor(interceptor);
                }
                // Allows both cleartext and compatible TLS connections, so http and https hosts
                // are reachable.
                builder.connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpec.COMPATIBLE_TLS));
                callFactory = builder.build();
            }

            Executor callbackExecutor = this.callbackExecutor;
            // Replaces any earlier singleton.
            sInstance = new MelleraHttp(callFactory, baseUrl, converterFactories, callAdapterFactories, callbackExecutor, validateEagerly);
            return sInstance;
        }



        /**
         * Not chainable. Both values are read only when config() builds the default client for an
         * https base URL.
         */
        public void sslSocketFactory(X509TrustManager trustAllCert, SSLSocketFactory socketFactory) {
            this.trustAllCert = trustAllCert;
            sslSocketFactory = socketFactory;
        }

        public List<Converter.Factory> converterFactories() {
            return converterFactories;
        }




        public Config validateEagerly(boolean validateEagerly) {
            this.validateEagerly = validateEagerly;
            return this;
        }

        /**
         * The string is passed through ServerHost.rewrite before parsing; HttpUrl.get throws
         * IllegalArgumentException on an invalid URL.
         */
        public Config baseUrl(String baseUrl) {
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            HttpUrl httpUrl = HttpUrl.get(ServerHost.rewrite(baseUrl));
            return baseUrl(httpUrl);
        }

        public Config baseUrl(HttpUrl baseUrl) {
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            this.baseUrl = baseUrl;
            return this;
        }
    }

    /**
     * Its instance is built the first time the class is touched, which happens only through
     * getInstance.
     */
    public static class MelleraHttpHolder {

        private MelleraHttpHolder() {
        }

        /**
         * The Hik Gson converter is added first, so Retrofit uses it for any type it handles
         * before trying the standard Gson converter.
         */
        private static final MelleraHttp instance = new Config()
                .baseUrl("https://127.0.0.1:443/")
                .addConverterFactory(HikGsonConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .config();


    }

}
