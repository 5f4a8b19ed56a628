package com.nj.wellsign.young.wellsignsdk.a;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks of the licence.
 */
public class f {
    /** Whether the day (yyyy-MM-dd) is over; a day that can't be read counts as over. */
    public static boolean a(String endDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            Date end = format.parse(endDate.trim());
            return end.getTime() + 24L * 60 * 60 * 1000 <= System.currentTimeMillis();
        } catch (ParseException | RuntimeException ex) {
            return true;
        }
    }
}
