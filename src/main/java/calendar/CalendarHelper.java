/*
 * Builds CalendarDate objects with weekday and lunar month and day filled in, from year-month-day
 * numbers or from a Date, and assembles a 42-cell month grid. Grids are kept in the shared static
 * monthCache, so repeat calls for the same year and month return the same list instance.
 */
package calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 日历辅助类
 */

public final class CalendarHelper {

    /**
     * Keyed by the year's digits followed by the month's digits, with no separator.
     */
    public static HashMap<String, List<CalendarDate>> monthCache = new HashMap<>();

    public static CalendarDate getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so day 0 becomes the previous month's last day and day
        // 32 of a 31-day month becomes the next month's 1st; the normalized fields are then read
        // back.
        calendar.set(year, month - 1, day);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        CalendarDate date = new CalendarDate(y, m, d);
        date.week = DateUtils.getWeekday(y, m, d);
        String[] chinaDate = ChineseCalendarHelper.getChineseDate(y, m, d);
        date.chinaMonth = chinaDate[0];
        date.chinaDay = chinaDate[1];
        return date;
    }

    public static CalendarDate fromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);
        CalendarDate item = new CalendarDate(y, m, d);
        item.week = DateUtils.getWeekday(y, m, d);
        String[] chinaDate = ChineseCalendarHelper.getChineseDate(y, m, d);
        item.chinaMonth = chinaDate[0];
        item.chinaDay = chinaDate[1];
        return item;
    }

    public static List<CalendarDate> getMonthGrid(int year, int month) {
        String key = "" + year + month;
        if (monthCache.containsKey(key)) {
            List<CalendarDate> cached = monthCache.get(key);
            if (cached != null)
                return cached;
            monthCache.remove(key);
        }
        List<CalendarDate> mItems = new ArrayList<>();
        monthCache.put(key, mItems);
        int week = DateUtils.getWeekday(year, month, 1);
        int mDayCount = DateUtils.getDaysInMonth(year, month);
        // week runs from 1 (Sunday) to 7, so a month starting on Wednesday (4) gets days -2, -1
        // and 0, which are the previous month's last three days.
        for (int i = week - 1; i > 0; i--) {
            CalendarDate temp = getDate(year, month, 1 - i);
            temp.monthFlag = -1;
            mItems.add(temp);
        }
        for (int i = 0; i < mDayCount; i++) {
            mItems.add(getDate(year, month, i + 1));
        }

        // 补齐到 6 行 x 7 列
        for (int i = 0; i < 42 - (week - 1) - mDayCount; i++) {
            // For a 31-day month starting on Wednesday, 42 - 3 - 31 = 8 next-month cells, built
            // from days 32 to 39.
            CalendarDate temp = getDate(year, month, mDayCount + i + 1);
            temp.monthFlag = 1;
            mItems.add(temp);
        }
        return mItems;
    }

}
