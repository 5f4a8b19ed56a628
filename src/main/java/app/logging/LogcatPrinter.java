/*
 * A LogSink that joins a message with the throwable's stack trace and prints the result in pieces
 * of at most 4000 characters. Each piece goes to printToLogcat, which writes only priorities 6 and
 * 7 and drops the rest.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogcatPrinter implements LogSink {
    public LogcatPrinter() {
    }

    @Override
    public void println(int priority, String tag, String msg, Throwable t) {
        // An empty message counts as absent, so a throwable alone prints just its stack trace.
        if (msg != null && msg.length() == 0) {
            msg = null;
        }

        // With no message and no throwable nothing is printed.
        if (msg == null) {
            if (t == null) {
                return;
            }

            msg = this.stackTraceToString(t);
        } else if (t != null) {
            msg = msg + "\n" + this.stackTraceToString(t);
        }

        this.printChunked(priority, tag, msg);
    }

    public final String stackTraceToString(Throwable throwable) {
        // 256 is only the starting capacity; the writer grows to fit the whole trace.
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    // Prints the message in pieces of 4000 characters
    public void printChunked(int priority, String tag, String msg) {
        int length = msg.length();
        // For 9000 characters, chunkCount is 2: pieces 0–4000 and 4000–8000 print in the loop,
        // then the 1000-character tail. For exactly 8000 the tail is an empty string, which is
        // still printed.
        int chunkCount = length / 4000;
        int offset;
        if (chunkCount > 0) {
            offset = 0;

            int chunkNum;
            for (chunkNum = 0; chunkNum < chunkCount; ++chunkNum) {
                int endIndex = offset + 4000;
                this.printToLogcat(priority, tag, msg.substring(offset, endIndex));
                offset = endIndex;
            }

            this.printToLogcat(priority, tag, msg.substring(offset));
        } else {
            this.printToLogcat(priority, tag, msg);
        }

    }

    // Only error and assert priorities are written to Logcat
    public final void printToLogcat(int priority, @NonNull String tag, @NonNull String msg) {
        switch (priority) {
            case 6:
                Log.e(tag, msg);
                break;
            case 7:
                Log.wtf(tag, msg);
        }

    }
}
