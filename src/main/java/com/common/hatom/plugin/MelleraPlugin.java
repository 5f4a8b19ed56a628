/*
 * Base class for bridge plugins. exec receives a method name and JSON data from a page, stores the
 * page's callback, and uses reflection to call the public method of that name on the subclass.
 * Callbacks are kept per fragment hash code in a map that exec fills and a lifecycle observer
 * empties when the fragment is destroyed. getCallBackFunctionByFragment reads from this map, which
 * lets later hooks such as onActivityResult find the callback of an earlier call. pluginClassName
 * must be set before exec, because the method lookup loads that class by name. The remaining hooks
 * are empty defaults for subclasses to override.
 */
package com.common.hatom.plugin;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.hatom.bean.Result;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.mellera.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import com.common.mellera.utils.JsonHelper;

public abstract class MelleraPlugin {
    public static final String TAG = MelleraPlugin.class.getSimpleName();

    public String pluginClassName;

    /**
     * 插件回调池，key为HatomFragment.hashCode()，value为当前fragment对应的CallBackFunction
     */
    public HashMap<Integer, CallBackFunction> fragmentCallBackFunctionMap = new HashMap<>();

    /**
     * Called only from the ON_DESTROY observer registered in exec.
     */
    private void recycle(Fragment fragment) {
        // 回调池的key为fragment的hashCode
        if (fragment != null) {
            fragmentCallBackFunctionMap.remove(fragment.hashCode());
        }
    }

    /**
     * 根据提供的h5MethodName调用java方法，执行对应插件动作
     *
     * @param fragment   调用此plugin的HatomFragment
     * @param methodName java方法
     * @param data       h5传递值，json格式
     * @param function   回调
     */
    public final void exec(MelleraFragment fragment, String methodName, String data, CallBackFunction function) {
        try {
            //缓存function
            if (fragmentCallBackFunctionMap.put(fragment.hashCode(), function) == null) {
                fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // The observer removes itself before clearing the entry, so it runs
                            // once per registration.
                            source.getLifecycle().removeObserver(this);
                            recycle(fragment);
                        }
                    }
                });
            }
            Class pluginClass = null;
            pluginClass = Class.forName(pluginClassName);
            Method method;
            try {
                // Plugin methods take either MelleraFragment or plain Fragment as their first
                // parameter, and the MelleraFragment signature is tried first. getMethod sees only
                // public methods. If the fallback lookup also fails, its NoSuchMethodException
                // reaches the catch below.
                method = pluginClass.getMethod(methodName, MelleraFragment.class, String.class, CallBackFunction.class);
            } catch (Exception e) {
                method = pluginClass.getMethod(methodName, Fragment.class, String.class, CallBackFunction.class);
            }
            // Exceptions thrown inside the plugin method arrive wrapped in
            // InvocationTargetException and are reported to the page as Result code -1.
            method.invoke(this, fragment, data, function);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "调用java方法失败，ClassNotFoundException:" + e.getMessage());
            function.onCallBack(JsonHelper.toJSONString(new Result(-1, "调用java方法失败，ClassNotFoundException:" + e.getMessage())));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "调用java方法失败，NoSuchMethodException:" + e.getMessage());
            function.onCallBack(JsonHelper.toJSONString(new Result(-1, "调用java方法失败，NoSuchMethodException:" + e.getMessage())));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "调用java方法失败，IllegalAccessException:" + e.getMessage());
            function.onCallBack(JsonHelper.toJSONString(new Result(-1, "调用java方法失败，IllegalAccessException:" + e.getMessage())));
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "调用java方法失败，InvocationTargetException:" + e.getMessage());
            function.onCallBack(JsonHelper.toJSONString(new Result(-1, "调用java方法失败，InvocationTargetException:" + e.getMessage())));
        }
    }

    /**
     * Gives the same result as looking up fragment.hashCode() in the map. Returns null when the
     * map is empty or nothing was stored for that fragment.
     */
    public CallBackFunction getCallBackFunctionByFragment(Fragment fragment) {
        HashMap<Integer, CallBackFunction> callBackFunctionMap = getFragmentCallBackFunctionMap();
        if (callBackFunctionMap == null || callBackFunctionMap.isEmpty()) {
            LogUtils.e(TAG, "fragment callbackfunction map is null or empty.");
            return null;
        }
        for (Map.Entry<Integer, CallBackFunction> intgerCallbackFunction : callBackFunctionMap.entrySet()) {
            Integer hashCode = intgerCallbackFunction.getKey();
            CallBackFunction callBackFunction = intgerCallbackFunction.getValue();
            if (hashCode != null && hashCode.equals(fragment.hashCode())) {
                return callBackFunction;
            }
        }
        return null;
    }

    /**
     * 获取插件回调池
     *
     * @return 获取插件回调池
     */
    public HashMap<Integer, CallBackFunction> getFragmentCallBackFunctionMap() {
        return fragmentCallBackFunctionMap;
    }

    public String getPluginClassName() {
        return pluginClassName;
    }

    public void setPluginClassName(String pluginClassName) {
        this.pluginClassName = pluginClassName;
    }

    /**
     * 收到调用onActivityResult方法时回调
     */
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
    }

    /**
     * 权限申请结果
     */
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
    /**
     * fragment的生命周期回调，保存需要持久化的内容
     */
    public Bundle onSaveInstanceState(Fragment fragment) {
        return null;
    }

    /**
     * fragment的生命周期回调，恢复需要持久化的数据
     */
    public void onRestoreStateForActivityResult(Bundle bundle) {

    }
}
