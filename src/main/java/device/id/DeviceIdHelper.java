/*
 * Deprecated static wrapper that returns DeviceIdManager.getId(context).
 */
package device.id;

import android.content.Context;

@Deprecated
public class DeviceIdHelper {

    @Deprecated
    public static String getDeviceId(Context context) {
        return DeviceIdManager.getId(context);
    }
}
