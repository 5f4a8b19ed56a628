/*
 * Application-level hook for the b-mellera-webapp module. On creation it starts H5 unpacking through
 * the routed "/service/melleraWebapp" entry, then enables Mellera logging and initializes Mellera. The
 * other lifecycle callbacks either do nothing or only write a debug log line.
 */
package hik.xmessage.web.delegate;

import android.content.res.Configuration;

import com.blankj.utilcode.util.Utils;
import com.common.hatom.Mellera;
import com.mellera.router.HRouter;
import com.selnedex.common.utils.log.EFLog;

import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.Map;

import com.mellera.router.service.MelleraEntry;

@HiApplicationDelegateAnnotation
@HiModuleAnnotation(moduleName = "b-mellera-webapp")
public class WebAppApplicationDelegate implements IHiApplicationDelegate {

    /**
     * Tag used for the EFLog lines written by the callbacks below.
     */
    private static final String TAG ="WebAppApplicationDelegate";

    @Override
    public void onCreate() {
        HRouter.getService(MelleraEntry.class,"/service/melleraWebapp").callMethod("/webapp/unzipH5");
        // The unpack thread started just before runs alongside these calls, so its route
        // registration can happen before or after Mellera.init.
        Mellera.openLog();
        Mellera.init(Utils.getApp());
    }

    @Override
    public void enterForeground() {

    }

    @Override
    public void enterBackground() {

    }

    @Override
    public void onTerminate() {
        EFLog.d(TAG,"*------------------onTerminate()---------------->");
    }

    @Override
    public void onLowMemory() {
        EFLog.d(TAG,"*------------------onLowMemory()---------------->");
    }

    @Override
    public void onTrimMemory(int level) {
        // level is not logged, so every trim level produces the same line.
        EFLog.d(TAG,"*------------------onTrimMemory()---------------->");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        EFLog.d(TAG,"*------------------onConfigurationChanged()---------------->");
    }

    @Override
    public void receiveRemoteNotification(boolean foreground, Map<String, Object> data) {

    }

}
