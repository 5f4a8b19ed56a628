package com.common.hatom.plugin.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.hatom.core.PreloadManager;
import com.common.hatom.core.WebSettingsImpl;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.IntentUtils;
import com.common.hatom.Mellera;
import com.common.hatom.bean.FailResult;
import com.common.hatom.bean.Result;
import com.common.hatom.bean.SuccessResult;
import com.common.hatom.core.MelleraFragment;
import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.MelleraWebChromeClient;
import com.common.hatom.core.MelleraWebViewClient;
import com.common.hatom.jsbridge.CallBackFunction;
import com.common.hatom.plugin.MelleraPlugin;
import com.common.hatom.plugin.router.bean.PageParams;
import com.common.hatom.plugin.router.bean.PreloadParams;
import com.common.hatom.templete.ITempleteBaseContract;
import com.common.mellera.utils.PluginUtils;
import com.mellera.router.common.FragmentUriRequest;
import com.mellera.router.core.OnCompleteListener;
import com.mellera.router.core.UriRequest;

import java.util.List;
import java.util.Objects;

import com.common.hatom.annotation.PluginName;
import com.common.mellera.utils.JsonHelper;

@PluginName(name = "Router")
public class Router extends MelleraPlugin {


    /**
     * 跳转到新的页面，包括其它 html 页面 和 native 页面
     */
    @Deprecated
    public void openPage(final Fragment parent, String data, final CallBackFunction function) {
        PluginUtils.functionCheckNUll(function);
        final PageParams info = JsonHelper.parseObject(data, PageParams.class);
        // A missing or unparsable payload, or an empty target, fails with "参数错误" before any
        // routing is attempted.
        if (info == null || TextUtils.isEmpty(info.target)) {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("参数错误")));
            return;
        }

        String targetUri = info.target;

        if (targetUri.startsWith("html:")) {
            targetUri = targetUri.substring(5);
            if (!targetUri.startsWith("http://") && !targetUri.startsWith("https://")) {
                String[] fragment = targetUri.split("://");
                if (fragment.length < 2) {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
                    return;
                }
                String schema = fragment[0];
                String UrlWithoutSchema = fragment[1];
                String originUrl = ((MelleraFragment) parent).getOriginalUrl().split("webapp_" + schema)[0];
                targetUri = originUrl + "webapp_" + schema + UrlWithoutSchema;
            }
            MelleraFragment melleraFragment = (MelleraFragment) parent;
            // Opens the new web page in the caller's own container and reuses its settings and web
            // clients; success is reported as soon as the page has been handed over, not after it
            // loads.
            Mellera.with(parent.getActivity())
                    .withParams(info.params)
                    .settings(melleraFragment.getSettings())
                    .webViewClient(melleraFragment.webViewClient)
                    .webChromeClient(melleraFragment.webChromeClient)
                    .withParams(info.params)
                    .load(targetUri)
                    .into(melleraFragment.getContainerId(), true);
            function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
        } else if (targetUri.startsWith("native:")) {
            // replace() strips every "native:" occurrence, not only the prefix; request code 888
            // ties any activity result back to onActivityResult below.
            new FragmentUriRequest(parent, info.target.replace("native:", ""))
                    .activityRequestCode(888)
                    .putExtra("params", info.params)
                    .onComplete(new OnCompleteListener() {
                        @Override
                        public void onSuccess(@NonNull UriRequest request) {
                            function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                        }

                        @Override
                        public void onError(@NonNull UriRequest request, int e) {
                            function.onCallBack(JsonHelper.toJSONString(new FailResult("打开页面失败")));
                        }
                    }).start();
        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("无法预加载该页面")));
        }
    }

    /**
     * 关闭当前页面，返回到之前的页面
     */
    public void popPage(Fragment parent, String data, final CallBackFunction function) {
        PluginUtils.functionCheckNUll(function);
        PageParams info = JsonHelper.parseObject(data, PageParams.class);
        MelleraFragment melleraFragment = (MelleraFragment) parent;
        // With no target, the hosting activity decides how to go back via onPopPage(fragment);
        // activities that do not implement ITempleteBaseContract always get a failure.
        if (info == null || TextUtils.isEmpty(info.target)) {
            if (melleraFragment.getActivity() instanceof ITempleteBaseContract) {
                if (((ITempleteBaseContract) melleraFragment.getActivity()).onPopPage(melleraFragment)) {
                    function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                } else {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("无法返回之前的页面")));
                }
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持返回之前页面")));
            }
            return;
        }
        String targetUri = info.target;

        if (targetUri.startsWith("html:")) {
            targetUri = targetUri.substring(5);
            if (!targetUri.startsWith("http://") && !targetUri.startsWith("https://")) {
                String[] fragment = targetUri.split("://");
                if (fragment.length < 2) {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
                    return;
                }
                String schema = fragment[0];
                String UrlWithoutSchema = fragment[1];
                // Unlike openPage and showPage, the base comes from the router's registered root
                // path for the schema, not from the current page's URL.
                targetUri = MelleraRouter.getInstance().getRootPath(schema) + UrlWithoutSchema;
            } else {
                // Gives the same value as the substring(5) above; an absolute http(s) target is
                // used unchanged.
                targetUri = info.target.substring(5);
            }
            if (melleraFragment.getActivity() instanceof ITempleteBaseContract) {
                // The activity pops back to the page matching targetUri and receives the params; a
                // false return means no such page could be returned to.
                if (((ITempleteBaseContract) melleraFragment.getActivity()).onPopPage(melleraFragment, targetUri, info.params)) {
                    function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                } else {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("无法返回目标页面")));
                }
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面不支持返回之前页面")));
            }
        } else if (info.target.startsWith("native:")) {
            new FragmentUriRequest(parent, info.target.replace("native:", ""))
                    .activityRequestCode(888)
                    .putExtra("params", info.params)
                    .onComplete(new OnCompleteListener() {
                        @Override
                        public void onSuccess(@NonNull UriRequest request) {
                            function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                        }

                        @Override
                        public void onError(@NonNull UriRequest request, int e) {
                            function.onCallBack(JsonHelper.toJSONString(new FailResult("打开页面失败")));
                        }
                    }).start();
        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
        }
    }


    public void pushPage(Fragment parent, String data, final CallBackFunction function) {
        PluginUtils.functionCheckNUll(function);
        PageParams info = JsonHelper.parseObject(data, PageParams.class);
        if (info == null || TextUtils.isEmpty(info.target)) {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("参数错误")));
            return;
        }
        String targetUri = info.target;

        if (targetUri.startsWith("html:")) {
            targetUri = targetUri.substring(5);
            if (!targetUri.startsWith("http://") && !targetUri.startsWith("https://")) {
                String[] fragment = targetUri.split("://");
                if (fragment.length < 2) {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
                    return;
                }
                String schema = fragment[0];
                String UrlWithoutSchema = fragment[1];
                targetUri = MelleraRouter.getInstance().getRootPath(schema) + UrlWithoutSchema;
            }
            // The route type only has to start with a known name, e.g. "topbar..." maps to
            // "topbar"; any other type is rejected and the type is echoed in the message.
            String routeType = MelleraRouter.getInstance().getRouteType(targetUri);
            String pageType = "";
            if (routeType.startsWith("standard")) {
                pageType = "standard";
            } else if (routeType.startsWith("topbar")) {
                pageType = "topbar";
            } else if (routeType.startsWith("bottomNavigation")) {
                pageType = "bottomNavigation";
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("未知的页面类型，" + routeType)));
                return;
            }
            if (parent.getActivity() instanceof ITempleteBaseContract) {
                // The activity's template opens the page according to pageType; the cast assumes
                // the caller is a MelleraFragment.
                if (((ITempleteBaseContract) parent.getActivity()).onPushPage((MelleraFragment) parent, pageType, targetUri, info.params)) {
                    function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                } else {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("无法预加载该页面：未被识别的页面类型")));
                }
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("当前页面无法开启新页面")));
            }
        } else if (info.target.startsWith("native:")) {
            String path = info.target.replace("native:", "");
            // A path without a dot is an in-app route; a dotted path is read as "/package" or
            // "/package/activityClass" of another app.
            if (!path.contains(".")) {
                new FragmentUriRequest(parent, path)
                        .activityRequestCode(888)
                        .putExtra("params", info.params)
                        .onComplete(new OnCompleteListener() {
                            @Override
                            public void onSuccess(@NonNull UriRequest request) {
                                function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                            }

                            @Override
                            public void onError(@NonNull UriRequest request, int e) {
                                function.onCallBack(JsonHelper.toJSONString(new FailResult("打开页面失败")));
                            }
                        }).start();
            } else {
                // substring(1) drops the first character regardless of what it is, so a leading
                // slash is required, e.g. "/pkg.name/pkg.name.Main" gives ["pkg.name",
                // "pkg.name.Main"].
                String[] pathSections = path.substring(1).split("/");
                // 判断应用是否存在
                if (!checkApkExist(parent.requireContext(), pathSections[0])){
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("应用不存在")));
                }else if (pathSections.length == 1){
                    // With only a package name, the app's launcher entry is started; a null intent
                    // means the app has no launchable activity.
                    Intent intent = IntentUtils.getLaunchAppIntent(pathSections[0]);
                    if (intent == null) {
                        function.onCallBack(JsonHelper.toJSONString(new FailResult("打开页面失败")));
                        return;
                    }
                    intent.putExtra("params", info.params);
                    parent.startActivity(intent);
                    function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                }else if (pathSections.length > 1){
                    String packageName = pathSections[0];
                    String className = pathSections[1];
                    Intent intent = new Intent();
                    intent.setClassName(packageName, className);
                    if (!isExportedActivity(parent.requireContext(), intent)) {
                        function.onCallBack(JsonHelper.toJSONString(new FailResult("打开页面失败")));
                        return;
                    }
                    intent.putExtra("params", info.params);
                    parent.startActivity(intent);
                    function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
                }
            }

        } else {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
        }
    }

    /**
     * 在当前容器中显示指定页面
     *
     * @param data          真正的数据
     * @param cb            回调函数
     */
    public void showPage(Fragment melleraFragment, String data, CallBackFunction cb) {
        PluginUtils.functionCheckNUll(cb);
        PageParams info = JsonHelper.parseObject(data, PageParams.class);
        if (info == null || TextUtils.isEmpty(info.target)) {
            cb.onCallBack(JsonHelper.toJSONString(new FailResult("参数错误")));
            return;
        }
        String targetUri = info.target;
        // Only "html:" targets can be shown in place; native targets are rejected here.
        if (targetUri.startsWith("html:")) {
            targetUri = targetUri.substring(5);
            if (!targetUri.startsWith("http://") && !targetUri.startsWith("https://")) {
                String[] fragment = targetUri.split("://");
                if (fragment.length < 2) {
                    cb.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
                    return;
                }
                String schema = fragment[0];
                String UrlWithoutSchema = fragment[1];
                String originUrl = ((MelleraFragment) melleraFragment).getOriginalUrl().split("webapp_" + schema)[0];
                targetUri = originUrl + "webapp_" + schema + UrlWithoutSchema;
            }
            MelleraFragment parent = (MelleraFragment) melleraFragment;
            int containerId = parent.getContainerId();
            FragmentManager manager = parent.getFragmentManager();
            // The router shows the resolved page inside the caller's container, using the caller's
            // fragment manager.
            MelleraRouter.getInstance().show(containerId, manager, targetUri);
            cb.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
        } else {
            cb.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
        }
    }

    /**
     * 返回上一页，路由栈中无可返回的页面时由 web 页面自身后退
     */
    @Deprecated
    public void backHistory(final MelleraFragment melleraFragment, String data, final CallBackFunction cb) {
        PluginUtils.functionCheckNUll(cb);
        // pop returns false when the router has nothing to pop in this container, and the web
        // view's own history is used instead; the callback reports success either way.
        boolean b = MelleraRouter.getInstance().pop(melleraFragment.getContainerId(), melleraFragment.getFragmentManager());
        if (!b) {
            melleraFragment.goBack();
        }
        cb.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
    }

    /**
     * 清除web缓存
     */
    public void clearCache(MelleraFragment melleraFragment, String data, CallBackFunction cb) {
        PluginUtils.functionCheckNUll(cb);
        // The caller's cache is cleared first and may be cleared again below if it is listed in
        // the activity's fragment manager; clearCache(true) also deletes disk files.
        if (melleraFragment.webView != null) {
            melleraFragment.webView.clearCache(true);
        }
        FragmentActivity activity = melleraFragment.getActivity();
        // A detached fragment has no activity, so this throws before the callback is invoked.
        Objects.requireNonNull(activity);
        // Only fragments registered directly with the activity's support fragment manager are
        // visited; child fragments nested inside them are not.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof MelleraFragment) {
                WebView webView = ((MelleraFragment) fragment).webView;
                if (webView != null) {
                    webView.clearCache(true);
                }
            }
        }
        cb.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
    }

    /**
     * 退出web程序
     */
    public void exitWebApp(MelleraFragment melleraFragment, String exitData, CallBackFunction function) {
        PluginUtils.functionCheckNUll(function);
        // The success reply is sent first, before any result is set and the activity is finished.
        function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
        // Non-empty exit data is returned to the launching activity under the "data" extra with
        // RESULT_OK; otherwise the result is left as it was.
        if (!TextUtils.isEmpty(exitData)) {
            Intent data = new Intent();
            data.putExtra("data", exitData);
            melleraFragment.requireActivity().setResult(Activity.RESULT_OK, data);
        }
        Activity activity = melleraFragment.getActivity();
        Objects.requireNonNull(activity);
        activity.finish();
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, final Intent data) {
        // Only request code 888, the code used by the native page requests above, is handled; all
        // other codes are ignored.
        switch (requestCode) {
            case 888: {
                // A result without data, or a fragment with no callback found for it, produces no
                // reply.
                if (data != null) {
                    CallBackFunction function = getCallBackFunctionByFragment(fragment);
                    if (function != null) {
                        JSONObject result = new JSONObject();
                        Bundle bundle = data.getBundleExtra("params");
                        if (bundle != null) {
                            // Each entry of the returned "params" bundle is copied as-is into the
                            // JSON object, so a result without that bundle sends "{}" with code 0.
                            for (String key : bundle.keySet()) {
                                result.put(key, bundle.get(key));
                            }
                        }
                        function.onCallBack(JsonHelper.toJSONString(new Result(0, result.toJSONString())));
                    }
                }

                break;
            }

            default:

                break;
        }
    }


    /**
     * 预加载页面
     */
    public void preload(final MelleraFragment parent, String data, final CallBackFunction function) {
        PluginUtils.functionCheckNUll(function);
        final PreloadParams info = JsonHelper.parseObject(data, PreloadParams.class);
        // The same empty-input rule as the other methods applies, here to PreloadParams.
        if (info == null || TextUtils.isEmpty(info.target)) {
            function.onCallBack(JsonHelper.toJSONString(new FailResult("参数错误")));
            return;
        }
        String targetUri = info.target;
        if (targetUri.startsWith("html:")) {
            targetUri = targetUri.substring(5);
            if (!targetUri.startsWith("http://") && !targetUri.startsWith("https://")) {
                String[] fragment = targetUri.split("://");
                if (fragment.length < 2) {
                    function.onCallBack(JsonHelper.toJSONString(new FailResult("页面路径格式错误")));
                    return;
                }
                String schema = fragment[0];
                String UrlWithoutSchema = fragment[1];
                // Relative targets resolve against the router's root path for the schema, as in
                // pushPage and popPage.
                targetUri = MelleraRouter.getInstance().getRootPath(schema) + UrlWithoutSchema;
            } else {
                targetUri = info.target.substring(5);
            }
            // The page is preloaded with new settings and clients built without a fragment; the
            // boolean from PreloadManager decides between success and "预加载失败".
            if (PreloadManager.getInstance().preload(targetUri, new WebSettingsImpl(null), new MelleraWebViewClient(null),
                    new MelleraWebChromeClient(null))) {
                function.onCallBack(JsonHelper.toJSONString(new SuccessResult()));
            } else {
                function.onCallBack(JsonHelper.toJSONString(new FailResult("预加载失败")));
            }
        } else {
            // Native targets cannot be preloaded.
            function.onCallBack(JsonHelper.toJSONString(new FailResult("无法预加载该页面")));
        }
    }

    /**
     * 检测目标 Activity 是否存在且对外开放
     */
    private boolean isExportedActivity(Context context, Intent intent) {
        // resolveActivityInfo returns null when nothing matches the explicit component, and
        // exported is false when other apps may not start it.
        ActivityInfo activityInfo = intent.resolveActivityInfo(context.getPackageManager(), 0);
        return activityInfo != null && activityInfo.exported;
    }

    /**
     * 检测应用是否已安装
     */
    private boolean checkApkExist(Context context, String packageName) {
        // An empty package name counts as not installed without asking the PackageManager.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept; an
            // unknown package throws NameNotFoundException, which maps to false.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
