// Stand-in for Baidu Mobile Stats (the served jar's bytecode fails the JVM's verifier): records what the app reports, sends nothing.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {
    private static boolean debug;
    private static boolean crashLog;
    private static boolean authorized;
    private static int starts;
    private static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    public static void setDebugOn(boolean on) {
        debug = on;
    }

    public static void crashEnableSendLog(boolean enable) {
        crashLog = enable;
    }

    /** Statistics are collected only after the user's consent. */
    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static void start(Context context) {
        if (authorized) {
            starts++;
        }
    }

    public static void recordException(Context context, Throwable throwable) {
        if (authorized) {
            exceptions.add(throwable);
        }
    }

    public static boolean isAuthorized() {
        return authorized;
    }

    public static List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(exceptions);
    }
}
