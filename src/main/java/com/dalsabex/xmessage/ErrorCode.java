package com.dalsabex.xmessage;

/**
 * 错误码类
 * <p>实际使用中出现大部分错误时返回的都是错误码，
 * <p>请自行查看日志分析错误原因
 */
public class ErrorCode {

    /**
     * 0 执行成功
     */
    public static final String ERR_SUCCESS = "0";

    /**
     * 1 运行顺序错误
     */
    public static final String ERR_XMSGSDK_RUN_ORDER = "1";

    /**
     * 2 能力集不支持
     */
    public static final String ERR_XMSGSDK_CAP_NOT_SUPPORT = "2";

    /**
     * 3 无效参数
     */
    public static final String ERR_XMSGSDK_INVALID_PARAM = "3";

    /**
     * 4 数据发送失败
     */
    public static final String ERR_XMSGSDK_SEND_DATA = "4";

    /**
     * 5 接收数据失败
     */
    public static final String ERR_XMSGSDK_RECV_DATA = "5";

    /**
     * 6 SIP注册失败
     */
    public static final String ERR_XMSGSDK_SIP_REGISTER = "6";

    /**
     * 7 SIP验证用户密码失败
     */
    public static final String ERR_XMSGSDK_SIP_CHECK_USER_PWD = "7";

    /**
     * 8 SIP邀请通话失败
     */
    public static final String ERR_XMSGSDK_SIP_INVITE = "8";

    /**
     * 9 ISC 拒绝 SIP 设备呼叫（例如查询不到被呼方）
     */
    public static final String ERR_XMSGSDK_SIP_REFUSE_INVITE = "9";

    /**
     * 10 数据非法，CMS返回的数据没办法解析
     */
    public static final String ERR_XMSGSDK_INVALID_DATA_FROM_CMS = "10";

    /**
     * 11 没有登录CMS的情况下去调用XMsgSDK的接口
     */
    public static final String ERR_XMSGSDK_NOT_LOGIN_CMS = "11";

    /**
     * 12 不合法的用户或者密码
     */
    public static final String ERR_XMSGSDK_LOGIN_INVALID_USER_PWD = "12";

    /**
     * 13 需要修改登录密码
     */
    public static final String ERR_XMSGSDK_LOGIN_NEED_MODIFY_PWD_BY_FIRST = "13";

    /**
     * 14 需要更新验证码
     */
    public static final String ERR_XMSGSDK_LOGIN_NEED_VERIFY_CODE = "14";

    /**
     * 15 用户已被锁定，请管理员到 YSS WEB 控制台解锁
     */
    public static final String ERR_XMSGSDK_LOGIN_LOCKED_FOR_MAX_TIMES = "15";

    /**
     * 16 登录人设备或服务器设备不存在
     */
    public static final String ERR_XMSGSDK_RES_NOT_FIND = "16";

    /**
     * 17 采流上墙发送cmd给ads失败
     */
    public static final String ERR_XMSGSDK_SEND_CMD_TO_ADS = "17";

    /**
     * 18 Json字符串制作失败
     */
    public static final String ERR_XMSGSDK_MAKE_JSON = "18";

    /**
     * 19 Token自动刷新失败，需要自己重新登录！
     */
    public static final String ERR_XMSGSDK_REFRESH_TOKEN = "19";

    /**
     * a 不接受SIP邀请
     */
    public static final String ERR_XMSGSDK_SIP_NOT_ACCEPT_INVITE = "a";

    /**
     * b 没有更多资源
     */
    public static final String ERR_XMSGSDK_NO_MORE_MEMORY = "b";

    /**
     * c 未找到JNI类
     */
    public static final String ERR_XMSGSDK_NOT_JNI_CLASS = "c";

    /**
     * d 未找到JNI方法
     */
    public static final String ERR_XMSGSDK_NOT_JNI_METHOD = "d";

    /**
     * e 调用JNI方法失败
     */
    public static final String ERR_XMSGSDK_CALL_JNI_METHOD = "e";

    /**
     * f 发送信令到CMS失败
     */
    public static final String ERR_XMSGSDK_SEND_CMD_TO_CMS = "f";

    /**
     * 1a 用户不在组内
     */
    public static final String ERR_XMSGSDK_USER_NOT_IN_GROUP = "1a";

    /**
     * 1b 用户已经在组内
     */
    public static final String ERR_XMSGSDK_USER_ALREADY_IN_GROUP = "1b";

    /**
     * 1c 套接字问题
     */
    public static final String ERR_XMSGSDK_SOCKET = "1c";

    /**
     * 1d RTP图传数据发送失败，请检查网络
     */
    public static final String ERR_XMSGSDK_RTP_TRANSFER = "1d";

    /**
     * 1e 没有会议主席权限
     */
    public static final String ERR_XMSGSDK_CONFERENCE_NOT_CHAIRMAN = "1e";

    /**
     * 201 SIP设备心跳超时
     */
    public static final String ERR_XMSGSDK_SIP_HEAT_BIT = "201";
}
