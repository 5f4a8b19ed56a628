/*
 * Retrofit POST calls for online video meetings: stopping a meeting by its number and posting a
 * receipt.
 */
package com.os.soft.lztapp.api;

import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * <p>
 * 视频会议RESTFul
 *
 */

public interface VideoMeetingApi {

    /**
     * 关闭会议
     * @param meetingNumber 会议编号
     */
    @POST("/dlxt/mt/bn/meetingOnline/stop/{meetingNumber}")
    Flowable<AuthApiBaseResponse<HashMap>> closeMeeting(@Path("meetingNumber") String meetingNumber);

    /**
     * The body is sent as given, so the caller chooses its content type and encoding.
     */
    @POST("/dlxt/mt/bn/meetingOnline/receipt")
    Flowable<AuthApiBaseResponse<HashMap>> receipt(@Body RequestBody requestBody);
}
