package calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 公历日期对应的农历月、日的中文名
 */
public final class ChineseCalendarHelper {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private ChineseCalendarHelper() {
    }

    /** {lunar month, lunar day}, e.g. 2024-02-10 -> {"正月", "初一"}; a leap month is prefixed "闰". */
    public static String[] getChineseDate(int year, int month, int day) {
        Calendar gregorian = Calendar.getInstance();
        gregorian.clear();
        gregorian.set(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(gregorian.getTimeInMillis());
        int m = lunar.get(ChineseCalendar.MONTH);
        int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String monthName = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + MONTHS[m];
        return new String[]{monthName, dayName(d)};
    }

    static String dayName(int d) {
        if (d == 10) {
            return "初十";
        }
        if (d == 20) {
            return "二十";
        }
        if (d == 30) {
            return "三十";
        }
        return TENS[d / 10] + UNITS[d % 10 - 1];
    }
}
