/*
 * Names server error codes as hex-style strings, each followed by a comment giving its meaning, so
 * callers can test a reply's code by name rather than by literal.
 */
package com.selnedex.common.network;

public class ErrorCode {
    public static final String VALIDATE_CODE_ERROR = "0xaa305002";//验证码错误
    public static final String NEED_VALIDATE_CODE = "0xaa305001";//需要验证码
    public static final String USERNAME_OR_PWD_ERROR = "0xaa370001";//用户名或者密码不正确
    public static final String USER_IS_LOCKED = "0xaa305003";//用户已锁定
    public static final String USER_FIRST_LOGIN = "0xaa305006";//用户第一次登录
    /**
     * A second, distinct code with the same first-login meaning as USER_FIRST_LOGIN, so a
     * first-login check needs to match either value.
     */
    public static final String USER_FIRST_LOGIN2 = "0xaa301607";//用户第一次登录
    public static final String VALIDATE_NULL_CODE = "0xaa305101";//验证码为空
    public static final String MORE_ERROR = "0xaa305103";//其他错误
    public static final String USER_PASSWORD_RESET = "0xaa305106";//密码需要重置
    public static final String CONFERENCE_CANNOT_FIND_SERVER = "0xaa305f01";// 找不到会议组件服务器
    public static final String CONFERENCE_TERMINAL_CONFLICT = "0xaa305f10";// 会议组件终端冲突
    public static final String CONFERENCE_NOT_EXIST = "0xaa305f11"; // 会议不存在
    public static final String CONFERENCE_CREATED_NOT_ALLOW = "0xaa305f48";
}
