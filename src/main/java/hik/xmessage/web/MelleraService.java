/*
 * Routed service that, on the "/webapp/unzipH5" call, unpacks bundled H5 packages on a background
 * thread and publishes each one to the rest of the app. Every callMethod overload wraps its input
 * in CallArgs and ends in the three-argument form, which reacts to that one method name and always
 * returns an empty string. After unpacking, each package with a WebAppJson gets a route built from
 * its local path and pageRouter.json, registered through Mellera. addH5ToRes then sends it as JSON
 * to the portal entry and the common entry looked up in the constructor.
 */
package hik.xmessage.web;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.hatom.Mellera;
import com.common.hatom.bean.RouteConfig;
import com.common.mellera.unzip.H5Pack;
import com.common.mellera.unzip.H5ResourceManagerFactory;
import com.common.mellera.unzip.UnPackListener;
import com.common.mellera.unzip.WebAppJson;
import com.google.gson.Gson;
import com.mellera.pluginbase.bean.WebAppPack;
import com.mellera.router.HRouter;
import com.mellera.router.annotation.RouterProvider;
import com.mellera.router.annotation.RouterService;
import com.selnedex.common.business.camera.util.DeviceUtil;
import com.selnedex.common.router.HomeGridIconInfo2;

import java.util.ArrayList;
import java.util.List;

import com.mellera.pluginbase.cache.WebAppCache;
import com.mellera.router.service.CallArgs;
import com.mellera.router.service.MelleraEntry;

/**
 * getInstance builds a new object on every call, so the observer list and the looked-up entries
 * belong to one instance only.
 */
@RouterService(interfaces = MelleraEntry.class, key = "/service/melleraWebapp", singleton = false)
public class MelleraService implements MelleraEntry {

    private static final String UNZIP_VERSION = "UNZIP_VERSION";
    private MelleraEntry ICommonEntry;
    private MelleraEntry ICustomPortalEntry;
    private boolean mIsLogin = false;
    /**
     * registerObserver keeps this list free of nulls and duplicates; getObservers hands out an
     * array copy of it.
     */
    private final List<MelleraEntry.CallObserver> mObservers = new ArrayList<>();

    /**
     * The Context argument is not read; the two entries are resolved once here and reused for
     * every package that addH5ToRes publishes.
     */
    private MelleraService(Context context){
        ICommonEntry = HRouter.getService(MelleraEntry.class, "/service/xmessage");
        ICustomPortalEntry = HRouter.getService(MelleraEntry.class, "/module/custom/portal");
    }

    @RouterProvider
    public static MelleraService getInstance() {
        return new MelleraService(HRouter.getService(Context.class));
    }

    @NonNull
    private MelleraEntry.CallObserver[] getObservers() {
        // Copies into an array sized to the list, so iterating the result is unaffected by later
        // register or unregister calls.
        return mObservers.toArray(new MelleraEntry.CallObserver[mObservers.size()]);
    }

    @Override
    public String callMethod(String method) {
        // Delegates with an empty JSON string, so a bare method name still reaches the switch
        // below.
        return callMethod(method, "");
    }

    /**
     * 注册数据回调监听
     * @param observer 可以通过多次注册，来保存其他的监听器
     */
    public void registerObserver(MelleraEntry.CallObserver observer) {
        if (observer == null) {
            return;
        }

        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    /**
     * 解除注册数据回调监听
     */
    public void unregisterObserver(MelleraEntry.CallObserver observer) {
        if (observer == null) {
            return;
        }
        mObservers.remove(observer);
    }

    @Override
    public String callMethod(String method, CallArgs args) {
        return callMethod(method, args, null);
    }

    @Override
    public String callMethod(String method, String json) {
        // The string is stored in stringValue, not in the json field that addH5ToRes fills.
        CallArgs args = new CallArgs(null);
        args.stringValue = json;
        return callMethod(method, args);
    }

    public String callMethod(String method, int data) {
        CallArgs args = new CallArgs(null);
        args.intValue = data;
        return callMethod(method, args);
    }
    @Override
    public String callMethod(String method, CallArgs args, final MelleraEntry.CallObserver observer) {
        // A String switch throws NullPointerException for a null method; any name other than
        // "/webapp/unzipH5" falls through to the empty result.
        switch (method) {
            case "/webapp/unzipH5":
                // Each matching call starts its own thread and returns at once, so two quick calls
                // start two unpack runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        unZipH5Res();
                    }
                }).start();
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * 解压H5包，注册页面路由并添加到资源列表
     */
    private void unZipH5Res() {
        // onUnpack handles one package and also records its code in WebAppCache; onUnpackAll first
        // clears that cache and then records and publishes every package in the list.
        H5ResourceManagerFactory.createH5ResourceManager(0).unPackAllH5ResourcesAsync("", new UnPackListener() {
            @Override
            public void onUnpack(H5Pack awp) {
                List<RouteConfig> routeList = new ArrayList<>();
                if(awp.getWebAppJson() != null){
                    WebAppCache.getInstance().putH5Code(awp.getWebAppJson().h5packCode);
                    // Example: a package at local path /p with code C routes C to base /p/ and
                    // route file /p/pageRouter.json.
                    routeList.add(new RouteConfig(awp.getWebAppJson().h5packCode, awp.getLocalPath() + "/",awp.getLocalPath() + "/pageRouter.json"));
                }

                // This runs even when WebAppJson is null; addH5ToRes then returns without effect,
                // so such a package gets no route and no menu entry.
                addH5ToRes(awp);
                Mellera.registerRoutes(routeList);
            }

            @Override
            public void onUnpackAll(List<H5Pack> awps) {
                // Cleared before the loop and, as in onUnpack, refilled with each h5packCode.
                WebAppCache.getInstance().clearAll();
                List<RouteConfig> routeList = new ArrayList<>();
                for (H5Pack awp : awps) {
                    if(awp.getWebAppJson() != null){
                        WebAppCache.getInstance().putH5Code(awp.getWebAppJson().h5packCode);
                        routeList.add(new RouteConfig(awp.getWebAppJson().h5packCode, awp.getLocalPath() + "/",awp.getLocalPath() + "/pageRouter.json"));
                    }
                    addH5ToRes(awp);
                }
                Mellera.registerRoutes(routeList);
            }

            @Override
            public void onUnpackFail() {
            }
        });
    }

