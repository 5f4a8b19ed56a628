/*
 * Lets web pages set a check-in radius and register to have location updates pushed to them.
 * registerReturnNewLocation validates the request and records the page fragment under its message
 * key in a static map that all instances share. It also attaches a lifecycle observer that drops
 * the entry when the page is destroyed. The static returnNewLocation walks that map and, on each
 * registered fragment, calls the JS handler named after the dot in the key. locationCheckIn only
 * parses and stores the radius.
 */
package hik.xmessage.web.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.common.hatom.bean.Result;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.LogUtils;
import com.selnedex.common.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "LocationCheckInPlugin")
public class LocationCheckInPlugin extends MelleraPlugin {
    private static String TAG = LocationCheckInPlugin.class.getSimpleName();

    /**
     * Defaults to 500 and is overwritten by each successful locationCheckIn; a failed parse leaves
     * the previous value in place.
     */
    private int radius = 500;

    //注册的位置回调：key 是 registerReturnNewLocation 传入的 message（形如 xxx.functionName），value 是注册的页面 Fragment
    // (a registration is removed when its page is destroyed)
    private static volatile Map<String, Fragment> callBackMap = new HashMap<>();

    /**
     * 判断该 message 是否已经注册过
     *
     * @param mName 页面标识
     * @return boolean
     */
    private boolean alreadyStarted(String mName) {
        // Linear scan comparing keys with equals, giving the same answer as containsKey; mName
        // must be non-null, which the caller ensures by rejecting empty messages before this call.
        for (Map.Entry<String, Fragment> entry : callBackMap.entrySet()) {
            if (mName.equals(entry.getKey())) {
                return true;
            }
        }
        return false;
    }


    public static void returnNewLocation(String location) {
        for (Map.Entry<String, Fragment> entry : callBackMap.entrySet()) {
            String mName = entry.getKey();
            // The cast holds because registerReturnNewLocation only stores MelleraFragment
            // instances.
            MelleraFragment fragment = (MelleraFragment) entry.getValue();
            //获取回调的 functionName
            String[] functionNameSplit = mName.split("\\.");
            // Keys need exactly one dot: "page.onLocation" calls handler "onLocation", while
            // "onLocation" or "a.b.c" splits into 1 or 3 parts and is logged and skipped without
            // stopping the loop.
            if (functionNameSplit == null || functionNameSplit.length != 2) {
                LogUtils.e(TAG, "functionInJs is error.");
                continue;
            }
            // The location string is passed unchanged and no response handler is supplied.
            fragment.callHandler(functionNameSplit[1], location, null);
        }
    }

    public void locationCheckIn(Fragment fragment, String requestJson, CallBackFunction function) {
        try {
            // The whole request body must be a bare integer: "800" sets radius to 800 and answers
            // 0, while "abc", "", null or " 800" throw NumberFormatException and answer -1.
            radius = Integer.parseInt(requestJson);
        } catch (NumberFormatException e) {
            function.onCallBack(JsonUtils.serialize(new Result(-1, "locationCheckIn失败，参数不合法.")));
            return;
        }
        function.onCallBack(JsonUtils.serialize(new Result(0, "locationCheckIn成功.")));
    }

    public void registerReturnNewLocation(Fragment fragment, String requestJson, CallBackFunction function) {
        //请求的数据异常
        if (TextUtils.isEmpty(requestJson)) {
            function.onCallBack(JsonUtils.serialize(new Result(-1, "locationCheckIn失败，参数不合法.")));
            return;
        }
        //方法只能在HatomFragment中调用
        if (!(fragment instanceof MelleraFragment)) {
            function.onCallBack(JsonUtils.serialize(new Result(-1, "locationCheckIn失败，请基于HatomFragment建立页面.")));
            return;
        }
        //解析json数据
        JSONObject data = null;
        String message = null;
        try {
            data = new JSONObject(requestJson);
            // Invalid JSON or a missing "message" key leaves message null, and the emptiness check
            // below rejects it.
            message = data.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //参数不合法
        if (TextUtils.isEmpty(message)) {
            function.onCallBack(JsonUtils.serialize(new Result(-1, "locationCheckIn失败，message为空.")));
            return;
        }

        //当前页面已注册locationCheckIn
        if (alreadyStarted(message)) {
            function.onCallBack(JsonUtils.serialize(new Result(-1, "当前页面已注册locationCheckIn.")));
            return;
        }

        //页面未注册过
        callBackMap.put(message, fragment);
        // Removed when the page is destroyed, so the page can register again when it is opened again.
        final String registered = message;
        // On ON_DESTROY the observer removes itself and the map entry; the identity check stops it
        // from removing a registration of the same key held by a different fragment.
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    if (callBackMap.get(registered) == fragment) {
                        callBackMap.remove(registered);
                    }
                }
            }
        });
        function.onCallBack(JsonUtils.serialize(new Result(0, "注册返回新的地址位置成功.")));
    }


}
