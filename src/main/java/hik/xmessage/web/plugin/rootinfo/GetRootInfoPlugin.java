/*
 * Answers two web-bridge calls. getRootInfo gathers the server address, user identity, token,
 * route parameters from the fragment's arguments, language and a time-difference switch into one
 * RootInfo and returns it as JSON. redirectLogin asks the login service to log out. User data,
 * token and logout all go through one MelleraEntry that is found via HRouter and cached per plugin
 * instance. The RootInfo is a static object shared by all instances and refilled in place on every
 * request, so a field that a step does not set keeps its earlier value.
 */
package hik.xmessage.web.plugin.rootinfo;

import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.common.hatom.bean.Result;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.google.gson.Gson;
import com.mellera.router.HRouter;
import com.os.soft.lztapp.core.util.ServerHost;
import com.selnedex.common.network.bean.LoginBean;
import com.selnedex.common.utils.JsonUtils;
import com.selnedex.common.utils.log.EFLog;

import hik.common.hi.core.function.config.HiConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.common.hatom.annotation.PluginName;

import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;

@PluginName(name = "GetRootInfoPlugin")
public class GetRootInfoPlugin extends MelleraPlugin {

    private static final String TAG = "GetRootInfoPlugin";
    private static final String GET_ROOT_INFO = "getRootInfo";
    private static final String REDIRECT_LOGIN = "redirectLogin";

    public static final int RELOGIN_TYPE_TOKEN_ERROR = 1;
    /**
     * This is static and reused, so every getRootInfo call overwrites the same object rather than
     * building a new one.
     */
    private static RootInfo rootInfo = new RootInfo();
    private MelleraEntry serviceEntry;

    /**
     * 获取登录服务，先取"/xmessage/login"，取不到再取"/service/xmessage"
     */
    private MelleraEntry getRouterService() {
        // Once a service is found it is reused. If neither route yields one, both lookups are
        // tried again on the next call.
        if (serviceEntry == null) {
            serviceEntry = HRouter.getService(MelleraEntry.class, "/xmessage/login");
        }
        if (serviceEntry == null) {
            serviceEntry = HRouter.getService(MelleraEntry.class, "/service/xmessage");
        }
        return serviceEntry;
    }

    /**
     * h5服务器的地址
     */
    private void initAddress(RootInfo rootInfo) {
        rootInfo.address = ServerHost.rewrite("https://" + SPUtils.getInstance().getString("server_ip") + ":" + SPUtils.getInstance().getString("server_port"));
    }

    /**
     * 设置用户信息
     */
    private void initRootInfo(RootInfo rootInfo) {
        // getUserInfo returns a JSON string, which is parsed into LoginBean. Its resId, account
        // and name then fill userIndexCode, username and realName.
        String res = getRouterService().callMethod("getUserInfo");
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(res, LoginBean.class);
        rootInfo.userIndexCode = loginBean.getResId();
        rootInfo.username = loginBean.getAccount();
        rootInfo.realName = loginBean.getName();
    }

    /**
     * 设置token
     */
    private void initToken(RootInfo rootInfo) {
        rootInfo.token = getRouterService().callMethod("getToken");
    }

    /**
     * jwt 暂不设置
     */
    private void initJwt(RootInfo rootInfo) {
    }

    /**
     * 设置Intent参数
     */
    private void initIntent(Fragment fragment, RootInfo rootInfo) {
        Bundle args = fragment.getArguments();
        Map<String, String> data = null;
        // Without arguments routeType and routeData are reset to the values of a new RootInfo,
        // and the method returns early.
        if (args == null) {
            RootInfo initial = new RootInfo();
            rootInfo.routeType = initial.routeType;
            rootInfo.routeData = initial.routeData;
            return;
        }
        Serializable params = args.getSerializable("params");
        if (params != null) {
            // The "params" extra is cast to a string map, and its "routeType" entry must hold a
            // decimal integer; for example "3" gives routeType 3.
            data = (HashMap<String, String>) params;
            rootInfo.routeType = Integer.parseInt(data.get("routeType"));
        }

        // routeData always holds exactly one entry keyed by routeType. When "params" is absent,
        // the key is the previous routeType and the value is null.
        Map<Integer, Map<String, String>> routeData = new HashMap<>();
        routeData.put(rootInfo.routeType, data);
        rootInfo.routeData = routeData;
    }

    private void initLanguage(RootInfo rootInfo) {
        Locale locale;
        // From API 24 the first entry of the default LocaleList, the user's top preference, is
        // used. Older versions fall back to Locale.getDefault().
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        //语言
        rootInfo.language = locale.getLanguage();
    }

    private void initOpenDST(RootInfo rootInfo) {
        //是否开启令时
        rootInfo.openDST = HiConfig.getInstance().isTimeDiffSwitchOn();
    }

    private void initOverSeas(RootInfo rootInfo) {
        //是否为海外
        rootInfo.overSeas = false;
    }

    /**
     * 获取rootInfo参数
     */
    public void getRootInfo(Fragment fragment, String data, CallBackFunction callBackFunction) {
        // The RootInfo JSON string becomes the data of a Result with code 0, and that Result is
        // serialized again. The page therefore receives the root info as a JSON string nested
        // inside the outer JSON.
        callBackFunction.onCallBack(JsonUtils.serialize(
                new Result(0, getRootInfo(fragment))));
        EFLog.e(TAG, "getRootInfo");

    }

    public void redirectLogin(Fragment fragment, String data, CallBackFunction callBackFunction) {
        redirectLogin(fragment);
        // The reply is code 0 with "success" as soon as the logout call returns; the outcome of
        // the logout itself is not inspected.
        callBackFunction.onCallBack(JsonUtils.serialize(
                new Result(0, "success")));
    }


    private String getRootInfo(Fragment fragment) {
        // Each init step writes its own fields into the shared object. Serialization must come
        // last so that it sees every value just written.
        initAddress(rootInfo);
        initRootInfo(rootInfo);
        initToken(rootInfo);
        initJwt(rootInfo);
        initIntent(fragment, rootInfo);
        initLanguage(rootInfo);
        initOpenDST(rootInfo);
        initOverSeas(rootInfo);

        return JsonUtils.serialize(rootInfo);
    }

    private void redirectLogin(Fragment fragment) {
        CallArgs callArgs = new CallArgs(fragment.getContext());
        // The logout call carries the fragment's context and type RELOGIN_TYPE_TOKEN_ERROR, which
        // is 1.
        callArgs.type = RELOGIN_TYPE_TOKEN_ERROR;
        getRouterService().callMethod("logout", callArgs);
    }


}
