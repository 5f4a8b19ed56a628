/*
 * Retrofit endpoints under /dlxt/yunpanapi for listing drives, folder children and private files,
 * searching, reading download info, enabling drive access, and uploading and creating files. Every
 * call takes the session as a raw Cookie header string, so the caller builds the cookie text. List
 * calls return CloudDriveItemsResponse, single results return CloudDriveResponse, and initAuth
 * returns AuthApiBaseResponse.
 */
package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.CloudDriveFileManagerFolderItemBean;
import com.os.soft.lztapp.bean.CloudDriveTeamFolderBean;
import com.os.soft.lztapp.bean.CloudDriveUploadFileRequest;
import com.os.soft.lztapp.core.model.http.response.AuthApiBaseResponse;
import com.os.soft.lztapp.core.model.http.response.CloudDriveItemsResponse;
import com.os.soft.lztapp.core.model.http.response.CloudDriveResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CloudDriveManagerApi {
    /**
     * 获取服务器上的协同编辑文件列表ByTeamId
     */
    @GET("/dlxt/yunpanapi/drives/{drive_id}/files/{parent_id}/children")
    Flowable<CloudDriveItemsResponse<List<CloudDriveFileManagerFolderItemBean>>> getFileList(@Header("Cookie") String cookies,
                                                                                                      @Path("drive_id") String teamId,
                                                                                                      @Path("parent_id") String fileId,
                                                                                                      @Query("page_size") int pageSize,
                                                                                                      @Query("page_token") String pageToken);

    /**
     * 获取私人文件列表
     */
    @GET("/dlxt/yunpanapi/drives/files/0/private")
    Flowable<CloudDriveItemsResponse<List<CloudDriveFileManagerFolderItemBean>>> getPrivateFileList(@Header("Cookie") String cookies,
                                                                                                      @Query("page_size") int pageSize,
                                                                                                      @Query("page_token") String pageToken);

    /**
     * 获取文件下载信息
     */
    @GET("/dlxt/yunpanapi/drives/{drive_id}/files/{file_id}/download")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> getFileInfo(@Header("Cookie") String cookies,
                                                                               @Path("drive_id") String teamId,
                                                                               @Path("file_id") String fileId,
                                                                               @Query("serviceName") String serviceName,
                                                                               @Query("businessType") String businessType);

    /**
     * 获取网盘列表
     */
    @GET("/dlxt/yunpanapi/drives")
    Flowable<CloudDriveItemsResponse<List<CloudDriveTeamFolderBean>>> getCloudDrives(@Header("Cookie") String cookies,
                                                                                              @Query("allotee_type") String allotee_type,
                                                                                              @Query("page_size") String page_size);

    /**
     * 开通网盘权限
     */
    @POST("/dlxt/yunpanapi/initAuth")
    Flowable<AuthApiBaseResponse<HashMap<String, Object>>> initAuth(@Header("Cookie") String cookies);

    /**
     * 检索用户网盘的文件和文件夹
     * @param keyword：搜索关键字
     * @param type：文件类型
     * @param driveIds：待搜索网盘ID，多个ID以逗号分隔
     * @param parentIds：待搜索文件夹ID，多个ID以逗号分隔
     * @param pageSize：单页返回条数
     * @param pageToken：翻页标记
     */
    @GET("/dlxt/yunpanapi/files/search")
    Flowable<CloudDriveItemsResponse<List<CloudDriveFileManagerFolderItemBean>>> search(@Header("Cookie") String cookies,
                                                                                      @Query("keyword") String keyword,
                                                                                      @Query("type") String type,
                                                                                      @Query("drive_ids") String driveIds,
                                                                                      @Query("parent_ids") String parentIds,
                                                                                      @Query("page_size") int pageSize,
                                                                                      @Query("page_token") String pageToken);

    /**
     * 保存文件
     */
    @POST("/dlxt/yunpanapi/file/upload")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> saveFile(@Header("Cookie") String cookies,@Body CloudDriveUploadFileRequest request);

    /**
     * 创建文件
     */
    @POST("/dlxt/yunpanapi/drives/{drive_id}/files/{parent_id}/create")
    Flowable<CloudDriveResponse<HashMap<String, Object>>> create(@Header("Cookie") String cookies,@Path("drive_id") String driveId,
                                                                                  @Path("parent_id") String parentId,@Body JsonObject body);

}
