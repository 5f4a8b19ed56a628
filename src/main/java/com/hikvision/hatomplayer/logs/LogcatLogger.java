/*
 * Writes log records to logcat. A throwable's stack trace is appended to the message, or used
 * alone if there is no message, and the text is then cut into pieces of at most 4000 characters.
 * Only ERROR and ASSERT priorities are written.
 */
package com.hikvision.hatomplayer.logs;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogcatLogger implements ILogger {
    private static final int MAX_LOG_LENGTH = 4000;

    private String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        // An empty message counts as null, so an empty message with no throwable logs nothing.
        if (msg != null && msg.length() == 0) {
            msg = null;
        }

        if (msg == null) {
            if (tr == null) {
                return;
            }
            msg = getStackTraceString(tr);
        } else {
            if (tr != null) {
                msg = msg + "\n" + getStackTraceString(tr);
            }
        }
        log(priority, tag, msg);
    }

    // Splits long messages into chunks that fit the logcat entry limit
    private void log(int priority, String tag, String msg) {
        int msgLength = msg.length();
        int newline = 0;

        // A 9000-character message gives 9000/4000 = 2 full pieces followed by a 1000-character
        // remainder; at exactly 8000 characters the remainder is empty but is still written.
        if (msgLength / MAX_LOG_LENGTH > 0) {
            for (int i = 0; i < msgLength / MAX_LOG_LENGTH; i++) {
                logSub(priority, tag, msg.substring(newline, newline + MAX_LOG_LENGTH));
                newline += MAX_LOG_LENGTH;
            }
            logSub(priority, tag, msg.substring(newline));
        } else {
            logSub(priority, tag, msg);
        }
    }

    private void logSub(int priority, @NonNull String tag, @NonNull String msg) {
        // Any other priority matches no case and is dropped.
        switch (priority) {
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.ASSERT:
                Log.wtf(tag, msg);
                break;
        }
    }
}
