/*
 * Answers bridge calls for the device position, and keeps reporting new position fixes after the
 * first reply. getLocation first checks that the GPS provider is on, then asks for fine and coarse
 * location permission through PermissionX; handlePermissionResult (or onRequestPermissionsResult)
 * starts GPS and network updates and replies at once with a cached or recent last-known position.
 * The shared listener then sends later fixes through the callback tied to the static mFragment.
 * turnOffLocation stops the updates and clears the registration flag so a later request registers
 * again.
 */
package com.common.hatom.plugin.location;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.Result;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.LogUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

@PluginName(name = GetLocationInfoPlugin.TAG)
public class GetLocationInfoPlugin extends MelleraPlugin {
    public static final String TAG = "GetLocationInfoPlugin";
    /**
     * Static, so every instance of the plugin shares it; the last fragment passed to getLocation
     * decides where the listener sends later updates.
     */
    public static MelleraFragment mFragment;
    /**
     * Guards requestLocationInfo so the listener is registered only once per start; only
     * turnOffLocation resets it.
     */
    public boolean isRegisterListener;
    /**
     * Best fix seen so far; the permission handlers reply with it directly while it is not too old,
     * without asking the provider again.
     */
    public Location mLocation;
    public LocationManager mLocationManager;
    /**
     * One listener serves both GPS and network providers, so fixes from either are ranked against
     * each other through mLocation.
     */
    public LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            LogUtils.d(TAG, "onLocationChanged" + location.getLatitude() + location.getLongitude());
            // A fix replaces mLocation only when LocationUtils.isBetterLocation ranks it above the
            // current one; a rejected fix is dropped without any callback.
            if (LocationUtils.isBetterLocation(location, mLocation)) {
                mLocation = location;
                //经纬度为0的时候，不回调
                if (mLocation.getLatitude() != 0 && mLocation.getLongitude() != 0) {
                    LocationBean bean = new LocationBean();
                    bean.latitude = mLocation.getLatitude();
                    bean.longitude = mLocation.getLongitude();
                    // The payload is a Result with code 0 whose data is the bean serialized to a
                    // JSON string, so the reply holds JSON nested inside JSON. A fix at latitude 0
                    // and longitude 116 is stored but not sent, because both values must be
                    // non-zero.
                    getCallBackFunctionByFragment(mFragment).onCallBack(JsonHelper.toJSONString(new Result(0, JsonHelper.toJSONString(bean))));
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Looks up the system service lazily once and caches it; turnOffLocation relies on this cached
     * field and does nothing if no lookup has happened yet.
     */
    private LocationManager getLocationManager(Context context) {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        return mLocationManager;
    }

    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    private boolean isGPSOpen(Context context) {
        return getLocationManager(context).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 请求定位信息
     */
    private void requestLocationInfo(Context context) {
        // Only coarse permission is checked here; when it is missing, the user sees a toast and no
        // updates are registered.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "没有定位权限", Toast.LENGTH_SHORT).show();
        } else {
            if (!isRegisterListener) {
                //注册监听，当位置改变后，回调函数onLocationChanged就会执行
                getLocationManager(context).requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, mLocationListener);
                // Both providers ask for updates at most every 10000 ms with a 0 m minimum
                // distance, so fixes arrive on time alone, even when the device does not move.
                getLocationManager(context).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 0, mLocationListener);
                isRegisterListener = true;
            }
        }
    }

