package com.selnedex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具：数据库中的时间以 "yyyy-MM-dd HH:mm:ss" 字符串保存
 */
public class DateUtils {

    private static final String SQL_TIME = "yyyy-MM-dd HH:mm:ss";

    /** 毫秒时间戳转为数据库时间字符串 */
    public static String parseLongToSQLTime(long time) {
        return new SimpleDateFormat(SQL_TIME, Locale.CHINA).format(new Date(time));
    }
}
