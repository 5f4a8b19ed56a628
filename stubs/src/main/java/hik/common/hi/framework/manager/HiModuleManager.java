// Host framework stand-in: the host's module registry; a message for the modules goes to each module the host started (they take it from the log, no module here listens).
package hik.common.hi.framework.manager;

import android.util.Log;

import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

public class HiModuleManager {
    private static final HiModuleManager INSTANCE = new HiModuleManager();

    public static HiModuleManager getInstance() {
        return INSTANCE;
    }

    public void dispathMsgToModules(String message) {
        HiFrameworkApplication host = HiFrameworkApplication.getInstance();
        if (host == null) {
            return;
        }
        for (IHiApplicationDelegate delegate : host.getDelegates()) {
            Log.i("HiModuleManager", delegate.getClass().getName() + " <- " + message);
        }
    }
}
