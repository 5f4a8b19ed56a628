/*
 * Formats times the way the playback stream addresses take them (ISO 8601 with milliseconds and
 * the zone offset, e.g. 2026-12-17T08:30:00.000+08:00).
 */
package com.selnedex.message.preview.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static String calendarToyyyy_MM_dd_T_HH_mm_SSSZ(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
