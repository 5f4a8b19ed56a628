// Host framework stand-in: the host application; it starts each carried module's application delegate and opens registered menus.
package hik.common.hi.framework.manager;

import android.app.Application;
import android.content.Context;

import com.mellera.pluginbase.utils.MultiProcessSPUtils;
import com.mellera.pluginbase.utils.SharePrefenceUtil;
import com.mellera.router.HRouter;
import com.mellera.router.method.Func2;
import com.mellera.router.service.MelleraEntry;
import com.mellera.router.service.ServiceLoader;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.framework.menu.MenuBean;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HiFrameworkApplication extends Application {
    /** The modules this host carries, by package; each holds a generated HiApplicationDelegate$$HiProxy. */
    static final String[] MODULES = {"com.selnedex.common", "hik.xmessage.web"};

    private static HiFrameworkApplication instance;
    private final List<IHiApplicationDelegate> delegates = new ArrayList<>();

    public static HiFrameworkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ServiceLoader.put(Func2.class, "/method/register", HiMenuManager.RegisterFunction.class, true);
        ServiceLoader.put(MelleraEntry.class, "/service/message", HostMessageService.class, true);
        for (String module : MODULES) {
            startModule(module);
        }
    }

    /**
     * Creates the module's application delegate named by its proxy and runs its onCreate; a module
     * that is not part of this build is skipped (null).
     */
    public IHiApplicationDelegate startModule(String modulePackage) {
        try {
            Class.forName(modulePackage + ".HiApplicationDelegate$$HiProxy");
        } catch (ClassNotFoundException absent) {
            return null;
        }
        try {
            IHiApplicationDelegateProxy proxy = (IHiApplicationDelegateProxy)
                    Class.forName(modulePackage + ".HiApplicationDelegate$$HiProxy").getDeclaredConstructor().newInstance();
            IHiApplicationDelegate delegate = (IHiApplicationDelegate)
                    Class.forName(proxy.getCanonicalName()).getDeclaredConstructor().newInstance();
            delegates.add(delegate);
            delegate.onCreate();
            return delegate;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("module " + modulePackage + " cannot start", e);
        }
    }

    /** The host's own sign-in: the account and platform address its modules read afterwards. */
    public void signIn(String accountName, String platformAddress) {
        HiAccount account = new HiAccount();
        account.setAccountName(accountName);
        account.setPlatformAddress(platformAddress);
        account.setLogin(true);
        HiCoreServerClient.getInstance().setAccountInfo(account);
        // the host's sign-in token, shared with its modules (they send it with their platform requests)
        MultiProcessSPUtils.putString(this, SharePrefenceUtil.SP_TOKEN, UUID.randomUUID().toString());
    }

    public List<IHiApplicationDelegate> getDelegates() {
        return delegates;
    }

    /** Opens the path of the registered menu entry; false when no module registered menuCode. */
    public boolean openMenu(Context context, String menuCode) {
        MenuBean menu = HiMenuManager.getInstance().getMenu(menuCode);
        if (menu == null || menu.path == null) {
            return false;
        }
        HRouter.startUri(context, menu.path);
        return true;
    }
}
