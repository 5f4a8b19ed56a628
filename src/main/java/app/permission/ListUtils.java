package app.permission;

import java.util.Collection;

/** List helpers of the annotation views. */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
