// Stand-in for XUI (com.xuexiang.xui.utils.CollectionUtils), written from its callers in this tree.
package com.xuexiang.xui.utils;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
