// Stand-in for a missing class of the PDF engine SDK (com.zaltero.gsdk; its native library is missing too).
package com.zaltero.gsdk.utils;

/** A PDF date as the engine reads and writes it. */
public class DateTime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int milliseconds;
    public int UTHourOffset;
    public int UTMinuteOffset;

    public DateTime() {
    }
}
