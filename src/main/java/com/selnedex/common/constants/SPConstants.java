/*
 * Key names under which settings, login data and server details are stored and read back, plus int
 * codes for the video camera and bitrate choices. A value is found only by its exact string.
 * Renaming a value (not the constant) loses access to what was stored under the old string. Two
 * constants holding the same string would share one slot.
 */
package com.selnedex.common.constants;

public class SPConstants {
    public static final String NEED_GET_ALL_USER = "is_need_get_all_user";
    public static final String USER_NUMBER = "user_number";
    public static final String USER_NAME = "user_name";
    public static final String GROUP_TYPE = "group_type";
    public static final String LOGIN_SSO_ID = "login_sso_id";
    /**
     * 最后一次使用的会议号
     */
    public static final String LAST_MEETING_NUMBER = "last_meeting_number";

    // 登录
    // 是否存储用户名密码
    public static final String SP_IF_REMEMBER = "sp_if_remember";
    // 用户密码
    public static final String SP_USER_PWD = "sp_user_pwd";
    /**
     * The stored key is the value "SP_LOING_CTGT", not the constant name, and it has to stay
     * exactly as written to keep reading data saved under it.
     */
    public static final String SP_LOGIN_CTGT = "SP_LOING_CTGT";
    // token的保存
    public static final String SP_TOKEN = "SP_TOKEN";
    /**
     * SP_TOKEN and TOKEN are different keys ("SP_TOKEN" and "xmsg_token"), so a value written
     * under one is not seen under the other.
     */
    public static final String TOKEN = "xmsg_token";
    // 域ID
    public static final String DOMAIN_ID = "xmsg_domain_id";
    public static final String USER_ID = "xmsg_user_id";
    public static final String USER_ACCOUNT = "user_account";
    //盐值
    public static final String SALT = "salt";

    // 视频相关
    public static final String VIDEO_NPQ = "video_npq";
    /**
     * VIDEO_BIT_PER_SECOND is a key; the quality levels declared below run 1, 2 and 3 from lowest
     * to highest.
     */
    public static final String VIDEO_BIT_PER_SECOND = "video_bps";
    public static final String VIDEO_CAMERA_USED = "video_camera";
    /**
     * Two int codes declared beside VIDEO_CAMERA_USED: front is 1 and back is 0.
     */
    public static final int VIDEO_CAMERA_FRONT = 1, VIDEO_CAMERA_BACK = 0;
    // 清晰流畅
    public static final int VIDEO_LOW_BPS = 1;
    // 标清
    public static final int VIDEO_MID_BPS = 2;
    // 高清
    public static final int VIDEO_HIGH_BPS = 3;

    public static final String SERVER_PROTOCOL = "server_protocol";
    public static final String SERVER_ADDR = "server_addr";
    public static final String SERVER_IP = "server_ip";
    public static final String SERVER_PORT = "server_port";

    public static final String LOGIN_INFO = "login_info";

    //所有的设置数值限制
    public static final String MAX_MESSAGE_WITHDRAW_TIME = "messageWithdrawTime";
    /**
     * These MAX_ keys are camelCase, unlike the snake_case keys elsewhere. Their names broadly
     * line up with the DataDictionary DEFAULT_ constants, such as MAX_MSG_LENGTH and
     * DEFAULT_MAX_MSG_LENGTH.
     */
    public static final String MAX_MSG_LENGTH = "messageTextLengthLimit";
    public static final String MAX_GROUP_MEMBERS = "groupMemberLimit";
    public static final String MAX_VOICE_MEMBERS = "groupVoiceCallLimit";
    public static final String MAX_VIDEO_MEMBERS = "groupVideoCallLimit";
    public static final String MAX_FILE_SIZE = "fileSizeLimit";

    public static final String MAX_VIDEO_DURATION = "messageVideoDurationLimit";
    public static final String MAX_VOICE_DURATION = "messageVoiceDurationLimit";

    public static final String NOTIFICATION_VIBRATE = "notification_vibrate";
    public static final String NOTIFICATION_VOICE = "notification_voice";
    public static final String NOTIFICATION_WHEN_NOT_OPEN = "notification_not_open";

    /**
     * 是否处理离线消息，true处理，false为不处理
     */
    public static final String NEED_DEAL_OFFLINE_MESSAGE = "is_need_deal_offline_message";
    /**
     * This key string differs from NEED_DEAL_OFFLINE_MESSAGE above, so the two values are stored
     * independently.
     */
    public static final String LOGIN_DEAL_OFFLINE_MESSAGE = "deal_offline_message";

    public static final String MULTI_ROUTE_ID = "multi_route_id";

    //---------------------------------------------GPS相关
    // GPS上传开关
    public static final String GPS_UPLOAD_SWITCH = "gps_upload_switch";
    /**
     * GPS_UPLOAD_SWITCH and this interval are separate keys and are read independently.
     */
    public static final String GPS_UPLOAD_TIME_INTERVAL = "gps_upload_time_interval";

    //-------------------------------------------离线地图相关
    public static final String OFFLINE_MAP_ENABLE = "offline_map_enable";
    /**
     * These map keys use a map_ prefix, unlike OFFLINE_MAP_ENABLE, which is stored as
     * offline_map_enable.
     */
    public static final String OFFLINE_MAP_MIN_LAYER = "map_min_layer";
    public static final String OFFLINE_MAP_MAX_LAYER = "map_max_layer";
    public static final String OFFLINE_MAP_VERSION_CODE = "map_version_code";
    public static final String OFFLINE_MAP_CENTER_LONGITUDE = "map_center_longitude";
    public static final String OFFLINE_MAP_CENTER_LATITUDE = "map_center_latitude";

    //--------------------------------------------电子狗
    public static final String EH_DEVICE_ID = "ehome_device_id";


    //-------------------------------本地日志保存
    public static final String LOCAL_LOG_SWITCH = "local_log_switch";

    /**
     * The numeric suffix is part of the key string, so changing it starts a fresh key and earlier
     * stored values are no longer read.
     */
    public static final String MAKE_SURE_PERMISSION = "make_sure_permission_868";
}
