/*
 * Retrofit POST calls that save, delete and query account safety-detection settings, each with a
 * JsonObject body built by the caller.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The query call returns a raw HashMap instead of AuthApiBaseResponse, so the caller must read the
 * response envelope itself.
 */
public interface SafetyDectApi {

    /**
     * 保存账号安全检测配置
     */
    @POST("/dlxt/uc/bn/safetydect/saveConsole")
    Flowable<AuthApiBaseResponse<Object>> saveConsole(@Body JsonObject accountName);

    /**
     * 删除账号安全检测配置
     */
    @POST("/dlxt/uc/bn/safetydect/deleteConsole")
    Flowable<AuthApiBaseResponse<Object>> deleteConsole(@Body JsonObject id);

    /**
     * 根据账号获取账号安全检测的配置列表
     */
    @POST("/dlxt/uc/bn/safetydect/queryByAcoountName")
    Flowable<HashMap> queryByAcoountName(@Body JsonObject queryKeyword);

}
