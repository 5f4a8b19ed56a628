package hik.xmessage.web.plugin;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.common.hatom.bean.Result;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.LogUtils;
import com.selnedex.common.utils.JsonUtils;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "LocationCheckInPlugin")
public class LocationCheckInPlugin extends MelleraPlugin {
    private static String TAG = LocationCheckInPlugin.class.getSimpleName();

    private int radius = 500;

    //注册的位置回调：key 是 registerReturnNewLocation 传入的 message（形如 xxx.functionName），value 是注册的页面 Fragment
    private static volatile Map<String, Fragment> callBackMap = new WeakHashMap<>();

    /**
     * 判断该 message 是否已经注册过
     *
     * @param mName 页面标识
     * @return boolean
     */
    private boolean alreadyStarted(String mName) {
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
            MelleraFragment fragment = (MelleraFragment) entry.getValue();
            //获取回调的 functionName
            String[] functionNameSplit = mName.split("\\.");
            if (functionNameSplit == null || functionNameSplit.length != 2) {
                LogUtils.e(TAG, "functionInJs is error.");
                return;
            }
            fragment.callHandler(functionNameSplit[1], location, null);
        }
    }

    public void locationCheckIn(Fragment fragment, String requestJson, CallBackFunction function) {
        radius = Integer.parseInt(requestJson);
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
        function.onCallBack(JsonUtils.serialize(new Result(0, "注册返回新的地址位置成功.")));
    }


}
