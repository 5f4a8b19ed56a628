package permission;

import java.util.List;

/**
 * Result of a PermissionManager request: the granted ones (and whether all asked were granted), or
 * the denied ones (and whether the user chose "don't ask again").
 */
public interface PermissionListener {
    void onGranted(List<String> permissions, boolean isAllGranted);

    void onDenied(List<String> permissions, boolean neverAskAgain);
}
