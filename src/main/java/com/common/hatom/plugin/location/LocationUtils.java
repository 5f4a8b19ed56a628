package com.common.hatom.plugin.location;

import android.location.Location;

/**
 * Which of two fixes to keep, and whether a fix is too old to answer with.
 */
public class LocationUtils {

    /** A fix older than this is not used. */
    public static final long MAX_AGE_MS = 2 * 60 * 1000;

    public static boolean isLocationTooOld(Location location) {
        return location == null || System.currentTimeMillis() - location.getTime() > MAX_AGE_MS;
    }

    /**
     * A fix is better when there is none yet, when it is clearly newer, or when it is about as new
     * and at least as accurate.
     */
    public static boolean isBetterLocation(Location location, Location current) {
        if (location == null) {
            return false;
        }
        if (current == null) {
            return true;
        }
        long delta = location.getTime() - current.getTime();
        if (delta > MAX_AGE_MS) {
            return true;
        }
        if (delta < -MAX_AGE_MS) {
            return false;
        }
        return location.getAccuracy() <= current.getAccuracy() || delta > 0 && location.getAccuracy() - current.getAccuracy() < 200;
    }
}
