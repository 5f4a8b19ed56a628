/*
 * Retrofit endpoints that fetch a client-credentials access token and post a face comparison. The
 * comparison passes that token as the access_token query value and sends the images as a JSON
 * array body.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonArray;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaiduApi {
    /**
     * 获取token
     */
    @GET("/oauth/2.0/token?grant_type=client_credentials")
    Flowable<Map<String, Object>> getBaiDuAccessToken(@Query("client_id") String clientId, @Query("client_secret") String client_secret);


    /**
     * 人脸比对
     */
    @POST("/rest/2.0/face/v3/match")
    Flowable<Map<String, Object>> faceMatch(@Query("access_token") String access_token, @Body JsonArray body);
}
