/*
 * Singleton that reports the device location to one LocationCallBack. getLocationInfo registers a
 * single listener on the GPS and network providers when location is enabled and permitted, then
 * reports the passive provider's last fix at once. Later fixes arrive through mLocationListener
 * and replace the stored mLocation only when isBetterLocation prefers them. setLocationCallBack
 * must be called first for any report to reach the caller. turnOffLocation removes the listener,
 * so a later getLocationInfo registers it again.
 */
package hik.xmessage.web.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.selnedex.common.utils.log.EFLog;

import java.util.List;

public class GPSManager {
    public final String TAG = "GPSManager--->";
    /**
     * Created lazily by getInstance. The second null check inside the class lock keeps two threads
     * that both saw null from each building an object.
     */
    private static GPSManager instance;
    private LocationCallBack mLocationCallBack;
    private LocationManager mLocationManager;
    private boolean isRegisterListener;
    private Location mLocation;
    /**
     * This is 60 000 ms; isBetterLocation compares time gaps against twice this value, 120 000 ms.
     */
    private static final int A_MINUTE = 60 * 1000;


    public static GPSManager getInstance() {
        if (instance == null) {
            synchronized (GPSManager.class) {
                if (instance == null) {
                    instance = new GPSManager();
                }
            }
        }
        return instance;
    }

    private GPSManager() {
    }

    private LocationManager getLocationManager(Context context) {
        if (mLocationManager == null) {
            // The system service is fetched once and cached for every later call.
            mLocationManager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        }
        return mLocationManager;
    }


