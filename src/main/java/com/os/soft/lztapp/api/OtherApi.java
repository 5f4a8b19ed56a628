package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>
 * 其他Api
 *
 */
public interface OtherApi {
    /**
     * 获取服务器的时间
     *
     * @param emptyObject 空Json
     */
    @POST("/api/v1.0/other/timestamp")
    Flowable<BaseResponse<HashMap<String,Object>>> getServerTime(@Body JsonObject emptyObject);
}
