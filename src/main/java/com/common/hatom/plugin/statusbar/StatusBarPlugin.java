/*
 * Handles a JavaScript bridge call that switches the status bar icon style of the hosting
 * activity, reading the iconMode field from the JSON argument and always answering through the
 * callback with either a success or a failure result.
 */
package com.common.hatom.plugin.statusbar;

import com.blankj.utilcode.util.GsonUtils;
import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.hatom.statusbar.StatusBarCompat;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "StatusBar")
public class StatusBarPlugin extends MelleraPlugin {
    public void setStatusBarMode(MelleraFragment melleraFragment, String fromJS, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(fromJS);
            String iconMode = jsonObject.optString("iconMode");
            // Only the exact strings dark and light change anything; a missing or different
            // iconMode leaves the icons as they are but still reports success.
            if ("dark".equals(iconMode)) {
                StatusBarCompat.setIconMode(melleraFragment.requireActivity(), true);
            } else if ("light".equals(iconMode)) {
                StatusBarCompat.setIconMode(melleraFragment.requireActivity(), false);
            }
            function.onCallBack(GsonUtils.toJson(new SuccessResult()));
        } catch (JSONException e) {
            e.printStackTrace();
            function.onCallBack(GsonUtils.toJson(new FailResult("JSON format invalid")));
        }
    }
}
