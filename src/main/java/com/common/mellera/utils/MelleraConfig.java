/*
 * Holds framework-wide settings: a mutable static registry mapping template names to activity
 * class names, the cache directory path and a DEBUG flag. The registry is seeded with three
 * built-in templates and can be extended through addTemplete. getTemleteActivityName returns null
 * for a name that was never registered.
 */
package com.common.mellera.utils;

import android.content.Context;

import com.common.hatom.templete.StandardActivity;
import com.common.hatom.templete.bottomnavigation.BottomNavigationActivity;
import com.common.hatom.templete.topbar.TopBarActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description : 框架配置工具
 */
public class MelleraConfig {

    public final static String MELLERA_CACHE_PATCH = File.separator + "Mellera-cache";

    public static boolean DEBUG;

    public final static Map<String, String> templeteMap = new HashMap<String, String>() {
        {
            put("standard", StandardActivity.class.getName());
            put("topbar", TopBarActivity.class.getName());
            put("bottomNavigation", BottomNavigationActivity.class.getName());
        }
    };

    public static void addTemplete(Map<String, String> map) {
        // An entry whose key already exists replaces the earlier mapping, including a built-in
        // one. The underlying HashMap is not synchronized.
        templeteMap.putAll(map);
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + MELLERA_CACHE_PATCH;
    }

    public static String getTemleteActivityName(String templeteName) {
        return templeteMap.get(templeteName);
    }

}
