/*
 * Singleton registry that returns the item views for a module's personal-settings and
 * system-settings pages, plus custom views for a component. Each lookup first uses an action that
 * the module registered itself. It then falls back to delegate lists loaded lazily from
 * InterfaceManager or, when that gives nothing, instantiated through HiModuleManager. The first
 * delegate to return a non-null list for a module is cached per module, and the personal and
 * system lookups share that cache.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.view.View;

import hik.common.hi.framework.itemview.CustomView;
import hik.common.hi.framework.itemview.interfaces.IHiComponentViewAction;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewAction;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewActionV2;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.hi.framework.module.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人设置和系统设置中ItemView管理类
 */
public class HiItemViewManager {

    /**
     * Filled on the first lookup and then kept; a non-null empty result is never reloaded, but a
     * null one is retried on the next call.
     */
    private List<IHiItemViewDelegate> itemViewDelegates;
    /**
     * Used only by the overloads that take viewLocation, and only when the V1 delegate list is
     * null or empty.
     */
    private List<IHiItemViewDelegateV2> itemViewDelegatesV2;
    /**
     * Keyed by the registering caller's module name, but getViewsOfComponent looks up
     * componentName, so a component's name must equal its module's name to be found.
     */
    private Map<String, IHiComponentViewAction> componentViewActions = new HashMap<String, IHiComponentViewAction>();
    /**
     * Registered actions take precedence over delegates for their module, and the first
     * registration per module is kept.
     */
    private Map<String, IHiItemViewAction> itemViewActions = new HashMap<String, IHiItemViewAction>();
    private Map<String, IHiItemViewActionV2> itemViewActionsV2 = new HashMap<String, IHiItemViewActionV2>();
    /**
     * Per-module cache of the delegate that answered first; entries are never removed, and the Me
     * and Setting lookups share it.
     */
    private Map<String, IHiItemViewDelegate> moduleDelegates = new HashMap<String, IHiItemViewDelegate>();
    private Map<String, IHiItemViewDelegateV2> moduleDelegatesV2 = new HashMap<String, IHiItemViewDelegateV2>();

    /**
     * The JVM initialises this holder once, on the first getInstance call, so the single instance
     * is created lazily without explicit locking.
     */
    public static class InstanceHolder {
        private static final HiItemViewManager instance = new HiItemViewManager();

        public static HiItemViewManager getInstance() {
            return instance;
        }
    }

    private HiItemViewManager() {
    }

    public static HiItemViewManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 添加IHiComponentViewAction对象至HiItemViewManager,
     * 以调用方所在模块为键，该方法保证每个模块只添加一次
     *
     * @param actione
     */
    public void addComponentViewAction(IHiComponentViewAction actione) {
        // Frame 0 is this method, so stackTrace[1] is the direct caller, and the key is the module
        // that frame belongs to. Registering through a helper in another module keys the action
        // under the helper's module.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String key = HiModuleManager.getInstance().getModuleNameOfStackTrace(stackTrace[1]);
        // A later registration from the same module is ignored.
        if (componentViewActions.containsKey(key)) {
            return;
        }
        componentViewActions.put(key, actione);
    }

    /**
     * 添加IHiItemViewAction对象至HiItemViewManager,
     * 以调用方所在模块为键，该方法保证每个模块只添加一次
     *
     * @param action
     */
    public void addItemViewAction(IHiItemViewAction action) {
        // Keyed by the caller's module exactly as in addComponentViewAction.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String key = HiModuleManager.getInstance().getModuleNameOfStackTrace(stackTrace[1]);
        if (itemViewActions.containsKey(key)) {
            return;
        }
        itemViewActions.put(key, action);
    }

