/*
 * Streams the body from any given URL without buffering it, so the caller must read and close the
 * ResponseBody.
 */
package com.os.soft.lztapp.api;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载指定地址的文件
 */
public interface DownApi {

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
