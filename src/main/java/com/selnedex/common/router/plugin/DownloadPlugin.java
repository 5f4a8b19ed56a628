/*
 * Singleton registry of web-app plugins keyed by webAppName. Downloading and need-update state
 * live only in memory. The downloaded-plugin map is a JSON string exchanged with SPUtils.getInstance() under a
 * fixed key; it is loaded lazily into downloadedPluginNameCode and rewritten in full by
 * saveDownloadedPlugin. Plugin folders are resolved under the app files directory as plugin/<host
 * with separators replaced>/<webAppName>. getDownloadPluginPath2 first looks in a second JSON map,
 * stored under web_app_version_code_from_assets and matched by menuCode.
 */
package com.selnedex.common.router.plugin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.selnedex.common.router.HomeGridIconInfo2;
import com.selnedex.common.utils.FileUtil;
import com.selnedex.common.utils.JsonUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadPlugin {
    public final static String PLUGIN_FILE = "plugin";

    /**
     * Null until first use; isDownloaded, getPluginUpdateCode and saveDownloadedPlugin fill it
     * from storage once, then reuse it.
     */
    private Map<String, HomeGridIconInfo2> downloadedPluginNameCode;// 本地可打开的插件 key：webappname
    private Map<String, HomeGridIconInfo2> needUpdateMap;
    /**
     * addPluginToDownload always stores 0, and getPluginDownloading reports -1 for names not
     * present.
     */
    private Map<String, Integer> downloadingMap;        //  正在下载中插件，key为webappname

    private static volatile DownloadPlugin mInstance;
    private Map<String, HomeGridIconInfo2> webAppVersionCodeFromAssets;//key是name
    private static final String KEY_DOWNLOADED_PLUGIN = "downloaded_plugins";
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadPlugin getInstance() {
        if (null == mInstance) {
            synchronized (DownloadPlugin.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each building an instance.
                if (null == mInstance) {
                    DownloadPlugin instance = new DownloadPlugin();
                    // The three maps are created here, not in the constructor;
                    // downloadedPluginNameCode is deliberately left null for lazy loading.
                    instance.downloadingMap = new HashMap<>();
                    instance.needUpdateMap = new HashMap<>();
                    instance.webAppVersionCodeFromAssets = new HashMap<>();
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    private DownloadPlugin() {
    }




    public Map<String, HomeGridIconInfo2> getDownloadedPlugin() {
        // The key is KEY_DOWNLOADED_PLUGIN joined with a fixed host string, with "" as the
        // fallback argument.
        String pluginJsonStr = SPUtils.getInstance().getString(KEY_DOWNLOADED_PLUGIN + "https://127.0.0.1", "");
        // Only this branch guarantees a fresh empty map; otherwise the caller gets whatever
        // JsonUtils.deserialize returns.
        if (TextUtils.isEmpty(pluginJsonStr)) {
            return new HashMap<String, HomeGridIconInfo2>();
        } else {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds
            // HomeGridIconInfo2 values instead of plain maps.
            Type type = new TypeToken<HashMap<String, HomeGridIconInfo2>>() {
            }.getType();
            return JsonUtils.deserialize(pluginJsonStr, type);
        }
    }





    /**
     * 获取权限框架中的内置应用列表
     *
     * @return 权限框架中的内置应用列表
     */
    public List<HomeGridIconInfo2> getPermissionPluginList() {
        // Always an empty list; nothing is looked up.
        return new ArrayList<>();
    }

    /**
     * 添加需要下载的插件
     */
    public void addPluginToDownload(HomeGridIconInfo2 gridIconPlugin) {
        // A null plugin or an empty webAppName is ignored.
        if (gridIconPlugin == null || TextUtils.isEmpty(gridIconPlugin.webAppName))
            return;
        // Overwrites any existing entry for the same name with 0.
        downloadingMap.put(gridIconPlugin.webAppName, 0);
    }



    /**
     * 正在下载中插件，key为webappname
     *
     * @return downloadCode，不在下载中时为-1
     */
    public int getPluginDownloading(String webAppName) {
        if (downloadingMap.containsKey(webAppName)) {
            return downloadingMap.get(webAppName);
        } else {
            return -1;
        }
    }

    public void clearDownloadingMap() {
        if (null != downloadingMap)
            downloadingMap.clear();
    }


    /**
     * 设置重置未下载
     */
    public void setResetUndownload(String packName) {

    }

    /**
     * 清除插件下载监听器
     */
    public void clearDownloadListener() {

    }

    /**
     * 设置保存到缓存
     *
     * @param gridIconPlugin 缓存
     */
    public void saveDownloadedPlugin(HomeGridIconInfo2 gridIconPlugin) {
        if (null == gridIconPlugin)
            return;
        // Lazy load before the first write, so earlier stored entries are kept when the map is
        // reserialized.
        if (downloadedPluginNameCode == null) {
            downloadedPluginNameCode = getDownloadedPlugin();
        }
        // An entry with the same webAppName is replaced.
        downloadedPluginNameCode.put(gridIconPlugin.webAppName, gridIconPlugin);
        // The whole map is serialized and handed back on every save, not just the new entry.
        String pluginJsonStr = JsonUtils.serialize(downloadedPluginNameCode);
        SPUtils.getInstance().put(KEY_DOWNLOADED_PLUGIN + "https://127.0.0.1", pluginJsonStr);
    }

    /**
     * 获取插件路径
     *
     * @return 插件路径
     */
    public String getDownloadPluginPath(String webAppName) {
        if (TextUtils.isEmpty(webAppName)) {
            return "";
        }
        String webName = "https://127.0.0.1";
        // Each ':', '/' and '.' becomes '_', so the host forms one directory name with no path
        // separators.
        String hostRep = webName.replace(":", "_").replace("/", "_").replace(".", "_");
        File plugFile = new File(FileUtil.getAppFileDir(Utils.getApp()), PLUGIN_FILE + File.separator + hostRep + File.separator + webAppName);
        if (plugFile.exists() && plugFile.isDirectory()) {
            // Returns the first subdirectory in listFiles order whose path lacks "MACOSX"; plain
            // files are skipped. With several subdirectories the pick depends on listFiles order.
            // Returns "" when none qualifies.
            File[] names = plugFile.listFiles();
            if (names != null) {
                for (File f : names) {
                    String name = f.getAbsolutePath().toString();
                    if (name.contains("MACOSX")) {
                        continue;
                    }
                    if (f.isDirectory()) {
                        return f.getAbsolutePath();
                    }
                }
            }
        }
        return "";
    }

    public String getDownloadPluginPath2(String webAppName) {
        if (TextUtils.isEmpty(webAppName)) {
            return "";
        }
        // An entry matched by menuCode wins, and its menuPath is returned without checking the
        // disk.
        HomeGridIconInfo2 plugin = getWebAppVersionCodeFromAssetsByWebAppName(webAppName);
        if (plugin != null) {
            return plugin.menuPath;
        }
        String webName = "https://127.0.0.1";
        String hostRep = webName.replace(":", "_").replace("/", "_").replace(".", "_");
        File plugFile = new File(FileUtil.getAppFileDir(Utils.getApp()), PLUGIN_FILE + File.separator + hostRep + File.separator + webAppName);
        if (plugFile.exists() && plugFile.isDirectory()) {
            File[] names = plugFile.listFiles();
            if (names != null) {
                for (File f : names) {
                    String name = f.getAbsolutePath().toString();
                    if (name.contains("MACOSX")) {
                        continue;
                    }
                    if (f.isDirectory()) {
                        return f.getAbsolutePath();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 是否已经被下载
     *
     */
    public boolean isDownloaded(String webAppName) {
        // After the first load the cache is not re-read, so later changes to storage made
        // elsewhere go unseen here.
        if (downloadedPluginNameCode == null) {
            downloadedPluginNameCode = getDownloadedPlugin();
        }
        return downloadedPluginNameCode.containsKey(webAppName);
    }

    /**
     * 获取插件的Id
     *
     */
    public int getPluginId(String webAppName) {
        // Unlike the other readers, this reloads from storage on every call and replaces the
        // cache.
        downloadedPluginNameCode = getDownloadedPlugin();
        if (downloadedPluginNameCode.containsKey(webAppName)) {
            return downloadedPluginNameCode.get(webAppName).id;
        } else {
            return -1;
        }
    }

    /**
     * 获取更新code
     *
     */
    public int getPluginUpdateCode(String webAppName) {
        if (downloadedPluginNameCode == null) {
            downloadedPluginNameCode = getDownloadedPlugin();
        }
        if (downloadedPluginNameCode.containsKey(webAppName)) {
            return downloadedPluginNameCode.get(webAppName).updateCode;
        } else {
            // Returns 0 for unknown names, whereas getPluginId returns -1.
            return 0;
        }
    }

    /**
     * 是否需要更新
     *
     */
    public boolean needUpdate(String webAppName) {
        // Consults only the in-memory map filled by putAllNeedUpdatePlugins; it is empty after a
        // restart until that runs.
        return needUpdateMap.containsKey(webAppName);
    }


    /**
     * 设置下载的监听器
     */
    public void setDownloaderListener(final String name) {

    }

    public void putAllNeedUpdatePlugins(List<HomeGridIconInfo2> plugins) {
        if (plugins == null) {
            return;
        }
        // Replaces rather than merges; a null list leaves the previous contents untouched.
        needUpdateMap.clear();
        for (int i = 0, length = plugins.size(); i < length; i++) {
            // A later plugin with the same webAppName overwrites an earlier one.
            needUpdateMap.put(plugins.get(i).webAppName, plugins.get(i));
        }
    }

    public Map<String, HomeGridIconInfo2> getWebAppVersionCodeFromAssets() {
        // Read and deserialized on every call; nothing is cached.
        String pluginJsonStr = SPUtils.getInstance().getString("web_app_version_code_from_assets", "");
        if (TextUtils.isEmpty(pluginJsonStr)) {
            return new HashMap<String, HomeGridIconInfo2>();
        } else {
            Type type = new TypeToken<HashMap<String, HomeGridIconInfo2>>() {
            }.getType();
            return JsonUtils.deserialize(pluginJsonStr, type);
        }
    }

    public boolean isWebAppFromAssetsByWebAppName(String webAppName) {
        // The argument is compared against menuCode, not webAppName.
        return getWebAppVersionCodeFromAssetsByWebAppName(webAppName) != null;
    }

    public HomeGridIconInfo2 getWebAppVersionCodeFromAssetsByWebAppName(String name) {
        // Re-reads and deserializes the whole map for each lookup.
        String pluginJsonStr = SPUtils.getInstance().getString("web_app_version_code_from_assets", "");
        if (TextUtils.isEmpty(pluginJsonStr)) {
            return null;
        } else {
            HomeGridIconInfo2 plugin = null;
            Type type = new TypeToken<HashMap<String, HomeGridIconInfo2>>() {
            }.getType();
            Map<String, HomeGridIconInfo2> downloadList = JsonUtils.deserialize(pluginJsonStr, type);
            for (HomeGridIconInfo2 value : downloadList.values()) {
                // Case-insensitive; the first match in map iteration order wins, and name must be
                // non-null.
                if (name.equalsIgnoreCase(value.menuCode)) {
                    plugin = value;
                    break;
                }
            }
            return plugin;
        }
    }
}
