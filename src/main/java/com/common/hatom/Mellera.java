/*
 * Static entry point that sets up the web container once per process and forwards route, template
 * and back-press calls to MelleraRouter and MelleraConfig. init must run first, because it stores the
 * context in mContext, which isFileExist and the route registration threads read later. In a
 * process whose name does not contain "unimp", init gives PreloadManager a new WebViewPool
 * (MelleraFragment takes its WebViews from it) and starts the optional unimp service; in an unimp
 * process it only makes the router call. It then initializes MelleraPluginManager and loads the
 * semicolon-separated whitelist into WhiteListManager.
 */
package com.common.hatom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.hatom.core.PreloadManager;
import com.common.hatom.core.WebViewPool;

import com.blankj.utilcode.util.MetaDataUtils;
import com.common.hatom.bean.Group;
import com.common.hatom.bean.Route;
import com.common.hatom.bean.RouteConfig;
import com.common.mellera.core.MelleraPluginManager;
import com.common.mellera.core.MelleraRouter;
import com.common.hatom.core.MelleraWeb;
import com.common.mellera.unzip.WebAppJsonParser;
import com.common.mellera.utils.MelleraConfig;
import com.common.mellera.utils.MelleraUtils;
import com.common.mellera.utils.LogUtils;
import com.mellera.router.HRouter;

import com.common.mellera.whitelist.WhiteListManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Mellera {

    public final static String EXTRA_URL = "URL";

    public final static String EXTRA_NEED_LOADING = "needLoading";

    public final static String EXTRA_PARAMS = "params";

    public final static String EXTRA_MENU_NAME = "menuName";

    public final static String EXTRA_MENU_ICON = "menuIcon";

    public final static String EXTRA_ALLOW_BACK = "allowBack";

    /**
     * Set by init and read without a null check by isFileExist and by every route registration
     * thread, so those calls depend on init having run.
     */
    public static Context mContext;

    public static ImageLoader imageLoader;

    public static final String TAG = "Mellera";

    public static void addTemplete(Map<String, String> templetes) {
        MelleraConfig.addTemplete(templetes);
    }

    public static void clearRegisterRoutes() {
        MelleraRouter.getInstance().clearRegisterRoutes();
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static Route getRouteDataForPageUrl(String pageUrl) {
        return MelleraRouter.getInstance().getRouteDataForPageUrl(pageUrl);
    }

    public static Group getRouteDataGroupForPageUrl(String routeDataGroupkey) {
        return MelleraRouter.getInstance().getRouteDataGroupForPageUrl(routeDataGroupkey);
    }

    public static String getTemleteActivityName(String templeteName) {
        return MelleraConfig.getTemleteActivityName(templeteName);
    }

    public static final void init(Context context) {
        Mellera.mContext = context;

        String processName = MelleraUtils.getProcessName(context);

        // Only processes whose name lacks "unimp" create the WebView pool here.
        if (!processName.contains("unimp")) {
            /*
             * 初始化预加载管理器
             */
            PreloadManager.getInstance();
            PreloadManager.webViewPool = new WebViewPool(context);
            try {
                // Class.forName serves as a presence check: when the helper class is absent, the
                // exception lands in the catch below and both the service start and the router
                // call are skipped, as is any later failure in this block.
                Class.forName("com.mellera.unimp.helper.UnimpHelper");
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String serviceName = appInfo.metaData.getString("unimp.aidl.service.name");
                // The service class name comes from the manifest meta-data key
                // unimp.aidl.service.name and falls back to the default class when that value is
                // empty or missing.
                Intent intent = new Intent(context, Class.forName(TextUtils.isEmpty(serviceName) ? "com.mellera.unimp.service.UnimpService" : serviceName));
                context.startService(intent);
                // true here and false in the unimp branch below tell the router target which kind
                // of process is calling.
                HRouter.callMethod("/uniplugin/unimp", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class.forName("com.mellera.unimp.helper.UnimpHelper");
                HRouter.callMethod("/uniplugin/unimp", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*
         * 初始化插件管理器
         */
        MelleraPluginManager.init(context);

        /*
         * 获取白名单配置
         */
        String white_list_string;
        try {
            // If this read throws, init ends here, after the plugin manager is already set up, so
            // no whitelist is applied.
            white_list_string = MetaDataUtils.getMetaDataInApp("white_list");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The literal text "null" means no whitelist; any other value is split on semicolons, so
        // "x;y" gives [x, y], and an empty segment between two semicolons stays in the list as an
        // empty entry.
        if (!"null".equals(white_list_string)) {
            List<String> whiteList = Arrays.asList(white_list_string.split(";"));
            WhiteListManager.getInstance().setWhiteList(whiteList);
        }
    }

    public static boolean isFileExist(String dirPath, String fileName) {
        AssetManager assetManager = mContext.getAssets();
        try {
            // Only the direct children of dirPath are compared, by exact name; an IOException is
            // printed and reported as not found.
            String[] names = assetManager.list(dirPath);
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(fileName)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void onBackPressed(int containerViewId, FragmentManager fragmentManager) {
        MelleraRouter.getInstance().onBackPressed(containerViewId, fragmentManager);
    }

    public static void openLog() {
        MelleraConfig.DEBUG = true;
    }

    public static void parseRemoteWebAppJson(String url, WebAppJsonParser.Callback callback) {
        new WebAppJsonParser().parse(url, callback);
    }

    public static void registerRoutes(final String rootPath, final String url) {
        // Each call starts its own thread, so this returns before the routes are registered and
        // callers cannot assume they are present yet.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (url.startsWith("file:///android_asset")) {
                    if (!MelleraRouter.getInstance().hasRegistered(url)) {
                        MelleraRouter.getInstance().registerRoutes(mContext, rootPath, url);
                    }
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (!MelleraRouter.getInstance().hasRegistered(url)) {
                        MelleraRouter.getInstance().registerRoutes(mContext, rootPath, url);
                    }
                } else {
                    File file = new File(url.replace("file://", ""));
                    if (file.exists()) {
                        if (!MelleraRouter.getInstance().hasRegistered(url)) {
                            MelleraRouter.getInstance().registerRoutes(mContext, rootPath, url);
                        }
                    } else {
                        LogUtils.e(TAG, "Route File " + url + " not exist");
                    }
                }
            }
        }).start();
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        Mellera.imageLoader = imageLoader;
    }

    public static MelleraWeb.MelleraWebBuilder with(@NonNull FragmentActivity req) {
        return new MelleraWeb.MelleraWebBuilder(req);
    }

    public static void registerRoutes(List<RouteConfig> routeConfigList) {
        // The whole list is saved in MelleraRouter first, then one registration thread is started
        // per entry with its rootPath and pageRouterUrl.
        MelleraRouter.getInstance().saveRouteConfig(routeConfigList);
        for (int i = 0; i < routeConfigList.size(); i++) {
            registerRoutes(routeConfigList.get(i).getRootPath(), routeConfigList.get(i).getPageRouterUrl());
        }
    }

    @Keep
    public interface ImageLoader {

        void loadImage(Context context, String url, ImageView target);
    }

    @Keep
    public interface RegisterCallback {

        void onFinished();
    }
}
