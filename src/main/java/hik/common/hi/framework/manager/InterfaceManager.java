/*
 * Keeps process-wide static registries that let components publish callable function objects and
 * UI delegates, and let other code look them up. Function objects go into one map per arity, keyed
 * by the string each object returns from getKey(), so a later registration under the same key
 * replaces the earlier one. Delegates are appended to plain lists in registration order,
 * duplicates included. The getters hand back those same live lists rather than copies, so callers
 * see later registrations and can also change the registry. No access is synchronized; the maps
 * and lists are ordinary HashMap and ArrayList instances.
 */
package hik.common.hi.framework.manager;

import android.util.Log;

import androidx.annotation.Keep;

import hik.common.hi.framework.componentapi.Func0;
import hik.common.hi.framework.componentapi.Func1;
import hik.common.hi.framework.componentapi.Func2;
import hik.common.hi.framework.componentapi.Func3;
import hik.common.hi.framework.componentapi.Func4;
import hik.common.hi.framework.componentapi.Func5;
import hik.common.hi.framework.componentapi.FuncN;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口管理类
 */
@Keep
public class InterfaceManager {

    private static final String TAG = "InterfaceManager";

    /**
     * Delegate lists only grow through the register methods; nothing here removes entries, so they
     * last for the whole process.
     */
    private static final List<IHiItemViewDelegate> itemViewList = new ArrayList<>();
    private static final List<IHiItemViewDelegateV2> itemViewV2List = new ArrayList<>();
    private static final List<IHiMenuDelegate> menuList = new ArrayList<>();
    private static final List<IHiMenuExtraViewDelegate> menuExtraViewList = new ArrayList<>();

    /**
     * Keeping one map per arity keeps lookups type-specific: a Func1 and a Func2 may share a key
     * without clashing because they land in different maps.
     */
    private static final Map<String, Func0> func0Map = new HashMap<>();
    private static final Map<String, Func1> func1Map = new HashMap<>();
    private static final Map<String, Func2> func2Map = new HashMap<>();
    private static final Map<String, Func3> func3Map = new HashMap<>();
    private static final Map<String, Func4> func4Map = new HashMap<>();
    private static final Map<String, Func5> func5Map = new HashMap<>();
    private static final Map<String, FuncN> funcNMap = new HashMap<>();

    /**
     * Null is ignored. A non-null function is stored under its getKey() value and overwrites any
     * Func0 already there. HashMap accepts a null key, so a function whose key is null is still
     * stored and can be fetched with getComponentFun(null).
     */
    public static void componentFun(Func0 fun) {
        if (fun != null) {
            func0Map.put(fun.getKey(), fun);
        }
    }

    public static void componentFun1(Func1 fun) {
        if (fun != null) {
            func1Map.put(fun.getKey(), fun);
        }
    }

    public static void componentFun2(Func2 fun) {
        if (fun != null) {
            func2Map.put(fun.getKey(), fun);
        }
    }

    public static void componentFun3(Func3 fun) {
        if (fun != null) {
            func3Map.put(fun.getKey(), fun);
        }
    }

    public static void componentFun4(Func4 fun) {
        if (fun != null) {
            func4Map.put(fun.getKey(), fun);
        }
    }

    public static void componentFun5(Func5 fun) {
        if (fun != null) {
            func5Map.put(fun.getKey(), fun);
        }
    }

    public static void componentFunN(FuncN fun) {
        if (fun != null) {
            funcNMap.put(fun.getKey(), fun);
        }
    }

    /**
     * Returns null when no Func0 was registered under the key, so callers must check the result
     * before invoking it.
     */
    public static Func0 getComponentFun(String key) {
        return func0Map.get(key);
    }

    public static Func1 getComponentFun1(String key) {
        return func1Map.get(key);
    }

    public static Func2 getComponentFun2(String key) {
        return func2Map.get(key);
    }

    public static Func3 getComponentFun3(String key) {
        return func3Map.get(key);
    }

    public static Func4 getComponentFun4(String key) {
        return func4Map.get(key);
    }
    public static Func5 getComponentFun5(String key) {
        return func5Map.get(key);
    }

    public static FuncN getComponentFunN(String key) {
        return funcNMap.get(key);
    }

    /**
     * Returns the backing list itself, not a copy, so it reflects every later registerItemView
     * call.
     */
    public static List<IHiItemViewDelegate> getItemViewAll() {
        return itemViewList;
    }

    public static List<IHiItemViewDelegateV2> getItemViewV2All() {
        return itemViewV2List;
    }

    public static List<IHiMenuDelegate> getMenuAll() {
        return menuList;
    }

    public static List<IHiMenuExtraViewDelegate> getMenuExtraViewAll() {
        return menuExtraViewList;
    }

    /**
     * 注册IHiItemViewDelegate
     */
    public static void registerItemView(IHiItemViewDelegate delegate) {
        // Null is dropped, and a delegate registered twice appears twice in the list.
        if (delegate != null) {
            itemViewList.add(delegate);
        }
    }

    /**
     * 注册IHiItemViewDelegateV2
     */
    public static void registerItemViewV2(IHiItemViewDelegateV2 delegate) {
        if (delegate != null) {
            itemViewV2List.add(delegate);
        }
    }

    /**
     * 注册IHiMenuDelegate
     */
    public static void registerMenu(IHiMenuDelegate delegate) {
        if (delegate != null) {
            menuList.add(delegate);
        }
    }

    /**
     * 注册IHiMenuExtraViewDelegate
     */
    public static void registerMenuExtraView(IHiMenuExtraViewDelegate delegate) {
        if (delegate != null) {
            menuExtraViewList.add(delegate);
        }
    }

    /**
     * Log 输出已注册的对象
     */
    public static void toLog() {
        // Writes a header for each registry, then walks that registry's list in registration
        // order.
        Log.e(TAG, "========IHiItemViewDelegate===========");
        for (IHiItemViewDelegate item : itemViewList) {
            StringBuilder builder = new StringBuilder();
            builder.append("-->").append(item.getClass().getCanonicalName());
            Log.e(TAG, builder.toString());
        }

        Log.e(TAG, "========IHiItemViewDelegateV2=========");
        for (IHiItemViewDelegateV2 item : itemViewV2List) {
            StringBuilder builder = new StringBuilder();
            builder.append("-->").append(item.getClass().getCanonicalName());
            Log.e(TAG, builder.toString());
        }

        Log.e(TAG, "========IHiMenuDelegate===============");
        for (IHiMenuDelegate item : menuList) {
            StringBuilder builder = new StringBuilder();
            builder.append("-->").append(item.getClass().getCanonicalName());
            Log.e(TAG, builder.toString());
        }

        Log.e(TAG, "========IHiMenuExtraViewDelegate======");
        for (IHiMenuExtraViewDelegate item : menuExtraViewList) {
            StringBuilder builder = new StringBuilder();
            builder.append("-->").append(item.getClass().getCanonicalName());
            Log.e(TAG, builder.toString());
        }
    }
}
