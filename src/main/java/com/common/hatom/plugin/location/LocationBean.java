package com.common.hatom.plugin.location;

/**
 * The position GetLocationInfoPlugin answers with.
 */
public class LocationBean {
    public double latitude;
    public double longitude;
}
