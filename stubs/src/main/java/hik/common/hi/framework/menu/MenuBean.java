// Host framework stand-in: a menu entry a module registers through HRouter "/method/register".
package hik.common.hi.framework.menu;

public class MenuBean {
    public String title;
    public String menuCode;
    public String menuType;
    public String menuName;
    public boolean showInTab;
    public boolean enabled;
    public int iconRes;
    /** The router path the host opens when the entry is chosen. */
    public String path;

    public MenuBean(String title, String menuCode, String menuType, String menuName, boolean showInTab,
                    boolean enabled, int iconRes) {
        this.title = title;
        this.menuCode = menuCode;
        this.menuType = menuType;
        this.menuName = menuName;
        this.showInTab = showInTab;
        this.enabled = enabled;
        this.iconRes = iconRes;
    }
}
