/*
 * Declares the client's HTTP API as a Retrofit interface. Retrofit generates the implementation,
 * and each method's annotations supply the path, headers, query parameters and body of its
 * request. Every method returns an RxJava Observable, so no request is sent until a caller
 * subscribes. The response is then decoded into the declared type by the converter the Retrofit
 * instance was built with. Calls are grouped by area: login and tokens, messages, emergency
 * events, conferences, broadcasts, resource search, talk groups, favourites, and media and camera
 * control. Several methods share one server path and differ only in the type the same reply is
 * decoded into.
 */
package com.selnedex.common.network;

import com.selnedex.common.business.message.bean.UploadLocationRequest;
import com.selnedex.common.database.table.User;
import com.selnedex.common.network.bean.DepartmentBean;
import com.selnedex.common.network.bean.EncryptParam;
import com.selnedex.common.network.bean.GroupBean;
import com.selnedex.common.network.bean.GroupCreateBean;
import com.selnedex.common.network.bean.GroupInfo;
import com.selnedex.common.network.bean.HistoryMessageBean;
import com.selnedex.common.network.bean.LoginBean;
import com.selnedex.common.network.bean.NewVersionRequest;
import com.selnedex.common.network.bean.NewVersionRsp;
import com.selnedex.common.network.bean.OfflineMessageList;
import com.selnedex.common.network.bean.TalkGroupResBean;
import com.selnedex.common.network.bean.TokenBean;
import com.selnedex.common.network.bean.UpdateGroupBean;
import com.selnedex.common.network.bean.UserBean;
import com.selnedex.common.network.bean.ValidateCode;
import com.selnedex.common.network.req.AddFavouriteReq;
import com.selnedex.common.network.req.BroadcastReq;
import com.selnedex.common.network.req.DeafReq;
import com.selnedex.common.network.req.DeleteFavouriteReq;
import com.selnedex.common.network.req.DeleteMsgReq;
import com.selnedex.common.network.req.EventLevelReq;
import com.selnedex.common.network.req.EventRequest;
import com.selnedex.common.network.req.EventTypeReq;
import com.selnedex.common.network.req.ExpireReq;
import com.selnedex.common.network.req.GetAllUserReq;
import com.selnedex.common.network.req.GetFavouriteReq;
import com.selnedex.common.network.req.GetGroupInfoReq;
import com.selnedex.common.network.req.GetResByIdReq;
import com.selnedex.common.network.req.GetResByNumberReq;
import com.selnedex.common.network.req.GetUserByDeptCodeReq;
import com.selnedex.common.network.req.HistoryMsgReq;
import com.selnedex.common.network.req.MarkReq;
import com.selnedex.common.network.req.MsgOptionReq;
import com.selnedex.common.network.req.MuteReq;
import com.selnedex.common.network.req.PTZControlRequest;
import com.selnedex.common.network.req.PreviewParamReq;
import com.selnedex.common.network.req.QuitCommonGroupReq;
import com.selnedex.common.network.req.ReportReq;
import com.selnedex.common.network.req.ResourceInfoRequest;
import com.selnedex.common.network.req.SearchExternalUserReq;
import com.selnedex.common.network.req.SearchKeywordReq;
import com.selnedex.common.network.req.SearchUserReq;
import com.selnedex.common.network.req.SetMessageReadedReq;
import com.selnedex.common.network.req.TalkPowerReq;
import com.selnedex.common.network.req.TalkRequestParam;
import com.selnedex.common.network.req.UpdateCommonGroupReq;
import com.selnedex.common.network.req.UpdateTalkGroupReq;
import com.selnedex.common.network.req.conference.CreateConferenceReq;
import com.selnedex.common.network.req.conference.EndConferenceReq;
import com.selnedex.common.network.req.conference.GetConferenceServerReq;
import com.selnedex.common.network.req.conference.JoinOrLeaveConferenceReq;
import com.selnedex.common.network.req.conference.QueryConferenceListReq;
import com.selnedex.common.network.rsp.BroadcastListRsp;
import com.selnedex.common.network.rsp.DasAddress;
import com.selnedex.common.network.rsp.EventLevelRsp;
import com.selnedex.common.network.rsp.EventRsp;
import com.selnedex.common.network.rsp.EventTypeRsp;
import com.selnedex.common.network.rsp.ExpireRsp;
import com.selnedex.common.network.rsp.ExternalUserRsp;
import com.selnedex.common.network.rsp.FullBroadcastListRsp;
import com.selnedex.common.network.rsp.GetAllUserRsp;
import com.selnedex.common.network.rsp.GetFavouriteRsp;
import com.selnedex.common.network.rsp.GetResAsUseObjRsp;
import com.selnedex.common.network.rsp.GetResObjRsp;
import com.selnedex.common.network.rsp.GetSysConfigRsp;
import com.selnedex.common.network.rsp.GroupResourceRsp;
import com.selnedex.common.network.rsp.LicenseInfo;
import com.selnedex.common.network.rsp.LicenseRsp;
import com.selnedex.common.network.rsp.MapVersionRsp;
import com.selnedex.common.network.rsp.NcgAddress;
import com.selnedex.common.network.rsp.PTZControlResponse;
import com.selnedex.common.network.rsp.PreviewParamRsp;
import com.selnedex.common.network.rsp.RealPlayUrl;
import com.selnedex.common.network.rsp.ResourceInfoResponse;
import com.selnedex.common.network.rsp.ResourceList;
import com.selnedex.common.network.rsp.XMsgReadStatusBean;
import com.selnedex.common.network.rsp.conference.ConferenceListRsp;
import com.selnedex.common.network.rsp.conference.ConferenceResRsp;
import com.selnedex.common.network.rsp.conference.ConferenceServerRsp;
import com.selnedex.common.network.rsp.conference.ConferenceTerminalBean;
import com.selnedex.common.network.rsp.conference.JoinOrLeaveConferenceRsp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path part the base URL carries; each path here is therefore complete on its own.
 */
