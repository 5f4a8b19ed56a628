/*
 * Exposes a plate recognition entry to the web bridge. When the incoming JSON string is null or
 * empty, it logs the fact and answers with a Result of code -1.
 */
package hik.xmessage.web.plugin.platescan;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.selnedex.common.utils.JsonUtils;
import com.selnedex.common.utils.log.EFLog;

import com.common.hatom.annotation.PluginName;

@PluginName(name = "PlateRecognitionPlugin")
public class PlateScanPlugin extends MelleraPlugin {

    /**
     * 车牌识别
     */
    public void plateRecognition(Fragment fragment, String data, CallBackFunction callBack) {

        //没有一个正常数据
        if (TextUtils.isEmpty(data)) {
            EFLog.d(this.getClass().getSimpleName(), "json data is empty");
            // callBack may be null, so the parameter-error reply is sent only when a callback was
            // supplied.
            if (callBack != null) {
                //参数错误，给前台回调
                callBack.onCallBack(
                        JsonUtils.serialize(new Result(-1, "参数错误"))
                );
            }
        }
    }
}
