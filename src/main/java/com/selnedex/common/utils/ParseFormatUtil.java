/*
 * Converts a string to an int, returning 0 when it is empty or cannot be parsed.
 */
package com.selnedex.common.utils;

import android.text.TextUtils;

public class ParseFormatUtil {

    /**
     * 格式化 String -> int类型
     */
    public static int parseStringToInt(String param) {
        // The 0 default covers null, empty and non-numeric input such as "12a" or an out-of-range
        // "99999999999"; the exception is only printed.
        int tempInt = 0;
        if (!TextUtils.isEmpty(param)) {
            try {
                tempInt = Integer.parseInt(param);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return tempInt;
    }
}
