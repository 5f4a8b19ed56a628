package com.common.hatom.plugin.networkstatus;

import com.blankj.utilcode.util.NetworkUtils;
import com.common.hatom.annotation.PluginName;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.JsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the device is online, and over which kind of network.
 */
@PluginName(name = "NetworkManagerPlugin")
public class NetworkManagerPlugin extends MelleraPlugin {

    public void getNetworkStatus(MelleraFragment fragment, String data, CallBackFunction function) {
        Map<String, Object> status = new HashMap<>();
        status.put("connected", NetworkUtils.isConnected());
        status.put("type", NetworkUtils.getNetworkType().name());
        function.onCallBack(JsonHelper.toJSONString(new SuccessResult(JsonHelper.toJSONString(status))));
    }
}
