/*
 * Mutable value for one calendar cell: year, 1-based month and day, plus weekday, month flag and
 * lunar strings that CalendarHelper fills in. It converts itself to a Date or a yyyy-MM-dd string
 * and checks for today through DateUtils.
 */
package calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期实体，记录年月日，大小写等
 */

public class CalendarDate {
    //年
    public int year;
    //月
    public int month;
    //日
    public int day;
    //周
    public int week;
    //月份标志(-1为上个月，1为下个月，0为本月)
    public int monthFlag;
    //农历月
    public String chinaMonth;
    //农历日期
    public String chinaDay;


    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDate fromDate(Date date) {
        return CalendarHelper.fromDate(date);
    }

    /**
     * Equality also needs the same week, so an object from the bare constructor (week 0) never
     * matches the same day built by CalendarHelper (week 1–7).
     */
    public boolean isSameDate(CalendarDate item) {
        return item != null && item.year == year && item.month == month && item.day == day && item.week == week;
    }

    public String toDateString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return DateUtils.formatDate(toDate(), format);
    }

    public boolean isToday() {
        return DateUtils.isToday(this);
    }

    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; set leaves the time of day as it was at
        // the moment of the call.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    @Override
    public String toString() {
        return "CalendarDate{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", week=" + week +
                ", monthFlag=" + monthFlag +
                ", chinaMonth='" + chinaMonth + '\'' +
                ", chinaDay='" + chinaDay + '\'' +
                '}';
    }
}
