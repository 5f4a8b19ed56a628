/*
 * Turns a count of seconds into an hh:mm:ss string, padding each part to two digits.
 */
package com.jalrovik.uisdk.utils;

public class CommonTime {

    public static String formatTime(long time) {
        // 3725 gives 01:02:05. Hours are not wrapped at 24, so 360000 gives 100:00:00.
        String hh = time/3600 > 9 ? time/3600 + "" : "0" + time/3600;
        String mm = (time%3600)/60 > 9 ? (time%3600)/60 + "" : "0" + (time%3600)/60;
        String ss = (time%3600)%60 > 9 ? (time%3600)%60 + "" : "0" + (time%3600)%60;

        return hh + ":" + mm + ":" + ss;
    }
}
