package com.os.soft.lztapp.api;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.TopTlkBean;
import com.os.soft.lztapp.core.model.http.response.BaseResponse;
import com.os.soft.lztapp.core.model.http.response.MsgApiBaseResponse;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>
 * 消息相关Api
 *
 */
public interface MessageApi {
    /**
     * 获取消息中心的Token
     *
     * @param loginName 账号
     * @return Token
     */
    @POST("/api/v1.0/debug/token")
    Flowable<BaseResponse<String>> getMsgToken(@Body JsonObject loginName);


    /**
     * 初始化同步key
     */
    @POST("/api/v1.0/message/initial_synckey")
    Flowable<BaseResponse<HashMap<String, Long>>> initialSyncKey(@Body JsonObject emptyObject);


    /**
     * 加载全部联系人
     */
    @POST("/api/v1.0/contacts/load")
    Flowable<BaseResponse<HashMap<String, Object>>> loadAllFriends(@Body JsonObject emptyObject);

    /**
     * 获取同步消息
     */
    @POST("/api/v1.0/message/sync")
    Flowable<BaseResponse<HashMap<String, Object>>> syncMessage(@Body JsonObject syncMsgBody);


    /**
     * 添加朋友
     */
    @POST("/api/v1.0/contacts/invite")
    Flowable<HashMap<String,Object>> inviteFriends(@Body  JsonObject refNo);


    /**
     * 删除朋友
     */
    @POST("/api/v1.0/contacts/del")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> delFriends(@Body  JsonObject id);

    /**
     * 回复朋友
     */
    @POST("/api/v1.0/contacts/answer")
    Flowable<HashMap<String,Object>> answerFriends(@Body  JsonObject id);

    /**
     * 朋友
     */
    @POST("/api/v1.0/contacts/props")
    Flowable<HashMap<String,Object>> propsFriends(@Body  JsonObject id);

    /**
     * 撤回消息
     */
    @POST("/api/v1.0/message/recall")
    Flowable<BaseResponse<HashMap<String,Object>>> rollBackMsg(@Body  JsonObject id);


    /**
     * 获取用户组
     */
    @POST("/api/v1.0/gbook/get")
    Flowable<BaseResponse<HashMap<String,Object>>> getContactGroup(@Body  JsonObject id);

    /**
     * 组添加到联系人
     */
    @POST("/api/v1.0/gbook/add")
    Flowable<HashMap<String,Object>> addGroupToContact(@Body  JsonObject id);

    /**
     * 组从联系人删除
     */
    @POST("/api/v1.0/gbook/del")
    Flowable<HashMap<String,Object>> delGroupFromContact(@Body  JsonObject id);


    /**
     * 聊天组
     */
    @POST("/api/v1.0/group/props")
    Flowable<BaseResponse<HashMap<String,Object>>> propGroup(@Body  JsonObject id);

    /**
     * 聊天组多个
     */
    @POST("/api/v1.0/group/mprops")
    Flowable<HashMap<String,Object>> mpropGroup(@Body  JsonObject id);

    /**
     * 已读
     */
    @POST("/api/v1.0/message/rr")
    Flowable<MsgApiBaseResponse<Object>> sendReadReceipt(@Body  JsonObject id);

    /**
     * 加入聊天组
     */
    @POST("/api/v1.0/group/join")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> joinGroup(@Body  JsonObject id);

    /**
     * 离开聊天组
     */
    @POST("/api/v1.0/group/leave")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> leaveGroup(@Body  JsonObject id);

    /**
     * 邀请聊天组
     */
    @POST("/api/v1.0/group/invite")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> inviteGroupInfo(@Body  JsonObject id);

    /**
     * 删除聊天组
     */
    @POST("/api/v1.0/group/remove")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> removeGroupInfo(@Body  JsonObject id);

    /**
     * 创建聊天组
     */
    @POST("/api/v1.0/group/create")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> createGroupInfo(@Body  JsonObject id);

    /**
     * 加载群组信息
     */
    @POST("/api/v1.0/group/info")
    Flowable<BaseResponse<HashMap>> loadGroupInfo(@Body  JsonObject id);

    /**
     * 解散群组
     */
    @POST("/api/v1.0/group/ungroup")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> ungroup(@Body  JsonObject id);

    /**
     * 交友
     */
    @POST("/api/v1.0/other/make_friends")
    Flowable<HashMap<String,Object>> makeFriends(@Body  JsonObject id);

    /**
     * 置顶列表
     */
    @POST("/api/v1.0/chat/top_list")
    Flowable<MsgApiBaseResponse<List<TopTlkBean>>> topList(@Body  JsonObject id);

    /**
     * 同步置顶List
     */
    @POST("/api/v1.0/chat/top_sync")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> topSync(@Body  JsonObject id);

    /**
     * 发送文本消息
     */
    @POST("/api/v1.0/message/text")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> sendTxtMsg(@Body  JsonObject id);

    /**
     * 发送图片消息
     */
    @POST("/api/v1.0/message/img")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> sendImgMsg(@Body  JsonObject id);

    /**
     * 发送音频消息
     */
    @POST("/api/v1.0/message/sound")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> sendSoundMsg(@Body  JsonObject id);

    /**
     * 发送文件消息
     */
    @POST("/api/v1.0/message/file")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> sendFileMsg(@Body  JsonObject id);

    /**
     * 发起会议
     */
    @POST("/api/v1.0/meeting/call")
    Flowable<BaseResponse<HashMap<String,Object>>> meetingCall(@Body  JsonObject id);

    /**
     * 取消会议
     */
    @POST("/api/v1.0/meeting/cancel")
    Flowable<BaseResponse<HashMap<String,Object>>> meetingCancel(@Body  JsonObject id);

    /**
     * 回复会议
     */
    @POST("/api/v1.0/meeting/reply")
    Flowable<BaseResponse<HashMap<String,Object>>> meetingReply(@Body  JsonObject id);

    /**
     * 关闭会议
     */
    @POST("/api/v1.0/meeting/close")
    Flowable<BaseResponse<HashMap<String,Object>>> meetingClose(@Body  JsonObject id);


    /**
     * 发送通用消息
     */
    @POST("/api/v1.0/meeting/v2/general")
    Flowable<MsgApiBaseResponse<HashMap<String,Object>>> sendGeneralMsg(@Body  JsonObject id);


}
