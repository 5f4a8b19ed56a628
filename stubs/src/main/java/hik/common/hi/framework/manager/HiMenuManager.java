// Host framework stand-in: the host's menu registry; modules add entries through HRouter "/method/register".
package hik.common.hi.framework.manager;

import com.mellera.router.method.Func2;

import hik.common.hi.framework.menu.MenuBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiMenuManager {
    private static final HiMenuManager INSTANCE = new HiMenuManager();
    private final Map<String, MenuBean> menus = new LinkedHashMap<>();

    public static HiMenuManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(MenuBean menu) {
        menus.put(menu.menuCode, menu);
    }

    public synchronized MenuBean getMenu(String menuCode) {
        return menus.get(menuCode);
    }

    /** The host reloads its menus after a login; the registered entries are its menus. */
    public synchronized Map<String, MenuBean> loadMenus() {
        return getMenus();
    }

    public synchronized Map<String, MenuBean> getMenus() {
        return new LinkedHashMap<>(menus);
    }

    /** The router function "/method/register": (MenuBean, extra) adds the entry. */
    public static class RegisterFunction implements Func2<MenuBean, Object, Boolean> {
        @Override
        public Boolean call(MenuBean menu, Object extra) {
            if (menu == null || menu.menuCode == null) {
                return false;
            }
            INSTANCE.register(menu);
            return true;
        }
    }
}