public interface ApiService {

    //    ------------------------------------------------------------------------------------------
// 登录、登出接口、
    @POST("/xmessage-cms/api/v1/auth/validateCode/get")
    Observable<ValidateCode> getValidateCode(
            @Body RequestBody body
    );

    /**
     * Methods that take an okhttp RequestBody send it unchanged, so the caller chooses both the
     * serialized content and its media type and no converter is applied.
     */
    @POST("/xmessage-cms/api/v1/auth/encryptParam/get")
    Observable<EncryptParam> encryptParam(
            @Body RequestBody body
    );

    /**
     * Each subscription to the returned Observable issues a fresh request, so subscribing twice
     * sends the login twice.
     */
    @POST("/xmessage-cms/api/v1/auth/login")
    Observable<LoginBean> login(
            @Body RequestBody body
    );

    /**
     * Posts to the same path as login with the same body and result types, so any difference
     * between the two lives only in the body the caller builds.
     */
    @POST("/xmessage-cms/api/v1/auth/login")
    Observable<LoginBean> loginByThird(
            @Body RequestBody body
    );

    /**
     * EmptyRsp has no fields, so no data from the reply reaches the caller; only success or the
     * error signal can be observed.
     */
    @POST("/xmessage-cms/api/v1/auth/login/status/modify")
    Observable<EmptyRsp> modifyLoginStatus(
            @Body RequestBody body);

    /**
     * Decodes into the same LoginBean as login, so code that handles the login result serves this
     * account path too.
     */
    @POST("/xmessage-cms/api/v1/auth/login/by_account")
    Observable<LoginBean> loginByAccount(
            @Body RequestBody body
    );

    /**
     * Returns a LoginBean rather than EmptyRsp, so changing the password at first login also hands
     * back login data.
     */
    @POST("/xmessage-cms/api/v1/auth/modifyPassword/login")
    Observable<LoginBean> modifyPwdFirstLogin(
            @Body RequestBody body
    );

    /**
     * Even with an empty result, the Observable must be subscribed, or the logout request is never
     * sent.
     */
    @POST("/xmessage-cms/api/v1/auth/logout")
    Observable<EmptyRsp> logout(
            @Body RequestBody body
    );

    /**
     * Unlike modifyPwdFirstLogin this yields EmptyRsp, so no new login data comes back after the
     * change.
     */
    @POST("/xmessage-cms/api/v1/auth/password/update")
    Observable<EmptyRsp> modifyPwd(
            @Body RequestBody body);

