/*
 * Answers a bridge call for the device position: it installs a callback on the shared GPSManager
 * instance, then asks that manager for location info using the fragment's context. The bridge
 * callback gets a Result of -1 when the manager reports a rejected permission, or a Result of 0
 * whose message is the serialized LocationBean holding latitude and longitude as strings, so 30.25
 * becomes "30.25".
 */
package hik.xmessage.web.plugin;

import android.location.Location;

import androidx.fragment.app.Fragment;

import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.selnedex.common.utils.JsonUtils;

import hik.xmessage.web.bean.LocationBean;
import hik.xmessage.web.utils.GPSManager;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "GetLocationPlugin")
public class GetLocationPlugin extends MelleraPlugin {
    private static String TAG = GetLocationPlugin.class.getSimpleName();

    public void getLocation(final Fragment fragment, String requestJson, final CallBackFunction function) {
        GPSManager gpsManager = GPSManager.getInstance();
        gpsManager.setLocationCallBack(new GPSManager.LocationCallBack() {
            @Override
            public void below23PermissionReject() {
                function.onCallBack(JsonUtils.serialize(new Result(-1, "获取位置失败")));
            }

            @Override
            public void locationCallBack(Location location) {
                function.onCallBack(JsonUtils.serialize(new Result(0,
                        JsonUtils.serialize(new LocationBean(location.getLatitude() + "", location.getLongitude() + "")))));
            }
        }).getLocationInfo(fragment.getContext());
    }
}
