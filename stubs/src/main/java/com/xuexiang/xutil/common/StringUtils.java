// Stand-in for XUtil (com.xuexiang.xutil.common.StringUtils), written from its callers in this tree.
package com.xuexiang.xutil.common;

public final class StringUtils {

    private StringUtils() {
    }

    /** The items' texts joined with the separator; null items are skipped. */
    public static String concatSpiltWith(String split, Object... array) {
        StringBuilder builder = new StringBuilder();
        if (array != null) {
            for (Object item : array) {
                if (item == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(split);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
