/*
 * Holds string key constants whose values equal their own names.
 */
package com.mellera.compliance.base;

public class ComplianceConstant {
    public static final String SP_GPS_ON_OFF = "SP_GPS_ON_OFF";
    public static final String SP_GPS_ON_BACKGROUND_OFF = "SP_GPS_ON_BACKGROUND_OFF";
    public static final String SP_GPS_ON_OFF_CHECK = "SP_GPS_ON_OFF_CHECK";
    public static final String SP_GPS_UPLOAD_NO_TIPS = "SP_GPS_UPLOAD_NO_TIPS";


}
