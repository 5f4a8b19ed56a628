/*
 * Contract for log sinks: priority, tag, message and optional throwable.
 */
package com.hikvision.hatomplayer.logs;

public interface ILogger {
    void log(int priority, String tag, String msg, Throwable tr);
}
