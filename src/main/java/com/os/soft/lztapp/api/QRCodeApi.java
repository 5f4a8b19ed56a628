/*
 * Retrofit POST calls that generate and decrypt QR codes and drive the scan-login and scan-trust
 * steps for the PC client. These steps are scan, authorize and cancel. Every call wraps its result
 * in AuthApiBaseResponse. Most calls post a caller-built JsonObject; createOperation posts a typed
 * request bean that the converter serializes.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.CreateOperationRequest;
import com.os.soft.lztapp.bean.QRCodeDecryptBean;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each Flowable is cold, so a request is sent only when it is subscribed, and it is sent again on
 * each new subscription.
 */
public interface QRCodeApi {

    /**
     * 生成二维码
     */
    @POST("/dlxt/uc/bn/qrCode/generate")
    Flowable<AuthApiBaseResponse<String>> qrCodeGenerate(@Body JsonObject body);

    /**
     * 解析二维码
     */
    @POST("/dlxt/uc/bn/qrCode/decrypt")
    Flowable<AuthApiBaseResponse<QRCodeDecryptBean>> qrCodeDecrypt(@Body JsonObject body);
    /**
     * pc端扫码登录确认二维码
     */
    @POST("/dlxt/sso/qrLogin/authorize")
    Flowable<AuthApiBaseResponse<HashMap>> qrLoginAuthorize(@Body JsonObject body);

    /**
     * pc端扫码登录扫描二维码
     */
    @POST("/dlxt/sso/qrLogin/scan")
    Flowable<AuthApiBaseResponse<HashMap>> qrLoginScan(@Body JsonObject body);

    /**
     * pc端扫码登录取消二维码
     */
    @POST("/dlxt/sso/qrLogin/cancel")
    Flowable<AuthApiBaseResponse<HashMap>> qrLoginCancel(@Body JsonObject body);

    /**
     * pc端扫码信任确认二维码
     */
    @POST("/dlxt/sso/qrTrust/authorize")
    Flowable<AuthApiBaseResponse<HashMap>> qrTrustAuthorize(@Body JsonObject body);
    /**
     * pc端扫码信任取消二维码
     */
    @POST("/dlxt/sso/qrTrust/cancel")
    Flowable<AuthApiBaseResponse<HashMap>> qrTrustCancel(@Body JsonObject body);

    /**
     * 创建用户客户端
     */
    @POST("/dlxt/uc/bn/userclient/create")
    Flowable<AuthApiBaseResponse<HashMap>> createOperation(@Body CreateOperationRequest request);
}