    /**
     * Like the other auth calls, the token request takes a caller-built RequestBody rather than a
     * typed request object.
     */
    @POST("/xmessage-cms/api/v1/auth/token/get")
    Observable<TokenBean> getToken(
            @Body RequestBody body
    );
//    ------------------------------------------------------------------------------------------
// 消息相关接口

    /**
     * 获取未读消息
     */
    @POST("/xmessage-cms/api/v1/message/unread/get")
    Observable<OfflineMessageList> getUnreadMessage(@Body RequestBody requestBody);

    /**
     * From here on most calls take typed request objects, which the configured converter
     * serializes into the body in place of a caller-built RequestBody.
     */
    @POST("/xmessage-cms/api/v1/message/get")
    Observable<HistoryMessageBean> getHistoryMessage(@Body HistoryMsgReq bean);

    /**
     * Decodes into HistoryMessageBean, the same type getHistoryMessage uses, so favourite message
     * lists and history pages can be handled by one code path; the body type SearchKeywordReq is
     * shared with the resource searches.
     */
    @POST("/xmessage-cms/api/v1/message/favourite/get")
    Observable<HistoryMessageBean> getCollectMessageList(@Body SearchKeywordReq bean);

    /**
     * MsgOptionReq is also the body for deleteMessageById, collectMessage, disCollectMessage and
     * withdrawMsg, so one request object built for a message serves all of them.
     */
    @POST("/xmessage-cms/api/v1/message/read/info")
    Observable<XMsgReadStatusBean> getMsgReadStatus(@Body MsgOptionReq bean);

    /**
     * Takes its own SetMessageReadedReq rather than MsgOptionReq, and returns nothing the caller
     * reads.
     */
    @POST("/xmessage-cms/api/v1/message/status/update")
    Observable<EmptyRsp> setMessageReaded(@Body SetMessageReadedReq bean);

    /**
     * Deletes by message id through MsgOptionReq, while deleteMsg below uses a different path and
     * a DeleteMsgReq body.
     */
    @POST("/xmessage-cms/api/v1/message/delete/by_id")
    Observable<EmptyRsp> deleteMessageById(@Body MsgOptionReq bean);

    /**
     * Uses DeleteMsgReq instead of MsgOptionReq and posts to the plain delete path rather than
     * delete/by_id.
     */
    @POST("/xmessage-cms/api/v1/message/delete")
    Observable<EmptyRsp> deleteMsg(@Body DeleteMsgReq bean);

    /**
     * collectMessage and disCollectMessage send the same MsgOptionReq and differ only in the add
     * or delete path.
     */
    @POST("/xmessage-cms/api/v1/message/favourite/add")
    Observable<EmptyRsp> collectMessage(@Body MsgOptionReq bean);

    @POST("/xmessage-cms/api/v1/message/favourite/delete")
    Observable<EmptyRsp> disCollectMessage(@Body MsgOptionReq bean);

    /**
     * Lives under the cmsService path rather than the v1 message path used by the other message
     * calls.
     */
    @POST("/xmessage-cms/api/cmsService/v1/rcs/withdraw_msg")
    Observable<EmptyRsp> withdrawMsg(@Body MsgOptionReq bean);

    //    ------------------------------------------------------------------------------------------
    @POST("/xmessage-cms/api/v1/emergency/report")
    Observable<EmptyRsp> report(
            @Body ReportReq reportReq
    );

    /**
     * getEventType and getEventLevel each have their own typed request and response pair.
     */
    @POST("/xmessage-cms/api/v1/emergency/type/get")
    Observable<EventTypeRsp> getEventType(
            @Body EventTypeReq bean
    );

    @POST("/xmessage-cms/api/v1/emergency/level/get")
    Observable<EventLevelRsp> getEventLevel(
            @Body EventLevelReq bean
    );


    /**
     * The path selects events by user id; the id travels inside the EventRequest body rather than
     * in the URL.
     */
    @POST("/xmessage-cms/api/v1/emergency/get/by_userId")
    Observable<EventRsp> getEvent(
            @Body EventRequest bean
    );

