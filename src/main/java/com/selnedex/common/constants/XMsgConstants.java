/*
 * Holds the app-wide constants: storage paths, time patterns, resource type codes, call-type
 * strings, intent and preference keys, and two mutable statics. Every path is built once, in
 * textual order, when the class is first initialized, so a field can only use fields declared
 * above it. The per-user and per-server directories embed values read at that moment, so they stay
 * fixed for the life of the process even if those values change later. Android version checks pick
 * the time pattern and the PendingIntent flag at the same point.
 */
package com.selnedex.common.constants;

import android.app.PendingIntent;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.selnedex.common.base.BaseServer;
import com.selnedex.common.utils.DeviceUtils;

import java.io.File;

/**
 * Only static members and no instance state, so the class is used purely through its static
 * fields.
 */
public class XMsgConstants {

    /**
     * Locale tag in underscore form, language zh and country CN, rather than the hyphenated form.
     */
    public static final String LOCAL = "zh_CN";

    //业务模块
    public static final String MODULE_NAME_XMESSAGE = "xmessage-module";

    //app id
    public static final String APP_COMPONENT_ID = "xmsgphone";
    public static final String APP_NAME = "XMessagePhone";

    /**
     * The external cache directory joined with APP_NAME, which gives "<cache dir>/XMessagePhone"
     * since File.separator is "/" on Android. If the directory value is null, string concatenation
     * writes the text null in its place and does not throw.
     */
    public static final String APP_CACHE_PATH = Utils.getApp().getExternalCacheDir() + File.separator + APP_NAME;
    /**
     * Decided once, at class initialization. When DeviceUtils.isNeedChangePath() is true the value
     * is "/sdcard/XMessagePhone", and otherwise it equals APP_CACHE_PATH. Every path built from it
     * below follows that choice.
     */
    public static final String APP_SAVE_PATH = DeviceUtils.isNeedChangePath() ? "/sdcard" + File.separator + APP_NAME : APP_CACHE_PATH;
    public static final String TEST_VIDEO_FILE_BEFORE = APP_SAVE_PATH + File.separator + "StreamDataBefore.mp4";
    public static final String TEST_VIDEO_FILE_AFTER = APP_SAVE_PATH + File.separator + "StreamDataAfter.mp4";

    //没有登录
    public static final String LOG_PATH = APP_CACHE_PATH + File.separator + "Log";
    /**
     * Unlike the log and crash directories on either side, which always sit under APP_CACHE_PATH,
     * the zip directory follows APP_SAVE_PATH and so moves to /sdcard when the path switch is on.
     */
    public static final String ZIP_PATH = APP_SAVE_PATH + File.separator + "Zip";
    public static final String CRASH_PATH = APP_CACHE_PATH + File.separator + "Crash";

    //与用户相关文件
    public static final String AUDIO_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Audio";
    /**
     * Like the other per-user directories, this puts the result of SPUtils.getInstance().getString("user_number")
     * between the save path and the subfolder, for example "/sdcard/XMessagePhone/<that
     * value>/Image". The call runs once per field during class initialization, so each such path
     * keeps the value seen then.
     */
    public static final String PICTURE_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Image";
    /**
     * Built on PICTURE_PATH, so it inherits the same per-user segment without calling f0_2 again.
     */
    public static final String PICTURE_THUMB_PATH = PICTURE_PATH + File.separator + "thumb";
    public static final String VIDEO_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Video";
    public static final String FILE_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "File";
    /**
     * The Broadcast, Event and Map subpaths write a literal "/" inside the string rather than
     * File.separator, which gives two directory levels below the user segment.
     */
    public static final String BROADCAST_TEXT_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Broadcast/text";
    public static final String BROADCAST_AUDIO_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Broadcast/audio";

    public static final String EVENT_PIC_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Event/pic";
    public static final String EVENT_VIDEO_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Event/video";

    /**
     * Built from VIDEO_PATH, so it must stay declared after it, because a static initializer
     * cannot read a later field by its simple name.
     */
    public static final String VIDEO_THUMB_PATH = VIDEO_PATH + File.separator + "thumb";

    public static final String MAP_THUMBNAIL_PATH = APP_SAVE_PATH + File.separator + SPUtils.getInstance().getString("user_number") + File.separator + "Map/thumbnail";

    /**
     * Keyed by server rather than by user: every dot in the server IP becomes an underscore, so
     * "a.b.c.d" gives ".../XMessagePhone/a_b_c_d/headPic". The IP is read only once, at class
     * initialization.
     */
    public static final String HEAD_PIC_PATH = APP_SAVE_PATH + File.separator + BaseServer.Companion.getSERVER_IP().replace(".", "_") + File.separator + "headPic";

    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    public static final String TIME_SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    /**
     * On API 24 and above this equals TIME_SERVER_FORMAT, including the XXX zone offset such as
     * "+08:00". On API 23 and below the offset letters are dropped, so text made with it ends at
     * the milliseconds.
     */
    public static final String TIME_STANDER_FORMAT = Build.VERSION.SDK_INT > 23 ? "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" : "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String TIME_FORMAT_HMS = "HH:mm:ss";

