package com.selnedex.common.utils;

import com.selnedex.common.constants.XMsgConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具：数据库中的时间以 XMsgConstants.TIME_STANDER_FORMAT 字符串保存（消息发送时写入、服务器返回的形式）
 */
public class DateUtils {

    private static final String SQL_TIME = XMsgConstants.TIME_STANDER_FORMAT;

    /** 毫秒时间戳转为数据库时间字符串 */
    public static String parseLongToSQLTime(long time) {
        return new SimpleDateFormat(SQL_TIME, Locale.CHINA).format(new Date(time));
    }

    /** 毫秒时间戳转为显示时间：今天 "HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm" */
    public static String longTimeToStr(long time) {
        Date date = new Date(time);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (day.equals(today)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (day.substring(0, 4).equals(today.substring(0, 4))) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** 数据库时间字符串转为显示时间；无法解析时原样返回 */
    public static String parseSQLTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            return longTimeToStr(new SimpleDateFormat(SQL_TIME, Locale.CHINA).parse(time).getTime());
        } catch (java.text.ParseException e) {
            return time;
        }
    }
}
