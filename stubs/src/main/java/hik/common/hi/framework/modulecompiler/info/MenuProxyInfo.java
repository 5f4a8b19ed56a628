// Host framework stand-in: one menu entry a module declares (key and its two images).
package hik.common.hi.framework.modulecompiler.info;

public class MenuProxyInfo {
    public final String menuKey;
    public final String menuTabImage;
    public final String menuImage;

    public MenuProxyInfo(String menuKey, String menuTabImage, String menuImage) {
        this.menuKey = menuKey;
        this.menuTabImage = menuTabImage;
        this.menuImage = menuImage;
    }
}
