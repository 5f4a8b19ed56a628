/*
 * Builds a static registry of plugin instances keyed by name. init either scans the generated
 * package for provider classes (in debug builds or after a version change) and caches their class
 * names in shared preferences, or reads that cached set instead. Each provider is created by
 * reflection and fills a key-to-class-name map, which createPlugins turns into instances stored in
 * plugins. A plugin that fails to load is printed and skipped, while a failing provider ends init
 * early.
 */
package com.common.mellera.core;

import android.content.Context;

import com.common.hatom.plugin.MelleraPlugin;
import com.common.mellera.utils.ClassUtils;
import com.common.mellera.utils.MelleraConfig;
import com.common.mellera.utils.LogUtils;
import com.common.mellera.utils.PackageUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MelleraPluginManager {
    public static final String TAG = "MelleraPluginManager";

    /**
     * Shared and unsynchronized, filled only by createPlugins; a repeated key replaces the earlier
     * instance.
     */
    public static final Map<String, MelleraPlugin> plugins = new HashMap();

    /**
     * Instantiates the plugin classes named in the map and registers them under their keys.
     *
     * @param map plugins map
     */
    public static void createPlugins(Map<String, String> map) {
        for (String key : map.keySet()) {
            Class clazz = null;
            MelleraPlugin melleraPlugin = null;
            String clazzName = null;
            try {
                // Only the text before the first '$' is loaded, e.g. "a.b.Foo$Bar" loads
                // "a.b.Foo", and that class needs a public no-argument constructor that yields a
                // MelleraPlugin.
                clazzName = map.get(key).split("\\$")[0];
                clazz = Class.forName(clazzName);
                Constructor constructor = clazz.getConstructor();

                melleraPlugin = (MelleraPlugin) constructor.newInstance();
                melleraPlugin.setPluginClassName(clazzName);
                plugins.put(key, melleraPlugin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the generated plugin providers (scanned or cached) and creates the plugins they declare.
     */
    public static synchronized void init(Context context) {
        try {
            long startInit = System.currentTimeMillis();
            Set<String> providerNames;
            // A rescan happens in debug builds or when the package version changed; otherwise the
            // cached provider names are used unchanged.
            if (MelleraConfig.DEBUG || PackageUtils.isNewVersion(context)) {
                providerNames = ClassUtils.getFileNameByPackageName(context, "com.common.mellera.generate");
                // An empty scan is not written, so the previously cached set stays, but the
                // version is still recorded.
                if (!providerNames.isEmpty()) {
                    context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
                            .edit().putStringSet("PROVIDER_MAP", providerNames).apply();
                }
                PackageUtils.updateVersion(context);    // Save new version name when router init success.
            } else {
                LogUtils.i(TAG, "Load provider from cache.");
                // Copied into a new HashSet because the set returned by getStringSet must not be
                // modified by callers.
                providerNames = new HashSet<>(context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE)
                        .getStringSet("PROVIDER_MAP", new HashSet<String>()));
            }

            LogUtils.i(TAG, "Find PluginProvider finished, map size = " + providerNames.size() + ", cost " + (System.currentTimeMillis() - startInit) + " ms.");
            startInit = System.currentTimeMillis();

            Map<String, String> providerMap = new HashMap<>();
            // A provider that cannot be loaded, built or cast throws to the outer catch, so later
            // providers and createPlugins are skipped for this call.
            for (String key : providerNames) {
                Class clazz = Class.forName(key);
                IPluginProvider pluginProvider = (IPluginProvider) clazz.getConstructor().newInstance();
                pluginProvider.loadInto(providerMap);
            }
            createPlugins(providerMap);

            LogUtils.i(TAG, "Create Plugin finished, map size = " + plugins.size() + ", cost " + (System.currentTimeMillis() - startInit) + " ms.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
