package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Device helpers of the permission prompts: the app's name, and its page in the system settings. */
public class DeviceUtils {

    /** Opens this app's page in the system settings, where a permission denied for good can be allowed. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The app's name as the launcher shows it. */
    public static String getAppLabel(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The resource id of the app's launcher icon. */
    public static int getAppIconResId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