    /**
     * The result is decoded as a plain Object, so callers get no typed fields and can react only
     * to completion or error.
     */
    @POST("/xmessage-cms/api/v1/client/gps/report")
    Observable<Object> uploadGps(
            @Body UploadLocationRequest bean
    );
    // ------------------------------------------------------------------------------------------
// 会议相关接口

    @POST("/xmessage-cms/api/v1/conference/query/page")
    Observable<ConferenceListRsp> getConferenceList(
            @Body QueryConferenceListReq bean
    );

    /**
     * Decodes the created conference into the ConferenceData type nested in ConferenceListRsp
     * rather than a type of its own.
     */
    @POST("/xmessage-cms/api/v1/conference/create")
    Observable<ConferenceListRsp.ConferenceData> createConference(
            @Body CreateConferenceReq bean
    );

    /**
     * Deleting and modifying a conference both take a caller-built RequestBody and return an
     * untyped Object.
     */
    @POST("/xmessage-cms/api/v1/conference/del")
    Observable<Object> deleteConference(
            @Body RequestBody bean
    );

    /**
     * Same shape as deleteConference; only the mod path differs.
     */
    @POST("/xmessage-cms/api/v1/conference/mod")
    Observable<Object> modConference(
            @Body RequestBody bean
    );

    //    加入会议
    @POST("/xmessage-cms/api/v1/conference/control/join")
    Observable<List<JoinOrLeaveConferenceRsp>> joinConference(
            @Body JoinOrLeaveConferenceReq bean
    );

    //  查询会议终端
    @POST("/xmessage-cms/api/v1/conference/terminals/query")
    Observable<List<ConferenceTerminalBean>> getConferenceTerminals(
            @Body RequestBody requestBody
    );

    //    获取会议媒体服务器
    @POST("/xmessage-cms/api/v1/conference/server/get")
    Observable<ConferenceServerRsp> getConferenceServerId(
            @Body GetConferenceServerReq bean
    );

    // 删除终端
    @POST("/xmessage-cms/api/v1/conference/control/remove")
    Observable<Object> removeConference(
            @Body JoinOrLeaveConferenceReq bean
    );

    // 邀请会议终端
    @POST("/xmessage-cms/api/v1/conference/control/invite")
    Observable<Object> inviteConference(
            @Body JoinOrLeaveConferenceReq bean
    );

    // 退出终端
    @POST("/xmessage-cms/api/v1/conference/control/leave")
    Observable<List<JoinOrLeaveConferenceRsp>> leaveConference(
            @Body JoinOrLeaveConferenceReq bean
    );

    // 呼叫会议终端
    @POST("/xmessage-cms/api/v1/conference/control/call")
    Observable<Object> callConference(
            @Body RequestBody bean
    );

    // 开启会议
    @POST("/xmessage-cms/api/v1/conference/control/start")
    Observable<Object> startConference(
            @Body RequestBody bean
    );

    // 结束会议
    @POST("/xmessage-cms/api/v1/conference/control/end")
    Observable<Object> endConference(
            @Body EndConferenceReq bean
    );

    // 设置会议画面布局
    @POST("/xmessage-cms/api/v1/conference/control/layout")
    Observable<Object> setLayoutCapability(
            @Body RequestBody bean
    );

    // 获取会议屏幕支持分割数
    @POST("/xmessage-cms/api/v1/conference/layout/capability")
    Observable<Object> getLayoutCapability(
            @Body RequestBody bean
    );

    //  延长会议时间
    @POST("/xmessage-cms/api/v1/conference/control/prolong")
    Observable<Object> prolongConference(
            @Body RequestBody bean
    );

    //  音频输入
    @POST("/xmessage-cms/api/v1/conference/control/audioInput")
    Observable<Object> audioInputConference(
            @Body RequestBody bean
    );

    //  视频输入
    @POST("/xmessage-cms/api/v1/conference/control/videoInput")
    Observable<Object> videoInputConference(
            @Body RequestBody bean
    );

    // 会议告知
    @POST("/xmessage-cms/api/v1/conference/control/meetingContent")
    Observable<EmptyRsp> upMeetingContent(
            @Body RequestBody bean
    );

