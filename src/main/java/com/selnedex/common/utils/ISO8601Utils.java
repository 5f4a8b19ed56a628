/*
 * Converts between Date and ISO 8601 text with milliseconds and a colon in the offset, by
 * reshaping the string around SimpleDateFormat's colon-less Z pattern.
 */
package com.selnedex.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ISO8601Utils {

    public static Date ISO8601toDate(String dateString)
            throws ParseException {
        dateString = dateString.replace("Z", "+00:00");

        try {
            // Keeps the first 19 characters, then drops the dot, the three fractional digits and
            // the offset colon, so ...ss.SSS+08:00 becomes ...ss+0800. A string with no fractional
            // part is too short and fails here.
            dateString = dateString.substring(0, 19) + dateString.substring(23, 26) + dateString.substring(27);
        } catch (IndexOutOfBoundsException e) {
            throw new ParseException("Invalid length", 0);
        }
        DateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ");
        return df.parse(dateString);

    }

    public static String date2ISO8601(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String rlt = dateFormat.format(date);
        // Z formats the offset as +0800 at indices 23 to 27. Inserting a colon after index 26
        // gives +08:00, using the JVM's default time zone.
        return rlt.substring(0,26) + ":" + rlt.substring(26);
    }
}
