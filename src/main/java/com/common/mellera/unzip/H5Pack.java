package com.common.mellera.unzip;

/**
 * One unpacked web app: the folder its files are in and its webApp.json.
 */
public class H5Pack {
    private final String localPath;
    private final WebAppJson webAppJson;

    public H5Pack(String localPath, WebAppJson webAppJson) {
        this.localPath = localPath;
        this.webAppJson = webAppJson;
    }

    public String getLocalPath() {
        return localPath;
    }

    public WebAppJson getWebAppJson() {
        return webAppJson;
    }
}
