package com.mellera.pluginbase.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What web apps handed to the native side while the app runs: the codes of the unpacked web
 * apps, and the UI settings pages put (UISettingPlugin), read back by key.
 */
public class WebAppCache {

    private static final WebAppCache INSTANCE = new WebAppCache();

    private final List<String> h5Codes = new ArrayList<>();
    private final Map<String, Object> settings = new ConcurrentHashMap<>();
    private final Map<String, Object> settingPoints = new ConcurrentHashMap<>();

    public static WebAppCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putH5Code(String code) {
        if (code != null && !h5Codes.contains(code)) {
            h5Codes.add(code);
        }
    }

    public synchronized List<String> getH5Codes() {
        return new ArrayList<>(h5Codes);
    }

    public void putAppSetting(String key, Object value) {
        if (key != null && value != null) {
            settings.put(key, value);
        }
    }

    public void putAppSettingPoint(String key, Object value) {
        if (key != null && value != null) {
            settingPoints.put(key, value);
        }
    }

    /**
     * A UI setting by key (a setting point when no plain setting has that key); null when none.
     */
    public Object get(String key) {
        Object value = settings.get(key);
        return value != null ? value : settingPoints.get(key);
    }

    public synchronized void clearAll() {
        h5Codes.clear();
        settings.clear();
        settingPoints.clear();
    }
}
