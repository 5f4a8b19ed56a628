/*
 * Integer constants naming route kinds, with 0 as the ordinary default.
 */
package hik.business.ga.common.bean;

public class RouteType {

    /**
     * 普通路由，默认0
     */
    public static final int DEFAULT = 0;

    public static final int BMS_SEARCH = 1;

    public static final int BMS_ALARM_DETAIL = 2;
}
