package com.os.soft.lztapp.api;

import com.os.soft.lztapp.bean.AppVersionBean;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <p>
 * 版本更新API
 */

public interface VersionApi {

    /**
     * 检查Android版本
     * @param clientType 客户端类型
     */
    @GET("/dlxt/release/app/checkVersion")
    Flowable<AuthApiBaseResponse<AppVersionBean>> checkAndroidVersion(@Query("clientType") String clientType);
}