    // 设置主持人
    @POST("/xmessage-cms/api/v1/conference/chairman")
    Observable<Object> setChairman(
            @Body RequestBody bean
    );

    // ------------------------------------------------------------------------------------------
// 广播相关接口

    @POST("/xmessage-cms/api/v1/broadcast/query")
    Observable<FullBroadcastListRsp> getFullBroadcastList(
            @Body BroadcastReq bean
    );

    /**
     * Shares BroadcastReq with getFullBroadcastList, but targets the basicinfo path and decodes
     * into BroadcastListRsp.
     */
    @POST("/xmessage-cms/api/v1/broadcast/basicinfo/query")
    Observable<BroadcastListRsp> getBroadcastList(
            @Body BroadcastReq bean
    );

    /**
     * Marks broadcasts read through a MarkReq body; nothing from the reply is kept.
     */
    @POST("/xmessage-cms/api/v1/broadcast/read/flag/mark")
    Observable<EmptyRsp> markRead(
            @Body MarkReq markReq
    );

    // ------------------------------------------------------------------------------------------
// 组织、搜索、用户、设备相关接口
    @POST("/xmessage-cms/api/v1/resource/device/get/by_id")
    Observable<User> getDeviceById(
            @Body GetResByIdReq bean
    );

    /**
     * Like getDeviceById, decodes straight into the User database table class, so a user and a
     * device come back in the same type.
     */
    @POST("/xmessage-cms/api/v1/resource/user/get/by_id")
    Observable<User> getUserById(
            @Body GetResByIdReq bean
    );

    /**
     * Looks the user up by number instead of id, yet returns the same User type as getUserById.
     */
    @POST("/xmessage-cms/api/v1/resource/user/get/by_number")
    Observable<User> getUserByNumber(
            @Body GetResByNumberReq bean
    );

    /**
     * getUser and getUserV2 share request and result types and differ only in the v1 or v2 path.
     */
    @POST("/xmessage-cms/api/v1/resource/users/get")
    Observable<UserBean> getUser(
            @Body GetUserByDeptCodeReq bean
    );

    /**
     * Because the beans match getUser, a caller can switch versions without changing how it builds
     * or reads them.
     */
    @POST("/xmessage-cms/api/v2/resource/users/get")
    Observable<UserBean> getUserV2(
            @Body GetUserByDeptCodeReq bean
    );

    @Deprecated
    @POST("/xmessage-cms/api/v1/resource/users/search")
    Observable<UserBean> searchUser(
            @Body SearchUserReq bean
    );

    /**
     * The by_type path is shared with the group and device searches. The method chosen decides
     * only how the reply is decoded: UserBean here, GroupBean for groups. It should therefore
     * agree with the resource type the SearchKeywordReq asks for.
     */
    @POST("/xmessage-cms/api/v1/resource/get/by_type")
    Observable<UserBean> searchUserByKeyword(
            @Body SearchKeywordReq bean
    );

    /**
     * The v2 counterpart of searchUserByKeyword, with the same request and result types.
     */
    @POST("/xmessage-cms/api/v2/resource/get/by_type")
    Observable<UserBean> searchUserByKeywordV2(
            @Body SearchKeywordReq bean
    );

    /**
     * Same path and body as searchUserByKeyword, with the reply decoded as GroupBean instead of
     * UserBean.
     */
    @POST("/xmessage-cms/api/v1/resource/get/by_type")
    Observable<GroupBean> searchGroupByKeyword(
            @Body SearchKeywordReq bean
    );

    /**
     * The v2 counterpart of searchGroupByKeyword.
     */
    @POST("/xmessage-cms/api/v2/resource/get/by_type")
    Observable<GroupBean> searchGroupByKeywordV2(
            @Body SearchKeywordReq bean
    );

    /**
     * Uses its own request and response types under the external user path rather than the shared
     * by_type search.
     */
    @POST("/xmessage-cms/api/v1/external/user/search")
    Observable<ExternalUserRsp> searchExternalUser(
            @Body SearchExternalUserReq bean
    );

