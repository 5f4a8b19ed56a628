/*
 * Plays the same role as the UniApp variant: it registers with MelleraRouter while its view exists,
 * handles request codes 1001, 4321 and 5321 itself, and passes other permission results to every
 * named plugin. Activity results take a different path. startActivityForResult walks the call
 * stack to find which named plugin started the launch and stores it in activePlugin.
 * onActivityResult then gives other request codes only to that plugin. Launches and permission
 * requests go through the fragment itself, so their results come back here.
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

public class MelleraUnimpFragment extends MelleraFragment {

    public static final String TAG = MelleraFragment.class.getSimpleName();

    private Bundle bundle = new Bundle();

    public Set<String> pluginNames = new HashSet<>();

    /**
     * The plugin matched on the stack of the latest startActivityForResult call. It is never
     * cleared, so it keeps pointing at that plugin until a later launch matches a different one.
     */
    public MelleraPlugin activePlugin;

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
        // The base class handling runs before any of the branches below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (Settings.canDrawOverlays(requireContext())) {
                HRouter.callMethod("/debug/suspensionWindow", "showSWindow", requireContext(), this, NetworkUtils.getIpAddressByWifi(), "");
            } else {
                ToastUtils.showShort("system_alert_window is not granted");
            }
        } else if (requestCode == 4321) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("SCAN_RESULT");
                Log.e(TAG, "扫描PC端二维码: " + result);
                HRouter.callMethod("/debug/suspensionWindow", "showDialog", requireContext(), this, result, "");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showShort("二维码扫描被取消");
            }
        } else {
            if (this.pluginNames != null && !this.pluginNames.isEmpty()) {
                if (MelleraPluginManager.plugins != null && !MelleraPluginManager.plugins.isEmpty()) {
                    // Only activePlugin receives the result. If no plugin matched at launch time,
                    // the result is dropped even though plugins are registered.
                    if (activePlugin != null) {
                        activePlugin.onActivityResult(this, requestCode, resultCode, data);
                    }
                } else {
                    LogUtils.e(TAG, "未找到注册插件.");
                }
            }
        }
    }

    @Override
    public void startActivityForResult(Intent data, int requestCode, @Nullable Bundle options) {
        // 根据调用栈找出发起跳转的插件, 以便回传结果
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            for (String pluginName : this.pluginNames) {
                MelleraPlugin plugin = MelleraPluginManager.plugins.get(pluginName);
                if (plugin != null && element.getClassName().equals(plugin.getPluginClassName())) {
                    activePlugin = plugin;
                    break;
                }
            }
        }

        // The launch goes through the fragment, so the result returns to this fragment's
        // onActivityResult.
        super.startActivityForResult(data, requestCode, options);
    }

    @Keep
    @Override
    public void requestPermissions(int requestCode, String[] permissions) {
        // Calls the Fragment overload, which takes (permissions, requestCode). The result returns
        // to this fragment's onRequestPermissionsResult.
        requestPermissions(permissions, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        getArguments();
        // Paired with removeFromMap in onDestroyView, which uses the same container id and
        // manager.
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
        // Request 5321 opens the scanner only when the permission was granted, otherwise a toast is
        // shown. The two-argument launch ends in the overridden three-argument method, so the stack
        // walk runs there too, and the result arrives as 4321.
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
