/*
 * Process-wide singleton holding the application context and lazily created managers, each built
 * on its first getter call and reused afterwards. It also hands out displays: one shared default
 * from getRead, plus per-file displays cached by file id. setPdfDisplayMargin adjusts the document
 * viewer layout of the shared display.
 */
package com.nj.wellsign.young.verticalScreen.hq.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nj.wellsign.young.verticalScreen.hq.display.Display;
import com.nj.wellsign.young.verticalScreen.hq.display.IDisplay;
import com.nj.wellsign.young.verticalScreen.hq.display.MainForm;
import com.nj.wellsign.young.verticalScreen.hq.manager.event.AppEventManager;
import com.nj.wellsign.young.verticalScreen.hq.manager.func.AppWoken;
import com.nj.wellsign.young.verticalScreen.hq.manager.thread.AppThreadManager;
import com.nj.wellsign.young.verticalScreen.hq.manager.util.AppDisplay;
import com.nj.wellsign.young.wellsignsdk.util.SignConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class App {
    private final Map<String, IDisplay> mDisplayMap = new HashMap<>();
    @SuppressLint("StaticFieldLeak")
    private static App INSTANCE = new App();
    /**
     * Must be set through setApplicationContext before the first getDisplay call, since AppDisplay
     * is built once with the value held at that time.
     */
    private Context mContext;
    private IDisplay mRead;
    private AppDisplay mDisplay;
    private AppEventManager mEventManager;
    private AppRights mAppRights;
    private AppThreadManager mThreadManager;
    private AppWoken mWoken;
    private App() {
    }

    public static App instance() {
        return INSTANCE;
    }

    public AppRights getAppRights() {
        if (mAppRights == null) {
            mAppRights = new AppRights();
        }
        return mAppRights;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public AppDisplay getDisplay() {
        if (mDisplay == null) {
            mDisplay = new AppDisplay(mContext);
        }
        return mDisplay;
    }

    public AppEventManager getEventManager() {
        if (mEventManager == null) {
            mEventManager = new AppEventManager();
        }
        return mEventManager;
    }

    public IDisplay getRead() {
        if (mRead == null) {
            mRead = new Display();
            mRead.init();
        }
        return mRead;
    }

    /**
     * Falls back to the shared display when fileId is empty, when a shared display exists and
     * fileId is in SignConfig.recentFiles, or when nothing is cached for fileId and layout is
     * null. Otherwise returns the display cached for fileId, creating, caching and initialising
     * one on the given layout the first time; later calls with that id reuse it whatever layout
     * they pass.
     */
    public IDisplay getRead(ViewGroup layout, String fileId) {
        new StringBuilder().append("Constant: ").append(SignConfig.constant).append("_____ fileId:").append(fileId);
        if (StringUtils.isEmpty(fileId)) {
            return getRead();
        }
        if (mRead != null && SignConfig.recentFiles.contains(fileId)) {
            return getRead();
        }
        IDisplay mRead1 = mDisplayMap.get(fileId);
        if (mRead1 == null) {
            if (layout == null) {
                return getRead();
            }
            Display display = new Display(layout);
            mRead1 = display;
            mDisplayMap.put(fileId, mRead1);
            display.init(fileId);
        }
        return mRead1;
    }

    public AppThreadManager getThreadManager() {
        if (mThreadManager == null) {
            mThreadManager = new AppThreadManager();
        }
        return mThreadManager;
    }

    public AppWoken getWoken() {
        if (mWoken == null) {
            mWoken = new AppWoken();
        }
        return mWoken;
    }

    public void setApplicationContext(Context context) {
        mContext = context;
    }

    /**
     * Acts on the shared display only, so getRead must have created it first; margins change only
     * when its main frame is a MainForm with a doc viewer layout, whose params are cast to
     * RelativeLayout.LayoutParams.
     */
    public void setPdfDisplayMargin(int left, int top, int right, int bottom) {
        if (this.mRead.getMainFrame() instanceof MainForm) {
            MainForm frame = this.mRead.getMainFrame();
            View mDocViewerLayout = frame.getmDocViewerLayout();
            if (mDocViewerLayout != null) {
                RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)mDocViewerLayout.getLayoutParams();
                layoutParams.setMargins(left,top,right,bottom);
                mDocViewerLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