    /**
     * Device results are decoded into the same UserBean as user search, so both lists are read
     * through one type.
     */
    @POST("/xmessage-cms/api/v1/resource/get/by_type")
    Observable<UserBean> searchDeviceByKeyword(
            @Body SearchKeywordReq bean
    );

    /**
     * The v2 counterpart of searchDeviceByKeyword; the same v2 path also serves
     * getCameraFromRegionV2 with a raw body.
     */
    @POST("/xmessage-cms/api/v2/resource/get/by_type")
    Observable<UserBean> searchDeviceByKeywordV2(
            @Body SearchKeywordReq bean
    );

    /**
     * GET with query parameters; the Java parameter regionCode is sent under the name treeCode.
     * Retrofit omits any query parameter whose value is null, so unused filters can be passed as
     * null.
     */
    @GET("/xres-search/service/rs/resource/v1/findResource")
    Observable<ResourceList.Resource> findResourcesSync(
            @Query("userId") String userId,
            @Query("resourceType") String resourceType,
            @Query("treeCode") String regionCode,
            @Query("resourceIndexCode") String resourceIndexCode
    );

    /**
     * Goes to a univice path instead of xmessage-cms, sending ids inside a ResourceInfoRequest
     * body.
     */
    @POST("/univice/application/device/v1/resource/resource")
    Observable<ResourceInfoResponse> findResourcesByIds(
            @Body ResourceInfoRequest bean
    );

    // cmsService 路径下的接口 ======================================================================
    @POST("/xmessage-cms/api/cmsService/v1/device/get")
    Observable<UserBean> getCameraFromRegionV1(@Body RequestBody bean);

    /**
     * memberMute and memberDeaf sit under the cmsService group path and each take their own typed
     * request.
     */
    @POST("/xmessage-cms/api/cmsService/v1/rcs/group/member_mute")
    Observable<EmptyRsp> memberMute(@Body MuteReq bean);

    /**
     * Same path family as memberMute; only the member_deaf segment and the DeafReq body differ.
     */
    @POST("/xmessage-cms/api/cmsService/v1/rcs/group/member_deaf")
    Observable<EmptyRsp> memberDeaf(@Body DeafReq bean);
//    ------------------------------------------------------------------------------------------
// 菜单、版本、地图相关接口
    @POST("/xmessage-cms/api/v1/client/map/version/get")
    Observable<MapVersionRsp> getMapVersion(
            @Body RequestBody bean
    );

    /**
     * Posts a caller-built RequestBody and decodes the configuration into GetSysConfigRsp.
     */
    @POST("/xmessage-cms/api/v1/home/config/get")
    Observable<GetSysConfigRsp> getSysConfigure(
            @Body RequestBody bean
    );

    /**
     * The version type to look up is carried in the typed NewVersionRequest body.
     */
    @POST("/xmessage-cms/api/v1/client/version/get/by_type")
    Observable<NewVersionRsp> getNewVersionByType(
            @Body NewVersionRequest bean
    );

    // ------------------------------------------------------------------------------------------
// 实时监控、回放监控、对讲相关接口
    // 申请对讲权限
    @POST("/xmessage-cms/api/v1/twoway/talk/apply")
    Observable<EmptyRsp> applyTalk(@Body TalkPowerReq bean);

    // 释放对讲权限
    @POST("/xmessage-cms/api/v1/twoway/talk/release")
    Observable<EmptyRsp> releaseTalk(@Body TalkPowerReq bean);

    // 查询部门资源结构
    @POST("/xmessage-cms/api/v1/resource/departments/get")
    Observable<DepartmentBean> getDepartment(@Body RequestBody bean);

    // 查询所有用户
    @POST("/xmessage-cms/api/v1/resource/users/get_all")
    Observable<GetAllUserRsp> getAllUser(@Body GetAllUserReq bean);

    // 查询摄像头资源
    @POST("/xmessage-cms/api/v2/resource/get/by_type")
    Observable<UserBean> getCameraFromRegionV2(@Body RequestBody bean);

    // 查询行政区域资源结构
    @POST("/xmessage-cms/api/v2/resource/regions/get")
    Observable<DepartmentBean> getRegionsV2(@Body RequestBody bean);

    // 查询部门资源结构
    @POST("/xmessage-cms/api/v2/resource/departments/get")
    Observable<DepartmentBean> getDepartmentV2(@Body RequestBody bean);

