// Host framework stand-in: the lifecycle a module's application delegate receives from the host.
package hik.common.hi.framework.module.interfaces;

import android.content.res.Configuration;

import java.util.Map;

public interface IHiApplicationDelegate {
    void onCreate();

    void enterForeground();

    void enterBackground();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);

    void onConfigurationChanged(Configuration newConfig);

    void receiveRemoteNotification(boolean foreground, Map<String, Object> data);
}
