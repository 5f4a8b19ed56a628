/*
 * Exposes device, network and screen details to a JS bridge: each public handler ignores callInfo
 * and replies through the CallBackFunction with a serialized Result(0, ...) whose payload is
 * itself a JSON string built from a map. Device details need READ_PHONE_STATE, so getDeviceInfo
 * may ask the fragment for it and reply later from onRequestPermissionsResult, which finds the
 * pending callback via getCallBackFunctionByFragment. The network and screen handlers share
 * getPhoneIp and reply at once.
 */
package com.common.hatom.plugin.deviceinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.hatom.R;
import com.common.hatom.bean.Result;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

@PluginName(name = "Device")
public class DeviceInfoPlugin extends MelleraPlugin {

  /**
   * Passed to requestPermissions and matched in onRequestPermissionsResult, so only this request
   * produces the deferred device-info reply.
   */
  public static final int REQ_CODE_READ_PHONE_STATE = 567;

  /**
   * Reached only after READ_PHONE_STATE is granted; yields a flat JSON object keyed imei, imsi,
   * uuid, manufacturer, model.
   */
  @SuppressLint("MissingPermission")
  private String deviceInfo() {
    Map<String, String> map = new HashMap<>();
    map.put("imei", PhoneUtils.getIMEI());
    map.put("imsi", PhoneUtils.getIMSI());
    map.put("uuid", DeviceUtils.getUniqueDeviceId());
    map.put("manufacturer", DeviceUtils.getManufacturer());
    map.put("model", DeviceUtils.getModel());

    return GsonUtils.toJson(map);
  }

  // Returns the first non-loopback IPv4 address, or the local fallback string
  private String getPhoneIp(Context context) {
    try {
      final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements()) {
        final NetworkInterface networkInterface = interfaces.nextElement();
        final Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
        while (addresses.hasMoreElements()) {
          final InetAddress address = addresses.nextElement();
          // Interfaces and addresses are scanned in enumeration order, so with several networks
          // the first qualifying IPv4 address wins and IPv6 addresses are skipped.
          if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
            return address.getHostAddress();
          }
        }
      }
    } catch (SocketException ex) {
      // The exception is only logged, so the caller still receives the fallback string instead of
      // an error.
      Log.e("Wifi IpAddress", ex.toString());
    }

    return context.getString(R.string.mellera_lib_local_ip);
  }

  private int getStatusBarHeight(Context context) {
    int result = 0;

    // getIdentifier returns 0 when the platform has no such dimension, which leaves the reported
    // height at 0 pixels.
    int resourceId = context.getResources().getIdentifier(
      "status_bar_height",
      "dimen",
      "android"
    );

    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }

    return result;
  }

  private String screenInfo(Fragment fragment) {
    Map<String, Object> map = new HashMap<>();
    // requireContext and requireActivity throw if the fragment is detached, so this must run while
    // it is attached.
    map.put("statusBarHeight", getStatusBarHeight(fragment.requireContext()));
    map.put("screenWidth", ScreenUtils.getScreenWidth());
    map.put("screenHeight", ScreenUtils.getScreenHeight());
    map.put("appScreenWidth", ScreenUtils.getAppScreenWidth());
    map.put("appScreenHeight", ScreenUtils.getAppScreenHeight());
    map.put("screenDensity", ScreenUtils.getScreenDensity());
    map.put("screenDensityDpi", ScreenUtils.getScreenDensityDpi());
    map.put("screenScreenRotation", ScreenUtils.getScreenRotation(fragment.requireActivity()));
    map.put("clientMAC", DeviceUtils.getMacAddress());
    map.put("clientIP", getPhoneIp(fragment.requireContext()));

    return GsonUtils.toJson(map);
  }

  public void getDeviceInfo(MelleraFragment homeFragment, String callInfo, CallBackFunction callBackFunction) {
    if (
        ContextCompat.checkSelfPermission(
            homeFragment.requireContext(),
            Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED) {
      String[] permissions = { Manifest.permission.READ_PHONE_STATE };
      // No callback fires here; the reply waits for the user's answer in
      // onRequestPermissionsResult.
      homeFragment.requestPermissions(permissions, REQ_CODE_READ_PHONE_STATE);
    } else {
      // The payload is double-encoded: deviceInfo's JSON string becomes the Result's data, then
      // the Result is serialized again.
      callBackFunction.onCallBack(
        GsonUtils.toJson(new Result(0, deviceInfo()))
      );
    }
  }

  public void getNetInfo(MelleraFragment fragment, String callInfo, CallBackFunction callBackFunction) {
    Map<String, String> map = new HashMap<>();
    map.put("clientMAC", DeviceUtils.getMacAddress());
    map.put("clientIP", getPhoneIp(fragment.requireContext()));

    callBackFunction.onCallBack(GsonUtils.toJson(
      new Result(0, GsonUtils.toJson(map))
    ));
  }

  public void getScreenInfo(MelleraFragment fragment, String callInfo, CallBackFunction callBackFunction) {
    callBackFunction.onCallBack(GsonUtils.toJson(
      new Result(0, screenInfo(fragment))
    ));
  }

  @Override
  public void onRequestPermissionsResult(
    Fragment fragment,
    int requestCode,
    @NonNull String[] permissions,
    @NonNull int[] grantResults
  ) {
    CallBackFunction callBackFunction = getCallBackFunctionByFragment(fragment);
    // One denial ends handling with a -1 Result, sent only if a callback is registered; an empty
    // grantResults array passes straight to the request-code check.
    for (int result : grantResults) {
      if (result == PackageManager.PERMISSION_DENIED) {
        if (callBackFunction != null) {
          callBackFunction.onCallBack(
            JsonHelper.toJSONString(new Result(-1, "权限申请被拒绝"))
          );
        }
        return;
      }
    }

    // Only the phone-state request code produces a success reply; other codes end without any
    // callback.
    if (requestCode == REQ_CODE_READ_PHONE_STATE) {
      callBackFunction.onCallBack(
        GsonUtils.toJson(new Result(0, deviceInfo()))
      );
    }
  }
}
