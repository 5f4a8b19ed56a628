// Stand-in for AppUpdater (com.king.app.updater.UpdateConfig), written from its callers in this tree.
package com.king.app.updater;

import java.io.Serializable;

/** What to download for an update and where to keep it. */
public class UpdateConfig implements Serializable {

    private String url;
    private String path;
    private String apkName;
    private boolean showNotification = true;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Folder the file is saved in; empty means the app's cache folder. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }
}
