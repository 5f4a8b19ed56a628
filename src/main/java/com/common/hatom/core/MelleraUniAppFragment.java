/*
 * Hosts plugins without inflating a view of its own. onCreateView registers the fragment with
 * MelleraRouter and onDestroyView removes it, so the two must stay paired. Plugin names collected by
 * addPlugin are looked up in the shared MelleraPluginManager.plugins map when an activity or
 * permission result arrives, and each registered named plugin receives it. Request codes 1001,
 * 4321 and 5321 are handled here before plugins see anything. Launches and permission requests go
 * through the host activity.
 */
package com.common.hatom.core;

import com.common.mellera.core.MelleraPluginManager;
import com.common.mellera.core.MelleraRouter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.hatom.plugin.barcodescanner.google.zxing.activity.CaptureActivity;
import com.common.mellera.utils.LogUtils;
import com.mellera.router.HRouter;

import java.util.HashSet;
import java.util.Set;

public class MelleraUniAppFragment extends MelleraFragment {

    public static final String TAG = MelleraFragment.class.getSimpleName();

    private Bundle bundle = new Bundle();

    /**
     * Names registered for this fragment. As a set it keeps one entry per name, and addPlugin
     * drops null or empty names. getPlugins returns this live set, so callers can change it.
     */
    public Set<String> pluginNames = new HashSet<>();

    @Keep
    @Override
    public void addPlugin(String pluginName) {
        if (!TextUtils.isEmpty(pluginName)) {
            pluginNames.add(pluginName);
        }
    }

    @Keep
    @Override
    public Set<String> getPlugins() {
        return this.pluginNames;
    }

    @Keep
    @Override
    public boolean hasPermission(String perm) {
        // Checked on the host activity; Context.checkSelfPermission exists from API 23 on.
        return requireActivity().checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
    }

    @Keep
    @Override
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        //none..
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1001 the resultCode is ignored. Only whether overlay drawing is now allowed
        // decides between the showSWindow route and a toast.
        if (requestCode == 1001) {
            if (Settings.canDrawOverlays(requireContext())) {
                HRouter.callMethod("/debug/suspensionWindow", "showSWindow", requireContext(), this, NetworkUtils.getIpAddressByWifi(), "");
            } else {
                ToastUtils.showShort("system_alert_window is not granted");
            }
        } else if (requestCode == 4321) {
            // Request 4321 is the scanner opened from onRequestPermissionsResult. On OK the
            // SCAN_RESULT extra goes to the showDialog route, on cancel a toast is shown, and any
            // other result code is ignored.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("SCAN_RESULT");
                Log.e(TAG, "扫描PC端二维码: " + result);
                HRouter.callMethod("/debug/suspensionWindow", "showDialog", requireContext(), this, result, "");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showShort("二维码扫描被取消");
            }
        } else {
            // Every other code goes to each named plugin found in the map, and unknown names are
            // skipped. Each plugin must check the request code itself to know whether the result
            // is its own.
            if (this.pluginNames != null && !this.pluginNames.isEmpty()) {
                if (MelleraPluginManager.plugins != null && !MelleraPluginManager.plugins.isEmpty()) {
                    for (String pluginName : this.pluginNames) {
                        MelleraPlugin plugin = MelleraPluginManager.plugins.get(pluginName);
                        if (plugin != null) {
                            plugin.onActivityResult(this, requestCode, resultCode, data);
                        }
                    }
                } else {
                    LogUtils.e(TAG, "未找到注册插件.");
                }
            }
        }
    }

    @Override
    public void startActivityForResult(Intent data, int requestCode, @Nullable Bundle options) {
        Log.e(TAG, "startActivityForResult: " + requestCode);
        // Because the launch is made by the host activity, the result goes to the activity's
        // onActivityResult. This fragment sees it only if the host forwards it.
        requireActivity().startActivityForResult(data, requestCode, options);
    }

    @Keep
    @Override
    public void requestPermissions(int requestCode, String[] permissions) {
        // The Activity call takes its arguments in the opposite order. The result reaches this
        // fragment only if the host forwards it.
        requireActivity().requestPermissions(permissions, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        getArguments();
        // The entry is keyed by container id and the host's fragment manager. Returning null means
        // there is no view.
        MelleraRouter.getInstance().addToMap(getContainerId(), requireActivity().getSupportFragmentManager(), this);
        return null;
    }

    @Override
    public void onDestroyView() {
        callHandler("onDestroyView", null, null);
        super.onDestroyView();
        MelleraRouter.getInstance().removeFromMap(getContainerId(), requireActivity().getSupportFragmentManager(), this);
    }

    @Override
    public void notifyBackPressed() {
        //none...
    }

    @Keep
    @Override
    public void goBack() {
        //none...
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        // Request 5321 opens the CaptureActivity only when the permission was granted, otherwise a
        // toast is shown. The scanner's result comes back as 4321.
        if (requestCode == 5321) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 打开二维码扫描页
                Intent openCameraIntent = new Intent(requireContext(), CaptureActivity.class);
                startActivityForResult(openCameraIntent, 4321);
            } else {
                ToastUtils.showShort("camera permission is not granted");
            }
        } else if (this.pluginNames != null && !this.pluginNames.isEmpty()) {
            if (MelleraPluginManager.plugins != null && !MelleraPluginManager.plugins.isEmpty()) {
                for (String pluginName : this.pluginNames) {
                    MelleraPlugin plugin = MelleraPluginManager.plugins.get(pluginName);
                    if (plugin != null) {
                        plugin.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                    }
                }
            } else {
                LogUtils.e(TAG, "未找到注册插件.");
            }
        }
    }
}