    /**
     * 添加IHiItemViewActionV2对象至HiItemViewManager,
     * 以调用方所在模块为键，该方法保证每个模块只添加一次
     *
     * @param actionV2
     */
    public void addItemViewActionV2(IHiItemViewActionV2 actionV2) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String key = HiModuleManager.getInstance().getModuleNameOfStackTrace(stackTrace[1]);
        if (itemViewActionsV2.containsKey(key)) {
            return;
        }
        itemViewActionsV2.put(key, actionV2);
    }


    /**
     * 个人设置中的ItemView调用入口，
     * 找到能返回ItemView的IHiItemViewDelegate实现类后，按模块缓存该对象
     */
    public List<View> getMeItemViewsOfModule(Context context, int viewLocation, String module, List<String> selectedCode) {
        // A registered V1 action wins over a V2 one, and viewLocation is not passed to V1 actions.
        IHiItemViewAction action = itemViewActions.get(module);
        if (action != null) {
            return action.getMeItemViewsOfModule(context, module, selectedCode);
        }

        IHiItemViewActionV2 actionV2 = itemViewActionsV2.get(module);
        if (actionV2 != null) {
            return actionV2.getMeItemViewsOfModule(context, viewLocation, module, selectedCode);
        }

        // On first use, load delegates from InterfaceManager, falling back to instantiating
        // IHiItemViewDelegate implementations through HiModuleManager when that list is empty.
        if (itemViewDelegates == null) {
            itemViewDelegates = InterfaceManager.getItemViewAll();
            if (CollectionUtils.isEmpty(itemViewDelegates)) {
                itemViewDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
            }
        }
        // V2 delegates are consulted only when no V1 delegates exist at all, not when every V1
        // delegate returns null for this module; in that case the result is null.
        if (itemViewDelegates != null && itemViewDelegates.size() > 0) {
            List<View> views = null;
            // A cached delegate is the only one asked; if it now returns null, null is returned
            // without trying the others.
            IHiItemViewDelegate itemViewDelegate = moduleDelegates.get(module);
            if(itemViewDelegate!=null){
                views = itemViewDelegate.getMeItemViewsOfModule(context, module, selectedCode);
            }else {
                // Delegates are asked in list order, and the first non-null list, even an empty
                // one, is returned and cached. If all return null, nothing is cached and the next
                // call scans again.
                for (IHiItemViewDelegate it : itemViewDelegates) {
                    views = it.getMeItemViewsOfModule(context, module, selectedCode);
                    if (views != null) {
                        moduleDelegates.put(module, it);
                        break;
                    }
                }
            }
            return views;
        } else {
            if (itemViewDelegatesV2 == null) {
                itemViewDelegatesV2 = InterfaceManager.getItemViewV2All();
                if (CollectionUtils.isEmpty(itemViewDelegatesV2)) {
                    itemViewDelegatesV2 = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegateV2.class);
                }
            }
            // With no provider of either kind, the result is null.
            if (itemViewDelegatesV2 == null || itemViewDelegatesV2.size() == 0) {
                return null;
            }
            List<View> views = null;
            // Same caching as the V1 branch, in a separate per-module map.
            IHiItemViewDelegateV2 itemViewDelegateV2 = moduleDelegatesV2.get(module);
            if (itemViewDelegateV2!=null) {
                views = itemViewDelegateV2.getMeItemViewsOfModule(context, viewLocation, module, selectedCode);
            }else {
                for (IHiItemViewDelegateV2 it : itemViewDelegatesV2) {
                    views = it.getMeItemViewsOfModule(context, viewLocation, module, selectedCode);
                    if (views != null) {
                        moduleDelegatesV2.put(module, it);
                        break;
                    }
                }
            }
            return views;
        }
    }

    /**
     * Overload without viewLocation: only V1 actions and V1 delegates are used, and null is
     * returned when there are no V1 delegates, even if V2 ones exist.
     */
    public List<View> getMeItemViewsOfModule(Context context, String module, List<String> selectedCode) {
        IHiItemViewAction action = itemViewActions.get(module);
        if (action != null) {
            return action.getMeItemViewsOfModule(context, module, selectedCode);
        }

        if (itemViewDelegates == null) {
            itemViewDelegates = InterfaceManager.getItemViewAll();
            if (CollectionUtils.isEmpty(itemViewDelegates)) {
                itemViewDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
            }
        }
        if (itemViewDelegates == null || itemViewDelegates.size() == 0) {
            return null;
        }
        List<View> views = null;
        // Shares moduleDelegates with the other lookups, so a delegate cached by any of them
        // answers here too.
        IHiItemViewDelegate itemViewDelegate = moduleDelegates.get(module);
        if(itemViewDelegate!=null){
            views = itemViewDelegate.getMeItemViewsOfModule(context, module, selectedCode);
        }else {
           for (IHiItemViewDelegate it : itemViewDelegates) {
               views = it.getMeItemViewsOfModule(context, module, selectedCode);
               if (views != null) {
                   moduleDelegates.put(module, it);
                   break;
               }
           }
        }
        return views;

    }

    /**
     * 系统设置中的ItemView调用入口，
     * 找到能返回ItemView的IHiItemViewDelegate实现类后，按模块缓存该对象
     */
    public List<View> getSettingItemViewsOfModule(Context context, int viewLocation, String module, List<String> groups) {
        // Same order as the personal lookup: V1 action, V2 action, V1 delegates, and V2 delegates
        // only when there are no V1 delegates.
        IHiItemViewAction action = itemViewActions.get(module);
        if (action != null) {
            return action.getSettingItemViewsOfModule(context, module, groups);
        }

        IHiItemViewActionV2 actionV2 = itemViewActionsV2.get(module);
        if (actionV2 != null) {
            return actionV2.getSettingItemViewsOfModule(context, viewLocation, module, groups);
        }

        if (itemViewDelegates == null) {
            itemViewDelegates = InterfaceManager.getItemViewAll();
            if (CollectionUtils.isEmpty(itemViewDelegates)) {
                itemViewDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
            }
        }
        if (itemViewDelegates != null && itemViewDelegates.size() > 0) {
            List<View> views = null;
            // A delegate cached by a personal-settings lookup is the only one asked here, and the
            // reverse also holds. For example, if delegate A returned views for module m's
            // personal page, B is never asked for m's settings, even when A returns null.
            IHiItemViewDelegate itemViewDelegate = moduleDelegates.get(module);
            if(itemViewDelegate!=null){
                views = itemViewDelegate.getSettingItemViewsOfModule(context, module, groups);
            }else {
                // The first non-null list wins and is cached; if all return null, the module stays
                // uncached.
                for (IHiItemViewDelegate it : itemViewDelegates) {
                    views = it.getSettingItemViewsOfModule(context, module, groups);
                    if (views != null) {
                        moduleDelegates.put(module, it);
                        break;
                    }
                }
            }
            return views;
        } else {
            if (itemViewDelegatesV2 == null) {
                itemViewDelegatesV2 = InterfaceManager.getItemViewV2All();
                if (CollectionUtils.isEmpty(itemViewDelegatesV2)) {
                    itemViewDelegatesV2 = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegateV2.class);
                }
            }
            if (itemViewDelegatesV2 == null || itemViewDelegatesV2.size() == 0) {
                return null;
            }
            List<View> views = null;
            // This cache is shared with the V2 personal lookup, as on the V1 side.
            IHiItemViewDelegateV2 itemViewDelegateV2 = moduleDelegatesV2.get(module);
            if(itemViewDelegateV2!=null){
                views = itemViewDelegateV2.getSettingItemViewsOfModule(context, viewLocation, module, groups);
            }else {
                for (IHiItemViewDelegateV2 it : itemViewDelegatesV2) {
                    views = it.getSettingItemViewsOfModule(context, viewLocation, module, groups);
                    if (views != null) {
                        moduleDelegatesV2.put(module, it);
                        break;
                    }
                }
            }
            return views;
        }
    }

    /**
     * V1-only overload: returns null when no V1 delegates exist and never falls through to V2.
     */
    public List<View> getSettingItemViewsOfModule(Context context, String module, List<String> groups) {
        IHiItemViewAction action = itemViewActions.get(module);
        if (action != null) {
            return action.getSettingItemViewsOfModule(context, module, groups);
        }

        if (itemViewDelegates == null) {
            itemViewDelegates = InterfaceManager.getItemViewAll();
            if (CollectionUtils.isEmpty(itemViewDelegates)) {
                itemViewDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
            }
        }
        if (itemViewDelegates == null || itemViewDelegates.size() == 0) {
            return null;
        }
        List<View> views = null;
        IHiItemViewDelegate itemViewDelegate = moduleDelegates.get(module);
        if(itemViewDelegate!=null){
            views = itemViewDelegate.getSettingItemViewsOfModule(context, module, groups);
        }else {
            for (IHiItemViewDelegate it : itemViewDelegates) {
                views = it.getSettingItemViewsOfModule(context, module, groups);
                if (views != null) {
                    moduleDelegates.put(module, it);
                    break;
                }
            }
        }
        return views;
    }

    public List<CustomView> getViewsOfComponent(Context context, String componentName) {
        // Null when no action is registered under this name; otherwise the action builds the list.
        IHiComponentViewAction viewAction = componentViewActions.get(componentName);
        if (viewAction == null) {
            return null;
        }
        return viewAction.getViewsOfComponent(context, componentName);
    }
}
