package permission;

import java.util.List;

/**
 * Result of one permission request made with a {@link PermissionRequest2}.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedList);
}
