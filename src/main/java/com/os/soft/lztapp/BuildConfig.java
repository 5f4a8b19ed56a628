package com.os.soft.lztapp;

/**
 * Build constants of the app (written by the build tool in an Android build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.os.soft.lztapp";
    public static final String VERSION_NAME = "1.2.14";
    /** The message sync never starts below this key. */
    public static final Long miniSyncKey = 0L;
}
