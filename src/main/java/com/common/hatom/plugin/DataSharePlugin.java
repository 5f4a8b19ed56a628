/*
 * Reads and writes key-value pairs in shared preferences for page scripts, using the keys of the
 * incoming JSON object as preference keys.
 */
package com.common.hatom.plugin;

import com.alibaba.fastjson.JSONObject;
import com.common.hatom.bean.Result;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.mellera.utils.SharedPreferenceUtil;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

@PluginName(name = "DataSharePlugin")
public class DataSharePlugin extends MelleraPlugin {

    public void getData(MelleraFragment fragment, String data, CallBackFunction function) {
        JSONObject parse = JsonHelper.parseObject(data);
        // Each requested key is looked up with "" as the default and its value is overwritten in
        // place, so a key with nothing stored comes back as an empty string. The filled object is
        // returned as the Result message with code 0.
        for (String it : parse.keySet()) {
            String value = SharedPreferenceUtil.getValue(fragment.getContext(), it, "");
            parse.put(it, value);
        }
        function.onCallBack(JsonHelper.toJSONString(new Result(0, parse.toJSONString())));
    }

    public void saveData(MelleraFragment fragment, String data, CallBackFunction function) {
        JSONObject parse = JsonHelper.parseObject(data);
        for (String key : parse.keySet()) {
            // Each value is passed to putValue as the Object parsed from the JSON.
            Object value = parse.get(key);
            SharedPreferenceUtil.putValue(fragment.getContext(), key, value);
        }
        function.onCallBack(JsonHelper.toJSONString(new Result(0, "")));
    }
}
