/*
 * Multipart upload endpoints for files, logs and meeting material. upload sends a RequestBody part
 * named "file" next to an unnamed file part. That file part must carry its own name in its
 * headers, as Retrofit requires for MultipartBody.Part.
 */
package com.os.soft.lztapp.api;

import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface DsApi {

    /**
     * 上传文件
     */
    @Multipart
    @POST("/dsapi/v1.0/upload")
    Flowable<HashMap<String, Object>> upload(@Part("file") RequestBody key, @Part MultipartBody.Part file);


    /**
     * 上传日志
     */
    @Multipart
    @POST("/dlxt/oss/upload/lzt/log")
    Flowable<HashMap<String, Object>> uploadLog(@Part MultipartBody.Part file);


    /**
     * 上传会议资料
     */
    @Multipart
    @POST("/dlxt/oss/upload/ac_mtdm_cl/mtdm_cl")
    Flowable<AuthApiBaseResponse<List<HashMap<String,Object>>>> uploadMeeting(@Part MultipartBody.Part file);
}
