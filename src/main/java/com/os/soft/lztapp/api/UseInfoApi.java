/*
 * Retrofit calls for the signed-in user's profile, settings, QR code, avatar upload, menus,
 * meetings, client binding and reports. Responses come in several wrappers: BaseResponse,
 * QRCodeApiBaseResponse, AuthApiBaseResponse, or a raw map for the avatar upload. The menu call
 * carries its query string fixed in the URL.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.Meeting;
import com.os.soft.lztapp.bean.QRCodeBean;
import com.os.soft.lztapp.bean.SettingInfoBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.bean.UserMenuBean;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.model.http.response.QRCodeApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getInfoByIdSync returns a Call rather than a Flowable, so the caller runs it itself with execute
 * on the current thread or enqueue. Its twin getInfoById hits the same path but goes through
 * RxJava. The avatar upload is sent as a multipart request with one part.
 */
public interface UseInfoApi {

    /**
     * 获取个人信息
     */
    @GET("/dlxt/uc/bn/mobile/user/getInfo/{personId}")
    Call<BaseResponse<UserBean>> getInfoByIdSync(@Path("personId") String personId);

    /**
     * 获取个人信息
     */
    @GET("/dlxt/uc/bn/mobile/user/getInfo/{personId}")
    Flowable<BaseResponse<UserBean>> getInfoById(@Path("personId") String personId);

    /**
     * This uses the getInfo path without a personId segment, so the request identifies no person
     * in the URL.
     */
    @GET("/dlxt/uc/bn/mobile/user/getInfo")
    Flowable<BaseResponse<UserBean>> getMyInfo();
    /**
     * 获取个人二维码
     */
    @GET("/dlxt/uc/bn/mobile/user/qrCode")
    Flowable<QRCodeApiBaseResponse<QRCodeBean>> getQRCode(@QueryMap Map<String,String> personId);

    /**
     * 获取个人设置信息
     */
    @GET("/dlxt/uc/bn/mobile/user/auth")
    Flowable<QRCodeApiBaseResponse<SettingInfoBean>> getSettingInfo();


    /**
     * 设置个人信息
     */
    @POST("/dlxt/uc/bn/mobile/user/auth/update/{personId}")
    Flowable<QRCodeApiBaseResponse<SettingInfoBean>> updateSettingInfo(@Path("personId") String personId, @Body SettingInfoBean settingInfoBean);

    /**
     * 更新个人信息
     */
    @POST("/dlxt/uc/bn/mobile/user/update")
    Flowable<BaseResponse<UserBean>> updateInfo(@Body UserBean userBean);

    /**
     * 上传头像
     */
    @Multipart
    @POST("/dlxt/oss/upload/mobile/avatarupload")
    Flowable<HashMap<String,Object>> upload(@Part MultipartBody.Part  file);

    /**
     * 获取个人信息的菜单信息
     */
    @GET("/dlxt/uc/auth/getUserMenusAndButtons?menuClassify=WEB&sysAppUuid=YOUR_SYS_APP_UUID")
    Flowable<AuthApiBaseResponse<UserMenuBean>> getUserMenu();

    /**
     * Meeting
     */
    @POST("/dlxt/uc/bn/mobile/user/createMeeting")
    Flowable<BaseResponse<Meeting>> createMeeting(@Query("meetingName") String meetingName);


    /**
     * 绑定OaClient
     */
    @POST("/dlxt/uc/bn/mobile/user/bindingClient")
    Flowable<BaseResponse<HashMap>> bindingClient(@Body JsonObject bindingBody);


    /**
     * 个人举报
     */
    @POST("/dlxt/uc/bn/mobile/report/create")
    Flowable<AuthApiBaseResponse<HashMap>> report(@Body JsonObject reportBody);


}
