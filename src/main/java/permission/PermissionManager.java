package permission;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions (through utilcode's PermissionUtils) and opens the app's settings
 * page where a permission was refused for good.
 */
public class PermissionManager {
    private final Activity activity;
    private String[] permissions = new String[0];

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionListener listener) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                listener.onGranted(granted, granted.containsAll(Arrays.asList(permissions)));
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                List<String> all = new ArrayList<>(denied);
                all.addAll(deniedForever);
                listener.onDenied(all, !deniedForever.isEmpty());
            }
        }).request();
    }

    /** Asks for the request's permissions; the callback hears all granted, or the refused ones. */
    public void request(PermissionRequest2 request, PermissionCallback callback) {
        permission(request.getPermissions()).request(new PermissionListener() {
            @Override
            public void onGranted(List<String> granted, boolean isAllGranted) {
                if (isAllGranted) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean neverAskAgain) {
                callback.onDenied(denied);
            }
        });
    }

    public static void openSettings(Context context, String... permissions) {
        PermissionUtils.launchAppDetailsSettings();
    }
}
