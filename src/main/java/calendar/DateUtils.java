/*
 * Static Calendar helpers that the calendar classes share for date arithmetic, each using
 * Calendar.getInstance and so the default time zone. Months are 1-based here and shifted by one
 * for Calendar.
 */
package calendar;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期辅助类
 */

public final class DateUtils {

    public static String formatDate(Date date, DateFormat format) {
        // Without a format the result is an empty string; the date itself is not checked.
        if (format != null)
            return format.format(date);
        else
            return "";
    }

    /**
     * 获取某月的天数
     *
     * @param year  年份
     * @param month 月份
     * @return 天数
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 exists in every month, so getActualMaximum reads the length of the requested
        // month; a leap-year February gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断星期几
     *
     * @param year  year
     * @param month month
     * @param day   day
     * @return 周几
     */
    public static int getWeekday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Date now() {
        return new java.util.Date();
    }

    public static int[] toYmdArray(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)};
    }

    public static boolean isToday(CalendarDate item) {
        Date date = DateUtils.now();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return item.year == calendar.get(Calendar.YEAR) &&
                item.month == calendar.get(Calendar.MONTH) + 1 &&
                item.day == calendar.get(Calendar.DATE);
    }

}
