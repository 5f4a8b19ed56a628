/*
 * Bridge plugin registered as MapPlugin whose openLocationMap checks the JSON parameter string
 * passed from the web page. It reports a coordinate-parameter error through the callback when the
 * string is empty, parses to null or is not valid JSON.
 */
package hik.xmessage.web.plugin.map;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONException;
import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.selnedex.common.utils.JsonUtils;
import com.selnedex.common.utils.log.EFLog;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

/**
 * 地图插件类<br>
 *
 */
@PluginName(name = "MapPlugin")
public class MapPlugin extends MelleraPlugin {

    /**
     * Each of the three failure paths answers with a Result of code -1 and the same message. Each
     * skips the callback when none is given, so a null callback is allowed.
     */
    public void openLocationMap(Fragment fragment, String params, CallBackFunction callBackFunction) {
        if (TextUtils.isEmpty((params))) {
            EFLog.d(getClass().getSimpleName(), "json data is empty");
            if (callBackFunction != null) {
                callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "经纬度参数错误")));
            }
        } else {
            try {
                // Malformed text such as "{lat:" throws JSONException here, which the catch below
                // handles instead of letting it escape to the bridge.
                Object locationObj = JsonHelper.parseObject(params);
                if (locationObj == null) {
                    if (callBackFunction != null) {
                        callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "经纬度参数错误")));
                    }
                }
            } catch (JSONException jsonException) {
                EFLog.e(getClass().getSimpleName(), jsonException.getLocalizedMessage());
                if (callBackFunction != null) {
                    callBackFunction.onCallBack(JsonUtils.serialize(new Result(-1, "经纬度参数错误")));
                }
            }
        }
    }
}
