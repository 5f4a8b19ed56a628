package app.logging;

/**
 * Where Logger2 writes a log line: its priority (android.util.Log levels), tag, message and throwable.
 */
public interface LogSink {

    void println(int priority, String tag, String msg, Throwable t);

}
