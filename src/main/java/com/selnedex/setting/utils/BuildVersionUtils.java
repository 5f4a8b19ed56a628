/*
 * Assembles a fixed version label: "V", then main, minor and patch joined by dots, then the
 * testing suffix appended directly.
 */
package com.selnedex.setting.utils;

public class BuildVersionUtils {

    public static String getBuildVersion() {

        String VERSION_MAIN = "1";
        String VERSION_MINOR = "3";
        String VERSION_PATCH = "4";
        String VERSION_TESTING = ".880.20240102";

        return "V" + VERSION_MAIN + "." + VERSION_MINOR + "." + VERSION_PATCH + VERSION_TESTING;
    }
}
