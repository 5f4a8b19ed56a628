/*
 * Bridge plugin registered as melleraWebPlugin that gives the web page native UI and app data: an
 * alert dialog, a toast, the account menu JSON and a stored web-app version string. Each method
 * first rejects empty params with code -1. Dialog and toast read their fields from params through
 * JsonHelper's fastjson object. Every answer is a Result serialized with Gson.
 */
package hik.business.ga.plugin;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.mellera.router.HRouter;

import com.common.hatom.annotation.PluginName;

import com.mellera.router.service.MelleraEntry;

import com.common.mellera.utils.JsonHelper;

@PluginName(name = "melleraWebPlugin")
public class MelleraWebPlugin extends MelleraPlugin {
    /**
     * SharedPreferences key, in SPUtils' default store, that getWebAppInfo reads.
     */
    private final String KEY_WEB_APP_VERSION_CODE_FROM_ASSETS = "web_app_version_code_from_assets";
    /**
     * 显示dialog
     */
    public void showDialog(Fragment fragment, String params, final CallBackFunction callBackFunction) {
        if (TextUtils.isEmpty(params)) {
            if (callBackFunction != null) {
                callBackFunction.onCallBack(new Gson().toJson(new Result<String>(-1, "参数错误")));
            }
            return;
        }
        JSONObject jsonObject = JsonHelper.parseObject(params);
        // fastjson's getString returns null for an absent key, so a missing title or text simply
        // leaves that part of the dialog blank.
        String title = jsonObject.getString("title");
        String text = jsonObject.getString("text");
        String positive = jsonObject.getString("positive");
        String negative = jsonObject.getString("negative");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
                .setTitle(title)
                .setMessage(text);
        // A button is added only when its label is non-empty; with both labels empty the dialog
        // has no buttons and the callback is never called.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Both buttons answer with code 0; the data string "positive" or "negative"
                    // tells the page which one was pressed. Closing the dialog any other way sends
                    // nothing.
                    callBackFunction.onCallBack(new Gson().toJson(new Result<String>(0, "positive")));
                    dialogInterface.dismiss();
                }
            });
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    callBackFunction.onCallBack(new Gson().toJson(new Result<String>(0, "negative")));
                    dialogInterface.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * 显示Toast
     */
    public void showToast(Fragment fragment, String params, CallBackFunction callBackFunction) {
        if (TextUtils.isEmpty(params)) {
            if (callBackFunction != null) {
                callBackFunction.onCallBack(new Gson().toJson(new Result<String>(-1, "参数错误")));
            }
            return;
        }
        JSONObject jsonObject = JsonHelper.parseObject(params);
        String text = jsonObject.getString("text");
        String gravity = jsonObject.getString("gravity");
        // Toast.LENGTH_SHORT sets the short display time; with no usable gravity the system
        // default position is kept.
        Toast toast = Toast.makeText(fragment.requireActivity(), text, Toast.LENGTH_SHORT);

        if (!TextUtils.isEmpty(gravity)) {
            if (gravity.equals("bottom")) {
                // Only "bottom" gets a vertical offset, 220 pixels up from the edge; "center" and
                // "top" use no offset, and any other value keeps the default position.
                toast.setGravity(Gravity.BOTTOM, 0, 220);
            } else if (gravity.equals("center")) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else if (gravity.equals("top")) {
                toast.setGravity(Gravity.TOP, 0, 0);
            }
        }
        toast.show();
    }

    public void getAppLicense(Fragment fragment, String params, CallBackFunction callBackFunction) {
        if (TextUtils.isEmpty(params)) {
            if (callBackFunction != null) {
                callBackFunction.onCallBack(new Gson().toJson(new Result<String>(-1, "参数错误")));
            }
            return;
        }
        // params only has to be non-empty; its content is not read. The menu comes from the router
        // service registered at "/service/account".
        MelleraEntry melleraEntry = HRouter.getService(MelleraEntry.class, "/service/account");
        String menuJson = melleraEntry.callMethod("getMenu");
        // The menu JSON string goes out as the Result data, so Gson escapes it as a string inside
        // the outer JSON.
        callBackFunction.onCallBack(new Gson().toJson(new Result<>(0, menuJson)));
    }

    public void getWebAppInfo(Fragment fragment, String params, CallBackFunction callBackFunction) {
        if (TextUtils.isEmpty(params)) {
            if (callBackFunction != null) {
                callBackFunction.onCallBack(new Gson().toJson(new Result<String>(-1, "参数错误")));
            }
            return;
        }
        // Returns "" when the key is unset, still with code 0.
        String json = SPUtils.getInstance().getString(KEY_WEB_APP_VERSION_CODE_FROM_ASSETS, "");
        callBackFunction.onCallBack(new Gson().toJson(new Result<>(0, json)));
    }
}