    /**
     * Decides whether a new fix should replace the current best, first by age and then by accuracy
     * and provider. Any fix beats a null current best.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }

        // For example, a fix three minutes newer gives timeDelta 180 000, which exceeds 120 000,
        // so it is taken whatever its accuracy. A fix three minutes older is rejected.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > A_MINUTE * 2;//大于两分钟
        boolean isSignificantlyOlder = timeDelta < -A_MINUTE * 2;
        boolean isNewer = timeDelta > 0;

        // 大于两分钟使用最新的
        if (isSignificantlyNewer) {
            return true;

        } else if (isSignificantlyOlder) {
            return false;
        }

        // Accuracy is a radius in metres, so a positive delta means the new fix is worse. The int
        // cast drops fractions, so a difference of 0.6 m counts as equal.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;//大于200米

        // Provider identity matters only for fixes that are newer but up to 200 m less accurate.
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());


        // 选精度更高的
        if (isMoreAccurate) {
            return true;

        } else if (isNewer && !isLessAccurate) {
            return true;

        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        // For example, a fix 90 s newer from the same provider and 150 m worse passes the third
        // branch. The same fix from another provider, or 250 m worse, falls through to false.
        return false;
    }

    private boolean isGPSOpen(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    public static boolean isSameProvider(String provider1, String provider2) {
        // Two null provider names count as the same provider; a null name and a named one do not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    private boolean isSupportProvider(Context context, String provider) {
        // Scans every provider the system knows, whether enabled or not. A null list means the
        // provider is unsupported.
        List<String> providers = getLocationManager(context).getAllProviders();
        if (providers == null) {
            return false;
        }
        boolean isSupport = false;
        for (int i = 0; i < providers.size(); i++) {
            if (provider.equals(providers.get(i))) {
                isSupport = true;
                break;
            }

        }
        return isSupport;
    }


    public void getLocationInfo(Context context) {
        // Nothing happens, not even a callback, while the GPS provider is switched off, even if
        // network location would work.
        if (!isGPSOpen(context)) {
            return;
        }
        // The flag stops repeated calls from registering the listener again; turnOffLocation
        // clears it.
        if (!isRegisterListener) {
            // Registration is skipped only when both fine and coarse permission are denied; either
            // one is enough to continue.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;

            } else {
                if (isSupportProvider(context, LocationManager.GPS_PROVIDER)) {
                    // Updates come every 15 s at the earliest with no minimum distance, delivered
                    // on the calling thread's looper. The flag is set only if at least one
                    // provider exists.
                    getLocationManager(context).requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 15 * 1000, 0, mLocationListener, Looper.myLooper());
                    isRegisterListener = true;
                }

                if (isSupportProvider(context, LocationManager.NETWORK_PROVIDER)) {
                    getLocationManager(context).requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 15 * 1000, 0,
                            mLocationListener, Looper.myLooper());
                    isRegisterListener = true;
                }

            }
        }
        // This block is diagnostic logging only. A provider with no last fix makes a latitude line
        // throw, and this catch swallows that so the lookup below still runs.
        try {
            EFLog.d(TAG, "getLocationInfo");
            EFLog.d(TAG, getLocationManager(context).getLastKnownLocation(LocationManager.NETWORK_PROVIDER) == null ? "NETWORK_PROVIDER===》   LastKnownLocation为空" : "NETWORK_PROVIDER===》   LastKnownLocation不为空");
            EFLog.d(TAG, getLocationManager(context).getLastKnownLocation(LocationManager.GPS_PROVIDER) == null ? "GPS_PROVIDER===》   LastKnownLocation为空" : "GPS_PROVIDER===》   LastKnownLocation不为空");
            EFLog.d(TAG, getLocationManager(context).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) == null ? "PASSIVE_PROVIDER===》   LastKnownLocation为空" : "PASSIVE_PROVIDER===》   LastKnownLocation不为空");
            EFLog.d(TAG, "纬度0=" + getLocationManager(context).getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLatitude() + "经度=" + getLocationManager(context).getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLongitude());
            EFLog.d(TAG, "纬度1=" + getLocationManager(context).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLatitude() + "经度=" + getLocationManager(context).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER).getLongitude());
            EFLog.d(TAG, "纬度2=" + getLocationManager(context).getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude() + "经度=" + getLocationManager(context).getLastKnownLocation(LocationManager.GPS_PROVIDER).getLongitude());
        } catch (Exception ignored) {
        }
        try {
            // The passive provider's last fix is tried first because it holds whatever fix any
            // provider last produced.
            mLocation = getLocationManager(context).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (mLocation != null) {
                // A fix of exactly 0.0, 0.0 is treated as missing permission on older systems and
                // reported through below23PermissionReject instead of as a location.
                if (mLocation.getLatitude() == 0.0 && mLocation.getLongitude() == 0.0) {
                    EFLog.d(TAG, "6.0以下没有位置权限");
                    mLocationCallBack.below23PermissionReject();
                    return;
                } else {
                    //纬度字符串过长时改用网络定位
                    if ((mLocation.getLatitude() + "").length() > 15) {
                        // A latitude whose decimal string exceeds 15 characters, such as
                        // 30.1234567890123 (16 characters), is replaced by the network provider's
                        // last fix when one exists.
                        EFLog.d(TAG, "无用的经纬度" + (mLocation.getLatitude() + "").length());
                        Location networkLocation = getLocationManager(context).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (networkLocation != null) {
                            mLocation = networkLocation;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // The same checks run again on the possibly replaced fix. A fix whose latitude string is
        // long is only logged and still reported.
        if (mLocationCallBack != null && mLocation != null) {
            if (mLocation.getLatitude() == 0.0 && mLocation.getLongitude() == 0.0) {
                EFLog.d(TAG, "6.0以下没有位置权限");
                mLocationCallBack.below23PermissionReject();
                return;
            } else {
                if ((mLocation.getLatitude() + "").length() > 15) {
                    EFLog.d(TAG, "无用的经纬度" + (mLocation.getLatitude() + "").length());
                }
                mLocationCallBack.locationCallBack(mLocation);
            }
        } else {
            EFLog.d(TAG, "mLocationCallBack==null");
        }

    }

    public GPSManager setLocationCallBack(LocationCallBack mLocationCallBack) {
        // Stores the callback on the singleton and returns it for chaining, as in
        // getInstance().setLocationCallBack(cb).getLocationInfo(context).
        GPSManager.getInstance().mLocationCallBack = mLocationCallBack;
        return getInstance();
    }

    public void turnOffLocation() {
        // Clearing the flag lets the next getLocationInfo register again. If the manager was never
        // created, there is nothing to remove.
        isRegisterListener = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }


    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            EFLog.d(TAG, "onLocationChanged" + location.getLatitude() + location.getLongitude());
            // mLocation may already hold the last known fix from getLocationInfo, so a live update
            // is reported only if it beats that fix.
            if (isBetterLocation(location, mLocation)) {
                mLocation = location;
                if (mLocationCallBack != null)
                    mLocationCallBack.locationCallBack(mLocation);
            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            EFLog.d(TAG, " onStatusChanged ");
        }

        @Override
        public void onProviderEnabled(String provider) {
            EFLog.d(TAG, " onProviderEnabled ");
        }

        @Override
        public void onProviderDisabled(String provider) {
            EFLog.d(TAG, " onProviderDisabled ");
        }
    };

    /**
     * The caller receives either a usable fix or a notice that the fix came back as 0, 0.
     */
    public interface LocationCallBack {
        void locationCallBack(Location mLocation);

        void below23PermissionReject();//23以下版本没有权限
    }

}
