// Stand-in for the call SDK's small helpers android.utils.BaseUtils (not in the tree).
package android.utils;

public class BaseUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
