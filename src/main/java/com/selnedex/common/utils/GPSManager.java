/*
 * Keeps one process-wide location source that registers a listener on the GPS and network
 * providers, remembers the best fix seen so far, and passes fixes to a single registered callback.
 * getLocationInfo registers the listener once, guarded by isRegisterListener, and then reports the
 * passive provider's last known fix straight away. Later fixes arrive through mLocationListener,
 * which keeps a new fix only when isBetterLocation prefers it. Call setLocationCallBack before
 * getLocationInfo so the immediate fix is delivered. turnOffLocation removes the listener and
 * clears the flag, so the next getLocationInfo registers again. mLocation and mLocationCallBack
 * are shared by the direct call and the listener.
 */
package com.selnedex.common.utils;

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

import java.util.List;

public class GPSManager {
    private static GPSManager instance;
    //定位地址的对象。
    private Location mLocation;
    /**
     * Filled on first use by getLocationManager. turnOffLocation removes updates only when this is
     * already non-null.
     */
    private LocationManager mLocationManager;
    //过时时间
    private static final int A_MINUTE = 1000 * 60;
    /**
     * Set once at least one provider has been registered, so getLocationInfo does not add the
     * listener again. Only turnOffLocation clears it.
     */
    private boolean isRegisterListener;
    public final String TAG = "GPSManager--->";
    private GPSManager() {
    }

