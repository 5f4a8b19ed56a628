/*
 * Builds multipart file-upload POST requests and sends them through one of two shared OkHttpClient
 * instances, chosen by URL scheme. Each client is created on first need and kept in a static
 * field. For https, the client is built with a custom socket factory and trust manager. upload
 * derives a per-call client from the shared one via newBuilder, so the caller's timeouts apply to
 * that call without changing the shared instance. Calls block on execute, so callers run them on a
 * background thread, as FileUploadPlugin does on the io scheduler.
 */
package com.mellera.fileupload.net;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.common.mellera.core.ssl.SSLSocketFactoryCompat;
import com.mellera.mhttp.utils.TrustAllCertManager;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Keep
public class HttpUtil {

    /**
     * Shared plain-http client; null until checkHttpClient first runs.
     */
    private static OkHttpClient httpClient;
    private static OkHttpClient httpsClient;

    /**
     * Creates httpClient only while it is still null. The timeOut given here therefore counts only
     * on the first call; later calls keep the existing client and its original timeouts.
     */
    private static void checkHttpClient(long timeOut) {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    private static void checkHttpsClient(long timeOut) {
        if (httpsClient == null) {
            TrustAllCertManager trustAllCert = new TrustAllCertManager();
            httpsClient = new OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .hostnameVerifier((hostname, session) -> true)
                    .sslSocketFactory(new SSLSocketFactoryCompat(trustAllCert), trustAllCert)
                    .build();
        }
    }

    /**
     * Returns the shared http client, building it with 60000 ms timeouts unless an earlier upload
     * already created it with its own timeout.
     */
    public static OkHttpClient getHttpClient() {
        checkHttpClient(60 * 1000);
        return httpClient;
    }

    /**
     * Same as getHttpClient, for the https client.
     */
    public static OkHttpClient getHttpsClient() {
        checkHttpsClient(60 * 1000);
        return httpsClient;
    }

    public static Response upload(String url, String token, Map<String, String> headers, Map<String, String> forms, String type, String filePath, long timeOut) throws Exception {

        MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part's file name is the text after the last "/": "/sdcard/a/b.jpg" gives "b.jpg".
        // With no "/", lastIndexOf returns -1, so the whole path is kept.
        formBodyBuilder.addFormDataPart("files", filePath.substring(filePath.lastIndexOf("/") + 1), RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
        if (!TextUtils.isEmpty(type)) {
            formBodyBuilder.addFormDataPart("extension", type);
        }

        Headers.Builder headersBuilder = new Headers.Builder();
        // The token header always comes first. Map headers are appended with add, so a map entry
        // named "token" produces a second header instead of replacing it. OkHttp's add throws on a
        // null value.
        headersBuilder.add("token", token);
        if (headers != null && !headers.isEmpty()) {
            Set<Map.Entry<String, String>> entrys = headers.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        }

        // Extra form fields are appended after the file and extension parts, so they follow them
        // in the body.
        if (forms != null && !forms.isEmpty()) {
            Set<Map.Entry<String, String>> entrys = forms.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                formBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        RequestBody formBody = formBodyBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .headers(headersBuilder.build())
                .build();
        if (url.startsWith("http://")) {
            checkHttpClient(timeOut);
            // The derived client shares the connection pool and dispatcher of the shared client;
            // only the timeouts differ.
            return httpClient.newBuilder()
                    .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .build().newCall(request).execute();
        } else if (url.startsWith("https://")) {
            checkHttpsClient(timeOut);
            return httpsClient.newBuilder()
                    .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .build().newCall(request).execute();
        } else {
            throw new IllegalArgumentException("Unsupported Protocol");
        }

    }


}
