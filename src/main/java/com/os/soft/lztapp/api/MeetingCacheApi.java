/*
 * Retrofit endpoints for meetings and their materials: listing meetings by category, fetching
 * materials for one or many meetings, listing cached and deleted materials, saving a signature and
 * confirming a silent download. Every call passes the session token in the dlywxt-token header and
 * parses into AuthApiBaseResponse.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.MeetingBean;
import com.os.soft.lztapp.bean.MeetingCacheDeleteBean;
import com.os.soft.lztapp.bean.MeetingInfoBean;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * queryMaterialsForList fixes page 1 and size 999 in its path, so one request asks for up to 999
 * entries and there is no paging argument. getMeetingInfo puts the id in the path.
 * getMeetingInfoList, saveSign and confirmSilentNotify send JsonObject bodies built by the caller.
 */
public interface MeetingCacheApi {

    /**
     * 获取会议列表
     */
    @GET("/dlxt/mt/bn/sz/queryForListNoPage")
    Flowable<AuthApiBaseResponse<List<MeetingBean>>> queryMeeting(@Header("dlywxt-token") String token,
                                                                           @Query("category") String category);

    /**
     * 获取会议资料
     */
    @GET("/dlxt/mt/bn/sz/getMeetingAccessory/{id}")
    Flowable<AuthApiBaseResponse<List<MeetingInfoBean>>> getMeetingInfo(@Header("dlywxt-token") String token,
                                                                                 @Path("id") String id);

    /**
     * 批量获取会议资料
     */
    @POST("/dlxt/mt/bn/sz/getMeetingAccessoryForList")
    Flowable<AuthApiBaseResponse<List<MeetingInfoBean>>> getMeetingInfoList(
            @Header("dlywxt-token") String token, @Body JsonObject body);


    /**
     * 获取会议资料缓存
     */
    @GET("/dlxt/mt/bn/sz/queryMaterialsForList?page=1&size=999&totalElements=0")
    Flowable<AuthApiBaseResponse<List<MeetingBean>>> queryMaterialsForList(@Header("dlywxt-token") String token);



    /**
     * 获取删除会议资料缓存
     */
    @GET("/dlxt/mt/bn/sz/queryDelMaterialsForList")
    Flowable<AuthApiBaseResponse<List<MeetingCacheDeleteBean>>> queryDelMaterialsForList(@Header("dlywxt-token") String token);


    /**
     * 保存会议签名
     */
    @POST("/dlxt/mt/bn/sz/saveSign")
    Flowable<AuthApiBaseResponse<HashMap<String,Object>>> saveSign(@Header("dlywxt-token") String token,@Body JsonObject jsonObject);



    /**
     * 接收静默下载会议资料
     */
    @POST("/dlxt/mt/bn/sz/confirmSilentNotify")
    Flowable<AuthApiBaseResponse<List<MeetingInfoBean>>> confirmSilentNotify(@Header("dlywxt-token") String token,@Body JsonObject request);




}
