/*
 * Converts coordinates between the WGS-84 and GCJ-02 systems named below, and measures
 * great-circle distance. calDev computes a latitude and longitude offset for a point from two
 * polynomial-plus-sine series, calLat and calLon, then scales them into degrees using the
 * ellipsoid radii at that latitude. toGCJ02Point adds the offset and toWGS84Point subtracts it.
 * Points outside the box in isOutOfChina get a zero offset and pass through unchanged.
 */
package com.selnedex.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

//GCJ-02（国测局坐标）
//WGS-84（国际经纬度坐标）

public class GpsUtil {
    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;
    private static final double pi = 3.1415926535897932384626;
    /**
     * Returns {latitude offset, longitude offset} in degrees. The series are evaluated with the
     * point shifted by 105 in longitude and 35 in latitude. Each series value is then treated as
     * an arc length and divided by the matching radius of curvature, times 180/pi, to give
     * degrees.
     */
    private static double[] calDev(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new double[] {0, 0};
        }
        double devLat = calLat(lng - 105.0, lat - 35.0);
        double devLng = calLon(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        // magic is 1 - e²·sin²(lat). The meridian radius is a(1-e²)/magic^1.5 and the parallel
        // radius is a/sqrt(magic)·cos(lat).
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        devLat = (devLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * pi);
        devLng = (devLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * pi);
        return new double[] {devLat, devLng};
    }
    private static double calLat(double x, double y) {
        double ret = -100.0 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }
    private static double calLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * Haversine formula on a sphere of radius 6,378,137 with inputs in degrees, so the result is
     * in that radius's unit, metres. Latitudes are converted to radians first, while the longitude
     * difference is converted inside b.
     */
    public static double distance(double startLat, double startLng, double endLat, double endLng) {
        double radLat1 = (startLat * pi / 180.0);
        double radLat2 = (endLat * pi / 180.0);
        double a = Math.sin((radLat1 - radLat2) / 2);
        double b = Math.sin((startLng - endLng) * pi / 180 / 2);
        double c = a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b;
        double d = 2 * Math.asin(Math.sqrt(c));
        return d * 6378137.0;
    }
    //转高德地图标准
    public static double[] toGCJ02Point(double latitude, double longitude) {
        double[] delta = calDev(latitude, longitude);
        return new double[] {latitude + delta[0], longitude + delta[1]};
    }
    //转WGS84标准
    public static double[] toWGS84Point(double latitude, double longitude) {
        // An approximate inverse. The offset is first estimated at the input point, then
        // recomputed at the once-corrected point, and that second offset is subtracted from the
        // input.
        double[] delta = calDev(latitude, longitude);
        double[] refined = calDev(latitude - delta[0], longitude - delta[1]);
        return new double[] {latitude - refined[0], longitude - refined[1]};
    }
    public static double[] toGCJ02Point(double latitude, double longitude,int bit) {
        double[] delta = calDev(latitude, longitude);
        double gcjLat = latitude + delta[0];
        double gcjLng = longitude + delta[1];
        // RoundingMode.DOWN truncates toward zero, so 39.1234567 with bit 4 gives 39.1234. new
        // BigDecimal(double) keeps the double's exact binary value, so a value stored just below a
        // boundary truncates downward.
        double truncatedLat = new BigDecimal(gcjLat).setScale(bit, RoundingMode.DOWN).doubleValue();
        double truncatedLng = new BigDecimal(gcjLng).setScale(bit, RoundingMode.DOWN).doubleValue();
        return new double[] {truncatedLat, truncatedLng};
    }
    //判断是否在中国境外
    private static boolean isOutOfChina(double lat, double lng) {
        // A plain rectangle test. A point is inside when its longitude is in [72.004, 137.8347]
        // and its latitude is in [0.8293, 55.8271], limits included.
        if (lng < 72.004 || lng > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }
}
