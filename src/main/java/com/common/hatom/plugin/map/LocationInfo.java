package com.common.hatom.plugin.map;

/**
 * Arguments of GetMapAppPlugin.getMapApp: the place to show and its coordinate system
 * ("WGS-84", "CGCS2000", "GCJ-02", "BD-09").
 */
public class LocationInfo {
    public String coordType;
    public String latitude;
    public String longitude;
}
