/*
 * Retrofit endpoints for cloud drive user lookup, file and link metadata, collaborator permissions
 * and link sharing. Most results are wrapped in CloudDriveResponse, while deleteAuth returns a raw
 * map. Identifiers fill path segments, and the acting user goes in as the account_id or wps_sid
 * query value.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.CloudDriveFIleUserItemBean;
import com.os.soft.lztapp.bean.CloudDriveFileBean;
import com.os.soft.lztapp.core.model.http.response.CloudDriveResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getDiskPerInfo's path has no leading slash, so Retrofit resolves it under the base URL's path.
 * The other paths start with a slash and resolve from the host root. Its companies/1 segment and
 * third_platform_id=1 are fixed, and only third_union_id varies. Retrofit percent-encodes path
 * values, and it leaves a null query value out of the URL. createAuthority and enableShare also
 * send a JsonObject body built by the caller.
 */
public interface CloudDriveApi {

    /**
     * 获取企业用户信息
     */
    @GET("c/dlservice/org/dev/v1/companies/1/thirdusers?third_platform_id=1")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> getDiskPerInfo(@Query("third_union_id") String url);


    /**
     * 获取文档详细信息
     */
    @GET("/c/dlservice/v7/dev/files/{id}/meta")
    Flowable<CloudDriveResponse<CloudDriveFileBean>> getFileInfo(@Path("id") String id);

    /**
     * 获取链接信息
     */
    @GET("/c/dlservice/v7/dev/links/{linkId}/meta")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> getLinkInfo(@Path("linkId") String id);

    /**
     * 给文件添加协助者
     *
     * @param driveId：网盘Id
     * @param fileId：文件Id
     * @param account_id：用户id
     */
    @POST("/c/dlservice/open/v7/drives/{driveId}/files/{fileId}/permissions/create?")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> createAuthority(@Path("driveId") String driveId,
                                                                                   @Path("fileId") String fileId,
                                                                                   @Query("account_id") String account_id,
                                                                                   @Body JsonObject body);

    /**
     * 获取文件协助者列表
     *
     * @param driveId：网盘id
     * @param fileId：文件Id
     */
    @GET("/c/dlservice/open/v7/drives/{driveId}/files/{fileId}/permissions?")
    Flowable<CloudDriveResponse<CloudDriveFIleUserItemBean>> getCooperatorList(@Path("driveId") String driveId, @Path("fileId") String fileId,@Query("account_id") String account_id);

    /**
     * 删除文件协助者
     *
     * @param driveId：网盘Id
     * @param fileId：文件Id
     * @param authRoleId：协助者列表的userId
     */
    @POST("/c/dlservice/open/v7/drives/{driveId}/files/{fileId}/permissions/{authRoleId}/delete?")
    Flowable<HashMap<String, Object>> deleteAuth(@Path("driveId") String driveId,
                                                       @Path("fileId") String fileId,
                                                       @Path("authRoleId") String authRoleId,
                                                       @Query("account_id") String account_id);

    /**
     * 开通链接查看权限
     * @param wpsSid 用户的唯一标识
     */
    @POST("/c/dlservice/open/v7/drives/{driveId}/files/{fileId}/open_link?")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> enableShare(@Path("driveId") String driveId,
                                                                               @Path("fileId") String fileId,
                                                                               @Query("wps_sid") String wpsSid,
                                                                               @Body JsonObject body);

    /**
     * 取消链接查看权限
     * @param wpsSid 用户的唯一标识
     */
    @POST("/c/dlservice/v7/drives/{driveId}/files/{fileId}/close_link?")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> cancelShare(@Path("driveId") String driveId,
                                                                               @Path("fileId") String fileId,
                                                                               @Query("wps_sid") String wpsSid);


}
