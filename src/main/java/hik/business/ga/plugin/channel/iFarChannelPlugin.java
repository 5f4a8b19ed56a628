package hik.business.ga.plugin.channel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.common.hatom.annotation.PluginName;
import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.mellera.pluginbase.utils.JsonUtil;

/**
 * 应用渠道：AndroidManifest.xml META-DATA 中 "CHANNEL" 的值
 */
@PluginName(name = "appChannelPlugin")
public class iFarChannelPlugin extends MelleraPlugin {

    public static final String META_CHANNEL = "CHANNEL";

    public void getAppChannel(Fragment f, String params, CallBackFunction callBackFunction) {
        try {
            ApplicationInfo info = f.requireActivity().getPackageManager()
                    .getApplicationInfo(f.requireActivity().getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get(META_CHANNEL);
            if (channel == null) {
                callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(-1, "未配置渠道")));
            } else {
                callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(0, channel.toString())));
            }
        } catch (PackageManager.NameNotFoundException e) {
            callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(-1, e.getMessage())));
        }
    }
}