    /**
     * Resource type codes are strings, so they must be compared with equals rather than ==.
     */
    public static final String RES_TYPE_CAMERA = "4040";
    public static final String RES_TYPE_SPEAKER = "2054";
    public static final String RES_TYPE_FAX = "1005";
    public static final String RES_TYPE_TWOWAY_DEVICE = "5061";
    public static final String RES_TYPE_TWOWAY_GROUP = "5300";
    public static final String RES_TYPE_TWOWAY_CHANNEL = "5062";
    public static final String RES_TYPE_IPHONE = "1000";
    public static final String RES_TYPE_PHONE = "1001";
    public static final String RES_TYPE_SATELLITE_PHONE = "1004";
    public static final String RES_TYPE_DIGITAL_TALK = "1003";
    public static final String RES_TYPE_EXTERNAL_USER = "8090";
    public static final String RES_TYPE_VIDEO_TALK = "1002";
    public static final String RES_TYPE_MCU = "2051";
    public static final String RES_TYPE_MIC = "2053";
    public static final String RES_TYPE_MIXER = "2055";
    public static final String RES_TYPE_TERMINAL = "2052";
    public static final String RES_TYPE_DEPARTMENT_ALL = "7";
    public static final String RES_TYPE_GROUP_ALL = "6";
    public static final String RES_TYPE_GROUP_COMMON = "6100";
    public static final String RES_TYPE_GROUP_PUBLIC = "6061";
    public static final String RES_TYPE_USER = "8080";
    public static final String RES_TYPE_USER_ALL = "8";
    public static final String RES_TYPE_CONFERENCE = "9063";
    public static final String RES_TYPE_BROADCAST = "9200";
    public static final String RES_TYPE_UNKNOWN = "-1";

    /**
     * Together with the "6", "7" and "8" codes above, these cover "1" to "8". None of them clash
     * with each other or with the four-digit codes, so a match against one constant is never
     * ambiguous.
     */
    public static final String RES_TYPE_DEVICE_COMMUNICATION_ALL = "1";
    public static final String RES_TYPE_DEVICE_CONFERENCE_ALL = "2";
    public static final String RES_TYPE_DEVICE_GATEWAY_ALL = "3";
    public static final String RES_TYPE_DEVICE_CAMERA_ALL = "4";
    public static final String RES_TYPE_DEVICE_TWOWAY_ALL = "5";

    /**
     * Each value is a complete key=value pair, except EXT_GROUP_CALL, which ends in "caller=" and
     * is only complete once a caller value is appended. For example, appending x gives
     * "call_type=group;caller=x".
     */
    public static final String EXT_BROADCAST_VOICE = "call_type=broadcast";
    public static final String EXT_BROADCAST_SHOUTING = "call_type=shouting";
    public static final String EXT_TALK = "call_type=twoway_talk";
    public static final String EXT_CONFERENCE = "call_type=meeting";
    public static final String EXT_VIDEO_BACK = "call_type=video_postback";
    public static final String EXT_GROUP_CALL = "call_type=group;caller=";

    /**
     * These type names differ from the call_type values above, for example "conference" against
     * "call_type=meeting", so the two sets cannot be swapped for each other.
     */
    public static final String TYPE_SINGLE_CALL_VIDEO = "single_video_call";
    public static final String TYPE_SINGLE_CALL_TALK = "single_talk_call";
    public static final String TYPE_SINGLE_CALL_AUDIO = "single_audio_call";
    public static final String TYPE_GROUP_CALL_VIDEO = "group_video_call";
    public static final String TYPE_GROUP_CALL_TALK = "group_talk_call";
    public static final String TYPE_GROUP_CALL_AUDIO = "group_audio_call";
    public static final String TYPE_VIDEO_BACK = "video_back";
    public static final String TYPE_CONFERENCE = "conference";
    public static final String TYPE_BROADCAST_VOICE = "broadcast_voice";
    public static final String TYPE_BROADCAST_SHOUTING = "broadcast_shouting";
    public static final String TYPE_PUBLIC_GROUP_TALK = "public_group_talk";

    public static final String STREAM_PS = "ps";
    public static final String STREAM_MP4 = "mp4";

    public static final String GPS_ADDRESS = "gps_address";
    public static final String GPS_NAME = "gps_name";
    public static final String GPS_SHARE_TIME = "gps_share_time";

    public static final String ACTION_HIK_GA_TOKEN_ERROR = "hik.business.ga.token.error";

    public static final String FIRST_RUN = "first_run";

    public static final String Q_CODE_TYPE_SINGLE = "QCode_Type_Single";
    public static final String Q_CODE_TYPE_GROUP = "QCode_Type_Group";
    public static final String ZXING_Q_CODE_TYPE = "Zxing_QCode_type";
    public static final String ZXING_Q_CODE_OPT = "Zxing_QCode_opt";