    // 查询行政区域资源结构
    @POST("/xmessage-cms/api/v1/resource/regions/get")
    Observable<DepartmentBean> getRegionsV1(@Body RequestBody bean);

    // 查询下级资源
    @POST("/xmessage-cms/api/v1/resource/get/by_number")
    Observable<GroupResourceRsp> getGroupResByNumber(@Body GetResByNumberReq bean);

    // ------------------------------------------------------------------------------------------
// 对讲相关接口
    // 查询对讲组织结构
    @POST("/xmessage-cms/api/v1/twoway/organization/get")
    Observable<DepartmentBean> getTalkDepartment(@Body RequestBody bean);

    // 查询部门下对讲设备
    @POST("/xmessage-cms/api/v1/twoway/device/get")
    Observable<UserBean> getTalkDevByDept(@Body RequestBody bean);

    // 创建对讲组
    @POST("/xmessage-cms/api/v1/twoway/group/add")
    Observable<GroupCreateBean> createTalkGroup(@Body RequestBody bean);

    // 删除对讲组
    @POST("/xmessage-cms/api/v1/twoway/group/delete")
    Observable<EmptyRsp> delTalkGroup(@Body RequestBody bean);

    // 退出对讲组
    @POST("/xmessage-cms/api/v1/twoway/group/quite")
    Observable<EmptyRsp> quiteTalkGroup(@Body RequestBody bean);

    // 更新对讲组
    @POST("/xmessage-cms/api/v1/twoway/group/update")
    Observable<UpdateGroupBean> updateTalkGroup(@Body UpdateTalkGroupReq bean);

    /*查询对讲组详情*/
    @POST("/xmessage-cms/api/v1/twoway/group/get/by_id")
    Observable<GroupInfo> getTalkGroupDetail(@Body RequestBody bean);

    /**
     * Goes to the univice talk path rather than xmessage-cms, and decodes the reply into
     * RealPlayUrl.
     */
    @POST("/univice/application/normal/v1/talk/mobile/getTalkParam")
    Observable<RealPlayUrl> getTalkParam(@Body TalkRequestParam param);

    // 按号码查询对讲组详情
    @POST("/xmessage-cms/api/v1/resource/get/by_number")
    Observable<TalkGroupResBean> getTalkGroupDetailByNumber(@Body GetResByNumberReq req);

    // ------------------------------------------------------------------------------------------
// 个人常用群相关接口
    // 添加常用群
    @POST("/xmessage-cms/api/v1/group/create")
    Observable<GroupCreateBean> createCommonGroup(@Body RequestBody bean);

    // 设置常用群
    @POST("/xmessage-cms/api/v1/group/update")
    Observable<UpdateGroupBean> updateCommonGroup(@Body UpdateCommonGroupReq bean);

    // 删除常用群
    @POST("/xmessage-cms/api/v1/group/delete")
    Observable<EmptyRsp> deleteCommonGroup(@Body RequestBody bean);

    //退出常用群
    @POST("/xmessage-cms/api/v1/group/quit")
    Observable<EmptyRsp> quitCommonGroup(@Body QuitCommonGroupReq bean);

    /*获取组详情*/
    @POST("/xmessage-cms/api/v1/group/get/by_id")
    Observable<GroupInfo> getGroupInfo(@Body GetGroupInfoReq req);

    // ------------------------------------------------------------------------------------------
// 个人收藏相关接口
    // 添加浏览记录
    @POST("/xmessage-cms/api/v1/favourite/add")
    Observable<Object> addFavourite(@Body AddFavouriteReq bean);

    // 获取浏览记录
    @POST("/xmessage-cms/api/v1/favourite/get")
    Observable<GetFavouriteRsp> getFavourite(@Body GetFavouriteReq bean);

    // 删除浏览记录
    @POST("/xmessage-cms/api/v1/favourite/delete")
    Observable<Object> deleteFavourite(@Body DeleteFavouriteReq bean);

    // ------------------------------------------------------------------------------------------
// 分享相机授权相关接口
    // 查询授权列表
    @POST("/xmessage-cms/api/v1/shared_cam/expire/query")
    Observable<ExpireRsp> queryExpire(@Body ExpireReq bean);

