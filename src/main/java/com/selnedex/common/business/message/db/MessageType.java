/*
 * Collects string codes for message kinds, recall and presence events, received-message
 * categories, group and call events, and a push result, sorted under the existing section
 * comments. The class holds only public static final String fields, so callers use them without
 * creating an instance.
 */
package com.selnedex.common.business.message.db;

/**
 * Every field is a compile-time constant, so Java copies the literal into each class that reads
 * it; after changing a value, recompile those classes or they keep the old text.
 */
public class MessageType {

    /*消息类型*/
    public static final String TEXT = "txt";
    public static final String IMAGE = "pic";
    public static final String AUDIO = "audio";
    public static final String VIDEO_TO_AUDIO = "video_to_audio";
    public static final String VIDEO = "video";
    public static final String FILE = "file";
    public static final String GPS = "gps";
    public static final String SHARE = "share";
    /**
     * Unlike the other values this one is mixed case, and Java string equality is case-sensitive,
     * so the text must match exactly.
     */
    public static final String TRAFFIC_POLICE = "TrafficPolice";


    /*消息撤回*/
    public static final String MESSAGE_RECALL = "msg_recall";
    public static final String SINGLE_CONVERSION = "single_cdr";
    public static final String USER_ONLINE = "user_online";
    public static final String USER_OFFLINE = "user_offline";


    /*接收消息类型*/
    public static final String REV_TYPE_MSG = "msg";
    public static final String REV_TYPE_ACK = "send_ack";
    public static final String REV_TYPE_EVENT = "event";
    public static final String REV_ERROR = "send_error";
    public static final String UNKNOW = "unknow";


    /*群消息类型*/
    public static final String GROUP_CREATE_GROUP = "create_new_group";
    public static final String GROUP_MEMBER_ADD = "group_member_add";
    public static final String GROUP_MEMBER_DEL = "group_member_del";
    public static final String GROUP_NAME_UPDATE = "group_name_update";
    public static final String GROUP_TALK_START_SPEAK = "group_talk_start_speak";
    public static final String GROUP_TALK_STOP_SPEAK = "group_talk_stop_speak";
    public static final String GROUP_TALK_MEMBERS_CHANGE = "group_talk_members_change";
    /**
     * The value ungroup lacks the group_ prefix the other group codes carry, so it must be matched
     * by its full literal rather than by prefix.
     */
    public static final String GROUP_UN_GROUP = "ungroup";

    public static final String GROUP_CALL_MEMBER_JOIN = "join_group_call";//加入视频会议
    public static final String GROUP_CALL_MEMBER_QUIT = "quit_group_call";//退出视频会议
    public static final String TALK_CALL_START = "half_duplex_call_start";//代表开始通话  半双工协议是点对点
    public static final String TALK_CALL_STOP = "half_duplex_call_stop";//代表关闭通话  半双工协议是点对点

    public static final String GROUP_CALL_START = "group_call_start";//代表开始通话
    public static final String GROUP_CALL_STOP = "group_call_stop";//代表关闭通话
    public static final String GROUP_CALL_STATUS = "group_call_status";//代表有新用户加入会议，或者从会议中退出，其他用户会接收到
    public static final String GROUP_CALL_STATUS_EX = "group_call_status_ex";//代表有新用户加入会议，或者从会议中退出
    public static final String BROADCAST_NOTIFY = "broadcast_notify";

    public static final String EVENT_FLOOR_CHANGE = "floor_change";


    //消息推送结果
    public static final String ACK_NOT_IN_GROUP = "not_in_group";

}