    /**
     * The permission result reaches handlePermissionResult with the same callback, so the reply
     * goes to the original JS function rather than to a fragment lookup.
     */
    private void requestPermission(MelleraFragment mFragment, CallBackFunction function) {
        Context context = mFragment.getContext();
        PermissionX.init(mFragment)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    // beforeRequest is true for the explanation shown before the system prompt,
                    // which lets the user accept or refuse; otherwise only a toast is shown.
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "获取经纬度需要定位权限", "同意", "拒绝");
                    } else {
                        ToastUtils.showShort("需要开启定位权限才能获取经纬度");
                    }
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "需要开启定位权限才能获取经纬度", "同意", "拒绝"))
                .request((allGranted, grantedList, deniedList) -> {
                    handlePermissionResult(context, function, allGranted, grantedList, deniedList);
                });
    }

    /**
     * A disabled GPS provider ends the call at once with code -1; the permission flow starts only
     * when GPS is on. The data argument is not read.
     */
    public void getLocation(final MelleraFragment fragment, String data, final CallBackFunction function) {
        if (mFragment != fragment) {
            // The updates this page receives stop when it is destroyed, unless a later page took
            // them over.
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        if (mFragment == fragment) {
                            turnOffLocation(fragment, null, null);
                        }
                    }
                }
            });
        }
        mFragment = fragment;
        boolean isPositionOpen = isGPSOpen(fragment.getContext());
        if (isPositionOpen) {
            Log.e(TAG, "定位服务已开启");
            requestPermission(mFragment, function);
        } else {
            Log.e(TAG, "定位服务未开启");
            function.onCallBack(JsonHelper.toJSONString(new Result(-1, "未开启定位权限")));
        }
    }

    /**
     * Only opens the system location-source settings screen and never calls the callback.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the fragment context is not an activity.
     */
    public void getLocationPermission(final MelleraFragment fragment, String data, final CallBackFunction function) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.getContext().startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Context context = fragment.getContext();
        // Requires at least two results and treats only the first two entries as the fine and
        // coarse grants; one result or any denial replies with -1.
        if (grantResults != null && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (isGPSOpen(context)) {
                requestLocationInfo(context);
                LocationBean bean = new LocationBean();
                if (mLocation != null && !LocationUtils.isLocationTooOld(mLocation)) {
                    bean.latitude = mLocation.getLatitude();
                    bean.longitude = mLocation.getLongitude();
                } else {
                    // Reached only when no recent fix is cached. The call stops here with just a toast
                    // and no callback when both fine and coarse permissions are missing.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort("需要开启定位权限才能获取经纬度！");
                        return;
                    }
                    // Updates registered a moment earlier usually have not fired yet, so the
                    // passive provider's last known fix is used unless
                    // LocationUtils.isLocationTooOld rejects it.
                    Location location = getLocationManager(context).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    if (!LocationUtils.isLocationTooOld(location)) {
                        bean.latitude = location.getLatitude();
                        bean.longitude = location.getLongitude();
                    }
                }
                // Coordinates left unset by both sources above fail this non-zero check, which
                // turns the reply into a FailResult rather than a 0 result.
                if (bean.latitude != 0 && bean.longitude != 0) {
                    getCallBackFunctionByFragment(fragment).onCallBack(JsonHelper.toJSONString(new Result(0, JsonHelper.toJSONString(bean))));
                } else {
                    getCallBackFunctionByFragment(fragment).onCallBack(JsonHelper.toJSONString(new FailResult("获取定位信息失败")));
                }
            } else {
                getCallBackFunctionByFragment(fragment).onCallBack(JsonHelper.toJSONString(new Result(-1, "未开启定位权限")));
            }
        } else {
            getCallBackFunctionByFragment(fragment).onCallBack(JsonHelper.toJSONString(new Result(-1, "未开启定位权限")));
        }
    }

    /**
     * 关闭定位
     */
    public void turnOffLocation(final MelleraFragment fragment, String data, final CallBackFunction function) {
        // Clearing the flag before removing updates lets the next permission result register both
        // providers again.
        isRegisterListener = false;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * Mirrors onRequestPermissionsResult but replies through the callback captured in
     * requestPermission. Granted permissions with GPS on produce exactly one immediate reply, a 0
     * Result or a FailResult, and leave updates running for the listener.
     */
    private void handlePermissionResult(Context context, CallBackFunction function, boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            if (isGPSOpen(context)) {
                requestLocationInfo(context);
                LocationBean bean = new LocationBean();
                if (mLocation != null && !LocationUtils.isLocationTooOld(mLocation)) {
                    bean.latitude = mLocation.getLatitude();
                    bean.longitude = mLocation.getLongitude();
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showShort("需要开启定位权限才能获取经纬度！");
                        return;
                    }
                    // Uses the passive provider, which only reads fixes other requests have
                    // already produced, so this step never waits for a new position.
                    Location location = getLocationManager(context).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    if (!LocationUtils.isLocationTooOld(location)) {
                        bean.latitude = location.getLatitude();
                        bean.longitude = location.getLongitude();
                    }
                }
                // Needs both values non-zero: a cached fix at latitude 30 and longitude 0 still
                // gives the failure result.
                if (bean.latitude != 0 && bean.longitude != 0) {
                    function.onCallBack(JsonHelper.toJSONString(new Result(0, JsonHelper.toJSONString(bean))));
                } else {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("获取定位信息失败")));
                }
            } else {
                function.onCallBack(JsonHelper.toJSONString(new Result(-1, "未开启定位权限")));
            }
        } else {
            // Denied permissions end with a toast and a -1 reply to the JS callback.
            ToastUtils.showShort("需要开启定位权限才能获取经纬度");
            function.onCallBack(JsonHelper.toJSONString(new Result(-1, "未开启定位权限")));
        }
    }
}