    private void addH5ToRes(H5Pack awp) {
        WebAppJson webAppJson = awp.getWebAppJson();
        if(webAppJson != null){

            // TextUtils.isEmpty treats null and "" alike, so both take the H5 branch.
            if (TextUtils.isEmpty(webAppJson.url)){ //url为空说明当前是h5应用包类型，需要添加到微应用列表里面
                if(ICustomPortalEntry!=null){
                    WebAppPack pack = new WebAppPack();
                    pack.ext = webAppJson.ext;
                    pack.h5packCode = webAppJson.h5packCode;
                    pack.whiteList = webAppJson.whiteList;
                    pack.versionCode = webAppJson.versionCode;
                    pack.componentId = webAppJson.componentId;
                    pack.localPath = awp.getLocalPath();
                    pack.menuList = webAppJson.menuList;

                    // WebAppPack field names become the keys of the JSON string the portal entry
                    // receives in args.json.
                    CallArgs args = new CallArgs(null);
                    Gson gson = new Gson();
                    String jsonArgs = gson.toJson(pack);
                    args.json = jsonArgs;
                    ICustomPortalEntry.callMethod("addH5Res",args);
                }

                    // This menu loop runs whether or not ICustomPortalEntry was present, so menu
                    // items reach the common entry either way.
                    List<WebAppJson.MenuItem> menuList = webAppJson.menuList;
                    if (menuList!=null){
                        for (WebAppJson.MenuItem menu : menuList){

                            HomeGridIconInfo2 info = new HomeGridIconInfo2();
                            info.menuCode = menu.menuCode;
                            // The icon path is concatenated directly, e.g. local path /data/h5 and
                            // icon /img/a.png give /data/h5/img/a.png.
                            info.icon = awp.getLocalPath() + menu.menuIcon;
                            // Paths starting with http, which covers https, are kept as given; any
                            // other path gets the package path put in front.
                            if (menu.menuPath.startsWith("http")) {
                                info.menuPath = menu.menuPath;
                            } else {
                                info.menuPath =awp.getLocalPath() + menu.menuPath;
                            }
                            // The zh name is used when DeviceUtil reports a Chinese locale,
                            // otherwise the en name.
                            info.webName =  DeviceUtil.isZhLocalLanguage() ?menu.menuName.zh:menu.menuName.en;
                            info.webAppName = menu.menuCode;
                            // portalUrl repeats menuPath, so the common entry gets the same
                            // address in both fields.
                            info.portalUrl =  info.menuPath;
                            CallArgs args = new CallArgs(null);
                            Gson gson = new Gson();
                            String jsonArgs = gson.toJson(info);
                            args.json = jsonArgs;
                            ICommonEntry.callMethod("addH5Res",args);
                        }
                    }
            }else {
                //url不为空说明这是门户类型，设置到common模块的门户视图中去

                HomeGridIconInfo2 info = new HomeGridIconInfo2();
                // Fixed "portal" codes mark this entry; only portalUrl carries the package's own
                // url.
                info.menuCode = "portal";
                info.webName = "portal";
                info.webAppName = "portal";
                info.portalUrl =  webAppJson.url;
                CallArgs args = new CallArgs(null);
                Gson gson = new Gson();
                String jsonArgs = gson.toJson(info);
                args.json = jsonArgs;
                ICommonEntry.callMethod("addH5Res",args);
            }
        }
    }
}
