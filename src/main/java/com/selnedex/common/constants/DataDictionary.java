/*
 * Default limits kept as plain constants, some typed int and some held as numeric Strings, so the
 * String ones must be parsed before any arithmetic or comparison.
 */
package com.selnedex.common.constants;

/**
 * 服务器数据字典接口返回的常量
 */

public class DataDictionary {
    // 消息撤回时间限制
    public static final int DEFAULT_MESSAGE_WITHDRAW_TIME = 120;
    /**
     * A boxed Double that is unboxed in arithmetic. Being binary floating point, 0.001 is not
     * exact, so repeated additions of it accumulate rounding.
     */
    public static final Double MESSAGE_SESSION_SEQ_ADD = 0.001;

    public static final String WORD_BROADCAST_MSG_LENGTH_LIMIT = "300";
    // 语音广播的时长限制单位秒
    public static final String AUDIO_BROADCAST_MSG_TIME_LIMIT = "60";
    // 群发成员数限制
    public static final String BROADCAST_MEMBER_LIMIT = "500";

    /**
     * Seven int defaults declared in one statement; the member, voice and video counts share the
     * value 8.
     */
    public static final int DEFAULT_MAX_MSG_LENGTH = 300, DEFAULT_MAX_FILE_SIZE = 50,
            DEFAULT_MAX_MEMBER_NUM = 8, DEFAULT_MAX_VOICE_NUM = 8, DEFAULT_MAX_VIDEO_NUM = 8,
            DEFAULT_MAX_VIDEO_DURATION = 30, DEFAULT_MAX_VOICE_DURATION = 60;


    /**
     * The subject limits are 64 and the content limits are 500 for both events and meetings, each
     * held as a String.
     */
    public static final String EVENT_SUBJECT_LENGTH_LIMIT = "64";
    public static final String MEETING_SUBJECT_LENTH_LIMIT = "64";
    public static final String EVENT_CONTENT_LENGTH_LIMIT = "500";
    public static final String MEETING_CONTENT_LENGTH_LIMIT = "500";


    public static final String LOGIN_USERS_MAX_LIMIT = "10000";
    public static final String VIDEO_CONCURRENCE_LIMIT_SINGLE_SERVER = "100";
    public static final String AUDIO_CONCURRENCE_LIMIT_SINGLE_SERVER = "150";

    // 新任务附件个数限制
    public static final String EVENT_ATTACHMENT_NUM_LIMIT = "6";
    public static final String EVENT_AUDIO_RECORD_TIME_LIMIT = "60";
    public static final String EVENT_VIDEO_RECORD_TIME_LIMIT = "30";
    public static final String EVENT_ATTACHMENT_SIZE_LIMIT = "50";


    /**
     * 联系人昵称长度限制
     */
    public static final int CONTACT_NAME_LIMIT = 64;
    /**
     * 设备昵称长度限制
     */
    public static final int DEV_NAME_LIMIT = 64;
    /**
     * 群组名称长度限制
     */
    public static final int GROUP_NAME_LIMIT = 64;
    /**
     * 会议人数限制
     */
    public static final int DEFAULT_MAX_MEETING_MEMBER = 32;
}
