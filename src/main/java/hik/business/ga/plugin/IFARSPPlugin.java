/*
 * Bridge plugin registered as IFARSPPlugin with two read-only lookups for the web page.
 * GetBaseMessage returns a string from the app's manifest meta-data named by the params field
 * metadata, and GetMessage returns a shared-preference value named by the field sp. Both parse
 * params as a JSON object and answer through the callback with code 0 and the value, or -1 and a
 * message.
 */
package hik.business.ga.plugin;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.mellera.pluginbase.utils.JsonUtil;
import com.mellera.pluginbase.utils.SharePrefenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "IFARSPPlugin")
public class IFARSPPlugin extends MelleraPlugin {
    /**
     * 获取AndroidManifest.xml META-DATA的基本信息
     */
    public void GetBaseMessage(Fragment f, String params, CallBackFunction callBackFunction) {
        try {
            // GET_META_DATA is needed, or the returned ApplicationInfo carries no metaData bundle.
            ApplicationInfo info = f.requireActivity().getPackageManager().getApplicationInfo(f.requireActivity().getPackageName(), PackageManager.GET_META_DATA);
            JSONObject jsonObject = new JSONObject(params);
            // A missing metadata key makes getString throw JSONException, which is answered with
            // code -1 and the exception text.
            String metadata = jsonObject.getString("metadata");
            // Bundle.getString gives null when the entry is absent or not a string, and that null
            // is still sent with code 0.
            String metadataString = info.metaData.getString(metadata);
            callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(0, metadataString)));
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(-1, e.getMessage())));
        }
    }

    public void GetMessage(Fragment f, String params, CallBackFunction callBackFunction) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String sp = jsonObject.getString("sp");
            // The empty-string default makes a missing preference fall into the -1 branch below.
            String value = SharePrefenceUtil.getValue(f.getContext(), sp, "");
            // Null and "" both count as empty; for example {"sp":"theme"} with nothing stored
            // answers -1 with the no-data message.
            if (StringUtils.isEmpty(value)) {
                callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(-1, "未获取到数据")));

            } else {
                callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(0, value)));
            }


        } catch (JSONException e) {
            e.printStackTrace();
            callBackFunction.onCallBack(JsonUtil.serialize(new Result<>(-1, e.getMessage())));
        }

    }
}