    public static final String INTENT_KEY_PICTURE_THUMB_PATH = "camera_picture_path_path";
    public static final String INTENT_KEY_PICTURE_PATH = "camera_picture_path";
    public static final String INTENT_KEY_VIDEO_PATH = "camera_video_path";
    public static final String INTENT_KEY_VIDEO_THUMB_PATH = "camera_video_thumb_path";
    public static final String INTENT_KEY_DATA = "intent_data";
    public static final String INTENT_KEY_PHOTO_ENTRY = "photo_entry";
    public static final String INTENT_SUB_KEY_DATA = "intent_sub_data";
    public static final String INTENT_KEY_CAMERA_TYPE = "camera_type";
    public static final String INTENT_VALUE_CAMERA_CAPTURE = "camera_capture";
    public static final String INTENT_VALUE_CAMERA_RECORD = "camera_record";
    public static final String INTENT_KEY_PREVIEW_PHOTO = "preview_photo";
    public static final String INTENT_KEY_PREVIEW_PHOTO_LIST = "preview_photo_list";
    public static final String INTENT_KEY_SELECTED_PHOTO_LIST = "selected_photo_list";
    public static final String INTENT_KEY_SELECTED_VIDEO_LIST = "selected_video_list";

    public static final String CONTENT = "content";

    /**
     * Not final: shared mutable state that starts as Platform.XMESSAGE and that any code can
     * reassign.
     */
    public static Platform PLATFORM = Platform.XMESSAGE;

    /**
     * A mutable static that starts at 1. Every reader and writer shares this one value for the
     * whole process, and nothing in this class synchronizes access to it.
     */
    public static int notification_id = 1;

    /**
     * Android 12 (VERSION_CODES.S) and later require each PendingIntent to state its mutability,
     * so FLAG_IMMUTABLE is chosen there, while older releases get FLAG_UPDATE_CURRENT. The two
     * flags are never combined in this value.
     */
    public static final int PENDING_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

    public static final String KEY_WEB_APP_VERSION_CODE_FROM_ASSETS = "web_app_version_code_from_assets";


    //可变tab图标
    public static final String MENU_TAB_IMAGE_XMESSAGE = "rhtx_tab_image";
    //可变菜单图标
    public static final String MENU_IMAGE_XMESSAGE = "rhtx_logo";

    public static final String MENU_NAME_XMESSAGE = "ifgphone_xmsgphone";

    public static final String ACTION_MESSAGE_TOKEN_REFRESH = "action.message.token.refresh";

    /**
     * Plain int reason codes for re-login, 1 for a token error and 2 for logout, so callers must
     * switch on these exact values.
     */
    public static final int RELOGIN_TYPE_TOKEN_ERROR = 1;
    public static final int RELOGIN_TYPE_LOGOUT = 2;

    //群呼id
    public static final String GROUP_INTERCOM = "group_intercom";
    //个呼id
    public static final String INSTANT_MESSAGE = "instant_message";

    public static final String XMESSAGE_NOTIFICATION_CHANNEL_NAME = "通知消息";
    /**
     * Android finds a notification channel by its id, while the name beside it is only the label
     * users see. Changing the id would create a separate channel.
     */
    public static final String XMESSAGE_NOTIFICATION_CHANNEL_ID = "xmessage_notification";

    /**
     * 默认位置
     */
    public static final double DEFAULT_LATITUDE = 30.246026;//纬度
    /**
     * Default coordinates stored as doubles, separate from the LATITUDE and LONGITUDE strings,
     * which are only key names.
     */
    public static final double DEFAULT_LONGITUDE = 120.210792; //经度
    public static final String WEB_SOCKET_PORT = "websocketPort";


    //组织机构数据源类型
    public static final int ORG_DEPARTMENT = 0;
    public static final int ORG_REGION = 1;

    public static final String LAST_IP = "last_ip";

    public static final String BROADCAST_CONTROL = "broadcast_control";//广播控制
    public static final String SMS_CONTROL = "sms_control";//短信控制
    public static final String MONITOR_CONTROL = "monitor_control";//拉框控制
    public static final String FAX_CONTROL = "fax_control";//传真控制
    public static final String AUDIO_CONTROL = "audio_control";//语音视频记录控制
    public static final String MEETING_CONTROL = "meeting_control";//会议统计控制

    public static final String CALL_STATUS = "call_status";//呼叫状态
    public static final String MONITOR_CALL = "monitor_call";//拉框呼出
    public static final String BJXL = "bjxl";//报警信息
    public static final String SHLX = "shlx";//灾害类型
    public static final String BJSJ = "bjsj";//报警时间
    public static final String JQWZ = "jqwz";//警情位置
    public static final String LXR = "lxr";//联系人
    public static final String LXDH = "lxdh";//联系电话
    public static final String EVENT_REPORT = "event_report";//事件上报
    public static final String CAMERA_ID = "camera_id";//摄像头id
    public static final String DEVICE_COUNT = "device_count";//设备数量
    public static final String USER_COUNT = "user_count";//用户数量
    public static final String MEDIA_COUNT = "media_count";//媒体数量
    /**
     * Unlike the other keys in this group, these two values are upper case, and string key lookups
     * match case exactly, so "EVENT_LEVEL" and "event_level" are different keys.
     */
    public static final String EVENT_LEVEL = "EVENT_LEVEL";//事件等级
    public static final String EVENT_TYPE = "EVENT_TYPE";//事件类型
}
