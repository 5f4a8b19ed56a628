package com.os.soft.lztapp.bean;

/**
 * The version check's answer: the newest version, the oldest one still allowed (forceVersion) and
 * where to download; needUpdate / needForceUpdate are worked out by the client.
 */
public class AppVersionBean {
    private String version;
    private String forceVersion;
    private String downUrl;
    private String description;
    private boolean needUpdate;
    private boolean needForceUpdate;

    public String getVersion() {
        return version;
    }

    public String getForceVersion() {
        return forceVersion;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public void setNeedForceUpdate(boolean needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }
}