    /**
     * 获取单例类对象实现
     *
     * @return 返回单例类实现
     */
    public static GPSManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized(GPSManager.class) {
                if (instance == null) {
                    instance = new GPSManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取LocationManager
     *
     * @return LocationManager对象实现
     */
    private LocationManager getLocationManager(Context context) {
        if (mLocationManager == null) {
            // The context argument is not used. The manager always comes from the application
            // object returned by Utils.getApp().
            mLocationManager = (LocationManager)Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        }
        return mLocationManager;
    }

    /**
     * 判断是否更新最近位置
     *
     * @param newLocation 新的位置信息实例
     * @param currentBestLocation 当前的位置信息实例
     * @return true，newLocation更精确，否则false
     */
    public static boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        if (null == currentBestLocation) {//如果当前位置空直接返回true
            return true;
        }
        // A positive delta means the new fix is later. Example: a new fix at 200,000 ms against a
        // current fix at 50,000 ms gives 150,000, which is above 120,000, so the new fix wins
        // whatever its accuracy.
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > 2 * A_MINUTE;
        boolean isSignificantlyOlder = timeDelta < -(2 * A_MINUTE);
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) {//新位置信息更新一点
            return true;
        } else if (isSignificantlyOlder) {//新位置信息更旧一点
            return false;
        }
        // getAccuracy is a radius in metres, so a larger value means a worse fix, and the
        // difference is truncated to int. Example: a new fix of 30 against a current fix of 10
        // gives 20, which is less accurate but within the 200 limit.
        int accuracyDelta = (int)(newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = isSameProvider(newLocation.getProvider(), currentBestLocation.getProvider());
        // Inside the two-minute window there are three ways to win. A more accurate fix always
        // wins. A newer fix wins if it is not less accurate. A newer fix that is worse by at most
        // 200 wins only when both fixes come from the same provider. Example: 20 worse and 30 s
        // newer, gps against gps, gives true; the same fix from network against gps gives false.
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    /**
     * Only the GPS provider counts here. When GPS is off, getLocationInfo returns without
     * registering, even if network location is available.
     */
    private boolean isGPSOpen(Context context) {
        LocationManager locationManager = getLocationManager(context);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查是则是同一个位置信息提供者
     *
     * @param provider1 位置信息提供者1
     * @param provider2 位置信息提供者2
     * @return true：同一个位置信息提供者；否则false
     */
    public static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same. A null provider and a non-null one do not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * 检查是否支持该(位置信息)位置提供者
     *
     * @param context Context
     * @param providerName 位置信息提供者
     * @return true：支持；否则false
     */
    private boolean isSupportProvider(Context context, String providerName) {
        // Scans every provider that getAllProviders lists, whether it is enabled or not. A null
        // list counts as unsupported.
        boolean flag = false;
        LocationManager locationManager = getLocationManager(context);
        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }
        for (int i = 0; i < providers.size(); i++) {
            String str = providers.get(i);
            if (providerName.equals(str)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取定位信息
     *
     * @param context Context实例
     */
    public void getLocationInfo(Context context) {
        // While GPS is off nothing happens, and the callback is not even given a cached fix.
        if (!isGPSOpen(context)) {
            return;
        }
        // Registration happens at most once until turnOffLocation is called. Either fine or coarse
        // permission is enough to try. Without either, the method returns before reading any fix.
        if (!isRegisterListener) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED) {
                if (isSupportProvider(context, LocationManager.GPS_PROVIDER)) {
                    // Asks for updates at most every 15,000 ms with no minimum distance, delivered
                    // through the calling thread's looper.
                    getLocationManager(context).requestLocationUpdates(LocationManager.GPS_PROVIDER, 15000, 0, mLocationListener, Looper.myLooper());
                    // The flag is set only when a provider was actually registered. If neither
                    // provider is supported, the next call tries again.
                    isRegisterListener = true;
                }
                if (isSupportProvider(context, LocationManager.NETWORK_PROVIDER)) {
                    getLocationManager(context).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000, 0, mLocationListener, Looper.myLooper());
                    isRegisterListener = true;
                }
            } else {
                return;
            }
        }
        try {
            //该函数是同步的，有可能返回空。
            mLocation = getLocationManager(context).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (mLocation != null) {
                // A fix at exactly latitude 0 and longitude 0 is logged and dropped, and the
                // callback is not called.
                if (mLocation.getLatitude() == 0 && mLocation.getLongitude() == 0) {
                    LoggerUtils.INSTANCE.d(TAG, "6.0以下没有位置权限");
                    return;
                }
            }
        } catch(Exception e) {
            // Any exception from the lookup, such as a SecurityException, is logged. mLocation
            // then keeps its previous value, because the assignment never happened, and the method
            // carries on.
            LoggerUtils.INSTANCE.e(TAG, "getLocationInfo error. message = " + e.getMessage());
        }
        // Here the callback runs synchronously on the caller's thread. The log line is printed
        // when either the callback or the fix is missing.
        if (mLocationCallBack != null && mLocation != null) {
            if (mLocation.getLatitude() == 0 && mLocation.getLongitude() == 0) {
                LoggerUtils.INSTANCE.d(TAG, "6.0以下没有位置权限");
            } else {
                mLocationCallBack.locationCallBack(mLocation);
            }
        } else {
            LoggerUtils.INSTANCE.d(TAG, "mLocationCallBack==null");
        }
    }

    /**
     * 位置信息监听器。
     */
    private final LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Runs on the looper given at registration, for both providers. A fix replaces
            // mLocation and reaches the callback only if isBetterLocation prefers it over the
            // stored one.
            LoggerUtils.INSTANCE.d(TAG, "onLocationChanged" + location.getLatitude() + location.getLongitude());
            if (isBetterLocation(location, mLocation)) {
                mLocation = location;
                if (mLocationCallBack != null) {
                    mLocationCallBack.locationCallBack(mLocation);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            LoggerUtils.INSTANCE.d(TAG, " onProviderDisabled ");
        }

        @Override
        public void onProviderEnabled(String provider) {
            LoggerUtils.INSTANCE.d(TAG, " onProviderEnabled ");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LoggerUtils.INSTANCE.d(TAG, " onStatusChanged ");
        }
    };

    /**
     * A single listener slot. Setting a new callback replaces the old one. Setting null stops
     * delivery but leaves the location updates registered.
     */
    private LocationCallBack mLocationCallBack;

    /**
     * 设置定位结果回调
     */
    public GPSManager setLocationCallBack(LocationCallBack locationCallBack) {
        // getInstance() is the same object as this, because the private constructor is only called
        // from getInstance. Returning it lets the caller chain getLocationInfo.
        getInstance().mLocationCallBack = locationCallBack;
        return getInstance();
    }

    /**
     * 停止定位监听
     */
    public void turnOffLocation() {
        // mLocation is kept, so after re-registering, a new fix must still beat the old one in
        // isBetterLocation.
        isRegisterListener = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * 定位结果的接口
     */
    public interface LocationCallBack {
        void locationCallBack(Location location);
    }
}
