/*
 * A static logging front end. Every call passes the isLoggable gate (a non-null sink, logging
 * enabled, and a priority at or above level) and then goes to the LogSink with a numeric priority
 * from 3 to 6. It starts disabled with level 10, above every priority used here, so nothing is
 * sent until enableLogging gets a non-empty tag and sets level 0. With the default LogcatPrinter,
 * only error calls then reach Logcat.
 */
package app.logging;

import android.text.TextUtils;

public final class Logger2 {
    /**
     * Can be replaced with another sink; setting it to null makes isLoggable return false.
     */
    public static LogSink logger = new LogcatPrinter();
    public static String tag = "";
    public static boolean isLog = false;
    public static int level = 10;

    public static void debug(String msg) {
        if (isLoggable(3)) {
            logger.println(3, tag, msg, null);
        }

    }

    /**
     * This overload uses the tag given here, not the static one.
     */
    public static void debug(String tag, String msg) {
        if (isLoggable(3)) {
            logger.println(3, tag, msg, null);
        }

    }

    public static void error(String msg) {
        if (isLoggable(6)) {
            logger.println(6, tag, msg, null);
        }

    }

    public static void error(Throwable throwable) {
        if (isLoggable(6)) {
            // With a null message, LogcatPrinter prints only the stack trace.
            logger.println(6, tag, null, throwable);
        }

    }

    public static void error(String tag, String msg) {
        if (isLoggable(6)) {
            logger.println(6, tag, msg, null);
        }

    }

    public static boolean isLoggable(int level) {
        // With level 0, debug (3) passes; with the default 10, even error (6) is blocked.
        return logger != null && isLog && level >= Logger2.level;
    }

    public static void info(String tag, String msg) {
        if (isLoggable(4)) {
            logger.println(4, tag, msg, null);
        }

    }

    /**
     * A null or empty tag turns logging off, restores level 10 and clears the tag.
     */
    public static void enableLogging(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            setEnabled(true);
            setLevel(0);
            setTag(tag);
        } else {
            setEnabled(false);
            setLevel(10);
            setTag("");
        }

    }

    public static void setEnabled(boolean enabled) {
        isLog = enabled;
    }

    public static void setLevel(int level) {
        Logger2.level = level;
    }

    public static void setTag(String tagEx) {
        tag = tagEx;
    }

    /**
     * Both branches call enableLogging(""), so either value of isReset turns logging off and
     * clears the tag.
     */
    public static void resetLogging(boolean isReset) {
        if (isReset) {
            enableLogging("");
        } else {
            enableLogging("");
        }

    }

    public static void warn(String msg) {
        if (isLoggable(5)) {
            logger.println(5, tag, msg, null);
        }

    }
}
