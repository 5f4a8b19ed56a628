/*
 * Stores app data in one private SharedPreferences file, choosing how to write and read each value
 * from its runtime class. init must run first and opens the file once; one() then hands out a
 * single lazily created instance, or null before init. Boolean, Long, Float, String and Integer
 * values use the matching typed preference, any other object becomes a Gson JSON string, and lists
 * and maps are always stored as JSON strings and parsed back element by element. The put methods
 * write through apply(), while clearKey uses commit().
 */
package com.os.soft.lztapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalStorage {

    /**
     * 本地储存文件名
     */
    private static final String _localName = "_local_shared_name";
    /**
     * Created on the first one() call after init; instance methods hold no state of their own and
     * all go through the static sp.
     */
    private static LocalStorage util;
    /**
     * Set by the first init with a non-null context and never replaced, so a later init with
     * another context keeps the first file handle.
     */
    private static SharedPreferences sp;


    private LocalStorage() {
    }

    /**
     * 得到一个实例，get a instance
     *
     * @return 返回一个实例
     */
    public synchronized static LocalStorage one() {
        if (sp == null) {
            LztLogHelper.iTag(LocalStorage.class.getSimpleName(), "本地存储尚未初始化，不能获取实例！");
            return null;
        }
        synchronized (sp) {
            if (util == null) {
                util = new LocalStorage();
            }
        }
        return util;
    }

    /**
     * 本地储存工具初始化，使用此类之前必须初始化
     *
     * @param context 上下文
     */
    public synchronized static void init(Context context) {
        if (context == null) {
            LztLogHelper.iTag(LocalStorage.class.getSimpleName(), "上下文不能为空");
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences(_localName, Context.MODE_PRIVATE);
        }
    }

    /**
     * 本地存储put方法
     *
     * @param key   储存文件的key
     * @param value 储存文件的value
     * @return boolean
     */
    public boolean put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        String type = value.getClass().getSimpleName();
        boolean result;
        try {
            switch (type) {
                case "Boolean":
                    editor.putBoolean(key, (Boolean) value);
                    break;
                case "Long":
                    editor.putLong(key, (Long) value);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) value);
                    break;
                case "String":
                    editor.putString(key, (String) value);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) value);
                    break;
                default:
                    editor.putString(key, new Gson().toJson(value));
                    break;
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so true only means the editor took the value.
        editor.apply();
        return result;
    }

    /**
     * 取值，根据传进的泛型变量
     *
     * @param key 要取出值的key
     * @param v   默认值，同时决定类型
     * @param <T> 泛型
     * @return 返回该类型值
     */
    public <T> T getData(String key, T v) {
        String type = v.getClass().getSimpleName();
        Object data;
        try {
            switch (type) {
                case "Boolean":
                    data = sp.getBoolean(key, (Boolean) v);
                    break;
                case "Long":
                    data = sp.getLong(key, (Long) v);
                    break;
                case "Float":
                    data = sp.getFloat(key, (Float) v);
                    break;
                case "String":
                    data = sp.getString(key, (String) v);
                    break;
                case "Integer":
                    data = sp.getInt(key, (Integer) v);
                    break;
                default:
                    Gson gson = new Gson();
                    // A missing key or empty string gives back the caller's default; otherwise the
                    // JSON is parsed into v's exact runtime class, so generic type arguments of v
                    // are not available to Gson.
                    String json = sp.getString(key, "");
                    if (json.equals("") || json.length() <= 0) {
                        data = v;
                    } else {
                        data = gson.fromJson(json, v.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            data = null;
            e.printStackTrace();
        }
        return (T) data;
    }

    /**
     * Writes the list as one JSON array string under key, the form getList parses back element by
     * element.
     */
    public <T> boolean putList(String key, List<T> data) {
        // The element type comes from the first element only. An empty list is stored as an empty
        // array. In a mixed list such as [1, "a"], the Integer branch fails casting "a", which is
        // caught and returns false.
        String type = data.isEmpty() ? "" : data.get(0).getClass().getSimpleName();
        SharedPreferences.Editor editor = sp.edit();
        JsonArray array = new JsonArray();
        boolean result;
        try {
            switch (type) {
                case "Boolean":
                    for (int i = 0; i < data.size(); i++) {
                        array.add((Boolean) data.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < data.size(); i++) {
                        array.add((Long) data.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < data.size(); i++) {
                        array.add((Float) data.get(i));
                    }
                    break;
                case "String":
                    for (int i = 0; i < data.size(); i++) {
                        array.add((String) data.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < data.size(); i++) {
                        array.add((Integer) data.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < data.size(); i++) {
                        JsonElement el = gson.toJsonTree(data.get(i));
                        array.add(el);
                    }
                    break;
            }
            // Reached only when every element cast succeeded, so a failed list leaves the key's
            // previous value in place, as apply() then runs an editor with no change.
            editor.putString(key, array.toString());
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * 取出List值，和put对应
     *
     * @param key 要取出的key
     * @param t   集合元素类型
     * @param <T> 泛型
     * @return 集合数据
     */
    public <T> List<T> getList(String key, Class<T> t) {
        List<T> data = new ArrayList<>();
        Gson gson = new Gson();
        String json = sp.getString(key, "");
        if (!json.equals("") && json.length() > 0) {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement el : array) {
                data.add(gson.fromJson(el, t));
            }
        }
        return data;
    }

    /**
     * putMap
     *
     * @param key key
     * @param map map数据
     * @param <K> k
     * @param <V> v
     * @return bool
     */
    public <K, V> boolean putMap(String key, Map<K, V> map) {
        SharedPreferences.Editor editor = sp.edit();
        boolean result;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(map);
            editor.putString(key, json);
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * 根据key取出map的值
     *
     * @param key  key
     * @param clsV map的v类型
     * @param <V>  map的v类型
     * @return hashMap
     */
    public <V> HashMap<String, V> getMap(String key, Class<V> clsV) {
        String json = sp.getString(key, "");
        if (json.equals("")) {
            return new HashMap<>();
        }
        Gson gson = new Gson();
        JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet();
        HashMap<String, V> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String k = entry.getKey();
            // Each value is read from its JSON element as is, so both primitive and object values
            // come back.
            JsonElement v = entry.getValue();
            map.put(k, gson.fromJson(v, clsV));
        }
        LztLogHelper.iTag("LocalStorage", obj.toString());
        return map;
    }

    /**
     * Uses commit(), which writes to disk synchronously on the calling thread, unlike the apply()
     * used by the put methods.
     */
    public void clearKey(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }
}
