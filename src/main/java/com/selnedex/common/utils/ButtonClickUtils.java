/*
 * Throttles clicks with one static timestamp shared by every caller in the process.
 */
package com.selnedex.common.utils;

/**
 * Button按钮的点击时间间隔工具类
 *
 */

public class ButtonClickUtils {


    /**
     * 两次点击按钮之间的点击间隔时间:5000ms
     */
    private final static int MIN_CLICK_DELAY_TIME = 5 * 1000;
    /**
     * 上次点击时间
     */
    private static long lastClickTime;

    /**
     * 点击事件和双击event的区分
     *
     * @return true 表示是快速
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        // Example: clicks at 0 and 4000 ms make the second one true; at 0 and 6000 ms it is false.
        // The time updates even on a fast click, so taps every 4 s stay true.
        if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            isClick = true;
        } else {
            isClick = false;
        }
        lastClickTime = currentTime;
        return isClick;
    }

}
