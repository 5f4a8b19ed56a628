/*
 * Exposes a bridge method, registered as UISettingPlugin, that takes UI configuration JSON from
 * the web page and stores every key/value pair in the WebAppCache singleton. Gson maps the JSON
 * onto H5UIbean; entries of appSettingList go in as app settings and entries of
 * appSettingPointList as app setting points.
 */
package hik.business.ga.plugin;

import com.mellera.pluginbase.bean.AppSetting;
import com.mellera.pluginbase.cache.WebAppCache;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.google.gson.Gson;

import hik.business.ga.bean.H5UIbean;

import java.util.List;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "UISettingPlugin")
public class AppSettingPlugin extends MelleraPlugin {
    /**
     * UI配置信息从web侧传入
     */
    public void putUIData(Fragment fragment, String params, CallBackFunction callBackFunction){
        // Only the empty-params path answers the caller, with code -1; a successful store sends no
        // callback, and a null callback is skipped.
        if (TextUtils.isEmpty(params)){
            if (callBackFunction != null){
                callBackFunction.onCallBack(new Gson().toJson(new Result<String>(-1,"参数错误")));
            }
            return;
        }
        // Gson builds H5UIbean through its no-arg constructor, so a key missing from the JSON
        // leaves that list empty and its loop does nothing.
        H5UIbean h5UIbean =new Gson().fromJson(params,H5UIbean.class);
        List<AppSetting> appSettingList=h5UIbean.appSettingList;
        List<AppSetting> appSettingPointList=h5UIbean.appSettingPointList;
        if (!appSettingList.isEmpty()){
            for (AppSetting appSetting : appSettingList){
                WebAppCache.getInstance().putAppSetting(appSetting.key,appSetting.value);
            }
        }
        if (!appSettingPointList.isEmpty()){
            for (AppSetting appSetting : appSettingPointList){
                WebAppCache.getInstance().putAppSettingPoint(appSetting.key,appSetting.value);
            }
        }
    }
}
