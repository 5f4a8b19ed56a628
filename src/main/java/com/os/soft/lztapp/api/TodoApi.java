/*
 * Retrofit GET calls for to-do tasks, schedules and the workbench.
 */
package com.os.soft.lztapp.api;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every call yields a raw ResponseBody, so callers must parse it and close it.
 */
public interface TodoApi {

    /**
     * The userId argument fills the path placeholder named id.
     */
    @GET("/dlxt/ws/bn/insite/checkTodoTaskStatus/{id}")
    Flowable<ResponseBody> checkTodoTaskStatus(@Path("id") String userId);


    /**
     * Each map entry becomes one query parameter.
     */
    @GET("/dlxt/ws/bn/insite/queryAllTodoForList")
    Flowable<ResponseBody> queryAllTodoForList(@QueryMap HashMap<String,String> query);

    /**
     * This call targets the countSchedule path despite the method's name.
     */
    @GET("/dlxt/ws/bn/insite/countSchedule")
    Flowable<ResponseBody> queryAllScheduleList(@QueryMap HashMap<String,String> query);


    /**
     * This call takes no parameters.
     */
    @GET("/dlxt/ws/bn/insite/getWorkbench")
    Flowable<ResponseBody> getWorkbench();
}
