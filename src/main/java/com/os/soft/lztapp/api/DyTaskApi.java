/*
 * Reads the current activity task by the currenId query value, and reads the shared task for the
 * current person. The person is not passed as a parameter, so their identity comes from outside
 * these calls.
 */
package com.os.soft.lztapp.api;

import com.os.soft.lztapp.bean.DyTaskBean;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DyTaskApi {

    /**
     * 获取当前活动任务
     */
    @GET("/dlxt/lddy/dyTaskCurrent/dyTaskCurrents/getCurrentMessage")
    Flowable<AuthApiBaseResponse<DyTaskBean>> getCurrentMessage(@Query("currenId") String currenId);

    /**
     * 获取共享任务
     */
    @GET("/dlxt/lddy/dyTaskCurrent/dyTaskCurrents/getShareMessageByPersonUuid")
    Flowable<AuthApiBaseResponse<DyTaskBean>> getShareMessageByPersonUuid();
}