    // ------------------------------------------------------------------------------------------
// 通用资源相关接口
    @POST("/xmessage-cms/api/v1/resource/get/by_number")
    Observable<GetResObjRsp> getResourceByNumber(@Body GetResByNumberReq bean);

    /**
     * The get/by_id path is also used by getResAsUserById; this variant decodes the reply into
     * GetResObjRsp.
     */
    @POST("/xmessage-cms/api/v1/resource/get/by_id")
    Observable<GetResObjRsp>getResById(@Body GetResByIdReq bean);

    /**
     * One of several readers of get/by_number, alongside getGroupResByNumber,
     * getTalkGroupDetailByNumber and getResourceByNumber; each decodes the same reply into its own
     * type.
     */
    @POST("/xmessage-cms/api/v1/resource/get/by_number")
    Observable<ConferenceResRsp>getConferenceByNumber(@Body GetResByNumberReq bean);

    /**
     * Same path and body as getResById, with the reply decoded into GetResAsUseObjRsp.
     */
    @POST("/xmessage-cms/api/v1/resource/get/by_id")
    Observable<GetResAsUseObjRsp> getResAsUserById(@Body GetResByIdReq bean);

    /**
     * indexCode fills the {indexCode} path segment, which Retrofit URL-encodes. A null value there
     * makes Retrofit throw IllegalArgumentException, while a null multiRouteId is simply left out
     * of the query.
     */
    @GET("/univice/application/normal/v1/{indexCode}/subService")
    Observable<NcgAddress> ncgV2(@Path("indexCode") String indexCode, @Query("multiRouteId") String multiRouteId);

    /**
     * The Java parameter names differ from the query keys: indexCode is sent as serviceIndexCode
     * and chIndexCode as channelIndexCode. Null values are dropped from the query.
     */
    @GET("/univice/application/normal/v1/das")
    Observable<DasAddress> dasV2(@Query("serviceIndexCode") String indexCode, @Query("deviceIndexCode") String deviceIndexCode,
                                 @Query("channelIndexCode") String chIndexCode, @Query("multiRouteId") String multiRouteId);

    /**
     * Goes to the mls service path and sends a typed PreviewParamReq.
     */
    @POST("/mls/service/rs/v1/preview/mobile/getPreviewParam")
    Observable<PreviewParamRsp> getPreviewParam(@Body PreviewParamReq bean);

    /**
     * Direct-Ip, Direct-Port, Ability and ChannelIndexCode are sent as request headers, and
     * Retrofit skips any header whose value is null. Here the channel index code travels as a
     * header, whereas ptzControlNcg puts it in the URL.
     */
    @POST("/univice/application/normal/v1/business/transparentchannel")
    Observable<PTZControlResponse> ptzControlDac(
            @Header("Direct-Ip") String directIp,
            @Header("Direct-Port") String directPort,
            @Header("Ability") String ability,
            @Header("ChannelIndexCode") String channelIndexCode,
            @Body PTZControlRequest bean
    );

    /**
     * Takes the same headers and PTZControlRequest body as ptzControlDac, but channelIndexCode
     * fills a path segment instead, so it must not be null.
     */
    @POST("/univice/application/normal/v1/controlService/cascade/camera/{channelIndexCode}/ptz")
    Observable<PTZControlResponse> ptzControlNcg(
            @Header("Direct-Ip") String directIp,
            @Header("Direct-Port") String directPort,
            @Header("Ability") String ability,
            @Path("channelIndexCode") String channelIndexCode,
            @Body PTZControlRequest bean
    );

    /**
     * GET whose only input is componentId, placed in the path and URL-encoded by Retrofit.
     */
    @GET("/bic/licenseService/v1/component/{componentId}/licenseInfo")
    Observable<LicenseInfo> getLicenseInfo(@Path("componentId") String componentId);


    /**
     * Posts to the home license path with an EventLevelReq body, the same request type
     * getEventLevel sends.
     */
    @POST("/xmessage-cms/api/v1/home/license/get")
    Observable<LicenseRsp> getLicense(
            @Body EventLevelReq bean
    );

}
