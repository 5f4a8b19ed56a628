/*
 * Retrofit endpoints for login, OAuth token and code exchange, token checks, and phone or password
 * changes. Each returns a Flowable that emits the converted response body.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Query maps marked encoded=true go into the URL exactly as given, so callers must percent-encode
 * the values first; loginPwd sends a form body instead. refreshToken and tokenByCode post to the
 * same /oauth/token path and differ only in the map the caller builds. authCode sends the passed
 * string as the Cookie header. Only sendVerityPhoneCode and updatePassword parse into
 * AuthApiBaseResponse; the others yield a raw HashMap.
 */
public interface AuthApi {

    /**
     * 手机登录
     */
    @POST("/dlxt/sso/phoneNumber")
    Flowable<HashMap> phoneNumber(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 用户名密码登录
     */
    @POST("/oauth2/login")
    @FormUrlEncoded
    Flowable<HashMap> loginPwd(@FieldMap HashMap<String, String> params);


    /**
     * 刷新access_token
     */
    @POST("/oauth/token")
    Flowable<HashMap> refreshToken(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取access_token
     */
    @POST("/oauth/token")
    Flowable<HashMap> tokenByCode(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取code
     */
    @GET("/oauth/authorize")
    Flowable<HashMap> authCode(@QueryMap(encoded = true) Map<String, String> map, @Header("Cookie") String Cookie);

    /**
     * 检查token
     */
    @GET("/oauth/check_token")
    Flowable<HashMap> checkToken(@Query(value = "token", encoded = true) String token);

    /**
     * 发送修改手机号验证码
     */
    @POST("/dlxt/sso/sendVerityCode/updatePhone")
    Flowable<HashMap> sendUpdatePhoneCode(@Body JsonObject body);

    /**
     * 修改手机号
     */
    @POST("/dlxt/sso/updatePhone")
    Flowable<HashMap> updatePhone(@Body JsonObject body);

    /**
     * 按用户名发送验证码
     */
    @POST("/dlxt/sso/sendVerityCode/username")
    Flowable<HashMap> sendVerityUserNameCode(@Body JsonObject body);

    /**
     * 获取短信验证码
     */
    @POST("/dlxt/sso/sendVerityCode/phoneNumber")
    Flowable<AuthApiBaseResponse<HashMap>> sendVerityPhoneCode(@Body JsonObject body);

    /**
     * 更换密码
     */
    @POST("/dlxt/sso/updatePassword")
    Flowable<AuthApiBaseResponse<HashMap>> updatePassword(@Body JsonObject body);

}
